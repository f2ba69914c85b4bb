// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.network.FMLNetworkHandler;
import cpw.mods.fml.common.network.Player;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * Keeps a name, inventory, capabilities, experience, the item in use and the chat messages it was
 * sent (printed to stdout). Its movement comes from the client, so motion is not applied here.
 */
public abstract class EntityPlayer extends EntityLiving implements ICommandSender, Player {
    public String field_71092_bJ; // username
    /** The chat messages this player received, in order. */
    public final List<String> chat = new ArrayList<String>();
    public InventoryPlayer field_71071_by = new InventoryPlayer(this); // inventory
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities(); // capabilities
    public Container field_71070_bA; // openContainer (set by FMLNetworkHandler.openGui)
    public int field_71068_ca; // experienceLevel
    public int field_71067_cb; // experienceTotal
    public float field_71106_cc; // experience
    private ItemStack field_71074_e; // itemInUse
    private int field_71072_f; // itemInUseCount

    /** FML: opens a mod's GUI through its gui handler. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        FMLNetworkHandler.openGui(this, mod, id, world, x, y, z);
    }

    public EntityPlayer(World world, String name) {
        super(world);
        field_71092_bJ = name;
        field_70750_az = "/mob/char.png";
        field_70129_M = 1.62F;
    }

    public int func_70667_aM() {
        return 20;
    }

    public String func_70023_ak() {
        return field_71092_bJ;
    }

    public String func_70005_c_() { // getCommandSenderName
        return field_71092_bJ;
    }

    public void func_70006_a(String message) { // sendChatToPlayer
        chat.add(message);
        System.out.println("[chat to " + field_71092_bJ + "] " + message);
    }

    public void func_71035_c(String message) { // addChatMessage (a translation key; no language files here)
        func_70006_a(message);
    }

    public boolean func_70003_b(int level, String command) { // canCommandSenderUseCommand
        return true;
    }

    public ChunkCoordinates func_82114_b() { // getPlayerCoordinates
        return new ChunkCoordinates((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u + 0.5D), (int) Math.floor(field_70161_v));
    }

    public float func_70047_e() {
        return 0.12F;
    }

    /** Players stay in the world when they die; the death message goes to every player, the inventory drops. */
    public void func_70645_a(DamageSource source) { // onDeath
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
            return;
        String message = source.func_76360_b(this);
        if (field_70170_p != null)
            for (Object o : field_70170_p.field_73010_i)
                ((EntityPlayer) o).func_70006_a(message);
        if (field_70170_p != null && !field_70170_p.field_72995_K)
            field_71071_by.func_70436_m();
    }

    protected void func_70609_aI() {
    }

    public boolean func_70097_a(DamageSource source, int amount) {
        if (field_71075_bZ.field_75102_a && !source.func_76357_e())
            return false;
        return super.func_70097_a(source, amount);
    }

    public void func_70612_e(float strafe, float forward) {
    }

    /**
     * onLivingUpdate: the carried items tick (by the inventory's owner only: the client's player shares
     * the server's inventory here), then the entities the player touches are told (items are picked up).
     */
    public void func_70636_d() {
        if (field_71071_by.field_70458_d == this)
            field_71071_by.func_70429_k();
        super.func_70636_d();
        if (field_70734_aK > 0 && field_70170_p != null)
            for (Object o : field_70170_p.func_72839_b(this, field_70121_D.func_72314_b(1.0D, 0.5D, 1.0D)))
                if (!((Entity) o).field_70128_L)
                    ((Entity) o).func_70100_b_(this);
    }

    protected boolean func_70692_ba() {
        return false;
    }

    public void func_70071_h_() {
        if (field_71074_e != null) {
            ItemStack current = field_71071_by.func_70448_g();
            if (current != field_71074_e) {
                func_71041_bz();
            } else {
                field_71074_e.func_77973_b().onUsingItemTick(field_71074_e, this, field_71072_f);
                if (--field_71072_f == 0 && !field_70170_p.field_72995_K)
                    func_71036_o();
            }
        }
        super.func_70071_h_();
    }

    // ---- held item and item in use

    public ItemStack func_71045_bC() { // getCurrentEquippedItem
        return field_71071_by.func_70448_g();
    }

    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    public ItemStack func_71124_b(int slot) {
        return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
    }

