// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.gen.structure;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.world.World;

/** The village's first piece (the well): holds the pieces still to be placed. */
public class ComponentVillageStartPiece extends ComponentVillage {
    public int field_74928_c; // terrainType
    public ArrayList field_74931_h = new ArrayList(); // structureVillageWeightedPieceList
    public ArrayList field_74930_j = new ArrayList(); // field_74930_j (pending pieces)

    public ComponentVillageStartPiece(int type, Random rand, int x, int z, ArrayList weights, int terrainType) {
        super(null, type);
        field_74931_h = weights;
        field_74928_c = terrainType;
        field_74885_f = rand.nextInt(4);
        field_74887_e = new StructureBoundingBox(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
    }

    public boolean func_74875_a(World world, Random rand, StructureBoundingBox box) {
        return true;
    }
}
