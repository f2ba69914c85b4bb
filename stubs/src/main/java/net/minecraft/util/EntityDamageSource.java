// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityDamageSource extends DamageSource {
    protected Entity field_76386_o; // damageSourceEntity

    public EntityDamageSource(String type, Entity entity) {
        super(type);
        field_76386_o = entity;
    }

    public Entity func_76346_g() {
        return field_76386_o;
    }

    public String func_76360_b(EntityLiving living) {
        return living.func_70023_ak() + " was killed by " + (field_76386_o == null ? "?" : field_76386_o.func_70023_ak()) + " (" + field_76373_n + ")";
    }
}
