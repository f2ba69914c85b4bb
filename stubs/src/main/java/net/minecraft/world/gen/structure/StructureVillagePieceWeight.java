// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.gen.structure;

public class StructureVillagePieceWeight {
    public Class field_75090_a; // villagePieceClass
    public final int field_75088_b; // villagePieceWeight
    public int field_75087_d; // villagePiecesLimit

    public StructureVillagePieceWeight(Class piece, int weight, int limit) {
        field_75090_a = piece;
        field_75088_b = weight;
        field_75087_d = limit;
    }
}
