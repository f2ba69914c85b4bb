// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityFlying;
import net.minecraft.world.World;

public class EntityGhast extends EntityFlying implements IMob {
    public EntityGhast(World world) {
        super(world);
        field_70750_az = "/mob/ghast.png";
        field_70178_ae = true;
        func_70105_a(4.0F, 4.0F);
    }

    public int func_70667_aM() {
        return 10;
    }
}
