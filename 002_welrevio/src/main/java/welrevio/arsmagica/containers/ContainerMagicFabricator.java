package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityMagicFabricator;
import welrevio.arsmagica.containers.slots.SlotChargeManaFociOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;

/**
 * Fabricator grid 0-8, foci 9-11 and a look-only slot 12 showing the fabricator's craftResult,
 * which is worked out again from the grid each time the container syncs.
 */
public class ContainerMagicFabricator extends ContainerAMInventory {

	private TileEntityMagicFabricator fabricator;
	private InventoryCrafting matrix;

	public ContainerMagicFabricator(InventoryPlayer inventoryPlayer, TileEntityMagicFabricator fabricator) {
		super(fabricator);
		this.fabricator = fabricator;
		matrix = new InventoryCrafting(this, 3, 3);
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 3; ++col)
				func_75146_a(new Slot(fabricator, col + row * 3, 48 + col * 18, 48 + row * 18));
		for (int i = 0; i < 3; ++i)
			func_75146_a(new SlotChargeManaFociOnly(fabricator, 9 + i, 48 + i * 18, 116));
		func_75146_a(new Slot(fabricator.craftResult, 0, 174, 66) {
			@Override
			public boolean func_75214_a(ItemStack stack) {
				return false;
			}

			@Override
			public boolean func_82869_a(EntityPlayer player) {
				return false;
			}
		});
		addPlayerSlots(inventoryPlayer, 48, 162);
	}

	/**
	 * Recomputes the result from the grid. The grid keeps its items: the fabricator copies them.
	 */
	private void updateResult() {
		for (int i = 0; i < 9; ++i)
			matrix.func_70299_a(i, fabricator.func_70301_a(i) == null ? null : fabricator.func_70301_a(i).func_77946_l());
		ItemStack result = CraftingManager.func_77594_a().func_82787_a(matrix, fabricator.field_70331_k);
		ItemStack current = fabricator.craftResult.func_70301_a(0);
		// A null grid result keeps an enchanted result: the fabricator's own enchantment customization.
		if (result != null || (current != null && !current.func_77948_v()))
			fabricator.craftResult.func_70299_a(0, result);
	}

	/**
	 * The matrix reports its changes here; nothing to do, the result is worked out in func_75142_b.
	 */
	@Override
	public void func_75130_a(IInventory inventory) {
	}

	@Override
	public void func_75142_b() {
		if (!fabricator.field_70331_k.field_72995_K) updateResult();
		super.func_75142_b();
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		if (index == 12) return null;
		return super.func_82846_b(player, index);
	}
}
