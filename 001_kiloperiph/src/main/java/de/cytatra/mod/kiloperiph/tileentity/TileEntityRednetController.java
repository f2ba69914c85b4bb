/*
 * Ties the block type "rednet_controller" to a PeripheralRednetController. Per-side value arrays
 * are read and written straight through that peripheral.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralRednetController;

import net.minecraftforge.common.ForgeDirection;

public class TileEntityRednetController extends PeripheralTileEntity {


    @Override
    public Peripheral createPeripheral() {
        return new PeripheralRednetController();
    }

    @Override
    public String getType() {
        return "rednet_controller";
    }

    /**
     * The tile keeps no values of its own. Both accessors hand off to the peripheral built by
     * createPeripheral.
     */
    public int[] getValues(ForgeDirection side) {
        return ((PeripheralRednetController)peripheral).getValues(side);
    }

    public void setValues(ForgeDirection side, int[] inputValues) {
        ((PeripheralRednetController)peripheral).setValues(side, inputValues);
    }
}
