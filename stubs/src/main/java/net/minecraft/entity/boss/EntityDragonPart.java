// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

/** A hit box of a many-part entity: damage goes to the whole. */
public class EntityDragonPart extends Entity {
    public final IEntityMultiPart field_70259_a; // entityDragonObj
    public final String field_70258_b; // name

    public EntityDragonPart(IEntityMultiPart whole, String name, float width, float height) {
        super(whole.func_82194_d());
        func_70105_a(width, height);
        field_70259_a = whole;
        field_70258_b = name;
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }

    public boolean func_70067_L() {
        return true;
    }

    public boolean func_70097_a(DamageSource source, int amount) {
        return field_70259_a.func_70965_a(this, source, amount);
    }
}
