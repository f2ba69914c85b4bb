/*
 * Places water one block above a targeted block, or above the floored position of a targeted
 * entity. Entity hits are turned into block coordinates and routed through applyEffectEx, so both
 * paths share the same early-exit checks. Mode 2 fills a 3x3 area and needs one water essence as a
 * reagent. Every other mode places a single block.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollAqua extends SpellScrollBase implements IBlockTarget {

	public ItemSpellScrollAqua(int i) {
		super(i);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only mode 2 asks for a reagent, which matches the 3x3 branch in applyEffectEx.
		if (castingMode == 2) return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.waterEssence, 1)}; 
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "aqua";
	}

	@Override
	public String spellScrollName() {
		return "Aqua";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving player, World world, int x, int y, int z, int l, int castingMode) {
		// When field_72995_K is true the method returns false and changes nothing, so blocks are
		// only placed when it is false.
		if (world.field_72995_K) return false;
		// If the provider's func_76569_d returns false, no water is placed and the cast reports
		// failure.
		if (!world.field_73011_w.func_76569_d())
		{
			return false;
		}
		if (castingMode != 2)
			world.func_94575_c(x, y + 1, z, Block.field_71942_A.field_71990_ca);
		else
		{
			// The grid grows only toward positive x and z from the target, so it is not centred on
			// it. For a target at (10, 64, 20) it fills x 10 to 12 and z 20 to 22 at y 65.
			for (int i = 0; i < 3; ++i)
				for (int n = 0; n < 3; ++n)
					world.func_94575_c(x + i, y + 1, z + n, Block.field_71942_A.field_71990_ca);
		}
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// The coordinates are floored, so an entity at x = -0.5 maps to block -1.
		return applyEffectEx(stack, caster, world, (int)Math.floor(target.field_70165_t), (int)Math.floor(target.field_70163_u), (int)Math.floor(target.field_70161_v), 0, castingMode);
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 22;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 22;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 118;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellAqua";
	}

	@Override
	public String spellDescription() {
		return "Dr. Jones, Dr. Jones, calling Dr. Jones!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.WATER);
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}
}
