// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi;

import net.minecraft.world.World;

/** The computer a peripheral function is called from. */
public interface IComputerAccess {
    int getID();

    /** The world of the peripheral's tile. */
    World getWorld();
}
