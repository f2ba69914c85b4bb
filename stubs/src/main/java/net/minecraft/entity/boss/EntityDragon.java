// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** The dragon: only its parts take damage (the head fully, the others a quarter). */
public class EntityDragon extends EntityLiving implements IBossDisplayData, IEntityMultiPart {
    public EntityDragonPart[] field_70977_g; // dragonPartArray
    public EntityDragonPart field_70987_i; // dragonPartHead
    public EntityDragonPart field_70985_j; // dragonPartBody

    public EntityDragon(World world) {
        super(world);
        field_70987_i = new EntityDragonPart(this, "head", 6.0F, 6.0F);
        field_70985_j = new EntityDragonPart(this, "body", 8.0F, 8.0F);
        field_70977_g = new EntityDragonPart[] { field_70987_i, field_70985_j };
        func_70105_a(16.0F, 8.0F);
        field_70178_ae = true;
    }

    public int func_70667_aM() {
        return 200;
    }

    public int func_70968_i() {
        return func_70630_aN();
    }

    public World func_82194_d() {
        return field_70170_p;
    }

    public boolean func_70965_a(EntityDragonPart part, DamageSource source, int amount) {
        if (part != field_70987_i)
            amount = amount / 4 + 1;
        return func_82195_e(source, amount);
    }

    public boolean func_70097_a(DamageSource source, int amount) {
        return false;
    }

    protected boolean func_82195_e(DamageSource source, int amount) { // damage through a part
        return super.func_70097_a(source, amount);
    }
}
