/*
 * Lays out the barrier's keystone and spell-focus slots above the player's inventory and handles
 * shift-clicks between them. Container indices follow constructor order: 0 is the keystone, 1 the
 * focus, 2–28 the main inventory and 29–37 the hotbar, and the transfer ranges depend on these
 * numbers. From the player's side, a keystone or spell focus is placed singly into its dedicated
 * slot when that slot is empty. Otherwise items swap between inventory and hotbar.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.ISpellFocus;
import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;
import welrevio.arsmagica.containers.slots.SlotKeystoneOnly;
import welrevio.arsmagica.containers.slots.SlotSpellFocusOnly;
import welrevio.arsmagica.items.ItemKeystone;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerAstralBarrier extends Container
{
	private TileEntityAstralBarrier barrier;
	
	public ContainerAstralBarrier(InventoryPlayer inventoryPlayer, TileEntityAstralBarrier receptacle)
	{
		this.barrier = receptacle;
		
		//Keystone slot
		this.func_75146_a(new SlotKeystoneOnly(receptacle, 0, 88, 41));
		
		//Focus slot
		this.func_75146_a(new SlotSpellFocusOnly(receptacle, 1, 88, 117));
		
		//Inventory
		for (int x = 0; x < 3; x++)
		{
	        for (int y = 0; y < 9; y++)
	        {
	            // Player indices 9–35 become container indices 2–28.
	            this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 19 + y * 18, 158 + x * 18));
	        }
		}

		//Hotbar
		for (int x = 0; x < 9; x++)
		{
			// Hotbar indices 0–8 become container indices 29–37.
			this.func_75146_a(new Slot(inventoryPlayer, x, 19 + x * 18, 216));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer entityplayer)
	{
		return this.barrier.func_70300_a(entityplayer);
	}

    /**
     * Returns null when nothing moved or after a single direct placement; otherwise it returns the
     * pre-move copy.
     */
    public ItemStack func_82846_b(EntityPlayer entityplayer, int slotId)
    {
    	ItemStack newStack = null;
    	Slot slot = (Slot) this.field_75151_b.get(slotId);
    	if (slot != null && slot.func_75216_d())
    	{
    		ItemStack stack = slot.func_75211_c();
    		newStack = stack.func_77946_l();
    		// Slots 0 and 1 empty back into the player's slots 2–37, in reverse so the hotbar
    		// fills first.
    		if (slotId < 2)
    		{
    			//Pulling items from receptacle slots
    			if (!this.func_75135_a(stack, 2, 38, true))
    			{
    				return null;
    			}
    		}
    		else if (slotId >= 2 && slotId < 29)
    		{
    			//Pulling items from player's inventory
    			if (newStack.func_77973_b() instanceof ItemKeystone)
    			{
    				//Place keystone
    				Slot destSlot = (Slot) this.field_75151_b.get(0);
    				if (!destSlot.func_75216_d())
    				{
    					// The placed keystone takes the tag compound of the earlier copy, so its
    					// stored data travels with it. The focus placement below carries only id
    					// and damage.
    					ItemStack newStack2 = new ItemStack(stack.field_77993_c, 1, stack.func_77960_j());
    					newStack2.func_77982_d(newStack.func_77978_p());
    					destSlot.func_75215_d(newStack2);
    					destSlot.func_75218_e();
    					stack.field_77994_a--;
    					if (stack.field_77994_a == 0)
    					{
    						slot.func_75215_d(null);
    						slot.func_75218_e();
    					}
    					// Returning here skips the merge, so one shift-click moves one keystone
    					// even from a larger stack. If slot 0 is occupied, control falls through
    					// to the ordinary merge.
    					return null;
    				}
    			}
    			else if (newStack.func_77973_b() instanceof ISpellFocus)
    			{
    				//Place focus
    				Slot destSlot = (Slot) this.field_75151_b.get(1);
    				if (!destSlot.func_75216_d())
    				{
    					ItemStack newStack2 = new ItemStack(stack.field_77993_c, 1, stack.func_77960_j());
    					destSlot.func_75215_d(newStack2);
    					destSlot.func_75218_e();
    					stack.field_77994_a--;
    					if (stack.field_77994_a == 0)
    					{
    						slot.func_75215_d(null);
    						slot.func_75218_e();
    					}
    					return null;
    				}
    			}
    			
    			// Fallback: main inventory items go to the hotbar (29–37).
    			if (!this.func_75135_a(stack, 29, 38, false))
        		{
        			return null;
        		}
    		}
    		else if (slotId >= 29 && slotId < 38)
    		{
    			//Pulling items from player's hotbar
    			if (newStack.func_77973_b() instanceof ItemKeystone)
    			{
    				//Place keystone
    				Slot destSlot = (Slot) this.field_75151_b.get(0);
    				if (!destSlot.func_75216_d())
    				{
    					ItemStack newStack2 = new ItemStack(stack.field_77993_c, 1, stack.func_77960_j());
    					newStack2.func_77982_d(newStack.func_77978_p());
    					destSlot.func_75215_d(newStack2);
    					destSlot.func_75218_e();
    					stack.field_77994_a--;
    					if (stack.field_77994_a == 0)
    					{
    						slot.func_75215_d(null);
    						slot.func_75218_e();
    					}
    					return null;
    				}
    			}
    			else if (newStack.func_77973_b() instanceof ISpellFocus)
    			{
    				//Place focus
    				Slot destSlot = (Slot) this.field_75151_b.get(1);
    				if (!destSlot.func_75216_d())
    				{
    					ItemStack newStack2 = new ItemStack(stack.field_77993_c, 1, stack.func_77960_j());
    					destSlot.func_75215_d(newStack2);
    					destSlot.func_75218_e();
    					stack.field_77994_a--;
    					if (stack.field_77994_a == 0)
    					{
    						slot.func_75215_d(null);
    						slot.func_75218_e();
    					}
    					return null;
    				}
    			}
    			
    			// Fallback: hotbar items go to the main inventory (2–28).
    			if (!this.func_75135_a(stack, 2, 29, false))
        		{
        			return null;
        		}
    		}
    		else
    		{
    			if (!this.func_75135_a(stack, 2, 38, false))
        		{
        			return null;
        		}
    		}
    		if (stack.field_77994_a == 0)
    		{
    			slot.func_75215_d(null);
    		}
    		else
    		{
    			slot.func_75218_e();
    		}
    		// Equal counts mean the merge moved nothing, so null is returned.
    		if (stack.field_77994_a == newStack.field_77994_a)
    		{
    			return null;
    		}
     		slot.func_75218_e();
    	}    	
    	return newStack;
    }
    
	@Override
	public void func_75134_a(EntityPlayer entityplayer)
	{
		super.func_75134_a(entityplayer);
	}
	

}
