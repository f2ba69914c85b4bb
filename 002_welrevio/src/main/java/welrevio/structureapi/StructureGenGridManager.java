/*
 * Splits one dimension's horizontal plane into square cells of gridSize blocks and records at most
 * one structure per cell. For each cell it keeps a random anchor inside the cell, whether the cell
 * was built, and a protector position. Cells are created lazily from chunk coordinates and found
 * again from block coordinates, using the same floor-based rounding to their corner. Changes that
 * should persist call the shared data handler's SetPendingWrite, and WriteToNBT and ReadFromNBT
 * carry the cells through a save.
 */
package welrevio.structureapi;

import cpw.mods.fml.common.FMLLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.CompoundKey;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.ChunkCoordIntPair;

public class StructureGenGridManager {

    /**
     * Maps a CompoundKey of a cell's corner block coordinates to its GenGrid. The create and
     * lookup paths build the key with the same rounding, so they always agree on which cell holds
     * a coordinate.
     */
    private HashMap grid = new HashMap();
    /**
     * Cell edge in blocks; it is used as a divisor, so it must not be zero.
     */
    private int gridSize;

    class GenGrid {

        int x, z, width, length;
        boolean generated;
        /**
         * Anchor of the structure: random inside the cell at first, then replaced with the real
         * build position once something is built.
         */
        int structurex, structurez, structurey;
        int protectorX, protectorY, protectorZ;
        protected static final int defaultSize = 250;

        private GenGrid(int gridX, int gridZ, int w, int l) {
            x = gridX;
            z = gridZ;
            width = w;
            length = l;
            generateRandomTowerCoords();
        }

        /**
         * Uses a fresh Random rather than the world seed, so each new cell object gets its own
         * anchor, loading included. X falls in x..x+width-1, Z in z..z+length-1, and Y in 40..59.
         */
        public void generateRandomTowerCoords() {
            Random rand = new Random();
            structurex = x + rand.nextInt(width);
            structurey = 40 + rand.nextInt(20);
            structurez = z + rand.nextInt(length);
        }

        // gives a grid 250x250
        public GenGrid(int gridX, int gridZ) {
            // Cells built through this constructor take defaultSize for width and length
            // whatever gridSize the manager uses.
            this(gridX, gridZ, defaultSize, defaultSize);
        }

        /**
         * Both bounds are inclusive, so with x=0 and width=250 the values 0 through 250 all pass.
         */
        public boolean coordsAreWithin(int x, int z) {
            return x >= this.x && x <= this.x + width && z >= this.z && z <= this.z + length;
        }

        public boolean hasGenerated() {
            return generated;
        }

        public void setGenerated() {
            generated = true;
        }

        void setStructureCoordinates(int xCoord, int yCoord, int zCoord) {
            structurex = xCoord;
            structurey = yCoord;
            structurez = zCoord;
        }

        void setProtectorCoordinates(int xCoord, int yCoord, int zCoord) {
            protectorX = xCoord;
            protectorY = yCoord;
            protectorZ = zCoord;
        }

        /**
         * Only ever pulls the anchor back, so the schematic ends at the cell's far edge. For
         * example, x=0, width=250, structurex=240 and a schematic 30 wide give 270 > 250, so
         * structurex becomes 220.
         */
        public void adjustForSchematic(Schematic schematic) {
            if (structurex + schematic.getWidth() > x + width) {
                FMLLog.info("Worldgen API >> Adjusting grid X coordinate for schematic");
                structurex = x + width - schematic.getWidth();
            }
            if (structurez + schematic.getLength() > (z + length)) {
                FMLLog.info("Worldgen API >> Adjusting grid Z coordinate for schematic");
                structurez = (z + length) - schematic.getLength();
            }
        }

        public ChunkCoordIntPair getTowerChunk() {
            // The arithmetic shift floors, so block -1 maps to chunk -1 and block 17 to chunk 1.
            return new ChunkCoordIntPair(structurex >> 4, structurez >> 4);

        }
    }

