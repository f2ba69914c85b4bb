/*
 * Builds one fixed structure into the world on a 15-by-15 footprint, after testing the ground
 * under its four corners. The generation method func_76484_a calls LocationIsValidSpawn for the
 * corners at offsets 0 and 14 on x and z, and LocationIsValidSpawn compares the ids it reads
 * against the array from GetValidSpawnBlocks. If any corner fails, nothing is written and false is
 * returned. Otherwise a long, fixed run of writes covers offsets x 0 to 14, y 1 to 9 and z 0 to
 * 14, going column by column in x, then by height, then along z, and true is returned. A short
 * final pass fills a few cells the main run leaves unset, and the tile entity at (x+8, y+2, z+5)
 * is fetched and flagged with SetRenderAsRight right after its cell is written.
 */
package welrevio.arsmagica.worldgen;

import java.util.Random;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * A WorldGenerator with no fields, so every call works only from its arguments and the world. The
 * same layout is written at the same offsets on each successful call, with no rotation or
 * variation.
 */
public class MageVillageHouse extends WorldGenerator
{
	/**
	 * Supplies the ids that LocationIsValidSpawn accepts as ground. It is protected, so a subclass
	 * can return a different array. LocationIsValidSpawn only ever reads the array, and a new one
	 * is built on each call.
	 */
	protected int[] GetValidSpawnBlocks()
	{
		// A one-element array: the id value (field_71990_ca) of Block.field_71980_u. With one
		// element, LocationIsValidSpawn's loop decides its answer on the first pass. An empty
		// array would make that loop skip entirely and reject every location.
		return new int[]{Block.field_71980_u.field_71990_ca};
	}
	
	/**
	 * Tests one column of the world at (x, z), starting from height y. It first climbs to the
	 * first cell whose id is 0, refuses the column if that takes more than three steps, then
	 * judges the last non-zero cell below that point. That cell counts if it holds an id from
	 * GetValidSpawnBlocks, or if it holds Block.field_72037_aS sitting directly on such an id.
	 * Because x, y and z are passed by value, raising y here never moves the caller's base height.
	 */
	public boolean LocationIsValidSpawn(World world, int x, int y, int z)
	{
		// Counts how many cells, starting at y itself, have a non-zero id before the first 0. It
		// stays 0 when the starting cell already reads 0.
		int distanceToAir = 0;
		int checkID = world.func_72798_a(x, y, z);
		// Climbs one cell per pass until func_72798_a returns 0 for the cell at y + distanceToAir.
		// Example: ids non-zero at 70 and 71 and 0 at 72, starting from y = 70. The loop reads 70,
		// 71 and 72 and leaves distanceToAir at 2. The only stop condition is reading a 0, so the
		// climb length depends entirely on the world's contents.
		while(checkID != 0)
		{
			distanceToAir++;
			checkID = world.func_72798_a(x, y + distanceToAir, z);
		}
		// Four or more stacked non-zero cells from y upward reject the column at once, before any
		// of the checks below run. For example, non-zero at 70 through 73 gives distanceToAir 4,
		// so the method returns false.
		if(distanceToAir > 3)
		{
			return false;
		}
		// Moves y to the highest non-zero cell under the first 0. In the example above, y becomes
		// 70 + (2 - 1) = 71. When the start cell is already 0, distanceToAir is 0 and y drops to y
		// - 1, so the cell just below the start is judged instead.
		y += (distanceToAir - 1);
		int blockID = world.func_72798_a(x, y, z);
		// These three reads are the cell being judged, the one directly above it and the one
		// directly below. All three use the adjusted y, so after the climb above, the cell above
		// is the one at which the climb stopped.
		int blockIDAbove = world.func_72798_a(x, y + 1, z);
		int blockIDBelow = world.func_72798_a(x, y - 1, z);
		// Walks the accepted ids in array order. Each branch inside returns, except the case where
		// neither id test matches, which moves on to the next entry.
		for (int validBlock : GetValidSpawnBlocks())
		{
			// Rejects the column whenever the cell above the judged one holds a non-zero id. This
			// runs inside the loop, so it is only reached when the array has at least one entry.
			if(blockIDAbove != 0)
			{
				return false;
			}
			// First accepted case: the judged cell itself holds the valid id. The second case (the
			// else-if) accepts a judged cell holding Block.field_72037_aS only when the cell below
			// it holds the valid id. For example, a field_72037_aS cell at 71 over a field_71980_u
			// cell at 70 returns true.
			if(blockID == validBlock)
			{
				return true;
			}
			else if(blockID == Block.field_72037_aS.field_71990_ca && blockIDBelow == validBlock)
			{
				return true;
			}
		}
		// Reached when no entry in the array matched either case, or when the array is empty.
		return false;
	}

