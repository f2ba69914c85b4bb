// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

import net.minecraft.entity.EntityLiving;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource("generic"); // generic

    public final String field_76373_n; // damageType

    protected DamageSource(String type) {
        field_76373_n = type;
    }

    public String func_76360_b(EntityLiving living) { // getDeathMessage
        return living.func_70023_ak() + " died (" + field_76373_n + ")";
    }
}
