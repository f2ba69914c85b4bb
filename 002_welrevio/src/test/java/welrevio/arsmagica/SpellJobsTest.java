/*
 * Integration tests that cast spell scrolls in a running server world as the logged-in player,
 * with the client side used where a test checks what the caster is shown. Class setup lays a floor
 * at y 63, stops mana regeneration and registers a listener whose static flag can cancel casts.
 * Before each test, non-player entities and the blocks above the floor are cleared, and the player
 * is reset to a fixed spot, view, health, inventory and magic state. Helpers hold a scroll in
 * hotbar slot 0, right-click it, hold and release, spawn zombies straight ahead, and count living
 * entities. Tests advance the world with tick(), so positions and tick counts are chosen to fit
 * each spell's range and timing.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.util.Arrays;

import welrevio.arsmagica.api.ArsMagicaApi;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.entities.EntityDarkMage;
import welrevio.arsmagica.entities.EntitySpellProjectile;
import welrevio.arsmagica.entities.EntitySummonedSkeleton;
import welrevio.arsmagica.entities.EntityZoneSpell;
import welrevio.arsmagica.entities.ai.EntityAISpellCaster;
import welrevio.arsmagica.events.SpellCastEvent;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.proxies.ClientTickHandler;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.EntityAITaskEntry;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.tileentity.TileEntityChest;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectFlight;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Spells cast from scrolls as the logged-in player casts them: right-click, hold, release, use on
 * a block; then the rules every cast goes through. The client runs too, for what the caster is told.
 */
public class SpellJobsTest extends AMTest {
	/**
	 * Read by onCast on the separately registered listener instance, so it must be static; tests
	 * only set it inside try/finally so a failure cannot leave later casts cancelled.
	 */
	private static boolean cancelCasts;

	@BeforeClass
	public static void startServer() throws Exception {
		start(true);
		// The floor spans x and z from -32 to 32 at y 63; fireBurstAtTheEdgeOfTheFloorEnds relies
		// on x 32 being its last column.
		for (int x = -32; x <= 32; x++) // wide enough that nothing walks off it
			for (int z = -32; z <= 32; z++)
				world.func_94575_c(x, 63, z, Block.field_71981_t.field_71990_ca);
		CommonProxy.baseTicksForFullRegen = 1e12f; // no regeneration between casts: costs are exact
		// Registered once for the whole class, so each SpellCastEvent reaches onCast exactly once.
		MinecraftForge.EVENT_BUS.register(new SpellJobsTest());
	}

	/**
	 * Cancelling here must stop the cast before any mana is taken, as
	 * silencedCasterOrCancelledCastCastsNothing checks.
	 */
	@ForgeSubscribe
	public void onCast(SpellCastEvent event) {
		if (cancelCasts)
			event.setCanceled(true);
	}

	/**
	 * Runs before every test so no projectile, zone, summon, block or player state from one test
	 * leaks into the next.
	 */
	@Before
	public void ready() {
		for (Object o : world.field_72996_f)
			if (!(o instanceof EntityPlayer))
				((Entity) o).func_70106_y();
		// Clears x -6..6, y 64..67, z -6..14, the space where tests place runes, dig targets and
		// the ceiling block at y 67; anything placed outside it must be cleaned up by its own
		// test.
		for (int x = -6; x <= 6; x++)
			for (int y = 64; y <= 67; y++)
				for (int z = -6; z <= 14; z++)
					world.func_94575_c(x, y, z, 0);
		tick(1);
		player.func_70107_b(0.5D, 64D, 0.5D); // eyes at 65.62, looking along +z
		// Yaw and pitch 0 aim along +z and level, the line zombieAt places mobs on; tests aiming
		// at the floor or ceiling change pitch after this.
		player.field_70177_z = 0;
		player.field_70125_A = 0;
		player.func_71034_by();
		// The same call lifts silence in silencedCasterOrCancelledCastCastsNothing, so no effect
		// from an earlier test carries over.
		player.func_70674_bp();
		// Health 20 is the baseline that the "below 20" and exact-health assertions compare
		// against.
		player.func_70606_j(20);
		// Every slot empties, so reagent tests start with no essence and hold() writes into a
		// clear slot 0.
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		props().setMagicLevelWithMana(50);
		props().setCurrentFatigue(0);
		// Mode 1 with zero fatigue and no affinity gives the base costs, e.g. 15 for a frost bolt
		// in costFollowsCastingModeFatigueAndAffinity.
		props().setCastingMode(1);
		props().setAffinity(ArsMagicaSpellAffinity.NONE);
		// The summon count starts at 0 for summonedSkeletonServesItsCasterUntilItsTimeRunsOut.
		props().ClearSummon();
	}

