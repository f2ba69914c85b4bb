// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

/** Walks back toward the home area when outside it. */
public class EntityAIMoveTwardsRestriction extends EntityAIBase {
    private final EntityCreature field_75436_a; // theEntity
    private double field_75434_b, field_75435_c, field_75432_d; // movePosX/Y/Z
    private final float field_75433_e; // movementSpeed

    public EntityAIMoveTwardsRestriction(EntityCreature entity, float speed) {
        field_75436_a = entity;
        field_75433_e = speed;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        if (field_75436_a.func_70649_d(MathHelper.func_76128_c(field_75436_a.field_70165_t), MathHelper.func_76128_c(field_75436_a.field_70163_u), MathHelper.func_76128_c(field_75436_a.field_70161_v)))
            return false;
        ChunkCoordinates home = field_75436_a.func_70602_aC();
        Vec3 v = RandomPositionGenerator.func_75464_a(field_75436_a, 16, 7, Vec3.func_72443_a(home.field_71574_a, home.field_71572_b, home.field_71573_c));
        if (v == null)
            return false;
        field_75434_b = v.field_72450_a;
        field_75435_c = v.field_72448_b;
        field_75432_d = v.field_72449_c;
        return true;
    }

    public boolean func_75253_b() {
        return !field_75436_a.func_70661_as().func_75500_f();
    }

    public void func_75249_e() {
        field_75436_a.func_70661_as().func_75492_a(field_75434_b, field_75435_c, field_75432_d, field_75433_e);
    }
}
