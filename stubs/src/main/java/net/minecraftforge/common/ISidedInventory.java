// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.common;

import net.minecraft.inventory.IInventory;

/** An inventory that offers a range of its slots to each side. */
public interface ISidedInventory extends IInventory {
    int getStartInventorySide(ForgeDirection side);

    int getSizeInventorySide(ForgeDirection side);
}
