/*
 * Ties the block type "webinterface" to a new PeripheralWebinterface instance.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralWebinterface;

public class TileEntityWebinterface extends PeripheralTileEntity {
    public String getType() {
        return "webinterface";
    }

    public Peripheral createPeripheral() {
        return new PeripheralWebinterface();
    }
}