    public void func_70062_b(int slot, ItemStack stack) {
        if (slot == 0)
            field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
        else
            field_71071_by.field_70460_b[slot - 1] = stack;
    }

    public int func_70658_aO() {
        int total = 0;
        for (ItemStack s : field_71071_by.field_70460_b)
            if (s != null && s.func_77973_b() instanceof ItemArmor)
                total += ((ItemArmor) s.func_77973_b()).field_77879_b;
        return total;
    }

    public void func_71008_a(ItemStack stack, int count) { // setItemInUse
        if (stack != field_71074_e) {
            field_71074_e = stack;
            field_71072_f = count;
        }
    }

    public ItemStack func_71011_bu() { // getItemInUse
        return field_71074_e;
    }

    public int func_71052_bv() { // getItemInUseCount
        return field_71072_f;
    }

    public void func_71041_bz() { // stopUsingItem
        if (field_71074_e != null)
            field_71074_e.func_77973_b().func_77615_a(field_71074_e, field_70170_p, this, field_71072_f);
        func_71034_by();
    }

    public void func_71034_by() { // clearItemInUse
        field_71074_e = null;
        field_71072_f = 0;
    }

    /** onItemUseFinish: the item is eaten and the result put in its place. */
    protected void func_71036_o() {
        if (field_71074_e == null)
            return;
        int size = field_71074_e.field_77994_a;
        ItemStack result = field_71074_e.func_77973_b().func_77654_b(field_71074_e, field_70170_p, this);
        if (result != field_71074_e || result != null && result.field_77994_a != size) {
            field_71071_by.field_70462_a[field_71071_by.field_70461_c] = result;
            if (result != null && result.field_77994_a == 0)
                field_71071_by.field_70462_a[field_71071_by.field_70461_c] = null;
        }
        func_71034_by();
    }

    // ---- drops

    public EntityItem func_71040_bB(boolean all) { // dropOneItem
        ItemStack s = field_71071_by.func_70448_g();
        if (s == null)
            return null;
        return func_71019_a(field_71071_by.func_70298_a(field_71071_by.field_70461_c, all ? s.field_77994_a : 1), false);
    }

    public EntityItem func_71021_b(ItemStack stack) { // dropPlayerItem
        return func_71019_a(stack, false);
    }

    /** dropPlayerItemWithRandomChoice: the stack flies from the player (forward, or anywhere on death). */
    public EntityItem func_71019_a(ItemStack stack, boolean scatter) {
        if (stack == null)
            return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u - 0.3D + func_70047_e(), field_70161_v, stack);
        item.field_70293_c = 40;
        if (scatter) {
            float f = field_70146_Z.nextFloat() * 0.5F, a = field_70146_Z.nextFloat() * (float) Math.PI * 2.0F;
            item.field_70159_w = -Math.sin(a) * f;
            item.field_70179_y = Math.cos(a) * f;
            item.field_70181_x = 0.2D;
        } else {
            double yaw = field_70177_z / 180.0F * Math.PI, pitch = field_70125_A / 180.0F * Math.PI;
            item.field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * 0.3D;
            item.field_70179_y = Math.cos(yaw) * Math.cos(pitch) * 0.3D;
            item.field_70181_x = -Math.sin(pitch) * 0.3D + 0.1D;
        }
        field_70170_p.func_72838_d(item);
        return item;
    }

    // ---- experience and stats

    public void func_71016_p() { // sendPlayerAbilities (no client here)
    }

    public void func_71020_j(float exhaustion) { // addExhaustion (no food stats here)
    }

    // ---- NBT

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        tag.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        tag.func_74776_a("XpP", field_71106_cc);
        tag.func_74768_a("XpLevel", field_71068_ca);
        tag.func_74768_a("XpTotal", field_71067_cb);
        field_71075_bZ.func_75091_a(tag);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        field_71071_by.func_70443_b(tag.func_74761_m("Inventory"));
        field_71071_by.field_70461_c = tag.func_74762_e("SelectedItemSlot");
        field_71106_cc = tag.func_74760_g("XpP");
        field_71068_ca = tag.func_74762_e("XpLevel");
        field_71067_cb = tag.func_74762_e("XpTotal");
        field_71075_bZ.func_75095_b(tag);
    }
}
