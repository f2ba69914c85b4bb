// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLiving;

/** A potion on an entity: id, remaining duration in ticks and amplifier. */
public class PotionEffect {
    private int field_76462_a; // potionID
    private int field_76460_b; // duration
    private int field_76461_c; // amplifier

    public PotionEffect(int id, int duration) {
        this(id, duration, 0);
    }

    public PotionEffect(int id, int duration, int amplifier) {
        field_76462_a = id;
        field_76460_b = duration;
        field_76461_c = amplifier;
    }

    public PotionEffect(PotionEffect other) {
        this(other.field_76462_a, other.field_76460_b, other.field_76461_c);
    }

    /** combine: a stronger effect wins; an equal one extends the duration. */
    public void func_76452_a(PotionEffect other) {
        if (other.field_76461_c > field_76461_c) {
            field_76461_c = other.field_76461_c;
            field_76460_b = other.field_76460_b;
        } else if (other.field_76461_c == field_76461_c && field_76460_b < other.field_76460_b) {
            field_76460_b = other.field_76460_b;
        }
    }

    public int func_76459_b() { // getDuration
        return field_76460_b;
    }

    public int func_76456_a() { // getPotionID
        return field_76462_a;
    }

    public int func_76458_c() { // getAmplifier
        return field_76461_c;
    }

    /** onUpdate: acts when the potion is ready, counts down; false once run out. */
    public boolean func_76455_a(EntityLiving e) {
        if (field_76460_b > 0) {
            Potion p = Potion.field_76425_a[field_76462_a];
            if (p != null && p.func_76397_a(field_76460_b, field_76461_c))
                func_76457_b(e);
            func_76454_e();
        }
        return field_76460_b > 0;
    }

    private int func_76454_e() { // deincrementDuration
        return --field_76460_b;
    }

    public void func_76457_b(EntityLiving e) { // performEffect
        if (field_76460_b > 0 && Potion.field_76425_a[field_76462_a] != null)
            Potion.field_76425_a[field_76462_a].func_76394_a(e, field_76461_c);
    }

    public String func_76453_d() { // getEffectName
        return Potion.field_76425_a[field_76462_a].func_76393_a();
    }

    public int hashCode() {
        return field_76462_a;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PotionEffect))
            return false;
        PotionEffect p = (PotionEffect) o;
        return field_76462_a == p.field_76462_a && field_76461_c == p.field_76461_c && field_76460_b == p.field_76460_b;
    }

    public String toString() {
        return func_76453_d() + (field_76461_c > 0 ? " x " + (field_76461_c + 1) : "") + ", Duration: " + field_76460_b;
    }
}
