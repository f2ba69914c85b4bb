/*
 * Lays out a screen with three conduit slots first, then the player's 27 main inventory slots and
 * 9 hotbar slots, so container indices 0-2 are the conduit, 3-29 the main inventory and 30-38 the
 * hotbar. Shift-clicking in func_82846_b relies on that order. Conduit items go back to the
 * player. A charge or mana focus from the player goes one at a time into the first empty conduit
 * slot. Anything else moves between main inventory and hotbar.
 */
package welrevio.arsmagica.containers;

import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceConduit;
import welrevio.arsmagica.containers.slots.SlotChargeManaFociOnly;
import welrevio.arsmagica.items.ItemFocusCharge;
import welrevio.arsmagica.items.ItemFocusMana;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * This is the container for the essence conduit.
 * */
public class ContainerEssenceConduit extends Container
{
	/**
	 * Kept so the usability check can ask the conduit whether this player may still use it.
	 */
	private TileEntityEssenceConduit conduit;

    public ContainerEssenceConduit(InventoryPlayer inventoryplayer, TileEntityEssenceConduit tileEntityConduit)
    {
    	conduit = tileEntityConduit;
        
        
        // The order of these three additions fixes container indices 0-2, which every shift-click
        // range below depends on.
        func_75146_a(new SlotChargeManaFociOnly(tileEntityConduit, 0, 81, 42));
        
        func_75146_a(new SlotChargeManaFociOnly(tileEntityConduit, 1, 72, 58));
        
        func_75146_a(new SlotChargeManaFociOnly(tileEntityConduit, 2, 91, 58));

        for (int i = 0; i < 3; i++)
        {
            for (int k = 0; k < 9; k++)
            {
                // Inventory index k + i*9 + 9 skips hotbar indices 0-8; e.g. i=1, k=2 gives
                // inventory index 20 drawn at (44, 138).
                func_75146_a(new Slot(inventoryplayer, k + i * 9 + 9, 8 + k * 18,
                		120 + i * 18));
            }
        }

        for (int j1 = 0; j1 < 9; j1++)
        {
            // Hotbar indices 0-8 become container slots 30-38 in one row at y 178.
            func_75146_a(new Slot(inventoryplayer, j1, 8 + j1 * 18, 178));
        }        
    }



        public boolean func_75145_c(EntityPlayer entityplayer)
        {
            return conduit.func_70300_a(entityplayer);
        }


        /**
         * Called to transfer a stack from one inventory to the other eg. when shift clicking.
         * 
         * @return a copy of the original stack, or null if nothing more can be moved.
         */
        @Override
        public ItemStack func_82846_b(EntityPlayer entityplayer, int i)
        {
        	ItemStack itemstack = null;
            Slot slot = (Slot)field_75151_b.get(i);
            if (slot != null && slot.func_75216_d())
            {
                ItemStack itemstack1 = slot.func_75211_c();
                // The copy is taken before merging so the end can compare sizes and tell whether
                // anything moved.
                itemstack = itemstack1.func_77946_l();
                
                //When shift clicking out of the conduit
                if (i < 3){
                	// Merges into container slots 3-38 (the end index 39 is exclusive), starting
                	// from the hotbar end because the flag is true.
                	if (!this.func_75135_a(itemstack1, 3, 39, true))
                    {
                        return null;
                    }
                }
                
                //when shift clicking from the player inventory
                else if (i >= 3 && i < 30){
                	
    		        if (itemstack1.func_77973_b() instanceof ItemFocusCharge || itemstack1.func_77973_b() instanceof ItemFocusMana){
    		        	// Places exactly one item in the first empty conduit slot. For example, a
    		        	// stack of 3 foci fills one slot, keeps 2 and returns null, so each
    		        	// shift-click moves one focus. With all three slots full the loop ends and
    		        	// the stack takes the ordinary move below.
    		        	for (int b = 0; b < 3; b++){
    		        		Slot invSlot = (Slot)field_75151_b.get(b);
    			        	if (invSlot.func_75216_d()){
    			        		continue;
    			        	}
    			        	
    			        	invSlot.func_75215_d(new ItemStack(itemstack1.field_77993_c, 1, itemstack1.func_77960_j()));
    			        	invSlot.func_75218_e();
    			        	itemstack1.field_77994_a--;
    			        	if (itemstack1.field_77994_a == 0){
    			        		// Clears the source slot when its last item was taken, so no
    			        		// zero-size stack stays behind.
    			        		slot.func_75215_d((ItemStack)null);
    			        		slot.func_75218_e();
    			        	}
    			        	return null;
    		        	}
    		        }
                	if (!this.func_75135_a(itemstack1, 30, 39, false))
                    {
                        return null;
                    }
                } 
                //when shift clicking from the hotbar inventory
                else if (i >= 30 && i < 39){
                	
                	if (itemstack1.func_77973_b() instanceof ItemFocusCharge || itemstack1.func_77973_b() instanceof ItemFocusMana){
    		        	for (int b = 0; b < 3; b++){
    		        		Slot invSlot = (Slot)field_75151_b.get(b);
    			        	if (invSlot.func_75216_d()){
    			        		continue;
    			        	}
    			        	
    			        	invSlot.func_75215_d(new ItemStack(itemstack1.field_77993_c, 1, itemstack1.func_77960_j()));
    			        	invSlot.func_75218_e();
    			        	itemstack1.field_77994_a--;
    			        	if (itemstack1.field_77994_a == 0){
    			        		slot.func_75215_d((ItemStack)null);
    			        		slot.func_75218_e();
    			        	}
    			        	return null;
    		        	}
    		        }
                	
                	// Hotbar stacks that are not placed as foci go to main inventory slots 3-29.
                	if (!this.func_75135_a(itemstack1, 3, 30, false))
                    {
                        return null;
                    }
                }
                else{
                	if (!this.func_75135_a(itemstack1, 3, 39, false))
                    {
                        return null;
                    }
                }
                                
                if (itemstack1.field_77994_a == 0)
                {
                    slot.func_75215_d((ItemStack)null);
                }
                else
                {
                    slot.func_75218_e();
                }

                // Returning null when the size did not change stops the caller from repeating the
                // transfer.
                if (itemstack1.field_77994_a == itemstack.field_77994_a)
                {
                    return null;
                }
                slot.func_75218_e();
            }
            return itemstack;
        }

        /**
         * Called when the container is closed.
         */
        @Override
        public void func_75134_a(EntityPlayer entityplayer)
        {
        
            super.func_75134_a(entityplayer);
        }

    }
