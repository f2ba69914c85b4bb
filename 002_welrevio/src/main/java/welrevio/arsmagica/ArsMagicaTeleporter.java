/*
 * Teleporter whose placement step ignores the requested coordinates and instead lifts a living
 * entity out of solid blocks. For dimensions 0 and -1, clearTeleportPath climbs from the entity's
 * current height until the block in its column is id 0 or height 256 is reached, then moves the
 * entity there. Other dimensions leave it where it is.
 */
package welrevio.arsmagica;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class ArsMagicaTeleporter extends Teleporter {

	public ArsMagicaTeleporter(WorldServer par1WorldServer) {
		super(par1WorldServer);
	}

	@Override
	public void func_77185_a(Entity par1Entity, double par2, double par4, double par6, float par8) {
		// Any non-living entity passed here fails this cast with ClassCastException.
		EntityLiving player = (EntityLiving) par1Entity;

		//based on the dimension, place the player on the top of land or in a safe spot

		clearTeleportPath(player.field_70170_p, player);
	}
	
	private void clearTeleportPath(World world, EntityLiving entity) {
		if (entity.field_71093_bK == 0)
		{
			boolean canFindHigherGround = false;
			double posY = entity.field_70163_u;
			// Example: entity at y 64.3 with blocks at 64 and 65 and air at 66. The loop checks
			// 64, 65 and 66 (posY truncated to int) and ends with posY 66.3, so the fractional
			// height is kept.
			while (world.func_72798_a((int)Math.floor(entity.field_70165_t), (int)posY, (int)Math.floor(entity.field_70161_v)) != 0){
				// Stops at 256 even if the block is still solid, so the entity can end up inside a
				// block at the top.
				if (posY >= 256)
				{
					break;
				}
				posY += 1;
			}
			canFindHigherGround = true;
			if (canFindHigherGround)
			{
				entity.func_70107_b(entity.field_70165_t, posY, entity.field_70161_v);
			}
			else
			{
				for (int q = (int)Math.floor(entity.field_70163_u)-2; q < entity.field_70163_u + 1; ++q){
					for (int i = (int)Math.floor(entity.field_70165_t)-1;i<entity.field_70165_t +1; ++i){
						for (int k = (int)Math.floor(entity.field_70161_v)-1; k < entity.field_70161_v+1; ++k){
							if (q == (int)Math.floor(entity.field_70163_u-2)){
								world.func_94575_c(i, q, k, 0);
							}
						}
					}
				}
			}
		}
		else if (entity.field_71093_bK == -1)
		{
			boolean canFindHigherGround = false;
			double posY = entity.field_70163_u;
			// Same upward search as in the dimension 0 branch.
			while (world.func_72798_a((int)Math.floor(entity.field_70165_t), (int)posY, (int)Math.floor(entity.field_70161_v)) != 0){
				if (posY >= 256)
				{
					break;
				}
				posY += 1;
			}
			canFindHigherGround = true;
			if (canFindHigherGround)
			{
				entity.func_70107_b(entity.field_70165_t, posY, entity.field_70161_v);
			}
			else
			{
				for (int q = (int)Math.floor(entity.field_70163_u)-2; q < entity.field_70163_u + 1; ++q){
					for (int i = (int)Math.floor(entity.field_70165_t)-1;i<entity.field_70165_t +1; ++i){
						for (int k = (int)Math.floor(entity.field_70161_v)-1; k < entity.field_70161_v+1; ++k){
							if (q == (int)Math.floor(entity.field_70163_u-2)){
								world.func_94575_c(i, q, k, Block.field_72012_bb.field_71990_ca);
							}
							else
							{
								world.func_94575_c(i, q, k, 0);
							}
						}
					}
				}
			}
		}
	}
}
