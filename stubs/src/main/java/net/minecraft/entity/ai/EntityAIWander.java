// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.Vec3;

/** Now and then walks to a random nearby point. */
public class EntityAIWander extends EntityAIBase {
    private final EntityCreature field_75457_a; // entity
    private double field_75455_b, field_75456_c, field_75453_d; // xPosition/yPosition/zPosition
    private final float field_75454_e; // speed

    public EntityAIWander(EntityCreature entity, float speed) {
        field_75457_a = entity;
        field_75454_e = speed;
        func_75248_a(1);
    }

    public boolean func_75250_a() {
        if (field_75457_a.func_70654_ax() >= 100 || field_75457_a.func_70681_au().nextInt(120) != 0)
            return false;
        Vec3 v = RandomPositionGenerator.func_75463_a(field_75457_a, 10, 7);
        if (v == null)
            return false;
        field_75455_b = v.field_72450_a;
        field_75456_c = v.field_72448_b;
        field_75453_d = v.field_72449_c;
        return true;
    }

    public boolean func_75253_b() {
        return !field_75457_a.func_70661_as().func_75500_f();
    }

    public void func_75249_e() {
        field_75457_a.func_70661_as().func_75492_a(field_75455_b, field_75456_c, field_75453_d, field_75454_e);
    }
}
