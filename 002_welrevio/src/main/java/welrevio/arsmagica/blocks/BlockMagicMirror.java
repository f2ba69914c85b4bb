/*
 * Magic mirror block that creates a TileEntityMagicMirror and, on placement, stores a facing in
 * metadata worked out from the placer's yaw. As an ILabApparatus it reports itself valid at every
 * position.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.blocks.tileentities.TileEntityMagicMirror;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockMagicMirror
		extends AMSpecialRenderBlockContainer
		implements ILabApparatus {
	protected BlockMagicMirror(int id) {
		super(id, Material.field_76245_d);
		this.func_71894_b(2.0f);
		this.func_71848_c(2.0f);
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityMagicMirror();
	}
	
	
	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLiving entity, ItemStack stack) {
		// Quarter-turn indices 0, 1, 2, 3 map to metadata 2, 1, 4, 3. The & 3 keeps the index in
		// range, so the default 3 is always replaced.
		int rotation = MathHelper.func_76128_c((double) ((entity.field_70177_z * 4F) / 360F) + 0.5D) & 3;
		byte meta = 3;
		if (rotation == 0) {
			meta = 2;
		}
		if (rotation == 1) {
			meta = 1;
		}
		if (rotation == 2) {
			meta = 4;
		}
		if (rotation == 3) {
			meta = 3;
		}
		world.func_72921_c(x, y, z, meta, 2);
		
		super.func_71860_a(world, x, y, z, entity, stack);
	}


	@Override
	public boolean isCurrentlyValid(World world, int x, int y, int z) {
		return true;
	
	}

}
