// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.IPlantable;

public class Block {
    public static final Block[] field_71973_m = new Block[4096]; // blocksList
    public static final boolean[] field_71970_n = new boolean[4096]; // opaqueCubeLookup
    public static final int[] field_71984_q = new int[4096]; // lightValue

    /**
     * No block here calls func_71894_b, so resistance stays five times hardness: stone's explosion
     * resistance comes to 1.5 here, while the game's stone, cobblestone and stone bricks set
     * resistance 10, giving 6.
     */
    public static final Block field_71981_t = new Block(1, Material.field_76246_e).func_71848_c(1.5F).func_71864_b("stone");
    public static final Block field_71980_u = new Block(2, Material.field_76247_b).func_71848_c(0.6F).func_71864_b("grass");
    public static final Block field_71979_v = new Block(3, Material.field_76248_c).func_71848_c(0.5F).func_71864_b("dirt");
    public static final Block field_71978_w = new Block(4, Material.field_76246_e).func_71848_c(2F).func_71864_b("stonebrick"); // cobblestone
    public static final Block field_71988_x = new Block(5, Material.field_76245_d).func_71848_c(2F).func_71864_b("wood"); // planks
    public static final Block field_71987_y = new BlockSapling(6).func_71864_b("sapling");
    /**
     * Hardness -1 leaves resistance 0, so bedrock resists no explosion here, unlike the game's,
     * which is set practically blast-proof.
     */
    public static final Block field_71986_z = new Block(7, Material.field_76246_e).func_71848_c(-1F).func_71864_b("bedrock");
    public static final Block field_71942_A = new Open(8, Material.field_76244_g).func_71848_c(100F).func_71864_b("water"); // waterMoving
    public static final Block field_71943_B = new Open(9, Material.field_76244_g).func_71848_c(100F).func_71864_b("water"); // waterStill
    public static final Block field_71944_C = new Open(10, Material.field_76256_h).func_71864_b("lava"); // lavaMoving
    public static final Block field_71938_D = new Open(11, Material.field_76256_h).func_71848_c(100F).func_71864_b("lava"); // lavaStill
    /**
     * A plain Block here, so sand and gravel never fall, unlike the game's, which fall when
     * nothing supports them.
     */
    public static final Block field_71939_E = new Block(12, Material.field_76251_o).func_71848_c(0.5F).func_71864_b("sand");
    public static final Block field_71940_F = new Block(13, Material.field_76251_o).func_71848_c(0.6F).func_71864_b("gravel");
    public static final Block field_71941_G = new Block(14, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreGold");
    public static final Block field_71949_H = new Block(15, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreIron");
    public static final Block field_71950_I = new Block(16, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreCoal");
    public static final Block field_71951_J = new Block(17, Material.field_76245_d).func_71848_c(2F).func_71864_b("log"); // wood
    public static final Block field_71952_K = new Open(18, Material.field_76257_i).func_71848_c(0.2F).func_71864_b("leaves");
    public static final Block field_71945_L = new Block(19, Material.field_76252_l).func_71848_c(0.6F).func_71864_b("sponge");
    public static final Block field_71946_M = new Open(20, Material.field_76264_q).func_71848_c(0.3F).func_71864_b("glass");
    public static final Block field_71947_N = new Block(21, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreLapis");
    public static final Block field_71957_Q = new Block(24, Material.field_76246_e).func_71848_c(0.8F).func_71864_b("sandStone");
    public static final Block field_71956_V = new Block(29, Material.field_76233_E).func_71848_c(0.5F).func_71864_b("pistonStickyBase");
    public static final Block field_71955_W = new Open(30, Material.field_76252_l).func_71848_c(4F).func_71864_b("web");
    public static final Block field_71962_X = new BlockFlower(31).func_71864_b("tallgrass");
    public static final Block field_71961_Y = new BlockFlower(32).func_71864_b("deadbush");
    public static final Block field_71963_Z = new Block(33, Material.field_76233_E).func_71848_c(0.5F).func_71864_b("pistonBase");
    public static final Block field_72099_aa = new Open(34, Material.field_76233_E).func_71848_c(0.5F).func_71864_b("pistonExtension");
    /**
     * Plain Block drops and lists metadata 0 only, so wool, logs, sandstone and stone bricks lose
     * their variant here, unlike the game's, which keep it.
     */
    public static final Block field_72101_ab = new Block(35, Material.field_76253_m).func_71848_c(0.8F).func_71864_b("cloth");
    public static final Block field_72095_ac = new Open(36, Material.field_76233_E).func_71848_c(-1F).func_71864_b("pistonMoving");
    public static final Block field_72097_ad = new BlockFlower(37).func_71864_b("flower"); // plantYellow
    public static final Block field_72107_ae = new BlockFlower(38).func_71864_b("rose"); // plantRed
    public static final Block field_72109_af = new BlockMushroom(39).func_71864_b("mushroom"); // mushroomBrown
    public static final Block field_72103_ag = new BlockMushroom(40).func_71864_b("mushroom"); // mushroomRed
    public static final Block field_72105_ah = new Block(41, Material.field_76243_f).func_71848_c(3F).func_71864_b("blockGold");
    public static final Block field_72085_aj = new Block(43, Material.field_76246_e).func_71848_c(2F).func_71864_b("stoneSlab"); // stoneDoubleSlab
    public static final Block field_72079_ak = new Open(44, Material.field_76246_e).func_71848_c(2F).func_71864_b("stoneSlab"); // stoneSingleSlab
    public static final Block field_72093_an = new Block(47, Material.field_76245_d).func_71848_c(1.5F).func_71864_b("bookshelf");
    public static final Block field_72087_ao = new Block(48, Material.field_76246_e).func_71848_c(2F).func_71864_b("stoneMoss");
    /**
     * Explosion resistance comes to 10 here; the game's obsidian sets a far higher resistance.
     */
    public static final Block field_72089_ap = new Block(49, Material.field_76246_e).func_71848_c(50F).func_71864_b("obsidian");
    public static final Block field_72069_aq = new Open(50, Material.field_76265_p).func_71864_b("torch");
    public static final Block field_72067_ar = new Open(51, Material.field_76250_n) { // fire: rays and projectiles pass through it
        public boolean func_71935_l() {
            return false;
        }
    }.func_71864_b("fire");
    public static final Block field_72065_as = new Open(52, Material.field_76246_e).func_71848_c(5F).func_71864_b("mobSpawner");
    public static final Block field_72063_at = new Open(53, Material.field_76245_d).func_71848_c(2F).func_71864_b("stairsWood");
    /**
     * Only opacity is overridden: the game's chest also stops rendering as a normal block and has
     * its own render type.
     */
    public static final Block field_72077_au = new BlockContainer(54, Material.field_76245_d) { // chest
        public TileEntity func_72274_a(World world) {
            return new TileEntityChest();
        }

        public boolean func_71926_d() {
            return false;
        }
    }.func_71848_c(2.5F).func_71864_b("chest");
    /**
     * Dust here provides no power, unlike the game's, which powers neighbours at its stored level.
     */
    public static final Block field_72075_av = new Open(55, Material.field_76265_p).func_71864_b("redstoneDust");
    public static final Block field_72073_aw = new Block(56, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreDiamond");
    public static final Block field_72071_ax = new Block(57, Material.field_76243_f).func_71848_c(5F).func_71864_b("blockDiamond");
    public static final Block field_72058_az = new BlockCrops(59).func_71864_b("crops");
    public static final Block field_72050_aA = new Open(60, Material.field_76248_c).func_71848_c(0.6F).func_71864_b("farmland"); // tilledField
    public static final Block field_72051_aB = new Block(61, Material.field_76246_e).func_71848_c(3.5F).func_71864_b("furnace"); // furnaceIdle
    public static final Block field_72054_aE = new Open(64, Material.field_76245_d).func_71848_c(3F).func_71864_b("doorWood");
    public static final Block field_72057_aH = new Open(67, Material.field_76246_e).func_71848_c(2F).func_71864_b("stairsStone");
    public static final Block field_72046_aM = new Open(72, Material.field_76245_d).func_71848_c(0.5F).func_71864_b("pressurePlate"); // planks
    public static final Block field_72047_aN = new Block(73, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreRedstone");
    public static final Block field_72049_aP = new Open(75, Material.field_76265_p).func_71864_b("notGate"); // unlit redstone torch
    public static final Block field_72035_aQ = new Open(76, Material.field_76265_p) { // lit redstone torch: weak power 15 to every side but its own support
        public boolean func_71853_i() {
            return true;
        }

        // Strong power stays 0 here, but the game's lit torch also gives strong power to the block
        // above it.
        public int func_71865_a(IBlockAccess world, int x, int y, int z, int side) {
            int meta = world.func_72805_g(x, y, z);
            return meta == 5 && side == 1 || meta == 3 && side == 3 || meta == 4 && side == 2 || meta == 1 && side == 5 || meta == 2 && side == 4 ? 0 : 15;
        }
    }.func_71864_b("notGate");
    public static final Block field_72037_aS = new Open(78, Material.field_76259_v).func_71848_c(0.1F).func_71864_b("snow");
    public static final Block field_72036_aT = new Open(79, Material.field_76259_v).func_71848_c(0.5F).func_71864_b("ice");
    public static final Block field_72039_aU = new Block(80, Material.field_76259_v).func_71848_c(0.2F).func_71864_b("snow"); // blockSnow
    public static final Block field_72038_aV = new BlockCactus(81).func_71848_c(0.4F).func_71864_b("cactus");
    public static final Block field_72040_aX = new Open(83, Material.field_76254_j).func_71864_b("reeds");
    public static final Block field_72031_aZ = new Open(85, Material.field_76245_d).func_71848_c(2F).func_71864_b("fence");
    public static final Block field_72061_ba = new Block(86, Material.field_76245_d).func_71848_c(1F).func_71864_b("pumpkin");
    public static final Block field_72012_bb = new Block(87, Material.field_76246_e).func_71848_c(0.4F).func_71864_b("hellrock"); // netherrack
    public static final Block field_72013_bc = new Block(88, Material.field_76251_o).func_71848_c(0.5F).func_71864_b("hellsand"); // slowSand
    /**
     * A lit repeater here provides no power, unlike the game's, which powers the block it faces.
     */
    public static final Block field_72011_bi = new Open(94, Material.field_76265_p).func_71864_b("diode"); // lit repeater
    public static final Block field_72007_bm = new Block(98, Material.field_76246_e).func_71848_c(1.5F).func_71864_b("stonebricksmooth"); // stoneBrick
    public static final Block field_72003_bq = new Open(102, Material.field_76264_q).func_71848_c(0.3F).func_71864_b("thinGlass");
    public static final Block field_71996_bs = new BlockStem(104).func_71864_b("pumpkinStem");
    public static final Block field_71999_bt = new BlockStem(105).func_71864_b("pumpkinStem"); // melonStem
    public static final Block field_71998_bu = new Open(106, Material.field_76255_k).func_71848_c(0.2F).func_71864_b("vine");
    public static final Block field_71995_bx = new Open(109, Material.field_76246_e).func_71848_c(1.5F).func_71864_b("stairsStoneBrickSmooth");
    public static final Block field_71994_by = new Block(110, Material.field_76247_b).func_71848_c(0.6F).func_71864_b("mycel");
    public static final Block field_71991_bz = new BlockFlower(111).func_71864_b("waterlily");
    public static final Block field_72033_bA = new Block(112, Material.field_76246_e).func_71848_c(2F).func_71864_b("netherBrick");
    public static final Block field_72100_bC = new Open(114, Material.field_76246_e).func_71848_c(2F).func_71864_b("stairsNetherBrick");
    public static final Block field_72108_bG = new Open(118, Material.field_76243_f).func_71848_c(2F).func_71864_b("cauldron");
    public static final Block field_72078_bL = new Block(123, Material.field_76262_s).func_71848_c(0.3F).func_71864_b("redstoneLight"); // unlit lamp
    /**
     * No light value is set for any block here, so this lamp, torches, fire and lava give light 0,
     * unlike the game's.
     */
    public static final Block field_72080_bM = new Block(124, Material.field_76262_s).func_71848_c(0.3F).func_71864_b("redstoneLight"); // lit lamp
    public static final Block field_72092_bO = new Open(126, Material.field_76245_d).func_71848_c(2F).func_71864_b("woodSlab"); // single
    public static final Block field_72086_bP = new Open(127, Material.field_76254_j).func_71848_c(0.2F).func_71864_b("cocoa");
    public static final Block field_72088_bQ = new Open(128, Material.field_76246_e).func_71848_c(0.8F).func_71864_b("stairsSandStone");
    public static final Block field_72068_bR = new Block(129, Material.field_76246_e).func_71848_c(3F).func_71864_b("oreEmerald");
    public static final Block field_82516_cf = new Open(140, Material.field_76265_p).func_71864_b("flowerPot");
    public static final Block field_82511_ci = new Open(143, Material.field_76265_p).func_71848_c(0.5F).func_71864_b("button"); // wooden button
    public static final Block field_82512_cj = new Open(144, Material.field_76265_p).func_71848_c(1F).func_71864_b("skull");
    public static final Block field_94339_ct = new Block(155, Material.field_76246_e).func_71848_c(0.8F).func_71864_b("quartzBlock");

    static {
        for (int id = 0; id < 256; id++)
            if (field_71973_m[id] != null && Item.field_77698_e[id] == null)
                new ItemBlock(id - 256);
    }

    /** The game's blocks that are not full opaque cubes (liquids, glass, plants, torches, stairs...). */
    private static class Open extends Block {
        Open(int id, Material material) {
            super(id, material);
        }

        public boolean func_71926_d() {
            return false;
        }

        public boolean func_71886_c() {
            return false;
        }
    }

    public final int field_71990_ca; // blockID
    public final Material field_72018_cp; // blockMaterial
    protected Icon field_94336_cN; // blockIcon
    private String unlocalizedName = "";
    private CreativeTabs tab;
    private float hardness;
    private float resistance;
    private boolean tickRandomly;
    public double field_72026_ch, field_72023_ci, field_72024_cj, field_72021_ck, field_72022_cl, field_72019_cm; // block bounds

    public Block(int id, Material material) {
        if (field_71973_m[id] != null)
            throw new IllegalArgumentException("Slot " + id + " is already occupied by " + field_71973_m[id] + " when adding " + this);
        field_71990_ca = id;
        field_72018_cp = material;
        field_71973_m[id] = this;
        func_71905_a(0F, 0F, 0F, 1F, 1F, 1F);
        field_71970_n[id] = func_71926_d();
    }

    public Block func_71864_b(String name) { // setUnlocalizedName
        unlocalizedName = "tile." + name;
        return this;
    }

    public String func_71917_a() { // getUnlocalizedName
        return unlocalizedName;
    }

    public Block func_71849_a(CreativeTabs tab) { // setCreativeTab
        this.tab = tab;
        return this;
    }

    public CreativeTabs func_71882_w() { // getCreativeTabToDisplayOn
        return tab;
    }

    public Block func_71848_c(float hardness) { // setHardness
        this.hardness = hardness;
        if (resistance < hardness * 5F)
            resistance = hardness * 5F;
        return this;
    }

    public float func_71934_m(World world, int x, int y, int z) { // getBlockHardness
        return hardness;
    }

    public Block func_71894_b(float resistance) { // setResistance
        this.resistance = resistance * 3F;
        return this;
    }

    public float func_71904_a(net.minecraft.entity.Entity exploder) { // getExplosionResistance
        return resistance / 5F;
    }

    public Block func_71907_b(boolean tick) { // setTickRandomly
        tickRandomly = tick;
        return this;
    }

    public boolean func_71881_r() { // getTickRandomly
        return tickRandomly;
    }

    public void func_71905_a(float x1, float y1, float z1, float x2, float y2, float z2) { // setBlockBounds
        field_72026_ch = x1;
        field_72023_ci = y1;
        field_72024_cj = z1;
        field_72021_ck = x2;
        field_72022_cl = y2;
        field_72019_cm = z2;
    }

    public void func_71902_a(IBlockAccess world, int x, int y, int z) { // setBlockBoundsBasedOnState
    }

    public AxisAlignedBB func_71872_e(World world, int x, int y, int z) { // getCollisionBoundingBoxFromPool
        return AxisAlignedBB.func_72330_a(x + field_72026_ch, y + field_72023_ci, z + field_72024_cj, x + field_72021_ck, y + field_72022_cl, z + field_72019_cm);
    }

    public void func_94332_a(IconRegister register) { // registerIcons
        field_94336_cN = register.func_94245_a(unlocalizedName);
    }

    public Icon func_71858_a(int side, int meta) { // getIcon
        return field_94336_cN;
    }

    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) { // getBlockTexture
        return func_71858_a(side, world == null ? 0 : world.func_72805_g(x, y, z));
    }

    public boolean func_71886_c() { // renderAsNormalBlock
        return true;
    }

    public boolean func_71926_d() { // isOpaqueCube
        return true;
    }

    public boolean func_71935_l() { // isCollidable
        return true;
    }

    public int func_71857_b() { // getRenderType
        return 0;
    }

    public int func_71856_s_() { // getRenderBlockPass
        return 0;
    }

    /**
     * Every face is drawn here; the game's method skips a face hidden by an opaque neighbour.
     */
    public boolean func_71877_c(IBlockAccess world, int x, int y, int z, int side) { // shouldSideBeRendered
        return true;
    }

    public int func_71920_b(IBlockAccess world, int x, int y, int z) { // colorMultiplier
        return 0xFFFFFF;
    }

    /**
     * Fixed at full brightness here; the game's method reads the light at the position.
     */
    public float func_71870_f(IBlockAccess world, int x, int y, int z) { // getBlockBrightness
        return 1F;
    }

    public Block func_71900_a(float light) { // setLightValue
        field_71984_q[field_71990_ca] = (int) (15F * light);
        return this;
    }

    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        return field_71984_q[field_71990_ca];
    }

    public boolean func_71853_i() { // canProvidePower
        return false;
    }

    public int func_71865_a(IBlockAccess world, int x, int y, int z, int side) { // isProvidingWeakPower
        return 0;
    }

    public int func_71855_c(IBlockAccess world, int x, int y, int z, int side) { // isProvidingStrongPower
        return 0;
    }

    public void func_71869_a(World world, int x, int y, int z, net.minecraft.entity.Entity entity) { // onEntityCollidedWithBlock
    }

    public void func_71879_a(int id, CreativeTabs tab, List list) { // getSubBlocks
        list.add(new ItemStack(id, 1, 0));
    }

    public boolean func_94334_h(int id) { // isAssociatedBlockID
        return field_71990_ca == id;
    }

    /** Whether the world keeps a tile entity for this block. */
    public boolean hasTileEntity(int meta) {
        return false;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return null;
    }

    public boolean func_71930_b(World world, int x, int y, int z) { // canPlaceBlockAt
        int id = world.func_72798_a(x, y, z);
        return id == 0 || field_71973_m[id] == null || field_71973_m[id].field_72018_cp.func_76222_j();
    }

    public boolean func_71854_d(World world, int x, int y, int z) { // canBlockStay
        return true;
    }

    public void func_71861_g(World world, int x, int y, int z) { // onBlockAdded
    }

    public void func_71852_a(World world, int x, int y, int z, int id, int meta) { // breakBlock
    }

    public void func_71863_a(World world, int x, int y, int z, int neighborId) { // onNeighborBlockChange
    }

    public void func_71847_b(World world, int x, int y, int z, Random rand) { // updateTick
    }

    public void func_71860_a(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) { // onBlockPlacedBy
    }

    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) { // onBlockActivated
        return false;
    }

    /**
     * No block built from Block or Open here overrides this, so each drops itself, unlike the
     * game's stone, grass and several ores, which drop cobblestone, dirt or their items, and glass
     * and ice, which drop nothing.
     */
    public int func_71885_a(int meta, Random rand, int fortune) { // idDropped
        return field_71990_ca;
    }

    public int func_71925_a(Random rand) { // quantityDropped
        return 1;
    }

    public int quantityDropped(int meta, int fortune, Random rand) {
        return func_71925_a(rand);
    }

    public int func_71899_b(int meta) { // damageDropped
        return 0;
    }

    public int func_71922_a(World world, int x, int y, int z) { // idPicked
        return field_71990_ca;
    }

    /** What breaking the block drops (Forge). */
    public ArrayList<ItemStack> getBlockDropped(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        int count = quantityDropped(meta, fortune, world.field_73012_v);
        for (int i = 0; i < count; i++) {
            int id = func_71885_a(meta, world.field_73012_v, fortune);
            if (id > 0)
                drops.add(new ItemStack(id, 1, func_71899_b(meta)));
        }
        return drops;
    }

    public void func_71914_a(World world, int x, int y, int z, int meta, float chance, int fortune) { // dropBlockAsItemWithChance
        if (world.field_72995_K)
            return;
        for (ItemStack stack : getBlockDropped(world, x, y, z, meta, fortune))
            if (world.field_73012_v.nextFloat() <= chance)
                func_71929_a(world, x, y, z, stack);
    }

    public final void func_71897_c(World world, int x, int y, int z, int meta, int fortune) { // dropBlockAsItem
        func_71914_a(world, x, y, z, meta, 1F, fortune);
    }

    protected void func_71929_a(World world, int x, int y, int z, ItemStack stack) { // dropBlockAsItem_do
        if (world.field_72995_K)
            return;
        // The stack spawns at the exact centre with no pickup delay and no check of the tile-drop
        // game rule, unlike the game's, which offsets it randomly and delays pickup.
        EntityItem item = new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack);
        world.func_72838_d(item);
    }

    /** Forge: the player breaks the block; true if it was removed. */
    public boolean removeBlockByPlayer(World world, EntityPlayer player, int x, int y, int z) {
        return world.func_94571_i(x, y, z);
    }

    /** Forge: crops need farmland, nether wart soul sand, other plants grass, dirt or farmland. */
    public boolean canSustainPlant(World world, int x, int y, int z, ForgeDirection direction, IPlantable plant) {
        // Forge also lets cactus and reeds stand on their own kind and picks the soil by plant
        // type, so here reeds, lily pads and mushrooms fall to the grass, dirt and farmland rule.
        int plantId = plant.getPlantID(world, x, y + 1, z);
        if (plantId == field_72058_az.field_71990_ca || plantId == field_71996_bs.field_71990_ca || plantId == field_71999_bt.field_71990_ca)
            return this == field_72050_aA;
        if (plantId == 115)
            return this == field_72013_bc;
        if (plantId == field_72038_aV.field_71990_ca)
            return this == field_71939_E;
        return this == field_71980_u || this == field_71979_v || this == field_72050_aA;
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + field_71990_ca + " " + unlocalizedName + "]";
    }
}
