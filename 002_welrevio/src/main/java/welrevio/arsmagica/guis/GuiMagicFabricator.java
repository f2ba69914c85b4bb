/*
 * Screen for a magic fabricator: it draws a 256 by 256 panel and, in the foreground pass, shows
 * the essence cost of the item in slot 0 of the fabricator's craftResult, coloured by whether the
 * stored charge covers it.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityMagicFabricator;
import welrevio.arsmagica.containers.ContainerMagicFabricator;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiMagicFabricator extends GuiContainer {

	private TileEntityMagicFabricator fabricator;

	public GuiMagicFabricator(InventoryPlayer inventoryPlayer, TileEntityMagicFabricator fabricator)
	{
		super(new ContainerMagicFabricator(inventoryPlayer, fabricator));
		this.fabricator = fabricator;
		this.field_74194_b = 256;
		this.field_74195_c = 256;
	}

	@Override
	public void func_73874_b()
	{
		super.func_73874_b();
	}

	@Override
	protected void func_74189_g(int p_74189_1_, int p_74189_2_)
	{
		this.field_73886_k.func_78276_b("Magic Fabricator", 20, 18, 0x404040);
		this.field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 50, 150, 0x404040);
		int xPos = 150;
		int yPos = 130;
		float cost = 0;
		// Each check guards the next step of the lookup; if any of them finds null, the cost reads
		// N/A.
		if (fabricator.craftResult != null && fabricator.craftResult.func_70301_a(0) != null && fabricator.craftResult.func_70301_a(0).func_77973_b() != null){
			cost = fabricator.getFabricationCost(fabricator.craftResult.func_70301_a(0));
			// A cost of 1 or less, including 0, is shown as an item that cannot be fabricated.
			if (cost > 1){
				int color = 0;
				// The test is strict, so a charge equal to the cost, say 40 against 40, still gets
				// the second colour.
				if (fabricator.getCharge() > cost){
					color = 0xDD00;
				}else{
					color = 0xFF2222;
				}
				this.field_73886_k.func_78276_b("Essence Cost: ", xPos, yPos, 0x404040);
				// String concatenation turns the float into text, so a cost of 12 shows as 12.0.
				this.field_73886_k.func_78276_b(cost + "", xPos, yPos + 10, color);
			}else{
				this.field_73886_k.func_78276_b("Cannot Fabricate", xPos, yPos, 0xFF2222);
				this.field_73886_k.func_78276_b("This Item", xPos, yPos+10, 0xFF2222);
			}
		}else{
			this.field_73886_k.func_78276_b("Essence Cost: ", xPos, yPos, 0x404040);
			this.field_73886_k.func_78276_b("N/A", xPos, yPos+10, 0x404040);
		}
	}

	@Override
	protected void func_74185_a(float partialRenderTicks, int mouseX, int mouseY)
	{
		this.field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("magicFabricatorGUI.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		int guiLeft = (this.field_73880_f - this.field_74194_b) / 2;
		int guiTop = (this.field_73881_g - this.field_74195_c) / 2;
		this.func_73729_b(guiLeft, guiTop, 0, 0, this.field_74194_b, this.field_74195_c);
	}
}
