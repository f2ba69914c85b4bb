/*
 * Exercises the mod's items, buffs and enchantments on a server started together with the client,
 * mostly by calling item and block hooks directly as the host would. reset runs before each test:
 * it clears the server player's inventory and armour, removes zombies, and restores health,
 * position, affinity and mana, so the tests share the world but start from the same player state.
 * use and cast stand in for right-clicking and holding the button. drink measures a potion against
 * plain regeneration. buff spawns a zombie, applies an effect and checks a condition after some
 * ticks. Screens that must open on the client are reached through the client player and a tick.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.RecipesEssenceRefiner;
import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;
import welrevio.arsmagica.blocks.tileentities.TileEntityMagicSign;
import welrevio.arsmagica.buffs.*;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.entities.EntityDryad;
import welrevio.arsmagica.items.*;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ContainerSpellBook;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.spells.custom.StoryManager;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The mod's items, buffs and enchantments used as the player (and the host) uses them. */
public class ItemJobsTest extends AMTest {
	@BeforeClass
	public static void startServer() throws Exception {
		start(true);
	}

	@Before
	public void reset() {
		// The 36 main slots and 4 armour slots are emptied, and zombies left by earlier tests are
		// removed, so buff and hit checks only see their own.
		for (int i = 0; i < 36; i++)
			player.field_71071_by.field_70462_a[i] = null;
		for (int i = 0; i < 4; i++)
			player.field_71071_by.field_70460_b[i] = null;
		for (Object o : world.field_72996_f)
			if (o instanceof EntityZombie)
				((Entity) o).func_70106_y();
		// Health 20, the player at 0.5, 64, 0.5 with no vertical speed, and 20000 mana as both
		// maximum and current give every test the same start.
		player.func_70606_j(20);
		player.field_70172_ad = 0;
		player.func_70107_b(0.5, 64, 0.5);
		player.field_70181_x = 0;
		props().setAffinity(ArsMagicaSpellAffinity.NONE);
		props().setMaxMana(20000);
		props().setCurrentMana(20000);
	}

	private static AMExtendedProperties props() {
		return AMCore.proxy.ExtendedPropertiesFor(player);
	}

	private static ItemStack hold(ItemStack stack) {
		player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
		return stack;
	}

	private static ItemStack held() {
		return player.field_71071_by.func_70448_g();
	}

	/** Right-click with the held item as the host does: the result takes the stack's place. */
	private static void use() {
		ItemStack stack = held();
		ItemStack result = stack.func_77973_b().func_77659_a(stack, world, player);
		// A result of size 0 counts as used up and clears the slot; otherwise the returned stack,
		// which may be a different item, replaces the held one.
		hold(result != null && result.field_77994_a == 0 ? null : result);
	}

	/** Holds the right button down for a second and lets go, as a charged scroll is cast. */
	private static void cast() {
		use();
		// 21 ticks covers a full second at 20 ticks a second before func_71041_bz ends the use.
		tick(21);
		player.func_71041_bz();
	}

	/** The mana gained while drinking (32 ticks) less what regeneration alone gives. */
	private static float drink(ItemStack stack) {
		// Regeneration is measured first over the same 33 ticks: if it gives 12 and the reading
		// after drinking is 112, the result is 100, the potion's own share.
		props().setCurrentMana(0);
		tick(33);
		float regen = props().getCurrentMana();
		props().setCurrentMana(0);
		hold(stack);
		use();
		tick(33);
		return props().getCurrentMana() - regen;
	}

	private static EntityZombie zombie(double x, double y, double z) {
		EntityZombie zombie = new EntityZombie(world);
		zombie.func_70107_b(x, y, z);
		// Spawned into the server world, where the ticks drive it.
		world.func_72838_d(zombie);
		return zombie;
	}

	// ---- 1. mana potions, cake, bundle

	@Test
	public void manaPotionsRestoreTheirTierOfMana() {
		Item[] potions = { ArsMagicaItemsCommonProxy.lesserManaPotion, ArsMagicaItemsCommonProxy.standardManaPotion, ArsMagicaItemsCommonProxy.greaterManaPotion,
				ArsMagicaItemsCommonProxy.epicManaPotion, ArsMagicaItemsCommonProxy.legendaryManaPotion };
		// Figures in the same order as the potions; each drink must come within 0.5 of its figure
		// and leave Item.field_77729_bt held.
		float[] mana = { 100, 250, 900, 3000, 6000 };
		for (int i = 0; i < potions.length; i++) {
			assertEquals(mana[i], drink(new ItemStack(potions[i])), 0.5);
			assertSame(Item.field_77729_bt, held().func_77973_b());
		}
		// the brewed ones restore theirs as a potion effect
		props().setCurrentMana(0);
		// An effect with duration 1 and amplifier 1; after one tick mana must be within 20 of
		// 1250.
		player.func_70690_d(new PotionEffect(ArsMagicaBuffs.epicManaPotion.field_76415_H, 1, 1));
		tick(1);
		assertEquals(1250, props().getCurrentMana(), 20);
		// at full mana nothing is drunk
		props().setCurrentMana(props().getMaxMana());
		hold(new ItemStack(ArsMagicaItemsCommonProxy.lesserManaPotion));
		use();
		assertNull(player.func_71011_bu());
	}

