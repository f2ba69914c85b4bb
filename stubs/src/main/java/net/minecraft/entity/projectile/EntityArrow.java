// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/** An arrow: flies by its motion (with drag and gravity), hurts the first entity it meets, sticks in blocks. */
public class EntityArrow extends Entity {
    public int field_70251_a; // canBePickedUp
    public Entity field_70250_c; // shootingEntity
    private double field_70255_ao = 2.0D; // damage
    private int field_70256_ap; // knockbackStrength
    private boolean field_70254_i; // inGround
    private int field_70252_j; // ticksInGround

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    /** Shot by a mob at a target. */
    public EntityArrow(World world, EntityLiving shooter, EntityLiving target, float speed, float inaccuracy) {
        this(world);
        field_70250_c = shooter;
        if (shooter instanceof net.minecraft.entity.player.EntityPlayer)
            field_70251_a = 1;
        field_70163_u = shooter.field_70163_u + shooter.func_70047_e() - 0.1D;
        double dx = target.field_70165_t - shooter.field_70165_t;
        double dy = target.field_70121_D.field_72338_b + target.field_70131_O / 3.0F - field_70163_u;
        double dz = target.field_70161_v - shooter.field_70161_v;
        double flat = MathHelper.func_76133_a(dx * dx + dz * dz);
        if (flat >= 1.0E-7D) {
            float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, flat) * 180.0D / Math.PI);
            func_70012_b(shooter.field_70165_t + dx / flat * 1.5F, field_70163_u, shooter.field_70161_v + dz / flat * 1.5F, yaw, pitch);
            field_70129_M = 0.0F;
            func_70186_c(dx, dy + flat * 0.2F, dz, speed, inaccuracy);
        }
    }

    protected void func_70088_a() {
    }

    /** setThrowableHeading: motion along the direction at the speed, spread by the inaccuracy. */
    public void func_70186_c(double x, double y, double z, float speed, float inaccuracy) {
        double len = MathHelper.func_76133_a(x * x + y * y + z * z);
        x = x / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * speed;
        field_70181_x = y * speed;
        field_70179_y = z * speed;
        field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        field_70125_A = (float) (Math.atan2(y, MathHelper.func_76133_a(x * x + z * z)) * 180.0D / Math.PI);
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70254_i) {
            if (++field_70252_j >= 1200)
                func_70106_y();
            return;
        }
        // Only the block the arrow would enter next is tested, while the game traces the whole
        // path of the tick; once stuck, the arrow here stops dead and never checks its block
        // again, while the game's arrow falls free when the block is gone.
        if (field_70170_p.func_72798_a(MathHelper.func_76128_c(field_70165_t + field_70159_w), MathHelper.func_76128_c(field_70163_u + field_70181_x), MathHelper.func_76128_c(field_70161_v + field_70179_y)) != 0) {
            field_70254_i = true;
            field_70159_w = field_70181_x = field_70179_y = 0.0D;
            return;
        }
        List list = field_70170_p.func_72839_b(this, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
        Entity hit = null;
        double best = Double.MAX_VALUE;
        for (Object o : list) {
            Entity e = (Entity) o;
            if (!e.func_70067_L() || e == field_70250_c && field_70173_aa < 5)
                continue;
            double d = func_70068_e(e);
            if (e.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72326_a(field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y)) && d < best) {
                best = d;
                hit = e;
            }
        }
        if (hit != null) {
            float speed = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            // No critical bonus is added here; the game adds a random extra amount for a critical
            // arrow.
            int damage = MathHelper.func_76123_f((float) (speed * field_70255_ao));
            if (func_70027_ad())
                hit.func_70015_d(5);
            if (hit.func_70097_a(DamageSource.func_76353_a(this, field_70250_c == null ? this : field_70250_c), damage)) {
                // Knockback is scaled by the full speed here, while the game divides by the
                // horizontal speed only.
                if (field_70256_ap > 0 && speed > 0)
                    hit.func_70024_g(field_70159_w * field_70256_ap * 0.6D / speed, 0.1D, field_70179_y * field_70256_ap * 0.6D / speed);
                func_70106_y();
            } else {
                field_70159_w *= -0.1D;
                field_70181_x *= -0.1D;
                field_70179_y *= -0.1D;
            }
            return;
        }
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        float drag = func_70090_H() ? 0.8F : 0.99F;
        field_70159_w *= drag;
        field_70181_x = field_70181_x * drag - 0.05D;
        field_70179_y *= drag;
    }

    public void func_70239_b(double damage) { // setDamage
        field_70255_ao = damage;
    }

    public double func_70242_d() { // getDamage
        return field_70255_ao;
    }

    public void func_70240_a(int knockback) { // setKnockbackStrength
        field_70256_ap = knockback;
    }

    protected boolean func_70041_e_() {
        return false;
    }

    /**
     * Only these three values are saved; the game also saves the block the arrow is stuck in and
     * its shake.
     */
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74757_a("inGround", field_70254_i);
        tag.func_74774_a("pickup", (byte) field_70251_a);
        tag.func_74780_a("damage", field_70255_ao);
    }

    protected void func_70037_a(NBTTagCompound tag) {
        field_70254_i = tag.func_74767_n("inGround");
        field_70251_a = tag.func_74771_c("pickup");
        if (tag.func_74764_b("damage"))
            field_70255_ao = tag.func_74769_h("damage");
    }
}
