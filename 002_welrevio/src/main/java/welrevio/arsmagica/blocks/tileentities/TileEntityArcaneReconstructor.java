/*
 * Each server tick takes exactly one of three steps. With slot 3 empty, it pulls the first
 * repairable item from slots 4 to 9. With a fully repaired item in slot 3, it moves that item to
 * the first free slot of 10 to 15, and it stays put if none is free. Otherwise it mends one damage
 * point every baseTicksPerPoint / (1 + charge foci in 0 to 2) ticks, for 5 charge each.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.items.ItemFocusCharge;

import net.minecraft.item.ItemStack;

/**
 * Repairs items with essence. Slots 0-2 hold charge foci (each one speeds the work), slot 3 is
 * the item being mended, 4-9 wait their turn and 10-15 receive the mended items.
 */
public class TileEntityArcaneReconstructor extends TileEntityAMPowerInventory {

	private static final int baseTicksPerPoint = 20;
	private static final float costPerPoint = 5f;
	private int ticks;

	public TileEntityArcaneReconstructor() {
		super(5000, 16);
	}

	@Override
	public int getPowerPerChargeTick() {
		return 50;
	}

	@Override
	public boolean canProvidePower() {
		return false;
	}

	public boolean isActive() {
		return inventory[3] != null && inventory[3].func_77951_h();
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		if (field_70331_k.field_72995_K) return;
		if (inventory[3] == null) {
			for (int i = 4; i < 10; ++i) {
				if (inventory[i] != null && inventory[i].func_77973_b().isRepairable()) {
					inventory[3] = inventory[i];
					inventory[i] = null;
					break;
				}
			}
			return;
		}
		if (!inventory[3].func_77951_h()) {
			for (int i = 10; i < 16; ++i) {
				if (inventory[i] == null) {
					inventory[i] = inventory[3];
					inventory[3] = null;
					break;
				}
			}
			return;
		}
		// With two charge foci the interval is 20 / 3 = 6 ticks, by integer division; with none it
		// is 20.
		if (++ticks < baseTicksPerPoint / (1 + countItems(ItemFocusCharge.class, 0, 3))) return;
		ticks = 0;
		if (getCharge() < costPerPoint) return;
		consumePower(costPerPoint);
		inventory[3].func_77964_b(inventory[3].func_77960_j() - 1);
	}

	@Override
	public String func_70303_b() {
		return "Arcane Reconstructor";
	}
}
