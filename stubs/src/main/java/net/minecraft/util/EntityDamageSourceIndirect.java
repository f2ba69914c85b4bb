// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Damage from a projectile (the direct source) thrown or shot by another entity. */
public class EntityDamageSourceIndirect extends EntityDamageSource {
    private Entity field_76387_p; // indirectEntity

    public EntityDamageSourceIndirect(String type, Entity direct, Entity indirect) {
        super(type, direct);
        field_76387_p = indirect;
    }

    public Entity func_76364_f() {
        return field_76386_o;
    }

    public Entity func_76346_g() {
        return field_76387_p;
    }

    public String func_76360_b(EntityLiving living) {
        Entity who = field_76387_p == null ? field_76386_o : field_76387_p;
        return living.func_70023_ak() + " was killed by " + (who == null ? "?" : who.func_70023_ak()) + " (" + field_76373_n + ")";
    }
}
