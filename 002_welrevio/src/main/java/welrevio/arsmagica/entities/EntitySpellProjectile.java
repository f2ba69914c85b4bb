/*
 * Moves a cast spell one tick at a time and applies it on impact. Chained setters give the scroll
 * stack, casting mode, gravity, bounces, life, texture and scale; the stack, texture id and flags
 * also go into the DataWatcher so the client can draw sprite and trail. Each server tick ages it,
 * ray-traces blocks along its velocity, finds the nearest living entity on the clipped segment,
 * then reflects, hits the entity, bounces or hits the block.
 */
package welrevio.arsmagica.entities;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.proxies.CommonProxy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.EnumMovingObjectType;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * A cast spell in flight. It flies with the scroll's speed, gravity, bounces and life, and
 * applies the scroll to the first living entity or block it hits.
 */
public class EntitySpellProjectile extends Entity {

	// DataWatcher slots the client reads: texture id, internal flags, spell stack
	private static final int DW_TEXTURE = 20;
	private static final int DW_FLAGS = 21;
	private static final int DW_SPELL = 22;
	/** Flag 0: the projectile passes through creatures of its shooter's own kind. */
	private static final int FLAG_SPARE_OWN_KIND = 0;
	/**
	 * Ticks of life when setMaxAge is given a negative value or is never called.
	 */
	private static final int DEFAULT_LIFE = 100;

	private EntityLiving shooter;
	/**
	 * Server-side copy of the scroll stack; on the client getSpellStack fills it lazily from the
	 * DataWatcher.
	 */
	private ItemStack spellStack;
	private int castingMode = 0;
	/**
	 * Added to vertical speed each tick as gravity × 0.01, so a positive value pushes it upward;
	 * for example, 2 adds 0.02 per tick.
	 */
	private int gravity = 0;
	/**
	 * Block hits left to reflect off before the next block hit applies the spell.
	 */
	private int bounces = 0;
	private int maxAge = DEFAULT_LIFE;
	private float scale = 1.0f;
	private ProjectileInformation projectileTexture;
	/**
	 * Server ticks so far; spell reflect resets it to 0, which gives a reflected bolt its full
	 * life again.
	 */
	private int ticksAlive = 0;

	public EntitySpellProjectile(World world) {
		super(world);
		this.func_70105_a(0.25f, 0.25f);
	}

	/**
	 * Starts at the shooter's eyes, heading where it looks.
	 */
	public EntitySpellProjectile(World world, EntityLiving shooter, float speed) {
		this(world);
		this.shooter = shooter;
		float yaw = shooter.field_70177_z, pitch = shooter.field_70125_A;
		double yawR = yaw / 180.0F * Math.PI, pitchR = pitch / 180.0F * Math.PI;
		this.func_70012_b(shooter.field_70165_t - Math.cos(yawR) * 0.16D, shooter.field_70163_u + shooter.func_70047_e() - 0.1D,
				shooter.field_70161_v - Math.sin(yawR) * 0.16D, yaw, pitch);
		// Unit look vector from yaw and pitch: yaw 0, pitch 0 gives (0, 0, 1), and pitch 90
		// (looking down) gives dy = -1.
		double dx = -Math.sin(yawR) * Math.cos(pitchR);
		double dz = Math.cos(yawR) * Math.cos(pitchR);
		double dy = -Math.sin(pitchR);
		this.setSpellProjectileHeading(dx, dy, dz, speed, 1.0F);
	}

	@Override
	protected void func_70088_a() {
		this.field_70180_af.func_75682_a(DW_TEXTURE, Integer.valueOf(0));
		this.field_70180_af.func_75682_a(DW_FLAGS, Byte.valueOf((byte) 0));
		// Registers slot 22 for an item stack, which SetSpellEffect fills later.
		this.field_70180_af.func_82709_a(DW_SPELL, 5);
	}

	public EntitySpellProjectile SetSpellEffect(ItemStack stack) {
		this.spellStack = stack;
		this.field_70180_af.func_75692_b(DW_SPELL, stack);
		return this;
	}

	public EntitySpellProjectile SetCastingMode(int castingMode) {
		this.castingMode = castingMode;
		return this;
	}

	public EntitySpellProjectile SetGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	public EntitySpellProjectile SetBounces(int bounces) {
		this.bounces = bounces;
		return this;
	}

