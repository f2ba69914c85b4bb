package welrevio.arsmagica.items;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Three mana potions of one tier tied together. Damage is tier * 256 + doses left, tiers 0 to 4
 * running from lesser to legendary. Each drink restores what one potion of the tier does and hands
 * back its bottle; the string is left when the last dose is gone.
 */
public class ItemManaPotionBundle extends ArsMagicaItem
{
	private static final float[] manaPerDose = { 100, 250, 900, 3000, 6000 };
	private static final String[] tierNames = { "Lesser", "Standard", "Greater", "Epic", "Legendary" };

	public ItemManaPotionBundle(int id)
	{
		super(id);
		func_77656_e(0);
		func_77627_a(true);
		func_77625_d(1);
	}

	private int getTier(ItemStack stack)
	{
		return Math.min(stack.func_77960_j() >> 8, manaPerDose.length - 1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
		if (props.getCurrentMana() < props.getMaxMana())
			player.func_71008_a(stack, func_77626_a(stack));
		return stack;
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player)
	{
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
		props.setCurrentMana(props.getCurrentMana() + manaPerDose[getTier(stack)]);
		props.forceSync();
		if (!world.field_72995_K)
			player.field_71071_by.func_70441_a(new ItemStack(Item.field_77729_bt));
		int doses = (stack.func_77960_j() & 255) - 1;
		if (doses <= 0)
			return new ItemStack(Item.field_77683_K);
		stack.func_77964_b((getTier(stack) << 8) + doses);
		return stack;
	}

	@Override
	public int func_77626_a(ItemStack stack)
	{
		return 32;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack)
	{
		return EnumAction.drink;
	}

	@Override
	public String func_77628_j(ItemStack stack)
	{
		return tierNames[getTier(stack)] + " Mana Potion Bundle (" + (stack.func_77960_j() & 255) + ")";
	}
}
