// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import java.util.List;
import java.util.Random;

import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.LanguageRegistry;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Item {
    protected static Random field_77697_d = new Random(); // itemRand
    public static final Item[] field_77698_e = new Item[32000]; // itemsList

    /**
     * Each of these is built as a plain Item here, while the game builds many as their own
     * subclasses (the apple and porkchops as food, and the buckets, records, snowball, egg and
     * potion as their own item classes), so their use actions and stack limits differ from the
     * game's.
     */
    public static final Item field_77706_j = new Item(4).func_77655_b("apple"); // 260
    public static final Item field_77707_k = new ItemBow(5).func_77655_b("bow"); // 261
    public static final Item field_77705_m = new Item(7).func_77655_b("coal"); // 263
    public static final Item field_77702_n = new Item(8).func_77655_b("diamond"); // 264
    public static final Item field_77703_o = new Item(9).func_77655_b("ingotIron"); // 265
    public static final Item field_77717_p = new Item(10).func_77655_b("ingotGold"); // 266
    public static final Item field_77669_D = new Item(24).func_77655_b("stick"); // 280
    public static final Item field_77683_K = new Item(31).func_77655_b("string"); // 287
    public static final Item field_77676_L = new Item(32).func_77655_b("feather"); // 288
    public static final Item field_77677_M = new Item(33).func_77655_b("sulphur"); // 289
    public static final Item field_77690_S = new ItemSeeds(39, 59, 60).func_77655_b("seeds"); // 295
    public static final Item field_77685_T = new Item(40).func_77655_b("wheat"); // 296
    public static final Item field_77804_ap = new Item(62).func_77655_b("flint"); // 318
    public static final Item field_77784_aq = new Item(63).func_77655_b("porkchopRaw"); // 319
    public static final Item field_77782_ar = new Item(64).func_77655_b("porkchopCooked"); // 320
    public static final Item field_77778_at = new Item(66).func_77655_b("appleGold"); // 322
    public static final Item field_77786_ax = new Item(70).func_77655_b("bucketWater"); // 326
    public static final Item field_77775_ay = new Item(71).func_77655_b("bucketLava"); // 327
    public static final Item field_77765_aA = new Item(73).func_77655_b("saddle"); // 329
    public static final Item field_77767_aC = new Item(75).func_77655_b("redstone"); // 331
    public static final Item field_77768_aD = new Item(76).func_77655_b("snowball"); // 332
    public static final Item field_77770_aF = new Item(78).func_77655_b("leather"); // 334
    public static final Item field_77771_aG = new Item(79).func_77655_b("milk"); // 335
    public static final Item field_77772_aH = new Item(80).func_77655_b("brick"); // 336
    public static final Item field_77757_aI = new Item(81).func_77655_b("clay"); // 337
    public static final Item field_77758_aJ = new Item(82).func_77655_b("reeds"); // 338
    public static final Item field_77759_aK = new Item(83).func_77655_b("paper"); // 339
    public static final Item field_77760_aL = new Item(84).func_77655_b("book"); // 340
    public static final Item field_77761_aM = new Item(85).func_77655_b("slimeball"); // 341
    public static final Item field_77764_aP = new Item(88).func_77655_b("egg"); // 344
    public static final Item field_77751_aT = new Item(92).func_77655_b("yellowDust"); // 348
    public static final Item field_77754_aU = new Item(93).func_77655_b("fishRaw"); // 349
    public static final Item field_77753_aV = new Item(94).func_77655_b("fishCooked"); // 350
    public static final Item field_77756_aW = new ItemDye(95).func_77655_b("dyePowder"); // 351
    public static final Item field_77747_aY = new Item(97).func_77655_b("sugar"); // 353
    public static final Item field_77744_bd = new Item(102).func_77655_b("map"); // 358
    public static final Item field_77738_bf = new Item(104).func_77655_b("melon"); // 360
    public static final Item field_77739_bg = new ItemSeeds(105, 104, 60).func_77655_b("seeds_pumpkin"); // 361
    public static final Item field_77740_bh = new ItemSeeds(106, 105, 60).func_77655_b("seeds_melon"); // 362
    public static final Item field_77741_bi = new Item(107).func_77655_b("beefRaw"); // 363
    public static final Item field_77734_bj = new Item(108).func_77655_b("beefCooked"); // 364
    public static final Item field_77735_bk = new Item(109).func_77655_b("chickenRaw"); // 365
    public static final Item field_77736_bl = new Item(110).func_77655_b("chickenCooked"); // 366
    public static final Item field_77737_bm = new Item(111).func_77655_b("rottenFlesh"); // 367
    public static final Item field_77730_bn = new Item(112).func_77655_b("enderPearl"); // 368
    public static final Item field_77732_bp = new Item(114).func_77655_b("ghastTear"); // 370
    public static final Item field_77733_bq = new Item(115).func_77655_b("goldNugget"); // 371
    public static final Item field_77727_br = new ItemSeeds(116, 115, 88).func_77655_b("netherStalkSeeds"); // 372
    public static final Item field_77726_bs = new Item(117).func_77655_b("potion"); // 373
    public static final Item field_77729_bt = new Item(118).func_77655_b("glassBottle"); // 374
    public static final Item field_77728_bu = new Item(119).func_77655_b("spiderEye"); // 375
    public static final Item field_77722_bw = new Item(121).func_77655_b("blazePowder"); // 377
    public static final Item field_77725_bx = new Item(122).func_77655_b("magmaCream"); // 378
    public static final Item field_77748_bA = new Item(125).func_77655_b("eyeOfEnder"); // 381
    public static final Item field_77813_bB = new Item(126).func_77655_b("speckledMelon"); // 382
    public static final Item field_77823_bG = new Item(131).func_77655_b("writtenBook"); // 387
    public static final Item field_77817_bH = new Item(132).func_77655_b("emerald"); // 388
    public static final Item field_82797_bK = new Item(135).func_77655_b("carrots"); // 391
    public static final Item field_82794_bL = new Item(136).func_77655_b("potato"); // 392
    public static final Item field_82795_bM = new Item(137).func_77655_b("potatoBaked"); // 393
    public static final Item field_82800_bN = new Item(138).func_77655_b("potatoPoisonous"); // 394
    public static final Item field_82799_bQ = new Item(141).func_77655_b("skull"); // 397
    public static final Item field_82792_bS = new Item(143).func_77655_b("netherStar"); // 399
    public static final Item field_92104_bU = new Item(145).func_77655_b("fireworks"); // 401
    public static final Item field_92106_bV = new Item(146).func_77655_b("fireworksCharge"); // 402
    public static final Item field_92105_bW = new Item(147).func_77655_b("enchantedBook"); // 403
    public static final Item field_94583_ca = new Item(150).func_77655_b("netherquartz"); // 406
    public static final Item field_77819_bI = new Item(2000).func_77655_b("record"); // 2256
    public static final Item field_77797_bJ = new Item(2001).func_77655_b("record"); // 2257
    public static final Item field_77799_bK = new Item(2002).func_77655_b("record"); // 2258
    public static final Item field_77793_bL = new Item(2003).func_77655_b("record"); // 2259
    public static final Item field_77795_bM = new Item(2004).func_77655_b("record"); // 2260
    public static final Item field_77805_bN = new Item(2005).func_77655_b("record"); // 2261
    public static final Item field_77807_bO = new Item(2006).func_77655_b("record"); // 2262
    public static final Item field_77801_bP = new Item(2007).func_77655_b("record"); // 2263
    public static final Item field_77803_bQ = new Item(2008).func_77655_b("record"); // 2264
    public static final Item field_77783_bR = new Item(2009).func_77655_b("record"); // 2265
    public static final Item field_77781_bS = new Item(2010).func_77655_b("record"); // 2266
    public static final Item field_85180_cf = new Item(2011).func_77655_b("record"); // 2267
    public final int field_77779_bT; // itemID
    protected int field_77777_bU = 64; // maxStackSize
    private int maxDamage;
    protected boolean field_77787_bX; // hasSubtypes
    private Item containerItem;
    private String potionEffect;
    protected Icon field_77791_bV; // itemIcon
    private String unlocalizedName = "";
    private CreativeTabs tab;

    public Item(int id) {
        field_77779_bT = 256 + id;
        if (field_77698_e[field_77779_bT] != null)
            System.out.println("CONFLICT @ " + id + " item slot already occupied by " + field_77698_e[field_77779_bT] + " while adding " + this);
        field_77698_e[field_77779_bT] = this;
        GameData.newItemAdded(this);
    }

    public Item func_77655_b(String name) { // setUnlocalizedName
        unlocalizedName = "item." + name;
        return this;
    }

    public String func_77658_a() { // getUnlocalizedName
        return unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) { // getUnlocalizedName(ItemStack)
        return unlocalizedName;
    }

    /** getItemDisplayName: the name given through the language registry, else the unlocalized name. */
    public String func_77628_j(ItemStack stack) {
        String key = func_77667_c(stack) + ".name";
        String name = LanguageRegistry.instance().getStringLocalization(key);
        return name.isEmpty() ? key : name;
    }

    public Item func_77637_a(CreativeTabs tab) { // setCreativeTab
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_77640_w() { // getCreativeTab
        return tab;
    }

    public Item func_77625_d(int size) { // setMaxStackSize
        field_77777_bU = size;
        return this;
    }

    public int func_77639_j() { // getItemStackLimit
        return field_77777_bU;
    }

    public Item func_77656_e(int damage) { // setMaxDamage
        maxDamage = damage;
        return this;
    }

    public int func_77612_l() { // getMaxDamage
        return maxDamage;
    }

    public boolean func_77645_m() { // isDamageable
        return maxDamage > 0 && !field_77787_bX;
    }

    public Item func_77627_a(boolean subtypes) { // setHasSubtypes
        field_77787_bX = subtypes;
        return this;
    }

    public boolean func_77614_k() { // getHasSubtypes
        return field_77787_bX;
    }

    public Item func_77642_a(Item container) { // setContainerItem
        containerItem = container;
        return this;
    }

    public Item func_77668_q() { // getContainerItem
        return containerItem;
    }

    public boolean func_77634_r() { // hasContainerItem
        return containerItem != null;
    }

    public Item func_77631_c(String effect) { // setPotionEffect
        potionEffect = effect;
        return this;
    }

    public String func_77666_t() { // getPotionEffect
        return potionEffect;
    }

    /** Forge: whether repairing in a crafting grid is allowed. */
    public boolean isRepairable() {
        // Forge's isRepairable also needs its canRepair flag, which setNoRepair clears; this
        // version has no such flag and looks only at isDamageable.
        return func_77645_m();
    }

    public boolean func_82789_a(ItemStack stack, ItemStack material) { // getIsRepairable
        return false;
    }

    public int func_77619_b() { // getItemEnchantability
        return 0;
    }

    public boolean func_77616_k(ItemStack stack) { // isItemTool
        return func_77639_j() == 1 && func_77645_m();
    }

    public boolean func_77651_p() { // getShareTag
        return true;
    }

    public void func_94581_a(IconRegister register) { // registerIcons
        field_77791_bV = register.func_94245_a(unlocalizedName);
    }

    public Icon func_77617_a(int damage) { // getIconFromDamage
        return field_77791_bV;
    }

    public Icon func_77650_f(ItemStack stack) { // getIconIndex
        return func_77617_a(stack.func_77960_j());
    }

    public Icon func_77618_c(int damage, int pass) { // getIconFromDamageForRenderPass
        return func_77617_a(damage);
    }

    public boolean func_77623_v() { // requiresMultipleRenderPasses
        return false;
    }

    public int func_82790_a(ItemStack stack, int pass) { // getColorFromItemStack
        return 0xFFFFFF;
    }

    public boolean func_77636_d(ItemStack stack) { // hasEffect
        return stack.func_77948_v();
    }

    public EnumRarity func_77613_e(ItemStack stack) { // getRarity
        return stack.func_77948_v() ? EnumRarity.rare : EnumRarity.common;
    }

    public EnumAction func_77661_b(ItemStack stack) { // getItemUseAction
        return EnumAction.none;
    }

    public int func_77626_a(ItemStack stack) { // getMaxItemUseDuration
        return 0;
    }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) { // onItemUse
        return false;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) { // onItemRightClick
        return stack;
    }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) { // onEaten
        return stack;
    }

    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int useLeft) { // onPlayerStoppedUsing
    }

    /** Forge: each tick while the item is in use. */
    public void onUsingItemTick(ItemStack stack, EntityPlayer player, int count) {
    }

    public void func_77663_a(ItemStack stack, World world, Entity holder, int slot, boolean held) { // onUpdate
    }

    public boolean func_77660_a(ItemStack stack, World world, int id, int x, int y, int z, EntityLiving user) { // onBlockDestroyed
        return false;
    }

    public boolean func_77644_a(ItemStack stack, EntityLiving target, EntityLiving user) { // hitEntity
        return false;
    }

    public float func_77638_a(ItemStack stack, Block block) { // getStrVsBlock
        return 1F;
    }

    /** getMovingObjectPositionFromPlayer: the block the player looks at within 5 blocks (liquids if asked). */
    protected MovingObjectPosition func_77621_a(World world, EntityPlayer player, boolean liquids) {
        double x = player.field_70165_t, y = player.field_70163_u + 1.62D - player.field_70129_M, z = player.field_70161_v;
        Vec3 from = Vec3.func_72443_a(x, y, z);
        float cosYaw = MathHelper.func_76134_b(-player.field_70177_z * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.func_76126_a(-player.field_70177_z * 0.017453292F - (float) Math.PI);
        float cosPitch = -MathHelper.func_76134_b(-player.field_70125_A * 0.017453292F);
        float sinPitch = MathHelper.func_76126_a(-player.field_70125_A * 0.017453292F);
        // The reach stays 5 for every player here, while Forge's version takes a server-side
        // player's reach from that player's interaction manager.
        double reach = 5D;
        Vec3 to = from.func_72441_c(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        return world.func_72831_a(from, to, liquids, !liquids);
    }

    /** Forge: called before the block is used; true stops the click there. */
    public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        return false;
    }

    /** Forge: false keeps the player from dropping it. */
    public boolean onDroppedByPlayer(ItemStack stack, EntityPlayer player) {
        return true;
    }

    /** Forge: true cancels the player's attack on the entity. */
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        return false;
    }

    public int getRenderPasses(int meta) {
        return func_77623_v() ? 2 : 1;
    }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List info, boolean advanced) { // addInformation
    }

    public void func_77633_a(int id, CreativeTabs tab, List list) { // getSubItems
        list.add(new ItemStack(id, 1, 0));
    }

    /**
     * The game's Item keeps Object's toString, so its conflict message shows a class name and hash
     * rather than this id-and-name form.
     */
    public String toString() {
        return getClass().getSimpleName() + "[" + field_77779_bT + " " + unlocalizedName + "]";
    }
}
