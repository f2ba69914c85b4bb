// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.Cancelable;

/** A living entity is about to take damage; listeners may change the amount or cancel it. */
@Cancelable
public class LivingHurtEvent extends LivingEvent {
    public final DamageSource source;
    public int ammount;

    public LivingHurtEvent(EntityLiving entity, DamageSource source, int ammount) {
        super(entity);
        this.source = source;
        this.ammount = ammount;
    }
}
