// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

/** Now and then looks at the closest entity of a class for a while. */
public class EntityAIWatchClosest extends EntityAIBase {
    private final EntityLiving field_75332_b; // theWatcher
    protected Entity field_75334_a; // closestEntity
    private final float field_75333_c; // maxDistanceForPlayer
    private int field_75330_d; // lookTime
    private final float field_75331_e; // chance
    private final Class field_75329_f; // watchedClass

    public EntityAIWatchClosest(EntityLiving watcher, Class watched, float distance) {
        this(watcher, watched, distance, 0.02F);
    }

    public EntityAIWatchClosest(EntityLiving watcher, Class watched, float distance, float chance) {
        field_75332_b = watcher;
        field_75329_f = watched;
        field_75333_c = distance;
        field_75331_e = chance;
        func_75248_a(2);
    }

    public boolean func_75250_a() {
        if (field_75332_b.func_70681_au().nextFloat() >= field_75331_e)
            return false;
        if (field_75332_b.func_70638_az() != null)
            field_75334_a = field_75332_b.func_70638_az();
        if (field_75329_f == EntityPlayer.class)
            field_75334_a = field_75332_b.field_70170_p.func_72890_a(field_75332_b, field_75333_c);
        else
            field_75334_a = field_75332_b.field_70170_p.func_72857_a(field_75329_f, field_75332_b.field_70121_D.func_72314_b(field_75333_c, 3.0D, field_75333_c), field_75332_b);
        return field_75334_a != null;
    }

    public boolean func_75253_b() {
        return field_75334_a.func_70089_S() && field_75332_b.func_70068_e(field_75334_a) <= field_75333_c * field_75333_c && field_75330_d > 0;
    }

    public void func_75249_e() {
        field_75330_d = 40 + field_75332_b.func_70681_au().nextInt(40);
    }

    public void func_75251_c() {
        field_75334_a = null;
    }

    public void func_75246_d() {
        field_75332_b.func_70671_ap().func_75650_a(field_75334_a.field_70165_t, field_75334_a.field_70163_u + field_75334_a.func_70047_e(), field_75334_a.field_70161_v, 10.0F, field_75332_b.func_70646_bf());
        field_75330_d--;
    }
}
