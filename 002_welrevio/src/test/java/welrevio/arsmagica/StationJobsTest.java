/*
 * Drives the mod's machine blocks end to end: a block id is written, its click handler opens the
 * machine's container, slots are filled, ticks are run and output is taken with a simulated click.
 * The place, open and take helpers share the static world and player from AMTest, so open only
 * returns the machine's container after place has clicked it. Several machines are set up next to
 * a nexus built by the nexus helper. The later tests pin down the rules those jobs rest on: recipe
 * matching, inscription preconditions, research results, crystal cancelling, shift-click routing
 * and one essence per crafted scroll.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.util.ArrayList;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.RecipesEssenceRefiner;
import welrevio.arsmagica.blocks.tileentities.*;
import welrevio.arsmagica.containers.ContainerArcaneEmpowermentTable;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.spells.custom.Story;
import welrevio.arsmagica.spells.custom.StoryManager;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemWritableBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import org.junit.Test;

/** The crafting and research stations and the other blocks, driven as the host drives them. */
public class StationJobsTest extends AMTest {
	private static ItemStack stack(Item item, int n) {
		return new ItemStack(item, n);
	}

	/** Places the block and right-clicks it; gives the tile. */
	private static TileEntity place(Block block, int x, int y, int z) {
		// The id is written first so the tile exists when the click handler runs; the tile is then
		// read back from the same coordinates.
		world.func_94575_c(x, y, z, block.field_71990_ca);
		block.func_71903_a(world, x, y, z, player, 1, 0.5f, 0.5f, 0.5f);
		return world.func_72796_p(x, y, z);
	}

	private static Container open() {
		// This is the player's current container field, so it belongs to a machine only after
		// place has clicked it; callers use it right after place.
		return player.field_71070_bA;
	}

	/** Picks up the stack in the container slot, as a left click with an empty hand. */
	private static ItemStack take(int slot) {
		// The held stack is set to null first so the click finds an empty hand; whatever the click
		// picks up is then read back from the same place.
		player.field_71071_by.func_70437_b(null);
		open().func_75144_a(slot, 0, 0, player);
		return player.field_71071_by.func_70445_o();
	}

	/** A filled, working essence nexus: the block with its four stone-brick pillars. */
	private static void nexus(int x, int y, int z) {
		// The nexus comes from running the SetNexus command as the player. The pillars stand two
		// blocks out on both axes: i=0 gives (x-2, z-2), i=1 (x-2, z+2), i=2 (x+2, z-2) and i=3
		// (x+2, z+2). Only the top block of each, h=2, gets metadata 3; the lower two get 0.
		server.func_71187_D().func_71556_a(player, "SetNexus " + x + " " + y + " " + z);
		for (int i = 0; i < 4; i++)
			for (int h = 0; h < 3; h++)
				world.func_72832_d(x + (i < 2 ? -2 : 2), y + h, z + (i % 2 == 0 ? -2 : 2), 98, h == 2 ? 3 : 0, 3);
	}

