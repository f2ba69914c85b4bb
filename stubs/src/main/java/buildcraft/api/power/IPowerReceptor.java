// Stand-in for the BuildCraft power API (that mod is not served by a registry): only the members this project calls.
package buildcraft.api.power;

import net.minecraftforge.common.ForgeDirection;

public interface IPowerReceptor {
    void setPowerProvider(IPowerProvider provider);

    IPowerProvider getPowerProvider();

    void doWork();

    int powerRequest(ForgeDirection from);
}
