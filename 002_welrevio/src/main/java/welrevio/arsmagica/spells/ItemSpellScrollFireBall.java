/*
 * Blasts terrain, plays a sound and damages living entities around an impact point. Terrain
 * removal happens only when world.field_72995_K is false and the config allows it for the caster's
 * kind (player or non-player). applyEffectToEntityEx sends entity hits into applyEffectEx at the
 * target's floored position, so block hits and entity hits share blastCircle, DestroyBlock and
 * AttackEntitiesInRadius. The remaining overrides return fixed values for cost, runes, reagents
 * and projectile behavior. spawnProjectileTrail and SpawnClientParticles only make particles.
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
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ItemSpellScrollFireBall extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ISpawnClientParticles, ITieredSpell, IDamagingSpell {

	/**
	 * Any block whose id matches an entry here is skipped by DestroyBlock before an event is
	 * posted. Because the list includes 0, cells already set to 0 are never processed again.
	 */
	private static int[] idsNotToDestroy = new int[] {
		0,
		Block.field_71986_z.field_71990_ca,
		Block.field_71944_C.field_71990_ca,
		Block.field_71938_D.field_71990_ca,
		Block.field_71942_A.field_71990_ca,
		Block.field_71943_B.field_71990_ca,
		Block.field_72089_ap.field_71990_ca,
	};

	public ItemSpellScrollFireBall(int par1) {
		super(par1);
	}

	/**
	 * Only castingMode 2 asks for a reagent, one fireEssence; every other mode returns null.
	 */
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		if (castingMode == 2)
			return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.fireEssence, 1) };
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "fireball";
	}

	@Override
	public String spellScrollName() {
		return "Fireball";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.orangeRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.blackRune };
	}

	/**
	 * Does nothing unless world.field_72995_K is true. Each call tries ten smoke particles, each
	 * jittered by up to ±0.5 on every axis around the given position; any spawn that returns null
	 * is skipped. The color shift ends once the 0.6 grey target is reached.
	 */
	@Override
	public void spawnProjectileTrail(ItemStack shot, World world, double posX, double posY, double posZ) {
		if (world.field_72995_K) {
			for (int i = 0; i < 10; ++i) {
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_smoke_2", posX + rand.nextDouble() - 0.5, posY + rand.nextDouble() - 0.5, posZ + rand.nextDouble() - 0.5);
				if (effect != null) {
					effect.setMaxAge(45 + rand.nextInt(5));
					effect.setParticleScale(0.3f);
					effect.setIgnoreMaxAge(false);
					effect.setRGBColorF(0.863f, 0.470f, 0.137f);
					effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.05f));
					effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetShiftSpeed(0.25f).SetColorTarget(0.6f, 0.6f, 0.6f).SetEndOnReachingTargetColor());
				}
			}
		}
	}

	/**
	 * radius is castingMode + 1 and also sets the damage cube's half-size. Layers run from y -
	 * radius up to y + radius - 1, with innerRadius growing below y and shrinking above it. For
	 * castingMode 1 (radius 2), y-2 gets ring 0, y-1 gets rings 1 and 0, y gets rings 2 to 0, and
	 * y+1 gets rings 1 and 0.
	 */
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
		int radius = castingMode + 1;
		int innerRadius = 0;
		if (!world.field_72995_K && ((caster instanceof EntityPlayer && AMCore.config.PlayerSpellsDamageTerrain()) || !(caster instanceof EntityPlayer) && AMCore.config.NPCSpellsDamageTerrain())) {
			for (int j = -radius; j < 0; j++) {
				for (int i = innerRadius; i >= 0; i--) {
					blastCircle(caster, world, x, y + j, z, i);
				}
				innerRadius++;
			}
			for (int j = 0; j < radius; j++) {
				for (int i = innerRadius; i >= 0; i--) {
					blastCircle(caster, world, x, y + j, z, i);
				}
				innerRadius--;
			}
		}
		// The sound and the area damage run even when terrain damage is disabled by config.
		if (!world.field_72995_K) {
			// Both random floats lie in [0,1), so the pitch falls between 0.56 and 0.84.
			world.func_72908_a((double)x, (double)y, (double)z, "random.explode", 4.0F, (1.0F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
			AttackEntitiesInRadius(radius, x, y, z, castingMode, caster, world, stack);
		}
		// Returns true on both sides, whether or not anything was destroyed.
		return true;
	}

	/**
	 * Walks the outline where |dx| + |dz| equals radius, a diamond in the x/z plane. For radius 2
	 * the cells are (0,2), (±1,1), (±2,0), (±1,-1) and (0,-2). When i is 0, both calls hit the
	 * same cell; the second call finds id 0 and skips it. Radius 0 touches only the center.
	 */
	void blastCircle(EntityLiving caster, World world, int centerX, int y, int centerZ, int radius) {
		int edgeZ = radius;
		for (int i = 0; i < radius; i++) {
			DestroyBlock(caster, world, centerX + i, y, centerZ + edgeZ);
			DestroyBlock(caster, world, centerX - i, y, centerZ + edgeZ);
			edgeZ--;
		}
		for (int i = radius; i >= 0; i--) {
			DestroyBlock(caster, world, centerX + i, y, centerZ + edgeZ);
			DestroyBlock(caster, world, centerX - i, y, centerZ + edgeZ);
			edgeZ--;
		}
	}

	/**
	 * Player casters post a LEFT_CLICK_BLOCK event with face 0, and a DENY on useItem leaves the
	 * block in place. Non-player casters skip the event. The cell is cleared before the lookup in
	 * Block.field_71973_m is called with the old id and meta.
	 */
	void DestroyBlock(EntityLiving player, World world, int x, int y, int z) {
		int id = world.func_72798_a(x, y, z);

		for (int i : idsNotToDestroy)
			if (id == i)
				return;

		if (player instanceof EntityPlayer) {
			PlayerInteractEvent event = new PlayerInteractEvent((EntityPlayer)player, net.minecraftforge.event.entity.player.PlayerInteractEvent.Action.LEFT_CLICK_BLOCK, x, y, z, 0);
			MinecraftForge.EVENT_BUS.post(event);
			if (event.useItem == Event.Result.DENY)
				return;
		}

		int meta = world.func_72805_g(x, y, z);
		world.func_94575_c(x, y, z, 0);
		// id and meta were read before the cell was set to 0, so these calls target the block that
		// stood there.
		Block.field_71973_m[id].func_71852_a(world, x, y, z, 0, meta);
		Block.field_71973_m[id].func_71914_a(world, x, y, z, meta, 0.5f, 0);

	}

	/**
	 * Entity hits pass side 0, so a direct hit runs the same terrain, sound and area-damage path
	 * as a block hit.
	 */
	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving entity, World world, EntityLiving target, int castingMode) {
		// Coordinates are floored, so a target at x = -2.7 is blasted at -3.
		return applyEffectEx(stack, entity, world, MathHelper.func_76128_c(target.field_70165_t), MathHelper.func_76128_c(target.field_70163_u), MathHelper.func_76128_c(target.field_70161_v), 0, castingMode);
	}

	/**
	 * The box is a cube of half-width radius around the integer block corner, not the block
	 * center. castingMode 0 passes 0 to func_70015_d. Damage comes from GetDamage for every living
	 * entity not flagged field_70128_L.
	 */
	private void AttackEntitiesInRadius(double radius, double x, double y, double z, int castingMode, EntityLiving caster, World world, ItemStack spellStack) {
		AxisAlignedBB bb = AxisAlignedBB.func_72330_a(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);

		Object[] targets = world.func_72839_b((Entity)caster, bb).toArray();
		for (Object o : targets) {
			if (o != null) {
				Entity e = (Entity)o;
				if (e instanceof EntityLiving && !e.field_70128_L) {
					EntityLiving target = (EntityLiving)e;

					target.func_70015_d(castingMode * 3);
					attackTargetSpecial(target, DamageSource.func_76358_a(caster), GetDamage(spellStack, world, caster, castingMode));

				}
			}
		}
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 40;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 120;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellFireball";
	}

	@Override
	public String spellDescription() {
		return "Fuego!";
	}

	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return CommonProxy.spellProjectileFire;
	}

	/**
	 * The data argument is unused, and CreateSpawnClientParticlePacketData returns null. The
	 * particle is centered horizontally on the impact block at impactY.
	 */
	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World worldObj, int impactX, int impactY, int impactZ, byte[] data) {
		ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_explosion_1", impactX + 0.5, impactY, impactZ + 0.5);
		if (particle != null){
			particle.setIgnoreMaxAge(false);
			particle.setMaxAge(50);
			particle.setPlayOnce(false);
			particle.setParticleScale(4f);
			particle.AddParticleController(new ParticleFloatUpward(particle, 0, 0, 1, false));
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World worldObj, int impactX, int impactY, int impactZ) {
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}

	@Override
	public SpellScrollBase getBaseTierSpell() {
		return SpellList.firebolt;
	}

	/**
	 * The value is castingMode cubed plus 4: mode 0 gives 4, mode 1 gives 5 and mode 2 gives 12.
	 */
	@Override
	public int GetDamage(ItemStack spellStack, World world, EntityLiving caster, int castingMode) {
		return (int) (Math.pow(castingMode, 3) + 4);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return -3;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}

}
