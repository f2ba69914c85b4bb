// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import net.minecraft.entity.Entity;

/** Places an entity arriving in a world; no portals are built here, it keeps its position. */
public class Teleporter {
    protected final WorldServer field_85192_a; // worldServerInstance

    public Teleporter(WorldServer world) {
        field_85192_a = world;
    }

    public void func_77185_a(Entity e, double x, double y, double z, float yaw) { // placeInPortal
        e.func_70012_b(x, y, z, e.field_70177_z, 0.0F);
        e.field_70159_w = e.field_70181_x = e.field_70179_y = 0.0D;
    }
}
