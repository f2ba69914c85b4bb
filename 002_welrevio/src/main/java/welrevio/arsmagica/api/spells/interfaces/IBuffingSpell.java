package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.item.ItemStack;

public interface IBuffingSpell
	{
		/**
		 * Potion ids of the buffs the spell gives.
		 */
		public int[] getBuffIDs(ItemStack stack);

		/**
		 * Duration in ticks of the given buff at the casting mode; 0 for an id the spell does not give.
		 */
		public int getDuration(ItemStack stack, int buffID, int castingMode);
	}
