/*
 * Exercises the mod's world-level behaviour on a running server: player magic state through ticks,
 * saves, deaths, respawns and dimension changes; rift storage; team hostility; ore, structure,
 * tower and village generation; the mod's creatures; and saving the structure data. The tests
 * share the static server, world and player from AMTest. respawn rebuilds the host's respawn by
 * hand and replaces the shared player, so alive picks up the current one before each test.
 * Creature tests each get a fresh dimension from arena, whose entities are cleared after the test.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.containers.ContainerRiftStorage;
import welrevio.arsmagica.entities.*;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.worldgen.AMVillageCreationHandler;
import welrevio.structureapi.BlockCoord;
import welrevio.structureapi.Schematic;
import welrevio.structureapi.WorldGenManager;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.DamageSource;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;
import welrevio.structureapi.StructureGenGridManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Player magic state, rift storage, team hostility, world generation and the mod's creatures. */
public class WorldJobsTest extends AMTest {
	private static AMExtendedProperties props(EntityLiving e) {
		return AMCore.proxy.ExtendedPropertiesFor(e);
	}

	@Before
	public void alive() {
		// respawn replaces the player object, so the current one is taken from the server; it then
		// gets func_70606_j(20) and field_70128_L is cleared, so harm from an earlier test does
		// not carry over.
		player = server.player;
		player.func_70606_j(20);
		player.field_70128_L = false;
	}

	/** The host's respawn: a new player object in the world, then the trackers. */
	private static EntityPlayerMP respawn() {
		// The old object is taken out of the world's entity list and the server's player list. The
		// new one at 0.5, 64, 0.5 is added to both. Both player references are switched before
		// onPlayerRespawn runs, so any handler that reads them sees the new object.
		world.func_72900_e(player);
		world.field_72996_f.remove(player);
		server.func_71203_ab().field_72404_b.remove(player);
		EntityPlayerMP fresh = new EntityPlayerMP(server, world, "Player");
		fresh.func_70107_b(0.5D, 64D, 0.5D);
		world.func_72838_d(fresh);
		server.func_71203_ab().field_72404_b.add(fresh);
		server.player = player = fresh;
		GameRegistry.onPlayerRespawn(fresh);
		return fresh;
	}

	private static EntitySummonedSkeleton summon(World w, double x, double y, double z) {
		EntitySummonedSkeleton s = new EntitySummonedSkeleton(w);
		s.func_70107_b(x, y, z);
		w.func_72838_d(s);
		// The owner is set by entity id after the skeleton is in the world; the dimension test
		// then expects the player's GetSummon to return that id.
		s.setOwner(player.field_70157_k);
		return s;
	}

	// ===== 1. player magic state

	@Test
	public void manaRegeneratesAndFatigueDecays() {
		props(player).setMagicLevelWithMana(10);
		float max = props(player).getMaxMana();
		props(player).setCurrentMana(0);
		props(player).setCurrentFatigue(50);
		// Starting at mana 0 and fatigue 50, 20 ticks must give mana strictly between 0 and the
		// maximum, and fatigue below 50.
		tick(20);
		float mana = props(player).getCurrentMana();
		assertTrue(mana > 0 && mana < max);
		assertTrue(props(player).getCurrentFatigue() < 50);
		// One short of the maximum and fatigue 1 must end exactly at the maximum and at 0 after 20
		// ticks, so neither regeneration nor decay overshoots.
		props(player).setCurrentMana(max - 1);
		props(player).setCurrentFatigue(1);
		tick(20);
		assertEquals(max, props(player).getCurrentMana(), 0.001);
		assertEquals(0, props(player).getCurrentFatigue(), 0.001);
	}

	@Test
	public void magicStateIsSavedAndLoadedWithThePlayer() {
		props(player).setMagicLevelWithMana(7);
		props(player).setSpellKnown(SpellList.gust.field_77779_bT);
		NBTTagCompound tag = new NBTTagCompound();
		// The player is written to a fresh tag and read into a new player object; level, mana and
		// known spells must come back.
		player.func_70109_d(tag);
		EntityPlayerMP loaded = new EntityPlayerMP(server, world, "Player");
		loaded.func_70020_e(tag);
		assertEquals(7, props(loaded).getMagicLevel());
		assertEquals(props(player).getCurrentMana(), props(loaded).getCurrentMana(), 0.001);
		assertTrue(props(loaded).getKnownSpells().contains(SpellList.gust.field_77779_bT));
	}

