/*
 * Holds twelve item slots and a power charge, and turns the stack in craftResult slot 0 into a new
 * item whenever func_72864_z turns true for its coordinates, paying getFabricationCost out of
 * charge. The new item goes into an inventory within one block, or is spawned as an EntityItem
 * when none has room. Slots 0-8 are checked by getOfferedEnchantmentCustomization for one spell
 * scroll plus one imbued sword, armor or bow; while that pairing gives a result, crafting is
 * skipped and the result is written into an empty craftResult slot 0. Slots 9-11 hold foci that
 * multiply charging and deficit decrease. Slot contents are saved to NBT and sent in update
 * packets.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Set;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.enchantments.EnchantmentImbue;
import welrevio.arsmagica.items.ItemFocusCharge;
import welrevio.arsmagica.items.ItemFocusMana;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToPoint;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

public class TileEntityMagicFabricator extends TileEntityAMPower implements IInventory, IArsMagicaTileEntity
{
	/**
	 * Slots 0-8 are the grid read by getOfferedEnchantmentCustomization and slots 9-11 are the
	 * focus slots counted by numFociOfType; func_70307_a recreates the array with func_70302_i_()
	 * entries.
	 */
	private ItemStack[] fabricatorItemStacks = new ItemStack[12];
	/**
	 * Slot 0 holds the stack to fabricate; getChargeThreshold and func_70316_g read it, and
	 * func_70316_g writes an offered customization into it.
	 */
	public IInventory craftResult;
	/**
	 * Set after one craft and cleared only while func_72864_z reports false, so each true period
	 * makes at most one item instead of one per call.
	 */
	private boolean hasCrafted;
	/**
	 * Phase advanced by 0.02 per call on the field_72995_K side and wrapped to 0 at 2π; it starts
	 * at -1, so the first cycle is longer.
	 */
	private float offset = -1;
	/**
	 * Degrees, advanced by 2 per call and reset to 0 once past 360.
	 */
	private float rotation;
	private Random rand = new Random();

	public TileEntityMagicFabricator()
	{
		super(15000);
		craftResult = new InventoryCraftResult();
	}

	public int getFabricationCost(ItemStack item)
	{
		// The cost is 1.5 times getItemPowerValue, truncated toward zero: a power value of 101
		// gives 151.5, so 151.
		return (int) (getItemPowerValue(item) * 1.5);
	}

	@Override
	public boolean canProvidePower()
	{
		return false;
	}

	@Override
	public int getPowerPerChargeTick()
	{
		// Each charge focus in slots 9-11 multiplies the base of 10 by five times the count: 1
		// focus gives 50, 2 give 100, 3 give 150.
		int numFoci = this.numFociOfType(ItemFocusCharge.class);
		int base = 10;

		if (numFoci > 0) base *= 5 * numFoci;

		return base;
	}

	@Override
	protected float getChargeThreshold()
	{
		// The pending item's cost C replaces the inherited threshold D only when D <= C <=
		// capacity; with D of 1000 and capacity 15000, a cost of 600 or 16000 keeps 1000, while
		// 3000 returns 3000.
		float defaultChargeThreshold = super.getChargeThreshold();
		ItemStack currentResult = craftResult.func_70301_a(0);
		// With no pending item there is no cost to compare, so the inherited threshold is
		// returned.
		if (currentResult == null) return defaultChargeThreshold;
		int fabricationCost = getFabricationCost(currentResult);
		if (fabricationCost < defaultChargeThreshold || fabricationCost > capacity)
			return defaultChargeThreshold;

		return fabricationCost;
	}

	private int numFociOfType(Class type)
	{
		int count = 0;
		// Only slots 9 to 11 are scanned; a stack counts once however many items it holds.
		for (int i=9; i<12; i++)
		{
			if (fabricatorItemStacks[i]!= null && type.isInstance(fabricatorItemStacks[i].func_77973_b()))
			 {
				 count++;
			 }
		}

		return count;
	}
	
	@Override
	protected void decreaseDefecit(float defAmount)
	{
		int numFoci = this.numFociOfType(ItemFocusMana.class);
		// Mana foci scale defAmount the same way charge foci scale charging: two foci multiply it
		// by 10, so 0.1 becomes 1.0.
		if (numFoci > 0) defAmount *= 5 * numFoci;
		super.decreaseDefecit(defAmount);
	}

	@Override
	public float getDeficitDecreaseRate()
	{
		return 0.1f;
	}

	@Override
	public void func_70316_g()
	{
		super.func_70316_g();

		// Only the field_72995_K side advances the float and spin values that getOffset and
		// getRotation return.
		if (field_70331_k.field_72995_K)
		{
			// animate the item float
			offset += 0.02f;
			if (offset >= (Math.PI*2))
			{
				offset = 0;
			}

			rotation += 2;
			if (rotation > 360)
			{
				rotation = 0;
			}

		}

		// Computed on both sides on every call; a non-null result turns off crafting in both
		// branches below and is placed into craftResult at the end.
		ItemStack enchCustom = getOfferedEnchantmentCustomization();

		if (!field_70331_k.field_72995_K)
		{
			if (enchCustom == null)
			{
				if (field_70331_k.func_72864_z(field_70329_l, field_70330_m, field_70327_n))
				{
					if (!hasCrafted)
					{
						ItemStack output = craftResult.func_70301_a(0);

						// These returns leave the whole method early, which skips nothing else,
						// because the closing block only acts when enchCustom is non-null.
						if (output == null)
							return;

						if (output.func_77973_b() == null)
							return;

						if (!hasCharge())
							return;

						// Crafting works on the stack from func_77946_l and never clears
						// craftResult slot 0, so the same item can be made again on the next true
						// period.
						ItemStack itemToCraft = output.func_77946_l();
						int powerCost = getFabricationCost(itemToCraft);

						// powerCost > 1 refuses items whose cost truncates to 0 or 1; for example,
						// a power value of 1 gives (int) 1.5 = 1, which is refused.
						if (charge >= powerCost && powerCost > 1)
						{
							// An inventory within one block that has room receives the item;
							// otherwise it is spawned at the block's integer coordinates.
							if (!putItemIntoNearbyChest(itemToCraft))
							{
								EntityItem worldItem = new EntityItem(field_70331_k, field_70329_l, field_70330_m, field_70327_n, itemToCraft);
								field_70331_k.func_72838_d(worldItem);
							}
							charge -= powerCost;
							// The deficit grows by a flat 100 per item, whatever the cost.
							setDefecit(getDefecit() + 100);
							hasCrafted = true;
						}
					}
				}
				else
				{
					hasCrafted = false;
				}
			}
		}
		else
		{ // client side: mirror the crafting and show particles
			// Uses the same checks and charge deduction as the other branch, but produces no item
			// and adds no deficit; it only spawns particles.
			if (enchCustom == null)
			{
				if (field_70331_k.func_72864_z(field_70329_l, field_70330_m, field_70327_n))
				{
					if (!hasCrafted)
					{
						ItemStack output = craftResult.func_70301_a(0);

						if (output == null)
							return;

						if (output.func_77973_b() == null)
							return;

						if (!hasCharge())
							return;

						ItemStack itemToCraft = output.func_77946_l();
						int powerCost = getFabricationCost(itemToCraft);
						if (charge >= powerCost && powerCost > 1)
						{
							charge -= powerCost;
							hasCrafted = true;

							spawnCraftParticles();
						}
					}
				}
				else
				{
					hasCrafted = false;
				}
			}
		}

		// Runs on both sides and fills craftResult slot 0 only while it is empty, so an existing
		// result is never overwritten here.
		if (enchCustom != null)
		{
			// output the customized enchantment
			if (craftResult.func_70301_a(0) == null)
			{
				craftResult.func_70299_a(0, enchCustom);
			}
		}
	}

	private void spawnCraftParticles()
	{
		// Spawns 50 particles per GFX level: level 0 spawns none and level 2 spawns 100.
		for (int i = 0; i < 50 * (AMCore.config.getGFXLevel()); ++i)
		{
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_ember", field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5);

			if (particle != null)
			{
				// Each colour channel is a base value shifted by a random amount in [-0.1, 0.1).
				particle.setRGBColorF(0.596f + (rand.nextFloat() - 0.5f) * 0.2f, 0.118f + (rand.nextFloat() - 0.5f) * 0.2f, 0.796f + (rand.nextFloat() - 0.5f) * 0.2f);
				particle.setIgnoreMaxAge(true);
				float angle = rand.nextFloat() * 6.28f;
				// A random angle and a radius of 0, 1 or 2 pick the landing point on the block's
				// base height; radius 0 lands straight below the centre.
				double offsetX = Math.cos(angle) * rand.nextInt(3);
				double offsetZ = Math.sin(angle) * rand.nextInt(3);
				double offsetY = 3;
				particle.setParticleScale(0.1f);
				// The arc bends through a point 2 above the block centre and a point at 70% of the
				// landing offset at height y + 2.1.
				AMVector3 controlPointFirst = new AMVector3(field_70329_l + 0.5, field_70330_m + 2, field_70327_n + 0.5);
				AMVector3 controlPointSecond = new AMVector3(field_70329_l + 0.5 + (offsetX * 0.7), field_70330_m + (offsetY * 0.7), field_70327_n + 0.5 + (offsetZ * 0.7));
				particle.AddParticleController(new ParticleArcToPoint(particle, 1, field_70329_l + 0.5 + offsetX, field_70330_m, field_70327_n + 0.5 + offsetZ, false)
						.specifyControlPoints(controlPointFirst, controlPointSecond).SetSpeed(rand.nextFloat() * 0.01f + 0.005f).setKillParticleOnFinish(true));
			}
		}
	}

	public float getOffset()
	{
		return offset;
	}

	public float getRotation()
	{
		return rotation;
	}

	private boolean putItemIntoNearbyChest(ItemStack item)
	{
		if (field_70331_k == null)
			return false;
		IInventory adjacentChestZNeg = null;
		IInventory adjacentChestXPos = null;
		IInventory adjacentChestXNeg = null;
		IInventory adjacentChestZPosition = null;

		if (field_70331_k.func_72798_a(field_70329_l - 1, field_70330_m, field_70327_n) == Block.field_72077_au.field_71990_ca)
		{
			adjacentChestXNeg = (IInventory) field_70331_k.func_72796_p(field_70329_l - 1, field_70330_m, field_70327_n);
		}
		if (field_70331_k.func_72798_a(field_70329_l + 1, field_70330_m, field_70327_n) == Block.field_72077_au.field_71990_ca)
		{
			adjacentChestXPos = (IInventory) field_70331_k.func_72796_p(field_70329_l + 1, field_70330_m, field_70327_n);
		}
		if (field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n - 1) == Block.field_72077_au.field_71990_ca)
		{
			adjacentChestZNeg = (IInventory) field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n - 1);
		}
		if (field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n + 1) == Block.field_72077_au.field_71990_ca)
		{
			adjacentChestZPosition = (IInventory) field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n + 1);
		}
		IInventory chest = null;

		// Scans the 27 positions of the 3x3x3 cube, including this block's own, with x outermost
		// and z innermost, and stores the item in the first IInventory that has a qualifying slot.
		// This block never qualifies, because its func_94041_b always returns false.
		for (int i = -1; i < 2; i++)
		{
			for (int j = -1; j < 2; j++)
			{
				for (int k = -1; k < 2; k++)
				{
					TileEntity te = field_70331_k.func_72796_p(field_70329_l + i, field_70330_m + j, field_70327_n + k);

					if (te instanceof IInventory)
					{
						chest = (IInventory)te;

						int slotInChest = getSlotInChestForItem(chest, item);

						if (slotInChest != -1)
						{
							putItemIntoChestAtSlot(chest, item, slotInChest);
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Slots 0-8 may hold only empty slots, at most one spell scroll and at most one imbued sword,
	 * armor or bow; any other item, a second scroll or a second imbued piece returns null. A
	 * sword, armor or bow without its imbue enchantment is passed over and does not block a later
	 * one.
	 */
	private ItemStack getOfferedEnchantmentCustomization()
	{
		ItemStack spell = null;
		ItemStack enchantedItem = null;

		for (int i = 0; i < 9; ++i)
		{
			ItemStack stack = fabricatorItemStacks[i];
			if (stack == null)
			{
				continue;
			}

			if (stack.func_77973_b() instanceof ItemSword)
			{
				if (enchantedItem != null)
					return null; // don't combine 2 enchantable items
				if (EnchantmentHelper.func_77506_a(AMEnchantments.imbuedWeapon.field_77352_x, stack) > 0)
				{
					enchantedItem = stack;
				}
			}
			else if (stack.func_77973_b() instanceof ItemArmor)
			{
				if (enchantedItem != null)
					return null; // don't combine 2 enchantable items
				if (EnchantmentHelper.func_77506_a(AMEnchantments.imbuedArmor.field_77352_x, stack) > 0)
				{
					enchantedItem = stack;
				}
			}
			else if (stack.func_77973_b() instanceof ItemBow)
			{
				if (enchantedItem != null)
					return null; // don't combine 2 enchantable items
				if (EnchantmentHelper.func_77506_a(AMEnchantments.imbuedBow.field_77352_x, stack) > 0)
				{
					enchantedItem = stack;
				}
			}
			else if (stack.func_77973_b() instanceof SpellScrollBase)
			{
				if (spell != null)
					return null; // no more than one spell!
				spell = stack;
			}
			else
			{
				return null; // a non combinable item is present
			}
		}

		if (spell != null && enchantedItem != null)
		{
			// The first EnchantmentImbue in the map's key order is the one used when the item has
			// several.
			LinkedHashMap enchants = (LinkedHashMap) EnchantmentHelper.func_82781_a(enchantedItem);
			EnchantmentImbue ench = null;
			for (int i : (Set<Integer>)enchants.keySet())
			{
				if (Enchantment.field_77331_b[i] instanceof EnchantmentImbue)
				{
					ench = (EnchantmentImbue) Enchantment.field_77331_b[i];
					break;
				}
			}

			if (ench == null)
				return null; // the item doesn't have an arsmagica enchantment

			// setEffect is applied to output, not to the grid's enchantedItem.
			ItemStack output = enchantedItem.func_77946_l();

			if (ench.getEffect(output) != null)
				return null; // the item already has an effect

			// When setEffect returns false, the method falls through to null.
			if (ench.setEffect(output, spell))
				return output;
		}

		return null;
	}

	/**
	 * Adds item's count onto the slot's stack in place, or puts item itself into an empty slot; no
	 * size limit is applied here, so the room check in getSlotInChestForItem must come first.
	 */
	private void putItemIntoChestAtSlot(IInventory chest, ItemStack item, int index)
	{
		ItemStack stackInSlot = chest.func_70301_a(index);
		ItemStack mergedStack = stackInSlot;
		if (mergedStack != null)
		{
			mergedStack.field_77994_a += item.field_77994_a;
		}
		else
		{
			mergedStack = item;
		}
		chest.func_70299_a(index, mergedStack);
		return;
	}

	private int getSlotInChestForItem(IInventory chest, ItemStack item)
	{
		// A slot qualifies if it is empty, or if it holds the same item, damage and tags with room for
		// the whole stack. For example, with func_77976_d() of 64 and 60 already present, a stack
		// of 4 fits and a stack of 5 does not.
		for (int i = 0; i < chest.func_70302_i_(); ++i)
		{
			// Slots the chest rejects through func_94041_b are skipped before their contents are
			// examined.
			if (chest.func_94041_b(i, item))
			{
				ItemStack stackInSlot = chest.func_70301_a(i);
				if (stackInSlot == null)
				{
					return i;
				}
				if (stackInSlot.func_77973_b() == item.func_77973_b() && (stackInSlot.func_77976_d() - stackInSlot.field_77994_a) >= item.field_77994_a
						&& stackInSlot.func_77960_j() == item.func_77960_j() && ItemStack.func_77970_a(stackInSlot, item))
				{
					return i;
				}
			}
		}
		return -1;
	}

	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this)
		{
			return false;
		}
		// Requires this object to still be the tile entity at its coordinates, and func_70092_e to
		// the block centre to be at most 64.
		return entityplayer.func_70092_e((double) field_70329_l + 0.5D, (double) field_70330_m + 0.5D, (double) field_70327_n + 0.5D) <= 64D;
	}

	@Override
	public int func_70302_i_()
	{
		return 12;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		// Indexes at or beyond the array length return null instead of throwing.
		if (slot >= fabricatorItemStacks.length)
		{
			return null;
		}
		return fabricatorItemStacks[slot];
	}

	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		// Removes up to j items from slot i: 10 held and j = 4 returns 4 and leaves 6, while j =
		// 10 returns the whole stack and empties the slot.
		if (fabricatorItemStacks[i] != null)
		{
			if (fabricatorItemStacks[i].field_77994_a <= j)
			{
				ItemStack itemstack = fabricatorItemStacks[i];
				fabricatorItemStacks[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = fabricatorItemStacks[i].func_77979_a(j);
			// A split that leaves zero items empties the slot, so no zero-count stack stays
			// behind.
			if (fabricatorItemStacks[i].field_77994_a == 0)
			{
				fabricatorItemStacks[i] = null;
			}
			return itemstack1;
		}
		else
		{
			return null;
		}
	}

	@Override
	public ItemStack func_70304_b(int i)
	{
		if (fabricatorItemStacks[i] != null)
		{
			ItemStack itemstack = fabricatorItemStacks[i];
			fabricatorItemStacks[i] = null;
			return itemstack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		// Stores the given stack itself, then clamps its count to func_70297_j_(): a stack of 70
		// becomes 64 and the other 6 are lost.
		fabricatorItemStacks[i] = itemstack;
		if (itemstack != null && itemstack.field_77994_a > func_70297_j_())
		{
			itemstack.field_77994_a = func_70297_j_();
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound nbttagcompound)
	{
		super.func_70307_a(nbttagcompound);
		NBTTagList nbttaglist = nbttagcompound.func_74761_m("FabricatorInventory");
		// The array is rebuilt before reading, so any slot missing from the list ends up null.
		fabricatorItemStacks = new ItemStack[func_70302_i_()];
		for (int i = 0; i < nbttaglist.func_74745_c(); i++)
		{
			// String.format has no specifier here, so i is ignored and the key is always
			// ArrayIndex, the same key func_70310_b writes.
			String tag = String.format("ArrayIndex", i);
			NBTTagCompound nbttagcompound1 = (NBTTagCompound) nbttaglist.func_74743_b(i);
			byte byte0 = nbttagcompound1.func_74771_c(tag);
			// The stored byte chooses the slot; any value outside 0-11 is dropped.
			if (byte0 >= 0 && byte0 < fabricatorItemStacks.length)
			{
				fabricatorItemStacks[byte0] = ItemStack.func_77949_a(nbttagcompound1);
			}
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound nbttagcompound)
	{
		super.func_70310_b(nbttagcompound);
		NBTTagList nbttaglist = new NBTTagList();
		for (int i = 0; i < fabricatorItemStacks.length; i++)
		{
			// Only non-null slots are written, each tagged with its own index, so gaps are
			// restored on reading.
			if (fabricatorItemStacks[i] != null)
			{
				String tag = String.format("ArrayIndex", i);
				NBTTagCompound nbttagcompound1 = new NBTTagCompound();
				nbttagcompound1.func_74774_a(tag, (byte) i);
				fabricatorItemStacks[i].func_77955_b(nbttagcompound1);
				nbttaglist.func_74742_a(nbttagcompound1);
			}
		}
		nbttagcompound.func_74782_a("FabricatorInventory", nbttaglist);
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		// No slot ever accepts an item through this check, which is why putItemIntoNearbyChest
		// never picks the fabricator itself.
		return false;
	}

	@Override
	public String func_70303_b()
	{
		return "Magic Fabricator";
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public void RequestFullUpdate()
	{
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}

	@Override
	public void HandleUpdatePacket(byte[] data)
	{
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		// Reads a presence flag per slot, followed by a stack when it is true, in slot order to
		// mirror writeInventory; every slot is overwritten, so an absent one becomes null.
		for (int i = 0; i < fabricatorItemStacks.length; ++i)
		{
			if (rdr.getBoolean())
			{
				fabricatorItemStacks[i] = rdr.getItemStack();
			}
			else
			{
				fabricatorItemStacks[i] = null;
			}
		}
	}

	@Override
	public byte[] GetUpdatePacketForClient()
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		this.writeInventory(writer);
		return writer.generate();
	}
	
	private void writeInventory(ArsMagicaDataWriter writer)
	{
		// Writes all 12 slots in order as a flag plus the stack; the slot count itself is not
		// written, so both sides must use the same array length.
		for (ItemStack stack : fabricatorItemStacks)
		{
			if (stack == null) writer.add(false);
			else
			{
				writer.add(true);
				writer.add(stack);
			}
		}
	}
}
