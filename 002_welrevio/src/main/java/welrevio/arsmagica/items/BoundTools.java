package welrevio.arsmagica.items;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * What the bound hoe and sword share: upkeep, unbinding and casting the custom spell they were
 * bound from (the same rules as the bound axe, pickaxe and shovel).
 */
final class BoundTools
{
	/**
	 * Upkeep per tick by material: STONE 0.1, IRON 0.4, EMERALD 1, anything else free.
	 */
	static float maintainCost(EnumToolMaterial material)
	{
		if (material == EnumToolMaterial.STONE)
			return 0.1f;
		if (material == EnumToolMaterial.IRON)
			return 0.4f;
		if (material == EnumToolMaterial.EMERALD)
			return 1f;
		return 0;
	}

	/**
	 * Charges a (non-creative) holding player the upkeep and mends one point; unbinds when mana
	 * runs short.
	 */
	static void tick(IBoundItem item, ItemStack stack, Entity holder)
	{
		if (!(holder instanceof EntityPlayer))
			return;
		EntityPlayer player = (EntityPlayer) holder;
		if (player.field_71075_bZ.field_75098_d)
			return;
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
		if (props.getCurrentMana() < item.maintainCost())
		{
			item.UnbindItem(stack, player);
			return;
		}
		props.setCurrentMana(props.getCurrentMana() - item.maintainCost());
		if (stack.func_77960_j() > 0)
		{
			stack.func_77972_a(-1, player);
		}
	}

	/**
	 * Turns the stack back into the id stored when it was bound, else into the summoning scroll.
	 */
	static void unbind(IBoundItem item, ItemStack stack)
	{
		if (stack.field_77990_d != null && stack.field_77990_d.func_74764_b("bound_item_old_id"))
			stack.field_77993_c = stack.field_77990_d.func_74762_e("bound_item_old_id");
		else
			stack.field_77993_c = item.summoningScroll().field_77779_bT;
	}

	static boolean boundFromCustomScroll(ItemStack stack)
	{
		return stack.func_77942_o() && stack.field_77990_d.func_74764_b("bound_item_old_id")
				&& stack.field_77990_d.func_74762_e("bound_item_old_id") == ArsMagicaItemsCommonProxy.customSpellScroll.field_77779_bT;
	}

	/**
	 * Casts the custom spell of the stack (a copy turned back into the scroll) at a block, or at
	 * the target when one is given, in the tool's casting mode; the caster's mode is put back
	 * after.
	 */
	static boolean castCustomSpell(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int x, int y, int z, int side, int castingMode)
	{
		ItemStack fakeStack = stack.func_77946_l();
		fakeStack.field_77993_c = stack.field_77990_d.func_74762_e("bound_item_old_id");
		ItemSpellScrollCustomSpell scroll = (ItemSpellScrollCustomSpell) fakeStack.func_77973_b();
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(caster);
		int oldCastingMode = props.getCastingMode();
		props.setCastingMode(castingMode);
		boolean applied = target != null
				? AMCore.spellHelper.ApplyEffectToEntity(scroll, fakeStack, caster, world, target, castingMode)
				: AMCore.spellHelper.ApplyEffect(scroll, fakeStack, caster, world, x, y, z, side, castingMode);
		props.setCastingMode(oldCastingMode);
		return applied;
	}
}