	@Test
	public void deathAndRespawnRestoreMagicWithPenalty() {
		props(player).setMagicLevelWithMana(9);
		// 1000 damage kills the player outright; the new player keeps level 9 but starts with mana
		// 0.
		player.func_70097_a(DamageSource.field_76380_i, 1000);
		EntityPlayerMP fresh = respawn();
		assertEquals(9, props(fresh).getMagicLevel());
		assertEquals(0, props(fresh).getCurrentMana(), 0.001);
	}

	@Test
	public void dimensionChangeKeepsMagicAndRemovesSummons() {
		props(player).setMagicLevelWithMana(6);
		EntitySummonedSkeleton s = summon(world, 3, 64, 3);
		assertEquals(s.field_70157_k, props(player).GetSummon());
		World nether = server.func_71218_a(-1);
		// The summon must be dead one tick after the player moves to dimension -1.
		server.func_71203_ab().transferPlayerToDimension(player, -1, new Teleporter(server.func_71218_a(-1)));
		tick(1);
		assertTrue(s.field_70128_L);
		// back home: the host makes a new player object and the snapshot comes back
		nether.func_72900_e(player);
		// The player is taken out of the nether by hand and its dimension field set to 0, so
		// respawn builds it in the overworld.
		nether.field_72996_f.remove(player);
		player.field_71093_bK = 0;
		assertEquals(6, props(respawn()).getMagicLevel());
		// Unlike the death path, mana comes back full: getMaxManaForLevel(6).
		assertEquals(AMExtendedProperties.getMaxManaForLevel(6), props(player).getCurrentMana(), 0.001);
	}

	@Test
	public void deathSnapshotWinsOverDimensionSnapshotAndEachIsUsedOnce() {
		props(player).setMagicLevelWithMana(4);
		// A dimension snapshot is stored at level 4, then level 8 is set and death takes a
		// snapshot; the first respawn gives 8, so the death snapshot wins.
		AMCore.storeExtendedPropertiesForDimensionChange(player);
		props(player).setMagicLevelWithMana(8);
		player.func_70097_a(DamageSource.field_76380_i, 1000);
		assertEquals(8, props(respawn()).getMagicLevel());
		// the dimension snapshot waits for the next respawn; then none is left
		assertEquals(4, props(respawn()).getMagicLevel());
		// A respawn with no snapshot left starts from level 0.
		assertEquals(0, props(respawn()).getMagicLevel());
	}

	// ===== 2. rift storage

	@Test
	public void summonRiftOpensVoidStorageThatKeepsItsItems() {
		props(player).setMagicLevelWithMana(20);
		// Stone at y 62 is put under the player standing at y 63, and the player's rotation is set
		// to 0 and 90 before the rift scroll is used.
		world.func_94575_c(0, 62, 0, Block.field_71981_t.field_71990_ca);
		player.func_70012_b(0.5, 63, 0.5, 0, 90);
		ItemStack scroll = new ItemStack(SpellList.rift);
		SpellList.rift.func_77659_a(scroll, world, player);
		EntityRiftStorage rift = null;
		// The loop keeps the last rift in the entity list.
		for (Object o : world.field_72996_f)
			if (o instanceof EntityRiftStorage)
				rift = (EntityRiftStorage) o;
		assertNotNull(rift);
		// Interacting with the rift must open its container. The storage belongs to the player, so
		// three items in slot 5 go out with the player's tag and come back on the loaded copy.
		rift.func_70085_c(player);
		assertTrue(player.field_71070_bA instanceof ContainerRiftStorage);
		PlayerRiftStorage storage = AMCore.proxy.RiftStorageFor(player);
		storage.func_70299_a(5, new ItemStack(Item.field_77702_n, 3));

		NBTTagCompound tag = new NBTTagCompound();
		player.func_70109_d(tag);
		EntityPlayerMP loaded = new EntityPlayerMP(server, world, "Player");
		loaded.func_70020_e(tag);
		assertEquals(3, AMCore.proxy.RiftStorageFor(loaded).func_70301_a(5).field_77994_a);

		// usable only within 8 blocks of a rift that is still open
		assertTrue(storage.func_70300_a(player));
		// At z 9.5 the player is nine blocks from the rift at 0.5, beyond the eight-block reach.
		player.func_70107_b(0.5, 63, 9.5);
		assertFalse(storage.func_70300_a(player));
		player.func_70107_b(0.5, 63, 0.5);
		// After func_70106_y on the rift, the storage refuses the player even at the rift's own
		// spot.
		rift.func_70106_y();
		assertFalse(storage.func_70300_a(player));

		player.func_70097_a(DamageSource.field_76380_i, 1000);
		// The stored item must survive death: the new player's storage still has its id in slot 5.
		assertEquals(Item.field_77702_n.field_77779_bT, AMCore.proxy.RiftStorageFor(respawn()).func_70301_a(5).field_77993_c);
	}

