/*
 * Ties the block type "cpu" to a new PeripheralCPU instance.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralCPU;

public class TileEntityCPU extends PeripheralTileEntity {


    @Override
    public String getType() {
        return "cpu";
    }

    @Override
    public Peripheral createPeripheral() {
        return new PeripheralCPU();
    }
}
