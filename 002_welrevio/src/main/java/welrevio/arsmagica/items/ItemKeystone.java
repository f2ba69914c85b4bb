package welrevio.arsmagica.items;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A key made of the items put into its five slots: the same items (id and damage) in the same
 * slots give the same key. Right-click asks the server to open its screen (GUI 11).
 */
public class ItemKeystone extends ArsMagicaItem
{
	private static final String inventoryKey = "keystone_inventory";

	public ItemKeystone(int id)
	{
		super(id);
		func_77625_d(1);
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		if (world.field_72995_K)
		{
			AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 18, new ArsMagicaDataWriter().add(player.field_70157_k).generate()));
		}
		return stack;
	}

	public InventoryKeyStone ConvertToInventory(ItemStack keystoneStack)
	{
		InventoryKeyStone inventory = new InventoryKeyStone();
		inventory.readFromNBT(keystoneStack.field_77990_d, inventoryKey);
		return inventory;
	}

	public void UpdateStackTagCompound(ItemStack keystoneStack, InventoryKeyStone inventory)
	{
		if (keystoneStack.field_77990_d == null)
			keystoneStack.func_77982_d(new NBTTagCompound());
		inventory.writeToNBT(keystoneStack.field_77990_d, inventoryKey);
	}

	/**
	 * The key: each slot adds its item id and damage (0 for an empty slot), mixed by position.
	 * An empty keystone gives 0, the same as "no key".
	 */
	public long getKey(ItemStack keystoneStack)
	{
		InventoryKeyStone inventory = ConvertToInventory(keystoneStack);
		long key = 0;
		for (int i = 0; i < inventory.func_70302_i_(); ++i)
		{
			ItemStack stack = inventory.func_70301_a(i);
			key = key * 65599 + (stack == null ? 0 : ((long) stack.field_77993_c << 16) + stack.func_77960_j());
		}
		return key;
	}

	/**
	 * The combination in words, slot by slot.
	 */
	public String getRecipeAsString(ItemStack keystoneStack)
	{
		InventoryKeyStone inventory = ConvertToInventory(keystoneStack);
		StringBuilder sb = new StringBuilder("Key combination:");
		for (int i = 0; i < inventory.func_70302_i_(); ++i)
		{
			ItemStack stack = inventory.func_70301_a(i);
			sb.append(i == 0 ? " " : ", ").append(stack == null ? "Empty" : stack.func_77973_b().func_77628_j(stack));
		}
		return sb.toString();
	}
}