	// ===== 3. team hostility

	@Test
	public void summonsAttackTheRegisteredHostileTeam() {
		// The command pairs red with blue. The player joins red and "Enemy" joins blue; the enemy
		// stands four blocks from the summon, which must target it within three ticks.
		command("RegisterTeamHostility red blue");
		Scoreboard board = world.func_96441_U();
		board.func_96521_a("Player", board.func_96527_f("red"));
		board.func_96521_a("Enemy", board.func_96527_f("blue"));
		EntityPlayerMP enemy = new EntityPlayerMP(server, world, "Enemy");
		enemy.func_70107_b(6, 64, 0.5);
		world.func_72838_d(enemy);
		EntitySummonedSkeleton s = summon(world, 2, 64, 0.5);
		tick(3);
		assertSame(enemy, s.func_70638_az());
		s.func_70106_y();
		// with the hostility removed, a new summon leaves the other team alone
		command("RegisterTeamHostility red");
		EntitySummonedSkeleton calm = summon(world, 2, 64, 0.5);
		tick(3);
		assertNull(calm.func_70638_az());
		calm.func_70106_y();
		world.func_72900_e(enemy);
	}

	// ===== 4. world generation

	private static int count(World w, int id, int x0, int y0, int z0, int x1, int y1, int z1) {
		// A negative id counts every non-zero block; any other id counts only that id. All bounds
		// are inclusive, so 320 to 335 covers 16 columns.
		int n = 0;
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					if (id < 0 ? w.func_72798_a(x, y, z) != 0 : w.func_72798_a(x, y, z) == id)
						n++;
		return n;
	}

	private static void fill(World w, int id, int x0, int y0, int z0, int x1, int y1, int z1) {
		// Bounds are inclusive on all three axes.
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					w.func_94575_c(x, y, z, id);
	}

	@Test
	public void oreDecoratorPlacesVinteumInANewChunk() {
		int stone = Block.field_71981_t.field_71990_ca, ore = ArsMagicaBlocksCommonProxy.blockVinteumOre.field_71990_ca;
		// Stone fills chunk 20, 20, which covers blocks 320 to 335, from y 5 to 55. func_73153_a
		// then runs for that chunk.
		fill(world, stone, 320, 5, 320, 335, 55, 335);
		world.func_72863_F().func_73153_a(world.func_72863_F(), 20, 20);
		// The band is written 10 - 5 to 45 + 5, that is y 5 to 50. Ore must appear, and the band
		// must hold all of it, so none lies above y 50 in the stone.
		int inRange = count(world, ore, 320, 10 - 5, 320, 335, 45 + 5, 335);
		assertTrue(inRange > 0);
		assertEquals(inRange, count(world, ore, 320, 5, 320, 335, 55, 335));
	}

