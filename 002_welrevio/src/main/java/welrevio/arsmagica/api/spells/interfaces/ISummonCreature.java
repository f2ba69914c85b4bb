package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.item.ItemStack;

/**
 * A spell that summons a creature for a while.
 */
public interface ISummonCreature
	{
		public Class getCreatureClass(ItemStack stack);

		public String getCreatureName(ItemStack stack);

		/**
		 * Ticks the creature stays.
		 */
		public int GetSummonDuration(ItemStack stack, int castingMode);
	}
