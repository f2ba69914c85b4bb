/*
 * Screen for the keystone inventory: the background pass draws the panel and the slot block, and
 * the foreground pass marks the container's special slot with a half-transparent square.
 */
package welrevio.arsmagica.guis;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.items.ContainerKeystone;
import welrevio.arsmagica.items.InventoryKeyStone;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class GuiKeystone extends GuiContainer{
	
	private InventoryKeyStone spellBookInventory;

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
	{
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("KeystoneGui.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);
		int guiLeft = (field_73880_f - field_74194_b) / 2;
		int guiTop = (field_73881_g - field_74195_c) / 2;
		func_73729_b(guiLeft, guiTop, 0, 0, field_74194_b, field_74195_c);
		func_73729_b(guiLeft+54, guiTop+25, 176,0,68,69); //draw slot backgrounds.
		
	}

	public GuiKeystone(InventoryPlayer inventoryplayer, ItemStack spellBookStack, InventoryKeyStone inventoryspellbook)
	{
		super(new ContainerKeystone(inventoryplayer, spellBookStack, inventoryspellbook));
		spellBookInventory = inventoryspellbook;
		field_74194_b = 176;
		field_74195_c = 205;
	}
	
	@Override
	protected void func_74189_g(int p_74189_1_, int p_74189_2_)
	{
		field_73882_e.field_71446_o.func_98187_b(AMCore.proxy.GetGuiTexturePath("spellBookGui_2.png"));
		GL11.glColor4f(1f, 1f, 1f, 1f);

		// highlight the container's special slot in the hotbar row
		int index = ((ContainerKeystone)field_74193_d).specialSlotIndex - 32;
		// Slot index 32 maps to x 8, and each higher index moves 18 px right, so index 34 gives x
		// 44. The square is 16 px, taken from the texture at (0,20).
		int x = 8 + (18 * index);
		int y = 181;
		
		// Blending with 0.5 alpha makes the highlight half transparent; blending is turned off
		// again afterwards.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1f,1f,1f,0.5f);
		
		func_73729_b(x, y, 0, 0 + 20, 16, 16);
		
		GL11.glDisable(GL11.GL_BLEND);
	}

}