	/**
	 * Life in ticks; a negative life keeps the default.
	 */
	public EntitySpellProjectile setMaxAge(int maxAge) {
		// For example, -1 becomes 100; 0 is kept, and the server tick then kills the projectile at
		// once, since ++ticksAlive gives 1 > 0.
		this.maxAge = maxAge < 0 ? DEFAULT_LIFE : maxAge;
		return this;
	}

	public EntitySpellProjectile SetProjectileTexture(ProjectileInformation texture) {
		this.projectileTexture = texture;
		if (texture != null)
			this.field_70180_af.func_75692_b(DW_TEXTURE, Integer.valueOf(texture.GetID()));
		return this;
	}

	public EntitySpellProjectile SetScale(float scale) {
		this.scale = scale;
		return this;
	}

	public void setInternalFlag(int flag, boolean value) {
		byte flags = this.field_70180_af.func_75683_a(DW_FLAGS);
		flags = (byte) (value ? flags | (1 << flag) : flags & ~(1 << flag));
		this.field_70180_af.func_75692_b(DW_FLAGS, Byte.valueOf(flags));
	}

	private boolean getInternalFlag(int flag) {
		return (this.field_70180_af.func_75683_a(DW_FLAGS) & (1 << flag)) != 0;
	}

	public ProjectileInformation getProjectileTexture() {
		// Refreshes the cached info whenever the synced id differs, which is how a client instance
		// picks up the server's texture.
		if (projectileTexture == null || projectileTexture.GetID() != this.field_70180_af.func_75679_c(DW_TEXTURE)) {
			projectileTexture = CommonProxy.LookupParticleInfo(this.field_70180_af.func_75679_c(DW_TEXTURE));
			if (projectileTexture == null)
				projectileTexture = CommonProxy.spellProjectileDefault;
		}
		return projectileTexture;
	}

	public int getProjectileTextureIndex() {
		return getProjectileTexture().GetFrame(this.field_70173_aa);
	}

