// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Keeps the entity afloat in water. */
public class EntityAISwimming extends EntityAIBase {
    private final EntityLiving field_75373_a; // theEntity

    public EntityAISwimming(EntityLiving entity) {
        field_75373_a = entity;
        func_75248_a(4);
        entity.func_70661_as().func_75495_e(true);
    }

    public boolean func_75250_a() {
        return field_75373_a.func_70090_H();
    }

    public void func_75246_d() {
        if (field_75373_a.func_70681_au().nextFloat() < 0.8F)
            field_75373_a.func_70683_ar().func_75660_a();
    }
}
