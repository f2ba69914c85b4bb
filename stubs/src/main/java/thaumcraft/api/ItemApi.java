// Stand-in for another mod's API (Thaumcraft): that mod is absent here, so no item is found.
package thaumcraft.api;

import net.minecraft.item.ItemStack;

public class ItemApi {
    public static ItemStack getItem(String itemString, int meta) {
        return null;
    }
}