	/**
	 * Looked up on every call rather than kept, so it always reflects what the proxy currently
	 * holds for the player.
	 */
	private static AMExtendedProperties props() {
		return AMCore.proxy.ExtendedPropertiesFor(player);
	}

	/**
	 * Selects slot 0 and fills it with a new one-item stack; rightClick reads and writes the held
	 * stack through slot 0 too, so the two agree only because slot 0 is selected here.
	 */
	private static ItemStack hold(Item scroll) {
		player.field_71071_by.field_70461_c = 0;
		// Returns the stack placed in the slot, so custom-scroll tests add effects to the very
		// stack that gets cast.
		return player.field_71071_by.field_70462_a[0] = new ItemStack(scroll);
	}

	/** Right-click with the held item as the host does: the returned stack goes into the hand. */
	private static void rightClick() {
		ItemStack stack = player.func_71045_bC();
		// Whatever the item returns replaces slot 0, even a different stack or null, so a test
		// sees the hand exactly as the cast left it.
		player.field_71071_by.field_70462_a[0] = stack.func_77973_b().func_77659_a(stack, world, player);
	}

	/** Right-click, hold for the ticks given, release. */
	private static void castHeld(int ticks) {
		rightClick();
		// The release comes after the ticks, so a spell that acts while held runs for exactly that
		// many ticks first.
		tick(ticks);
		player.func_71041_bz();
	}

	private static EntityZombie zombieAt(double z) {
		EntityZombie zombie = new EntityZombie(world);
		// At x 0.5 on the floor and on the player's line of sight, so z is distance ahead:
		// zombieAt(6.5) stands 6 blocks in front of the player at z 0.5.
		zombie.func_70107_b(0.5, 64, z);
		world.func_72838_d(zombie);
		return zombie;
	}

	private static int count(Class type) {
		int n = 0;
		for (Object o : world.field_72996_f)
			n += type.isInstance(o) && !((Entity) o).field_70128_L ? 1 : 0;
		return n;
	}

	// ---- the jobs

	@Test
	public void projectileFliesAndBurnsTheMobItHits() {
		EntityZombie zombie = zombieAt(6.5);
		hold(SpellList.firebolt);
		castHeld(20);
		assertEquals(1, count(EntitySpellProjectile.class));
		// Ten ticks let the bolt cover the 6 blocks to the zombie, hit it and disappear.
		tick(10);
		assertTrue(zombie.func_70630_aN() < 20);
		assertTrue(zombie.func_70027_ad());
		assertEquals(0, count(EntitySpellProjectile.class));
	}

	@Test
	public void selfBuffLastsItsDurationAndHealSelfHeals() {
		hold(SpellList.haste);
		castHeld(20);
		assertEquals(360, player.func_70660_b(ArsMagicaBuffs.haste).func_76459_b());
		// From 5 health the self-heal in mode 1 must reach exactly 12, i.e. 7 points.
		player.func_70606_j(5);
		hold(SpellList.healSelf);
		castHeld(20);
		assertEquals(12, player.func_70630_aN());
	}

	@Test
	public void digBreaksTheTargetedBlockWithItsDrop() {
		props().setCastingMode(0);
		world.func_94575_c(0, 65, 4, Block.field_71979_v.field_71990_ca); // out of the player's pick-up reach
		hold(SpellList.dig);
		rightClick();
		tick(10);
		assertEquals(0, world.func_72798_a(0, 65, 4));
		// Scans every entity and keeps the last item drop found; the test assumes the dug block is
		// the only source of drops.
		ItemStack drop = null;
		for (Object o : world.field_72996_f)
			if (o instanceof EntityItem)
				drop = ((EntityItem) o).func_92059_d();
		assertEquals(Block.field_71979_v.field_71990_ca, drop.field_77993_c);
	}

