/*
 * Wraps an empowerment table tile entity in a container that has no slots. The only check is the
 * tile's own usability test for the player, synced slot contents are ignored, and shift-clicking
 * moves nothing.
 */
package welrevio.arsmagica.containers;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneEmpowermentTable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class ContainerArcaneEmpowermentTable extends Container
{
	private TileEntityArcaneEmpowermentTable arcaneEmpowermentTable;
	
	public ContainerArcaneEmpowermentTable(TileEntityArcaneEmpowermentTable tileEntity)
	{
		arcaneEmpowermentTable = tileEntity;
	}
	
	@Override
	public boolean func_75145_c(EntityPlayer entityplayer)
	{
		return arcaneEmpowermentTable.isUseableByPlayer(entityplayer);
	}
	
    /**
     * Both incoming-stack overrides are empty, so contents sent to this container are dropped
     * rather than stored.
     */
    @Override
    public void func_75141_a(int i, ItemStack itemstack) {}
    @Override
	@SideOnly(Side.CLIENT)
    public void func_75131_a(ItemStack[] stacks) {}
    /**
     * With no slots to move between, shift-clicking always reports that nothing moved.
     */
    @Override
	public ItemStack func_82846_b(EntityPlayer entityplayer, int i)
    {
    	return null;
    }
	
}
