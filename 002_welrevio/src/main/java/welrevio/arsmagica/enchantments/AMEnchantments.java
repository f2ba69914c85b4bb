package welrevio.arsmagica.enchantments;

import cpw.mods.fml.common.registry.LanguageRegistry;

import welrevio.arsmagica.AMCore;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Creates the mod's enchantments (an enchantment registers itself under its id, which comes from
 * the config, category "enchantments") and names them.
 */
public class AMEnchantments
{
	public static EnchantMagicResist magicResist;
	public static EnchantmentSoulbound soulbound;
	public static EnchantImbueArmor imbuedArmor;
	public static EnchantImbueBow imbuedBow;
	public static EnchantImbueWeapon imbuedWeapon;

	public AMEnchantments()
	{
		magicResist = new EnchantMagicResist(enchantmentID("magic_resist", 100), 2);
		soulbound = new EnchantmentSoulbound(enchantmentID("soulbound", 101), 1);
		imbuedArmor = new EnchantImbueArmor(enchantmentID("imbue_armor", 102), 1);
		imbuedBow = new EnchantImbueBow(enchantmentID("imbue_bow", 103), 1);
		imbuedWeapon = new EnchantImbueWeapon(enchantmentID("imbue_weapon", 104), 1);
	}

	private static int enchantmentID(String key, int defaultID)
	{
		return AMCore.config.get("enchantments", key, defaultID).getInt(defaultID);
	}

	public void Init()
	{
		LanguageRegistry.instance().addStringLocalization("enchantment.magicresist", "Magic Resistance");
		LanguageRegistry.instance().addStringLocalization("enchantment.soulbound", "Soulbound");
		LanguageRegistry.instance().addStringLocalization("enchantment.imbuearmor", "Imbued Armor");
		LanguageRegistry.instance().addStringLocalization("enchantment.imbuebow", "Imbued Bow");
		LanguageRegistry.instance().addStringLocalization("enchantment.imbueweapon", "Imbued Weapon");
	}

	/**
	 * Level of the enchantment on the stack, read through the imbue packing (level in bits 13-14,
	 * see EnchantmentImbue) when the stored value is packed; 0 when absent.
	 */
	public static int GetEnchantmentLevelSpecial(int enchantmentID, ItemStack stack)
	{
		if (stack == null)
			return 0;
		NBTTagList list = stack.func_77986_q();
		if (list == null)
			return 0;
		for (int i = 0; i < list.func_74745_c(); ++i)
		{
			NBTTagCompound tag = (NBTTagCompound) list.func_74743_b(i);
			if (tag.func_74765_d("id") == enchantmentID)
			{
				int lvl = tag.func_74765_d("lvl");
				// Values up to 3 are plain levels that setEffect has not packed yet.
				return lvl > 3 ? (lvl & 24576) >> 13 : lvl;
			}
		}
		return 0;
	}
}
