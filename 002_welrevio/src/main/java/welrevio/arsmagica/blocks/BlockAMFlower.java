package welrevio.arsmagica.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;

/**
 * The blue orchid grows where vanilla flowers do; the desert nova grows on sand.
 */
public class BlockAMFlower extends BlockFlower {

	private final boolean growsOnSand;

	public BlockAMFlower(int id, boolean growsOnSand) {
		super(id);
		this.growsOnSand = growsOnSand;
		func_71848_c(0.0f);
	}

	@Override
	protected boolean func_72263_d_(int blockID) {
		if (growsOnSand) return blockID == Block.field_71939_E.field_71990_ca;
		return super.func_72263_d_(blockID);
	}
}
