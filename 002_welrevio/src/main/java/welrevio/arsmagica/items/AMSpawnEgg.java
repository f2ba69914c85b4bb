package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.ArsMagicaApi;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Spawns one of the mod's mobs where it is used; the metadata picks the mob from getMobIDs.
 */
public class AMSpawnEgg extends ArsMagicaItem
{
	public AMSpawnEgg(int id)
	{
		super(id);
		func_77656_e(0);
		func_77627_a(true);
	}

	/**
	 * The mob names EntityHelper.spawnEntityAt knows, in metadata order.
	 */
	private String[] getMobIDs()
	{
		return new String[] { AMCore.proxy.DarkMageMobID, AMCore.proxy.DryadMobID, AMCore.proxy.HecateMobID, AMCore.proxy.LightMageMobID,
				AMCore.proxy.MageVillagerMobID, AMCore.proxy.ManaCreeperMobID, AMCore.proxy.ManaElemMobID, AMCore.proxy.TowerGuardianMobID,
				AMCore.proxy.WaterElementalMobID, AMCore.proxy.WispMobID };
	}

	private String getMobID(ItemStack stack)
	{
		String[] ids = getMobIDs();
		return ids[Math.max(0, Math.min(ids.length - 1, stack.func_77960_j()))];
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if (world.field_72995_K)
			return true;
		// Step out of the clicked block through the clicked face (0 down, 1 up, 2-5 the sides).
		x += side == 4 ? -1 : side == 5 ? 1 : 0;
		y += side == 0 ? -1 : side == 1 ? 1 : 0;
		z += side == 2 ? -1 : side == 3 ? 1 : 0;
		if (ArsMagicaApi.instance.EntityHelper().spawnEntityAt(world, x, y, z, getMobID(stack)) && !player.field_71075_bZ.field_75098_d)
			stack.field_77994_a--;
		return true;
	}

	@Override
	public String func_77628_j(ItemStack stack)
	{
		return "Spawn " + getMobID(stack).replaceFirst("^Mob", "");
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77633_a(int id, CreativeTabs tab, List list)
	{
		for (int i = 0; i < getMobIDs().length; ++i)
			list.add(new ItemStack(this, 1, i));
	}
}
