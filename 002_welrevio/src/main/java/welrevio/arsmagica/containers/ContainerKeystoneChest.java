package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneChest;
import welrevio.arsmagica.containers.slots.SlotKeystoneOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;

/**
 * Chest slots 0-26 in three rows and the keystone slot 27 above them. Opening and closing the
 * container opens and closes the chest (lid and user count).
 */
public class ContainerKeystoneChest extends ContainerAMInventory {

	public ContainerKeystoneChest(InventoryPlayer inventoryPlayer, TileEntityKeystoneChest chest) {
		super(chest);
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				func_75146_a(new Slot(chest, col + row * 9, 8 + col * 18, 57 + row * 18));
		func_75146_a(new SlotKeystoneOnly(chest, TileEntityKeystoneChest.keystoneSlot, 80, 22));
		addPlayerSlots(inventoryPlayer, 8, 125);
		chest.func_70295_k_();
	}

	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		owner.func_70305_f();
	}
}
