// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cpw.mods.fml.common.ICraftingHandler;
import cpw.mods.fml.common.IPlayerTracker;
import cpw.mods.fml.common.IWorldGenerator;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class GameRegistry {
    private static final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
    private static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    private static final List<IPlayerTracker> playerTrackers = new ArrayList<IPlayerTracker>();
    private static final List<ICraftingHandler> craftingHandlers = new ArrayList<ICraftingHandler>();
    private static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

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

    public static void addShapelessRecipe(ItemStack output, Object... params) {
        CraftingManager.func_77594_a().func_77596_b(output, params);
    }

    public static void addRecipe(IRecipe recipe) {
        CraftingManager.func_77594_a().func_77592_b().add(recipe);
    }

    /** The registered blocks and items by name. */
    public static Block findBlock(String name) {
        // FML looks blocks and items up by mod id and name together, so two mods may use the same
        // name. This stub takes the name alone, and a later registration under that name replaces
        // the earlier one.
        return blocks.get(name);
    }

    public static Item findItem(String name) {
        return items.get(name);
    }

    public static void registerWorldGenerator(IWorldGenerator generator) {
        worldGenerators.add(generator);
    }

    /** What the host does when a chunk is populated: every generator runs with a seed from the world and chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider generator, IChunkProvider provider) {
        long seed = world.func_72905_C();
        Random rand = new Random(seed);
        long xSeed = rand.nextLong() >> 2 + 1L;
        long zSeed = rand.nextLong() >> 2 + 1L;
        for (IWorldGenerator g : worldGenerators) {
            rand.setSeed(xSeed * chunkX + zSeed * chunkZ ^ seed);
            g.generate(rand, chunkX, chunkZ, world, generator, provider);
        }
    }

    public static void registerCraftingHandler(ICraftingHandler handler) {
        craftingHandlers.add(handler);
    }

    /** What the host does when a player takes a crafting result. */
    public static void onItemCrafted(EntityPlayer player, ItemStack item, IInventory craftMatrix) {
        for (ICraftingHandler h : craftingHandlers)
            h.onCrafting(player, item, craftMatrix);
    }

    public static void onItemSmelted(EntityPlayer player, ItemStack item) {
        for (ICraftingHandler h : craftingHandlers)
            h.onSmelting(player, item);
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

    public static void onPlayerChangedDimension(EntityPlayer player) {
        for (IPlayerTracker t : playerTrackers)
            t.onPlayerChangedDimension(player);
    }

    public static void onPlayerRespawn(EntityPlayer player) {
        for (IPlayerTracker t : playerTrackers)
            t.onPlayerRespawn(player);
    }
}
