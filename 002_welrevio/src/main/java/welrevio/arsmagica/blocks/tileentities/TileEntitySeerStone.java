/*
 * The stone rescans on every 10th server tick. It needs a radius from the focus in slot 0 and at
 * least 0.1 × radius charge; it then pays that charge and lists entities of the filter class in a
 * box around the block. It counts as seeing if any listed entity is not a player carrying the key
 * of the keystone in slot 1. The result is kept in hasSight, which BlockSeerStone reads for its
 * signal, and each change calls func_72898_h with the block's own id at its position.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.List;

import welrevio.arsmagica.ISpellFocus;
import welrevio.arsmagica.items.ItemFilterFocus;
import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;

/**
 * Watches the area around it and gives a redstone signal while something is seen. Slot 0: spell
 * focus (radius (level+1)*4), slot 1: keystone (players carrying the same key are not seen),
 * slot 2: filter focus (what is watched for; living things without one).
 */
public class TileEntitySeerStone extends TileEntityAMPowerInventory {

	private boolean hasSight;
	private int tickCounter;

	public TileEntitySeerStone() {
		super(5000, 3);
	}

	@Override
	public int getPowerPerChargeTick() {
		return 20;
	}

	@Override
	public boolean canProvidePower() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

	public boolean HasSight() {
		return hasSight;
	}

	public int getRadius() {
		if (inventory[0] != null && inventory[0].func_77973_b() instanceof ISpellFocus)
			return (((ISpellFocus) inventory[0].func_77973_b()).getFocusLevel() + 1) * 4;
		return 0;
	}

	/**
	 * Returns 0 when slot 1 holds no keystone. The scan treats 0 as no key, so a keystone whose
	 * key is 0 lets every player be seen.
	 */
	public long getKey() {
		if (inventory[1] == null || !(inventory[1].func_77973_b() instanceof ItemKeystone)) return 0;
		return ((ItemKeystone) inventory[1].func_77973_b()).getKey(inventory[1]);
	}

	private boolean carriesKey(EntityPlayer player, long key) {
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() instanceof ItemKeystone && ((ItemKeystone) stack.func_77973_b()).getKey(stack) == key)
				return true;
		return false;
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		if (field_70331_k.field_72995_K || ++tickCounter < 10) return;
		tickCounter = 0;
		int radius = getRadius();
		boolean sees = false;
		// Without a focus the radius is 0, nothing is paid and sight drops to false. A level-2
		// focus gives radius 12 and costs 1.2 charge per scan.
		if (radius > 0 && getCharge() >= 0.1f * radius) {
			consumePower(0.1f * radius);
			Class filter = inventory[2] != null && inventory[2].func_77973_b() instanceof ItemFilterFocus ? ((ItemFilterFocus) inventory[2].func_77973_b()).getFilterClass() : EntityLiving.class;
			// The box spans radius blocks below the block's coordinates to radius + 1 above them,
			// so radius 4 covers x - 4 up to x + 5.
			List found = field_70331_k.func_72872_a(filter, AxisAlignedBB.func_72330_a(field_70329_l - radius, field_70330_m - radius, field_70327_n - radius, field_70329_l + radius + 1, field_70330_m + radius + 1, field_70327_n + radius + 1));
			long key = getKey();
			for (Object o : found) {
				if (key != 0 && o instanceof EntityPlayer && carriesKey((EntityPlayer) o, key)) continue;
				sees = true;
				break;
			}
		}
		if (sees != hasSight) {
			hasSight = sees;
			field_70331_k.func_72898_h(field_70329_l, field_70330_m, field_70327_n, field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n));
		}
	}

	@Override
	public String func_70303_b() {
		return "Seer Stone";
	}
}
