// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.gen.structure.ComponentVillageStartPiece;
import net.minecraft.world.gen.structure.StructureVillagePieceWeight;

/** Villager professions with their skins, their trade handlers, and village piece handlers. */
public class VillagerRegistry {
    private static final VillagerRegistry INSTANCE = new VillagerRegistry();
    private final Map<Integer, String> newVillagers = new HashMap<Integer, String>();
    private final Map<Integer, List<IVillageTradeHandler>> tradeHandlers = new HashMap<Integer, List<IVillageTradeHandler>>();
    private final List<IVillageCreationHandler> villageCreationHandlers = new ArrayList<IVillageCreationHandler>();

    public interface IVillageCreationHandler {
        StructureVillagePieceWeight getVillagePieceWeight(Random random, int size);

        Class<?> getComponentClass();

        Object buildComponent(StructureVillagePieceWeight villagePiece, ComponentVillageStartPiece startPiece, List pieces, Random random, int x, int y,
                int z, int direction, int type);
    }

    public interface IVillageTradeHandler {
        void manipulateTradesForVillager(EntityVillager villager, MerchantRecipeList recipeList, Random random);
    }

    public static VillagerRegistry instance() {
        return INSTANCE;
    }

    public void registerVillagerType(int villagerId, String villagerSkin) {
        if (newVillagers.containsKey(villagerId))
            throw new RuntimeException("Attempt to register duplicate villager id " + villagerId);
        newVillagers.put(villagerId, villagerSkin);
    }

    public void registerVillageTradeHandler(int villagerId, IVillageTradeHandler handler) {
        List<IVillageTradeHandler> list = tradeHandlers.get(villagerId);
        if (list == null)
            tradeHandlers.put(villagerId, list = new ArrayList<IVillageTradeHandler>());
        list.add(handler);
    }

    public void registerVillageCreationHandler(IVillageCreationHandler handler) {
        villageCreationHandlers.add(handler);
    }

    /** The skin of a registered profession, or null. */
    public String getVillagerSkin(int villagerId) {
        // FML's version is static and takes a default skin, which it returns for a profession that
        // is not registered. This one is an instance method and gives null instead.
        return newVillagers.get(villagerId);
    }

    public List<IVillageCreationHandler> getVillageCreationHandlers() {
        return villageCreationHandlers;
    }

    /** What a villager of a profession does when its trades are made: each handler adds to the list. */
    public static void manageVillagerTrades(MerchantRecipeList recipeList, EntityVillager villager, int profession, Random random) {
        List<IVillageTradeHandler> list = INSTANCE.tradeHandlers.get(profession);
        if (list != null)
            for (IVillageTradeHandler h : list)
                h.manipulateTradesForVillager(villager, recipeList, random);
    }
}
