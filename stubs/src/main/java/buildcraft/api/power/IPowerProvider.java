// Stand-in for the BuildCraft power API (that mod is not served by a registry): only the members this project calls.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerProvider {
    void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy);

    void configurePowerPerdition(int powerLoss, int powerLossRegularity);

    float getEnergyStored();

    int getMaxEnergyStored();

    float useEnergy(float min, float max, boolean doUse);

    /** How a pipe or engine puts energy in. */
    void receiveEnergy(float quantity, ForgeDirection from);
}
