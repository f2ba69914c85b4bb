/*
 * Imbue enchantment fixed to the bow enchantment type, passing "imbuebow" to the inherited
 * func_77322_b.
 */
package welrevio.arsmagica.enchantments;

import net.minecraft.enchantment.EnumEnchantmentType;

public class EnchantImbueBow extends EnchantmentImbue {

	protected EnchantImbueBow(int enchantmentID, int weight) {
		super(enchantmentID, weight, EnumEnchantmentType.bow);
		func_77322_b("imbuebow");
	}

}
