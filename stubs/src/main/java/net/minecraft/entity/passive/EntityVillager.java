// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A villager with a profession (no trading here). */
public class EntityVillager extends EntityAgeable {
    public EntityVillager(World world) {
        this(world, 0);
    }

    public EntityVillager(World world, int profession) {
        super(world);
        func_70938_b(profession);
        field_70750_az = "/mob/villager/villager.png";
        field_70697_bw = 0.5F;
    }

    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(16, Integer.valueOf(0));
    }

    public int func_70667_aM() {
        return 20;
    }

    public boolean func_70650_aV() {
        return true;
    }

    public void func_70938_b(int profession) { // setProfession
        field_70180_af.func_75692_b(16, Integer.valueOf(profession));
    }

    public int func_70946_n() { // getProfession
        return field_70180_af.func_75679_c(16);
    }

    /**
     * Only the profession is saved here; Minecraft also writes Riches and, when the villager has
     * trades, Offers.
     */
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Profession", func_70946_n());
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70938_b(tag.func_74762_e("Profession"));
    }
}