    public StructureGenGridManager() {
        this(GenGrid.defaultSize);
    }

    public StructureGenGridManager(int grid_dimension) {
        gridSize = grid_dimension;
    }

    /**
     * The chunk is turned into its origin block (times 16) before rounding, so a chunk is filed in
     * the cell holding its corner block.
     */
    public GenGrid getOrCreateGridForChunk(int chunkX, int chunkZ) {
        int x = chunkX << 4;
        int z = chunkZ << 4;
        GenGrid g = findGridForCoords(x, z);
        if (g != null) {
            return g;
        } else {
            // Floor rounds toward negative infinity, so with gridSize 250 block -10 gives base
            // -250 and block 320 gives 250. Truncation would have put -10 in cell 0.
            int baseX = (int) (Math.floor((float) x / gridSize) * gridSize);
            int baseZ = (int) (Math.floor((float) z / gridSize) * gridSize);
            GenGrid newGrid = new GenGrid(baseX, baseZ, gridSize, gridSize);
            grid.put(new CompoundKey(baseX, baseZ), newGrid);
            AMCore.dataHandler.SetPendingWrite();
            FMLLog.info("Created new Grid for %d, %d (%d, %d)", baseX, baseZ, chunkX, chunkZ);
            return newGrid;
        }
    }

    /**
     * Returns null when no cell exists for that spot, and never creates one.
     */
    public GenGrid findGridForCoords(int x, int z) {
        int baseX = (int) (Math.floor((float) x / gridSize) * gridSize);
        int baseZ = (int) (Math.floor((float) z / gridSize) * gridSize);
        CompoundKey key = new CompoundKey(baseX, baseZ);
        return (GenGrid) grid.get(key);
    }

    public void WriteToNBT(NBTTagCompound nbt) {
        NBTTagCompound innerNBT = new NBTTagCompound();
        // Entries are numbered 0..n-1 in the map's iteration order, and numGrids is the count
        // ReadFromNBT loops over.
        innerNBT.func_74768_a("numGrids", grid.size());
        int i = 0;
        // HashMap isn't thread safe, so have to copy the values to avoid concurrency errors.
        GenGrid[] safeCopy = (GenGrid[]) grid.values().toArray(new GenGrid[grid.values().size()]);
        for (GenGrid genGrid : safeCopy) {
            innerNBT.func_74768_a("Grid_" + i + "_x", genGrid.x);
            innerNBT.func_74768_a("Grid_" + i + "_z", genGrid.z);
            innerNBT.func_74757_a("Grid_" + i + "_gen", genGrid.generated);
            // Only built cells store structure and protector positions; unbuilt cells keep just
            // their corner and flag.
            if (genGrid.generated) {
                innerNBT.func_74768_a("Grid_" + i + "_strx", genGrid.structurex);
                innerNBT.func_74768_a("Grid_" + i + "_stry", genGrid.structurey);
                innerNBT.func_74768_a("Grid_" + i + "_strz", genGrid.structurez);
                innerNBT.func_74768_a("Grid_" + i + "_prox", genGrid.protectorX);
                innerNBT.func_74768_a("Grid_" + i + "_proy", genGrid.protectorY);
                innerNBT.func_74768_a("Grid_" + i + "_proz", genGrid.protectorZ);
            }
            i++;
        }

        FMLLog.info("Ars Magica >> Saved %d Grids for Worldgen", grid.size());
        nbt.func_74782_a("AMStructureGenGrid", innerNBT);
    }