	@Test
	public void inscriptionTableInscribesSpellAndWritesRecipe() {
		// The spell must be known first; the rules test below shows that the output slot stays
		// empty for an unknown spell.
		AMCore.proxy.ExtendedPropertiesFor(player).setSpellKnown(SpellList.firebolt.field_77779_bT);
		TileEntityInscriptionTable te = (TileEntityInscriptionTable) place(ArsMagicaBlocksCommonProxy.inscriptionTable, 2, 64, 0);
		Container c = open();
		c.func_75141_a(0, stack(ArsMagicaItemsCommonProxy.spellParchment, 1));
		// The runes are asked of the spell helper rather than fixed here, and two of each go into
		// slots 1 onward, so one of each must remain after a single inscription.
		Item[] runes = AMCore.spellHelper.GetRequiredRunes(null, SpellList.firebolt, -1);
		for (int i = 0; i < runes.length; i++)
			c.func_75141_a(i + 1, stack(runes[i], 2));
		tick(1);
		// Slot 10 is the inscribed scroll; taking it must empty the parchment slot 0 and leave one
		// rune in slot 1.
		ItemStack out = take(10);
		assertSame(SpellList.firebolt, out.func_77973_b());
		assertNull(te.func_70301_a(0));
		assertEquals(1, te.func_70301_a(1).field_77994_a);

		// The packet names the table by its coordinates 2, 64, 0 and gives the firebolt id; after
		// it, the recipe scroll taken from slot 14 carries that id as its damage value.
		AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 23,
				new ArsMagicaDataWriter().add(2).add(64).add(0).add(0).add(SpellList.firebolt.field_77779_bT).generate()));
		// Slot 11 gets two so that one is left after writing; slot 13 needs damage 0, because
		// damage 4 gives nothing in the rules test.
		c.func_75141_a(11, stack(Item.field_77759_aK, 2));
		c.func_75141_a(12, stack(Item.field_77676_L, 1));
		c.func_75141_a(13, new ItemStack(Item.field_77756_aW, 1, 0));
		tick(2);
		ItemStack recipe = take(14);
		assertSame(ArsMagicaItemsCommonProxy.spellRecipeScroll, recipe.func_77973_b());
		assertEquals(SpellList.firebolt.field_77779_bT, recipe.func_77960_j());
		assertEquals(1, te.func_70301_a(11).field_77994_a);
	}

	@Test
	public void essenceRefinerRefinesAfterItsTime() {
		TileEntityEssenceRefiner te = (TileEntityEssenceRefiner) place(ArsMagicaBlocksCommonProxy.essenceRefinerIdle, 0, 64, 3);
		Container c = open();
		// Five slots of two arcane ash each; one refinement uses one from each slot, so a single
		// ash stays in the middle slot 2.
		for (int i = 0; i < 5; i++)
			c.func_75141_a(i, stack(ArsMagicaItemsCommonProxy.arcaneAsh, 2));
		// After 399 ticks output slot 5 is still empty while the block has already switched to the
		// active id; one tick more finishes it, so a refinement takes 400 ticks.
		tick(399);
		assertNull(te.func_70301_a(5));
		assertEquals(ArsMagicaBlocksCommonProxy.essenceRefinerActive.field_71990_ca, world.func_72798_a(0, 64, 3));
		tick(1);
		assertSame(ArsMagicaItemsCommonProxy.arcaneEssence, take(5).func_77973_b());
		assertEquals(1, te.func_70301_a(2).field_77994_a);
		// The earth grid reuses nothing but its own middle ash; slot 2 is then empty because that
		// one ash was spent.
		ItemStack[] earth = { new ItemStack(Block.field_71979_v), new ItemStack(Block.field_71981_t), stack(ArsMagicaItemsCommonProxy.arcaneAsh, 1), new ItemStack(Block.field_71981_t), new ItemStack(Block.field_72089_ap) };
		for (int i = 0; i < 5; i++)
			c.func_75141_a(i, earth[i]);
		tick(400);
		assertSame(ArsMagicaItemsCommonProxy.earthEssence, take(5).func_77973_b());
		assertNull(te.func_70301_a(2));
		// With nothing left to refine, one more tick turns the block back to the idle id.
		tick(1);
		assertEquals(ArsMagicaBlocksCommonProxy.essenceRefinerIdle.field_71990_ca, world.func_72798_a(0, 64, 3));
	}

	@Test
	public void researchTableFindsUnknownSpellOfTheEssenceAffinity() {
		// The nexus is three blocks from the table along z, at -6 against -3.
		nexus(0, 64, -6);
		TileEntitySpellResearch te = (TileEntitySpellResearch) place(ArsMagicaBlocksCommonProxy.spellResearchTable, 0, 64, -3);
		Container c = open();
		// Slots 0 to 2 hold three fire essences, slot 3 a lost journal, and slots 4 and 5 the same
		// two items the inscription table uses for writing recipes.
		for (int i = 0; i < 3; i++)
			c.func_75141_a(i, stack(ArsMagicaItemsCommonProxy.fireEssence, 1));
		c.func_75141_a(3, stack(ArsMagicaItemsCommonProxy.LostJournal, 1));
		c.func_75141_a(4, stack(Item.field_77676_L, 1));
		c.func_75141_a(5, new ItemStack(Item.field_77756_aW, 1, 0));
		// 1100 ticks are allowed for the charge to reach capacity, within 0.01.
		tick(1100);
		assertEquals(te.getCapacity(), te.getCharge(), 0.01);
		// Research then finishes within 3600 more ticks; spending the essences and lowering the
		// charge below 25000 is checked below.
		tick(3600);
		ItemStack out = take(6);
		assertSame(ArsMagicaItemsCommonProxy.spellRecipeScroll, out.func_77973_b());
		// The scroll's damage is a spell id, and that spell must have fire affinity, matching the
		// essences, and must not be among the player's known spells.
		assertTrue(SpellList.lookupItemID(out.func_77960_j()).getAffinity(out).contains(ArsMagicaSpellAffinity.FIRE));
		assertFalse(AMCore.proxy.ExtendedPropertiesFor(player).getKnownSpells().contains(out.func_77960_j()));
		assertNull(te.func_70301_a(0));
		assertTrue(te.getCharge() < 25000);
	}

	@Test
	public void fabricatorCopiesOnRisingEdgeAndImbues() {
		nexus(8, 64, 8);
		TileEntityMagicFabricator te = (TileEntityMagicFabricator) place(ArsMagicaBlocksCommonProxy.magicFabricator, 8, 64, 5);
		Container c = open();
		// Slots 0 to 8 hold the 3x3 grid, whose columns mirror each other; slots 9 to 11 hold one
		// charge focus each.
		Item[] grid = { Item.field_77683_K, Item.field_77770_aF, Item.field_77770_aF, Item.field_77683_K, Item.field_77759_aK, Item.field_77759_aK, Item.field_77683_K, Item.field_77770_aF, Item.field_77770_aF };
		for (int i = 0; i < 9; i++)
			c.func_75141_a(i, stack(grid[i], 1));
		for (int i = 9; i < 12; i++)
			c.func_75141_a(i, stack(ArsMagicaItemsCommonProxy.chargeFocus, 1));
		// The chest goes directly beside the fabricator at z 4 and later receives the copies.
		world.func_94575_c(8, 64, 4, Block.field_72077_au.field_71990_ca);
		tick(1);
		// craftResult slot 0 shows the result of the grid before anything is made.
		ItemStack shown = te.craftResult.func_70301_a(0);
		assertSame(ArsMagicaItemsCommonProxy.spellBook, shown.func_77973_b());
		int cost = te.getFabricationCost(shown);
		// The wait scales with the fabrication cost: integer cost/150, times 20 ticks, plus 60.
		// Example: a cost of 1000 gives 1000/150 = 6, and 6*20+60 = 180 ticks.
		tick(cost / 150 * 20 + 60);
		// A block with metadata 5 is set one block along x from the fabricator. Five ticks later
		// exactly one spell book is in chest slot 0, and grid slot 0 is still filled, so copying
		// does not spend the grid.
		world.func_72832_d(9, 64, 5, Block.field_72035_aQ.field_71990_ca, 5, 3);
		tick(5);
		IInventory chest = (IInventory) world.func_72796_p(8, 64, 4);
		assertSame(ArsMagicaItemsCommonProxy.spellBook, chest.func_70301_a(0).func_77973_b());
		assertEquals(1, chest.func_70301_a(0).field_77994_a);
		assertNotNull(te.func_70301_a(0));
		tick(cost / 150 * 20 + 60); // a held signal copies once
		assertNull(chest.func_70301_a(1));
		// Removing the block, ticking, then setting it again gives a fresh rising edge, which
		// fills chest slot 1.
		world.func_94571_i(9, 64, 5);
		tick(1);
		world.func_72832_d(9, 64, 5, Block.field_72035_aQ.field_71990_ca, 5, 3);
		tick(1);
		assertSame(ArsMagicaItemsCommonProxy.spellBook, chest.func_70301_a(1).func_77973_b());

		// For imbuing, the grid is emptied. An armour piece with imbuedArmor at level 1 goes into
		// slot 0 and the spell scroll into the centre slot 4.
		for (int i = 0; i < 9; i++)
			c.func_75141_a(i, null);
		ItemStack armor = stack(ArsMagicaItemsCommonProxy.ApprenticeArmor, 1);
		// The tag is built by hand in the game's layout: a compound with short "id" and "lvl",
		// inside a list stored under "ench".
		NBTTagCompound ench = new NBTTagCompound();
		ench.func_74777_a("id", (short) AMEnchantments.imbuedArmor.field_77352_x);
		ench.func_74777_a("lvl", (short) 1);
		NBTTagList list = new NBTTagList();
		list.func_74742_a(ench);
		armor.func_77982_d(new NBTTagCompound());
		armor.func_77978_p().func_74782_a("ench", list);
		c.func_75141_a(0, armor);
		c.func_75141_a(4, stack(SpellList.firebolt, 1));
		tick(2);
		ItemStack imbued = te.craftResult.func_70301_a(0);
		// The shown result must hold firebolt as the effect that imbuedArmor reads from it.
		assertSame(SpellList.firebolt, AMEnchantments.imbuedArmor.getEffect(imbued).func_77973_b());
	}

	private static ItemStack hold(ItemStack held) {
		// The stack replaces whatever is in the player's current hotbar slot, and the same object
		// is returned, so callers can keep changing it while the player holds it.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, held);
		return held;
	}

	private static EntityItem dropped(Item item) {
		// Gives the first item entity holding the item whose field_70128_L is still false, or null
		// if there is none.
		for (Object o : world.field_72996_f)
			if (o instanceof EntityItem && !((EntityItem) o).field_70128_L && ((EntityItem) o).func_92059_d().func_77973_b() == item)
				return (EntityItem) o;
		return null;
	}

	/** A pure vinteum crystal on its stand. */
	private static TileEntityPureVinteumCrystal crystal(int x, int y, int z) {
		// The stand goes one block below the crystal's position, and the tile is read at the
		// crystal's own position.
		world.func_94575_c(x, y - 1, z, ArsMagicaBlocksCommonProxy.blockCrystalStand.field_71990_ca);
		world.func_94575_c(x, y, z, ArsMagicaBlocksCommonProxy.blockPureVinteum.field_71990_ca);
		return (TileEntityPureVinteumCrystal) world.func_72796_p(x, y, z);
	}

	/** Right-clicks the crystal with a parchment in hand. */
	private static boolean startCrafting(int x, int y, int z) {
		// A parchment in hand is what lets the click start a craft; the click's boolean is
		// returned so tests can require true.
		hold(stack(ArsMagicaItemsCommonProxy.spellParchment, 1));
		return ArsMagicaBlocksCommonProxy.blockPureVinteum.func_71903_a(world, x, y, z, player, 1, 0.5f, 0.5f, 0.5f);
	}

	@Test
	public void crystalCapturesCastsAndMakesCustomScroll() {
		TileEntityPureVinteumCrystal te = crystal(0, 65, 2);
		assertTrue(startCrafting(0, 65, 2));
		assertTrue(te.getCraftingSpell());
		assertNull(player.func_71045_bC());

		// Mana is set to 10000 so that the cast does not run short of it.
		AMCore.proxy.ExtendedPropertiesFor(player).setCurrentMana(10000);
		ItemStack scroll = hold(stack(SpellList.firebolt, 1));
		// After 40 ticks, any item still in use is released, and one tick later the crystal must
		// hold exactly one applied effect.
		scroll.func_77973_b().func_77659_a(scroll, world, player);
		tick(40);
		if (player.func_71011_bu() != null)
			player.func_71041_bz();
		tick(1);
		assertEquals(1, te.getAppliedEffects().size());

		// The essence appears at y 64, just below the crystal at y 65. Within one tick it must be
		// gone, a custom spell scroll must lie in the world and crafting must be over.
		EntityItem essence = new EntityItem(world, 0.5, 64, 2.5, stack(ArsMagicaItemsCommonProxy.pureEssence, 1));
		world.func_72838_d(essence);
		tick(1);
		assertTrue(essence.field_70128_L);
		assertNotNull(dropped(ArsMagicaItemsCommonProxy.customSpellScroll));
		assertFalse(te.getCraftingSpell());
	}

	@Test
	public void empowermentTableOpensItsScreen() {
		place(ArsMagicaBlocksCommonProxy.arcaneEmpowermentTable, -2, 64, 2);
		// The click must open the empowerment container, and that container must still accept the
		// player.
		assertTrue(open() instanceof ContainerArcaneEmpowermentTable);
		assertTrue(open().func_75145_c(player));
	}

	@Test
	public void reconstructorMendsDamagedItem() {
		nexus(-8, 64, 8);
		place(ArsMagicaBlocksCommonProxy.arcaneReconstructor, -5, 64, 8);
		ItemStack armor = stack(ArsMagicaItemsCommonProxy.ApprenticeArmor, 1);
		// The armour gets damage 3 before going into slot 4; 140 ticks later slot 10 must give it
		// back with damage 0.
		armor.func_77964_b(3);
		open().func_75141_a(4, armor);
		tick(140);
		ItemStack mended = take(10);
		assertSame(ArsMagicaItemsCommonProxy.ApprenticeArmor, mended.func_77973_b());
		assertEquals(0, mended.func_77960_j());
	}

	@Test
	public void calefactorSmeltsWithEssence() {
		nexus(-8, 64, 8);
		place(ArsMagicaBlocksCommonProxy.calefactor, -8, 64, 5);
		// Two of the block go into slot 0; after 260 ticks one result is taken from slot 1 and one
		// input is still left in slot 0.
		open().func_75141_a(0, new ItemStack(Block.field_71949_H, 2));
		tick(260);
		assertSame(Item.field_77703_o, take(1).func_77973_b());
		assertEquals(1, open().func_75139_a(0).func_75211_c().field_77994_a);
	}

	@Test
	public void seerStoneSignalsWhileItSeesSomeone() {
		nexus(-5, 64, -5);
		place(ArsMagicaBlocksCommonProxy.seerStone, -3, 64, 0);
		tick(40);
		// The signal is read at x -2, the block right next to the stone at -3: none after 40 ticks
		// without a focus, then one within 10 ticks of a lesser focus going into slot 0.
		assertFalse(world.func_72864_z(-2, 64, 0));
		open().func_75141_a(0, stack(ArsMagicaItemsCommonProxy.lesserFocus, 1));
		tick(10);
		assertTrue(world.func_72864_z(-2, 64, 0));
	}

	@Test
	public void astralBarrierBlocksTeleportsWhilePowered() {
		nexus(5, 64, -5);
		place(ArsMagicaBlocksCommonProxy.blockAstralBarrier, 2, 64, -2);
		open().func_75141_a(1, stack(ArsMagicaItemsCommonProxy.lesserFocus, 1));
		tick(40);
		// post returns true when a listener cancels the event. With only the focus in place, the
		// teleport is not cancelled.
		assertFalse(MinecraftForge.EVENT_BUS.post(new EnderTeleportEvent(player, 0.5, 64, 0.5, 0)));
		// After the block at x 3, beside the barrier, is set, the same teleport is cancelled. One
		// aimed at 30.5, 30.5 passes, so the barrier acts only near itself.
		world.func_72832_d(3, 64, -2, Block.field_72035_aQ.field_71990_ca, 5, 3);
		tick(1);
		assertTrue(MinecraftForge.EVENT_BUS.post(new EnderTeleportEvent(player, 0.5, 64, 0.5, 0)));
		player.func_70107_b(30.5, 64, 30.5);
		assertFalse(MinecraftForge.EVENT_BUS.post(new EnderTeleportEvent(player, 30.5, 64, 30.5, 0)));
		// The player and the block are put back so that later tests do not start inside a powered
		// barrier.
		player.func_70107_b(0.5, 64, 0.5);
		world.func_94571_i(3, 64, -2);
	}

	@Test
	public void occulusLogsCraftingIntoItsBook() {
		crystal(-20, 65, -20);
		place(ArsMagicaBlocksCommonProxy.occulus, -17, 64, -20);
		ItemStack book = new ItemStack(new ItemWritableBook(130));
		TileEntityOcculus occulus = (TileEntityOcculus) world.func_72796_p(-17, 64, -20);
		assertTrue(occulus.func_94041_b(0, book)); // where a hopper puts it
		// Starting a craft at the crystal three blocks away must write a first page that begins
		// with "Spell crafting started!".
		open().func_75141_a(0, book);
		startCrafting(-20, 65, -20);
		NBTTagList pages = book.func_77978_p().func_74761_m("pages");
		assertTrue(pages.func_74743_b(0).toString().startsWith("Spell crafting started!"));
	}

	@Test
	public void magicMirrorFacesPlacerAndServesAsApparatus() {
		world.func_94575_c(20, 64, -20, ArsMagicaBlocksCommonProxy.blockMagicMirror.field_71990_ca);
		// player.field_70177_z is 90 only while the placement handler runs, which must leave
		// metadata 1; it is reset to 0 so later tests are not affected.
		player.field_70177_z = 90;
		ArsMagicaBlocksCommonProxy.blockMagicMirror.func_71860_a(world, 20, 64, -20, player, null);
		player.field_70177_z = 0;
		assertEquals(1, world.func_72805_g(20, 64, -20));
		TileEntityPureVinteumCrystal crystal = crystal(23, 65, -20);
		startCrafting(23, 65, -20);
		// The crystal three blocks along x must count the mirror as its only valid apparatus once
		// crafting has started.
		assertEquals(1, crystal.getValidApparatusList().size());
	}

	@Test
	public void lecternHoldsWrittenBook() {
		TileEntityBlockLectern te = (TileEntityBlockLectern) place(ArsMagicaBlocksCommonProxy.lectern, 1, 64, -1);
		hold(stack(Item.field_77823_bG, 1));
		// A plain click stores the held book and empties the hand. A click with func_70095_a set
		// to true ejects it as a dropped item, and the flag is cleared right after.
		ArsMagicaBlocksCommonProxy.lectern.func_71903_a(world, 1, 64, -1, player, 1, 0.5f, 0.5f, 0.5f);
		assertTrue(te.hasStack());
		assertNull(player.func_71045_bC());
		player.func_70095_a(true);
		ArsMagicaBlocksCommonProxy.lectern.func_71903_a(world, 1, 64, -1, player, 1, 0.5f, 0.5f, 0.5f);
		player.func_70095_a(false);
		assertFalse(te.hasStack());
		assertNotNull(dropped(Item.field_77823_bG));
	}

	@Test
	public void archiveBookshelfCollectsJournalParts() {
		// Two parts of one story go into two separate journals, and each click must take its
		// journal out of the hand.
		Story story = StoryManager.INSTANCE.getByTitle("On the Creation of Mirrors");
		world.func_94575_c(-20, 64, 20, ArsMagicaBlocksCommonProxy.blockArchiveBookshelf.field_71990_ca);
		for (int part = 0; part < 2; part++) {
			ItemStack journal = hold(stack(ArsMagicaItemsCommonProxy.LostJournal, 1));
			journal.func_77982_d(new NBTTagCompound());
			story.WritePartToNBT(journal.func_77978_p(), part);
			ArsMagicaBlocksCommonProxy.blockArchiveBookshelf.func_71903_a(world, -20, 64, 20, player, 1, 0.5f, 0.5f, 0.5f);
			assertNull(player.func_71045_bC());
		}
		// Once both parts are in, the shelf reports itself valid. Removing it must put both
		// journals back in the world; this count includes entities marked field_70128_L.
		assertTrue(ArsMagicaBlocksCommonProxy.blockArchiveBookshelf.isCurrentlyValid(world, -20, 64, 20));
		world.func_94571_i(-20, 64, 20);
		int journals = 0;
		for (Object o : world.field_72996_f)
			if (o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77973_b() == ArsMagicaItemsCommonProxy.LostJournal)
				journals++;
		assertEquals(2, journals);
	}

	@Test
	public void mageLightTakesDyeColour() {
		world.func_94575_c(-1, 66, -1, ArsMagicaBlocksCommonProxy.blockMageTorch.field_71990_ca);
		// The dye with damage 1 gives the light a custom colour.
		hold(new ItemStack(Item.field_77756_aW, 1, 1));
		ArsMagicaBlocksCommonProxy.blockMageTorch.func_71903_a(world, -1, 66, -1, player, 1, 0.5f, 0.5f, 0.5f);
		TileEntityMageLight te = (TileEntityMageLight) world.func_72796_p(-1, 66, -1);
		assertTrue(te.getHasCustomColor());
		// Shifting right by 16 and masking with 255 takes the red byte of the table entry at index
		// 1; dividing by 255 gives the 0 to 1 value the light stores.
		assertEquals(((ItemDye.field_77859_b[1] >> 16) & 255) / 255f, te.getRed(), 0.001);
	}

	@Test
	public void thornsVanishAtFirstRandomTick() {
		world.func_94575_c(4, 64, 4, ArsMagicaBlocksCommonProxy.blockThorns.field_71990_ca);
		// One direct call of the random-tick handler must turn the thorns into id 0, and
		// func_71885_a gives 0 for them, so nothing is left behind.
		ArsMagicaBlocksCommonProxy.blockThorns.func_71847_b(world, 4, 64, 4, world.field_73012_v);
		assertEquals(0, world.func_72798_a(4, 64, 4));
		assertEquals(0, ArsMagicaBlocksCommonProxy.blockThorns.func_71885_a(0, world.field_73012_v, 0));
	}

	@Test
	public void towerProtectorClearsMagicWallsAroundItWhenBroken() {
		world.func_94575_c(40, 64, 40, ArsMagicaBlocksCommonProxy.towerProtector.field_71990_ca);
		// The wall sits two blocks from the protector and must be gone once the protector is
		// removed.
		world.func_94575_c(42, 64, 40, ArsMagicaBlocksCommonProxy.magicWall.field_71990_ca);
		world.func_94571_i(40, 64, 40);
		assertEquals(0, world.func_72798_a(42, 64, 40));
	}

	// ---- the rules the jobs rest on

	@Test
	public void refinerRecipeRules() {
		RecipesEssenceRefiner r = RecipesEssenceRefiner.essenceRefinement();
		Item ash = ArsMagicaItemsCommonProxy.arcaneAsh, tear = Item.field_77732_bp, feather = Item.field_77676_L;
		// The air recipe lists its five inputs in mirror order; with the last one removed, both
		// the result and the fuel lookup are null, so a partial grid never matches.
		ItemStack[] air = { stack(tear, 1), stack(feather, 1), stack(ash, 1), stack(feather, 1), stack(tear, 1) };
		assertSame(ArsMagicaItemsCommonProxy.airEssence, r.GetResult(air, null).func_77973_b());
		air[4] = null;
		assertNull(r.GetResult(air, null));
		assertNull(r.getRecipeFuel(air, null));
		ItemStack[] plant = { new ItemStack(Block.field_71952_K, 1, 2), new ItemStack(Block.field_71991_bz), stack(ash, 1), new ItemStack(Block.field_72038_aV), new ItemStack(Block.field_71998_bu) };
		assertSame(ArsMagicaItemsCommonProxy.plantEssence, r.GetResult(plant, null).func_77973_b());
		// The air essence in slot 0 has damage 3 and is still accepted; the result has damage 0.
		ItemStack[] core = { new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1, 3), stack(ArsMagicaItemsCommonProxy.waterEssence, 1), stack(ash, 1), stack(ArsMagicaItemsCommonProxy.fireEssence, 1), stack(ArsMagicaItemsCommonProxy.earthEssence, 1) };
		assertEquals(0, r.GetResult(core, null).func_77960_j());
		ItemStack[] pure = { new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 1), stack(ArsMagicaItemsCommonProxy.lifeEssence, 1), stack(Item.field_77702_n, 1), stack(ArsMagicaItemsCommonProxy.enderEssence, 1), new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 0) };
		assertSame(ArsMagicaItemsCommonProxy.pureEssence, r.GetResult(pure, null).func_77973_b());
		// Swapping the two essence cores, putting damage 0 first and damage 1 last, makes the grid
		// fail, so each input must be in its own position.
		pure[0] = pure[4];
		pure[4] = new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 1);
		assertNull(r.GetResult(pure, null));
	}

	@Test
	public void inscriptionNeedsAKnownSpellAndAllScribeTools() {
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
		// gust is unlearned first because the player is shared with other tests that may have
		// taught it.
		props.unlearnSpell(SpellList.gust.field_77779_bT);
		TileEntityInscriptionTable te = (TileEntityInscriptionTable) place(ArsMagicaBlocksCommonProxy.inscriptionTable, 3, 64, 3);
		// Slots are set straight on the tile here, not through the container, and each rune is
		// given only once.
		te.func_70299_a(0, stack(ArsMagicaItemsCommonProxy.spellParchment, 1));
		Item[] runes = AMCore.spellHelper.GetRequiredRunes(null, SpellList.gust, -1);
		for (int i = 0; i < runes.length; i++)
			te.func_70299_a(i + 1, stack(runes[i], 1));
		tick(1);
		assertNull(te.func_70301_a(10));
		props.setSpellKnown(SpellList.gust.field_77779_bT);
		tick(1);
		assertSame(SpellList.gust, te.func_70301_a(10).func_77973_b());
		// Removing one rune clears slot 10 again on the next tick, so the output is recomputed
		// from the inputs each tick.
		te.func_70299_a(1, null);
		tick(1);
		assertNull(te.func_70301_a(10));

		// setCurrentScroll chooses gust without the packet. With slots 11 and 12 alone there is no
		// recipe, and with damage 4 in slot 13 there is still none.
		te.setCurrentScroll(SpellList.gust);
		te.func_70299_a(11, stack(Item.field_77759_aK, 1));
		te.func_70299_a(12, stack(Item.field_77676_L, 1));
		tick(1);
		assertNull(te.func_70301_a(14));
		te.func_70299_a(13, new ItemStack(Item.field_77756_aW, 1, 4));
		tick(1);
		assertNull(te.func_70301_a(14));
	}

	@Test
	public void researchKnowingEveryAffinitySpellGivesAffinityBook() {
		// getKnownSpells returns the list the player holds, so a copy is kept and the list is
		// restored before the assertions run; a failing assertion then cannot leave every spell
		// known for later tests.
		ArrayList known = AMCore.proxy.ExtendedPropertiesFor(player).getKnownSpells();
		ArrayList before = new ArrayList(known);
		AMCore.proxy.ExtendedPropertiesFor(player).setAllSpellsKnown();
		nexus(-30, 64, 0);
		TileEntitySpellResearch te = (TileEntitySpellResearch) place(ArsMagicaBlocksCommonProxy.spellResearchTable, -27, 64, 0);
		for (int i = 0; i < 3; i++)
			te.func_70299_a(i, stack(ArsMagicaItemsCommonProxy.iceEssence, 1));
		te.func_70299_a(3, stack(ArsMagicaItemsCommonProxy.LostJournal, 1));
		te.func_70299_a(4, stack(Item.field_77676_L, 1));
		te.func_70299_a(5, new ItemStack(Item.field_77756_aW, 1, 0));
		// This is the same budget as the fire research, 1100 ticks to charge plus 3600 to
		// research. With nothing left to discover, slot 6 must hold an affinity book whose damage
		// is ICE.ID.
		tick(1100 + 3600);
		known.clear();
		known.addAll(before);
		assertSame(ArsMagicaItemsCommonProxy.bookAffinity, te.func_70301_a(6).func_77973_b());
		assertEquals(ArsMagicaSpellAffinity.ICE.ID, te.func_70301_a(6).func_77960_j());
	}

	@Test
	public void crystalCancelReturnsParchmentAndIgnoresFarCasts() {
		TileEntityPureVinteumCrystal te = crystal(10, 65, -10);
		startCrafting(10, 65, -10);
		hold(stack(SpellList.firebolt, 1));
		// While crafting, a click with a spell scroll in hand returns false.
		assertFalse(ArsMagicaBlocksCommonProxy.blockPureVinteum.func_71903_a(world, 10, 65, -10, player, 1, 0.5f, 0.5f, 0.5f));
		ItemStack scroll = player.func_71045_bC();
		// A cast made this way must leave the crystal with no applied effects.
		scroll.func_77973_b().func_77659_a(scroll, world, player);
		if (player.func_71011_bu() != null)
			player.func_71041_bz();
		tick(1);
		assertTrue(te.getAppliedEffects().isEmpty());
		hold(null);
		// An empty-hand click cancels the craft, and the parchment drops at y 68.5, three and a
		// half blocks above the crystal at 65.
		ArsMagicaBlocksCommonProxy.blockPureVinteum.func_71903_a(world, 10, 65, -10, player, 1, 0.5f, 0.5f, 0.5f);
		assertFalse(te.getCraftingSpell());
		EntityItem back = dropped(ArsMagicaItemsCommonProxy.spellParchment);
		assertEquals(68.5, back.field_70163_u, 0.01);
	}

	@Test
	public void calefactorShiftClickKeepsPlayerItemsOutOfItsSlots() {
		place(ArsMagicaBlocksCommonProxy.calefactor, -12, 64, 5);
		// The player's first inventory stack of three is shift-clicked from container slot 33. It
		// must not enter machine slot 5 and must end up at inventory index 9.
		player.field_71071_by.field_70462_a[0] = new ItemStack(Block.field_71979_v, 3);
		open().func_75144_a(33, 0, 1, player);
		assertNull(open().func_75139_a(5).func_75211_c());
		assertEquals(3, player.field_71071_by.field_70462_a[9].field_77994_a);
		// A stack put into slot 5 and shift-clicked must leave slot 5 empty.
		open().func_75141_a(5, stack(Item.field_77703_o, 2));
		open().func_75144_a(5, 0, 1, player);
		assertNull(open().func_75139_a(5).func_75211_c());
		// Index 9 is cleared so the moved stack does not carry into later tests.
		player.field_71071_by.field_70462_a[9] = null;
	}

	@Test
	public void crystalTakesOneEssencePerCompletion() {
		TileEntityPureVinteumCrystal te = crystal(60, 65, 60);
		assertTrue(startCrafting(60, 65, 60));
		// The two essences lie one block apart; after one tick crafting has ended.
		EntityItem a = new EntityItem(world, 60.5, 64, 60.5, stack(ArsMagicaItemsCommonProxy.pureEssence, 1));
		EntityItem b = new EntityItem(world, 61.5, 64, 60.5, stack(ArsMagicaItemsCommonProxy.pureEssence, 1));
		world.func_72838_d(a);
		world.func_72838_d(b);
		tick(1);
		assertFalse(te.getCraftingSpell());
		// The != on the two flags holds only when exactly one of them is set.
		assertTrue(a.field_70128_L != b.field_70128_L); // one completes the craft, the other is left lying
	}
}
