// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.pathfinding.PathPoint;
import net.minecraft.profiler.Profiler;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.util.Vec3Pool;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

/**
 * Keeps block ids, metadata and tile entities in maps and entities in lists; ticks them, keeps
 * time and weather in its world info. No terrain, light engine, sound or particles.
 */
public abstract class World implements IBlockAccess {
    public boolean field_72995_K; // isRemote
    public final WorldProvider field_73011_w; // provider
    public Random field_73012_v = new Random(); // rand
    public List field_72996_f = new ArrayList(); // loadedEntityList
    public List field_73010_i = new ArrayList(); // playerEntities
    public List field_73009_h = new ArrayList(); // loadedTileEntityList
    public List field_73007_j = new ArrayList(); // weatherEffects
    public final Profiler field_72984_F = new Profiler(); // theProfiler
    public int field_73008_k; // skylightSubtracted
    public int field_73016_r; // lastLightningBolt
    protected float field_73003_n, field_73004_o; // prevRainingStrength, rainingStrength
    protected float field_73018_p, field_73017_q; // prevThunderingStrength, thunderingStrength
    protected final ISaveHandler field_73019_z; // saveHandler
    protected WorldInfo field_72986_A; // worldInfo
    protected IChunkProvider field_73020_y; // chunkProvider
    private final Scoreboard field_96442_D = new Scoreboard(); // worldScoreboard
    private final Vec3Pool field_82741_K = new Vec3Pool(); // vecPool
    private final Map<Long, Integer> ids = new HashMap<Long, Integer>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private BiomeGenBase biome = BiomeGenBase.field_76772_c;

    protected World(int dimension, boolean remote) {
        this(null, new WorldInfo("world"), WorldProvider.func_76570_a(dimension), remote);
    }

    protected World(ISaveHandler saveHandler, WorldInfo info, WorldProvider provider, boolean remote) {
        field_73019_z = saveHandler;
        field_72986_A = info;
        field_73011_w = provider;
        field_72995_K = remote;
        provider.func_76558_a(this);
        field_73020_y = new ChunkProviderServer(this);
    }

    /**
     * Blocks live in maps keyed by position, with no chunks; y is masked to 12 bits, so heights
     * outside 0 to 255 are stored here, where Minecraft ignores them and reads air there.
     */
    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    // ---- blocks

    public int func_72800_K() { // getHeight
        return 256;
    }

    public int func_72798_a(int x, int y, int z) { // getBlockId
        Integer id = ids.get(key(x, y, z));
        return id == null ? 0 : id;
    }

    public int func_72805_g(int x, int y, int z) { // getBlockMetadata
        Integer meta = metas.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public boolean func_72799_c(int x, int y, int z) { // isAirBlock
        return func_72798_a(x, y, z) == 0;
    }

    public boolean func_72809_s(int x, int y, int z) { // isBlockNormalCube
        Block b = Block.field_71973_m[func_72798_a(x, y, z)];
        return b != null && b.field_72018_cp.func_76220_a() && b.func_71886_c();
    }

    /** setBlock: the old block is told it breaks, the new one gets its tile entity and onBlockAdded. */
    public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags) {
        int oldId = func_72798_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (oldId != 0 && Block.field_71973_m[oldId] != null && oldId != id)
            Block.field_71973_m[oldId].func_71852_a(this, x, y, z, oldId, oldMeta);
        if (id == 0) {
            ids.remove(key(x, y, z));
            metas.remove(key(x, y, z));
            func_72932_q(x, y, z);
        } else {
            ids.put(key(x, y, z), id);
            metas.put(key(x, y, z), meta);
            Block block = Block.field_71973_m[id];
            if (oldId != id && block != null) {
                if (block.hasTileEntity(meta) && !field_72995_K) {
                    TileEntity te = block.createTileEntity(this, meta);
                    if (te != null)
                        func_72837_a(x, y, z, te);
                }
                block.func_71861_g(this, x, y, z);
            }
        }
        if ((flags & 1) != 0)
            func_72898_h(x, y, z, id == 0 ? oldId : id);
        // Always true here; Minecraft returns false when the position is out of range or nothing
        // changed, and also updates light and sends the change to clients.
        return true;
    }

    public boolean func_94575_c(int x, int y, int z, int id) { // setBlock
        return func_72832_d(x, y, z, id, 0, 3);
    }

