/*
 * Imbue enchantment fixed to the weapon enchantment type, passing "imbueweapon" to the inherited
 * func_77322_b.
 */
package welrevio.arsmagica.enchantments;

import net.minecraft.enchantment.EnumEnchantmentType;

public class EnchantImbueWeapon extends EnchantmentImbue {

	protected EnchantImbueWeapon(int enchantmentID, int weight) {
		super(enchantmentID, weight, EnumEnchantmentType.weapon);
		func_77322_b("imbueweapon");
	}

}
