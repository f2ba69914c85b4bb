/*
 * Ties the block type "player_editor" to a new PeripheralPlayerEditor instance.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralPlayerEditor;

public class TileEntityPlayerEditor extends PeripheralTileEntity {


    public Peripheral createPeripheral() {
        return new PeripheralPlayerEditor();
    }

    public String getType() {
        return "player_editor";
    }
}
