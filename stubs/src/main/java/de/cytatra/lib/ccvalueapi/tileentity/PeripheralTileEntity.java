// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi.tileentity;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;
import de.cytatra.lib.ccvalueapi.Peripheral;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/** A tile that is a peripheral: it saves and ticks its Peripheral and hands computer calls to it. */
public abstract class PeripheralTileEntity extends TileEntity implements IPeripheral {
    protected Peripheral peripheral;

    public PeripheralTileEntity() {
        peripheral = createPeripheral();
        peripheral.tileEntity = this;
    }

    public abstract Peripheral createPeripheral();

    public abstract String getType();

    public Peripheral getPeripheral() {
        return peripheral;
    }

    public void func_70307_a(NBTTagCompound tag) {
        super.func_70307_a(tag);
        peripheral.readFromNBT(tag);
    }

    public void func_70310_b(NBTTagCompound tag) {
        super.func_70310_b(tag);
        peripheral.writeToNBT(tag);
    }

    public void func_70316_g() {
        if (field_70331_k != null && !field_70331_k.field_72995_K)
            peripheral.onTick();
    }

    public String[] getMethodNames() {
        return peripheral.getMethodNames();
    }

    public Object[] callMethod(IComputerAccess computer, int method, Object[] arguments) throws Exception {
        return peripheral.call(computer, method, arguments);
    }

    public boolean canAttachToSide(int side) {
        return true;
    }

    public void attach(IComputerAccess computer) {
        peripheral.attach(computer);
    }

    public void detach(IComputerAccess computer) {
        peripheral.detach(computer);
    }
}
