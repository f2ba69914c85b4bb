package welrevio.arsmagica;

import welrevio.arsmagica.entities.EntitySummonedCreature;

import net.minecraft.item.ItemStack;

/**
 * The items a summoned creature carries (what it picks up); they drop where it dies.
 */
public class SummonInventory {
	private static final int SIZE = 9;
	private final EntitySummonedCreature owner;
	private final ItemStack[] stacks = new ItemStack[SIZE];

	public SummonInventory(EntitySummonedCreature owner) {
		this.owner = owner;
	}

	public boolean HasRoomForItem(ItemStack stack) {
		for (ItemStack s : stacks) {
			if (s == null) return true;
			if (s.func_77969_a(stack) && ItemStack.func_77970_a(s, stack) && s.field_77994_a < s.func_77976_d()) return true;
		}
		return false;
	}

	/**
	 * Moves as much of the stack as fits into the inventory; true if anything was taken.
	 */
	public boolean addItemStackToInventory(ItemStack stack) {
		int before = stack.field_77994_a;
		for (int i = 0; i < SIZE && stack.field_77994_a > 0; i++) {
			if (stacks[i] == null) {
				stacks[i] = stack.func_77946_l();
				stack.field_77994_a = 0;
			} else if (stacks[i].func_77969_a(stack) && ItemStack.func_77970_a(stacks[i], stack)) {
				int moved = Math.min(stack.field_77994_a, stacks[i].func_77976_d() - stacks[i].field_77994_a);
				stacks[i].field_77994_a += moved;
				stack.field_77994_a -= moved;
			}
		}
		return stack.field_77994_a < before;
	}

	public void dropAllItems() {
		for (int i = 0; i < SIZE; i++) {
			if (stacks[i] != null) {
				owner.func_70099_a(stacks[i], 0.0F);
				stacks[i] = null;
			}
		}
	}
}
