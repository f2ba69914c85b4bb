/*
 * Adjusts a crafting result as the player takes it, choosing by the result's item. Spell books
 * take the data of a book in the grid. Staffs take a spell from a scroll, plus damage, charge or
 * tag from the old staff. The master staff and the greater focus are refused to players without
 * the augmented unlock, and a staff refuses binding scrolls. On a refusal the client only shows a
 * chat message, while the server hands the grid's other items back through dropAllItems and the
 * result is rewritten to what is left.
 */
package welrevio.arsmagica;

import cpw.mods.fml.common.ICraftingHandler;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IConjureItem;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ItemFocusGreater;
import welrevio.arsmagica.items.ItemFocusStandard;
import welrevio.arsmagica.items.ItemSpellStaff;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class AMCraftingHandler implements ICraftingHandler
{
    @Override
    public void onCrafting(EntityPlayer player, ItemStack item, IInventory craftMatrix)
    {
        // The checks run in this order and use instanceof, so subclasses land here too; any other
        // result passes through unchanged.
        if (item.func_77973_b() instanceof ItemSpellBook)
        {
            handleSpellBookCrafting(player, item, craftMatrix);
        } else if (item.func_77973_b() instanceof ItemSpellStaff)
        {
            handleSpellStaffCrafting(player, item, craftMatrix);
        }
        else if (item.func_77973_b() instanceof ItemFocusGreater)
        {
        	handleGreaterFocusCrafting(player,item,craftMatrix);
        }
    }

    private void handleSpellBookCrafting(EntityPlayer player, ItemStack item, IInventory craftMatrix)
    {
        //if a book is in the recipe, copy its NBT data onto the result
        for (int i = 0; i < craftMatrix.func_70302_i_(); ++i)
        {
            ItemStack component = craftMatrix.func_70301_a(i);
            if (component != null && (component.func_77973_b() instanceof ItemSpellBook))
            {	
                // Only the first spell book in slot order is read; if it has no tag the loop still
                // stops and the result keeps its own tag.
                if (component.field_77990_d != null)
                	item.func_77982_d((NBTTagCompound) component.field_77990_d.func_74737_b());
            	break;
            }
        }
    }

    private void handleSpellStaffCrafting(EntityPlayer player, ItemStack item, IInventory craftMatrix)
    {
        //if crafting the greater staff, check to see if the player knows how to operate it, and if not, break the staff apart
        if (item.func_77973_b() == ArsMagicaItemsCommonProxy.spellStaffMaster && !AMCore.proxy.ExtendedPropertiesFor(player).getHasUnlockedAugmented())
        {
            // The message goes out only on the client and the items drop only on the server, so
            // each refusal shows once and hands the items back once.
            if (player.field_70170_p.field_72995_K)
            {
                player.func_71035_c("The staff crumbles apart in your hands.  Perhaps you lack the knowledge to create something this powerful...");
            } else
            {
                dropAllItems(craftMatrix, player, ItemSpellStaff.class);
            }
            // The staff kept back from the grid becomes the result in place of the master staff;
            // with no staff in the grid (the master staff's own recipe) no staff is left.
            item.field_77994_a = 0;
            for (int i = 0; i < craftMatrix.func_70302_i_(); ++i)
            {
                ItemStack component = craftMatrix.func_70301_a(i);
                // This is an exact class match, like the exclusion in dropAllItems, so only plain
                // staffs that were not dropped are used, never the master staff or another
                // subclass.
                if (component != null && component.func_77973_b().getClass() == ItemSpellStaff.class)
                {
                    item.field_77994_a = 1;
                    item.field_77993_c = component.field_77993_c;
                    item.func_77964_b(component.func_77960_j());
                    if (component.field_77990_d != null)
                        item.func_77982_d((NBTTagCompound) component.field_77990_d.func_74737_b());
                    break;
                }
            }
            return;
        }
        //sanity check : make sure the user has not added a spell that cannot be put into a staff (binding magic!)
        boolean recipeHasDye = false;
        for (int i = 0; i < craftMatrix.func_70302_i_(); ++i)
        {
            ItemStack component = craftMatrix.func_70301_a(i);
            if (component != null)
            {
                if (component.func_77973_b() instanceof SpellScrollBase)
                {
                    SpellScrollBase scroll = (SpellScrollBase) component.func_77973_b();
                    // Because && binds tighter than ||, every conjuring scroll is refused, while a
                    // custom-spell scroll is refused only when isBinding says so for that stack.
                    if (scroll instanceof IConjureItem || scroll instanceof ItemSpellScrollCustomSpell && ((ItemSpellScrollCustomSpell) scroll).isBinding(component))
                    {
                        //binding magic was supplied, so the staff breaks apart
                        if (player.field_70170_p.field_72995_K)
                        {
                            player.func_71035_c("The staff is not capable of handling binding magic, and breaks apart as you pick it up.");
                        } else
                        {
                            dropAllItems(craftMatrix, player, ItemSpellStaff.class);
                        }
                        // The staff kept back from the grid stays the result as it was.
                        for (int j = 0; j < craftMatrix.func_70302_i_(); ++j)
                        {
                            ItemStack staff = craftMatrix.func_70301_a(j);
                            // There is no break here, so with two staffs in the grid the later
                            // slot sets the damage and tag; the result keeps its own item id.
                            if (staff != null && staff.func_77973_b() instanceof ItemSpellStaff)
                            {
                                item.func_77964_b(staff.func_77960_j());
                                // A staff without a tag clears the result's tag instead of leaving
                                // the recipe's tag in place.
                                item.func_77982_d(staff.field_77990_d == null ? null : (NBTTagCompound) staff.field_77990_d.func_74737_b());
                            }
                        }
                        return;
                    }
                }
                else if (component.func_77973_b() instanceof ItemDye)
                	recipeHasDye = true;
            }
        }
        for (int i = 0; i < craftMatrix.func_70302_i_(); ++i)
        {
            ItemStack component = craftMatrix.func_70301_a(i);
            if (component != null)
            {
                if (component.func_77973_b() instanceof SpellScrollBase)
                {
                    SpellScrollBase scroll = (SpellScrollBase) component.func_77973_b();
                    // A custom-spell scroll's tag replaces the result's tag, then every scroll
                    // records its own item id as the staff's spell.
                    if (component.func_77973_b() instanceof ItemSpellScrollCustomSpell)
                    	item.func_77982_d((NBTTagCompound) component.field_77990_d.func_74737_b());
                    ((ItemSpellStaff) item.func_77973_b()).setSpellScroll(item, ((SpellScrollBase) component.func_77973_b()).field_77779_bT);
                }
                else if (component.func_77973_b() instanceof ItemSpellStaff)
                {
                	// With dye the old staff gives only its tag, and only if no tag is set yet;
                	// without dye it gives its damage and charge and leaves the tag as it is.
                	if (recipeHasDye)
                	{
	                	if (component.field_77990_d != null && item.field_77990_d == null)
	                		item.func_77982_d((NBTTagCompound) component.field_77990_d.func_74737_b());
                	}
                	else
                	{
                		item.func_77964_b(component.func_77960_j());
                		((ItemSpellStaff)item.func_77973_b()).copyChargeFrom(item, component);
                	}
                }
            }
        }
    }
    
    private void handleGreaterFocusCrafting(EntityPlayer player, ItemStack item, IInventory craftMatrix)
    {
    	// Without the unlock the result becomes a standard focus, and on the server every grid
    	// item except exact ItemFocusStandard stacks is handed back.
    	if (!AMCore.proxy.ExtendedPropertiesFor(player).getHasUnlockedAugmented())
    	{
            if (player.field_70170_p.field_72995_K)
            {
                player.func_71035_c("The focus crumbles apart in your hands.  Perhaps you lack the knowledge to create something this powerful...");
            }
            else
            	dropAllItems(craftMatrix, player, ItemFocusStandard.class);
            item.field_77993_c = ArsMagicaItemsCommonProxy.standardFocus.field_77779_bT;
    	}
    }

    /**
     * Classes are compared exactly, so a subclass of exclude is still handed back; each non-empty
     * slot's stack goes to the player as it stands.
     */
    private void dropAllItems(IInventory inventory, EntityPlayer player, Class exclude)
    {
        for (int i = 0; i < inventory.func_70302_i_(); ++i)
        {
            ItemStack component = inventory.func_70301_a(i);
            if (component != null && component.func_77973_b().getClass() != exclude)
            {
                player.func_71021_b(component);
            }
        }
    }

    /**
     * Smelting results are left untouched.
     */
    @Override
    public void onSmelting(EntityPlayer player, ItemStack item)
    {
    }
}