	@Test
	public void structureGeneratorBuildsOneSchematicPerGridCell() {
		tick(1);
		World w = server.func_71218_a(7);
		// Dimension 7 gets a stone layer at y 40 across blocks 0 to 249. Chunks 0 to 15 on each
		// axis are loaded before chunk 3, 3 is decorated.
		fill(w, Block.field_71981_t.field_71990_ca, 0, 40, 0, 249, 40, 249);
		for (int cx = 0; cx < 16; cx++)
			for (int cz = 0; cz < 16; cz++)
				w.func_72863_F().func_73158_c(cx, cz);
		w.func_72863_F().func_73153_a(w.func_72863_F(), 3, 3);
		BlockCoord at = AMCore.structureGen.getManagerForDimension(7).GetNearestStructure(56, 50, 56);
		assertNotNull(at);
		assertTrue(at.x >= 0 && at.x < 250 && at.z >= 0 && at.z < 250);
		// Two counts skip y 40 so that the stone layer itself is not counted; more than 50 other
		// blocks must have been built.
		int built = count(w, -1, 0, 0, 0, 249, 39, 249) + count(w, -1, 0, 41, 0, 249, 120, 249);
		assertTrue(built > 50);
		// one per cell: another chunk of the same cell adds nothing
		w.func_72863_F().func_73153_a(w.func_72863_F(), 9, 9);
		assertEquals(built, count(w, -1, 0, 0, 0, 249, 39, 249) + count(w, -1, 0, 41, 0, 249, 120, 249));
	}

	@Test
	public void archmageTowerIsBuiltWithTwoGuardiansAndItsDataSaved() {
		tick(1);
		WorldGenManager gen = AMCore.structureGen;
		// The tower is the last loaded schematic. A stone floor at y 63 covers its footprint from
		// 1000, 1000 with a two-block margin.
		Schematic tower = (Schematic) gen.getAllLoadedSchematics().get(gen.getAllLoadedSchematics().size() - 1);
		int x = 1000, z = 1000, w = tower.getWidth(), l = tower.getLength();
		fill(world, Block.field_71981_t.field_71990_ca, x - 2, 63, z - 2, x + w + 2, 63, z + l + 2);
		gen.setArchmageTowerCoordinates(x, 64, z);
		// Setting generated true and spawned false puts the tower at these coordinates, still to
		// be built.
		gen.setHasGeneratedArchmageTower(true);
		gen.setHasSpawnedArchmageTower(false);
		// In x + w >> 4 the addition happens first. Example: for a width of 20, (1020 >> 4) + 1 =
		// 64 and (1000 >> 4) - 1 = 61, so chunks 61 to 64 are loaded.
		for (int cx = (x >> 4) - 1; cx <= (x + w >> 4) + 1; cx++)
			for (int cz = (z >> 4) - 1; cz <= (z + l >> 4) + 1; cz++)
				world.func_72863_F().func_73158_c(cx, cz);
		world.func_72863_F().func_73153_a(world.func_72863_F(), x >> 4, z >> 4);
		assertEquals(2, guardians());
		// generating its chunk again (retroactive generation) builds nothing more
		gen.generate(world.field_73012_v, x >> 4, z >> 4, world, world.func_72863_F(), world.func_72863_F());
		assertEquals(2, guardians());
		// More than 200 blocks must stand in the tower's box, and the spawned flag must now be
		// set.
		assertTrue(count(world, -1, x, 64, z, x + w, 64 + tower.getHeight(), z + l) > 200);
		assertTrue(gen.getHasSpawnedArchmageTower());

		// the structure data file is written on the next tick and read back after a change
		tick(1);
		// The coordinates are zeroed in memory only; the read that follows must bring back 1000,
		// 1000 from the file written on the tick before.
		gen.setArchmageTowerCoordinates(0, 0, 0);
		AMCore.dataHandler.SetPendingRead();
		tick(1);
		assertEquals(x, gen.getArchmageTowerX());
		assertEquals(z, gen.getArchmageTowerZ());
	}

	private static int guardians() {
		int n = 0;
		// Counts tower guardians in the shared overworld only.
		for (Object o : world.field_72996_f)
			if (o instanceof EntityTowerGuardian)
				n++;
		return n;
	}

	@Test
	public void retroactiveGenerationRunsOnceForOldChunks() {
		AMCore.config.get("general", "retroactive_world_gen", false).set("true");
		// The option is set and the config re-initialised for the server side before the fake old
		// chunk at -20, -20 is loaded.
		AMCore.config.init(Side.SERVER);
		int stone = Block.field_71981_t.field_71990_ca, ore = ArsMagicaBlocksCommonProxy.blockVinteumOre.field_71990_ca;
		fill(world, stone, -320, 5, -320, -305, 55, -305);
		Chunk old = new Chunk(world, -20, -20);
		old.field_76646_k = true;
		// field_76646_k is set on the chunk before its load event is posted.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(old));
		int ores = count(world, ore, -320, 5, -320, -305, 55, -305);
		assertTrue(ores > 0);
		// A second load of the same chunk must add no ore, so the generation runs once per chunk.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(old));
		assertEquals(ores, count(world, ore, -320, 5, -320, -305, 55, -305));
		AMCore.config.disableRetroactiveWorldgen();
	}

