/*
 * Defines the Haste scroll, which puts a haste buff on the caster or on a friendly target, with
 * the buff's length picked by casting mode. Both cast paths end in applyEffectToEntityEx, which
 * builds the buff from getDuration using the haste buff's ID, so getDuration and getBuffIDs must
 * agree on that ID. Casting mode 2 is the only mode that asks for a reagent.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHastingEffect;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectHaste;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollHaste extends SpellScrollBase implements ICastAtAir, ISelfCast, IRangedSpell, IFriendlyTarget,
		IHastingEffect, IBuffingSpell
{

	public ItemSpellScrollHaste(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// Mode 2 needs one lightning essence; every other mode returns null rather than an empty
		// array.
		if (castingMode == 2)
			return new ItemStack[]
			{ new ItemStack(ArsMagicaItemsCommonProxy.lightningEssence, 1) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "haste";
	}

	@Override
	public String spellScrollName()
	{
		return "Haste";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.whiteRune, };
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		// A cast at a block or at air ignores the coordinates and side and targets the caster
		// instead.
		return applyEffectToEntityEx(spellStack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// castingMode is used both as the duration multiplier and as the buff's second constructor
		// argument; for example mode 1 gives 18 seconds, so 360 ticks.
		target.func_70690_d(new ArsMagicaBuffEffectHaste(getDuration(spellStack, ArsMagicaBuffs.haste.field_76415_H, castingMode),
				castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 120.0f;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellHaste";
	}

	@Override
	public String spellDescription()
	{
		return "Run Forrest, run!";
	}

	@Override
	public EnumSet getAffinity(ItemStack spellStack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

	@Override
	public int[] getBuffIDs(ItemStack stack)
	{
		return new int[]
		{ ArsMagicaBuffs.haste.field_76415_H, };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int multiplier)
	{
		// Only the haste buff has a length here; any other buff ID falls through and returns 0.
		if (buffID == ArsMagicaBuffs.haste.field_76415_H)
		{
			int duration = 0;
			// After the multiply by 20 below, mode 0 lasts 5 s (100 ticks), mode 1 lasts 18 s (360
			// ticks) and mode 2 lasts 52 s (1040 ticks).
			switch (multiplier)
			{
			case 0:
				duration = 5;
				break;
			case 1:
				duration = 6 * 3;
				break;
			case 2:
				duration = 52;
				break;
			// Modes outside 0 to 2 give a zero-length buff.
			default:
				duration = 0;
				break;
			}

			// seconds to ticks
			return duration * 20;
		}
		return 0;
	}
}
