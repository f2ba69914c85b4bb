// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** An item stack lying in the world; it falls, ages and goes after five minutes. */
public class EntityItem extends Entity {
    public int field_70292_b; // age
    public int field_70293_c; // delayBeforeCanPickup
    private int field_70291_e = 5; // health
    public int lifespan = 6000;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
        field_70129_M = field_70131_O / 2.0F;
    }

    public EntityItem(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
        field_70177_z = (float) (Math.random() * 360.0D);
        field_70159_w = Math.random() * 0.2D - 0.1D;
        field_70181_x = 0.2D;
        field_70179_y = Math.random() * 0.2D - 0.1D;
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        func_92058_a(stack);
    }

    protected void func_70088_a() {
        field_70180_af.func_75682_a(10, null);
    }

    public ItemStack func_92059_d() { // getEntityItem
        return field_70180_af.func_82710_f(10);
    }

    public void func_92058_a(ItemStack stack) { // setEntityItemStack
        field_70180_af.func_75692_b(10, stack);
    }

    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70293_c > 0)
            field_70293_c--;
        field_70181_x -= 0.04D;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        // Ground friction is fixed at 0.588 here. Minecraft uses the slipperiness of the block
        // below times 0.98, bounces the item off the ground and merges it with like items nearby.
        float friction = field_70122_E ? 0.58800006F : 0.98F;
        field_70159_w *= friction;
        field_70181_x *= 0.98D;
        field_70179_y *= friction;
        field_70292_b++;
        ItemStack stack = func_92059_d();
        // The item just goes here; Forge first posts an ItemExpireEvent, which can extend its
        // life.
        if (!field_70170_p.field_72995_K && (field_70292_b >= lifespan || stack == null || stack.field_77994_a <= 0))
            func_70106_y();
    }

    /** onCollideWithPlayer: once the pickup delay is over, the stack goes into the player's inventory. */
    public void func_70100_b_(EntityPlayer player) {
        ItemStack stack = func_92059_d();
        if (field_70170_p.field_72995_K || field_70293_c > 0 || stack == null)
            return;
        // No Forge pickup event is posted and no sound plays here, unlike Minecraft with Forge.
        player.field_71071_by.func_70441_a(stack);
        if (stack.field_77994_a <= 0)
            func_70106_y();
    }

    public boolean func_70097_a(DamageSource source, int amount) {
        field_70291_e -= amount;
        if (field_70291_e <= 0)
            func_70106_y();
        return false;
    }

    protected boolean func_70041_e_() {
        return false;
    }

    public String func_70023_ak() {
        ItemStack stack = func_92059_d();
        return "item." + (stack == null ? "null" : stack.toString());
    }

    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74777_a("Health", (short) (byte) field_70291_e);
        tag.func_74777_a("Age", (short) field_70292_b);
        tag.func_74768_a("Lifespan", lifespan);
        if (func_92059_d() != null)
            tag.func_74766_a("Item", func_92059_d().func_77955_b(new NBTTagCompound()));
    }

    protected void func_70037_a(NBTTagCompound tag) {
        field_70291_e = tag.func_74765_d("Health") & 255;
        field_70292_b = tag.func_74765_d("Age");
        if (tag.func_74764_b("Lifespan"))
            lifespan = tag.func_74762_e("Lifespan");
        func_92058_a(ItemStack.func_77949_a(tag.func_74775_l("Item")));
        if (func_92059_d() == null)
            func_70106_y();
    }
}
