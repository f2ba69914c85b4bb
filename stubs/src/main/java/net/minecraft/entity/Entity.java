// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/** Position, motion (applied without collision physics), fire, a data watcher and NBT save/load. */
public abstract class Entity {
    private static int field_70152_a; // nextEntityID

    public int field_70157_k = field_70152_a++; // entityId
    public World field_70170_p; // worldObj
    public double field_70169_q, field_70167_r, field_70166_s; // prevPosX/Y/Z
    public double field_70165_t, field_70163_u, field_70161_v; // posX/Y/Z
    public double field_70159_w, field_70181_x, field_70179_y; // motionX/Y/Z
    public float field_70177_z, field_70125_A; // rotationYaw/Pitch
    public float field_70126_B, field_70127_C; // prevRotationYaw/Pitch
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0); // boundingBox
    public boolean field_70122_E; // onGround
    public boolean field_70160_al; // isAirBorne
    public boolean field_70128_L; // isDead
    public float field_70129_M; // yOffset
    public float field_70130_N = 0.6F; // width
    public float field_70131_O = 1.8F; // height
    public float field_70143_R; // fallDistance
    public float field_70138_W; // stepHeight
    public double field_70142_S, field_70137_T, field_70136_U; // lastTickPosX/Y/Z
    protected Random field_70146_Z = new Random(); // rand
    public Entity field_70154_o; // ridingEntity
    public Entity field_70153_n; // riddenByEntity
    public int field_70172_ad; // hurtResistantTime
    public int field_70173_aa; // ticksExisted
    public boolean field_70178_ae; // isImmuneToFire
    protected DataWatcher field_70180_af = new DataWatcher(); // dataWatcher
    public int field_71093_bK; // dimension
    public String field_70120_cr; // skinUrl
    public String field_70119_cs; // cloakUrl
    private int field_70151_c; // fire
    private final HashMap<String, IExtendedEntityProperties> extendedProperties = new HashMap<String, IExtendedEntityProperties>();

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        if (world != null)
            field_71093_bK = world.field_73011_w.field_76574_g;
        field_70180_af.func_75682_a(0, Byte.valueOf((byte) 0));
        field_70180_af.func_75682_a(1, Short.valueOf((short) 300));
        func_70088_a();
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    protected abstract void func_70088_a(); // entityInit

    protected abstract void func_70037_a(NBTTagCompound tag); // readEntityFromNBT

    protected abstract void func_70014_b(NBTTagCompound tag); // writeEntityToNBT

    public void func_70029_a(World world) { // setWorld
        field_70170_p = world;
    }

    public DataWatcher func_70096_w() { // getDataWatcher
        return field_70180_af;
    }

    public boolean equals(Object o) {
        return o instanceof Entity && ((Entity) o).field_70157_k == field_70157_k;
    }

    public int hashCode() {
        return field_70157_k;
    }

    protected void func_70105_a(float width, float height) { // setSize
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) { // setPosition
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float w = field_70130_N / 2.0F;
        double minY = y - field_70129_M;
        field_70121_D.func_72324_b(x - w, minY, z - w, x + w, minY + field_70131_O, z + w);
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) { // setPositionAndRotation
        field_70169_q = field_70165_t = x;
        field_70167_r = field_70163_u = y;
        field_70166_s = field_70161_v = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) { // setLocationAndAngles
        field_70142_S = field_70169_q = x;
        field_70137_T = field_70167_r = y + field_70129_M;
        field_70136_U = field_70166_s = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
        func_70107_b(x, y + field_70129_M, z);
    }

    public double func_70092_e(double x, double y, double z) { // getDistanceSq
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70011_f(double x, double y, double z) { // getDistance
        return Math.sqrt(func_70092_e(x, y, z));
    }

    public float func_70032_d(Entity e) { // getDistanceToEntity
        return (float) Math.sqrt(func_70068_e(e));
    }

    public double func_70068_e(Entity e) { // getDistanceSqToEntity
        return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v);
    }

    public float func_70047_e() { // getEyeHeight
        return field_70131_O * 0.85F;
    }

    /**
     * Always null in this stub; the game's method builds a unit vector from the yaw and pitch.
     */
    public Vec3 func_70040_Z() { // getLookVec
        return null;
    }

    public void func_70071_h_() { // onUpdate
        func_70030_z();
    }

    /** onEntityUpdate: remembers the previous position, burns, falls out of the world. */
    public void func_70030_z() {
        field_70142_S = field_70169_q = field_70165_t;
        field_70137_T = field_70167_r = field_70163_u;
        field_70136_U = field_70166_s = field_70161_v;
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
        if (field_70154_o != null && field_70154_o.field_70128_L)
            field_70154_o = null;
        // Water is looked for only in the one block at the feet; the game tests the entity's
        // bounding box, slightly shrunk, against water.
        if (func_70090_H())
            field_70151_c = 0;
        if (field_70170_p != null && !field_70170_p.field_72995_K && field_70151_c > 0) {
            if (field_70178_ae) {
                field_70151_c -= 4;
                if (field_70151_c < 0)
                    field_70151_c = 0;
            } else {
                if (field_70151_c % 20 == 0)
                    func_70097_a(DamageSource.field_76370_b, 1);
                field_70151_c--;
            }
        }
        if (field_70170_p != null && !field_70170_p.field_72995_K)
            func_70052_a(0, field_70151_c > 0);
        if (field_70163_u < -64.0D)
            func_70076_C();
        field_70173_aa++;
    }

    protected void func_70076_C() { // kill
        func_70106_y();
    }

    /** moveEntity: no collision physics; a solid block below stops a fall. */
    public void func_70091_d(double dx, double dy, double dz) {
        double y = field_70163_u + dy;
        field_70122_E = false;
        // Only a downward move is checked, and only the single block column under the destination
        // x and z, so walls and ceilings never stop the entity here; the game clips the bounding
        // box against every block it would cross.
        if (dy < 0 && field_70170_p != null) {
            int bx = MathHelper.func_76128_c(field_70165_t + dx), bz = MathHelper.func_76128_c(field_70161_v + dz);
            int top = MathHelper.func_76128_c(field_70163_u - field_70129_M - 0.001D), bottom = MathHelper.func_76128_c(y - field_70129_M - 0.001D);
            for (int by = top; by >= bottom && !field_70122_E; by--) {
                if (solidAt(bx, by, bz)) {
                    y = by + 1 + field_70129_M;
                    field_70122_E = true;
                    if (field_70143_R > 0.0F)
                        func_70069_a(field_70143_R);
                    field_70143_R = 0;
                    field_70181_x = 0;
                }
            }
        }
        if (!field_70122_E && dy < 0)
            field_70143_R -= dy;
        func_70107_b(field_70165_t + dx, y, field_70161_v + dz);
        if (field_70170_p != null)
            doBlockCollisions();
    }

    /** Each block the box is in is told that this entity collided with it. */
    private void doBlockCollisions() {
        AxisAlignedBB b = field_70121_D;
        for (int x = MathHelper.func_76128_c(b.field_72340_a + 0.001D); x <= MathHelper.func_76128_c(b.field_72336_d - 0.001D); x++)
            for (int y = MathHelper.func_76128_c(b.field_72338_b + 0.001D); y <= MathHelper.func_76128_c(b.field_72337_e - 0.001D); y++)
                for (int z = MathHelper.func_76128_c(b.field_72339_c + 0.001D); z <= MathHelper.func_76128_c(b.field_72334_f - 0.001D); z++) {
                    Block block = Block.field_71973_m[field_70170_p.func_72798_a(x, y, z)];
                    if (block != null)
                        block.func_71869_a(field_70170_p, x, y, z, this);
                }
    }

    private boolean solidAt(int x, int y, int z) {
        int id = field_70170_p.func_72798_a(x, y, z);
        return id != 0 && Block.field_71973_m[id] != null && Block.field_71973_m[id].field_72018_cp.func_76220_a();
    }

    /**
     * Empty in this stub; the game passes the fall on to the entity riding this one.
     */
    protected void func_70069_a(float distance) { // fall
    }

    public void func_70024_g(double x, double y, double z) { // addVelocity
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70160_al = true;
    }

    public void func_70106_y() { // setDead
        field_70128_L = true;
    }

    public boolean func_70089_S() { // isEntityAlive
        return !field_70128_L;
    }

    public String func_70023_ak() { // getEntityName
        String name = EntityList.func_75621_b(this);
        return net.minecraft.util.StatCollector.func_74838_a("entity." + (name == null ? "generic" : name) + ".name");
    }

    protected boolean func_70083_f(int flag) { // getFlag
        return (field_70180_af.func_75683_a(0) & 1 << flag) != 0;
    }

    protected void func_70052_a(int flag, boolean set) { // setFlag
        byte b = field_70180_af.func_75683_a(0);
        field_70180_af.func_75692_b(0, Byte.valueOf((byte) (set ? b | 1 << flag : b & ~(1 << flag))));
    }

    public boolean func_70027_ad() { // isBurning
        return field_70151_c > 0 || (field_70170_p != null && field_70170_p.field_72995_K && func_70083_f(0));
    }

    public void func_70015_d(int seconds) { // setFire
        if (field_70151_c < seconds * 20)
            field_70151_c = seconds * 20;
    }

    public void func_70066_B() { // extinguish
        field_70151_c = 0;
    }

    public boolean func_70093_af() { // isSneaking
        return func_70083_f(1);
    }

    public void func_70095_a(boolean sneaking) { // setSneaking
        func_70052_a(1, sneaking);
    }

    public boolean func_70051_ag() { // isSprinting
        return func_70083_f(3);
    }

    public void func_70031_b(boolean sprinting) { // setSprinting
        func_70052_a(3, sprinting);
    }

    public int func_70086_ai() { // getAir
        return field_70180_af.func_75693_b(1);
    }

    public void func_70050_g(int air) { // setAir
        field_70180_af.func_75692_b(1, Short.valueOf((short) air));
    }

    /** isInsideOfMaterial: the block at eye height is of the material. */
    public boolean func_70055_a(Material material) {
        return materialAt(field_70163_u + func_70047_e()) == material;
    }

    public boolean func_70090_H() { // isInWater
        return materialAt(field_70163_u) == Material.field_76244_g;
    }

    private Material materialAt(double y) {
        if (field_70170_p == null)
            return null;
        int id = field_70170_p.func_72798_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(y), MathHelper.func_76128_c(field_70161_v));
        return id == 0 || Block.field_71973_m[id] == null ? null : Block.field_71973_m[id].field_72018_cp;
    }

    public boolean func_70026_G() { // isWet
        return func_70090_H() || field_70170_p != null && field_70170_p.func_72951_B(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v));
    }

    public boolean func_70067_L() { // canBeCollidedWith
        return false;
    }

    public boolean func_70104_M() { // canBePushed
        return false;
    }

    public float func_70111_Y() { // getCollisionBorderSize
        return 0.1F;
    }

    protected boolean func_70041_e_() { // canTriggerWalking
        return true;
    }

    public String func_70073_O() { // getTexture
        return null;
    }

    public float func_70013_c(float partialTicks) { // getBrightness
        return field_70170_p == null ? 0.0F : field_70170_p.func_72801_o(MathHelper.func_76128_c(field_70165_t),
                MathHelper.func_76128_c(field_70163_u - field_70129_M + field_70131_O * 0.66D), MathHelper.func_76128_c(field_70161_v));
    }

    public int func_70070_b(float partialTicks) { // getBrightnessForRender
        return field_70170_p == null ? 0 : field_70170_p.func_72802_i(MathHelper.func_76128_c(field_70165_t),
                MathHelper.func_76128_c(field_70163_u - field_70129_M + field_70131_O * 0.66D), MathHelper.func_76128_c(field_70161_v), 0);
    }

    public boolean func_70097_a(DamageSource source, int amount) { // attackEntityFrom
        return false;
    }

    public void func_70100_b_(EntityPlayer player) { // onCollideWithPlayer
    }

    public boolean func_70085_c(EntityPlayer player) { // interact
        return false;
    }

    public EntityItem func_70025_b(int id, int count) { // dropItem
        return func_70054_a(id, count, 0.0F);
    }

    public EntityItem func_70054_a(int id, int count, float yOffset) { // dropItemWithOffset
        return func_70099_a(new ItemStack(id, count, 0), yOffset);
    }

    /** entityDropItem: spawns the stack as an item entity here. */
    public EntityItem func_70099_a(ItemStack stack, float yOffset) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + yOffset, field_70161_v, stack);
        item.field_70293_c = 10;
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** copyDataFrom: position, rotation and saved state of another entity. */
    public void func_82141_a(Entity other, boolean dimensionChange) {
        NBTTagCompound tag = new NBTTagCompound();
        other.func_70109_d(tag);
        func_70020_e(tag);
    }

    public void func_70078_a(Entity vehicle) { // mountEntity
        // Dismounting here leaves the rider where it is; the game moves it onto the top of the
        // vehicle's bounding box.
        if (vehicle == null || vehicle == field_70154_o) {
            if (field_70154_o != null)
                field_70154_o.field_70153_n = null;
            field_70154_o = null;
        } else {
            if (field_70154_o != null)
                field_70154_o.field_70153_n = null;
            field_70154_o = vehicle;
            vehicle.field_70153_n = this;
        }
    }

    /** Forge: registers properties under a name (a taken name gets a number appended); returns the name used. */
    public String registerExtendedProperties(String name, IExtendedEntityProperties props) {
        if (name == null)
            name = "";
        String used = name;
        for (int i = 1; extendedProperties.containsKey(used); i++)
            used = name + i;
        props.init(this, field_70170_p);
        extendedProperties.put(used, props);
        return used;
    }

    public IExtendedEntityProperties getExtendedProperties(String name) {
        return extendedProperties.get(name);
    }

    /** onStruckByLightning: 5 fire damage and eight seconds of fire. */
    public void func_70077_a(net.minecraft.entity.effect.EntityLightningBolt bolt) {
        if (!field_70178_ae)
            func_70097_a(DamageSource.field_76372_a, 5);
        func_70015_d(8);
    }

    /** writeToNBT: the common state, then the entity's own. */
    public void func_70109_d(NBTTagCompound tag) {
        tag.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        tag.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        NBTTagList rot = new NBTTagList();
        rot.func_74742_a(new NBTTagFloat(null, field_70177_z));
        rot.func_74742_a(new NBTTagFloat(null, field_70125_A));
        tag.func_74782_a("Rotation", rot);
        tag.func_74776_a("FallDistance", field_70143_R);
        tag.func_74777_a("Fire", (short) field_70151_c);
        tag.func_74777_a("Air", (short) func_70086_ai());
        tag.func_74757_a("OnGround", field_70122_E);
        tag.func_74768_a("Dimension", field_71093_bK);
        for (IExtendedEntityProperties props : extendedProperties.values())
            props.saveNBTData(tag);
        func_70014_b(tag);
    }

    /** readFromNBT: the common state, then the entity's own. */
    public void func_70020_e(NBTTagCompound tag) {
        NBTTagList pos = tag.func_74761_m("Pos"), motion = tag.func_74761_m("Motion"), rot = tag.func_74761_m("Rotation");
        // Motion is taken as saved; the game sets any motion component larger than 10 in size to
        // zero.
        if (motion.func_74745_c() == 3) {
            field_70159_w = ((NBTTagDouble) motion.func_74743_b(0)).data;
            field_70181_x = ((NBTTagDouble) motion.func_74743_b(1)).data;
            field_70179_y = ((NBTTagDouble) motion.func_74743_b(2)).data;
        }
        if (pos.func_74745_c() == 3) {
            field_70142_S = field_70169_q = field_70165_t = ((NBTTagDouble) pos.func_74743_b(0)).data;
            field_70137_T = field_70167_r = field_70163_u = ((NBTTagDouble) pos.func_74743_b(1)).data;
            field_70136_U = field_70166_s = field_70161_v = ((NBTTagDouble) pos.func_74743_b(2)).data;
        }
        if (rot.func_74745_c() == 2) {
            field_70126_B = field_70177_z = ((NBTTagFloat) rot.func_74743_b(0)).data;
            field_70127_C = field_70125_A = ((NBTTagFloat) rot.func_74743_b(1)).data;
        }
        field_70143_R = tag.func_74760_g("FallDistance");
        field_70151_c = tag.func_74765_d("Fire");
        func_70050_g(tag.func_74765_d("Air"));
        field_70122_E = tag.func_74767_n("OnGround");
        field_71093_bK = tag.func_74762_e("Dimension");
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        for (IExtendedEntityProperties props : extendedProperties.values())
            props.loadNBTData(tag);
        func_70037_a(tag);
    }

    protected NBTTagList doubles(double... values) { // newDoubleNBTList
        NBTTagList list = new NBTTagList();
        for (double v : values)
            list.func_74742_a(new NBTTagDouble(null, v));
        return list;
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + func_70023_ak() + "/" + field_70157_k + " at " + field_70165_t + ", " + field_70163_u + ", " + field_70161_v + "]";
    }
}
