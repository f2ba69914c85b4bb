// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.event.Cancelable;

/** A living entity lands; listeners may change the distance or cancel the fall damage. */
@Cancelable
public class LivingFallEvent extends LivingEvent {
    public float distance;

    public LivingFallEvent(EntityLiving entity, float distance) {
        super(entity);
        this.distance = distance;
    }
}
