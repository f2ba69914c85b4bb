/*
 * Screen for a keystone chest: it draws the 176 by 207 panel texture centred on screen and labels
 * the chest and player inventory areas.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneChest;
import welrevio.arsmagica.containers.ContainerKeystoneChest;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiKeystoneChest extends GuiContainer{

	private TileEntityKeystoneChest chestInventory;

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("keystoneChestGUI.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		func_73729_b(guiLeft, guiTop, 0, 0, field_74194_b, field_74195_c);
		
	}

	public GuiKeystoneChest(InventoryPlayer inventoryplayer, TileEntityKeystoneChest chest)
	{
		super(new ContainerKeystoneChest(inventoryplayer, chest));
		chestInventory = chest;
		field_74194_b = 176;
		field_74195_c = 207;
	}
	
	@Override
	protected void func_74189_g(int p_74189_1_, int p_74189_2_)
	{
		// Both labels use the same colour value at fixed panel-relative positions: the chest title
		// at y 45 and the inventory label at y 113. The inventory label text is looked up through
		// StatCollector.
		field_73886_k.func_78276_b("Keystone Chest", 8, 45, 4210752);
		this.field_73886_k.func_78276_b(StatCollector.func_74838_a("container.inventory"), 8, 113, 4210752);
		

	}
	
}
