/*
 * Screen for a keystone receptacle: the background pass centres and draws its 176 by 132 panel,
 * and the foreground pass adds a centred title and an inventory label.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneReceptacle;
import welrevio.arsmagica.containers.ContainerKeystoneReceptacle;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;

import org.lwjgl.opengl.GL11;

public class GuiKeystoneReceptacle extends GuiContainer {

	private TileEntityKeystoneReceptacle receptacleInventory;

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("KeystoneReceptacleGui.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		// Centres the panel; a 132-high panel on a 240-high screen gives guiTop (240-132)/2 = 54.
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		func_73729_b(guiLeft, guiTop, 0, 0, field_74194_b, field_74195_c);
		
	}
	
	public GuiKeystoneReceptacle(InventoryPlayer inventoryplayer, TileEntityKeystoneReceptacle keystoneRecepticleEntity)
	{
		super(new ContainerKeystoneReceptacle(inventoryplayer, keystoneRecepticleEntity));
		receptacleInventory = keystoneRecepticleEntity;
		field_74194_b = 176;
		field_74195_c = 132;
	}
	
	@Override
	protected void func_74189_g(int p_74189_1_, int p_74189_2_)
	{
		String inscLabel = "Receptacle";
        int labelWidth = this.field_73886_k.func_78256_a(inscLabel);
        // x is (176 minus the text width)/2, which centres the title, so a label 60 px wide starts
        // at x 58.
        this.field_73886_k.func_78276_b(inscLabel, (field_74194_b - labelWidth) / 2, 6, 1052688);
        this.field_73886_k.func_78276_b("Inventory", 8, 42, 1052688);
	}

}
