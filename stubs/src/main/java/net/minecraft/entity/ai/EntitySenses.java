// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Sight checks, remembered until the next AI tick. */
public class EntitySenses {
    private final EntityLiving field_75526_a; // entityObj
    private final List field_75524_b = new ArrayList(); // seenEntities
    private final List field_75525_c = new ArrayList(); // unseenEntities

    public EntitySenses(EntityLiving entity) {
        field_75526_a = entity;
    }

    public void func_75523_a() { // clearSensingCache
        field_75524_b.clear();
        field_75525_c.clear();
    }

    public boolean func_75522_a(Entity e) { // canSee
        if (field_75524_b.contains(e))
            return true;
        if (field_75525_c.contains(e))
            return false;
        boolean seen = field_75526_a.func_70685_l(e);
        (seen ? field_75524_b : field_75525_c).add(e);
        return seen;
    }
}
