package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectRegeneration;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Gives the caster the regeneration buff. It works from a block hit, an entity hit or a cast at
 * air.
 */
public class ItemSpellScrollRegeneration extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, IHealingSpell, IBuffingSpell
{

	public ItemSpellScrollRegeneration(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// Only casting mode 2 costs a reagent, one life essence. Every other mode returns null.
		if (castingMode == 2)
			return new ItemStack[]
			{ new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "regeneration";
	}

	@Override
	public String spellScrollName()
	{
		return "Regeneration";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		// A block hit is redirected to the caster.
		return applyEffectToEntityEx(spellStack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// The client side reports success without the buff, which the server applies and syncs.
		if (world.field_72995_K)
			return true;
		// The caster is buffed even when the target is another entity.
		caster.func_70690_d(new ArsMagicaBuffEffectRegeneration(getDuration(spellStack, ArsMagicaBuffs.regeneration.field_76415_H, castingMode),
				castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 140;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellRegeneration";
	}

	@Override
	public String spellDescription()
	{
		return "Slowly mend your wounds.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spellStack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
	}

	/**
	 * Direct healing where a heal amount is wanted (custom spells): 2, 4 or 6 by mode. The buff
	 * itself uses the casting mode as its magnitude.
	 */
	@Override
	public int GetHealing(int castingMode)
	{
		return 2 * (castingMode + 1);
	}

	@Override
	public int[] getBuffIDs(ItemStack stack)
	{
		return new int[]
		{ ArsMagicaBuffs.regeneration.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode)
	{
		// Regeneration lasts 10, 20 or 45 seconds by mode. Any other buff ID or mode gets 0.
		if (buffID != ArsMagicaBuffs.regeneration.field_76415_H)
			return 0;
		switch (castingMode)
		{
		case 0:
			return 10 * 20;
		case 1:
			return 20 * 20;
		case 2:
			return 45 * 20;
		}
		return 0;
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

}
