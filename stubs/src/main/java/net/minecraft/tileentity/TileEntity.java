// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<String, Class> nameToClass = new HashMap<String, Class>();
    private static final Map<Class, String> classToName = new HashMap<Class, String>();

    public World field_70331_k; // worldObj
    public int field_70329_l; // xCoord
    public int field_70330_m; // yCoord
    public int field_70327_n; // zCoord
    protected boolean field_70328_o; // tileEntityInvalid

    public static void func_70306_a(Class cls, String name) { // addMapping
        if (nameToClass.containsKey(name))
            throw new IllegalArgumentException("Duplicate id: " + name);
        nameToClass.put(name, cls);
        classToName.put(cls, name);
    }

    /** The class registered under a name (FML's registry reads this). */
    public static Class getClassFor(String name) {
        return nameToClass.get(name);
    }

    public void func_70307_a(NBTTagCompound tag) { // readFromNBT
        field_70329_l = tag.func_74762_e("x");
        field_70330_m = tag.func_74762_e("y");
        field_70327_n = tag.func_74762_e("z");
    }

    public void func_70310_b(NBTTagCompound tag) { // writeToNBT
        String name = classToName.get(getClass());
        if (name == null)
            throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        tag.func_74778_a("id", name);
        tag.func_74768_a("x", field_70329_l);
        tag.func_74768_a("y", field_70330_m);
        tag.func_74768_a("z", field_70327_n);
    }

    public static TileEntity func_70317_c(NBTTagCompound tag) { // createAndLoadEntity
        Class cls = nameToClass.get(tag.func_74779_i("id"));
        if (cls == null) {
            System.out.println("Skipping TileEntity with id " + tag.func_74779_i("id"));
            return null;
        }
        try {
            TileEntity te = (TileEntity) cls.newInstance();
            te.func_70307_a(tag);
            return te;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void func_70316_g() { // updateEntity
    }

    public double func_70318_a(double x, double y, double z) { // getDistanceFrom (squared)
        double dx = field_70329_l + 0.5D - x;
        double dy = field_70330_m + 0.5D - y;
        double dz = field_70327_n + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_70308_a(World world) { // setWorldObj
        field_70331_k = world;
    }

    public boolean func_70320_p() { // isInvalid
        return field_70328_o;
    }

    public void func_70313_j() { // invalidate
        field_70328_o = true;
    }

    public void func_70312_q() { // validate
        field_70328_o = false;
    }

    /** Forge: the tile's chunk is unloaded. */
    public void onChunkUnload() {
    }

    /**
     * Empty here; the game marks the tile's chunk as modified and updates neighbouring
     * comparators.
     */
    public void func_70296_d() { // onInventoryChanged
    }

    /**
     * Looked up on every call and null without a world; the game caches the block in a field after
     * the first lookup.
     */
    public Block func_70311_o() { // getBlockType
        return field_70331_k == null ? null : Block.field_71973_m[field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n)];
    }

    /** receiveClientEvent: a block event (World.addBlockEvent) for this tile. */
    public boolean func_70315_b(int id, int param) {
        return false;
    }

    public Packet func_70319_e() { // getDescriptionPacket
        return null;
    }

    /** Forge: whether the world ticks this tile entity. */
    public boolean canUpdate() {
        return true;
    }

    /**
     * Always this block's unit cube; Forge's default depends on the block and may be an infinite
     * box or its collision box.
     */
    public AxisAlignedBB getRenderBoundingBox() {
        return AxisAlignedBB.func_72330_a(field_70329_l, field_70330_m, field_70327_n, field_70329_l + 1, field_70330_m + 1, field_70327_n + 1);
    }
}
