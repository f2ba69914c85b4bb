package welrevio.arsmagica.spells;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.items.InventoryInItem;

import net.minecraft.item.ItemStack;

/**
 * The pages of a spell book: slots 0 to 7 are the active scrolls the book casts from, 8 to 39 are
 * storage. One scroll per slot, and only scrolls that may go into a book.
 */
public class InventorySpellBook extends InventoryInItem
{
	public static final int activeSlots = 8;

	public InventorySpellBook()
	{
		super(40, "Spell Book", 1);
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		return stack != null && stack.func_77973_b() instanceof SpellScrollBase && ((SpellScrollBase) stack.func_77973_b()).canBePlacedIntoSpellBook(stack);
	}
}
