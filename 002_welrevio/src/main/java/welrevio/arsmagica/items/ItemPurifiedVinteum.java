package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

/**
 * Vinteum dust refined with the two flowers: it shimmers and counts as uncommon.
 */
public class ItemPurifiedVinteum extends ArsMagicaItem
{
	public ItemPurifiedVinteum(int id)
	{
		super(id);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77636_d(ItemStack stack)
	{
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack stack)
	{
		return EnumRarity.uncommon;
	}
}
