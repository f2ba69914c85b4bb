/*
 * Holds a small inventory inside the stack's tag under one fixed key. ConvertToInventory reads
 * that tag into a fresh InventoryEssenceBag; after editing, UpdateStackTagCompound writes it back.
 * Use only sends a packet and returns the stack unchanged.
 */
package welrevio.arsmagica.items;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Carries essences (they count as reagents while in the bag). Right-click asks the server to
 * open the bag's screen (GUI 16).
 */
public class ItemEssenceBag extends ArsMagicaItem
{
	/**
	 * Every bag reads and writes its inventory under this one key.
	 */
	private static final String inventoryKey = "essence_bag_inventory";

	public ItemEssenceBag(int id)
	{
		super(id);
		// A stack size of 1 keeps each bag's inventory in its own tag.
		func_77625_d(1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		if (world.field_72995_K)
		{
			// The packet holds opcode 19 and the player's field_70157_k.
			AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 19, new ArsMagicaDataWriter().add(player.field_70157_k).generate()));
		}
		return stack;
	}

	public InventoryEssenceBag ConvertToInventory(ItemStack bagStack)
	{
		InventoryEssenceBag inventory = new InventoryEssenceBag();
		inventory.readFromNBT(bagStack.field_77990_d, inventoryKey);
		return inventory;
	}

	public void UpdateStackTagCompound(ItemStack bagStack, InventoryEssenceBag inventory)
	{
		// A bag with no tag yet gets a new compound so the write has somewhere to land.
		if (bagStack.field_77990_d == null)
			bagStack.func_77982_d(new NBTTagCompound());
		inventory.writeToNBT(bagStack.field_77990_d, inventoryKey);
	}
}