	@Test
	public void mageHouseGoesIntoVillagesWithItsVillagerAndTrades() {
		AMVillageCreationHandler handler = null;
		for (Object h : VillagerRegistry.instance().getVillageCreationHandlers())
			if (h instanceof AMVillageCreationHandler)
				handler = (AMVillageCreationHandler) h;
		// The random source is seeded with 1 so the piece and the trades come out the same on
		// every run.
		Random rand = new Random(1);
		StructureComponent house = (StructureComponent) handler.buildComponent(handler.getVillagePieceWeight(rand, 0), null, new ArrayList(), rand, 2000, 64, 2000, 3, 1);
		// A layer at y 63 from 1970 to 2030 gives the house something to stand on.
		fill(world, Block.field_71980_u.field_71990_ca, 1970, 63, 1970, 2030, 63, 2030);
		// the host builds a piece chunk by chunk, each time with that chunk's area
		for (int cx = 1968; cx < 2032; cx += 16)
			for (int cz = 1968; cz < 2032; cz += 16)
				house.func_74875_a(world, rand, new StructureBoundingBox(cx, 1, cz, cx + 15, 512, cz + 15));
		// Nothing may be built from y 1 to 40, and an inscription table must appear between y 60
		// and 80.
		assertEquals(0, count(world, -1, 1970, 1, 1970, 2030, 40, 2030));
		assertTrue(count(world, ArsMagicaBlocksCommonProxy.inscriptionTable.field_71990_ca, 1970, 60, 1970, 2030, 80, 2030) > 0);
		EntityMageVillager villager = null;
		for (Object o : world.field_72996_f)
			if (o instanceof EntityMageVillager)
				villager = (EntityMageVillager) o;
		assertNotNull(villager);
		MerchantRecipeList trades = new MerchantRecipeList();
		// The registry must add at least four trades for the mage villager's profession.
		VillagerRegistry.manageVillagerTrades(trades, villager, villager.func_70946_n(), rand);
		assertTrue(trades.size() >= 4);
	}

	// ===== 5. entities

	private static int arenas = 10;

	/** A fresh world (a dimension of its own) with a stone floor at y 63 wider than any spell's reach. */
	private static World arena() {
		World w = server.func_71218_a(arenas++);
		fill(w, Block.field_71981_t.field_71990_ca, -64, 63, -64, 64, 63, 64);
		return w;
	}

	@After
	public void clearArenas() {
		// Entities are cleared in every world whose dimension id is 10 or more, so one test's
		// creatures cannot act in a later test.
		for (World w : server.field_71305_c)
			if (w.field_73011_w.field_76574_g >= 10)
				w.field_72996_f.clear();
	}

	private static <T extends Entity> T spawn(World w, T e, double x, double z) {
		// The entity goes to y 64, just above the arena floor at 63, with both rotations 0.
		e.func_70012_b(x, 64, z, 0, 0);
		w.func_72838_d(e);
		return e;
	}

	private static EntityPlayerMP victim(World w, double x, double z) {
		// The name uses the counter, which arena has already advanced, so victims in different
		// arenas get different names; each victim gets level 10 with full mana.
		EntityPlayerMP p = spawn(w, new EntityPlayerMP(server, w, "Victim" + arenas), x, z);
		props(p).setMagicLevelWithMana(10);
		return p;
	}

