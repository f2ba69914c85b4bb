/*
 * A projectile debuff spell carried by a projectile with speed 1, gravity -1, two bounces and life
 * -1. When the projectile strikes a living entity, applyEffectToEntityEx plants an
 * ArsMagicaBuffEffectParasiticSeed; its length comes from getDuration and its strength is the
 * casting mode. Block hits have no effect, and neither the impact particle hook nor the projectile
 * trail draws anything. Only mode 2 consumes a reagent: one plant essence.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectParasiticSeed;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollParasiticSeed extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile,
		ISpawnClientParticles, IDebuffingSpell {

	public ItemSpellScrollParasiticSeed(int id) {
		super(id);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] particleData) {
		// Do nothing
	}

	/**
	 * No particle packet data is built, since SpawnClientParticles draws nothing with it.
	 */
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack,
			EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		return null;
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return AMCore.proxy.spellProjectileLife;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX,
			double posY, double posZ) {
		// Do nothing
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.plantEssence) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "parasitic_seed";
	}

	@Override
	public String spellScrollName() {
		return "Parasitic Seed";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.greenRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int impactX,
			int castingMode) {
		// Hitting a block does nothing and returns false.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
			
			int castingMode) {
		// The duration is looked up by the seed buff's own id, so getDuration takes its matching
		// branch rather than returning 0.
		int duration = getDuration(stack, ArsMagicaBuffs.parasiticSeed.field_76415_H, castingMode);
		target.func_70690_d(new ArsMagicaBuffEffectParasiticSeed(duration, castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// Evaluates to 215.
		return 255 - 40;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellParasiticSeed";
	}

	@Override
	public String spellDescription() {
		return "Plant a seed in your target that slowly drains their life.  If they die while the seed is present, a tree grows.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return -1;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 2;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}

	@Override
	public int[] getDebuffIDs(ItemStack stack) {
		// This is the only id for which getDuration returns a non-zero length.
		return new int[] { ArsMagicaBuffs.parasiticSeed.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		if (buffID == ArsMagicaBuffs.parasiticSeed.field_76415_H)
		{
			// (castingMode+1)^3 * 20, so modes 0, 1 and 2 give 20, 160 and 540.
			return ((int)Math.pow((castingMode + 1), 3))*20;
		}
		// Other ids get 0.
		return 0;
	}

}
