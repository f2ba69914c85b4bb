// Stand-in for the BuildCraft power API (that mod is not served by a registry): only the members this project calls.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

/** Stores energy up to its configured maximum and pays useEnergy from it. */
public class PowerProvider implements IPowerProvider {
    protected int latency, minEnergyReceived, maxEnergyReceived, activationEnergy, maxEnergyStored;
    protected int powerLoss, powerLossRegularity;
    protected float energyStored;

    public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy) {
        this.latency = latency;
        this.minEnergyReceived = minEnergyReceived;
        this.maxEnergyReceived = maxEnergyReceived;
        this.activationEnergy = minActivationEnergy;
        this.maxEnergyStored = maxStoredEnergy;
    }

    public void configurePowerPerdition(int powerLoss, int powerLossRegularity) {
        this.powerLoss = powerLoss;
        this.powerLossRegularity = powerLossRegularity;
    }

    public float getEnergyStored() {
        return energyStored;
    }

    public int getMaxEnergyStored() {
        return maxEnergyStored;
    }

    public float useEnergy(float min, float max, boolean doUse) {
        if (energyStored < min)
            return 0;
        float used = Math.min(max, energyStored);
        if (doUse)
            energyStored -= used;
        return used;
    }

    public void receiveEnergy(float quantity, ForgeDirection from) {
        energyStored = Math.min(maxEnergyStored, energyStored + quantity);
    }
}