	@Test
	public void summonFollowsItsOwnerFightsItsTargetsAndVanishes() {
		World w = arena();
		EntityPlayerMP owner = victim(w, 0.5, 0.5);
		// The golem starts 16 blocks from its owner and must close to within 12 blocks, that is a
		// squared distance under 144, in 60 ticks.
		EntitySummonedEarthGolem golem = spawn(w, new EntitySummonedEarthGolem(w), 16.5, 0.5);
		golem.setOwner(owner.field_70157_k);
		tick(60);
		assertTrue(golem.func_70068_e(owner) < 12 * 12);
		// The zombie starts three blocks from the golem and must have lost health 60 ticks later.
		EntityZombie zombie = spawn(w, new EntityZombie(w), golem.field_70165_t + 3, golem.field_70161_v);
		tick(60);
		assertTrue(zombie.func_70630_aN() < zombie.func_70667_aM());
		// With a duration of 5, the golem must be dead within 30 ticks and the owner's GetSummon
		// back at -1.
		golem.SetSummonDuration(5);
		tick(30);
		assertTrue(golem.field_70128_L);
		assertEquals(-1, props(owner).GetSummon());
	}

	@Test
	public void dryadGrowsNearbyPlants() {
		World w = arena();
		spawn(w, new EntityDryad(w), 0.5, 0.5);
		// A block goes at y 63 beside the dryad and a crop with metadata 0 above it.
		w.func_94575_c(1, 63, 0, Block.field_72050_aA.field_71990_ca);
		w.func_72832_d(1, 64, 0, Block.field_72058_az.field_71990_ca, 0, 2);
		// the dryad looks around only now and then (1 in 200 AI checks): tick its world alone
		for (int i = 0; i < 30000 && w.func_72805_g(1, 64, 0) < 7; i++)
			w.func_72835_b();
		assertEquals(7, w.func_72805_g(1, 64, 0));
	}

	@Test
	public void charmedWispLeadsThePlayerToTheArchmageTower() {
		World w = arena();
		// With the tower at 400, 64, 0, the charmed wisp must stay charmed and after 100 ticks be
		// past x 8 and within one block of z 0.5.
		AMCore.structureGen.setArchmageTowerCoordinates(400, 64, 0);
		EntityWisp wisp = spawn(w, new EntityWisp(w), 0.5, 0.5);
		victim(w, 2.5, 0.5);
		wisp.setIsCharmed(true);
		tick(100);
		assertTrue(wisp.getIsCharmed());
		assertTrue(wisp.field_70165_t > 8 && Math.abs(wisp.field_70161_v - 0.5) < 1);
	}

	@Test
	public void manaElementalAndVortexDrainMana() {
		World w = arena();
		EntityPlayerMP p = victim(w, 0.5, 0.5);
		float full = props(p).getCurrentMana();
		EntityManaElemental elemental = spawn(w, new EntityManaElemental(w), 3.5, 0.5);
		// a bolt every 35 ticks; some of them miss
		tick(400);
		// After 400 ticks the victim must have at least 10 mana less than at the start.
		assertTrue(props(p).getCurrentMana() < full - 10);
		elemental.func_70106_y();

		// Both victims get level 10, so the first victim's full mana is also the second's; the
		// vortex one block away must take more than 10 in 20 ticks.
		EntityPlayerMP q = victim(w, -10.5, -10.5);
		spawn(w, new EntityManaVortex(w), -10.5, -9.5);
		tick(20);
		assertTrue(props(q).getCurrentMana() < full - 10);
	}

	@Test
	public void towerGuardianAttacksAndDropsItsTomes() {
		World w = arena();
		EntityPlayerMP p = victim(w, 0.5, 0.5);
		EntityTowerGuardian guardian = spawn(w, new EntityTowerGuardian(w), 4.5, 0.5);
		// The guardian's spawn location is set at its own spot, and after 100 ticks the victim
		// must be below 20 health.
		guardian.SetSpawnLocation(4, 64, 0);
		tick(100);
		assertTrue(p.func_70630_aN() < 20);
		Set<Integer> tomes = new HashSet<Integer>();
		for (int i = 0; i < 3; i++) {
			EntityTowerGuardian g = i == 0 ? guardian : spawn(w, new EntityTowerGuardian(w), 4.5, 0.5);
			// Three guardians are killed with damage from the player; their affinity books are
			// collected by damage value, and at least two different values must occur.
			g.func_70097_a(DamageSource.func_76365_a(p), 1000);
		}
		for (Object o : w.field_72996_f)
			if (o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77973_b() == ArsMagicaItemsCommonProxy.bookAffinity)
				tomes.add(((EntityItem) o).func_92059_d().func_77960_j());
		assertTrue(tomes.size() > 1);
	}

