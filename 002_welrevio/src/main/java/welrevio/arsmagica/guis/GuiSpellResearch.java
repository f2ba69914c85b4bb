/*
 * Draws a container screen for a spell research tile entity, reading its active flag, scaled
 * progress and failure flag on each background draw. While the tile is active, three texture
 * layers turn a little further on every draw and are stacked with alpha blending over a fixed base
 * and progress bar. A fourth layer is drawn last without rotation. A red tint marks a failed
 * creation.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntitySpellResearch;
import welrevio.arsmagica.containers.ContainerSpellResearch;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;

import org.lwjgl.opengl.GL11;

public class GuiSpellResearch extends GuiContainer
{
	private float rotationLayer2 = 0;
	private float rotationLayer3 = 0;
	private float rotationLayer4 = 0;
	
	private float baseColorBlue = .858823f;
	private float baseColorRed = .094117f;
	private float baseColorGreen = .878431f;
	
	private float colorShiftRed = .36470f;
	private float colorShiftGreen = -.84705f;
	private float colorShiftBlue = -.29803f;
	
	private TileEntitySpellResearch spellResearchInventory;
	
	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{		
		
		//BACKGROUND LAYER
		this.field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("spellResearch_1.png"));
		// Resets the colour to white each draw, so a red tint set on an earlier failed draw does
		// not carry over.
		GL11.glColor4f(1f, 1f, 1f, 1f);
		// Centres on the two size fields set in the constructor; for example (427 - 176) / 2 =
		// 125, using integer division.
		int guiLeft = (this.field_73880_f - this.field_74194_b) / 2;
		int guiTop = (this.field_73881_g - this.field_74195_c) / 2;
		this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_74194_b, this.field_74195_c);

		// The angles are in degrees and advance once per draw. After 100 active draws they reach
		// 15, -15 and 17. They snap back to 0 when inactive.
		if (spellResearchInventory.isActive()) {
			rotationLayer2 += .15f;
			rotationLayer3 -= .15f;
			rotationLayer4 += .17f;
		} else {
			rotationLayer2 = 0;
			rotationLayer3 = 0;
			rotationLayer4 = 0;
		}
		
		int scaledValue = spellResearchInventory.getResearchProgressScaled(37);

		// The progress bar is a strip up to 37 pixels wide, cut from texture column 176. A width
		// of zero skips drawing it.
		if (scaledValue > 0) {
			this.func_73729_b(guiLeft + 131, guiTop + 10, 176, 0, scaledValue, 27);
		}
		
		if (spellResearchInventory.spellCreationFailed()){
			GL11.glColor4f(.906f, 0f, 0f, 1f);
		}
		
		renderLayer("spellResearch_2.png", rotationLayer2, guiLeft, guiTop);
		renderLayer("spellResearch_3.png", rotationLayer3, guiLeft, guiTop);
		renderLayer("spellResearch_4.png", rotationLayer4, guiLeft, guiTop);
		renderLayer("spellResearch_5.png", 0, guiLeft, guiTop);
		
	}

	private void renderLayer(String iconName, float rotationAmt, int xPos, int yPos) {
		this.field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath(iconName));
		
		float rotationPointX = .349f;
		float rotationPointY = .37f;

		
		// Rotates the texture matrix, not the screen, so the image turns about the texture point
		// (0.349, 0.37) inside a fixed rectangle.
		GL11.glMatrixMode(GL11.GL_TEXTURE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glTranslatef(rotationPointX, rotationPointY, 0.0F);
		GL11.glRotatef(rotationAmt, 0.0F, 0.0F, 1.0F);
		GL11.glTranslatef(-rotationPointX, -rotationPointY, 0.0F);
		this.func_73729_b(xPos - 4, yPos + 3, 0, 0, 175, 172);
		// Popping restores the texture matrix before switching back to modelview.
		GL11.glPopMatrix();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		
	}

	public GuiSpellResearch(InventoryPlayer inventoryPlayer, TileEntitySpellResearch tileEntitySpellResearch) {
		super(new ContainerSpellResearch(inventoryPlayer, tileEntitySpellResearch));
		spellResearchInventory = tileEntitySpellResearch;
		
		this.field_74194_b = 176;
		this.field_74195_c = 255;
	}
	
	@Override
	protected void func_74189_g(int mouseX, int mouseY)
	{
	   //this draws the text on the gui inventory.
	   
		this.field_73886_k.func_78276_b("Spell", 8, 8, 0);
		this.field_73886_k.func_78276_b("Research", 8, 18, 0);
		// With a height of 255, the label sits at y = 161.
		this.field_73886_k.func_78276_b("Inventory", 8, (this.field_74195_c - 96) + 2, 0);
	}


}
