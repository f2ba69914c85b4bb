package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.item.ItemStack;

public interface IDebuffingSpell
	{
		/**
		 * Potion ids of the debuffs the spell gives.
		 */
		public int[] getDebuffIDs(ItemStack stack);

		/**
		 * Duration in ticks of the given debuff at the casting mode; 0 for an id the spell does not give.
		 */
		public int getDuration(ItemStack stack, int buffID, int castingMode);
	}
