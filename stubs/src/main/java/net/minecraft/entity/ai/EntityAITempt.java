// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Follows a nearby player who holds the tempting item. */
public class EntityAITempt extends EntityAIBase {
    private final EntityCreature field_75284_a; // temptedEntity
    private final float field_75282_b; // speed
    private EntityPlayer field_75289_h; // temptingPlayer
    private int field_75290_i; // delayTemptCounter
    private final int field_75286_m; // breedingFood
    private final boolean field_75287_j; // scaredByPlayerMovement

    public EntityAITempt(EntityCreature entity, float speed, int itemId, boolean scared) {
        field_75284_a = entity;
        field_75282_b = speed;
        field_75286_m = itemId;
        field_75287_j = scared;
        func_75248_a(3);
    }

    public boolean func_75250_a() {
        if (field_75290_i > 0) {
            field_75290_i--;
            return false;
        }
        field_75289_h = field_75284_a.field_70170_p.func_72890_a(field_75284_a, 10.0D);
        if (field_75289_h == null)
            return false;
        ItemStack held = field_75289_h.func_71045_bC();
        return held != null && held.field_77993_c == field_75286_m;
    }

    public boolean func_75253_b() {
        // The scared flag is stored but never read here; in Minecraft, when it is set, following
        // also stops once the player within 6 blocks moves or noticeably turns their head.
        return func_75250_a();
    }

    public void func_75251_c() {
        field_75289_h = null;
        field_75284_a.func_70661_as().func_75499_g();
        field_75290_i = 100;
    }

    public void func_75246_d() {
        field_75284_a.func_70671_ap().func_75651_a(field_75289_h, 30.0F, field_75284_a.func_70646_bf());
        if (field_75284_a.func_70068_e(field_75289_h) < 6.25D)
            field_75284_a.func_70661_as().func_75499_g();
        else
            field_75284_a.func_70661_as().func_75497_a(field_75289_h, field_75282_b);
    }
}
