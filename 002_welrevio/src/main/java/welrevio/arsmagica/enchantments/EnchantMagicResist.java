/*
 * Armor enchantment whose static helper lowers damage using the magicResist level that
 * EnchantmentHelper reports over a whole inventory.
 */
package welrevio.arsmagica.enchantments;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;

public class EnchantMagicResist extends Enchantment {

	protected EnchantMagicResist(int effectID, int weight) {
		super(effectID, weight, EnumEnchantmentType.armor);
		func_77322_b("magicresist");
	}

	@Override
	public int func_77325_b() {
		return 5;
	}

	public static int ApplyEnchantment(ItemStack[] inventory, int damage) {
		int maxEnchantLevel = EnchantmentHelper.func_77511_a(AMEnchantments.magicResist.field_77352_x, inventory);

		if (maxEnchantLevel > 0) {
			// The amount removed comes from damage times level times 0.15. For damage 10 at level
			// 3 that is 4.5 before the MathHelper call turns it into an int. At level 0 the damage
			// comes back unchanged.
			damage -= MathHelper.func_76141_d((float) damage * (float) maxEnchantLevel * 0.15F);
		}
		return damage;
	}

}
