// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    public EntityZombie(World world) {
        super(world);
        field_70750_az = "/mob/zombie.png";
        field_70697_bw = 0.23F;
    }

    protected boolean func_70650_aV() { // isAIEnabled: the zombie runs on task lists
        return true;
    }

    public int func_70667_aM() {
        return 20;
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }
}
