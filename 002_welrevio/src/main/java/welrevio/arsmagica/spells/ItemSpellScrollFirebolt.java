/*
 * Defines a fire projectile spell. The projectile has speed 1, zero gravity, no bounces and a life
 * of -1. On impact, when world.field_72995_K is false, applyEffectEx turns qualifying blocks into
 * Block.field_72067_ar. It does this at the hit block in mode 0, or across a square lying on the
 * struck face in higher modes. It then damages living entities in a box around the hit point.
 * Entity hits are routed into the same block logic. The trail and impact particle methods only
 * produce visuals, and the impact method receives no packet data.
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
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollFirebolt extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ISpawnClientParticles, IDamagingSpell
{

	public ItemSpellScrollFirebolt(int par1) 
	{
		super(par1);
	}
	
	@Override
	public ItemStack[] requiredReagents(ItemStack spellItem, int castingMode) 
	{
		return null;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spellItem) 
	{
		return AMCore.proxy.spellProjectileFire;
	}

	@Override
	public String spellScrollTexture(ItemStack spellItem) {
		return "firebolt";
	}

	@Override
	public String spellScrollName() {
		return "Firebolt";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.redRune};
	}

	private boolean blockIDIsValid(int blockID)
	{
		// A block may be replaced only if it reads 0 or is Block.field_72037_aS. Anything else is
		// left intact.
		if (blockID == 0 || blockID == Block.field_72037_aS.field_71990_ca)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public boolean applyEffectEx(ItemStack spellItem, EntityLiving caster,
			World world, int x, int y, int z, int side, int castingMode) 
	{
		if (!world.field_72995_K)
		{
			// The square's half-width equals the casting mode. Mode 1 covers 3 × 3 blocks and mode
			// 2 covers 5 × 5.
			int radius = castingMode;
			
			// Mode 0 touches only the hit block. It passes a hard-coded radius of 1 to the attack,
			// not castingMode, so the damage box is not reduced to a single point.
			if (castingMode == 0){
				if (blockIDIsValid(world.func_72798_a(x, y, z))){
					world.func_94575_c(x, y, z, Block.field_72067_ar.field_71990_ca);
				}
				AttackEntitiesInRadius(1, x, y, z, castingMode, caster, world, spellItem);
				return true;
			}
			else{
				// The side value picks the plane of the square. Sides 0 and 1 give x-z at fixed y,
				// sides 2 and 3 give x-y at fixed z, and sides 4 and 5 give z-y at fixed x. Any
				// other side value places nothing but still attacks.
				if (side == 1 || side == 0){// top & bottom faces
					for (int i = -radius; i <= radius; ++i){
						for (int n = -radius; n <= radius; ++n){
							int xCur = x + i;
							int zCur = z + n;
							int yCur = y;
							if (blockIDIsValid(world.func_72798_a(xCur, yCur, zCur))){
								world.func_94575_c(xCur, yCur, zCur, Block.field_72067_ar.field_71990_ca);
							}
						}						
					}
				}
				else if (side == 2 || side == 3){// south & north faces
					for (int i = -radius; i <= radius; ++i){
						for (int n = -radius; n <= radius; ++n){
							int xCur = x + i;
							int zCur = z;
							int yCur = y + n;
							if (blockIDIsValid(world.func_72798_a(xCur, yCur, zCur))){
								world.func_94575_c(xCur, yCur, zCur, Block.field_72067_ar.field_71990_ca);
							}
						}						
					}
				}
				else if (side == 4 || side == 5){// east & west faces
					for (int i = -radius; i <= radius; ++i){
						for (int n = -radius; n <= radius; ++n){
							int xCur = x;
							int zCur = z + i;
							int yCur = y + n;
							if (blockIDIsValid(world.func_72798_a(xCur, yCur, zCur))){
								world.func_94575_c(xCur, yCur, zCur, Block.field_72067_ar.field_71990_ca);
							}
						}						
					}					
				}
				// The box is centred on the integer block corner, not on the block centre. With x
				// = 10 and radius 1, it spans x 9 to 11.
				AttackEntitiesInRadius(radius, x, y, z, castingMode, caster, world, spellItem);
			}
		}
		
		
		// Returns true on both sides, even when no block was changed. The side where
		// world.field_72995_K is true does no work at all.
		return true;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) 
	{
		// Trail particles are only spawned when world.field_72995_K is true.
		if (!world.field_72995_K)
		{
			return;
		}
		
		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_smoke", posX, posY, posZ);
		if (effect != null)
		{
			// The lifetime is 45 to 49 because nextInt(5) yields 0 to 4.
			effect.setMaxAge(45 + rand.nextInt(5));
			effect.setParticleScale(0.3f);
			effect.setIgnoreMaxAge(false);
			effect.setRGBColorF(0.863f, 0.470f, 0.137f);
			effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.05f));
			// The colour drifts from orange toward grey (0.6, 0.6, 0.6) at 0.25 per step. The
			// controller ends once that grey is reached.
			effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetShiftSpeed(0.25f).SetColorTarget(0.6f, 0.6f, 0.6f).SetEndOnReachingTargetColor());
		}
	}

	@Override
	public float spellManaCostDiminished(ItemStack spellItem) {
		return 2f;
	}

	@Override
	public float spellManaCost(ItemStack spellItem) {
		return 45f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spellItem) {
		return 190f;
	}

	@Override
	public String soundFileName(ItemStack spellItem) {
		return "spellFireBolt";
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellItem,
			EntityLiving caster, World world, EntityLiving target,
			int castingMode) {
		// Entity hits reuse the block logic at the target's floored position with side 0. This
		// lays the square flat in the x-z plane.
		return applyEffectEx(spellItem, caster, world, (int)Math.floor(target.field_70165_t), (int)Math.floor(target.field_70163_u), (int)Math.floor(target.field_70161_v), 0, castingMode);
	}
	
	private void AttackEntitiesInRadius(double radius, double x, double y, double z, int castingMode, EntityLiving caster, World world, ItemStack stack)
	{
		// The duration stays 0 for any mode outside 0 to 2. Damage follows GetDamage, so mode 1
		// gives duration 6 and damage 5.
		int duration = 0;
		int damage = GetDamage(stack, world, caster, castingMode);
		
		switch (castingMode)
		{
		case 0:
			duration = 3;
			break;
		case 1:
			duration = 6;
			break;
		case 2:
			duration = 25;
			break;
		}
		
		AxisAlignedBB bb = AxisAlignedBB.func_72330_a(x -radius, y - radius, z - radius, x + radius, y + radius, z + radius);
		
		// Results are copied into an array before the loop.
		Object[] targets = world.func_72839_b(caster, bb).toArray();
		for (Object o : targets)
		{
			if (o != null){
				Entity e = (Entity)o;
				// Only living entities whose field_70128_L is false are hit. Null and non-living
				// results are skipped.
				if (e instanceof EntityLiving && !e.field_70128_L){
					EntityLiving target = (EntityLiving)e;
					target.func_70015_d(duration);
					DamageSource fireSource = DamageSource.field_76370_b;
					// The damage source is built with caster as both of its arguments.
					attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), damage);
				}
			}
		}
	}

	@Override
	public String spellDescription() 
	{
		return "\"Creo Ignis\"";
	}

	@Override
	public float ProjectileSpeed(ItemStack spellItem) {
		return 1.0f;
	}
	
	@Override
	public int ProjectileLife(ItemStack spellItem) {
		return -1;
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster,
			EntityLiving target, World world, int x, int y, int z,
			byte[] particleData) 
	{
		// Offsetting x and z by 0.5 centres the explosion over the block at its bottom face height
		// y.
		ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(world, "hr_explosion_2", x + 0.5, y, z + 0.5);
		if (particle != null)
		{
			particle.setIgnoreMaxAge(false);
			particle.setMaxAge(50);
			particle.setPlayOnce(false);
			particle.setParticleScale(2.0f);
			particle.AddParticleController(new ParticleFloatUpward(particle, 0f, 0f, 1, false));
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack spellItem,
			EntityLiving caster, EntityLiving target, World world, int x, int y,
			int z) {
		// No packet data is produced. SpawnClientParticles ignores particleData and uses only the
		// coordinates.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack spellItem) 
	{
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}
	
	@Override
	public int GetDamage(ItemStack spellItem, World world, EntityLiving caster, int castingMode){
		
		// Modes 0, 1 and 2 deal 2, 5 and 12 damage. Any other mode falls back to 2, the same as
		// mode 0.
		switch(castingMode){
		case 0:
			return 2;
		case 1:
			return 5;
		case 2:
			return 12;
		default:
			return 2;
		}		
	}

	@Override
	public int ProjectileGravity(ItemStack spellItem) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack spellItem) {
		return 0;
	}

	@Override
	public boolean NPCCastable() 
	{
		return true;
	}

}
