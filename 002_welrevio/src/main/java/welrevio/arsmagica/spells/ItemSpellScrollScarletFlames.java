/*
 * Defines a fire projectile scroll with a red smoke trail. On an entity hit the server sets the
 * target burning and deals GetDamage through attackTargetSpecial with a damage source built from
 * the caster. On a block hit, faceOffsets maps the hit side to the neighbouring block, and fire
 * goes there only when that block's ID is 0. Burn time and damage both grow by left-shifting with
 * the casting mode, and mode 2 alone asks for a fire essence reagent.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Fire projectile that sets its target ablaze. A block hit lights fire in the air block on the hit
 * face.
 */
public class ItemSpellScrollScarletFlames extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, IDamagingSpell
{
	/** Offsets of the block in front of each face, indexed by side 0-5. */
	private static final int[][] faceOffsets = { {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0} };

	public ItemSpellScrollScarletFlames(int par1)
	{
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode)
	{
		// Only mode 2 needs a reagent, one fire essence.
		if (castingMode == 2)
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.fireEssence, 1) };
		// Every mode other than 2 needs no reagent and gets null.
		return null;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack)
	{
		return AMCore.proxy.spellProjectileFire;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "scarlet_flames";
	}

	@Override
	public String spellScrollName()
	{
		return "Scarlet Flames";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[] { ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// A side outside 0-5 has no face to light.
		if (side < 0 || side >= faceOffsets.length)
			return false;
		// The side picks the neighbour; side 1 uses {0, 1, 0}, so a hit at (10, 64, 5) targets
		// (10, 65, 5).
		int fireX = x + faceOffsets[side][0];
		int fireY = y + faceOffsets[side][1];
		int fireZ = z + faceOffsets[side][2];
		// Only a neighbour whose ID is 0 can take fire; any occupied block makes the hit fail.
		if (world.func_72798_a(fireX, fireY, fireZ) != 0)
			return false;
		// The client skips the placement but still returns true below, matching the server's
		// result for the same hit.
		if (!world.field_72995_K)
			world.func_94575_c(fireX, fireY, fireZ, Block.field_72067_ar.field_71990_ca);
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Damage and burning happen only on the server; true is returned either way.
		if (!world.field_72995_K)
		{
			// Burns 4, 8 or 16 seconds by mode.
			target.func_70015_d(4 << castingMode);
			// For mode 1 the shifts give 4 << 1 = 8 seconds of burning and GetDamage gives 2 << 1
			// = 4 damage; the caster is passed as both arguments of func_76354_b.
			attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), GetDamage(stack, world, caster, castingMode));
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 90;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellScarletFlames";
	}

	@Override
	public String spellDescription()
	{
		return "Wreathe your target in flame.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}

	/**
	 * 2, 4 or 8 by mode.
	 */
	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode)
	{
		// Each step of castingMode doubles the value; mode 2 gives 2 << 2 = 8.
		return 2 << castingMode;
	}

	@Override
	public float ProjectileSpeed(ItemStack stack)
	{
		return 1.0f;
	}

	@Override
	public int ProjectileLife(ItemStack stack)
	{
		return -1;
	}

	@Override
	public int ProjectileGravity(ItemStack stack)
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
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_smoke", posX, posY, posZ);
		if (effect != null)
		{
			// Lifetimes run from 20 to 24 ticks.
			effect.setMaxAge(20 + rand.nextInt(5));
			effect.setParticleScale(0.3f);
			effect.setIgnoreMaxAge(false);
			effect.setRGBColorF(0.86f, 0.08f, 0.1f);
			// setFadeSpeed returns the controller, which is why it can be chained straight into
			// AddParticleController.
			effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.05f));
		}
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
