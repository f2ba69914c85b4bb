// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.util.DamageSource;

/** A potion type; it enters itself in the table by id. Regeneration, poison, wither, heal and harm act. */
public class Potion {
    /** Room for the vanilla potions and mods' ones (ids travel as a byte, so they stay below 128). */
    public static final Potion[] field_76425_a = new Potion[128]; // potionTypes
    public static final Potion field_76424_c = new Potion(1, false, 8171462).func_76390_b("potion.moveSpeed"); // moveSpeed
    public static final Potion field_76421_d = new Potion(2, true, 5926017).func_76390_b("potion.moveSlowdown"); // moveSlowdown
    public static final Potion field_76420_g = new Potion(5, false, 9643043).func_76390_b("potion.damageBoost"); // damageBoost
    public static final Potion field_76432_h = new Potion(6, false, 16262179).func_76390_b("potion.heal"); // heal
    public static final Potion field_76433_i = new Potion(7, true, 4393481).func_76390_b("potion.harm"); // harm
    public static final Potion field_76428_l = new Potion(10, false, 13458603).func_76390_b("potion.regeneration"); // regeneration
    public static final Potion field_76429_m = new Potion(11, false, 10044730).func_76390_b("potion.resistance"); // resistance
    public static final Potion field_76426_n = new Potion(12, false, 14981690).func_76390_b("potion.fireResistance"); // fireResistance
    public static final Potion field_76441_p = new Potion(14, false, 8356754).func_76390_b("potion.invisibility"); // invisibility
    public static final Potion field_76440_q = new Potion(15, true, 2039587).func_76390_b("potion.blindness"); // blindness
    public static final Potion field_76439_r = new Potion(16, false, 2039713).func_76390_b("potion.nightVision"); // nightVision
    public static final Potion field_76438_s = new Potion(17, true, 5797459).func_76390_b("potion.hunger"); // hunger
    public static final Potion field_76437_t = new Potion(18, true, 4738376).func_76390_b("potion.weakness"); // weakness
    public static final Potion field_76436_u = new Potion(19, true, 5149489).func_76390_b("potion.poison"); // poison
    public static final Potion field_82731_v = new Potion(20, true, 3484199).func_76390_b("potion.wither"); // wither

    public final int field_76415_H; // id
    private String field_76416_I = ""; // name
    private int field_76417_J = -1; // statusIconIndex
    private final boolean field_76418_K; // isBadEffect
    private final int field_76414_N; // liquidColor

    protected Potion(int id, boolean bad, int color) {
        field_76415_H = id;
        field_76425_a[id] = this;
        field_76418_K = bad;
        field_76414_N = color;
    }

    public int func_76392_e() { // getStatusIconIndex
        return field_76417_J;
    }

    public Potion func_76390_b(String name) { // setPotionName
        field_76416_I = name;
        return this;
    }

    public String func_76393_a() { // getName
        return field_76416_I;
    }

    public boolean func_76403_b() { // isInstant
        return false;
    }

    /** isReady: whether the effect acts this tick (vanilla ones at their intervals). */
    public boolean func_76397_a(int duration, int amplifier) {
        int interval;
        if (field_76415_H == field_76428_l.field_76415_H || field_76415_H == field_76436_u.field_76415_H)
            interval = 25 >> amplifier;
        else if (field_76415_H == field_82731_v.field_76415_H)
            interval = 40 >> amplifier;
        else
            return field_76415_H == field_76438_s.field_76415_H;
        return interval <= 0 || duration % interval == 0;
    }

    /** performEffect: one tick's work of the potion on the entity. */
    public void func_76394_a(EntityLiving e, int amplifier) {
        boolean undead = e.func_70668_bt() == EnumCreatureAttribute.UNDEAD;
        if (field_76415_H == field_76428_l.field_76415_H) {
            if (e.func_70630_aN() < e.func_70667_aM())
                e.func_70691_i(1);
        } else if (field_76415_H == field_76436_u.field_76415_H) {
            if (e.func_70630_aN() > 1)
                e.func_70097_a(DamageSource.field_76376_m, 1);
        } else if (field_76415_H == field_82731_v.field_76415_H) {
            e.func_70097_a(DamageSource.field_82727_n, 1);
        } else if (field_76415_H == field_76432_h.field_76415_H && !undead || field_76415_H == field_76433_i.field_76415_H && undead) {
            e.func_70691_i(6 << amplifier);
        } else if (field_76415_H == field_76433_i.field_76415_H || field_76415_H == field_76432_h.field_76415_H) {
            e.func_70097_a(DamageSource.field_76376_m, 6 << amplifier);
        }
    }

    /** affectEntity: an instant potion thrown at the target, scaled by how near it hit. */
    public void func_76402_a(EntityLiving thrower, EntityLiving target, int amplifier, double scale) {
        boolean undead = target.func_70668_bt() == EnumCreatureAttribute.UNDEAD;
        int amount = (int) (scale * (6 << amplifier) + 0.5D);
        if (field_76415_H == field_76432_h.field_76415_H && !undead || field_76415_H == field_76433_i.field_76415_H && undead)
            target.func_70691_i(amount);
        else if (field_76415_H == field_76433_i.field_76415_H || field_76415_H == field_76432_h.field_76415_H)
            target.func_70097_a(thrower == null ? DamageSource.field_76376_m : DamageSource.func_76354_b(target, thrower), amount);
    }
}
