// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.event.Cancelable;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    public final EntityLiving entityLiving;

    public LivingEvent(EntityLiving entity) {
        super(entity);
        entityLiving = entity;
    }

    /** Posted each tick of a living entity; cancelling skips its update. */
    @Cancelable
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLiving entity) {
            super(entity);
        }
    }
}