	/**
	 * Points the flight along (dx, dy, dz) at the given speed, scattered by spread.
	 */
	public void setSpellProjectileHeading(double dx, double dy, double dz, float speed, float spread) {
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// A near-zero direction has no heading, so motion and rotation stay as they were.
		if (length < 1.0E-4D)
			return;
		// Normalises, adds Gaussian noise with standard deviation 0.0075 × spread per axis, then
		// scales by speed; for example, direction (3, 0, 4) at speed 2 with no noise gives motion
		// (1.2, 0, 1.6).
		dx = dx / length + this.field_70146_Z.nextGaussian() * 0.0075D * spread;
		dy = dy / length + this.field_70146_Z.nextGaussian() * 0.0075D * spread;
		dz = dz / length + this.field_70146_Z.nextGaussian() * 0.0075D * spread;
		this.field_70159_w = dx * speed;
		this.field_70181_x = dy * speed;
		this.field_70179_y = dz * speed;
		this.field_70177_z = (float) (Math.atan2(dx, dz) * 180.0D / Math.PI);
		this.field_70125_A = (float) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI);
	}

	private SpellScrollBase getScroll() {
		ItemStack stack = getSpellStack();
		// Null when there is no stack or the item is not a scroll; the server tick then kills the
		// projectile.
		if (stack == null || !(stack.func_77973_b() instanceof SpellScrollBase))
			return null;
		return (SpellScrollBase) stack.func_77973_b();
	}

	private ItemStack getSpellStack() {
		// On the client the field starts null, so the synced stack is read on first use and kept.
		if (spellStack == null)
			spellStack = this.field_70180_af.func_82710_f(DW_SPELL);
		return spellStack;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		boolean server = !this.field_70170_p.field_72995_K;
		// a projectile whose caster is gone (e.g. after loading) has no one to cast for
		if (server && (shooter == null || getScroll() == null || ++ticksAlive > maxAge)) {
			this.func_70106_y();
			return;
		}
		// The client only adds the trail and then moves the projectile itself; hit handling stays
		// on the server.
		if (!server) {
			SpellScrollBase scroll = getScroll();
			if (scroll instanceof IHaveProjectile)
				((IHaveProjectile) scroll).spawnProjectileTrail(getSpellStack(), this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v);
		}

		// The segment runs from the position to position plus motion; a block hit cuts it at the
		// impact point, so entities behind the block are not found.
		Vec3 start = Vec3.func_72443_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
		Vec3 end = Vec3.func_72443_a(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
		MovingObjectPosition blockHit = this.field_70170_p.func_72933_a(start, end);
		if (blockHit != null)
			end = Vec3.func_72443_a(blockHit.field_72307_f.field_72450_a, blockHit.field_72307_f.field_72448_b, blockHit.field_72307_f.field_72449_c);

		if (server) {
			EntityLiving entityHit = findEntityHit(start, end);
			if (entityHit != null && entityHit != shooter && AMCore.proxy.utils.arsMagicaBuffIsActive(entityHit, ArsMagicaBuffs.spellReflect.field_76415_H)) {
				// spell reflect turns the projectile back on its caster
				this.field_70159_w = -this.field_70159_w;
				this.field_70181_x = -this.field_70181_x;
				this.field_70179_y = -this.field_70179_y;
				// The reflector becomes the caster, so the effect it later applies is cast for it;
				// resetting ticksAlive also re-arms the 5-tick shooter grace in findEntityHit.
				shooter = entityHit;
				ticksAlive = 0;
			} else if (entityHit != null) {
				// An entity hit wins over a block hit on the same tick, because entities are only
				// searched up to the block.
				AMCore.spellHelper.ApplyEffectToEntity(getScroll(), getSpellStack(), shooter, this.field_70170_p, entityHit, castingMode);
				this.func_70106_y();
				return;
			}
			if (blockHit != null && blockHit.field_72313_a == EnumMovingObjectType.TILE) {
				// A bounce uses up one of the count, and the projectile keeps flying this tick
				// with the flipped velocity.
				if (bounces > 0) {
					bounces--;
					bounce(blockHit.field_72310_e);
				} else {
					// the effect lands in the cell before the face hit, where the bolt stops (the
					// custom spell's face offsets and Magelight's empty-cell case count on it)
					ForgeDirection face = ForgeDirection.getOrientation(blockHit.field_72310_e);
					AMCore.spellHelper.ApplyEffect(getScroll(), getSpellStack(), shooter, this.field_70170_p, blockHit.field_72311_b + face.offsetX, blockHit.field_72312_c + face.offsetY, blockHit.field_72309_d + face.offsetZ, blockHit.field_72310_e, castingMode);
					this.func_70106_y();
					return;
				}
			}
		}

		this.func_70107_b(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
		this.field_70181_x += gravity * 0.01D;
	}

	/**
	 * Side numbers follow the ray trace's face order: 0 and 1 (bottom, top) flip y, 2 and 3 flip
	 * z, 4 and 5 flip x.
	 */
	private void bounce(int side) {
		if (side == 0 || side == 1)
			this.field_70181_x = -this.field_70181_x;
		else if (side == 2 || side == 3)
			this.field_70179_y = -this.field_70179_y;
		else
			this.field_70159_w = -this.field_70159_w;
	}

	/**
	 * Nearest living entity whose box the flight segment crosses this tick.
	 */
	private EntityLiving findEntityHit(Vec3 start, Vec3 end) {
		// Candidates come from the box swept by this tick's motion, grown by 1 in each direction.
		List list = this.field_70170_p.func_72839_b(this, this.field_70121_D.func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
		EntityLiving nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		// Target boxes are grown by 0.3 × scale, so a scale-2 projectile hits anything within 0.6
		// of the segment.
		double margin = 0.3D * scale;
		for (Object o : list) {
			if (!(o instanceof EntityLiving))
				continue;
			EntityLiving e = (EntityLiving) o;
			// Dead entities are skipped, and so is the shooter during the first 5 ticks, so the
			// bolt can leave the caster's own box.
			if (e.field_70128_L || (e == shooter && ticksAlive < 5))
				continue;
			// Flag 0 compares exact classes, so subclasses of the shooter's class are still hit.
			if (getInternalFlag(FLAG_SPARE_OWN_KIND) && shooter != null && e.getClass() == shooter.getClass())
				continue;
			AxisAlignedBB bb = e.field_70121_D.func_72314_b(margin, margin, margin);
			MovingObjectPosition hit = bb.func_72327_a(start, end);
			if (hit == null)
				continue;
			double d = start.func_72438_d(hit.field_72307_f);
			if (d < nearestDistance) {
				nearestDistance = d;
				nearest = e;
			}
		}
		return nearest;
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {
	}

	/**
	 * Writes nothing, so maxAge, bounces, gravity and castingMode return to their defaults after a
	 * reload.
	 */
	@Override
	protected void func_70014_b(NBTTagCompound tag) {
	}
}
