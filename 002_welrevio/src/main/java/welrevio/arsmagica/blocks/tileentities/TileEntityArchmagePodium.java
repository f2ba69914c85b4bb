/*
 * Enchantment-table tile entity that reports its book open once an inherited value exceeds 0.5.
 */
package welrevio.arsmagica.blocks.tileentities;

import net.minecraft.tileentity.TileEntityEnchantmentTable;

public class TileEntityArchmagePodium extends TileEntityEnchantmentTable {
	public boolean isBookOpen(){
		return field_70371_f > 0.5;
	}
}
