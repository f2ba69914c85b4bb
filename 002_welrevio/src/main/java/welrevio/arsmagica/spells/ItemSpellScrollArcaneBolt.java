/*
 * A projectile spell that reports the arcane projectile texture, a speed of 0.85, zero gravity,
 * zero bounces and a life of -1. When the projectile hits a living entity and field_72995_K is
 * false, it deals damage looked up per casting mode. Trail particles are spawned only when
 * field_72995_K is true. SpawnClientParticles scatters five reddust particles around a target
 * other than the caster. The packet data builder returns null, so that method gets no custom data
 * from this class.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollArcaneBolt extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ISpawnClientParticlesPreCast, IDamagingSpell {

	public ItemSpellScrollArcaneBolt(int i) {
		super(i);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "arcane_bolt";
	}

	@Override
	public String spellScrollName() {
		return "Arcane Bolt";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.purpleRune};
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spell) {
		return CommonProxy.spellProjectileArcane;
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving player, World world, int x, int y, int z, int l, int castingMode) {
		// Hitting a block does nothing and reports failure.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		if (!world.field_72995_K)
		{			
			// Damage is computed before the null check, which is harmless because GetDamage reads
			// only the casting mode.
			int damage = GetDamage(stack, world, caster, castingMode);			
			// A null target or caster deals no damage and reports failure.
			if (target == null || caster == null) return false;
			attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), damage);
		}
		// When field_72995_K is true the method skips the damage and still returns true.
		return true;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 1.25f;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 20;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 190f;
	}

	@Override
	public int getChargeTime(ItemStack stack) {
		return 0;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellArcaneBolt";
	}

	@Override
	public String spellDescription() {
		return "Fire a bolt of raw arcane power";
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return 0;
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 0.85f;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ)
	{				
		// Trail particles are created only when field_72995_K is true; otherwise the method
		// returns at once.
		if (!world.field_72995_K) return;
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", posX, posY, posZ);
		if (effect != null)
		{
			effect.setIgnoreMaxAge(false);
			// Trail particles live 10 to 39 ticks.
			effect.setMaxAge(10 + rand.nextInt(30));
			// The colour shifts within the range (0.85, 0.85, 0) to (1, 1, 1) at 0.02 per step
			// while the particle fades at 0.01.
			effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetColorRange(0.85f, 0.85f, 0.0f, 1.0f, 1.0f, 1.0f).SetShiftSpeed(0.02f));
			effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.01f));
		}
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData)
	{
		// Self-targeted casts spawn no particles.
		if (caster == target) return;
		// A fresh Random is made on each call instead of using the inherited rand.
		Random rnd = new Random();
		for (int i = 0; i < 5; ++i)
		{
			double factor = 1.0;
			double movement = 2.0;
			// Each position is offset by -1 to 1 on every axis, and the vertical offset is added
			// on top of func_70047_e. The last three arguments are random values from 0 to 1.
			world.func_72869_a("reddust",
							target.field_70165_t + (rnd.nextDouble() - 0.5) * movement,
							target.field_70163_u + (rnd.nextDouble() - 0.5) * movement + target.func_70047_e(),
							target.field_70161_v + (rnd.nextDouble() - 0.5) * movement,
							rnd.nextDouble() * factor,
							rnd.nextDouble() * factor,
							rnd.nextDouble() * factor);
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z)
	{
		// No extra particle data is sent.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode)
	{
		// Mode 0 gives 3 damage, mode 1 gives 6 and mode 2 gives 14, so the jump from mode 1 to
		// mode 2 is larger than linear.
		switch (castingMode)
		{
		case 0:
			return 3;
		case 1:
			return 6;
		case 2:
			return 14;
		}
		// Any other mode falls through to 1 damage; for example, mode 3 would deal less than mode
		// 0.
		return 1;
	}
	
	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
