/*
 * Abstract inventory backed by a fixed ItemStack array, sized by the subclass and tied to a
 * Container that is notified when slot contents change through func_70298_a or func_70299_a.
 * Subclasses supply the slot count and the name. The stack limit is 64, the player check always
 * passes, and the remaining IInventory hooks are empty.
 */
package welrevio.arsmagica;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public abstract class CraftingArsMagica implements IInventory {

    private ItemStack[] stackList;
    private Container eventHandler;

    public CraftingArsMagica(Container arsContainer) {
        // Called from this constructor, before subclass fields are set, so the override must
        // return the size without relying on its own instance fields.
        stackList = new ItemStack[func_70302_i_()];
        eventHandler = arsContainer;
    }

    @Override
    public abstract int func_70302_i_();

    @Override
    public ItemStack func_70301_a(int i) {
        // Indexes at or past the size give null; negative indexes throw
        // ArrayIndexOutOfBoundsException.
        if (i >= func_70302_i_()) {
            return null;
        } else {
            return stackList [i];
        }
    }

    public ItemStack getStackInRowAndColumn(int row, int column) {
        return null;
    }

    public abstract String func_70303_b();

    @Override
    public ItemStack func_70298_a(int i, int j) {
        // Takes up to j items from slot i. E.g. a stack of 10 with j 3 returns 3 and leaves 7;
        // with j 12 the whole stack of 10 is returned and the slot is emptied.
        if (this.stackList [i] != null) {
            ItemStack itemstack;
            if (this.stackList [i].field_77994_a <= j) {
                itemstack = this.stackList [i];
                this.stackList [i] = null;
                this.eventHandler.func_75130_a(this);
                return itemstack;
            } else {
                itemstack = this.stackList [i].func_77979_a(j);
                if (this.stackList [i].field_77994_a == 0) {
                    this.stackList [i] = null;
                }
                this.eventHandler.func_75130_a(this);
                return itemstack;
            }
        } else {
            return null;
        }
    }

    /**
     * Empties the slot and returns its stack without notifying the container.
     */
    public ItemStack func_70304_b(int i) {
        if (this.stackList [i] != null) {
            ItemStack itemstack = this.stackList [i];
            this.stackList [i] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    @Override
    public void func_70299_a(int i, ItemStack itemstack) {
        this.stackList [i] = itemstack;
        this.eventHandler.func_75130_a(this);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {}

    @Override
    public boolean func_70300_a(EntityPlayer entityplayer) {
        return true;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {}

}
