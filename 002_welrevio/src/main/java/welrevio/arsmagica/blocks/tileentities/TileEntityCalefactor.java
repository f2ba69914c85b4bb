/*
 * On each server tick, if slot 0 holds a smeltable item and slot 1 or slot 5 has room for its
 * result, the calefactor spends baseCostPerTick / (1 + mana foci) charge and advances progress.
 * When progress reaches getSmeltTime(), the result goes into slot 1, or into slot 5 if slot 1
 * refuses it, and one input item is removed. Without a result or room, progress resets to 0;
 * without enough charge, it only pauses.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.items.ItemFocusCharge;
import welrevio.arsmagica.items.ItemFocusMana;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

/**
 * Essence-fired furnace. Slot 0 is smelted into slot 1 (slot 5 takes what slot 1 cannot hold);
 * slots 2-4 hold foci: each charge focus shortens the smelt, each mana focus cheapens it.
 */
public class TileEntityCalefactor extends TileEntityAMPowerInventory {

	private static final int baseSmeltTime = 200;
	private static final float baseCostPerTick = 2f;
	private int progress;

	public TileEntityCalefactor() {
		super(5000, 6);
	}

	@Override
	public int getPowerPerChargeTick() {
		return 50;
	}

	@Override
	public boolean canProvidePower() {
		return false;
	}

	private ItemStack getResult() {
		if (inventory[0] == null) return null;
		return FurnaceRecipes.func_77602_a().getSmeltingResult(inventory[0]);
	}

	private boolean hasRoomFor(ItemStack result, int slot) {
		ItemStack stack = inventory[slot];
		return stack == null || (stack.func_77969_a(result) && stack.field_77994_a + result.field_77994_a <= stack.func_77976_d());
	}

	public int getSmeltTime() {
		// With two charge foci in slots 2 to 4 this is 200 / 3 = 66 ticks.
		return baseSmeltTime / (1 + countItems(ItemFocusCharge.class, 2, 5));
	}

	public float getProgressPercentage() {
		return (float) progress / getSmeltTime();
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		if (field_70331_k.field_72995_K) return;
		ItemStack result = getResult();
		if (result == null || !(hasRoomFor(result, 1) || hasRoomFor(result, 5))) {
			progress = 0;
			return;
		}
		// For example, one mana focus halves the cost to 1.0 per tick.
		float cost = baseCostPerTick / (1 + countItems(ItemFocusMana.class, 2, 5));
		if (getCharge() < cost) return;
		consumePower(cost);
		if (++progress < getSmeltTime()) return;
		progress = 0;
		if (!mergeInto(1, result)) mergeInto(5, result);
		func_70298_a(0, 1);
	}

	@Override
	public String func_70303_b() {
		return "Calefactor";
	}
}
