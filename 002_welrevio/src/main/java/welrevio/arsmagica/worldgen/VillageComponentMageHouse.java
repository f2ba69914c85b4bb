/*
 * Village piece that places a mage house and one villager. func_74898_a makes a piece only for
 * orientation 3, with a 24x11x24 box that func_74895_a accepts and for which func_74883_a returns
 * null on the piece list. func_74875_a measures the ground level once, shifts the box to it,
 * generates a MageVillageHouse at the box corner, then calls func_74893_a. Both fields persist
 * between calls.
 */
package welrevio.arsmagica.worldgen;

import java.util.List;
import java.util.Random;

import welrevio.arsmagica.entities.EntityMageVillager;

import net.minecraft.world.World;
import net.minecraft.world.gen.structure.ComponentVillage;
import net.minecraft.world.gen.structure.ComponentVillageStartPiece;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;

public class VillageComponentMageHouse extends ComponentVillage {
	/**
	 * A value of -1 marks the level as not yet measured; func_74875_a fills it in on its first
	 * call.
	 */
	private int averageGroundLevel = -1;
	
	/**
	 * Counts villagers already placed, so repeated build calls spawn only the ones still missing.
	 */
	private int villagersSpawned = 0;

	protected VillageComponentMageHouse(ComponentVillageStartPiece startPiece, int componentType, Random random, StructureBoundingBox boundingBox, int orientation) {
		super(startPiece, componentType);
		this.field_74885_f = orientation;
		this.field_74887_e = boundingBox;		
	}
	
	public static VillageComponentMageHouse func_74898_a(ComponentVillageStartPiece startPiece, List par1List, Random par2Random, int x, int y, int z, int orientation, int p_74898_7_)
    {
		if (orientation != 3) return null;
		
        StructureBoundingBox structureboundingbox = StructureBoundingBox.func_78889_a(x, y, z, 0, 0, 0, 24, 11, 24, orientation);
        return func_74895_a(structureboundingbox) && StructureComponent.func_74883_a(par1List, structureboundingbox) == null ? new VillageComponentMageHouse(startPiece, 15364, par2Random, structureboundingbox, orientation) : null;
    }
	
	@Override
	protected int func_74888_b(int par1) {
		return 1;
	}
	
	@Override
	public boolean func_74875_a(World world, Random rand, StructureBoundingBox boundingBox) {
		if (averageGroundLevel < 0)
        {
            averageGroundLevel = this.func_74889_b(world, boundingBox);

            if (averageGroundLevel < 0)
            {
                // Returning true with nothing built leaves averageGroundLevel negative, so the
                // next call measures it again.
                return true;
            }

            // Moves the box vertically by averageGroundLevel - field_78894_e + 8; for example, a
            // level of 64 with field_78894_e at 70 shifts it up by 2.
            this.field_74887_e.func_78886_a(0, averageGroundLevel - this.field_74887_e.field_78894_e + 9 - 1, 0);
        }
		
		// at the piece's own (ground-levelled) box, not the area being populated
		new MageVillageHouse().func_76484_a(world, rand, this.field_74887_e.field_78897_a, this.field_74887_e.field_78895_b + 2, this.field_74887_e.field_78896_c);
		
		this.func_74893_a(world, boundingBox, 2, 1, 2, 1);
		
		return true;
	}
	
	 protected void func_74893_a(World par1World, StructureBoundingBox par2StructureBoundingBox, int par3, int par4, int par5, int par6)
	 {
		 if (villagersSpawned < par6) {
			 for (int l = villagersSpawned; l < par6; ++l)
	            {
	                int worldX = this.func_74865_a(par3 + l, par5);
	                int worldY = this.func_74862_a(par4);
	                int worldZ = this.func_74873_b(par3 + l, par5);

	                // Stops at the first spot outside the area being built; villagersSpawned is
	                // not raised for that spot, so a later call retries from the same index.
	                if (!par2StructureBoundingBox.func_78890_b(worldX, worldY, worldZ))
	                {
	                    break;
	                }

	                villagersSpawned++;
	                EntityMageVillager villager = new EntityMageVillager(par1World);
	                // Adding 0.5 to x and z puts the villager in the middle of the block column.
	                villager.func_70012_b((double)worldX + 0.5D, (double)worldY, (double)worldZ + 0.5D, 0.0F, 0.0F);
	                par1World.func_72838_d(villager);
                    
	            }

	            return;
	        }
	 }
	
}
