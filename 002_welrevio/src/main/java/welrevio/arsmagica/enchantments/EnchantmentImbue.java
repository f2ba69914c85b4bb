/*
 * Enchantments that carry a spell scroll. The scroll's item ID, meta and tag are stored in the
 * enchanted stack's tag. The enchantment's own level entry is rewritten to pack the level into
 * bits 13 and 14, with the scroll's index in SpellList.allSpells in the bits below. The display
 * name and the apply methods unpack that value. Without setEffect, getEffect finds no scroll and
 * every apply method returns false. The entity and ground methods refuse to cast while the owner
 * has any buff or debuff the scroll lists, and they pass the unpacked level minus one to
 * AMCore.spellHelper.
 */
package welrevio.arsmagica.enchantments;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public abstract class EnchantmentImbue extends Enchantment {

	protected EnchantmentImbue(int enchantmentID, int weight, EnumEnchantmentType type) {
		super(enchantmentID, weight, type);
	}

	@Override
	public int func_77325_b() {
		return 3;
	}

	public String func_77316_c(int par1) {
		// The level sits in bits 13 and 14 (mask 24576). A packed 16391 gives level 2 and spell
		// index 7. A plain value such as 2 has those bits clear, so it is shown as level 3.
		int enchantment_lvl = (par1 & (24576)) >> 13;

		if (enchantment_lvl == 0)
			enchantment_lvl = 3;

		String s = StatCollector.func_74838_a(this.func_77320_a()) + " " + StatCollector.func_74838_a("enchantment.level." + enchantment_lvl);
		int spellIndex = par1 & (~24576);
		SpellScrollBase scroll;
		String name = "Not Set";
		// Values up to 3 are plain levels with no spell, so the name stays "Not Set". An index
		// past the table, such as the length+1 written by setEffect, shows "Sanctae Theoria".
		if (par1 > 3) {
			if (spellIndex > SpellList.allSpells.length) {
				name = "Sanctae Theoria";
			} else {
				scroll = SpellList.allSpells[spellIndex];
				name = scroll.spellScrollName();
			}
		}
		return s + " (" + name + ")";
	}

	public int func_77321_a(int par1) {
		// Grows by 13 per level: 5, 18 and 31 for levels 1 to 3.
		return 5 + 13 * (par1 - 1);
	}

	public int func_77317_b(int par1) {
		// Always 50 above the previous method, giving 55, 68 and 81.
		return this.func_77321_a(par1) + 50;
	}

	public ItemStack getEffect(ItemStack stack) {
		if (!stack.func_77942_o())
			return null;

		// Returns null when the stack has no tag or no stored ID, and also when the rebuilt item
		// is not a SpellScrollBase.
		if (stack.func_77978_p().func_74764_b("enchantment_imbue_id")) {
			NBTTagCompound compound = stack.func_77978_p().func_74775_l("enchantment_imbue_stack_nbt");
			int itemID = stack.func_77978_p().func_74762_e("enchantment_imbue_id");
			int meta = stack.func_77978_p().func_74762_e("enchantment_imbue_meta");
			// A fresh one-item stack is rebuilt from the stored ID and meta on each call, then
			// given the stored compound.
			ItemStack effectStack = new ItemStack(itemID, 1, meta);
			effectStack.func_77982_d(compound);
			return (effectStack.func_77973_b() instanceof SpellScrollBase ? effectStack : null);
		} else
			return null;
	}

	public boolean setEffect(ItemStack itemStack, ItemStack effectStack) {
		// only spell scrolls :)
		if (!(effectStack.func_77973_b() instanceof SpellScrollBase))
			return false;

		// A stack without a tag gets an empty one so the keys below can be written.
		if (!itemStack.func_77942_o()) {
			itemStack.func_77982_d(new NBTTagCompound());
		}
		itemStack.field_77990_d.func_74768_a("enchantment_imbue_id", effectStack.field_77993_c);
		itemStack.field_77990_d.func_74768_a("enchantment_imbue_meta", effectStack.func_77960_j());
		// Removing the key when the scroll has no tag keeps an earlier scroll's tag from being
		// read back by getEffect.
		if (effectStack.func_77942_o()) {
			itemStack.field_77990_d.func_74766_a("enchantment_imbue_stack_nbt", effectStack.func_77978_p());
		} else {
			itemStack.field_77990_d.func_82580_o("enchantment_imbue_stack_nbt");
		}

		if (itemStack.func_77942_o()) {
			NBTTagList nbttaglist = itemStack.func_77986_q();
			SpellScrollBase scroll = (SpellScrollBase) effectStack.func_77973_b();
			if (nbttaglist != null) {
				// Only the first entry whose id equals this enchantment's ID is repacked. If no
				// entry matches, the scroll is still stored and true is returned.
				for (int k = 0; k < nbttaglist.func_74745_c(); ++k) {
					short enchID = ((NBTTagCompound) nbttaglist.func_74743_b(k)).func_74765_d("id");

					if (enchID == this.field_77352_x) {
						short arrayIndex = (short) SpellList.getSpellArrayIndex(scroll);
						// A value above 3 is already packed, so its level comes from bits 13 and 14.
						short oldLvl = ((NBTTagCompound) nbttaglist.func_74743_b(k)).func_74765_d("lvl");
						short level = (short) (oldLvl > 3 ? (oldLvl & 24576) >> 13 : oldLvl & 3);
						// An index outside the table is stored as length+1, so the display method
						// reads it as past the end.
						short value = (short) ((arrayIndex < SpellList.allSpells.length && arrayIndex >= 0) ? arrayIndex : SpellList.allSpells.length + 1);

						// For example, old level 2 and index 7 give 7 + (2 << 13) = 16391.
						value += (level << 13);
						((NBTTagCompound) nbttaglist.func_74743_b(k)).func_74777_a("lvl", value);
						return true;
					}
				}
				return true;
			}
		}
		return true;
	}

	public boolean ApplyEnchantmentEffectEntity(int enchID, ItemStack stack, EntityLiving owner, EntityLiving target, World world) {
		// The level is looked up by the passed enchID, then bits 13 and 14 are taken as the spell
		// level.
		int maxEnchantLevel = EnchantmentHelper.func_77506_a(enchID, stack);
		if (maxEnchantLevel > 0) {
			int enchantment_lvl = (maxEnchantLevel & (24576)) >> 13;

			ItemStack scrollStack = getEffect(stack);
			if (scrollStack == null)
				return false;

			SpellScrollBase scroll = (SpellScrollBase) scrollStack.func_77973_b();

			// check if the owner already has the buff, if applicable (the scroll stack is asked,
			// so custom scrolls answer for their own effects)

			if (scroll.isBuffing(scrollStack)) {
				int[] buffs = ((IBuffingSpell) scroll).getBuffIDs(scrollStack);
				for (int i = 0; i < buffs.length; ++i) {
					if (AMCore.proxy.utils.arsMagicaBuffIsActive(owner, buffs[i])) {
						return false; // already has the buff - no more.
					}
				}
			}
			// check if we have the debuff already, if applicable
			if (scroll.isDebuffing(scrollStack)) {
				int[] buffs = ((IDebuffingSpell) scroll).getDebuffIDs(scrollStack);
				for (int i = 0; i < buffs.length; ++i) {
					if (AMCore.proxy.utils.arsMagicaBuffIsActive(owner, buffs[i])) {
						return false; // already has the debuff - no more.
					}
				}
			}

			// Friendly and self-cast scrolls are applied to the owner instead of the target. A
			// packed 16391 gives level 2, so 1 is passed on.
			if (scroll instanceof IFriendlyTarget || (scroll instanceof ISelfCast))
				return AMCore.spellHelper.ApplyEffectToEntity(scroll, scrollStack, owner, world, owner, enchantment_lvl - 1);
			return AMCore.spellHelper.ApplyEffectToEntity(scroll, scrollStack, owner, world, target, enchantment_lvl - 1);
		} else {
			return false;
		}

	}

	public boolean ApplyEnchantmentEffectChanneled(int enchID, ItemStack stack, EntityLiving owner, World world, int ticksChanneled) {
		int maxEnchantLevel = EnchantmentHelper.func_77506_a(enchID, stack);
		if (maxEnchantLevel > 0) {
			int enchantment_lvl = (maxEnchantLevel & (24576)) >> 13;
			// find the channeled spell
			ItemStack spellScroll = getEffect(stack);
			// Only a scroll implementing IChanneledSpell runs here. It receives the scroll stack,
			// owner, world and tick count.
			if (spellScroll != null && spellScroll.func_77973_b() instanceof IChanneledSpell) {
				((IChanneledSpell) spellScroll.func_77973_b()).ApplyChanneledEffect(spellScroll, owner, world, ticksChanneled);
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	public boolean ApplyEnchantmentEffectGround(int enchID, ItemStack stack, EntityLiving owner, int x, int y, int z, int side, World world) {
		int maxEnchantLevel = EnchantmentHelper.func_77506_a(enchID, stack);
		if (maxEnchantLevel > 0) {
			int enchantment_lvl = (maxEnchantLevel & (24576)) >> 13;

			ItemStack spellScroll = getEffect(stack);
			if (spellScroll == null)
				return false;

			SpellScrollBase scroll = (SpellScrollBase) spellScroll.func_77973_b();

			// These are the same owner buff and debuff checks as in the entity version, and any
			// active one stops the cast (the scroll stack is asked here too).
			if (scroll.isBuffing(spellScroll)) {
				int[] buffs = ((IBuffingSpell) scroll).getBuffIDs(spellScroll);
				for (int i = 0; i < buffs.length; ++i) {
					if (AMCore.proxy.utils.arsMagicaBuffIsActive(owner, buffs[i])) {
						return false; // already has the buff - no more.
					}
				}
			}
			if (scroll.isDebuffing(spellScroll)) {
				int[] buffs = ((IDebuffingSpell) scroll).getDebuffIDs(spellScroll);
				for (int i = 0; i < buffs.length; ++i) {
					if (AMCore.proxy.utils.arsMagicaBuffIsActive(owner, buffs[i])) {
						return false; // already has the debuff - no more.
					}
				}
			}

			// Applies to the block at x, y, z on the given side, with the same level minus one as
			// the entity version.
			return AMCore.spellHelper.ApplyEffect(scroll, spellScroll, owner, world, x, y, z, side, enchantment_lvl - 1);

		} else {
			return false;
		}
	}

}