	@Test
	public void chainLightningStrikesWhatTheCasterLooksAtWithinItsRange() {
		EntityZombie far = zombieAt(30.5);
		// One tick lets the new zombie join the world before the packet names a target.
		tick(1);
		castChainLightning(1000); // a client may name any range; the server keeps to the spell's
		assertEquals(20, far.func_70630_aN());
		// 4 blocks ahead, inside the spell's range, so the same packet with range 25 does strike.
		EntityZombie near = zombieAt(4.5);
		tick(1);
		castChainLightning(25);
		assertTrue(near.func_70630_aN() < 20);
	}

	/** The packet the client sends when its chain lightning points at a mob. */
	private static void castChainLightning(float range) {
		AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 15,
				new ArsMagicaDataWriter().add(player.field_70157_k).add(0f).add(0f).add(1f).add(range).generate()));
		tick(1);
	}

	@Test
	public void healingBeamHealsAndDrainsManaWhileHeldOnly() {
		EntityZombie zombie = zombieAt(4.5);
		tick(1);
		// Starting at 5 leaves room for three heals of 2 each without reaching full health.
		zombie.func_70606_j(5);
		hold(SpellList.healingBeam);
		float mana = props().getCurrentMana();
		rightClick();
		tick(45); // heals at channel ticks 0, 20 and 40
		assertEquals(5 + 3 * 2, zombie.func_70630_aN());
		// More than 0.2 mana per held tick, 9 over the 45 ticks, must have been spent.
		assertTrue(props().getCurrentMana() < mana - 45 * 0.2f);
		player.func_71041_bz();
		mana = props().getCurrentMana();
		tick(30);
		assertEquals(11, zombie.func_70630_aN());
		// With regeneration stopped, unchanged mana after release shows the drain ended with the
		// channel.
		assertEquals(mana, props().getCurrentMana(), 0);
	}

	@Test
	public void healingRingHealsWhoStandsInItAndFireRuneBlastsWhoStepsOnIt() {
		player.func_70606_j(10);
		hold(SpellList.healingRing);
		castHeld(20);
		assertEquals(1, count(EntityZoneSpell.class));
		tick(40);
		assertTrue(player.func_70630_aN() > 10);

		player.field_70125_A = 45; // looks at the floor block (0, 63, 2)
		hold(SpellList.fireRune);
		rightClick();
		Block rune = ArsMagicaBlocksCommonProxy.redGroundRune;
		assertEquals(rune.field_71990_ca, world.func_72798_a(0, 64, 2));
		EntityZombie zombie = zombieAt(4.5);
		// The rune must survive while no mob stands on it; only the push afterwards sets it off.
		tick(1);
		assertEquals(rune.field_71990_ca, world.func_72798_a(0, 64, 2));
		zombie.func_70024_g(0, 0, -1); // pushed onto the rune
		// Ten ticks carry the zombie from z 4.5 back onto the rune at z 2, which is then used up.
		tick(10);
		assertEquals(0, world.func_72798_a(0, 64, 2));
		assertTrue(zombie.func_70630_aN() < 20);
	}

	@Test
	public void summonedSkeletonServesItsCasterUntilItsTimeRunsOut() {
		props().setCastingMode(0); // 300 ticks
		world.func_72877_b(18000); // night: skeletons burn in daylight
		player.field_70125_A = 45;
		hold(SpellList.summonSkeleton);
		rightClick();
		assertEquals(1, count(EntitySummonedSkeleton.class));
		// The summon is found by the id the caster's properties keep, so this also checks that
		// link.
		EntitySummonedSkeleton skeleton = (EntitySummonedSkeleton) world.func_73045_a(props().GetSummon());
		assertEquals(player.field_70157_k, skeleton.getOwner());
		tick(290);
		assertFalse(skeleton.field_70128_L);
		// 290 + 40 = 330 ticks, past the 300-tick lifetime plus time for the body to go.
		tick(40); // dies at 300, then the body goes
		assertTrue(skeleton.field_70128_L);
		assertEquals(0, props().getNumSummons());
	}

	@Test
	public void boundPickaxePaysUpkeepAndRevertsWithoutMana() {
		hold(SpellList.boundPickaxe);
		castHeld(20);
		assertSame(ArsMagicaItemsCommonProxy.BoundPickaxeNor, player.func_71045_bC().func_77973_b());
		float mana = props().getCurrentMana();
		tick(5);
		// Upkeep is 0.4 mana per tick: 5 ticks take 2.0.
		assertEquals(mana - 5 * 0.4f, props().getCurrentMana(), 0.01);
		// 0.1 is below one tick's upkeep, so the next tick must turn the pickaxe back into its
		// scroll.
		props().setCurrentMana(0.1f);
		tick(1);
		assertSame(SpellList.boundPickaxe, player.func_71045_bC().func_77973_b());
	}

	@Test
	public void blinkMovesAheadAndRecallReturnsToTheMark() {
		hold(SpellList.blink);
		rightClick();
		// From z 0.5 the blink lands 12 blocks ahead, at z 12.5.
		assertEquals(12.5, player.field_70161_v, 0.01); // 6 blocks per mode step, mode 1
		hold(SpellList.mark);
		castHeld(20);
		// Moved off the marked spot so the recall has somewhere to return from.
		player.func_70634_a(3.5, 64, -4.5);
		hold(SpellList.recall);
		castHeld(20);
		assertEquals(0.5, player.field_70165_t, 0.01);
		assertEquals(12.5, player.field_70161_v, 0.01);
	}

	@Test
	public void customScrollAppliesEachOfItsEffects() {
		EntityZombie zombie = zombieAt(6.5);
		ItemStack stack = hold(ArsMagicaItemsCommonProxy.customSpellScroll);
		ItemSpellScrollCustomSpell custom = (ItemSpellScrollCustomSpell) stack.func_77973_b();
		// Slot 0 sets the carrying form; each effect added with slot 1 rides on it, so one hit
		// must burn, hurt and slow.
		custom.AddSpellEffect(stack, index(SpellList.frostBolt), 0); // form: a frost bolt
		custom.AddSpellEffect(stack, index(SpellList.firebolt), 1);
		custom.AddSpellEffect(stack, index(SpellList.frostBolt), 1);
		castHeld(20);
		tick(10);
		assertTrue(zombie.func_70630_aN() < 20);
		assertTrue(zombie.func_70027_ad());
		assertTrue(zombie.func_82165_m(ArsMagicaBuffs.frostSlowed.field_76415_H));
	}

	private static int index(Object spell) {
		// The spell's position in allSpells, or -1 when it is absent.
		return Arrays.asList(SpellList.allSpells).indexOf(spell);
	}

	// ---- the rules

	/** Frostbolt costs 0.75 / 15 / 175 by mode; fatigue adds up to 3x; own affinity 0.75x, the opposite 1.25x; the tower guardian's bolt is free in normal mode. */
	@Test
	public void costFollowsCastingModeFatigueAndAffinity() {
		hold(SpellList.frostBolt);
		assertEquals(0.75f, costOfCast(0, 0, ArsMagicaSpellAffinity.NONE), 0.001);
		assertEquals(175f, costOfCast(2, 0, ArsMagicaSpellAffinity.NONE), 0.001);
		// Fatigue 50 gives 2.5 times the mode-1 cost of 15, i.e. 37.5.
		assertEquals(15f * 2.5f, costOfCast(1, 50, ArsMagicaSpellAffinity.NONE), 0.001);
		// Ice affinity 15 × 0.75 = 11.25; magma below is 15 × 1.25 = 18.75.
		assertEquals(15f * 0.75f, costOfCast(1, 0, ArsMagicaSpellAffinity.ICE), 0.001);
		assertEquals(15f * 1.25f, costOfCast(1, 0, ArsMagicaSpellAffinity.MAGMA), 0.001);
		// Each of the five measured casts above fires one bolt.
		assertEquals(5, count(EntitySpellProjectile.class));
		hold(SpellList.guardianArcaneBolt);
		assertEquals(0f, costOfCast(1, 0, ArsMagicaSpellAffinity.NONE), 0.001);
	}

	/**
	 * Measures the mana drop across one right-click; exact only because regeneration is stopped in
	 * startServer.
	 */
	private static float costOfCast(int mode, float fatigue, ArsMagicaSpellAffinity affinity) {
		props().setCastingMode(mode);
		props().setCurrentFatigue(fatigue);
		props().setAffinity(affinity);
		float mana = props().getCurrentMana();
		rightClick();
		return mana - props().getCurrentMana();
	}

	@Test
	public void digWithManaForOnlyOneBlockDigsIt() {
		props().setCastingMode(0);
		world.func_94575_c(0, 65, 4, Block.field_71979_v.field_71990_ca); // costs 2.5, as does the cast
		hold(SpellList.dig);
		// With 4 mana, the cast or the block alone fits, but both together (5) do not; the block
		// is still expected to go.
		props().setCurrentMana(4);
		rightClick();
		tick(10);
		assertEquals(0, world.func_72798_a(0, 65, 4));
	}

	@Test
	public void tooLittleManaCastsNothingAndFlashesTheCastersManaBar() {
		hold(SpellList.frostBolt);
		// 10 is below the mode-1 cost of 15, so the cast must fail and leave mana as it was.
		props().setCurrentMana(10);
		rightClick();
		assertEquals(0, count(EntitySpellProjectile.class));
		assertEquals(10, props().getCurrentMana(), 0);

		Minecraft mc = Minecraft.func_71410_x(); // the same click on the client side
		// The client's own player gets no mana, so the same right-click on the client world fails
		// there.
		AMCore.proxy.ExtendedPropertiesFor(mc.field_71439_g).setCurrentMana(0);
		SpellList.frostBolt.func_77659_a(player.func_71045_bC(), mc.field_71441_e, mc.field_71439_g);
		// Slot 4 of the client's flash timers is the one this failed cast must set to 20.
		assertEquals(20, ((ClientTickHandler) CommonProxy.tickHandler).getFlashTimer(4));
	}

	/** Gust in mode 2 takes one air essence; air casters need none, earth casters two. */
	@Test
	public void reagentsAreCheckedAndTaken() {
		props().setCastingMode(2);
		hold(SpellList.gust);
		// Slot 5 is still empty, so no essence means no projectile.
		rightClick();
		assertEquals(0, count(EntitySpellProjectile.class));
		Minecraft mc = Minecraft.func_71410_x();
		// The client player needs the level and mode too before its cast reaches the reagent check
		// and posts the message.
		AMCore.proxy.ExtendedPropertiesFor(mc.field_71439_g).setMagicLevelWithMana(50);
		AMCore.proxy.ExtendedPropertiesFor(mc.field_71439_g).setCastingMode(2);
		SpellList.gust.func_77659_a(player.func_71045_bC(), mc.field_71441_e, mc.field_71439_g);
		assertEquals("Missing reagent: " + ArsMagicaItemsCommonProxy.airEssence.func_77628_j(new ItemStack(ArsMagicaItemsCommonProxy.airEssence)),
				mc.field_71439_g.chat.get(mc.field_71439_g.chat.size() - 1));

		ItemStack essence = player.field_71071_by.field_70462_a[5] = new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 3);
		rightClick();
		assertEquals(1, count(EntitySpellProjectile.class));
		// The mode-2 cast takes one of the three essences, leaving 2.
		assertEquals(2, essence.field_77994_a);

		props().setAffinity(ArsMagicaSpellAffinity.AIR);
		rightClick();
		assertEquals(2, essence.field_77994_a);

		props().setAffinity(ArsMagicaSpellAffinity.EARTH);
		rightClick();
		// Earth affinity takes two, emptying the stack of 2 so the slot holds null.
		assertNull(player.field_71071_by.field_70462_a[5]);
	}

	@Test
	public void silencedCasterOrCancelledCastCastsNothing() {
		hold(SpellList.frostBolt);
		float mana = props().getCurrentMana();
		// Silenced for 100 ticks, long past the one click that follows.
		player.func_70690_d(new PotionEffect(ArsMagicaBuffs.silence.field_76415_H, 100, 0));
		rightClick();
		// Lifts the silence so the second click tests the cancelled event alone.
		player.func_70674_bp();
		cancelCasts = true;
		try {
			rightClick();
		} finally {
			cancelCasts = false;
		}
		assertEquals(0, count(EntitySpellProjectile.class));
		assertEquals(mana, props().getCurrentMana(), 0);
	}

	@Test
	public void npcCasterCastsThroughTheSamePath() {
		// Moves the player off the line between the mage at the origin and the zombie, so only the
		// zombie can be targeted.
		player.func_70107_b(5.5, 64, -5.5);
		EntityZombie zombie = zombieAt(6.5);
		EntityDarkMage mage = new EntityDarkMage(world);
		mage.func_70107_b(0.5, 64, 0.5);
		mage.field_70714_bg.field_75782_a.clear(); // its own scrolls are drawn at random
		mage.field_70714_bg.func_75776_a(0, new EntityAISpellCaster(mage, 0.3f, true, SpellList.frostBolt));
		world.func_72838_d(mage);
		mage.func_70624_b(zombie);
		float mana = AMCore.proxy.ExtendedPropertiesFor(mage).getCurrentMana();
		tick(40);
		// Exactly one frost bolt's mode-1 cost, 15, must have left the mage's mana in 40 ticks.
		assertEquals(mana - 15, AMCore.proxy.ExtendedPropertiesFor(mage).getCurrentMana(), 0.001);
		assertTrue(zombie.func_82165_m(ArsMagicaBuffs.frostSlowed.field_76415_H));
	}

	@Test
	public void eachScrollShowsItsOwnSpellName() {
		assertEquals("Firebolt", new ItemStack(SpellList.firebolt).func_82833_r());
		assertEquals("Growth", new ItemStack(SpellList.growth).func_82833_r());
		assertEquals("item.ArsMagica:spell_scroll_custom", ArsMagicaItemsCommonProxy.customSpellScroll.func_77658_a());
	}

	@Test
	public void anotherModMakesAZombieASpellCasterButNotAMobWithoutAI() {
		EntityZombie zombie = zombieAt(6.5);
		assertTrue(ArsMagicaApi.instance.EntityHelper().MakeSpellCaster(0, 0.3f, true, zombie));
		// The new task is expected first in the zombie's task list, where it is read back to add a
		// spell.
		EntityAISpellCaster caster = (EntityAISpellCaster) ((EntityAITaskEntry) zombie.field_70714_bg.field_75782_a.get(0)).field_75733_a;
		caster.addCastableSpell(SpellList.frostBolt);
		zombie.func_70624_b(player);
		tick(40);
		assertTrue(player.func_82165_m(ArsMagicaBuffs.frostSlowed.field_76415_H));

		EntitySlime slime = new EntitySlime(world);
		assertFalse(ArsMagicaApi.instance.EntityHelper().MakeSpellCaster(0, 0.3f, true, slime));
		// A failed call must leave the slime with no task at all.
		assertTrue(slime.field_70714_bg.field_75782_a.isEmpty());
	}

	/** A projectile stops in the cell before the face it hits; block effects it carries are moved back onto the block. */
	@Test
	public void projectileBlockEffectsLandOnTheBlockHit() {
		player.field_70125_A = 60; // the bolt comes down on the floor block (0, 63, 1)
		hold(SpellList.firebolt);
		castHeld(20);
		tick(5);
		// The bolt stops in the open cell (0, 64, 1) above the floor block it hits, and that cell
		// must hold the block it leaves.
		assertEquals(Block.field_72067_ar.field_71990_ca, world.func_72798_a(0, 64, 1));

		props().setCastingMode(0);
		world.func_94575_c(0, 67, 1, Block.field_71979_v.field_71990_ca);
		player.field_70125_A = -60; // up at the underside of (0, 67, 1)
		ItemStack stack = hold(ArsMagicaItemsCommonProxy.customSpellScroll);
		ItemSpellScrollCustomSpell custom = (ItemSpellScrollCustomSpell) stack.func_77973_b();
		custom.AddSpellEffect(stack, index(SpellList.frostBolt), 0);
		custom.AddSpellEffect(stack, index(SpellList.dig), 1);
		castHeld(20);
		tick(10);
		// The dig rides on the bolt yet removes the block hit, not the open cell (0, 66, 1) where
		// the bolt stops.
		assertEquals(0, world.func_72798_a(0, 67, 1));
	}

	/** Near a block edge the block under the feet decides, not the neighbouring column. */
	@Test
	public void jumpTakesOffFromTheBlockUnderTheFeet() {
		player.func_70107_b(0.7, 64, 0.7); // over the floor block (0, 63, 0)
		player.field_70181_x = 0;
		// Removing the diagonal neighbour means only the block straight under the feet can support
		// the jump.
		world.func_94575_c(1, 63, 1, 0); // the diagonal neighbour is open
		try {
			props().setFallProtection(0);
			hold(SpellList.jump);
			float mana = props().getCurrentMana();
			rightClick();
			assertEquals(5, props().getFallProtection(), 0);
			assertTrue(props().getCurrentMana() < mana);
		} finally {
			// The floor sits below the area ready() clears, so the removed block is put back here
			// whatever the outcome.
			world.func_94575_c(1, 63, 1, Block.field_71981_t.field_71990_ca);
		}
	}

	/** A custom bolt carrying night vision or invisibility buffs the mob it hits, not its caster. */
	@Test
	public void buffBoltsBuffWhatTheyHit() {
		for (SpellScrollBase buff : new SpellScrollBase[] { SpellList.nightVision, SpellList.invisibility }) {
			// Picks the potion the zombie should receive and the player should not for the current
			// buff.
			int potion = buff == SpellList.nightVision ? Potion.field_76439_r.field_76415_H : Potion.field_76441_p.field_76415_H;
			EntityZombie zombie = zombieAt(6.5);
			ItemStack stack = hold(ArsMagicaItemsCommonProxy.customSpellScroll);
			ItemSpellScrollCustomSpell custom = (ItemSpellScrollCustomSpell) stack.func_77973_b();
			custom.AddSpellEffect(stack, index(SpellList.frostBolt), 0);
			custom.AddSpellEffect(stack, index(buff), 1);
			castHeld(20);
			tick(10);
			assertTrue(zombie.func_82165_m(potion));
			assertFalse(player.func_82165_m(potion));
			// Removes this pass's zombie so the next pass's bolt has one target only.
			zombie.func_70106_y();
		}
	}

	/** Telekinesis stores a named item beside, not onto, a plain stack of the same item. */
	@Test
	public void telekinesisKeepsAnItemsTagInTheChest() {
		world.func_94575_c(1, 64, 0, Block.field_72077_au.field_71990_ca);
		TileEntityChest chest = (TileEntityChest) world.func_72796_p(1, 64, 0);
		// A plain one-item stack in slot 0; the tagged stack must not merge onto it.
		chest.func_70299_a(0, new ItemStack(Item.field_77702_n, 1));
		ItemStack named = new ItemStack(Item.field_77702_n, 1);
		named.func_77982_d(new NBTTagCompound());
		named.func_77978_p().func_74778_a("owner", "Player");
		EntityItem item = new EntityItem(world, 1.0, 64, 1.0, named);
		world.func_72838_d(item);
		try {
			// One channel tick pulls the nearby dropped item into the chest beside the player.
			SpellList.telekinesis.CasterApplyChanneledEffect(new ItemStack(SpellList.telekinesis), player, world, 1);
			assertTrue(item.field_70128_L);
			assertEquals(1, chest.func_70301_a(0).field_77994_a);
			assertEquals("Player", chest.func_70301_a(1).func_77978_p().func_74779_i("owner"));
		} finally {
			// The chest is removed whatever the assertions do, so it cannot affect later tests.
			world.func_94571_i(1, 64, 0);
		}
	}

	/**
	 * The test fails if the cast has not ended within 20 seconds.
	 */
	@Test(timeout = 20000)
	public void fireBurstAtTheEdgeOfTheFloorEnds() {
		player.func_70107_b(32.5, 64, 0.5); // the floor ends at x 32; mode 1 rings reach x 34
		// Marked as standing on the ground on the last floor column.
		player.field_70122_E = true;
		hold(SpellList.fireBurst);
		castHeld(20);
		assertEquals(Block.field_72067_ar.field_71990_ca, world.func_72798_a(32, 64, 0));
		// Past the floor's last column nothing is placed, though the rings reach that far.
		assertEquals(0, world.func_72798_a(33, 64, 0));
		// This strip lies outside the area ready() clears, so the test clears it itself.
		for (int x = 30; x <= 34; x++)
			for (int z = -3; z <= 3; z++)
				world.func_94575_c(x, 64, z, 0);
	}

	@Test
	public void dispelTakesOnlyWhatItsCastingModeCovers() {
		props().setCastingMode(0);
		player.func_70690_d(new PotionEffect(Potion.field_76424_c.field_76415_H, 600, 0));
		// A level-2 effect that mode 0 must leave in place, while the level-0 one goes.
		player.func_70690_d(new PotionEffect(Potion.field_76420_g.field_76415_H, 600, 2));
		hold(SpellList.dispel);
		castHeld(20);
		assertFalse(player.func_82165_m(Potion.field_76424_c.field_76415_H));
		assertTrue(player.func_82165_m(Potion.field_76420_g.field_76415_H));

		props().setCastingMode(1);
		player.func_70690_d(new ArsMagicaBuffEffectFlight(600, 2));
		player.func_70690_d(new PotionEffect(Potion.field_76424_c.field_76415_H, 600, 0));
		// One tick lets the flight buff grant flying before dispel runs.
		tick(1);
		assertTrue(player.field_71075_bZ.field_75101_c);
		hold(SpellList.dispel);
		castHeld(20);
		assertFalse(player.func_82165_m(Potion.field_76424_c.field_76415_H));
		// Mode 1 removes the level-0 effect yet leaves the level-2 flight buff.
		assertTrue(player.func_82165_m(ArsMagicaBuffs.flight.field_76415_H));
		assertTrue(player.field_71075_bZ.field_75101_c); // still may fly while flight lasts
		// Removes both remaining effects and the flying flag so no later test starts with them.
		player.func_82170_o(ArsMagicaBuffs.flight.field_76415_H);
		player.func_82170_o(Potion.field_76420_g.field_76415_H);
		player.field_71075_bZ.field_75101_c = false;
	}

	@Test
	public void npcCasterGoesOnAfterItsLastChannelIsRemoved() {
		player.func_70107_b(5.5, 64, -5.5);
		EntityZombie zombie = zombieAt(6.5);
		EntityDarkMage mage = new EntityDarkMage(world);
		mage.func_70107_b(0.5, 64, 0.5);
		mage.field_70714_bg.field_75782_a.clear();
		// Full-speed AI so the channelled spell has started within the three ticks below.
		EntityAISpellCaster caster = new EntityAISpellCaster(mage, 0.3f, true, SpellList.electrocute).runAIFullSpeed();
		mage.field_70714_bg.func_75776_a(0, caster);
		world.func_72838_d(mage);
		mage.func_70624_b(zombie);
		tick(3);
		// Swaps spells mid-channel; the later assertion shows the caster moves on to the new bolt
		// rather than staying on the removed channel.
		caster.removeCastableSpell(SpellList.electrocute);
		caster.addCastableSpell(SpellList.frostBolt);
		tick(40);
		assertTrue(zombie.func_82165_m(ArsMagicaBuffs.frostSlowed.field_76415_H));
		mage.func_70106_y();
		zombie.func_70106_y();
	}
}