    public boolean func_94571_i(int x, int y, int z) { // setBlockToAir
        return func_72832_d(x, y, z, 0, 0, 3);
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) { // setBlockMetadataWithNotify
        int id = func_72798_a(x, y, z);
        if (id == 0)
            return false;
        metas.put(key(x, y, z), meta);
        if ((flags & 1) != 0)
            func_72898_h(x, y, z, id);
        return true;
    }

    /** notifyBlocksOfNeighborChange: the six neighbours are told. */
    public void func_72898_h(int x, int y, int z, int id) {
        for (int[] o : SIDES) {
            Block b = Block.field_71973_m[func_72798_a(x + o[0], y + o[1], z + o[2])];
            if (b != null)
                b.func_71863_a(this, x + o[0], y + o[1], z + o[2], id);
        }
    }

    /** addBlockEvent: delivered at once to the block's tile entity. */
    public void func_72965_b(int x, int y, int z, int blockId, int eventId, int param) {
        // Minecraft queues block events until the end of the tick and hands each to the block, not
        // straight to its tile entity as this stub does.
        TileEntity te = func_72796_p(x, y, z);
        if (func_72798_a(x, y, z) == blockId && te != null)
            te.func_70315_b(eventId, param);
    }

    private static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

    /** getBlockPowerInput: the strongest strong power a neighbour gives this block. */
    public int func_94577_B(int x, int y, int z) {
        int power = 0;
        for (int side = 0; side < 6; side++) {
            int[] o = SIDES[side];
            Block b = Block.field_71973_m[func_72798_a(x + o[0], y + o[1], z + o[2])];
            if (b != null)
                power = Math.max(power, b.func_71855_c(this, x + o[0], y + o[1], z + o[2], side));
        }
        return power;
    }

    /** getIndirectPowerLevelTo: a solid block passes on its strong input, others give their weak power. */
    public int func_72878_l(int x, int y, int z, int side) {
        if (func_72809_s(x, y, z))
            return func_94577_B(x, y, z);
        Block b = Block.field_71973_m[func_72798_a(x, y, z)];
        return b == null ? 0 : b.func_71865_a(this, x, y, z, side);
    }

    public boolean func_72864_z(int x, int y, int z) { // isBlockIndirectlyGettingPowered
        for (int side = 0; side < 6; side++)
            if (func_72878_l(x + SIDES[side][0], y + SIDES[side][1], z + SIDES[side][2], side) > 0)
                return true;
        return false;
    }

    /** getTopSolidOrLiquidBlock: the height above the highest solid or liquid block (-1 if none). */
    public int func_72825_h(int x, int z) {
        for (int y = func_72800_K() - 1; y >= 0; y--) {
            Block b = Block.field_71973_m[func_72798_a(x, y, z)];
            if (b != null && (b.field_72018_cp.func_76220_a() || b.field_72018_cp.func_76224_d()) && b.field_72018_cp != net.minecraft.block.material.Material.field_76257_i)
                return y + 1;
        }
        return -1;
    }

    public TileEntity func_72796_p(int x, int y, int z) { // getBlockTileEntity
        TileEntity te = tiles.get(key(x, y, z));
        return te == null || te.func_70320_p() ? null : te;
    }

    public void func_72837_a(int x, int y, int z, TileEntity te) { // setBlockTileEntity
        if (te == null)
            return;
        func_72932_q(x, y, z);
        te.func_70308_a(this);
        te.field_70329_l = x;
        te.field_70330_m = y;
        te.field_70327_n = z;
        te.func_70312_q();
        tiles.put(key(x, y, z), te);
        field_73009_h.add(te);
    }

    public void func_72932_q(int x, int y, int z) { // removeBlockTileEntity
        TileEntity te = tiles.remove(key(x, y, z));
        if (te != null) {
            te.func_70313_j();
            field_73009_h.remove(te);
        }
    }

    /**
     * One biome covers the whole world here; in Minecraft the biome depends on the column and is
     * read from the chunk or the world's generator.
     */
    public BiomeGenBase func_72807_a(int x, int z) { // getBiomeGenForCoords
        return biome;
    }

    /** Sets the one biome this world has everywhere. */
    public void setBiome(BiomeGenBase biome) {
        this.biome = biome;
    }

    // ---- light and sky (no light engine: the sky gives its light where it is seen)

    public boolean func_72937_j(int x, int y, int z) { // canBlockSeeTheSky
        // Any non-air block above shades the sky here, glass included; Minecraft goes by the chunk
        // height map, which only counts blocks that stop light.
        for (int yy = y + 1; yy < func_72800_K(); yy++)
            if (func_72798_a(x, yy, z) != 0)
                return false;
        return true;
    }

