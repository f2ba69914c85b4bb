// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.biome.BiomeGenBase;

/** Keeps block ids, metadata and tile entities in maps and entities in lists; no terrain. */
public abstract class World implements IBlockAccess {
    public boolean field_72995_K; // isRemote
    public final WorldProvider field_73011_w = new WorldProvider(); // provider
    public Random field_73012_v = new Random(); // rand
    public List field_72996_f = new ArrayList(); // loadedEntityList
    public List field_73010_i = new ArrayList(); // playerEntities
    public List field_73009_h = new ArrayList(); // loadedTileEntityList
    private final Map<Long, Integer> ids = new HashMap<Long, Integer>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private BiomeGenBase biome = BiomeGenBase.field_76772_c;
    private long totalTime;

    protected World(int dimension, boolean remote) {
        field_73011_w.field_76574_g = dimension;
        field_72995_K = remote;
    }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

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
            return true;
        }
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
        return true;
    }

    public boolean func_94575_c(int x, int y, int z, int id) { // setBlock
        return func_72832_d(x, y, z, id, 0, 3);
    }

    public boolean func_94571_i(int x, int y, int z) { // setBlockToAir
        return func_72832_d(x, y, z, 0, 0, 3);
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) { // setBlockMetadataWithNotify
        if (func_72798_a(x, y, z) == 0)
            return false;
        metas.put(key(x, y, z), meta);
        return true;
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

    public BiomeGenBase func_72807_a(int x, int z) { // getBiomeGenForCoords
        return biome;
    }

    /** Sets the one biome this world has everywhere. */
    public void setBiome(BiomeGenBase biome) {
        this.biome = biome;
    }

    public boolean func_72838_d(Entity entity) { // spawnEntityInWorld
        entity.field_70170_p = this;
        if (entity instanceof EntityPlayer)
            field_73010_i.add(entity);
        field_72996_f.add(entity);
        return true;
    }

    public void func_72900_e(Entity entity) { // removeEntity
        entity.func_70106_y();
        if (entity instanceof EntityPlayer)
            field_73010_i.remove(entity);
    }

    public EntityPlayer func_72924_a(String name) { // getPlayerEntityByName
        for (Object o : field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            if (name.equals(p.func_70023_ak()))
                return p;
        }
        return null;
    }

    public long func_72820_D() { // getTotalWorldTime
        return totalTime;
    }

    /** One world tick: entities, then tile entities. */
    public void func_72835_b() { // tick
        totalTime++;
        func_72939_s();
    }

    public void func_72939_s() { // updateEntities
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            if (!e.field_70128_L)
                e.func_70071_h_();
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
}
