/*
 * Keeps a box of world blocks near this tile entity in a cached state and pushes changes back.
 * scanAndCacheBlocks records the block ID and metadata of each cell in the box into blocks.
 * scanAndRevertBlocks walks the same box in the same x, y, z order, so it needs that cache first,
 * and for each changed cell it restores the block, puts a magic wall there, clears it, or accepts
 * the change into the cache. The exclusion lists and the neighbour checks decide which cells are
 * skipped, the zone is saved and loaded through NBT, and clearMagicWalls removes every magic wall
 * inside it.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.List;

import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.BlockGroundRune;
import welrevio.structureapi.BlockDec;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class TileEntityBlockProtector extends TileEntity {

	/**
	 * Zone bounds as minX, minY, minZ, maxX, maxY, maxZ. Each min is inclusive and each max
	 * exclusive, so a tile at x=100 with the default ±5 zone covers x 95 to 104.
	 */
	private int[] protectionZone;
	
	// Cached block states of the protection zone, in x/y/z scan order
	private BlockDec[] blocks;
	
	/**
	 * Cached IDs listed here are never replaced when they change. 0 is in the list, so
	 * blockCanBeReverted also refuses ID 0.
	 */
	private int[] blocksToNotRevert = new int[] { 0, Block.field_71986_z.field_71990_ca,
			Block.field_71942_A.field_71990_ca, Block.field_71944_C.field_71990_ca,
			Block.field_72054_aE.field_71990_ca, Block.field_71952_K.field_71990_ca,
			Block.field_72037_aS.field_71990_ca, Block.field_71963_Z.field_71990_ca,
			Block.field_72095_ac.field_71990_ca, Block.field_72099_aa.field_71990_ca,
			Block.field_71956_V.field_71990_ca, Block.field_72075_av.field_71990_ca,
			Block.field_72011_bi.field_71990_ca, Block.field_72078_bL.field_71990_ca,
			Block.field_72080_bM.field_71990_ca, Block.field_71998_bu.field_71990_ca,
			Block.field_71955_W.field_71990_ca,
			Block.field_72069_aq.field_71990_ca, ArsMagicaBlocksCommonProxy.blockMageTorch.field_71990_ca,
			Block.field_72065_as.field_71990_ca };
	
	/**
	 * These blocks stay in place even where the cache recorded air.
	 */
	private int[] blocksToNotRevertToAir = new int[] { ArsMagicaBlocksCommonProxy.blockMageTorch.field_71990_ca };
	
	/**
	 * Checked with isAssignableFrom, so subclasses of these block classes are excluded as well.
	 */
	private Class[] blockClassesToNotRevert = new Class[] { BlockGroundRune.class, BlockFlower.class };
	
	private byte checkTicks;

	private byte ticksSinceLastRevert;
	
	private boolean doRapidScans;
	
	public TileEntityBlockProtector(){
		super();
		checkTicks = 0;
		ticksSinceLastRevert = 0;
		doRapidScans = false;
	}
	
	/**
	 * The default zone is built here once the position is known, unless NBT gave one.
	 */
	@Override
	public void func_70312_q(){
		super.func_70312_q();
		// Same ±5 default that scanAndCacheBlocks builds, giving 10 cells per axis.
		if (protectionZone == null)
			protectionZone = new int[]{ field_70329_l - 5, field_70330_m - 5, field_70327_n - 5, field_70329_l + 5, field_70330_m + 5, field_70327_n + 5 };
	}
	
	public boolean coordsAreProtected(int x, int y, int z){
		// A null zone protects nothing. Upper bounds are exclusive: with the default zone around
		// x=100, x=104 is protected and x=105 is not.
		return protectionZone != null && x >= protectionZone[0] && x < protectionZone[3] && y >= protectionZone[1] && y < protectionZone[4] && z >= protectionZone[2] && z < protectionZone[5];
	}
	
	@Override
	public void func_70316_g(){
	}
	
	public void setProtectBounds(AxisAlignedBB bounds){
		// Each double is cast to int, which truncates toward zero, so -2.5 becomes -2 and 2.5
		// becomes 2.
		protectionZone = new int[]{ (int)bounds.field_72340_a, (int)bounds.field_72338_b, (int)bounds.field_72339_c, (int)bounds.field_72336_d, (int)bounds.field_72337_e, (int)bounds.field_72334_f };
	}
	
	private void scanAndCacheBlocks(){
		if (protectionZone == null)
			setProtectBounds(AxisAlignedBB.func_72330_a(field_70329_l - 5, field_70330_m - 5, field_70327_n - 5, field_70329_l + 5, field_70330_m + 5, field_70327_n + 5));
		
		// One entry per cell in the box; the default zone gives 10 × 10 × 10 = 1000 entries.
		int blocksToProtect = (protectionZone[3] - protectionZone[0]) * (protectionZone[4] - protectionZone[1]) * (protectionZone[5] - protectionZone[2]);
		blocks = new BlockDec[blocksToProtect];
		
		int index = 0;
		
		// The loop order x, then y, then z fixes each cell's index. scanAndRevertBlocks uses the
		// same order to match cells to cache entries.
		for (int i = protectionZone[0]; i < protectionZone[3]; ++i){
			for (int j = protectionZone[1]; j < protectionZone[4]; ++j){
				for (int k = protectionZone[2]; k < protectionZone[5]; ++k){
					blocks[index++] = new BlockDec(field_70331_k.func_72798_a(i, j, k), field_70331_k.func_72805_g(i, j, k));					
				}
			}
		}
	}
	
	/**
	 * Returns whether any cell was restored, walled or cleared during this pass.
	 */
	private boolean scanAndRevertBlocks(){
		int index = 0;
		boolean revertedAtLeastOneBlock = false;
		for (int i = protectionZone[0]; i < protectionZone[3]; ++i){
			for (int j = protectionZone[1]; j < protectionZone[4]; ++j){
				for (int k = protectionZone[2]; k < protectionZone[5]; ++k){
					BlockDec bd = new BlockDec(field_70331_k.func_72798_a(i, j, k), field_70331_k.func_72805_g(i, j, k));
					
					// Cells cached as air go to the else branch; all other cells are compared with
					// their cached ID.
					if (blocks[index].blockID != 0){
						// The change is acted on only if the ID differs, the cached block's
						// func_94334_h rejects the new ID, and blockCanBeReverted passes with the
						// cached ID checked against the exclusion lists.
						if (blocks[index].blockID != bd.blockID 
								&& !Block.field_71973_m[blocks[index].blockID].func_94334_h(bd.blockID) 
								&& blockCanBeReverted(blocks[index].blockID, bd.blockID, i, j, k)
						       ) {						
							// When revertBlock returns true, the cache takes whatever the world
							// now holds, such as a magic wall. When it returns false, the cached
							// block was written back, so the cache stays as it was.
							if (revertBlock(field_70331_k, bd.blockID, blocks[index].blockID, i, j, k))
								blocks[index] = new BlockDec(field_70331_k.func_72798_a(i, j, k), field_70331_k.func_72805_g(i, j, k));
							// Push entities standing in the reverted block up out of it
							List ents = field_70331_k.func_72872_a(EntityLiving.class, AxisAlignedBB.func_72330_a(i, j + 0.5D, k, (double)i + 1D, (double)j + 1D, (double)k + 1D));
							for (EntityLiving e : (List<EntityLiving>)ents){
								e.func_70634_a(e.field_70165_t, e.field_70163_u + 1D, e.field_70161_v);
							}
							revertedAtLeastOneBlock = true;
						} else {
							// Changes that are not reverted are accepted into the cache, so later
							// passes compare against the new block.
							blocks[index] = bd;
						}
					} else {
						// A block placed where air was cached is removed unless a nearby block or
						// blocksToNotRevertToAir forbids it.
						if (bd.blockID != 0 && blockCanBeRevertedToAir(bd.blockID, i, j, k)){
							Block.field_71973_m[bd.blockID].func_71852_a(field_70331_k, i, j, k, bd.blockID, bd.meta);
							Block.field_71973_m[bd.blockID].func_71897_c(field_70331_k, i, j, k, bd.meta, 0);
							// This is the same call clearMagicWalls uses to empty a cell. It runs
							// after the two Block calls, which use the ID and metadata read before
							// the cell is emptied.
							field_70331_k.func_94571_i(i, j, k);
							revertedAtLeastOneBlock = true;
						}
					}
					// The index advances for every cell, whether reverted or not, so it stays
					// aligned with the cache.
					index++;
				}
			}
		}
		return revertedAtLeastOneBlock;
	}
	
	/**
	 * Returns false when the cached block was written back, and true when the cell holds something
	 * else afterward, so the caller refreshes its cache entry.
	 */
	private boolean revertBlock(World world, int newBlockID, int oldBlockID, int x, int y, int z){
		if (newBlockID == Block.field_72036_aT.field_71990_ca && (oldBlockID == Block.field_71942_A.field_71990_ca || oldBlockID == Block.field_71943_B.field_71990_ca)){
			world.func_94575_c(x, y, z, oldBlockID);
			return false;
		} else if (newBlockID == Block.field_71978_w.field_71990_ca && oldBlockID == Block.field_71944_C.field_71990_ca){
			world.func_94575_c(x, y, z, oldBlockID);
			return false;
		} else if (newBlockID == Block.field_72089_ap.field_71990_ca && oldBlockID == Block.field_71938_D.field_71990_ca){
			world.func_94575_c(x, y, z, oldBlockID);
			return false;
		} else if (newBlockID == 0 && (oldBlockID == Block.field_71942_A.field_71990_ca || oldBlockID == Block.field_71944_C.field_71990_ca)){
			world.func_94575_c(x, y, z, oldBlockID);
			return false;
		} else if (newBlockID == 0 && oldBlockID == Block.field_72036_aT.field_71990_ca){
			// This case writes a block other than the cached one and returns true, so the cache
			// records it.
			world.func_94575_c(x, y, z, Block.field_71943_B.field_71990_ca);
			return true;
		}
		// A swap between these two IDs, in either direction, leaves the world unchanged; returning
		// true makes the cache accept the new block.
		if (newBlockID == Block.field_71980_u.field_71990_ca && oldBlockID == Block.field_71979_v.field_71990_ca
				|| newBlockID == Block.field_71979_v.field_71990_ca && oldBlockID == Block.field_71980_u.field_71990_ca)
			return true;
		
		// Any other change is covered with a magic wall instead of the cached block being
		// restored.
		world.func_94575_c(x, y, z, ArsMagicaBlocksCommonProxy.magicWall.field_71990_ca);
		return true;
	}
	
	public void clearMagicWalls(){
		// Without a zone there is nothing to clear.
		if (protectionZone == null)
			return;
		
		for (int i = protectionZone[0]; i < protectionZone[3]; ++i){
			for (int j = protectionZone[1]; j < protectionZone[4]; ++j){
				for (int k = protectionZone[2]; k < protectionZone[5]; ++k){
					if (field_70331_k.func_72798_a(i, j, k) == ArsMagicaBlocksCommonProxy.magicWall.field_71990_ca){
						field_70331_k.func_94571_i(i, j, k);
					}
				}
			}
		}
	}
	
	private boolean blockCanBeRevertedToAir(int blockID, int x, int y, int z){
		AMVector3 blockPos = new AMVector3(x, y, z);
		// Checks the six neighbours at distance one and two, twelve lookups in all, and refuses if
		// any of them holds one of the four listed IDs.
		for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS){
			AMVector3 offset = new AMVector3(dir.offsetX, dir.offsetY, dir.offsetZ).add(blockPos);
			int offsetID = field_70331_k.func_72798_a((int)offset.x, (int)offset.y, (int)offset.z);
			if (offsetID == Block.field_71963_Z.field_71990_ca || offsetID == Block.field_71956_V.field_71990_ca || offsetID == Block.field_72099_aa.field_71990_ca || offsetID == Block.field_72095_ac.field_71990_ca){
				return false;
			}
			
			offset = new AMVector3(dir.offsetX*2, dir.offsetY*2, dir.offsetZ*2).add(blockPos);
			offsetID = field_70331_k.func_72798_a((int)offset.x, (int)offset.y, (int)offset.z);
			if (offsetID == Block.field_71963_Z.field_71990_ca || offsetID == Block.field_71956_V.field_71990_ca || offsetID == Block.field_72099_aa.field_71990_ca || offsetID == Block.field_72095_ac.field_71990_ca){
				return false;
			}
		}
		
		// Only the ID list is checked here; the class list applies only to blockCanBeReverted.
		for (int i = 0; i < blocksToNotRevertToAir.length; ++i){
			if (blocksToNotRevertToAir[i] == blockID)
				return false;
		}
		
		return true;
	}	
	
	/**
	 * Runs the same neighbour test as blockCanBeRevertedToAir, then the ID and class exclusion
	 * lists.
	 */
	private boolean blockCanBeReverted(int newBlockID, int oldBlockID, int x , int y, int z){
		AMVector3 blockPos = new AMVector3(x, y, z);
		for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS){
			AMVector3 offset = new AMVector3(dir.offsetX, dir.offsetY, dir.offsetZ).add(blockPos);
			int offsetID = field_70331_k.func_72798_a((int)offset.x, (int)offset.y, (int)offset.z);
			if (offsetID == Block.field_71963_Z.field_71990_ca || offsetID == Block.field_71956_V.field_71990_ca || offsetID == Block.field_72099_aa.field_71990_ca || offsetID == Block.field_72095_ac.field_71990_ca){
				return false;
			}
			
			offset = new AMVector3(dir.offsetX*2, dir.offsetY*2, dir.offsetZ*2).add(blockPos);
			offsetID = field_70331_k.func_72798_a((int)offset.x, (int)offset.y, (int)offset.z);
			if (offsetID == Block.field_71963_Z.field_71990_ca || offsetID == Block.field_71956_V.field_71990_ca || offsetID == Block.field_72099_aa.field_71990_ca || offsetID == Block.field_72095_ac.field_71990_ca){
				return false;
			}
		}
		
		return blockCanBeReverted(newBlockID);
	}
	
	/**
	 * Public form without the neighbour test. It reads the Block.field_71973_m entry at blockID
	 * for the class check.
	 */
	public boolean blockCanBeReverted(int blockID){
		for (int i = 0; i < blocksToNotRevert.length; ++i){
			if (blocksToNotRevert[i] == blockID)
				return false;
		}
		
		for (int i = 0; i < blockClassesToNotRevert.length; ++i){
			if (blockClassesToNotRevert[i].isAssignableFrom(Block.field_71973_m[blockID].getClass()))
				return false;
		}
		
		return true;
	}
	
	@Override
	public void func_70310_b(NBTTagCompound tagCompound) {
		super.func_70310_b(tagCompound);
		// A null zone writes no key, and loading then falls back to the default zone.
		if (protectionZone != null)
			tagCompound.func_74783_a("ProtectionZone", this.protectionZone);
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound) {
		super.func_70307_a(tagCompound);
		// When the key is absent, func_70312_q builds the default zone.
		if (tagCompound.func_74764_b("ProtectionZone"))
			this.protectionZone = tagCompound.func_74759_k("ProtectionZone");
	}

}
