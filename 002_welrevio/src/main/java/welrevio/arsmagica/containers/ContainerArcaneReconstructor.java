/*
 * Builds the reconstructor's screen and routes shift-clicks between the machine and the player.
 * Container indices follow the order of adds in the constructor: 0–2 are focus slots, 3 is the
 * output, 4–9 and 10–15 are the two 2×3 input grids, 16–42 are the main inventory and 43–51 are
 * the hotbar. The transfer method hard-codes these bounds, so adding or reordering slots means
 * updating every numeric range in it. Shift-clicking from the machine sends items to the player.
 * From the player, focus charges and damaged repairable items are placed one at a time into the
 * machine, and anything else swaps between inventory and hotbar.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneReconstructor;
import welrevio.arsmagica.containers.slots.SlotFocusOnly;
import welrevio.arsmagica.containers.slots.SlotPickupOnly;
import welrevio.arsmagica.items.ItemFocusCharge;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ContainerArcaneReconstructor extends Container
{
	private TileEntityArcaneReconstructor reconstructor;
	/**
	 * The last two arguments of each slot are screen pixel offsets. Machine indices 0–15 map
	 * one-to-one onto container indices 0–15 because those slots are added first.
	 */
	public ContainerArcaneReconstructor(InventoryPlayer inventoryplayer, TileEntityArcaneReconstructor crafter)
	{
		this.reconstructor = crafter;
		
		//Focus slots (3)
		this.func_75146_a(new SlotFocusOnly(crafter, 0, 56, 8));
		this.func_75146_a(new SlotFocusOnly(crafter, 1, 79, 8));
		this.func_75146_a(new SlotFocusOnly(crafter, 2, 102, 8));
		
		//Output slot (1)
		this.func_75146_a(new SlotPickupOnly(crafter, 3, 80, 39));
		
		//Left input slots
		int i = 4; 
		for (int y = 0; y < 2; y++)
		{
			for (int x = 0; x < 3; x++)
			{
				this.func_75146_a(new Slot(crafter, i++, 23 + 21 * x, 73 + 21 * y));
			}
		}
		
		for (int y = 0; y < 2; y++)
		{
			for (int x = 0; x < 3; x++)
			{
				this.func_75146_a(new Slot(crafter, i++, 94 + 21 * x, 73 + 21 * y));
			}
		}

		//Inventory
		for (int x = 0; x < 3; x++)
		{
			for (int y = 0; y < 9; y++)
			{
				// Here y is the column: player index 9 + 9x + y becomes container index 16 + 9x +
				// y, giving 16–42.
				this.func_75146_a(new Slot(inventoryplayer, y + x * 9 + 9, 8 + 18 * y, 127 + 18 * x));
			}
		}

		//Hotbar
		for (int z = 0; z < 9; z++)
		{
			// Hotbar indices 0–8 are added last, as container indices 43–51.
			this.func_75146_a(new Slot(inventoryplayer, z, 8 + 18 * z, 185));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer entityplayer)
	{
		return reconstructor.func_70300_a(entityplayer);
	}
	
    /**
     * Returns null when nothing moved or when a single item was placed directly. Otherwise it
     * returns a copy of the clicked stack as it was before the move.
     */
    public ItemStack func_82846_b(EntityPlayer user, int slo)
    {
    	ItemStack stackcopy = null;
    	Slot slot = (Slot) this.field_75151_b.get(slo);
    	if (slot != null && slot.func_75216_d())
    	{
    		ItemStack itemstack = slot.func_75211_c();
    		stackcopy = itemstack.func_77946_l();
    		// Indices 0–15 are machine slots. They merge into 16–51 with the reversed flag, so the
    		// hotbar end fills first.
    		if (slo < 16)
    		{
    			//pulling from reconstructor
    			if (!this.func_75135_a(itemstack, 16, 52, true))
    			{
    				return null;
    			}
    			slot.func_75220_a(itemstack, stackcopy);
    		}
    		
    		else if (slo >= 16 && slo < 43)
    		{
    			//pulling from player
    			boolean worked = false;
    			//focus stack
    			if (itemstack.func_77973_b() instanceof ItemFocusCharge)
    			{
    				// Only the first empty focus slot gets an item, so one shift-click moves
    				// exactly one focus. For example, a stack of 3 with slot 0 filled and slot 1
    				// empty puts one in slot 1 and leaves 2 behind.
    				for (int i = 0; i < 3; i++)
    				{
    					Slot innerSlot = (Slot) this.field_75151_b.get(i);
						if (innerSlot.func_75216_d())
						{
							continue;
						}
						else
						{
							// The placed single stack carries only the item id and damage of the
							// source.
							innerSlot.func_75215_d(new ItemStack(itemstack.field_77993_c, 1, itemstack.func_77960_j()));
							innerSlot.func_75218_e();
							itemstack.field_77994_a--;
							if (itemstack.field_77994_a == 0)
							{
								slot.func_75215_d(null);
								slot.func_75218_e();
							}
							worked = true;
							break;
						}
    				}    				
    			}
    			
    			//repair stack
    			else if (itemstack.func_77973_b().isRepairable() && itemstack.func_77951_h())
    			{
    				// Only damaged items qualify here, and they go to the left grid (4–9) only;
    				// the right grid is never targeted.
    				for (int i = 4; i < 10; i++)
    				{
    					Slot innerSlot = (Slot) this.field_75151_b.get(i);
						if (innerSlot.func_75216_d())
						{
							continue;
						}
						else
						{
							ItemStack newStack = new ItemStack(itemstack.field_77993_c, 1, itemstack.func_77960_j());
							if (itemstack.field_77990_d != null)
							{
								// The tag compound is copied so the placed item keeps the source's
								// tag data without sharing the same object.
								newStack.func_77982_d((NBTTagCompound) itemstack.field_77990_d.func_74737_b());
							}
							innerSlot.func_75215_d(newStack);
							innerSlot.func_75218_e();
							itemstack.field_77994_a--;
							if (itemstack.field_77994_a == 0)
							{
								slot.func_75215_d(null);
								slot.func_75218_e();
							}
							worked = true;
							break;
						}
    				}    				
    			}

    			// A direct placement has already updated both slots, so the general merge and the
    			// bookkeeping at the end are skipped.
    			if (worked)
    			{
    				return null;
    			}
    			// Inventory items that fit neither machine category move to the hotbar (43–51).
    			if (!this.func_75135_a(itemstack, 43, 52, false))
    			{
    				return null;
    			}
    		}
    		else if (slo >= 43 && slo < 52)
    		{
    			//pulling from hotbar
    			boolean worked = false;
    			//focus stack
    			if (itemstack.func_77973_b() instanceof ItemFocusCharge)
    			{
    				// This branch routes the same way as the inventory branch; only the fallback
    				// target differs.
    				for (int i = 0; i < 3; i++)
    				{
    					Slot innerSlot = (Slot) this.field_75151_b.get(i);
						if (innerSlot.func_75216_d())
						{
							continue;
						}
						else
						{
							innerSlot.func_75215_d(new ItemStack(itemstack.field_77993_c, 1, itemstack.func_77960_j()));
							innerSlot.func_75218_e();
							itemstack.field_77994_a--;
							if (itemstack.field_77994_a == 0)
							{
								slot.func_75215_d(null);
								slot.func_75218_e();
							}
							worked = true;
							break;
						}
    				}    				
    			}
    			
    			//repair stack
    			else if (itemstack.func_77973_b().isRepairable() && itemstack.func_77951_h())
    			{
    				for (int i = 4; i < 10; i++)
    				{
    					Slot innerSlot = (Slot) this.field_75151_b.get(i);
						if (innerSlot.func_75216_d())
						{
							continue;
						}
						else
						{
							ItemStack newStack = new ItemStack(itemstack.field_77993_c, 1, itemstack.func_77960_j());
							if (itemstack.field_77990_d != null)
							{
								newStack.func_77982_d((NBTTagCompound) itemstack.field_77990_d.func_74737_b());
							}
							innerSlot.func_75215_d(newStack);
							innerSlot.func_75218_e();
							itemstack.field_77994_a--;
							if (itemstack.field_77994_a == 0)
							{
								slot.func_75215_d(null);
								slot.func_75218_e();
							}
							worked = true;
							break;
						}
    				}    				
    			}
    			
    			if (worked)
    			{
    				return null;
    			}

    			// Hotbar items that fit neither category move to the main inventory (16–42).
    			if (!this.func_75135_a(itemstack, 16, 43, false))
    			{
    				return null;
    			}
    		}
    		else
    		{
    			if (!this.func_75135_a(itemstack, 16, 52, false))
    			{
    				return null;
    			}
    		}
    		// An emptied source slot is cleared; otherwise it is marked changed so the partial
    		// move is synced.
    		if (itemstack.field_77994_a == 0)
    		{
    			slot.func_75215_d((ItemStack)null);
    		}
    		else
    		{
    			slot.func_75218_e();
    		}
    		// An unchanged count means the merge found no room, so the method reports that nothing
    		// moved.
    		if (itemstack.field_77994_a == stackcopy.field_77994_a)
    		{
    			return null;
    		}
    		slot.func_82870_a(user, stackcopy);
    	}
    	return stackcopy;    	
    }
    
    
	@Override
	public void func_75134_a(EntityPlayer entityplayer)
	{
		super.func_75134_a(entityplayer);
	}
	
}
