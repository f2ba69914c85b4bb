/*
 * Slot for an inscription table that answers false to the placement check for every stack. Both
 * take-out hooks report the removed stack to the table's onCraftedItemTaken before running the
 * base behavior.
 */
package welrevio.arsmagica.containers.slots;

import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotInscriptionTable extends Slot {

	public SlotInscriptionTable(EntityPlayer entityplayer, TileEntityInscriptionTable iinventory, int i, int j, int k) {
		super(iinventory, i, j, k);
	}

	@Override
	public boolean func_75214_a(ItemStack itemstack) {
		return false;
	}

	@Override
	public void func_75220_a(ItemStack par1ItemStack, ItemStack par2ItemStack) {
		((TileEntityInscriptionTable) this.field_75224_c).onCraftedItemTaken(par2ItemStack);
		super.func_75220_a(par1ItemStack, par2ItemStack);
	}

	@Override
	public void func_75218_e() {
		super.func_75218_e();
	}

	@Override
	public void func_82870_a(EntityPlayer par1EntityPlayer, ItemStack par2ItemStack) {
		((TileEntityInscriptionTable) this.field_75224_c).onCraftedItemTaken(par2ItemStack);
		super.func_82870_a(par1EntityPlayer, par2ItemStack);
	}
}
