/*
 * Serves as an energy field provider with a fixed range of 30 that hands out whatever amount is
 * requested. It registers itself with EnergyRegistry when constructed and keeps that registration
 * in step with the ID it loads from NBT.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.mod.kiloperiph.KilobytesPeripherals;
import de.cytatra.mod.kiloperiph.apiold.energy.IEnergyFieldProvider;
import de.cytatra.mod.kiloperiph.energy.EnergyRegistry;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileEntityInfiniteEnergySource extends TileEntity implements IEnergyFieldProvider {

    /**
     * Starts at 0 until the registry or an NBT load sets it with setID.
     */
    private int id = 0;

    public TileEntityInfiniteEnergySource() {
        EnergyRegistry.registerProvider(this);
    }

    @Override
    public int getRange() {
        return 30;
    }

    @Override
    public World getWorld() {
        return field_70331_k;
    }

    @Override
    public int getX() {
        return field_70329_l;
    }

    @Override
    public int getY() {
        return field_70330_m;
    }

    @Override
    public int getZ() {
        return field_70327_n;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public void setID(int id) {
        this.id = id;
    }

    @Override
    public int drawPower(int amount, boolean doDraw) {
        // Both debug logging and returning the full amount happen on every call, whether or not
        // doDraw is set, so callers are never refused.
        KilobytesPeripherals.logDebug("Pulled " + amount);
        return amount;
    }

    @Override
    public void func_70307_a(NBTTagCompound nbtTagCompound) {
        super.func_70307_a(nbtTagCompound);
        // The old ID is kept so the registry can move its entry from the temporary ID to the one
        // that was saved.
        int oldid = this.id;
        this.id = nbtTagCompound.func_74762_e("providerID");
        EnergyRegistry.reregisterProvider(oldid, this.id);
    }

    @Override
    public void func_70310_b(NBTTagCompound nbtTagCompound) {
        super.func_70310_b(nbtTagCompound);
        nbtTagCompound.func_74768_a("providerID", this.id);
    }

}
