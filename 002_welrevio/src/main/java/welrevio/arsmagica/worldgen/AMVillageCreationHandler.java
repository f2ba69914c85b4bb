/*
 * Supplies Forge's village generator with the mage house piece, at weight 4 and a limit of 1 or 2
 * from nextInt(2) + 1. Building is handed to VillageComponentMageHouse.func_74898_a, which may
 * return null.
 */
package welrevio.arsmagica.worldgen;

import cpw.mods.fml.common.registry.VillagerRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.world.gen.structure.ComponentVillageStartPiece;
import net.minecraft.world.gen.structure.StructureVillagePieceWeight;

public class AMVillageCreationHandler implements VillagerRegistry.IVillageCreationHandler {

	@Override
	public StructureVillagePieceWeight getVillagePieceWeight(Random random, int size) {
		return new StructureVillagePieceWeight(getComponentClass(), 4, random.nextInt(2) + 1);
	}

	@Override
	public Class getComponentClass() {
		return VillageComponentMageHouse.class;
	}

	@Override
	public Object buildComponent(StructureVillagePieceWeight villagePiece, ComponentVillageStartPiece startPiece, List pieces, Random random, int p1, int p2,
			int p3, int p4, int p5) {
		// p1 to p5 pass straight through as x, y, z, orientation and the last int, so a house is
		// only built for orientation 3.
		return VillageComponentMageHouse.func_74898_a(startPiece, pieces, random, p1, p2, p3, p4, p5);
	}

}
