package welrevio.arsmagica.containers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Shared layout and shift-click of the simple containers: the owner's slots come first, then the
 * 27 bag slots and the 9 hotbar slots. Shift-click moves owner items to the player, and player
 * items into the first owner slot that takes them, else between bag and hotbar.
 */
public abstract class ContainerAMInventory extends Container {

	protected final IInventory owner;
	private int ownerSlots;

	protected ContainerAMInventory(IInventory owner) {
		this.owner = owner;
	}

	/**
	 * Adds the player's bag (three rows from y) and hotbar (58 below y); call after the owner's
	 * slots.
	 */
	protected void addPlayerSlots(InventoryPlayer inventoryPlayer, int x, int y) {
		ownerSlots = field_75151_b.size();
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				func_75146_a(new Slot(inventoryPlayer, col + row * 9 + 9, x + col * 18, y + row * 18));
		for (int col = 0; col < 9; ++col)
			func_75146_a(new Slot(inventoryPlayer, col, x + col * 18, y + 58));
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return owner.func_70300_a(player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		Slot slot = (Slot) field_75151_b.get(index);
		if (slot == null || !slot.func_75216_d()) return null;
		ItemStack stack = slot.func_75211_c();
		ItemStack copy = stack.func_77946_l();
		int bagStart = ownerSlots, hotbarStart = ownerSlots + 27, end = ownerSlots + 36;
		if (index < ownerSlots) {
			if (!func_75135_a(stack, bagStart, end, true)) return null;
		} else {
			boolean moved = false;
			for (int i = 0; i < ownerSlots && !moved; ++i) {
				Slot target = (Slot) field_75151_b.get(i);
				if (!target.func_75214_a(stack)) continue;
				// Slots holding fewer than a full stack (foci, keystones) take only what fits.
				if (target.func_75219_a() >= stack.func_77976_d()) {
					moved = func_75135_a(stack, i, i + 1, false);
				} else if (!target.func_75216_d()) {
					target.func_75215_d(stack.func_77979_a(target.func_75219_a()));
					moved = true;
				}
			}
			if (!moved && !(index < hotbarStart ? func_75135_a(stack, hotbarStart, end, false) : func_75135_a(stack, bagStart, hotbarStart, false)))
				return null;
		}
		if (stack.field_77994_a == 0) slot.func_75215_d(null);
		else slot.func_75218_e();
		if (stack.field_77994_a == copy.field_77994_a) return null;
		slot.func_82870_a(player, stack);
		return copy;
	}
}