    /**
     * No stored light: block light is always 0 and sky light is 15 or 0, where Minecraft keeps
     * both for each block and lets them spread and fade.
     */
    public int func_72972_b(EnumSkyBlock type, int x, int y, int z) { // getSavedLightValue
        return type == EnumSkyBlock.Sky && func_72937_j(x, y, z) ? 15 : 0;
    }

    public int func_72957_l(int x, int y, int z) { // getBlockLightValue
        return Math.max(func_72972_b(EnumSkyBlock.Sky, x, y, z) - field_73008_k, 0);
    }

    public float func_72801_o(int x, int y, int z) { // getLightBrightness
        return func_72957_l(x, y, z) / 15.0F;
    }

    public int func_72802_i(int x, int y, int z, int minBlockLight) { // getLightBrightnessForSkyBlocks
        return func_72972_b(EnumSkyBlock.Sky, x, y, z) << 20 | minBlockLight << 4;
    }

    // ---- time and weather

    public WorldInfo func_72912_H() { // getWorldInfo
        return field_72986_A;
    }

    public long func_72905_C() { // getSeed
        return field_72986_A.func_76063_b();
    }

    public ISaveHandler func_72860_G() { // getSaveHandler
        return field_73019_z;
    }

    /**
     * Does nothing here; Minecraft asks the save handler to check the session lock and throws when
     * another process holds the world.
     */
    public void func_72906_B() { // checkSessionLock
    }

    public IChunkProvider func_72863_F() { // getChunkProvider
        return field_73020_y;
    }

    public Scoreboard func_96441_U() { // getScoreboard
        return field_96442_D;
    }

    public Vec3Pool func_82732_R() { // getWorldVec3Pool
        return field_82741_K;
    }

    public long func_72820_D() { // getWorldTime
        return field_72986_A.func_76073_f();
    }

    public void func_72877_b(long time) { // setWorldTime
        field_72986_A.func_76068_b(time);
    }

    public ChunkCoordinates func_72861_E() { // getSpawnPoint
        return new ChunkCoordinates(field_72986_A.func_76079_c(), field_72986_A.func_76075_d(), field_72986_A.func_76074_e());
    }

    public float func_72826_c(float partialTicks) { // getCelestialAngle
        int t = (int) (func_72820_D() % 24000L);
        float f = (t + partialTicks) / 24000.0F - 0.25F;
        if (f < 0.0F)
            f++;
        if (f > 1.0F)
            f--;
        float g = f;
        f = 1.0F - (float) ((Math.cos(f * Math.PI) + 1.0D) / 2.0D);
        return g + (f - g) / 3.0F;
    }

    public int func_72967_a(float partialTicks) { // calculateSkylightSubtracted
        float f = 1.0F - (MathHelper.func_76134_b(func_72826_c(partialTicks) * (float) Math.PI * 2.0F) * 2.0F + 0.5F);
        f = 1.0F - Math.max(0.0F, Math.min(1.0F, f));
        f *= 1.0F - func_72867_j(partialTicks) * 5.0F / 16.0F;
        f *= 1.0F - func_72819_i(partialTicks) * 5.0F / 16.0F;
        return (int) ((1.0F - f) * 11.0F);
    }

    public boolean func_72935_r() { // isDaytime
        return field_73008_k < 4;
    }

    public int func_72853_d() { // getMoonPhase
        return (int) (func_72820_D() / 24000L % 8L + 8L) % 8;
    }

    public float func_72867_j(float partialTicks) { // getRainStrength
        return field_73003_n + (field_73004_o - field_73003_n) * partialTicks;
    }

    public float func_72819_i(float partialTicks) { // getWeightedThunderStrength
        return (field_73018_p + (field_73017_q - field_73018_p) * partialTicks) * func_72867_j(partialTicks);
    }

    public boolean func_72896_J() { // isRaining
        return func_72867_j(1.0F) > 0.2D;
    }

    public boolean func_72911_I() { // isThundering
        return func_72819_i(1.0F) > 0.9D;
    }

    public boolean func_72951_B(int x, int y, int z) { // canLightningStrikeAt
        return func_72896_J() && func_72937_j(x, y, z);
    }

