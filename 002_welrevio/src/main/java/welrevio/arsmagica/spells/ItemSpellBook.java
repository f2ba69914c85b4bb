package welrevio.arsmagica.spells;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.items.ArsMagicaItem;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Holds scrolls (InventorySpellBook) and casts the one in its active slot as if that scroll were
 * held. Sneak + right-click asks the server to open the book (GUI 10 -> 5). Damage is the dye
 * colour (0 to 15).
 */
public class ItemSpellBook extends ArsMagicaItem
{
	private static final String inventoryKey = "spell_book_inventory";
	private static final String activeSlotKey = "spell_book_active_slot";

	public ItemSpellBook(int id)
	{
		super(id);
		func_77625_d(1);
		func_77656_e(0);
		func_77627_a(true);
	}

	public InventorySpellBook ConvertToInventory(ItemStack bookStack)
	{
		InventorySpellBook inventory = new InventorySpellBook();
		inventory.readFromNBT(bookStack.field_77990_d, inventoryKey);
		return inventory;
	}

	public void UpdateStackTagCompound(ItemStack bookStack, InventorySpellBook inventory)
	{
		if (bookStack.field_77990_d == null)
			bookStack.func_77982_d(new NBTTagCompound());
		inventory.writeToNBT(bookStack.field_77990_d, inventoryKey);
	}

	/**
	 * The stacks of the active slots (empty slots are null).
	 */
	public ItemStack[] getActiveScrollInventory(ItemStack bookStack)
	{
		InventorySpellBook inventory = ConvertToInventory(bookStack);
		ItemStack[] active = new ItemStack[InventorySpellBook.activeSlots];
		for (int i = 0; i < active.length; ++i)
			active[i] = inventory.func_70301_a(i);
		return active;
	}

	public int GetActiveSlot(ItemStack bookStack)
	{
		if (bookStack.field_77990_d == null)
			return 0;
		return bookStack.field_77990_d.func_74762_e(activeSlotKey) % InventorySpellBook.activeSlots;
	}

	private void setActiveSlot(ItemStack bookStack, int slot)
	{
		if (bookStack.field_77990_d == null)
			bookStack.func_77982_d(new NBTTagCompound());
		bookStack.field_77990_d.func_74768_a(activeSlotKey, slot);
	}

	public ItemStack GetActiveItemStack(ItemStack bookStack)
	{
		return getActiveScrollInventory(bookStack)[GetActiveSlot(bookStack)];
	}

	public SpellScrollBase GetActiveScroll(ItemStack bookStack)
	{
		ItemStack active = GetActiveItemStack(bookStack);
		return active != null && active.func_77973_b() instanceof SpellScrollBase ? (SpellScrollBase) active.func_77973_b() : null;
	}

	/**
	 * Moves to the next active slot that holds a scroll (wrapping round) and returns it; the slot
	 * stays when no other one holds a scroll.
	 */
	public int SetNextSlot(ItemStack bookStack)
	{
		return stepSlot(bookStack, 1);
	}

	public int SetPrevSlot(ItemStack bookStack)
	{
		return stepSlot(bookStack, InventorySpellBook.activeSlots - 1);
	}

	private int stepSlot(ItemStack bookStack, int step)
	{
		ItemStack[] active = getActiveScrollInventory(bookStack);
		int slot = GetActiveSlot(bookStack);
		for (int i = 1; i < active.length; ++i)
		{
			int candidate = (slot + i * step) % active.length;
			if (active[candidate] != null)
			{
				setActiveSlot(bookStack, candidate);
				return candidate;
			}
		}
		return slot;
	}

	/**
	 * Writes the (possibly changed) active scroll back into the book.
	 */
	private void storeActive(ItemStack bookStack, ItemStack scrollStack)
	{
		InventorySpellBook inventory = ConvertToInventory(bookStack);
		inventory.func_70299_a(GetActiveSlot(bookStack), scrollStack);
		UpdateStackTagCompound(bookStack, inventory);
	}

	/**
	 * Right-click with an item that carries a scroll (book or staff): the scroll acts as if held.
	 * A scroll that wants to be held in use gets its holder held instead, since the host only keeps
	 * the item in hand in use.
	 */
	public static ItemStack UseScrollFrom(ItemStack holder, ItemStack scrollStack, World world, EntityPlayer player)
	{
		AMCore.spellHelper.HandleScrollRightClick(scrollStack, world, player);
		if (player.func_71011_bu() == scrollStack)
			player.func_71008_a(holder, holder.func_77973_b().func_77626_a(holder));
		return holder;
	}

	@Override
	public ItemStack func_77659_a(ItemStack bookStack, World world, EntityPlayer player)
	{
		if (player.func_70093_af())
		{
			if (world.field_72995_K)
				AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 10, new ArsMagicaDataWriter().add(player.field_70157_k).generate()));
			return bookStack;
		}
		ItemStack scrollStack = GetActiveItemStack(bookStack);
		if (GetActiveScroll(bookStack) == null)
			return bookStack;
		UseScrollFrom(bookStack, scrollStack, world, player);
		storeActive(bookStack, scrollStack);
		return bookStack;
	}

	@Override
	public void func_77615_a(ItemStack bookStack, World world, EntityPlayer player, int count)
	{
		ItemStack scrollStack = GetActiveItemStack(bookStack);
		if (GetActiveScroll(bookStack) == null)
			return;
		AMCore.spellHelper.OnStoppedUsing(scrollStack, world, player, count);
		storeActive(bookStack, scrollStack);
	}

	@Override
	public void onUsingItemTick(ItemStack bookStack, EntityPlayer player, int count)
	{
		SpellScrollBase scroll = GetActiveScroll(bookStack);
		if (scroll != null)
			AMCore.spellHelper.TickOnUsingSpellScroll(scroll, GetActiveItemStack(bookStack), player, count);
	}

	@Override
	public int func_77626_a(ItemStack bookStack)
	{
		SpellScrollBase scroll = GetActiveScroll(bookStack);
		return scroll == null ? 0 : scroll.func_77626_a(GetActiveItemStack(bookStack));
	}

	@Override
	public EnumAction func_77661_b(ItemStack bookStack)
	{
		SpellScrollBase scroll = GetActiveScroll(bookStack);
		return scroll == null ? EnumAction.none : scroll.func_77661_b(GetActiveItemStack(bookStack));
	}

	@Override
	public void func_77624_a(ItemStack bookStack, EntityPlayer player, List info, boolean advanced)
	{
		SpellScrollBase scroll = GetActiveScroll(bookStack);
		info.add("Active: " + (scroll == null ? "none" : scroll.spellScrollName()));
	}
}
