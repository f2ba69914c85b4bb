// Stand-in for the MineFactoryReloaded RedNet API (that mod is not served by a registry): only the members this project calls.
package powercrystals.minefactoryreloaded.api.rednet;

import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** A block that a RedNet network reads outputs from and pushes inputs into. */
public interface IConnectableRedNet {
    RedNetConnectionType getConnectionType(World world, int x, int y, int z, ForgeDirection side);

    int[] getOutputValues(World world, int x, int y, int z, ForgeDirection side);

    int getOutputValue(World world, int x, int y, int z, ForgeDirection side, int subnet);

    void onInputsChanged(World world, int x, int y, int z, ForgeDirection side, int[] inputValues);

    void onInputChanged(World world, int x, int y, int z, ForgeDirection side, int inputValue);
}