    /** updateWeather: rain and thunder strengths move a step toward the world info's flags. */
    protected void func_72979_l() {
        // Only the strengths move; unlike Minecraft, no rain or thunder timers count down, so the
        // world info's weather flags never change here.
        field_73018_p = field_73017_q;
        field_73017_q = Math.max(0.0F, Math.min(1.0F, field_73017_q + (field_72986_A.func_76061_m() ? 0.01F : -0.01F)));
        field_73003_n = field_73004_o;
        field_73004_o = Math.max(0.0F, Math.min(1.0F, field_73004_o + (field_72986_A.func_76059_o() ? 0.01F : -0.01F)));
    }

    // ---- entities

    public boolean func_72838_d(Entity entity) { // spawnEntityInWorld
        // Always adds and returns true; Minecraft returns false for an entity whose chunk is not
        // loaded, unless it is a player.
        entity.field_70170_p = this;
        if (entity instanceof EntityPlayer)
            field_73010_i.add(entity);
        field_72996_f.add(entity);
        return true;
    }

    public boolean func_72942_c(Entity bolt) { // addWeatherEffect
        bolt.field_70170_p = this;
        field_73007_j.add(bolt);
        return true;
    }

    public void func_72900_e(Entity entity) { // removeEntity
        if (entity.field_70153_n != null)
            entity.field_70153_n.func_70078_a(null);
        if (entity.field_70154_o != null)
            entity.func_70078_a(null);
        entity.func_70106_y();
        if (entity instanceof EntityPlayer)
            field_73010_i.remove(entity);
    }

    public Entity func_73045_a(int id) { // getEntityByID
        for (Object o : field_72996_f)
            if (((Entity) o).field_70157_k == id)
                return (Entity) o;
        return null;
    }

    public List func_72872_a(Class cls, AxisAlignedBB box) { // getEntitiesWithinAABB
        ArrayList list = new ArrayList();
        for (Object o : field_72996_f)
            if (cls.isInstance(o) && ((Entity) o).field_70121_D.func_72326_a(box))
                list.add(o);
        return list;
    }

    public List func_72839_b(Entity except, AxisAlignedBB box) { // getEntitiesWithinAABBExcludingEntity
        List list = func_72872_a(Entity.class, box);
        list.remove(except);
        return list;
    }

    public Entity func_72857_a(Class cls, AxisAlignedBB box, Entity from) { // findNearestEntityWithinAABB
        Entity best = null;
        double bestD = Double.MAX_VALUE;
        for (Object o : func_72872_a(cls, box)) {
            Entity e = (Entity) o;
            double d = from.func_70068_e(e);
            if (e != from && d <= bestD) {
                best = e;
                bestD = d;
            }
        }
        return best;
    }

