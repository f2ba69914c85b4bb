/*
 * Builds the calefactor screen and routes shift-clicks among its slots. The screen holds a
 * smelting input, a furnace-style output, three focus slots and a second take-only output, then
 * the player's inventory and hotbar. Container indices are 0 for the input, 1 for the furnace
 * output, 2–4 for the focus slots, 5 for the output, 6–32 for the inventory and 33–41 for the
 * hotbar. From the player side, charge or mana foci go one at a time into the first free focus
 * slot, and smeltable items merge into the input slot. Everything else swaps between inventory and
 * hotbar.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityCalefactor;
import welrevio.arsmagica.containers.slots.SlotChargeManaFociOnly;
import welrevio.arsmagica.containers.slots.SlotPickupOnly;
import welrevio.arsmagica.items.ItemFocusCharge;
import welrevio.arsmagica.items.ItemFocusMana;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.inventory.SlotFurnace;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

public class ContainerCalefactor extends Container 
{

	private TileEntityCalefactor calefactor;

	public ContainerCalefactor(EntityPlayer player, TileEntityCalefactor calefactor) 
	{
    	this.calefactor = calefactor;

    	// Main input slot
    	this.func_75146_a(new Slot(calefactor, 0, 78, 51));
    	
        // furnace output slot
    	this.func_75146_a(new SlotFurnace(player, calefactor, 1, 62, 116));

    	// focus slots
    	this.func_75146_a(new SlotChargeManaFociOnly(calefactor, 2, 54, 20));
    	this.func_75146_a(new SlotChargeManaFociOnly(calefactor, 3, 77, 20));
    	this.func_75146_a(new SlotChargeManaFociOnly(calefactor, 4, 100, 20));

    	// output slot
    	this.func_75146_a(new SlotPickupOnly(calefactor, 5, 104, 115));

    	// Player's bag slots
        for (int i = 0; i < 3; i++) 
        {
            for (int k = 0; k < 9; k++) 
            {
                // Player indices 9–35 become container indices 6–32.
                this.func_75146_a(new Slot(player.field_71071_by, k + i * 9 + 9, 8 + k * 18, 157 + i * 18));
            }
        }

        // Player's hotbar slots
        for (int j = 0; j < 9; j++) 
        {
            // Hotbar indices 0–8 become container indices 33–41.
            this.func_75146_a(new Slot(player.field_71071_by, j, 8 + j * 18, 215));
        }
    }
	
    /**
     * Returns null when nothing moved or a single focus was placed; otherwise it returns the copy
     * of the stack taken before the move.
     */
    public ItemStack func_82846_b(EntityPlayer user, int slo)
    {
        ItemStack stackcopy = null;
        Slot slot = (Slot) this.field_75151_b.get(slo);
        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            stackcopy = stack.func_77946_l();

            // This is used to pull from the Calefactor: slots 0-5
            if (slo < 6)
            {
                // Indices below 6 move into the range 6-41.
                if (!this.func_75135_a(stack, 6, 42, true))
                {
                    return null;
                }
            }

            // This is used to pull from player inventory: slots 6-32.
            else if (slo >= 6 && slo < 33)
            {
            	boolean move = false;
            	if (stack.func_77973_b() instanceof ItemFocusCharge || stack.func_77973_b() instanceof ItemFocusMana)
            	{
                    // Scans focus slots 2–4 in order and fills only the first empty one with a
                    // single item. When all three are full, control falls through to the inventory
                    // and hotbar swap.
                    for (int i = 2; i < 5; i++)
                    {
	            		Slot destSlot = (Slot) this.field_75151_b.get(i);
	            		if (destSlot.func_75216_d())
	            		{
	            			continue;
	            		}
	            		else
	            		{
	            			destSlot.func_75215_d(new ItemStack(stack.field_77993_c, 1, stack.func_77960_j()));
	        				destSlot.func_75218_e();
	        				stack.field_77994_a--;
	        				if (stack.field_77994_a == 0)
	        				{
	        					slot.func_75215_d(null);
	        					slot.func_75218_e();
	        				}
	        				move = true;
	        				break;
	            		}
                    }
            	}
            	else if (FurnaceRecipes.func_77602_a().getSmeltingResult(stack) != null || FurnaceRecipes.func_77602_a().func_77603_b(stack.field_77993_c) != null)
            	{
            		Slot destSlot = (Slot) this.field_75151_b.get(0);
            		// Any amount merged into slot 0 returns the pre-move copy at once, so the
            		// shared bookkeeping below is skipped. The source slot is cleared here only
            		// when it was emptied.
            		if (this.func_75135_a(stack, 0, 1, true))
                	{
                		if (stack.field_77994_a == 0)
                		{
                			slot.func_75215_d(null);
                			slot.func_75218_e();
                		}
				        return stackcopy;
                	}
            	}
            	// Only the focus loop sets move, so a placed focus ends the click with null.
            	if (move)
            	{
            		return null;
            	}
                // Everything else moves to the range 33-41.
                if (!this.func_75135_a(stack, 33, 42, false))
                {
                    return null;
                }
            }
            // This is used to pull from player hotbar: slots 33-41
            else if (slo >= 33 && slo < 42)
            {
            	boolean move = false;
            	// Same routing as the inventory branch; only the fallback target differs.
            	if (stack.func_77973_b() instanceof ItemFocusCharge || stack.func_77973_b() instanceof ItemFocusMana)
            	{
            		for (int i = 2; i < 5; i++)
            		{
	            		Slot destSlot = (Slot) this.field_75151_b.get(i);
	            		if (destSlot.func_75216_d())
	            		{
	            			continue;
	            		}
	            		else
	            		{
	            			destSlot.func_75215_d(new ItemStack(stack.field_77993_c, 1, stack.func_77960_j()));
	        				destSlot.func_75218_e();
	        				stack.field_77994_a--;
	        				if (stack.field_77994_a == 0)
	        				{
	        					slot.func_75215_d(null);
	        					slot.func_75218_e();
	        				}
	        				move = true;
	        				break;
	            		}
            		}
            	}
            	else if (FurnaceRecipes.func_77602_a().getSmeltingResult(stack) != null || FurnaceRecipes.func_77602_a().func_77603_b(stack.field_77993_c) != null)
            	{
            		Slot destSlot = (Slot) this.field_75151_b.get(0);
            		if (this.func_75135_a(stack, 0, 1, true))
                	{
                		if (stack.field_77994_a == 0)
                		{
                			slot.func_75215_d(null);
                			slot.func_75218_e();
                		}
				        return stackcopy;
                	}
            	}
            	if (move)
            	{
            		return null;
            	}
                // Everything else from this range moves to the range 6-32.
                if (!this.func_75135_a(stack, 6, 33, false))
                {
                    return null;
                }
            }
            else if (!this.func_75135_a(stack, 6, 42, false))
            {
                return null;
            }

            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack) null);
            }
            else
            {
                slot.func_75218_e();
            }

            // Equal counts mean the merge found no room.
            if (stack.field_77994_a == stackcopy.field_77994_a)
            {
                return null;
            }
            // Hands the source slot both the remaining stack and the pre-move copy, so a slot that
            // counts items taken (such as the furnace output) sees the difference.
            slot.func_75220_a(stack, stackcopy);
        }
        return stackcopy;
    }


    /**
     * Access is decided by the tile entity's own usability check for the player.
     */
    @Override
	public boolean func_75145_c(EntityPlayer entityplayer)
	{
		return this.calefactor.func_70300_a(entityplayer);
	}

	

}