    public void ReadFromNBT(NBTTagCompound nbt) {
        // A missing tag leaves the current cells in place instead of clearing them.
        if (!nbt.func_74764_b("AMStructureGenGrid"))
        {
            return;
        }
        grid.clear();
        NBTTagCompound innerNBT = (NBTTagCompound) nbt.func_74781_a("AMStructureGenGrid");
        int grids = innerNBT.func_74762_e("numGrids");
        for (int i = 0; i < grids; i++) {
            int x = innerNBT.func_74762_e("Grid_" + i + "_x");
            int z = innerNBT.func_74762_e("Grid_" + i + "_z");
            boolean gen = innerNBT.func_74767_n("Grid_" + i + "_gen");
            // Rebuilt cells take the current gridSize and a new random anchor. Unbuilt cells
            // therefore lose their earlier anchor, because it was never written.
            GenGrid newGrid = new GenGrid(x, z, gridSize, gridSize);
            if (gen) {
                newGrid.setGenerated();
                int strx = innerNBT.func_74762_e("Grid_" + i + "_strx");
                int stry = innerNBT.func_74762_e("Grid_" + i + "_stry");
                int strz = innerNBT.func_74762_e("Grid_" + i + "_strz");
                newGrid.setStructureCoordinates(strx, stry, strz);
                int prox = innerNBT.func_74762_e("Grid_" + i + "_prox");
                int proy = innerNBT.func_74762_e("Grid_" + i + "_proy");
                int proz = innerNBT.func_74762_e("Grid_" + i + "_proz");
                newGrid.setProtectorCoordinates(prox, proy, proz);
            }
            grid.put(new CompoundKey(x, z), newGrid);
        }
        FMLLog.info("Ars Magica >> Loaded %d Grids for Worldgen", grid.size());
    }

    public void SetStructureGenerated(int x, int z, int structure_x, int structure_y, int structure_z, int protector_x, int protector_y, int protector_z) {
        // Does nothing if no cell has been created for (x, z).
        GenGrid grid = this.findGridForCoords(x, z);
        if (grid != null) {
            grid.setGenerated();
            grid.setStructureCoordinates(structure_x, structure_y, structure_z);
            grid.setProtectorCoordinates(protector_x, protector_y, protector_z);
            AMCore.dataHandler.SetPendingWrite();
        }
    }

    /**
     * Scans a 7 by 7 square of chunks around the position's chunk and checks each built cell once.
     * It returns the structure nearest by squared distance and skips any stored at (0,0,0), so a
     * (0,0,0) result means nothing was found.
     */
    public BlockCoord GetNearestStructure(double x, double y, double z) {
        BlockCoord closest = null;
        double distance = 0;
        BlockCoord entLoc = new BlockCoord((int) x, (int) y, (int) z);

        //compile list of structures in surrounding chunks
        int chunkX = (int) x >> 4;
        // As with chunkX, the cast comes before the shift, so the value is truncated toward zero
        // first. For example, z=-0.5 becomes 0 and lands in chunk 0, while z=-1.5 becomes -1 and
        // lands in chunk -1.
        int chunkZ = (int) z >> 4;

        // Neighbouring chunks often share a cell, so visited cells are kept here to check each one
        // once.
        ArrayList searchedGrids = new ArrayList();

        for (int i = -3; i <= 3; i++) {
            for (int k = -3; k <= 3; k++) {
                // Addition binds tighter than the shift, so this is (chunkX + i) * 16, the origin
                // block of the neighbouring chunk.
                GenGrid grid = findGridForCoords(chunkX + i << 4, chunkZ + k << 4);
                if (grid != null && !searchedGrids.contains(grid) && grid.hasGenerated()) {
                    searchedGrids.add(grid);
                    BlockCoord curStructure = new BlockCoord(grid.structurex, grid.structurey, grid.structurez);
                    if (!curStructure.isZero()) {
                        if (closest == null) {
                            closest = curStructure;
                        } else if (entLoc.distanceSqTo(curStructure) < entLoc.distanceSqTo(closest)) {
                            closest = curStructure;
                        }
                    }
                }
            }
        }
        // if no structure is found nearby, fall back to the origin
        return closest != null ? closest : new BlockCoord(0, 0, 0);
    }

}
