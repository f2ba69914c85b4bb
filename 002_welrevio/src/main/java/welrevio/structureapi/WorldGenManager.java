/*
 * Places at most one randomly chosen schematic per grid cell of each dimension as chunks generate,
 * plus one archmage tower in dimension 0 at coordinates picked once per world. generate is the
 * per-chunk entry point. It first lets continueGeneration resume builders left unfinished, then
 * takes the chunk's cell from that dimension's StructureGenGridManager, picks a schematic and a
 * height, and starts a StructureBuilder. That builder stays in ongoingStructures while parts still
 * wait for chunks. A cell's built flag and its structure and protector positions stop a second
 * placement and feed isBlockProtectedByTowerProtector. init must run before generation, since it
 * fills the schematic pool and creates the retro-generation list.
 */
package welrevio.structureapi;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IWorldGenerator;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityBlockProtector;
import welrevio.arsmagica.entities.EntityTowerGuardian;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldGenManager implements IWorldGenerator {

    /**
     * Builders whose structure still has unfilled chunks; continueGeneration resumes each one and
     * drops it once it is complete.
     */
    private LinkedList ongoingStructures;
    private String worldName = "";
    /**
     * Dimension ID to StructureGenGridManager, filled lazily by getManagerForDimension.
     */
    private HashMap towerManagers;
    private SchematicLoader loader;
    public BiomeBlockReplacementManager blockReplacement;
    private boolean hasInitialized = false;
    private Schematic archmageTower;
    private ArrayList retroGennedChunks;


    /**
     * Static, so it is shared by all instances, yet each constructor replaces it with an empty
     * list. This is the pool generate picks from. The archmage tower is held apart in
     * archmageTower, so random picks never choose it.
     */
    private static ArrayList loadedSchematics;

    private int ArchmageTowerX;
    private int ArchmageTowerY;
    private int ArchmageTowerZ;
    /**
     * Chunk of the archmage tower, found by shifting its block coordinates right by 4.
     */
    private int archmageTowerChunkX;
    private int archmageTowerChunkZ;
    /**
     * hasGeneratedArchmageTower means coordinates were chosen; hasSpawnedArchmageTower means the
     * tower was built and its guardians placed. onWorldChanged clears both.
     */
    private boolean hasGeneratedArchmageTower;
    private boolean hasSpawnedArchmageTower;


    public WorldGenManager() {
        ongoingStructures = new LinkedList();
        loadedSchematics = new ArrayList();
        towerManagers = new HashMap();
        blockReplacement = new BiomeBlockReplacementManager();
        loader = new SchematicLoader();
    }

    /**
     * True only when retroactive generation is on in the config and the pair is not yet recorded.
     * init must have run first, since it creates the list.
     */
    public boolean shouldChunkRetroGen(ChunkCoordIntPair pair) {
        if (AMCore.config.retroactiveWorldgen()) {
            if (retroGennedChunks.contains(pair)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void setChunkRetroGenned(ChunkCoordIntPair pair) {
        retroGennedChunks.add(pair);
    }

    public static int numLoadedSchematics() {
        return loadedSchematics.size();
    }

    public void init() {
        retroGennedChunks = new ArrayList();
        // generate adds these Y offsets to the ground height it finds, so a negative offset sinks
        // the structure. The two dungeons are flagged for underground placement, which
        // correctYCoord handles.
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/Tower1.schematic").setYOffset(0));
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/Tower2.schematic").setYOffset(0));
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/TreeRuins.schematic").setYOffset(-5));
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/WaterTower.schematic").setYOffset(-5));
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/RuinTower.schematic").setYOffset(0));
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/GrammieTower.schematic").setYOffset(-8));
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/MageDungeonSmall.schematic").setUndergroundGenNeeded());
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/MageDungeonLarge.schematic").setUndergroundGenNeeded());
        loadedSchematics.add(loader.loadSchematicFromResource("worldgen/schematics/DangerMaze.schematic").setYOffset(-4));
        archmageTower = loader.loadSchematicFromResource("worldgen/schematics/ArchmageTower.schematic").setYOffset(-1);

    }

    /**
     * Opens the code source location as a zip stream and hands each entry under the schematics
     * path ending in .schematic to the loader. When the code source is null it does nothing.
     */
    private void loadAllEmbeddedSchematics() throws IOException, URISyntaxException {
        CodeSource src = AMCore.class.getProtectionDomain().getCodeSource();
        ArrayList list = new ArrayList();
        if (src != null) {
            URL jar = src.getLocation();
            ZipInputStream zip = new ZipInputStream(jar.openStream());
            ZipEntry ze = zip.getNextEntry();
            while (ze != null) {
                String entryName = ze.getName();
                if (entryName.startsWith("welrevio/arsmagica/worldgen/schematics")) {
                    if (entryName.endsWith(".schematic")) {
                        loader.loadSchematicFromResource(entryName);
                    }
                }
                ze = zip.getNextEntry();
            }

        }
    }

    public ArrayList getAllLoadedSchematics() {
        // ArrayList.clone is a shallow copy, so adding the archmage tower here leaves the shared
        // pool as it was.
        ArrayList toReturn = (ArrayList) loadedSchematics.clone();
        toReturn.add(archmageTower);
        return toReturn;
    }

    public StructureGenGridManager getManagerForDimension(int dimensionID) {
        if (towerManagers.containsKey(dimensionID))
            return (StructureGenGridManager) towerManagers.get(dimensionID);
        else {
            // Each dimension gets its own cells, sized from the configured tower grid size.
            StructureGenGridManager newManager = new StructureGenGridManager(AMCore.config.getTowerGenGridSize());
            towerManagers.put(dimensionID, newManager);
            return newManager;
        }
    }

    /**
     * @return true if there was ongoing building this chunk, false otherwise
     */
    public boolean continueGeneration(Random random, int chunkX, int chunkZ,
                                      World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
        if (!AMCore.config.doWorldGen()) {
            return false;
        }
        boolean continuedBuilding = false;
        ArrayList toRemove = new ArrayList();
        // Finished builders are gathered and removed after the loop, because removing during a
        // for-each over the list would throw ConcurrentModificationException.
        for (StructureBuilder builder : (LinkedList<StructureBuilder>) ongoingStructures) {
            if (builder.needsGeneratingInChunk(chunkX, chunkZ)) {
                // A true result means the builder is done. Otherwise it also fills each chunk it
                // still needs that already exists, and is dropped if that completes it.
                if (builder.build(world, chunkX << 4, -1, chunkZ << 4)) {
                    toRemove.add(builder);
                } else {
                    ChunkCoordIntPair[] checkChunks = builder.getChunksNeededForGen();
                    for (ChunkCoordIntPair pair : checkChunks) {
                        if (chunkProvider.func_73149_a(pair.field_77276_a, pair.field_77275_b)) {
                            builder.build(world, pair.field_77276_a << 4, -1, pair.field_77275_b << 4);
                        }
                    }
                    if (builder.hasCompletelyGenerated())
                        toRemove.add(builder);
                }
                // Either way, once the builder has a protector position, the cell holding this
                // chunk's origin records it.
                StructureGenGridManager.GenGrid grid = this.getManagerForDimension(world.field_73011_w.field_76574_g).findGridForCoords(chunkX << 4, chunkZ << 4);
                if (grid != null && builder.protectorPos != null)
                    grid.setProtectorCoordinates(builder.protectorPos.x, builder.protectorPos.y, builder.protectorPos.z);

                // Any builder touching this chunk makes generate skip placing a new structure
                // here.
                continuedBuilding = true;
            }
        }
        ongoingStructures.removeAll(toRemove);
        return continuedBuilding;
    }

    /**
     * Finds ground at the four corners, using x+width and z+length as the far ones, and returns
     * their integer average. For example, heights 64, 66, 63 and 65 give 258 / 4 = 64. If any
     * corner returns -1, so does the whole call.
     */
    private int getAverageYCoord(World world, int towerX, int towerY, int towerZ, Schematic schematic) {
        // attempt to find suitable Y coordinates for spawn. Check each corner and build off the average
        int blY, brY, tlY, trY;
        blY = correctYCoord(world, towerX, towerY, towerZ, schematic);
        brY = correctYCoord(world, towerX + schematic.getWidth(), towerY, towerZ, schematic);
        tlY = correctYCoord(world, towerX, towerY, towerZ + schematic.getLength(), schematic);
        trY = correctYCoord(world, towerX + schematic.getWidth(), towerY, towerZ + schematic.getLength(), schematic);

        if (blY == -1 || brY == -1 || tlY == -1 || trY == -1) {
            //no place to spawn at one of the corners. Abort.
            return -1;
        }

        return (blY + brY + tlY + trY) / 4;
    }

    /**
     * Surface schematics climb from tY to the first air block, which must also see the sky when
     * the provider has one, capped at the actual height; then they drop until the block below is
     * solid. Underground schematics go down until the block one above their top is solid, so they
     * end up covered. Other schematics keep tY. The result is -1 when the top would reach the
     * height limit.
     */
    private int correctYCoord(World world, int tX, int tY, int tZ, Schematic schematic) {
        // set this up to prevent spawning towers outside of hard limits
        if (schematic.needsSurfaceGen()) {
            if (!world.field_73011_w.field_76576_e) {
                //world has a sky: climb to an air block that can see the sky
                while ((world.func_72798_a(tX, tY, tZ) != 0 || !world.func_72937_j(tX, tY, tZ)) && tY < world.field_73011_w.getActualHeight()) {
                    tY++;
                }
            } else {
                //no sky: climb to the first air block regardless of enclosure
                while (world.func_72798_a(tX, tY, tZ) != 0 && tY < world.field_73011_w.getActualHeight()) {
                    tY++;
                }
            }
            while (world.func_72798_a(tX, tY - 1, tZ) == 0 && tY > 0) {
                tY--;
            }
        } else if (schematic.needsUndergroundGen()) {
            while (world.func_72798_a(tX, tY + schematic.getHeight() + 1, tZ) == 0 && tY > 0) {
                tY--;
            }
        }
        if (tY + schematic.getHeight() >= world.field_73011_w.getActualHeight()) {
            return -1;
        }

        return tY;
    }

    public void generate(Random random, int chunkX, int chunkZ, World world,
                         IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
        // Opens a profiler section that every exit below closes with func_76319_b; any new return
        // must close it too.
        world.field_72984_F.func_76320_a("AM Worldgen");
        // Coordinates are picked only on the first chunk after a world change.
        if (!this.getHasGeneratedArchmageTower()) {
            generateArchmageTowerCoordinates();
        }
        // Runs before the cell check, so unfinished structures grow into this chunk even when its
        // cell is already built.
        boolean continuedBuilding = continueGeneration(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        boolean buildingArchmageTower = false;
        StructureGenGridManager.GenGrid grid = this.getManagerForDimension(world.field_73011_w.field_76574_g).getOrCreateGridForChunk(chunkX, chunkZ);

        // once spawned (a saved flag) the tower is not built again when its chunk is retro-generated
        if (chunkX == archmageTowerChunkX && chunkZ == archmageTowerChunkZ && world.field_73011_w.field_76574_g == 0 && !this.hasSpawnedArchmageTower) //overworld only
        {
            buildingArchmageTower = true;
        }

        // The archmage tower skips this config switch and also the built-cell, missing-chunk and
        // biome checks below.
        if (!buildingArchmageTower && !AMCore.config.doWorldGen()) {
            world.field_72984_F.func_76319_b();
            return; //no generation needed
        }

        if ((continuedBuilding || grid.hasGenerated()) && !buildingArchmageTower) {
            // is already being built or is built; abort.
            world.field_72984_F.func_76319_b();
            return;
        }
        // Returns before the cell is marked, so the cell stays open for a later chunk.
        if (loadedSchematics.size() < 1) {
            world.field_72984_F.func_76319_b();
            return;
        }

        // The world generator's random picks the schematic, while the anchor comes from the cell's
        // own Random.
        Schematic schematic = buildingArchmageTower ? archmageTower : (Schematic) loadedSchematics.get(random.nextInt(loadedSchematics.size()));
        // Moves the cell's anchor permanently, even when this attempt returns early.
        grid.adjustForSchematic(schematic);
        // make sure the tower's chunk exists
        ChunkCoordIntPair chunkCoords = grid.getTowerChunk();
        // The anchor may lie in another chunk of the cell. If that chunk doesn't exist yet, this
        // returns without marking the cell, so a later chunk of the same cell can try again.
        if (!chunkCoords.equals(new ChunkCoordIntPair(chunkX, chunkZ))) {
            //if the tower lies in another chunk, check that chunk exists.
            if (!world.func_72863_F().func_73149_a(chunkCoords.field_77276_a, chunkCoords.field_77275_b) && !buildingArchmageTower) {
                world.field_72984_F.func_76319_b();
                return;
            }
        }
        // The cell is marked before the height and biome checks. A cell rejected by those checks
        // therefore stays marked, and later chunks place nothing in it.
        grid.setGenerated();

        // For the archmage tower the stored world coordinates replace the anchor, though this
        // chunk's cell is still the one marked and updated.
        int tX = buildingArchmageTower ? ArchmageTowerX : grid.structurex;
        int tZ = buildingArchmageTower ? ArchmageTowerZ : grid.structurez;
        int tY = buildingArchmageTower ? ArchmageTowerY : grid.structurey;

        tY = getAverageYCoord(world, tX, tY, tZ, schematic);

        if (tY == -1) {
            world.field_72984_F.func_76319_b();
            return;
        }

        BiomeGenBase biome = world.func_72807_a(tX, tZ);
        if (biome == BiomeGenBase.field_76771_b && !buildingArchmageTower) {
            world.field_72984_F.func_76319_b();
            return;
        }

        StructureBuilder newBuilder = new StructureBuilder(schematic, biome);
        // The offset is applied after the height search. For example, ground 64 with offset -5
        // starts the build at 59.
        tY = tY + schematic.getYOffset();
        FMLLog.info("Tower x: %d, Tower y: %d, Tower z: %d (Grid: %d, %d)", tX, tY, tZ, grid.x, grid.z);
        // build returns false when the structure spans chunks it could not fill. Chunks that
        // already exist are filled at once, and the builder is kept only if parts are still
        // unbuilt.
        if (!newBuilder.build(world, tX, tY, tZ)) {
            //keep track of the structure if it spans multiple chunks
            ChunkCoordIntPair[] checkChunks = newBuilder.getChunksNeededForGen();
            for (ChunkCoordIntPair pair : checkChunks) {
                if (chunkProvider.func_73149_a(pair.field_77276_a, pair.field_77275_b)) {
                    newBuilder.build(world, pair.field_77276_a << 4, tY, pair.field_77275_b << 4);
                }
            }

            if (!newBuilder.hasCompletelyGenerated()) {
                ongoingStructures.add(newBuilder);
            }
        }
        // Guardians are placed relative to the corner and the offset height; with tY 60 they stand
        // at heights 61 and 98. Each gets the same point as both position and spawn location. The
        // spawned flag and a pending write keep the tower from being built again.
        if (buildingArchmageTower) {
            EntityTowerGuardian lowerGuardian = new EntityTowerGuardian(world);
            lowerGuardian.func_70107_b(tX + 14, tY + 1, tZ + 13);
            lowerGuardian.SetSpawnLocation(tX + 14, tY + 1, tZ + 13);
            world.func_72838_d(lowerGuardian);

            EntityTowerGuardian upperGuardian = new EntityTowerGuardian(world);
            upperGuardian.func_70107_b(tX + 14, tY + 38, tZ + 14);
            upperGuardian.SetSpawnLocation(tX + 14, tY + 38, tZ + 14);
            world.func_72838_d(upperGuardian);

            this.setHasSpawnedArchmageTower(true);
            AMCore.dataHandler.SetPendingWrite();
        }
        // Stores the final position, Y offset included, which GetNearestStructure later reports.
        grid.setStructureCoordinates(tX, tY, tZ);
        if (newBuilder.protectorPos != null)
            grid.setProtectorCoordinates(newBuilder.protectorPos.x, newBuilder.protectorPos.y, newBuilder.protectorPos.z);
        world.field_72984_F.func_76319_b();
    }


    /**
     * The same name leaves state alone. A new name clears both archmage flags, so the next
     * generate picks new coordinates unless the flags are set again first.
     */
    public void onWorldChanged(String newWorldName) {
        if (worldName.equals(newWorldName)) {
            return;
        }
        worldName = newWorldName;
        this.setHasGeneratedArchmageTower(false);
        this.setHasSpawnedArchmageTower(false);
    }

    /**
     * True only when the cell holding this column is built, a TileEntityBlockProtector sits at the
     * stored protector position, that protector covers the block, and the block ID can be
     * reverted.
     */
    public boolean isBlockProtectedByTowerProtector(World world, int blockID, int blockX, int blockY, int blockZ) {
        StructureGenGridManager.GenGrid grid = this.getManagerForDimension(world.field_73011_w.field_76574_g).findGridForCoords(blockX, blockZ);
        if (grid != null && grid.generated) {
            TileEntity te = world.func_72796_p(grid.protectorX, grid.protectorY, grid.protectorZ);
            if (te == null || !(te instanceof TileEntityBlockProtector)) {
                return false;
            }

            TileEntityBlockProtector protector = (TileEntityBlockProtector) te;
            return protector.coordsAreProtected(blockX, blockY, blockZ) && protector.blockCanBeReverted(blockID);
        }
        return false;
    }

    public int getArchmageTowerX() {
        return ArchmageTowerX;
    }
    public int getArchmageTowerY() {
        return ArchmageTowerY;
    }
    public int getArchmageTowerZ() {
        return ArchmageTowerZ;
    }

    public void generateArchmageTowerCoordinates() {
        //generate coords
        Random rand = new Random();
        // X and Z fall in -1500..1499 and Y in 50..89. For X = -1500 the shift gives chunk -94,
        // the floor of -93.75.
        ArchmageTowerX = rand.nextInt(3000) - 1500;
        ArchmageTowerZ = rand.nextInt(3000) - 1500;
        ArchmageTowerY = 50 + rand.nextInt(40);
        archmageTowerChunkX = ArchmageTowerX >> 4;
        archmageTowerChunkZ = ArchmageTowerZ >> 4;
        this.setHasGeneratedArchmageTower(true);
        AMCore.dataHandler.SetPendingWrite();
    }

    /**
     * Neither flag changes here. If hasGeneratedArchmageTower is false, the next generate
     * overwrites these values.
     */
    public void setArchmageTowerCoordinates(int towerX, int towerY, int towerZ) {
        ArchmageTowerX = towerX;
        ArchmageTowerY = towerY;
        ArchmageTowerZ = towerZ;
        archmageTowerChunkX = ArchmageTowerX >> 4;
        archmageTowerChunkZ = ArchmageTowerZ >> 4;
    }

    public boolean getHasGeneratedArchmageTower() {
        return this.hasGeneratedArchmageTower;
    }
    public boolean getHasSpawnedArchmageTower() {
        return this.hasSpawnedArchmageTower;
    }

    public void setHasGeneratedArchmageTower(boolean generated) {
        this.hasGeneratedArchmageTower = generated;
    }

    public void setHasSpawnedArchmageTower(boolean spawned) { this.hasSpawnedArchmageTower = spawned; }
}
