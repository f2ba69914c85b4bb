/*
 * Imbue enchantment fixed to the armor enchantment type, passing "imbuearmor" to the inherited
 * func_77322_b.
 */
package welrevio.arsmagica.enchantments;

import net.minecraft.enchantment.EnumEnchantmentType;

public class EnchantImbueArmor extends EnchantmentImbue {

	protected EnchantImbueArmor(int enchantmentID, int weight) {
		super(enchantmentID, weight, EnumEnchantmentType.armor);
		func_77322_b("imbuearmor");
	}

}
