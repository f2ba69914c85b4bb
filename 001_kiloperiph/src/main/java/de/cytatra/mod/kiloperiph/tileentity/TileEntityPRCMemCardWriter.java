/*
 * Holds one stack in slot 0 for an attached computer to wipe or overwrite through the
 * memCardWriter peripheral. It saves the stack in its NBT under "item" and only accepts the item
 * that MFR registers as "rednetMemoryCardItem".
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.misc.MFR;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralPRCMemcardWriter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TileEntityPRCMemCardWriter extends PeripheralTileEntity implements IInventory {

    private ItemStack item;

    @Override
    public Peripheral createPeripheral() {
        return new PeripheralPRCMemcardWriter();
    }

    @Override
    public String getType() {
        return "memCardWriter";
    }

    @Override
    public void func_70307_a(NBTTagCompound tag) {
        super.func_70307_a(tag);
        // When there is no "item" key, any stack held in memory is dropped.
        item = tag.func_74764_b("item") ? ItemStack.func_77949_a(tag.func_74775_l("item")) : null;
    }

    @Override
    public void func_70310_b(NBTTagCompound tag) {
        super.func_70310_b(tag);
        // An empty slot writes no key, which the read side treats as null.
        if (item != null)
            tag.func_74766_a("item", item.func_77955_b(new NBTTagCompound()));
    }

    public int func_70302_i_() {
        return 1;
    }

    /**
     * Ignores the slot index, so any index returns the single stack.
     */
    public ItemStack func_70301_a(int slot) {
        return item;
    }

    public ItemStack func_70298_a(int slot, int amount) {
        if (slot != 0)
            return null;
        if (item == null)
            return null;
        // Splits off the amount and clears the slot once the remaining stack size reaches zero or
        // below.
        ItemStack taken = item.func_77979_a(amount);
        if (item.field_77994_a <= 0)
            item = null;
        return taken;
    }

    /**
     * Empties the slot and returns what it held.
     */
    public ItemStack func_70304_b(int slot) {
        if (slot != 0)
            return null;
        ItemStack item = this.item;
        this.item = null;
        return item;
    }

    /**
     * Indices other than 0 are ignored. For slot 0 the stack is stored as given, including null.
     */
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot != 0)
            return;
        this.item = stack;
    }

    public String func_70303_b() {
        return "memCardWriter";
    }

    public boolean func_94042_c() {
        return false;
    }

    public int func_70297_j_() {
        return 1;
    }

    public boolean func_70300_a(EntityPlayer player) {
        // The tile at this position must still be this instance, and the player's func_70092_e to
        // the block centre (each coordinate + 0.5) must be at most 64.0.
        return (this.field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) == this) && (player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) <= 64.0D);
    }

    public void func_70295_k_() {

    }

    public void func_70305_f() {

    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        // Only slot 0 accepts anything, and only the card item registered with MFR. stack is
        // dereferenced without a null check.
        return (slot == 0) && (stack.func_77973_b() == MFR.getItem("rednetMemoryCardItem"));
    }

    /**
     * Result codes: 1 when the slot is empty, 2 when the card has no tag, 0 after the tag has been
     * cleared.
     */
    public int wipeCard() {
        if (item == null)
            return 1;
        if (item.func_77978_p() == null)
            return 2;
        item.func_77982_d(null);
        return 0;
    }

    /**
     * Precondition: a card must be in the slot, because item is used without a null check.
     */
    public void write(NBTTagCompound tagCompound) {
        this.item.func_77982_d(tagCompound);
    }

}
