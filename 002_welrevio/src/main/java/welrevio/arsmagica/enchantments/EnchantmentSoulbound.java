/*
 * Enchantment of type all, registered under "soulbound", whose three overrides each return the
 * constant 1 whatever value is passed.
 */
package welrevio.arsmagica.enchantments;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;

public class EnchantmentSoulbound extends Enchantment {

	protected EnchantmentSoulbound(int par1, int par2) {
		super(par1, par2, EnumEnchantmentType.all);
		this.func_77322_b("soulbound");
	}

	@Override
	public int func_77321_a(int par1) {
		return 1;
	}

	@Override
	public int func_77319_d() {
		return 1;
	}

	@Override
	public int func_77325_b() {
		return 1;
	}
}