	/**
	 * Entry point of the generator: spawnX, spawnY and spawnZ are the low corner of the footprint,
	 * and the Random argument is not read anywhere in the body. The method returns false only from
	 * the corner test. Every path past that test performs all the writes below in a fixed order
	 * and returns true.
	 */
	@Override
	public boolean func_76484_a(World world, Random rand, int spawnX, int spawnY, int spawnZ)
	{
		// Tests only the four footprint corners, (0,0), (14,0), (14,14) and (0,14) in x and z,
		// each starting at spawnY. Cells between the corners are never examined. Each call's
		// raised y stays inside that call, so the writes below still use spawnY as their base even
		// when a corner's ground was found up to three cells higher.
		if(!(LocationIsValidSpawn(world, spawnX, spawnY, spawnZ) && 
				LocationIsValidSpawn(world, spawnX + 14, spawnY, spawnZ) &&
				LocationIsValidSpawn(world, spawnX + 14, spawnY, spawnZ + 14) &&
				LocationIsValidSpawn(world, spawnX, spawnY, spawnZ + 14)
		))
		{
			// Returning here, before any write, means a rejected location leaves the world
			// untouched. Any new pre-check that can fail must also come before the first write to
			// keep that property.
			return false;
		}
		//Start gen
        world.func_72832_d(spawnX + 0, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        // Two setters are used throughout. func_94575_c takes a position and an id. func_72832_d
        // takes two more ints: a per-cell value (1, 2, 3, 4, 8 or 9 in this method) and 2, which
        // every call here passes last. Rows of Block.field_72063_at use the value 2 on the low-z
        // side, 3 on the high-z side and 1 on rows that step down as x grows. Here the x+0 column
        // is a single row of Block.field_72063_at at y+4 from z0 to z14, with only z0 given the
        // value 2.
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 1, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 2, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 3, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 4, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 5, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 6, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 7, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 8, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 9, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 10, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 12, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 13, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 0, spawnY + 4, spawnZ + 14, Block.field_72063_at.field_71990_ca);
        // Each x column from x+1 through x+4 begins with a full run of Block.field_71978_w at y+1
        // from z1 to z13. From x+5 on the run stops at z10, and from x+10 on it covers only z6 to
        // z10, tracing the footprint's L shape on that layer.
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 11, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 12, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 1, spawnZ + 13, Block.field_71978_w.field_71990_ca);
        // The x+1 column forms the low-x outer face. Its ends at z1 and z13 use
        // Block.field_71951_J from y+2 to y+4, and the cells between use Block.field_71988_x.
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 1, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 3, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 4, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 5, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 7, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 8, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 9, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 11, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 12, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 2, spawnZ + 13, Block.field_71951_J.field_71990_ca);
        // At y+3 this face swaps in two pairs of Block.field_71946_M at z4–z5 and z8–z9. The rest
        // of the run keeps Block.field_71988_x and the J ends.
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 1, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 3, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 4, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 5, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 7, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 8, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 9, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 11, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 12, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 3, spawnZ + 13, Block.field_71951_J.field_71990_ca);
        // y+4 on x+1 spans z0 to z14. Both ends get Block.field_72063_at from func_72832_d, with
        // the value 2 at z0 and 3 at z14, wrapped around the J and x cells of the face.
        world.func_72832_d(spawnX + 1, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 1, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 3, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 4, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 5, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 7, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 8, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 9, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 11, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 12, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 4, spawnZ + 13, Block.field_71951_J.field_71990_ca);
        world.func_72832_d(spawnX + 1, spawnY + 4, spawnZ + 14, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+5 on x+1 pulls one cell in from each side: z1 with value 2, z13 with value 3, and
        // plain Block.field_72063_at in between. Each later column repeats this inward step as
        // height rises.
        world.func_72832_d(spawnX + 1, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 2, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 3, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 4, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 5, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 6, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 7, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 8, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 9, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 11, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 1, spawnY + 5, spawnZ + 12, Block.field_72063_at.field_71990_ca);
        world.func_72832_d(spawnX + 1, spawnY + 5, spawnZ + 13, Block.field_72063_at.field_71990_ca, 3, 2);
        // The x+2 column repeats the y+1 run from z1 to z13. Its upper layers mix single cells of
        // several ids with cells written as id 0, which is the same value LocationIsValidSpawn
        // treats as its stopping point.
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 11, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 12, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 1, spawnZ + 13, Block.field_71978_w.field_71990_ca);
        // At y+2 this column places a varied row: Block.field_82516_cf with value 4 at z2 and with
        // value 1 at z7, field_72063_at with values 3 and 2 at z4 and z6, field_72031_aZ at z5 and
        // field_72077_au with value 2 at z12. Cells z3, z8, z9 and z11 are written as 0.
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 2, spawnY + 2, spawnZ + 2, Block.field_82516_cf.field_71990_ca, 4, 2);
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 3, 0);
        world.func_72832_d(spawnX + 2, spawnY + 2, spawnZ + 4, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 5, Block.field_72031_aZ.field_71990_ca);
        world.func_72832_d(spawnX + 2, spawnY + 2, spawnZ + 6, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_72832_d(spawnX + 2, spawnY + 2, spawnZ + 7, Block.field_82516_cf.field_71990_ca, 1, 2);
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 9, 0);
        // z10 is skipped at y+2 here: the run jumps from z9 to z11. That cell is written only in
        // the final pass, with Block.field_72054_aE.
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 11, 0);
        world.func_72832_d(spawnX + 2, spawnY + 2, spawnZ + 12, Block.field_72077_au.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 2, spawnY + 2, spawnZ + 13, Block.field_71988_x.field_71990_ca);
        // y+3 on x+2 skips two cells, z5 and z10, which the final pass fills (z5 with
        // Block.field_72046_aM). The other inner cells are written as 0, so whatever the terrain
        // held there is replaced rather than kept.
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 1, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 11, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 12, 0);
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 13, Block.field_71988_x.field_71990_ca);
        // y+4 on x+2 closes the x+1 face's pattern on this column: Block.field_72063_at at z0 and
        // z14 with values 2 and 3, Block.field_71988_x at z1, z10 and z13, and 0 elsewhere. The
        // cell at z10 divides the inner span at this height.
        world.func_72832_d(spawnX + 2, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 11, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 12, 0);
        world.func_94575_c(spawnX + 2, spawnY + 4, spawnZ + 13, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 2, spawnY + 4, spawnZ + 14, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+5 puts Block.field_72092_bO at z10, above the x cell at y+4. Block.field_72063_at sits
        // at z1 and z13, one step inward from y+4.
        world.func_72832_d(spawnX + 2, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 10, Block.field_72092_bO.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 11, 0);
        world.func_94575_c(spawnX + 2, spawnY + 5, spawnZ + 12, 0);
        world.func_72832_d(spawnX + 2, spawnY + 5, spawnZ + 13, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+6 on x+2 is a full Block.field_72063_at run from z2 to z12. Only the ends carry values
        // 2 and 3, continuing the one-cell inward step per layer.
        world.func_72832_d(spawnX + 2, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 3, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 4, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 5, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 6, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 7, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 8, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 10, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 2, spawnY + 6, spawnZ + 11, Block.field_72063_at.field_71990_ca);
        world.func_72832_d(spawnX + 2, spawnY + 6, spawnZ + 12, Block.field_72063_at.field_71990_ca, 3, 2);
        // The x+3 column mirrors x+2 in its lower layers. It has the same y+1 run, id-0 cells and
        // field_72077_au value-2 cell at z12 on y+2, and z10 is again skipped at y+2 and y+3.
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 11, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 12, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 1, spawnZ + 13, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        // Writing 0 over every inner cell is what empties the interior. LocationIsValidSpawn only
        // checked the corners, so any ground or objects inside the footprint are overwritten here.
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 9, 0);
        // The skipped z10 cells on x+3 at y+2 and y+3 are written last, with values 1 and 8.
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 11, 0);
        world.func_72832_d(spawnX + 3, spawnY + 2, spawnZ + 12, Block.field_72077_au.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 3, spawnY + 2, spawnZ + 13, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 1, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 11, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 12, 0);
        world.func_94575_c(spawnX + 3, spawnY + 3, spawnZ + 13, Block.field_71988_x.field_71990_ca);
        // y+4 on x+3 has the same pattern as on x+2: ends with values 2 and 3, field_71988_x at
        // z1, z10 and z13, and 0 between.
        world.func_72832_d(spawnX + 3, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 11, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 12, 0);
        world.func_94575_c(spawnX + 3, spawnY + 4, spawnZ + 13, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 3, spawnY + 4, spawnZ + 14, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 3, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 10, Block.field_72092_bO.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 11, 0);
        world.func_94575_c(spawnX + 3, spawnY + 5, spawnZ + 12, 0);
        world.func_72832_d(spawnX + 3, spawnY + 5, spawnZ + 13, Block.field_72063_at.field_71990_ca, 3, 2);
        // At y+6, x+3 splits into two parts. Toward low z it steps up (value 2 at z2,
        // field_71988_x at z3, 0 to z8, value 3 at z9). From z10 to z12 the cells get value 1,
        // which belongs to the rows that descend as x grows: x+3 at y+6, x+4 at y+5 and x+5 at y+4
        // over z10–z13.
        world.func_72832_d(spawnX + 3, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 3, spawnY + 6, spawnZ + 3, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 6, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 3, spawnY + 6, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 3, spawnY + 6, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 3, spawnY + 6, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 3, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 3, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 3, spawnY + 6, spawnZ + 10, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 3, spawnY + 6, spawnZ + 11, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 3, spawnY + 6, spawnZ + 12, Block.field_72063_at.field_71990_ca, 1, 2);
        // y+7 on x+3 runs from z3 (value 2) to z8 (value 3). This is one cell narrower on each
        // side than y+6, so the stepping reaches seven layers on this column.
        world.func_72832_d(spawnX + 3, spawnY + 7, spawnZ + 3, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 3, spawnY + 7, spawnZ + 4, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 7, spawnZ + 5, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 7, spawnZ + 6, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 3, spawnY + 7, spawnZ + 7, Block.field_72063_at.field_71990_ca);
        world.func_72832_d(spawnX + 3, spawnY + 7, spawnZ + 8, Block.field_72063_at.field_71990_ca, 3, 2);
        // x+4, x+5 and x+6 each start with a Block.field_71995_bx cell at y+1, z0, value 2.
        // Together they form a three-wide row outside the z1 face, in front of the field_72007_bm
        // cells placed at z1 on x+4 and x+6 and the cells left for the final pass on x+5.
        world.func_72832_d(spawnX + 4, spawnY + 1, spawnZ + 0, Block.field_71995_bx.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 11, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 12, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 1, spawnZ + 13, Block.field_71978_w.field_71990_ca);
        // Block.field_72007_bm fills z1 on x+4 for y+2 and y+3, and reappears at y+4 with value 3
        // via func_72832_d. The same stack is built on x+6.
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 1, Block.field_72007_bm.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 9, 0);
        // z10 to z13 on x+4 close the strip that runs from x+1 to x+4 over z10–z13. The ends at
        // z10 and z13 are Block.field_71951_J and the middle is field_71988_x, as on the x+1 face.
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 10, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 11, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 12, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 2, spawnZ + 13, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 1, Block.field_72007_bm.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 10, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 11, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 12, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 3, spawnZ + 13, Block.field_71951_J.field_71990_ca);
        world.func_72832_d(spawnX + 4, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        // Only this z1 cell at y+4, and its twin on x+6, gets field_72007_bm with the extra value
        // 3. The ones below it use the plain four-argument setter.
        world.func_72832_d(spawnX + 4, spawnY + 4, spawnZ + 1, Block.field_72007_bm.field_71990_ca, 3, 2);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 10, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 11, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 12, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 4, spawnZ + 13, Block.field_71951_J.field_71990_ca);
        world.func_72832_d(spawnX + 4, spawnY + 4, spawnZ + 14, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 4, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 4, spawnY + 5, spawnZ + 9, 0);
        // From z10 to z13 at y+5 on x+4 the rows continue the descending step: value 3 at z10,
        // then value 1 at z11–z13.
        world.func_72832_d(spawnX + 4, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 4, spawnY + 5, spawnZ + 11, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 4, spawnY + 5, spawnZ + 12, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 4, spawnY + 5, spawnZ + 13, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 4, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 4, spawnY + 6, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 4, spawnY + 6, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 4, spawnY + 6, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 4, spawnY + 6, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 4, spawnY + 6, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 4, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 4, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        // At y+7 x+4 adds Block.field_71988_x at z4, and 0 at z5–z7, between the stepped ends at
        // z3 and z8.
        world.func_72832_d(spawnX + 4, spawnY + 7, spawnZ + 3, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 4, spawnY + 7, spawnZ + 4, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 7, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 4, spawnY + 7, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 4, spawnY + 7, spawnZ + 7, 0);
        world.func_72832_d(spawnX + 4, spawnY + 7, spawnZ + 8, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+8 is the highest stepped layer on x+4: z4 (value 2), two plain cells at z5–z6 and z7
        // (value 3). It narrows once more relative to y+7.
        world.func_72832_d(spawnX + 4, spawnY + 8, spawnZ + 4, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 4, spawnY + 8, spawnZ + 5, Block.field_72063_at.field_71990_ca);
        world.func_94575_c(spawnX + 4, spawnY + 8, spawnZ + 6, Block.field_72063_at.field_71990_ca);
        world.func_72832_d(spawnX + 4, spawnY + 8, spawnZ + 7, Block.field_72063_at.field_71990_ca, 3, 2);
        // From x+5 on, the y+1 run ends at z10. The footprint on that layer narrows to z1–z10 for
        // the rest of the main x range.
        world.func_72832_d(spawnX + 5, spawnY + 1, spawnZ + 0, Block.field_71995_bx.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        // Both z1 cells of x+5 at y+2 and y+3 are left out here and written last, with
        // Block.field_72054_aE and values 1 and 8. That is why the runs for those layers start at
        // z2.
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 5, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 5, spawnY + 3, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 5, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 1, Block.field_72007_bm.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 5, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        // At y+4 x+5 ends the z11–z14 block: value 3 at z11 and z14, with value 1 at z12–z13. This
        // is the lowest layer of the descending rows that began at x+3, y+6.
        world.func_72832_d(spawnX + 5, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 5, spawnY + 4, spawnZ + 12, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 5, spawnY + 4, spawnZ + 13, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 5, spawnY + 4, spawnZ + 14, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 5, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 5, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 5, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 5, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 5, spawnY + 6, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 5, spawnY + 6, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 5, spawnY + 6, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 6, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 5, spawnY + 6, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 5, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 5, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 5, spawnY + 7, spawnZ + 3, Block.field_72063_at.field_71990_ca, 2, 2);
        // Two ArsMagicaBlocksCommonProxy.blockMageTorch cells, both with value 2, sit at y+7 on z4
        // and z7. The two cells between them are written as 0.
        world.func_72832_d(spawnX + 5, spawnY + 7, spawnZ + 4, ArsMagicaBlocksCommonProxy.blockMageTorch.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 5, spawnY + 7, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 7, spawnZ + 6, 0);
        world.func_72832_d(spawnX + 5, spawnY + 7, spawnZ + 7, ArsMagicaBlocksCommonProxy.blockMageTorch.field_71990_ca, 2, 2);
        world.func_72832_d(spawnX + 5, spawnY + 7, spawnZ + 8, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 5, spawnY + 8, spawnZ + 4, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 5, spawnY + 8, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 5, spawnY + 8, spawnZ + 6, 0);
        world.func_72832_d(spawnX + 5, spawnY + 8, spawnZ + 7, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+9 is the top of the whole structure: two Block.field_72092_bO cells at z5 and z6 on
        // x+5 only.
        world.func_94575_c(spawnX + 5, spawnY + 9, spawnZ + 5, Block.field_72092_bO.field_71990_ca);
        world.func_94575_c(spawnX + 5, spawnY + 9, spawnZ + 6, Block.field_72092_bO.field_71990_ca);
        // x+6 repeats x+4's lower pattern: a field_71995_bx cell at z0, field_72007_bm at z1 on
        // y+2 to y+4, and 0 inside. The y+1 run ends at z10 as on x+5.
        world.func_72832_d(spawnX + 6, spawnY + 1, spawnZ + 0, Block.field_71995_bx.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 1, Block.field_72007_bm.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 6, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 1, Block.field_72007_bm.field_71990_ca);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 9, 0);
        // At y+3 the far face cell on z10 is Block.field_71946_M instead of field_71988_x. The
        // same swap appears on x+7, x+10 and x+11 at this height.
        world.func_94575_c(spawnX + 6, spawnY + 3, spawnZ + 10, Block.field_71946_M.field_71990_ca);
        world.func_72832_d(spawnX + 6, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_72832_d(spawnX + 6, spawnY + 4, spawnZ + 1, Block.field_72007_bm.field_71990_ca, 3, 2);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 6, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 6, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 6, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 6, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 6, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 6, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 6, spawnY + 6, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 6, spawnY + 6, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 6, spawnY + 6, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 6, spawnY + 6, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 6, spawnY + 6, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 6, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 6, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 6, spawnY + 7, spawnZ + 3, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 6, spawnY + 7, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 6, spawnY + 7, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 6, spawnY + 7, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 6, spawnY + 7, spawnZ + 7, 0);
        world.func_72832_d(spawnX + 6, spawnY + 7, spawnZ + 8, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 6, spawnY + 8, spawnZ + 4, Block.field_72063_at.field_71990_ca, 2, 2);
        // y+8 on x+6 changes from stepped ends to the descending rows: value 2 at z4, then value 1
        // at z5–z7. It is the first layer of the pattern that continues at x+7, y+7 and x+8, y+6.
        world.func_72832_d(spawnX + 6, spawnY + 8, spawnZ + 5, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 6, spawnY + 8, spawnZ + 6, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 6, spawnY + 8, spawnZ + 7, Block.field_72063_at.field_71990_ca, 1, 2);
        // x+7 is a middle column. It has the y+1 run to z10, field_71988_x on z1 and z10 with
        // field_71946_M at y+3, and 0 over z2–z9 on y+2 to y+5.
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 7, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 1, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 7, spawnY + 3, spawnZ + 10, Block.field_71946_M.field_71990_ca);
        world.func_72832_d(spawnX + 7, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 7, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 7, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 7, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 7, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 7, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 7, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 7, spawnY + 6, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 7, spawnY + 6, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 7, spawnY + 6, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 7, spawnY + 6, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 7, spawnY + 6, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 7, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 7, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 7, spawnY + 7, spawnZ + 3, Block.field_72063_at.field_71990_ca, 2, 2);
        // y+7 on x+7 turns z4 to z8 into value-1 rows, one layer below x+6's y+8 row. Each further
        // column drops one more layer.
        world.func_72832_d(spawnX + 7, spawnY + 7, spawnZ + 4, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 7, spawnY + 7, spawnZ + 5, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 7, spawnY + 7, spawnZ + 6, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 7, spawnY + 7, spawnZ + 7, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 7, spawnY + 7, spawnZ + 8, Block.field_72063_at.field_71990_ca, 1, 2);
        // x+8 carries the column with the two tables. Its y+1 and face cells follow x+7, with
        // Block.field_72108_bG at z2 and 0 at z3 on y+2.
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 2, Block.field_72108_bG.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 3, 0);
        // Both cells, z4 and z5, get ArsMagicaBlocksCommonProxy.inscriptionTable with value 3.
        // Only the z5 cell is looked up afterwards, so the pair is told apart solely by the
        // SetRenderAsRight call below.
        world.func_72832_d(spawnX + 8, spawnY + 2, spawnZ + 4, ArsMagicaBlocksCommonProxy.inscriptionTable.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 8, spawnY + 2, spawnZ + 5, ArsMagicaBlocksCommonProxy.inscriptionTable.field_71990_ca, 3, 2);

        // This lookup has to come after the z5 write, since it reads whatever tile entity the
        // world holds at that cell. Moving it earlier would fetch the entity from before the
        // write, or none.
        TileEntity te = world.func_72796_p(spawnX + 8, spawnY + 2, spawnZ + 5);
        // The cast runs only when the world returned a TileEntityInscriptionTable. Any other
        // result, including null, is passed over and generation carries on without the flag.
        if(te != null && te instanceof TileEntityInscriptionTable)
        {
        	(((TileEntityInscriptionTable)te)).SetRenderAsRight();
        }
        
        // The remaining x+8, y+2 cells from z6 to z9 are written as 0, and z10 closes the row with
        // field_71988_x.
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 8, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 1, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 8, spawnY + 3, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 8, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 1, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 8, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 8, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 8, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 2, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 3, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 4, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 5, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 6, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 8, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 8, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+6 on x+8 is a value-1 row from z3 to z7, one layer below x+7's. z8 stays 0 and z9
        // takes value 3.
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 2, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 3, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 4, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 5, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 6, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 7, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_94575_c(spawnX + 8, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 8, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        // A single Block.field_72092_bO at y+7, z8 is repeated on x+9, x+10 and x+11 at the same
        // height and z.
        world.func_94575_c(spawnX + 8, spawnY + 7, spawnZ + 8, Block.field_72092_bO.field_71990_ca);
        // x+9 is the last column where the y+1 run spans z1–z10. Its z1–z6 part uses
        // Block.field_71951_J at both ends on y+2 to y+4, with field_71988_x between.
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 1, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 2, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 3, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 4, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 5, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 1, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 3, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 4, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 5, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 6, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 9, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 1, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        // On y+3 the x+9 face places Block.field_71946_M at z3 and z4, matching the paired pattern
        // of the x+1 face.
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 3, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 4, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 5, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 6, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 9, spawnY + 3, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 9, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 1, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 2, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 3, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 4, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 5, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 6, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 9, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 9, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 1, Block.field_72063_at.field_71990_ca, 2, 2);
        // y+5 on x+9 continues the descending rows over z2–z6 with value 1. z7–z9 stay 0 under the
        // stepped ends at z7 and z9 on y+6.
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 2, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 3, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 4, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 5, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 6, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_94575_c(spawnX + 9, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 9, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 9, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 9, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 9, spawnY + 6, spawnZ + 7, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 9, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 9, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_94575_c(spawnX + 9, spawnY + 7, spawnZ + 8, Block.field_72092_bO.field_71990_ca);
        // From x+10 the footprint narrows to z6–z10 on y+1. The rest of the columns build only
        // that strip, plus the rows along y+4.
        world.func_94575_c(spawnX + 10, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 2, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 10, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 10, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 10, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 3, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 10, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 10, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 10, spawnY + 3, spawnZ + 10, Block.field_71946_M.field_71990_ca);
        // At y+4 x+10 puts value-1 cells across z0–z5, the lowest layer of the descending rows
        // from x+6, y+8 down to this point. The narrower strip from z6 to z10 continues beside
        // them.
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 0, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 1, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 2, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 3, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 4, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 5, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_94575_c(spawnX + 10, spawnY + 4, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 10, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 10, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 10, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 10, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 10, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 10, spawnY + 5, spawnZ + 6, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 10, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 10, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 10, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 10, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 10, spawnY + 6, spawnZ + 7, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 10, spawnY + 6, spawnZ + 8, 0);
        world.func_72832_d(spawnX + 10, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_94575_c(spawnX + 10, spawnY + 7, spawnZ + 8, Block.field_72092_bO.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 2, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 2, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 11, spawnY + 2, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 11, spawnY + 2, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 11, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 3, spawnZ + 6, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 3, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 11, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 11, spawnY + 3, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 11, spawnY + 3, spawnZ + 10, Block.field_71946_M.field_71990_ca);
        // x+11 starts its y+4 run at z5 with value 2, one cell outside the z6 face. This offset
        // repeats on x+12 and x+13.
        world.func_72832_d(spawnX + 11, spawnY + 4, spawnZ + 5, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 11, spawnY + 4, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 11, spawnY + 4, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 11, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 11, spawnY + 4, spawnZ + 9, 0);
        world.func_94575_c(spawnX + 11, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 11, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 11, spawnY + 5, spawnZ + 6, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 11, spawnY + 5, spawnZ + 7, 0);
        world.func_94575_c(spawnX + 11, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 11, spawnY + 5, spawnZ + 9, 0);
        world.func_72832_d(spawnX + 11, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 11, spawnY + 6, spawnZ + 7, Block.field_72063_at.field_71990_ca, 2, 2);
        // The only other ArsMagicaBlocksCommonProxy.blockMageTorch cell, value 2, sits at y+6, z8,
        // between the value-2 and value-3 cells on z7 and z9.
        world.func_72832_d(spawnX + 11, spawnY + 6, spawnZ + 8, ArsMagicaBlocksCommonProxy.blockMageTorch.field_71990_ca, 2, 2);
        world.func_72832_d(spawnX + 11, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_94575_c(spawnX + 11, spawnY + 7, spawnZ + 8, Block.field_72092_bO.field_71990_ca);
        // x+12 has the second special block at z8. It is framed by columns of Block.field_72093_an
        // on z7 and z9 from y+2 up to y+5.
        world.func_94575_c(spawnX + 12, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 2, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 2, spawnZ + 7, Block.field_72093_an.field_71990_ca);
        // ArsMagicaBlocksCommonProxy.arcaneEmpowermentTable is placed with value 4. No tile entity
        // follow-up is made for it, unlike the inscription table at x+8.
        world.func_72832_d(spawnX + 12, spawnY + 2, spawnZ + 8, ArsMagicaBlocksCommonProxy.arcaneEmpowermentTable.field_71990_ca, 4, 2);
        world.func_94575_c(spawnX + 12, spawnY + 2, spawnZ + 9, Block.field_72093_an.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 2, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 3, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 3, spawnZ + 7, Block.field_72093_an.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 3, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 12, spawnY + 3, spawnZ + 9, Block.field_72093_an.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 3, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 12, spawnY + 4, spawnZ + 5, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 12, spawnY + 4, spawnZ + 6, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 4, spawnZ + 7, Block.field_72093_an.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 4, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 12, spawnY + 4, spawnZ + 9, Block.field_72093_an.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 4, spawnZ + 10, Block.field_71988_x.field_71990_ca);
        world.func_72832_d(spawnX + 12, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 12, spawnY + 5, spawnZ + 6, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 12, spawnY + 5, spawnZ + 7, Block.field_72093_an.field_71990_ca);
        world.func_94575_c(spawnX + 12, spawnY + 5, spawnZ + 8, 0);
        world.func_94575_c(spawnX + 12, spawnY + 5, spawnZ + 9, Block.field_72093_an.field_71990_ca);
        world.func_72832_d(spawnX + 12, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 3, 2);
        // y+6 on x+12 is a value-1 row over z7–z9, one layer above x+13's y+5 row and two above
        // x+14's y+4 row.
        world.func_72832_d(spawnX + 12, spawnY + 6, spawnZ + 7, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 12, spawnY + 6, spawnZ + 8, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 12, spawnY + 6, spawnZ + 9, Block.field_72063_at.field_71990_ca, 1, 2);
        // x+13 closes the narrow strip at the high-x side. Block.field_71951_J sits at the z6 and
        // z10 ends on y+2 to y+4, with field_71988_x between and field_71946_M at z8 on y+3.
        world.func_94575_c(spawnX + 13, spawnY + 1, spawnZ + 6, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 1, spawnZ + 7, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 1, spawnZ + 8, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 1, spawnZ + 9, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 1, spawnZ + 10, Block.field_71978_w.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 2, spawnZ + 6, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 2, spawnZ + 7, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 2, spawnZ + 8, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 2, spawnZ + 9, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 2, spawnZ + 10, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 3, spawnZ + 6, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 3, spawnZ + 7, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 3, spawnZ + 8, Block.field_71946_M.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 3, spawnZ + 9, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 3, spawnZ + 10, Block.field_71951_J.field_71990_ca);
        world.func_72832_d(spawnX + 13, spawnY + 4, spawnZ + 5, Block.field_72063_at.field_71990_ca, 2, 2);
        world.func_94575_c(spawnX + 13, spawnY + 4, spawnZ + 6, Block.field_71951_J.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 4, spawnZ + 7, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 4, spawnZ + 8, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 4, spawnZ + 9, Block.field_71988_x.field_71990_ca);
        world.func_94575_c(spawnX + 13, spawnY + 4, spawnZ + 10, Block.field_71951_J.field_71990_ca);
        world.func_72832_d(spawnX + 13, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 3, 2);
        world.func_72832_d(spawnX + 13, spawnY + 5, spawnZ + 6, Block.field_72063_at.field_71990_ca, 2, 2);
        // y+5 on x+13 spans z6 to z10. z6 keeps value 2 from the stepped ends and z7–z10 take
        // value 1.
        world.func_72832_d(spawnX + 13, spawnY + 5, spawnZ + 7, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 13, spawnY + 5, spawnZ + 8, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 13, spawnY + 5, spawnZ + 9, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 13, spawnY + 5, spawnZ + 10, Block.field_72063_at.field_71990_ca, 1, 2);
        // The x+14 column is only a value-1 row at y+4 from z5 to z11. It is the last layer of the
        // descending rows and the only content at the corners' x.
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 5, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 6, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 7, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 8, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 9, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 10, Block.field_72063_at.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 14, spawnY + 4, spawnZ + 11, Block.field_72063_at.field_71990_ca, 1, 2);
        // The final pass writes the cells skipped earlier: z10 on x+2 and x+3 at y+2 and y+3, z5
        // on x+2 at y+3, and z1 on x+5 at y+2 and y+3. Each is written after all cells around it
        // are in place. Placing them inside the main run would change that order.
        world.func_72832_d(spawnX + 2, spawnY + 2, spawnZ + 10, Block.field_72054_aE.field_71990_ca, 1, 2);
        // Block.field_72046_aM is the only cell in this pass written with the four-argument
        // setter. It lands at x+2, y+3, z5, above the field_72031_aZ cell at y+2.
        world.func_94575_c(spawnX + 2, spawnY + 3, spawnZ + 5, Block.field_72046_aM.field_71990_ca);
        // The upper cell of each stacked field_72054_aE pair uses a different value from the lower
        // one, which uses 1: 9 here on x+2, and 8 on x+3 and x+5. Keep each pair's values together
        // when moving one.
        world.func_72832_d(spawnX + 2, spawnY + 3, spawnZ + 10, Block.field_72054_aE.field_71990_ca, 9, 2);
        world.func_72832_d(spawnX + 3, spawnY + 2, spawnZ + 10, Block.field_72054_aE.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 3, spawnY + 3, spawnZ + 10, Block.field_72054_aE.field_71990_ca, 8, 2);
        // This last pair fills the z1 gap on x+5 at y+2 and y+3, between the field_72007_bm stacks
        // on x+4 and x+6 and behind the field_71995_bx row at z0.
        world.func_72832_d(spawnX + 5, spawnY + 2, spawnZ + 1, Block.field_72054_aE.field_71990_ca, 1, 2);
        world.func_72832_d(spawnX + 5, spawnY + 3, spawnZ + 1, Block.field_72054_aE.field_71990_ca, 8, 2);
		//End gen
		return true;
	}

}
