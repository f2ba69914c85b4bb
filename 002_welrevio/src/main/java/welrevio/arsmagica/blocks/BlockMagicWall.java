/*
 * Block that yields no drops: func_71885_a returns -1, quantityDropped and func_71925_a return 0,
 * and func_71926_d returns false.
 */
package welrevio.arsmagica.blocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockMagicWall
		extends Block {
	public BlockMagicWall(int id) {
		super(id, Material.field_76264_q);
		this.func_71848_c(2.0f);
		this.func_71894_b(2.0f);
	}

	@Override
	public boolean func_71926_d() {
		return false;
	}

	@Override
	public int func_71856_s_() {
		return 1;
	}

	@Override
    public int func_71885_a(int meta, Random rand, int fortune)
    {
        return -1;
    }

	@Override
	public int func_71925_a(Random rand) {
		return 0;
	}
	
	@Override
	public int quantityDropped(int meta, int fortune, Random random)
    {
		return 0;
    }
}
