/*
 * Ore block whose func_71885_a returns the vinteum dust item id. Its func_71925_a returns 1 +
 * rand.nextInt(2), which is 1 or 2.
 */
package welrevio.arsmagica.blocks;

import java.util.Random;

import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * Ore that breaks into one or two vinteum dust.
 */
public class BlockVinteumOre extends Block {

	public BlockVinteumOre(int id) {
		super(id, Material.field_76246_e);
		func_71848_c(3.0f);
		func_71894_b(5.0f);
	}

	@Override
	public int func_71885_a(int meta, Random rand, int fortune) {
		return ArsMagicaItemsCommonProxy.vinteumDust.field_77779_bT;
	}

	@Override
	public int func_71925_a(Random rand) {
		return 1 + rand.nextInt(2);
	}
}