	@Test
	public void manaCakeGivesManaRegeneration() {
		hold(new ItemStack(ArsMagicaItemsCommonProxy.manaCake));
		use();
		tick(33);
		// The effect must still have more than 550 ticks left after the 33 ticks of eating.
		PotionEffect regen = player.func_70660_b(ArsMagicaBuffs.manaRegen);
		assertNotNull(regen);
		assertTrue(regen.func_76459_b() > 550);
	}

	@Test
	public void potionBundleHandsOutItsDoses() {
		// The damage packs two parts: (2 << 8) + 3 = 515. The high part 2 yields the third figure,
		// 900 mana, and the low part 3 drops to 2 after one drink, giving 514.
		assertEquals(900, drink(new ItemStack(ArsMagicaItemsCommonProxy.manaPotionBundle, 1, (2 << 8) + 3)), 0.5);
		assertEquals((2 << 8) + 2, held().func_77960_j());
		// The dose leaves exactly one Item.field_77729_bt in the inventory.
		assertEquals(1, AMCore.proxy.utils.getQuantityOfItemInInventory(Item.field_77729_bt.field_77779_bT, -1, player.field_71071_by));
		// Each item must still sit at its own id in Item.field_77698_e, so the two registrations
		// do not share an id.
		assertSame(ArsMagicaItemsCommonProxy.manaPotionBundle, Item.field_77698_e[ArsMagicaItemsCommonProxy.manaPotionBundle.field_77779_bT]);
		assertSame(ArsMagicaItemsCommonProxy.essenceBag, Item.field_77698_e[ArsMagicaItemsCommonProxy.essenceBag.field_77779_bT]);
	}

	// ---- 2. chalk, essence bag, keystone

	@Test
	public void chalkPlacesItsBlockOnceOnAFreeTop() {
		Item[] chalks = { ArsMagicaItemsCommonProxy.blueChalk, ArsMagicaItemsCommonProxy.purpleChalk };
		Block[] blocks = { ArsMagicaBlocksCommonProxy.essenceNexus, ArsMagicaBlocksCommonProxy.blockNullMagic };
		for (int i = 0; i < chalks.length; i++) {
			// x 40 and 50 give each chalk its own stone block at y 60; y 61 above it is where each
			// use is checked.
			int x = 40 + 10 * i;
			world.func_94575_c(x, 60, 40, Block.field_71981_t.field_71990_ca);
			ItemStack chalk = hold(new ItemStack(chalks[i]));
			chalks[i].onItemUseFirst(chalk, player, world, x, 60, 40, 2, 0, 0, 0); // a side face does nothing
			assertEquals(0, world.func_72798_a(x, 61, 40));
			// Face 1 on the stone places the chalk's block and uses up the one-item stack.
			chalks[i].onItemUseFirst(chalk, player, world, x, 60, 40, 1, 0, 0, 0);
			assertEquals(blocks[i].field_71990_ca, world.func_72798_a(x, 61, 40));
			assertEquals(0, chalk.field_77994_a);
		}
	}

	@Test
	public void essenceBagStoresEssencesThatCountAsReagents() {
		ItemStack bag = hold(new ItemStack(ArsMagicaItemsCommonProxy.essenceBag));
		Minecraft mc = Minecraft.func_71410_x();
		// The bag is used through the client player and world; one tick later the server player's
		// open container is the bag's.
		bag.func_77973_b().func_77659_a(bag, mc.field_71441_e, mc.field_71439_g);
		tick(1);
		ContainerEssenceBag container = (ContainerEssenceBag) player.field_71070_bA;
		container.func_75139_a(0).func_75215_d(new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence));
		// Putting life essence in slot 0 and calling func_75134_a writes it back into the bag's
		// stack, which is read here through ConvertToInventory.
		container.func_75134_a(player);
		assertSame(ArsMagicaItemsCommonProxy.lifeEssence, ArsMagicaItemsCommonProxy.essenceBag.ConvertToInventory(bag).func_70301_a(0).func_77973_b());

