// Stand-in for MineFactoryReloaded (another mod, not served by a registry): the fields and registry this project reaches by reflection.
package powercrystals.minefactoryreloaded;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

@Mod(modid = "MineFactoryReloaded", name = "MineFactory Reloaded")
public class MineFactoryReloadedCore {
    public static Block rednetCableBlock;
    public static Block rednetLogicBlock;
    public static Item rednetMemoryCardItem;

    @Mod.Init
    public void init(FMLInitializationEvent event) {
        rednetCableBlock = new Block(3122, Material.field_76233_E).func_71864_b("rednet.cable");
        rednetLogicBlock = new Block(3123, Material.field_76233_E).func_71864_b("rednet.logic");
        rednetMemoryCardItem = new Item(12010).func_77655_b("rednet.memorycard");
        MFRRegistry.registerRedNetLogicCircuit(new And());
        MFRRegistry.registerRedNetLogicCircuit(new Or());
        MFRRegistry.registerRedNetLogicCircuit(new Not());
    }

    // One small class per circuit: a memory card names its circuits by class name.
    public static class And {}
    public static class Or {}
    public static class Not {}
}
