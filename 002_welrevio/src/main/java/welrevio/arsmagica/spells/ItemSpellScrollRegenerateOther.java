/*
 * A projectile spell that puts the regeneration buff on whatever living entity it strikes. It
 * borrows its durations from the self-cast Regeneration scroll and uses the casting mode as the
 * buff's magnitude. Block hits do nothing, and only the server applies the buff. On each trail
 * call it spawns a short-lived green sparkle near the projectile. It also reports a heal amount
 * and its buff ID to callers that query healing or buffing spells.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectRegeneration;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Projectile that gives its target the regeneration buff; the ranged form of Regeneration.
 */
public class ItemSpellScrollRegenerateOther extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile,
		IHealingSpell, IBuffingSpell, IFriendlyTarget
{

	public ItemSpellScrollRegenerateOther(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// Only mode 2 costs a reagent, one life essence; modes 0 and 1 return null.
		if (castingMode == 2)
			return new ItemStack[]
			{ new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "regenerate_other";
	}

	@Override
	public String spellScrollName()
	{
		return "Regenerate Other";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune };
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spellStack)
	{
		return AMCore.proxy.spellProjectileLife;
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		// Striking a block yields false and applies nothing; only entity hits have an effect.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Nothing happens on the client side; the server applies the buff and syncs it.
		if (world.field_72995_K)
			return false;
		// The target gets the buff, unlike Regeneration, which buffs the caster. For example, mode
		// 1 gives a 400-tick buff (20 * 20 from Regeneration's table) with magnitude 1.
		target.func_70690_d(new ArsMagicaBuffEffectRegeneration(getDuration(spellStack, ArsMagicaBuffs.regeneration.field_76415_H, castingMode),
				castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		// Costs 200 mana, more than the 140 of self-cast Regeneration.
		return 200;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellRegeneration";
	}

	@Override
	public String spellDescription()
	{
		return "Slowly mend your target's wounds.";
	}

	@Override
	public float ProjectileSpeed(ItemStack stack)
	{
		return 1.0f;
	}

	@Override
	public int ProjectileLife(ItemStack spellStack)
	{
		return -1;
	}

	@Override
	public int ProjectileGravity(ItemStack spellStack)
	{
		return 0;
	}

	@Override
	public int NumBounces(ItemStack stack)
	{
		return 0;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ)
	{
		// Each offset is rand.nextDouble() * 0.4 - 0.2, so the sparkle lands within 0.2 blocks of
		// the projectile on every axis.
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", posX + rand.nextDouble() * 0.4 - 0.2,
				posY + rand.nextDouble() * 0.4 - 0.2, posZ + rand.nextDouble() * 0.4 - 0.2);
		// A null result is skipped so the setters below never run on a missing particle.
		if (effect != null)
		{
			// Max age is 15 to 24 ticks, since nextInt(10) gives 0 to 9.
			effect.setMaxAge(15 + rand.nextInt(10));
			effect.setIgnoreMaxAge(false);
			effect.AddParticleController(new ParticleFadeOut(effect, 1, true));
			effect.setRGBColorF(0.15f, 0.92f, 0.37f);
		}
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
		// Lists only the regeneration buff, the one ID that Regeneration's getDuration gives a
		// nonzero time for.
		return new int[]
		{ ArsMagicaBuffs.regeneration.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode)
	{
		// Same durations as Regeneration: 10, 20 or 45 seconds by mode, 0 for anything else.
		return SpellList.regeneration.getDuration(stack, buffID, castingMode);
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

}
