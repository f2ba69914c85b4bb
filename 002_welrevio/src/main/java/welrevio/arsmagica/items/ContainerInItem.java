package welrevio.arsmagica.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Screen of an item that carries an inventory, opened from the hand: the item's slots first, then
 * the player's 27 inventory slots and 9 hotbar slots. The hotbar slot holding the item
 * (specialSlotIndex) cannot be touched while the screen is open; closing it writes the inventory
 * back into the item.
 */
public abstract class ContainerInItem extends Container
{
	public int specialSlotIndex;
	protected ItemStack heldStack;
	private int itemSlots;
	private int heldHotbarSlot;

	protected ContainerInItem(InventoryPlayer playerInventory, ItemStack heldStack, Slot[] slots, int inventoryTop)
	{
		this.heldStack = heldStack;
		this.itemSlots = slots.length;
		this.heldHotbarSlot = playerInventory.field_70461_c;
		for (Slot slot : slots)
			func_75146_a(slot);
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, inventoryTop + row * 18));
		for (int col = 0; col < 9; ++col)
			func_75146_a(new Slot(playerInventory, col, 8 + col * 18, inventoryTop + 58));
		specialSlotIndex = itemSlots + 27 + heldHotbarSlot;
	}

	/**
	 * Writes the item's inventory back into heldStack.
	 */
	protected abstract void saveInventory();

	@Override
	public boolean func_75145_c(EntityPlayer player)
	{
		return true;
	}

	@Override
	public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player)
	{
		// Mode 2 swaps with the hotbar slot given by button.
		if (slot == specialSlotIndex || (mode == 2 && button == heldHotbarSlot))
			return null;
		return super.func_75144_a(slot, button, mode, player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		Slot slot = (Slot) field_75151_b.get(index);
		if (slot == null || !slot.func_75216_d() || index == specialSlotIndex)
			return null;
		ItemStack stack = slot.func_75211_c();
		ItemStack original = stack.func_77946_l();
		if (index < itemSlots)
		{
			if (!func_75135_a(stack, itemSlots, field_75151_b.size(), true))
				return null;
		}
		else
		{
			// Only into item slots that take the stack.
			boolean moved = false;
			for (int i = 0; i < itemSlots && stack.field_77994_a > 0; ++i)
			{
				Slot target = (Slot) field_75151_b.get(i);
				if (!target.func_75216_d() && target.func_75214_a(stack))
				{
					target.func_75215_d(stack.func_77979_a(Math.min(stack.field_77994_a, target.func_75219_a())));
					moved = true;
				}
			}
			if (!moved)
				return null;
		}
		if (stack.field_77994_a == 0)
			slot.func_75215_d(null);
		else
			slot.func_75218_e();
		return original;
	}

	@Override
	public void func_75134_a(EntityPlayer player)
	{
		super.func_75134_a(player);
		saveInventory();
	}
}