	@Test
	public void magesCastAtTheirEnemies() {
		World w = arena();
		EntityPlayerMP p = victim(w, 0.5, 0.5);
		// each mage knows three random spells: several of them cast for sure
		EntityDarkMage[] dark = new EntityDarkMage[4];
		for (int i = 0; i < dark.length; i++)
			dark[i] = spawn(w, new EntityDarkMage(w), 6.5 * Math.cos(i), 6.5 * Math.sin(i));
		EntityLightMage light = spawn(w, new EntityLightMage(w), -6.5, 0.5);
		tick(200);
		float spent = 0;
		for (EntityDarkMage d : dark)
			spent += props(d).getMaxMana() - props(d).getCurrentMana();
		// The mana the four mages have spent together must exceed 10.
		assertTrue(spent > 10);
		// The light mage must be targeting one of the dark mages.
		assertTrue(light.func_70638_az() instanceof EntityDarkMage);
	}

	@Test
	public void hostileMobsAttackThePlayer() {
		Class[] kinds = { EntityHecate.class, EntityDarkling.class };
		for (Class kind : kinds) {
			World w = arena();
			EntityPlayerMP p = victim(w, 0.5, 0.5);
			try {
				// Each kind is built through its World constructor in its own arena; a failure is
				// rethrown unchecked, and the assertion message names the kind.
				spawn(w, (Entity) kind.getConstructor(World.class).newInstance(w), 4.5, 0.5);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			tick(100);
			assertTrue(kind.getSimpleName(), p.func_70630_aN() < 20);
		}
	}

	@Test
	public void waterElementalThrowsItsTargetIntoAWateryGrave() {
		World w = arena();
		EntityPlayerMP p = victim(w, 0.5, 0.5);
		spawn(w, new EntityWaterElemental(w), 4.5, 0.5);
		tick(60);
		// After 60 ticks the victim must have the wateryGrave effect and a field_70181_x above 0.
		assertTrue(p.func_82165_m(ArsMagicaBuffs.wateryGrave.field_76415_H));
		assertTrue(p.field_70181_x > 0);
	}

	@Test
	public void manaCreeperDrainsManaWhileItsFuseBurns() {
		World w = arena();
		EntityPlayerMP p = victim(w, 0.5, 0.5);
		float full = props(p).getCurrentMana();
		spawn(w, new EntityManaCreeper(w), 2.5, 0.5);
		tick(20);
		// The creeper starts two blocks away, and mana must fall by more than 100 within 20 ticks.
		assertTrue(props(p).getCurrentMana() < full - 100);
	}

	@Test
	public void insectSwarmStingsAndOnlyUnsummoningHurtsIt() {
		World w = arena();
		EntityPlayerMP owner = victim(w, 0.5, 0.5);
		EntityInsectSwarm swarm = spawn(w, new EntityInsectSwarm(w), 2.5, 0.5);
		swarm.setOwner(owner.field_70157_k);
		// Damage from the owner must be refused; a zombie three blocks from the swarm must still
		// lose health.
		assertFalse(swarm.func_70097_a(DamageSource.func_76365_a(owner), 100));
		EntityZombie zombie = spawn(w, new EntityZombie(w), 5.5, 0.5);
		tick(60);
		assertTrue(zombie.func_70630_aN() < zombie.func_70667_aM());
		swarm.Unsummon();
		// After Unsummon the swarm either carries field_70128_L or has no health left, and either
		// outcome passes.
		assertTrue(swarm.field_70128_L || swarm.func_70630_aN() <= 0);
	}

	@Test
	public void mobSpawnsAreRegisteredPerConfig() {
		Class[] kinds = { EntityWisp.class, EntityDryad.class, EntityHecate.class, EntityManaElemental.class, EntityManaCreeper.class,
				EntityWaterElemental.class, EntityLightMage.class, EntityDarkMage.class };
		// Every listed kind needs a spawn entry in field_76767_f, except the water elemental,
		// which is looked up in field_76780_h.
		for (Class kind : kinds)
			assertTrue(kind.getSimpleName(), spawnsIn(kind, kind == EntityWaterElemental.class ? BiomeGenBase.field_76780_h : BiomeGenBase.field_76767_f) != null);
		assertEquals(EnumCreatureType.creature, spawnsIn(EntityDryad.class, BiomeGenBase.field_76767_f));
		assertEquals(EnumCreatureType.monster, spawnsIn(EntityHecate.class, BiomeGenBase.field_76778_j));
		assertEquals(EnumCreatureType.monster, spawnsIn(EntityDarkling.class, BiomeGenBase.field_76778_j));
		// The darkling spawns as a monster in field_76778_j but has no entry in field_76767_f.
		assertNull(spawnsIn(EntityDarkling.class, BiomeGenBase.field_76767_f));
	}

	private static EnumCreatureType spawnsIn(Class kind, BiomeGenBase biome) {
		// Gives the type of the first entry matching both the class and the biome, or null.
		for (EntityRegistry.SpawnEntry e : EntityRegistry.getSpawns())
			if (e.entityClass == kind && e.biomes.contains(biome))
				return e.type;
		return null;
	}

	@Test
	public void aSaveThatFailsKeepsTheDataSavedBefore() throws Exception {
		tick(1);
		WorldGenManager gen = AMCore.structureGen;
		// a new WorldGenManager empties the static schematic list; it is put back below
		java.lang.reflect.Field schematics = WorldGenManager.class.getDeclaredField("loadedSchematics");
		schematics.setAccessible(true);
		Object loaded = schematics.get(null);
		try {
			// A fresh manager with tower coordinates 123, 456 is written on the next tick.
			WorldGenManager saved = AMCore.structureGen = new WorldGenManager();
			saved.setArchmageTowerCoordinates(123, 64, 456);
			AMCore.dataHandler.SetPendingWrite();
			tick(1);
			// the next save fails while it gathers the grid data
			AMCore.structureGen = new WorldGenManager() {
				@Override
				public StructureGenGridManager getManagerForDimension(int dimensionID) {
					throw new IllegalStateException("grid data not available");
				}
			};
			AMCore.dataHandler.SetPendingWrite();
			tick(1);
			// A fresh manager reads the file back and must find 123, 456, so the failed write left
			// the earlier file in place.
			WorldGenManager read = AMCore.structureGen = new WorldGenManager();
			AMCore.dataHandler.SetPendingRead();
			tick(1);
			assertEquals(123, read.getArchmageTowerX());
			assertEquals(456, read.getArchmageTowerZ());
		} finally {
			// The schematic list, the original manager and its data file are all put back, so
			// later tests read the original data.
			schematics.set(null, loaded);
			AMCore.structureGen = gen;
			AMCore.dataHandler.SetPendingWrite();
			tick(1);
		}
	}

	@Test
	public void fireElementalCooksOneItemOfAStackAndKeepsTheResultsDamage() {
		World w = arena();
		EntityPlayerMP owner = victim(w, 0.5, 0.5);
		EntitySummonedFireElemental cook = spawn(w, new EntitySummonedFireElemental(w), 3.5, 0.5);
		cook.setOwner(owner.field_70157_k);
		// A stack of three logs lies one block from the elemental, with field_70293_c set to 1000.
		EntityItem logs = spawn(w, new EntityItem(w, 0, 0, 0, new ItemStack(Block.field_71951_J, 3)), 4.5, 0.5);
		logs.field_70293_c = 1000;
		tick(120);
		int raw = 0, charcoal = 0;
		// Only item entities without field_70128_L count: raw logs by block id, cooked results as
		// Item.field_77705_m with damage 1.
		for (Object o : w.field_72996_f)
			if (o instanceof EntityItem && !((Entity) o).field_70128_L) {
				ItemStack s = ((EntityItem) o).func_92059_d();
				if (s.field_77993_c == Block.field_71951_J.field_71990_ca)
					raw += s.field_77994_a;
				else if (s.func_77973_b() == Item.field_77705_m && s.func_77960_j() == 1)
					charcoal += s.field_77994_a;
			}
		assertTrue("cooked " + charcoal, charcoal >= 1);
		// At least one must be cooked, and raw plus cooked must still be three, so each log
		// becomes exactly one result.
		assertEquals("no log is lost", 3, raw + charcoal);
	}
}
