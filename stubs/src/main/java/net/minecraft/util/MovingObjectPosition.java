// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public EnumMovingObjectType field_72313_a; // typeOfHit
    public int field_72311_b; // blockX
    public int field_72312_c; // blockY
    public int field_72309_d; // blockZ
    public int field_72310_e; // sideHit
    public Vec3 field_72307_f; // hitVec
    public Entity field_72308_g; // entityHit

    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit) {
        field_72313_a = EnumMovingObjectType.TILE;
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
        field_72310_e = side;
        field_72307_f = Vec3.func_72443_a(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c);
    }

    public MovingObjectPosition(Entity entity) {
        field_72313_a = EnumMovingObjectType.ENTITY;
        field_72308_g = entity;
        field_72307_f = Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }
}
