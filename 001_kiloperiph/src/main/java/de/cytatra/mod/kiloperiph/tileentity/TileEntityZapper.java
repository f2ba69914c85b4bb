/*
 * Lets the zapper block take power through the power framework and gives PeripheralZapper a
 * provider to check and draw from. The storage cap is sized so that the largest zap has enough
 * room, and nothing is lost over time.
 */
package de.cytatra.mod.kiloperiph.tileentity;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerFramework;

import de.cytatra.lib.ccvalueapi.Peripheral;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.mod.kiloperiph.KilobytesPeripherals;
import de.cytatra.mod.kiloperiph.peripherals.PeripheralZapper;

import net.minecraftforge.common.ForgeDirection;

public class TileEntityZapper extends PeripheralTileEntity implements IPowerReceptor {

    /**
     * Created from whichever framework is current when the tile is built. setPowerProvider can
     * replace it later.
     */
    private IPowerProvider powerProvider = PowerFramework.currentFramework.createPowerProvider();

    public TileEntityZapper() {
        // The last argument sets the maximum storage. At the default of 200, it is 200 × 60 ×
        // maxZapperRange, for example 120000 with a maximum range of 10.
        powerProvider.configure(100, 1, 20, 10, PeripheralZapper.ENERGY_BASE*60*KilobytesPeripherals.maxZapperRange);
        // Loss is turned off, so stored energy stays until a zap uses it.
        powerProvider.configurePowerPerdition(0, 0);
    }

    @Override
    public String getType() {
        return "Zapper";
    }

    @Override
    public Peripheral createPeripheral() {
        return new PeripheralZapper();
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheral;
    }

    @Override
    public void setPowerProvider(IPowerProvider provider) {
        this.powerProvider = provider;
    }

    @Override
    public IPowerProvider getPowerProvider() {
        return powerProvider;
    }

    @Override
    public void doWork() {

    }

    @Override
    public int powerRequest(ForgeDirection from) {
        // Asks for exactly the free space in storage. This falls to 0 when storage is full.
        return (int)(powerProvider.getMaxEnergyStored()-powerProvider.getEnergyStored());
    }
}
