/*
 * Checks that starting the mod through the AMTest base leaves its config files in the run
 * directory and its objects in the game's registries. The registries checked are blocks, tile
 * entities, items, potions, enchantments, entity spawns, recipes, commands and server tick
 * handlers. It also checks that one tick sets up the player's extended properties, and that
 * stopping the server writes retroactive_world_gen back as false and kills a live summon.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.io.File;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.entities.EntitySummonedSkeleton;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.spells.SpellList;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.command.CommandHandler;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.tileentity.TileEntity;
import org.junit.Test;

public class StartTest extends AMTest {
	@Test
	public void startRegistersEverythingAndStopsCleanly() throws Exception {
		// Both config files are expected under config/ArsMagica inside the run directory the base
		// class provides.
		File dir = new File(runDir, "config/ArsMagica");
		assertTrue(new File(dir, "AM_Main.cfg").isFile());
		assertTrue(new File(dir, "AM_Power.cfg").isFile());

		// Each registration check indexes the game's static table with the object's own id field
		// and requires the very same instance back, so another object holding that id makes it
		// fail.
		assertSame(ArsMagicaBlocksCommonProxy.essenceRefinerIdle, Block.field_71973_m[ArsMagicaBlocksCommonProxy.essenceRefinerIdle.field_71990_ca]);
		assertNotNull(TileEntity.getClassFor("ArsMagicaTileEntityEssenceRefiner"));
		assertSame(ArsMagicaItemsCommonProxy.arcaneEssence, Item.field_77698_e[ArsMagicaItemsCommonProxy.arcaneEssence.field_77779_bT]);
		assertSame(ArsMagicaBuffs.manaRegen, Potion.field_76425_a[ArsMagicaBuffs.manaRegen.field_76415_H]);
		assertSame(AMEnchantments.soulbound, Enchantment.field_77331_b[AMEnchantments.soulbound.field_77352_x]);
		assertNotNull(EntityRegistry.lookupModSpawn(welrevio.arsmagica.entities.EntityDryad.class));
		assertSame(SpellList.firebolt, Item.field_77698_e[SpellList.firebolt.field_77779_bT]);
		// The scan ORs over every recipe and skips those whose output is null, so it passes as
		// soon as at least one recipe outputs the spell book.
		boolean modRecipe = false;
		for (Object r : CraftingManager.func_77594_a().func_77592_b())
			modRecipe |= ((IRecipe) r).func_77571_b() != null && ((IRecipe) r).func_77571_b().func_77973_b() == ArsMagicaItemsCommonProxy.spellBook;
		assertTrue(modRecipe);
		// Exactly nine distinct command objects whose class name starts with welrevio must be
		// registered.
		assertEquals(9, countModCommands());
		assertFalse(TickRegistry.handlers(Side.SERVER).isEmpty());

		tick(1);
		// One tick is enough for spellRandomizationKey to move away from -1.
		assertNotEquals(-1, AMCore.proxy.ExtendedPropertiesFor(player).spellRandomizationKey);

		// The option is set to true in memory only; reading the file afresh with a default of true
		// can give "false" only if the stop wrote that value.
		AMCore.config.get("general", "retroactive_world_gen", false).set("true");
		EntitySummonedSkeleton summon = new EntitySummonedSkeleton(world);
		world.func_72838_d(summon);
		server.stop();
		assertEquals("false", new AMConfig(new File(dir, "AM_Main.cfg")).get("general", "retroactive_world_gen", true).getString());
		// The skeleton spawned just before the stop must carry field_70128_L afterwards.
		assertTrue(summon.field_70128_L);
	}

	private static int countModCommands() {
		// A set is used because the command map can list one command object under several keys,
		// and each object should count once.
		java.util.Set<Object> mod = new java.util.HashSet<Object>();
		for (Object c : ((CommandHandler) server.func_71187_D()).func_71555_a().values())
			if (c.getClass().getName().startsWith("welrevio"))
				mod.add(c);
		return mod.size();
	}
}