		// augmented Heal Self needs one life essence: the bag's is taken
		props().setCastingMode(2);
		// Health 5 and the heal scroll selected in slot 5; after casting, the slot goes back to 0
		// and the mode to 1 so later tests are not affected.
		player.func_70606_j(5);
		player.field_71071_by.field_70462_a[5] = new ItemStack(SpellList.healSelf);
		player.field_71071_by.field_70461_c = 5;
		cast();
		player.field_71071_by.field_70461_c = 0;
		props().setCastingMode(1);
		assertTrue(player.func_70630_aN() > 5);
		// The empty bag slot shows the reagent came from the bag, since reset left no other life
		// essence in the inventory.
		assertNull(ArsMagicaItemsCommonProxy.essenceBag.ConvertToInventory(bag).func_70301_a(0));
	}

	@Test
	public void keystoneKeepsItsCombination() {
		ItemStack key = hold(new ItemStack(ArsMagicaItemsCommonProxy.keystone));
		Minecraft mc = Minecraft.func_71410_x();
		key.func_77973_b().func_77659_a(key, mc.field_71441_e, mc.field_71439_g);
		tick(1);
		ContainerKeystone container = (ContainerKeystone) player.field_71070_bA;
		// Slots 0 and 2 of the keystone are filled and slot 1 is left empty.
		container.func_75139_a(0).func_75215_d(new ItemStack(Item.field_77702_n));
		container.func_75139_a(2).func_75215_d(new ItemStack(Item.field_77756_aW, 1, 4));
		container.func_75134_a(player);
		long combination = ArsMagicaItemsCommonProxy.keystone.getKey(key);
		assertNotEquals(0, combination);
		// The copy is made by passing the stack through an NBTTagCompound, so the key and slot 0
		// survive only if they live in the tag.
		ItemStack copy = ItemStack.func_77949_a(key.func_77955_b(new NBTTagCompound()));
		assertEquals(combination, ArsMagicaItemsCommonProxy.keystone.getKey(copy));
		assertSame(Item.field_77702_n, ArsMagicaItemsCommonProxy.keystone.ConvertToInventory(copy).func_70301_a(0).func_77973_b());
	}

	// ---- 3. spell book, staff, foci, runes and essences

	@Test
	public void spellBookSwitchesAndCastsTheActiveScroll() {
		ItemSpellBook book = (ItemSpellBook) ArsMagicaItemsCommonProxy.spellBook;
		ItemStack bookStack = hold(new ItemStack(book));
		// sneak and right-click on the client: the book's screen opens on the server
		Minecraft mc = Minecraft.func_71410_x();
		mc.field_71439_g.func_70095_a(true);
		book.func_77659_a(bookStack, mc.field_71441_e, mc.field_71439_g);
		mc.field_71439_g.func_70095_a(false);
		tick(1);
		ContainerSpellBook container = (ContainerSpellBook) player.field_71070_bA;
		// Gust goes in slot 0 and heal self in slot 1, so a move by one slot changes the active
		// scroll from gust to heal self.
		container.func_75139_a(0).func_75215_d(new ItemStack(SpellList.gust));
		container.func_75139_a(1).func_75215_d(new ItemStack(SpellList.healSelf));
		container.func_75134_a(player);
		// the key (mouse wheel) packet as the client sends it
		AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 14,
				new ArsMagicaDataWriter().add((byte) 0).add(player.field_70157_k).add(player.field_71071_by.field_70461_c).generate()));
		// Once the server handles the packet on the next tick, the scroll in slot 1 is active, and
		// casting it heals the player from 5.
		tick(1);
		assertSame(SpellList.healSelf, book.GetActiveScroll(bookStack));
		player.func_70606_j(5);
		cast();
		assertTrue(player.func_70630_aN() > 5);
	}

	@Test
	public void spellStaffCastsItsScrollFromItsCharge() {
		ItemSpellStaff staff = ArsMagicaItemsCommonProxy.spellStaffNovice;
		ItemStack stack = hold(new ItemStack(staff));
		staff.setSpellScroll(stack, SpellList.healSelf.field_77779_bT);
		// 200 ticks is ten seconds at 20 ticks a second, so the charge must be at least 10.
		tick(200); // carried, it charges 1 a second
		float charge = staff.getCharge(stack);
		assertTrue(charge >= 10);
		player.func_70606_j(5);
		cast();
		assertTrue(player.func_70630_aN() > 5);
		// Casting must spend charge, so the value afterwards is below the one read before.
		assertTrue(staff.getCharge(stack) < charge);
	}

	@Test
	public void fociGiveTheirFocusToAnAstralBarrier() {
		TileEntityAstralBarrier barrier = new TileEntityAstralBarrier();
		assertEquals(0, barrier.getRadius());
		barrier.func_70299_a(1, new ItemStack(ArsMagicaItemsCommonProxy.greaterFocus));
		// A new barrier has radius 0, and greaterFocus in slot 1 raises it to 15.
		assertEquals(15, barrier.getRadius());
		assertSame(net.minecraft.entity.monster.IMob.class, ((ItemFilterFocus) ArsMagicaItemsCommonProxy.mobFocus).getFilterClass());
	}

	@Test
	public void runesAndEssencesAreCraftedByTheirRecipes() {
		InventoryCrafting grid = new ContainerWorkbench(player.field_71071_by, world, 0, 0, 0).field_75162_e;
		// Six Block.field_71978_w in slots 1 and 3 to 7 of the 3x3 grid, with slots 0, 2 and 8
		// empty, must give two blank runes.
		for (int slot : new int[] { 1, 3, 4, 5, 6, 7 })
			grid.func_70299_a(slot, new ItemStack(Block.field_71978_w));
		ItemStack blank = CraftingManager.func_77594_a().func_82787_a(grid, world);
		assertSame(ArsMagicaItemsCommonProxy.blankRune, blank.func_77973_b());
		assertEquals(2, blank.field_77994_a);
		// A new grid is made so that nothing from the first recipe is left over.
		grid = new ContainerWorkbench(player.field_71071_by, world, 0, 0, 0).field_75162_e;
		grid.func_70299_a(0, new ItemStack(Item.field_77756_aW, 1, 4));
		grid.func_70299_a(4, new ItemStack(ArsMagicaItemsCommonProxy.blankRune));
		assertSame(ArsMagicaItemsCommonProxy.blueRune, CraftingManager.func_77594_a().func_82787_a(grid, world).func_77973_b());

		// The refiner takes five stacks in order, mirrored around the arcane ash in the middle.
		ItemStack[] refiner = { new ItemStack(Item.field_77705_m), new ItemStack(Item.field_77722_bw), new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
				new ItemStack(Item.field_77722_bw), new ItemStack(Item.field_77705_m) };
		assertSame(ArsMagicaItemsCommonProxy.fireEssence, RecipesEssenceRefiner.essenceRefinement().GetResult(refiner, player).func_77973_b());
	}

	// ---- 4. affinity book, lost journal, spawn egg, mana scepter

	@Test
	public void affinityBookSetsTheReadersAffinity() {
		// The book's damage is the affinity ID, and reading it uses the book up.
		hold(new ItemStack(ArsMagicaItemsCommonProxy.bookAffinity, 1, ArsMagicaSpellAffinity.ICE.ID));
		use();
		assertEquals(ArsMagicaSpellAffinity.ICE, props().getAffinity());
		assertNull(held());
	}

	@Test
	public void lostJournalOpensItsStory() {
		ItemStack journal = hold(new ItemStack(ArsMagicaItemsCommonProxy.LostJournal));
		// The tag is created first so that part 1 of the story can be written into it before use.
		journal.func_77982_d(new NBTTagCompound());
		StoryManager.INSTANCE.getByTitle("Magnus' Journal").WritePartToNBT(journal.field_77990_d, 1);
		Minecraft mc = Minecraft.func_71410_x();
		// Used on the client, the journal must open a GuiScreenBook and leave a non-empty pages
		// list in its tag.
		journal.func_77973_b().func_77659_a(journal, mc.field_71441_e, mc.field_71439_g);
		assertTrue(mc.field_71462_r instanceof GuiScreenBook);
		assertTrue(journal.field_77990_d.func_74761_m("pages").func_74745_c() > 0);
		mc.func_71373_a(null);
	}

	@Test
	public void spawnEggSpawnsTheMobOfItsMetadata() {
		world.func_94575_c(70, 60, 70, Block.field_71981_t.field_71990_ca);
		// Damage 1 chooses the mob: the check looks for an EntityDryad at x 70 at or above y 61,
		// and the one-item stack must end at 0.
		ItemStack egg = hold(new ItemStack(ArsMagicaItemsCommonProxy.spawnEgg, 1, 1));
		egg.func_77973_b().func_77648_a(egg, player, world, 70, 60, 70, 1, 0, 0, 0);
		boolean found = false;
		for (Object o : world.field_72996_f)
			found |= o instanceof EntityDryad && ((Entity) o).field_70163_u >= 61 && (int) ((Entity) o).field_70165_t == 70;
		assertTrue(found);
		assertEquals(0, egg.field_77994_a);
	}

	@Test
	public void manaScepterFillsMana() {
		props().setCurrentMana(0);
		hold(new ItemStack(ArsMagicaItemsCommonProxy.manaScepter));
		use();
		assertEquals(props().getMaxMana(), props().getCurrentMana(), 0.01);
	}

	@Test
	public void itemRules() {
		// chalk needs the whole 3x2x3 space above free and never goes on its own block
		world.func_94575_c(80, 60, 80, Block.field_71981_t.field_71990_ca);
		// The stone at 81, 62, 81 lies inside the space above 80, 60, 80, so the chalk must
		// refuse.
		world.func_94575_c(81, 62, 81, Block.field_71981_t.field_71990_ca);
		ItemStack chalk = hold(new ItemStack(ArsMagicaItemsCommonProxy.blueChalk));
		ArsMagicaItemsCommonProxy.blueChalk.onItemUseFirst(chalk, player, world, 80, 60, 80, 1, 0, 0, 0);
		assertEquals(0, world.func_72798_a(80, 61, 80));
		// With that space cleared, the block below becomes an essence nexus, the blue chalk's own
		// block, so the chalk refuses again and keeps its one item.
		world.func_94575_c(81, 62, 81, 0);
		world.func_94575_c(80, 60, 80, ArsMagicaBlocksCommonProxy.essenceNexus.field_71990_ca);
		ArsMagicaItemsCommonProxy.blueChalk.onItemUseFirst(chalk, player, world, 80, 60, 80, 1, 0, 0, 0);
		assertEquals(0, world.func_72798_a(80, 61, 80));
		assertEquals(1, chalk.field_77994_a);

		// the bundle's last dose leaves its string
		drink(new ItemStack(ArsMagicaItemsCommonProxy.manaPotionBundle, 1, 1));
		// Damage 1 is a bundle with a single dose left.
		assertSame(Item.field_77683_K, held().func_77973_b());

		// an imbued weapon does not cast a debuff its wielder already suffers
		ItemStack sword = new ItemStack(ArsMagicaItemsCommonProxy.BoundSwordNor);
		enchant(sword, AMEnchantments.imbuedWeapon, 1);
		AMEnchantments.imbuedWeapon.setEffect(sword, new ItemStack(SpellList.parasiticSeed));
		hold(sword);
		// The player already has parasitic seed, so the hit must not pass it on; the six ticks
		// afterwards outlast the player's 5-tick seed before health is reset.
		player.func_70690_d(new ArsMagicaBuffEffectParasiticSeed(5, 0));
		EntityZombie hit = zombie(2.5, 64, 0.5);
		hit.func_70097_a(DamageSource.func_76365_a(player), 1);
		assertFalse(hit.func_82165_m(ArsMagicaBuffs.parasiticSeed.field_76415_H));
		tick(6);
		player.func_70606_j(20);
	}

	// ---- 5. buffs

	private interface Check {
		/**
		 * Receives the zombie and where it started, x0 and y0, once the ticks have run.
		 */
		boolean ok(EntityLiving e, double x0, double y0);
	}

	/** Gives a fresh zombie (on a stone floor, or in the air when y is high) the buff, ticks, checks. */
	private static void buff(String name, double y, PotionEffect effect, int ticks, Check check) {
		// Every zombie starts at 30.5, y, 30.5 over the stone floor at y 63: y 64 stands on it and
		// y 90 leaves it falling.
		EntityZombie zombie = zombie(30.5, y, 30.5);
		zombie.func_70690_d(effect);
		double x0 = zombie.field_70165_t, y0 = zombie.field_70163_u;
		tick(ticks);
		assertTrue(name, check.ok(zombie, x0, y0));
		// The zombie is removed and one tick run, so it is gone before the next buff's zombie
		// appears at the same spot.
		zombie.func_70106_y();
		tick(1);
	}

	@Test
	public void eachBuffDoesItsWorkWhileItLasts() {
		// An 11 by 11 stone floor at y 63, from 25 to 35 on x and z.
		for (int x = 25; x <= 35; x++)
			for (int z = 25; z <= 35; z++)
				world.func_94575_c(x, 63, z, Block.field_71981_t.field_71990_ca);
		// Agility must set field_70138_W to 1.0 within one tick; aBuffEndsWithItsDuration sees 0.5
		// once it ends.
		buff("agility", 64, new ArsMagicaBuffEffectAgility(100, 0), 1, (e, x, y) -> e.field_70138_W == 1.0f);
		buff("astral distortion", 64, new ArsMagicaBuffEffectAstralDistortion(100, 0), 1,
				(e, x, y) -> MinecraftForge.EVENT_BUS.post(new EnderTeleportEvent(e, 0, 70, 0, 0)));
		// The buff lasts 5 ticks; by 8 ticks health must be at or below 0.
		buff("kiss of death", 64, new ArsMagicaBuffEffectDeathKiss(5, 0), 8, (e, x, y) -> e.func_70630_aN() <= 0);
		// Damage-over-time buffs pass once health falls below the starting 20 within the ticks
		// given.
		buff("desert curse", 64, new ArsMagicaBuffEffectDesertCurse(100, 0), 42, (e, x, y) -> e.func_70630_aN() < 20);
		buff("draining poison", 64, new ArsMagicaBuffEffectDrainingPoison(100, 0, null), 22, (e, x, y) -> e.func_70630_aN() < 20);
		// The overridden tick pushes the zombie with x motion 1 on every tick, yet after 3 ticks
		// entangled must hold x where it started.
		buff("entangled", 64, new ArsMagicaBuffEffectEntangled(100, 0) {
			public boolean func_76455_a(EntityLiving e) {
				e.field_70159_w = 1;
				return super.func_76455_a(e);
			}
		}, 3, (e, x, y) -> e.field_70165_t == x);
		// A second zombie one block along x is the target of both shields: fire shield must set it
		// burning without burning the wearer, and it is put out before magma shield is checked.
		EntityZombie near = zombie(31.5, 64, 30.5);
		buff("fire shield", 64, new ArsMagicaBuffEffectFireShield(100, 0), 1, (e, x, y) -> near.func_70027_ad() && !e.func_70027_ad());
		near.func_70066_B();
		buff("magma shield", 64, new ArsMagicaBuffEffectMagmaShield(100, 0), 1, (e, x, y) -> near.func_70027_ad());
		near.func_70106_y();
		// Dropped from y 90 with x motion 1 on each tick, the zombie must move less than 0.7 in
		// one tick.
		buff("frost slowed", 90, new ArsMagicaBuffEffectFrostSlowed(100, 0) {
			public boolean func_76455_a(EntityLiving e) {
				e.field_70159_w = 1;
				return super.func_76455_a(e);
			}
		}, 1, (e, x, y) -> e.field_70165_t - x < 0.7);
		// Motion 0.5 a tick for 4 ticks would cover 2.0 on its own, so more than 2.05 shows the
		// speed-up.
		buff("haste", 64, new ArsMagicaBuffEffectHaste(100, 0) {
			public boolean func_76455_a(EntityLiving e) {
				e.field_70159_w = 0.5;
				return super.func_76455_a(e);
			}
		}, 4, (e, x, y) -> e.field_70165_t - x > 2.05);
		// From y 90, the drop over 3 ticks must exceed 0.6.
		buff("gravity well", 90, new ArsMagicaBuffEffectGravityWell(100, 0), 3, (e, x, y) -> y - e.field_70163_u > 0.6);
		// Levitation must keep y exactly the same over 10 ticks.
		buff("levitation", 90, new ArsMagicaBuffEffectLevitation(100, 0), 10, (e, x, y) -> e.field_70163_u == y);
		// Over 20 ticks of falling, the drop stays under 2.5 and the vertical speed above −0.2.
		buff("slowfall", 90, new ArsMagicaBuffEffectSlowfall(100, 0), 20, (e, x, y) -> y - e.field_70163_u < 2.5 && e.field_70181_x > -0.2);
		// One tick of parasitic seed takes 3 health: 20 down to 17.
		buff("parasitic seed", 64, new ArsMagicaBuffEffectParasiticSeed(100, 0), 1, (e, x, y) -> e.func_70630_aN() == 17);
		// applyEffect sets health to 10; after 51 ticks it must read 11, one point regained.
		buff("regeneration", 64, new ArsMagicaBuffEffectRegeneration(100, 0) {
			public void applyEffect(EntityLiving e) {
				e.func_70606_j(10);
			}
		}, 51, (e, x, y) -> e.func_70630_aN() == 11);
		// An arrow one block from the zombie along z; any motion component above 0 counts as being
		// pushed.
		EntityArrow arrow = new EntityArrow(world, 30.5, 64.5, 31.5);
		world.func_72838_d(arrow);
		buff("protecting winds", 64, new ArsMagicaBuffEffectProtectingWinds(100, 0), 1,
				(e, x, y) -> arrow.field_70159_w > 0 || arrow.field_70181_x > 0 || arrow.field_70179_y > 0);
		arrow.func_70106_y();
		// An item 4 blocks away on x with field_70292_b set to 60; after 3 ticks it must be under
		// x 34, drawn toward the zombie.
		EntityItem item = new EntityItem(world, 34.5, 64, 30.5, new ItemStack(Item.field_77702_n));
		item.field_70292_b = 60;
		world.func_72838_d(item);
		buff("telekinesis", 64, new ArsMagicaBuffEffectTelekinesis(100, 0), 3, (e, x, y) -> item.field_70165_t < 34);
		item.func_70106_y();
		// Duration 3: applyEffect moves the zombie to 33.5, 64, 33.5 and drops its health to 4,
		// yet after 5 ticks it must be back at its starting x with 20 health.
		buff("temporal anchor", 64, new ArsMagicaBuffEffectTemporalAnchor(3, 0) {
			public void applyEffect(EntityLiving e) {
				super.applyEffect(e);
				e.func_70107_b(33.5, 64, 33.5);
				e.func_70606_j(4);
			}
		}, 5, (e, x, y) -> e.field_70165_t == x && e.func_70630_aN() == 20);
		// applyEffect sets the zombie on fire for 5; two ticks later it must not be burning.
		buff("water shield", 64, new ArsMagicaBuffEffectWaterShield(100, 0) {
			public void applyEffect(EntityLiving e) {
				e.func_70015_d(5);
			}
		}, 2, (e, x, y) -> !e.func_70027_ad());
		// Lava goes under the standing spot; a zombie at 64.5 with a water shield must turn that
		// block into Block.field_72089_ap within one tick.
		world.func_94575_c(30, 63, 30, Block.field_71938_D.field_71990_ca);
		buff("water shield on lava", 64.5, new ArsMagicaBuffEffectWaterShield(100, 0), 1,
				(e, x, y) -> world.func_72798_a(30, 63, 30) == Block.field_72089_ap.field_71990_ca);
		// A water wall 4 wide and 3 high at z 30 covers the zombie's spot for the next three water
		// buffs and is cleared afterwards.
		for (int xx = 30; xx <= 33; xx++)
			for (int yy = 64; yy <= 66; yy++)
				world.func_94575_c(xx, yy, 30, Block.field_71942_A.field_71990_ca);
		// applyEffect sets air to 50; two ticks later it must read 300.
		buff("water breathing", 64, new ArsMagicaBuffEffectWaterBreathing(100, 0) {
			public void applyEffect(EntityLiving e) {
				e.func_70050_g(50);
			}
		}, 2, (e, x, y) -> e.func_70086_ai() == 300);
		// Started at 65.5, inside the water, the zombie must sink more than 0.5 in 2 ticks.
		buff("watery grave", 65.5, new ArsMagicaBuffEffectWateryGrave(100, 0), 2, (e, x, y) -> e.field_70163_u < y - 0.5);
		// With motion 0.5 on x, the zombie must cover more than 0.98 in 2 ticks in the water.
		buff("swift swim", 64, new ArsMagicaBuffEffectSwiftSwim(100, 0) {
			public void applyEffect(EntityLiving e) {
				e.field_70159_w = 0.5;
			}
		}, 2, (e, x, y) -> e.field_70165_t - x > 0.98);
		for (int xx = 30; xx <= 33; xx++)
			for (int yy = 64; yy <= 66; yy++)
				world.func_94575_c(xx, yy, 30, 0);
		// From y 90 with x motion 1, two ticks must cover less than 1.6.
		buff("slowed", 90, new ArsMagicaBuffEffectSlowga(100, 0) {
			public void applyEffect(EntityLiving e) {
				e.field_70159_w = 1;
			}
		}, 2, (e, x, y) -> e.field_70165_t - x < 1.6);
		// Amplifier 1; 8 damage from DamageSource.field_76377_j leaves 16, so 4 of the 8 are taken
		// away.
		buff("magic shield", 64, new ArsMagicaBuffEffectMagicShield(100, 1) {
			public void applyEffect(EntityLiving e) {
				e.func_70097_a(DamageSource.field_76377_j, 8);
			}
		}, 1, (e, x, y) -> e.func_70630_aN() == 16);

		// on the player: mana regeneration, flight, silence, true sight
		props().setCurrentMana(0);
		// Plain regeneration over 10 ticks from 0 is the baseline; with the buff, the same 10
		// ticks must give more than 1.8 times as much, so 5 plain means more than 9.
		tick(10);
		float plain = props().getCurrentMana();
		props().setCurrentMana(0);
		player.func_70690_d(new ArsMagicaBuffEffectManaRegen(100, 0));
		tick(10);
		assertTrue("mana regeneration", props().getCurrentMana() > plain * 1.8);
		player.func_70690_d(new ArsMagicaBuffEffectFlight(100, 0));
		tick(1);
		assertTrue("flight", player.field_71075_bZ.field_75101_c);
		player.func_70690_d(new ArsMagicaBuffEffectSilence(100, 0));
		tick(1);
		// Under silence the heal cast must do nothing, so health stays at 5.
		player.func_70606_j(5);
		hold(new ItemStack(SpellList.healSelf));
		cast();
		assertEquals("silence", 5, player.func_70630_aN());

		// spell reflect sends the player's firebolt back at the player
		tick(80); // silence runs out
		// Stone from z 1 to 6 at y 63 and a reflecting zombie at z 4.5; yaw and pitch are set to 0
		// so the firebolt goes the way the zombie was placed.
		for (int z = 1; z <= 6; z++)
			world.func_94575_c(0, 63, z, Block.field_71981_t.field_71990_ca);
		EntityZombie reflector = zombie(0.5, 64, 4.5);
		reflector.func_70690_d(new ArsMagicaBuffEffectSpellReflect(100, 0));
		player.field_70177_z = 0;
		player.field_70125_A = 0;
		player.func_70606_j(20);
		hold(new ItemStack(SpellList.firebolt));
		cast();
		// Ten ticks let the bolt travel out and back; the player must burn and the zombie not, and
		// the fire is put out afterwards.
		tick(10);
		assertTrue("spell reflect", player.func_70027_ad() && !reflector.func_70027_ad());
		player.func_70066_B();

		// true sight shows the client player a magic sign's hidden text
		Minecraft mc = Minecraft.func_71410_x();
		NBTTagCompound signTag = new NBTTagCompound();
		signTag.func_74778_a("normalText0", "plain");
		signTag.func_74778_a("hiddenText0", "secret");
		TileEntityMagicSign sign = new TileEntityMagicSign();
		sign.func_70307_a(signTag);
		sign.field_70331_k = mc.field_71441_e;
		sign.func_70316_g();
		assertEquals("plain", sign.field_70412_a[0]);
		mc.field_71439_g.func_70690_d(new ArsMagicaBuffEffectTrueSight(100, 0));
		sign.func_70316_g();
		assertEquals("true sight", "secret", sign.field_70412_a[0]);
		tick(100); // the player's buffs run out
	}

	@Test
	public void aBuffEndsWithItsDuration() {
		// Both buffs last 5 ticks: after 2 ticks the value is 1.0, and after 7 in all agility is
		// gone, the value is back to 0.5 and field_75101_c is false.
		player.func_70690_d(new ArsMagicaBuffEffectAgility(5, 0));
		player.func_70690_d(new ArsMagicaBuffEffectFlight(5, 0));
		tick(2);
		assertEquals(1.0f, player.field_70138_W, 0);
		tick(5);
		assertFalse(player.func_82165_m(ArsMagicaBuffs.agility.field_76415_H));
		assertEquals(0.5f, player.field_70138_W, 0);
		assertFalse(player.field_71075_bZ.field_75101_c);
	}

	// ---- 6. enchantments

	/** Enchants as the enchanting table does: an entry in the stack's "ench" list. */
	private static void enchant(ItemStack stack, net.minecraft.enchantment.Enchantment ench, int level) {
		// The tag and the list are only created when missing, so further calls add entries to the
		// same list.
		if (stack.field_77990_d == null)
			stack.func_77982_d(new NBTTagCompound());
		if (!stack.field_77990_d.func_74764_b("ench"))
			stack.field_77990_d.func_74782_a("ench", new net.minecraft.nbt.NBTTagList("ench"));
		NBTTagCompound entry = new NBTTagCompound();
		// id and lvl are stored as shorts.
		entry.func_74777_a("id", (short) ench.field_77352_x);
		entry.func_74777_a("lvl", (short) level);
		stack.field_77990_d.func_74761_m("ench").func_74742_a(entry);
	}

	@Test
	public void soulboundItemsComeBackIntoTheirSlotsOnRespawn() {
		ItemStack sword = new ItemStack(ArsMagicaItemsCommonProxy.BoundSwordNor);
		enchant(sword, AMEnchantments.soulbound, 1);
		ItemStack helmet = new ItemStack(ArsMagicaItemsCommonProxy.ApprenticeHood);
		enchant(helmet, AMEnchantments.soulbound, 1);
		// The sword in slot 7 and the hood in armour slot 3 are soulbound; slot 8 holds a plain
		// item as the control.
		player.field_71071_by.field_70462_a[7] = sword;
		player.field_71071_by.field_70460_b[3] = helmet;
		player.field_71071_by.field_70462_a[8] = new ItemStack(Item.field_77702_n);
		// 100 damage empties the slots; after the respawn hook the same stack objects must be back
		// in slot 7 and armour slot 3, while slot 8 stays empty.
		player.func_70097_a(DamageSource.field_76380_i, 100);
		assertNull(player.field_71071_by.field_70462_a[7]);
		assertNull(player.field_71071_by.field_70462_a[8]);
		GameRegistry.onPlayerRespawn(player);
		assertSame(sword, player.field_71071_by.field_70462_a[7]);
		assertSame(helmet, player.field_71071_by.field_70460_b[3]);
		assertNull(player.field_71071_by.field_70462_a[8]);
	}

	@Test
	public void imbuedWeaponArmourAndBowCastTheirSpellOnHit() {
		ItemStack sword = new ItemStack(ArsMagicaItemsCommonProxy.BoundSwordNor);
		enchant(sword, AMEnchantments.imbuedWeapon, 1);
		AMEnchantments.imbuedWeapon.setEffect(sword, new ItemStack(SpellList.parasiticSeed));
		hold(sword);
		EntityZombie hit = zombie(2.5, 64, 0.5);
		// A hit from the player holding the sword must give the zombie parasitic seed.
		hit.func_70097_a(DamageSource.func_76365_a(player), 1);
		assertTrue("weapon", hit.func_82165_m(ArsMagicaBuffs.parasiticSeed.field_76415_H));

		ItemStack chest = new ItemStack(ArsMagicaItemsCommonProxy.ApprenticeArmor);
		enchant(chest, AMEnchantments.imbuedArmor, 1);
		AMEnchantments.imbuedArmor.setEffect(chest, new ItemStack(SpellList.parasiticSeed));
		player.field_71071_by.field_70460_b[2] = chest;
		// The attacker stands on the other side, at x −1.5; damage it deals to the player must
		// give it the armour's spell.
		EntityZombie attacker = zombie(-1.5, 64, 0.5);
		player.func_70097_a(DamageSource.func_76358_a(attacker), 1);
		assertTrue("armour", attacker.func_82165_m(ArsMagicaBuffs.parasiticSeed.field_76415_H));

		ItemStack bow = new ItemStack(Item.field_77707_k);
		enchant(bow, AMEnchantments.imbuedBow, 1);
		AMEnchantments.imbuedBow.setEffect(bow, new ItemStack(SpellList.parasiticSeed));
		hold(bow);
		EntityZombie shot = zombie(0.5, 64, 4.5);
		// The arrow is aimed from the player at the zombie 4 blocks along z, at speed 1.6, and 10
		// ticks let it land.
		EntityArrow arrow = new EntityArrow(world, player, shot, 1.6f, 0);
		world.func_72838_d(arrow);
		tick(10);
		assertTrue("bow", shot.func_82165_m(ArsMagicaBuffs.parasiticSeed.field_76415_H));
	}

	@Test
	public void magicResistLowersMagicDamage() {
		ItemStack boots = new ItemStack(ArsMagicaItemsCommonProxy.ApprenticeBoots);
		// Level 5 on the boots; 10 damage from DamageSource.field_76376_m leaves 17 of 20, so 7 of
		// the 10 are removed.
		enchant(boots, AMEnchantments.magicResist, 5);
		player.field_71071_by.field_70460_b[0] = boots;
		player.func_70097_a(DamageSource.field_76376_m, 10);
		assertEquals(17, player.func_70630_aN());
	}

	@Test
	public void masterStaffCrumblesWithoutAugmentedKnowledge() {
		props().setHasUnlockedAugmented(false);
		InventoryCrafting grid = new ContainerWorkbench(player.field_71071_by, world, 0, 0, 0).field_75162_e;
		// Focus, item and ash go on slots 2, 4 and 6, the grid's diagonal.
		grid.func_70299_a(2, new ItemStack(ArsMagicaItemsCommonProxy.greaterFocus));
		grid.func_70299_a(4, new ItemStack(Item.field_77669_D));
		grid.func_70299_a(6, new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh));
		ItemStack result = CraftingManager.func_77594_a().func_82787_a(grid, world);
		assertSame(ArsMagicaItemsCommonProxy.spellStaffMaster, result.func_77973_b());
		// With augmented casting locked, the crafting hook must not leave a master staff in the
		// result.
		GameRegistry.onItemCrafted(player, result, grid);
		// the components come back, so the master staff must not be kept as well
		assertFalse(result.field_77994_a > 0 && result.func_77973_b() == ArsMagicaItemsCommonProxy.spellStaffMaster);
	}

	@Test
	public void staffRefusingBindingMagicStaysAsItWas() {
		InventoryCrafting grid = new ContainerWorkbench(player.field_71071_by, world, 0, 0, 0).field_75162_e;
		// Damage 3 and the heal scroll are set on the staff first, so both can be checked
		// unchanged after crafting it with the bound axe scroll.
		ItemStack staff = new ItemStack(ArsMagicaItemsCommonProxy.spellStaffNovice, 1, 3);
		ArsMagicaItemsCommonProxy.spellStaffNovice.setSpellScroll(staff, SpellList.healSelf.field_77779_bT);
		grid.func_70299_a(0, staff);
		grid.func_70299_a(1, new ItemStack(SpellList.boundAxe));
		ItemStack result = CraftingManager.func_77594_a().func_82787_a(grid, world);
		GameRegistry.onItemCrafted(player, result, grid);
		assertEquals(3, result.func_77960_j());
		assertSame(SpellList.healSelf, ArsMagicaItemsCommonProxy.spellStaffNovice.GetScroll(result));
	}
}
