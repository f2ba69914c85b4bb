// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.IPlayerTracker;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    private static final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
    private static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    private static final List<IPlayerTracker> playerTrackers = new ArrayList<IPlayerTracker>();

    public static void registerBlock(Block block, String name) {
        if (Item.field_77698_e[block.field_71990_ca] == null)
            new ItemBlock(block.field_71990_ca - 256);
        blocks.put(name, block);
    }

    public static void registerItem(Item item, String name) {
        items.put(name, item);
    }

    public static void registerTileEntity(Class<? extends TileEntity> cls, String id) {
        TileEntity.func_70306_a(cls, id);
    }

    public static void addRecipe(ItemStack output, Object... params) {
        CraftingManager.func_77594_a().func_92103_a(output, params);
    }

    /** The registered blocks and items by name. */
    public static Block findBlock(String name) {
        return blocks.get(name);
    }

    public static Item findItem(String name) {
        return items.get(name);
    }

    public static void registerPlayerTracker(IPlayerTracker tracker) {
        playerTrackers.add(tracker);
    }

    public static void onPlayerLogin(EntityPlayer player) {
        for (IPlayerTracker t : playerTrackers)
            t.onPlayerLogin(player);
    }

    public static void onPlayerLogout(EntityPlayer player) {
        for (IPlayerTracker t : playerTrackers)
            t.onPlayerLogout(player);
    }
}
