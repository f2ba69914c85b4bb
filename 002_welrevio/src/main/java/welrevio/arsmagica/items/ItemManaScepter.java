package welrevio.arsmagica.items;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A tool outside the creative tabs: right-click fills the user's mana to its maximum.
 */
public class ItemManaScepter extends ArsMagicaItem
{
	public ItemManaScepter(int id)
	{
		super(id);
		func_77625_d(1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		if (!world.field_72995_K)
		{
			AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
			props.setCurrentMana(props.getMaxMana());
			props.forceSync();
		}
		return stack;
	}
}