    public EntityPlayer func_72977_a(double x, double y, double z, double distance) { // getClosestPlayer
        EntityPlayer best = null;
        double bestD = -1.0D;
        for (Object o : field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            double d = p.func_70092_e(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (bestD == -1.0D || d < bestD)) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    public EntityPlayer func_72890_a(Entity e, double distance) { // getClosestPlayerToEntity
        return func_72977_a(e.field_70165_t, e.field_70163_u, e.field_70161_v, distance);
    }

    /** getClosestVulnerablePlayerToEntity: the nearest player in range that can be hurt. */
    public EntityPlayer func_72856_b(Entity e, double distance) {
        EntityPlayer best = null;
        double bestD = -1.0D;
        for (Object o : field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            double d = p.func_70068_e(e);
            if (!p.field_71075_bZ.field_75102_a && p.func_70089_S() && (distance < 0.0D || d < distance * distance) && (bestD == -1.0D || d < bestD)) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    public EntityPlayer func_72924_a(String name) { // getPlayerEntityByName
        for (Object o : field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            if (name.equals(p.func_70023_ak()))
                return p;
        }
        return null;
    }

    /** getPathEntityToEntity: no path finding; the path is the target's place. */
    public PathEntity func_72865_a(Entity from, Entity to, float range, boolean doors, boolean blocked, boolean water, boolean swim) {
        // No path is searched: the target is reached in one point whatever lies between, while
        // Minecraft walks the blocks within range and returns null when no path is found.
        return new PathEntity(new PathPoint[] { new PathPoint(MathHelper.func_76128_c(to.field_70165_t), MathHelper.func_76128_c(to.field_70121_D.field_72338_b), MathHelper.func_76128_c(to.field_70161_v)) });
    }

    public PathEntity func_72844_a(Entity from, int x, int y, int z, float range, boolean doors, boolean blocked, boolean water, boolean swim) { // getEntityPathToXYZ
        return new PathEntity(new PathPoint[] { new PathPoint(x, y, z) });
    }

    public Explosion func_72885_a(Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) { // newExplosion
        Explosion e = new Explosion(this, exploder, x, y, z, size);
        e.field_77286_a = flaming;
        e.field_82755_b = smoking;
        e.func_77278_a();
        e.func_77279_a(true);
        return e;
    }

    public Explosion func_72876_a(Entity exploder, double x, double y, double z, float size, boolean smoking) { // createExplosion
        return func_72885_a(exploder, x, y, z, size, false, smoking);
    }

    // ---- sound and particles: not played here

    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) { // playSoundEffect
    }

    /**
     * Sounds and particles are dropped here; Minecraft passes them to the world's listeners, which
     * play or show them.
     */
    public void func_72956_a(Entity e, String sound, float volume, float pitch) { // playSoundAtEntity
    }

    public void func_72869_a(String name, double x, double y, double z, double vx, double vy, double vz) { // spawnParticle
    }

    // ---- ray traces

    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) { // rayTraceBlocks
        return func_72831_a(from, to, false, false);
    }

    public MovingObjectPosition func_72901_a(Vec3 from, Vec3 to, boolean liquids) { // rayTraceBlocks_do
        return func_72831_a(from, to, liquids, false);
    }

    /** rayTraceBlocks_do_do: the first block (liquids only if asked) the segment meets, as full cubes. */
    public MovingObjectPosition func_72831_a(Vec3 from, Vec3 to, boolean liquids, boolean ignoreNoBox) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = Math.max(1, (int) Math.ceil(len / 0.05D));
        int lx = Integer.MIN_VALUE, ly = 0, lz = 0;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            int x = MathHelper.func_76128_c(from.field_72450_a + dx * t), y = MathHelper.func_76128_c(from.field_72448_b + dy * t), z = MathHelper.func_76128_c(from.field_72449_c + dz * t);
            if (x == lx && y == ly && z == lz)
                continue;
            lx = x;
            ly = y;
            lz = z;
            Block b = Block.field_71973_m[func_72798_a(x, y, z)];
            if (b == null || b.field_72018_cp.func_76224_d() && !liquids || !b.field_72018_cp.func_76224_d() && !b.func_71935_l()) // canCollideCheck
                continue;
            if (!b.field_72018_cp.func_76224_d() && b.func_71872_e(this, x, y, z) == null && ignoreNoBox)
                continue;
            // Every block is hit as a full cube here, where Minecraft uses the block's own bounds,
            // so slabs, torches and the like are hit where Minecraft would miss them.
            MovingObjectPosition hit = AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1).func_72327_a(from, to);
            if (hit == null)
                hit = new MovingObjectPosition(x, y, z, 0, from);
            hit.field_72311_b = x;
            hit.field_72312_c = y;
            hit.field_72309_d = z;
            return hit;
        }
        return null;
    }

    // ---- ticking

    /** One world tick: time, weather, sky light, then entities and tile entities. */
    public void func_72835_b() { // tick
        // No mob spawning, random block ticks or scheduled block updates happen here, unlike
        // Minecraft's server tick.
        field_72986_A.func_82572_b(field_72986_A.func_82573_f() + 1L);
        field_72986_A.func_76068_b(field_72986_A.func_76073_f() + 1L);
        func_72979_l();
        field_73008_k = func_72967_a(1.0F);
        if (field_73016_r > 0)
            field_73016_r--;
        func_72939_s();
    }

    public void func_72939_s() { // updateEntities
        for (Object o : new ArrayList(field_73007_j)) {
            Entity e = (Entity) o;
            e.func_70071_h_();
            if (e.field_70128_L)
                field_73007_j.remove(e);
        }
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            if (!e.field_70128_L)
                func_72866_a(e, true);
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                field_73010_i.remove(e);
            }
        }
        for (Object o : new ArrayList(field_73009_h)) {
            TileEntity te = (TileEntity) o;
            if (!te.func_70320_p())
                te.func_70316_g();
        }
    }

    /** updateEntityWithOptionalForce: the entity remembers where it was and ticks. */
    public void func_72866_a(Entity e, boolean force) {
        e.field_70142_S = e.field_70165_t;
        e.field_70137_T = e.field_70163_u;
        e.field_70136_U = e.field_70161_v;
        e.field_70126_B = e.field_70177_z;
        e.field_70127_C = e.field_70125_A;
        // A riding entity is ticked through its own update here; Minecraft calls the ridden update
        // instead and also moves the entity between chunks.
        e.func_70071_h_();
    }
}
