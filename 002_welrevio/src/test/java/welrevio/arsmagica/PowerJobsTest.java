/*
 * Checks the essence network on a running server with a client attached: nexuses that gather
 * charge, conduits that route it, and consumers such as the astral barrier, the mana battery and
 * the calefactor, plus the scroll and wrench that read and relink them. Every block sits at height
 * Y, and each test uses its own x spot so networks from different tests don't join. The helpers
 * place power blocks in the order of a player placement, build the four corner pillars a nexus
 * needs, and fill a nexus with the SetNexus command. Readouts are chat on the client, so toClient
 * copies a block and a blank tile entity to the client world and ticks until it syncs, and
 * clientChat reads that client player's chat. Tests advance time with tick and check charge,
 * deficit, next hop and messages.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import java.util.List;

import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityAMPower;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceConduit;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus;
import welrevio.arsmagica.blocks.tileentities.TileEntityManaBattery;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import org.junit.BeforeClass;
import org.junit.Test;

/** The essence network: nexuses, conduits, batteries and consumers. Each test has its own spot. */
public class PowerJobsTest extends AMTest {
	/**
	 * The single height for every block; pillars rise from it, and the floor in the dark nexus
	 * test lies just under it.
	 */
	private static final int Y = 64;
	private static Block NEXUS, CONDUIT, BARRIER, BATTERY;

	@BeforeClass
	public static void startServer() throws Exception {
		start(true); // the readouts are client chat
		NEXUS = ArsMagicaBlocksCommonProxy.essenceNexus;
		CONDUIT = ArsMagicaBlocksCommonProxy.essenceConduit;
		BARRIER = ArsMagicaBlocksCommonProxy.blockAstralBarrier;
		BATTERY = ArsMagicaBlocksCommonProxy.manaBattery;
	}

	/** Places a block as the host does for a player: set it (onBlockAdded), then onBlockPlacedBy. */
	private static TileEntityAMPower place(int x, int z, Block block, ItemStack stack) {
		// Setting the block first runs its added hook; the placed-by hook then gets the given
		// stack, which can carry NBT such as a battery's charge. A null stack means one built from
		// the block.
		world.func_94575_c(x, Y, z, block.field_71990_ca);
		block.func_71860_a(world, x, Y, z, player, stack == null ? new ItemStack(block) : stack);
		// The cast means this helper is only for blocks whose tile entity is a power tile.
		return (TileEntityAMPower) world.func_72796_p(x, Y, z);
	}

	/** The four corner pillars at (+-2, +-2): two of body, then the top. */
	private static void pillars(int x, int z, int body, int bodyMeta, int top, int topMeta) {
		// The corners are at x and z plus or minus 2: two body blocks at Y and Y + 1 and the top
		// block at Y + 2.
		for (int dx = -2; dx <= 2; dx += 4)
			for (int dz = -2; dz <= 2; dz += 4) {
				world.func_72832_d(x + dx, Y, z + dz, body, bodyMeta, 3);
				world.func_72832_d(x + dx, Y + 1, z + dz, body, bodyMeta, 3);
				world.func_72832_d(x + dx, Y + 2, z + dz, top, topMeta, 3);
			}
	}

	/** An essence nexus with its pillars, filled by /SetNexus and active. */
	private static TileEntityEssenceNexus fullNexus(int x, int z) {
		pillars(x, z, 98, 0, 98, 3);
		// The command runs as the player, and 20 ticks let the nexus become active. Later tests
		// treat a nexus filled this way as holding 650000.
		server.func_71187_D().func_71556_a(player, "SetNexus " + x + " " + Y + " " + z);
		tick(20);
		return (TileEntityEssenceNexus) world.func_72796_p(x, Y, z);
	}

	private static void hold(ItemStack stack) {
		player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
	}

	private static boolean rightClick(World w, EntityPlayer p, int x, int z) {
		// The block is looked up by its id in the server world even when w is the client world;
		// toClient copies that id so both worlds match. The hit point is at the top of the block.
		return Block.field_71973_m[world.func_72798_a(x, Y, z)].func_71903_a(w, x, Y, z, p, 1, 0.5f, 1, 0.5f);
	}

	/** The block as the client gets it: its id and a blank tile entity that then syncs itself. */
	private static World toClient(int x, int z, TileEntity blank) {
		// This is the client's world, and its block and tile entity are set by hand; three ticks
		// let the blank tile entity take its state from the server.
		World cw = Minecraft.func_71410_x().field_71441_e;
		cw.func_94575_c(x, Y, z, world.func_72798_a(x, Y, z));
		cw.func_72837_a(x, Y, z, blank);
		tick(3);
		return cw;
	}

	private static String clientChat(int fromEnd) {
		List<String> chat = Minecraft.func_71410_x().field_71439_g.chat;
		// fromEnd 0 is the last line, 1 the line before it.
		return chat.get(chat.size() - 1 - fromEnd);
	}

	@Test
	public void nexusChargesFromItemsAndFeedsAConsumerThroughConduits() {
		int x = 100, z = 0;
		pillars(x, z, 98, 0, 98, 3);
		TileEntityEssenceNexus nexus = (TileEntityEssenceNexus) place(x, z, NEXUS, null);
		tick(20);
		assertTrue(nexus.isActive());
		// Two items dropped on the nexus are absorbed at 500 charge each, giving 1000.
		world.func_72838_d(new EntityItem(world, x + 0.5, Y + 0.3, z + 0.5, new ItemStack(Block.field_72089_ap, 2)));
		tick(40);
		assertEquals(2 * 500, nexus.getCharge(), 0.01);

		TileEntityAMPower conduitA = place(x + 8, z, CONDUIT, null);
		TileEntityAMPower conduitB = place(x + 8, z + 4, CONDUIT, null);
		// The barrier at x + 16 routes through the nearer conduit at x + 8 rather than the one at
		// z + 4.
		TileEntityAMPower barrier = place(x + 16, z, BARRIER, null);
		assertSame(conduitA, barrier.getNextHop());
		tick(40);
		// 40 ticks move 100 charge, 50 every 20 ticks, from the nexus to the barrier.
		assertEquals(100, barrier.getCharge(), 0.01);
		assertEquals(900, nexus.getCharge(), 0.01);

		// With the first conduit gone the barrier reroutes through the second, which adds another
		// 50 in 20 ticks. Once both are gone it has no next hop and its charge stays at 150.
		world.func_94571_i(x + 8, Y, z);
		assertSame(conduitB, barrier.getNextHop());
		tick(20);
		assertEquals(150, barrier.getCharge(), 0.01);
		world.func_94571_i(x + 8, Y, z + 4);
		assertNull(barrier.getNextHop());
		tick(40);
		assertEquals(150, barrier.getCharge(), 0.01);
	}

	@Test
	public void darkNexusFeedsOnKillsLightNexusOnItsTopsAndEachTypeWeighsTheHopsDeficit() {
		int x = -60, z = 60; // within 128 of the player, or the zombie despawns
		pillars(x, z, Block.field_72033_bA.field_71990_ca, 0, Block.field_72089_ap.field_71990_ca, 0);
		TileEntityEssenceNexus dark = (TileEntityEssenceNexus) place(x, z, ArsMagicaBlocksCommonProxy.darkNexus, null);
		// The 9 by 9 floor just under the nexus gives the zombie ground to stand on.
		for (int dx = -4; dx <= 4; dx++)
			for (int dz = -4; dz <= 4; dz++)
				world.func_94575_c(x + dx, Y - 1, z + dz, Block.field_71981_t.field_71990_ca);
		EntityZombie zombie = new EntityZombie(world);
		zombie.func_70107_b(x + 3.5, Y, z + 0.5);
		world.func_72838_d(zombie);
		tick(200);
		assertTrue(zombie.field_70128_L);
		// The dark nexus gets 20 charge for every full 20 ticks the zombie lived, taken modulo
		// 5000. For example, a zombie age of 130 gives 20 * 6 = 120.
		assertEquals(20 * (zombie.field_70173_aa / 20) % 5000, dark.getCharge(), 0.01);
		assertTrue(dark.getCharge() >= 50);
		TileEntityAMPower conduit = place(x + 8, z, CONDUIT, null);
		place(x + 16, z, BARRIER, null);
		tick(20);
		// A 50-charge pull from a dark nexus adds 50 * 1.25 = 62.5 deficit to the conduit on its
		// path.
		assertEquals(50 * 1.25f, conduit.getDefecit(), 0.01);

		x = 300;
		pillars(x, z, Block.field_94339_ct.field_71990_ca, 0, Block.field_71946_M.field_71990_ca, 0);
		TileEntityEssenceNexus light = (TileEntityEssenceNexus) place(x, z, ArsMagicaBlocksCommonProxy.lightNexus, null);
		tick(40);
		// With this top block the light nexus gains 0.25 per tick, 5 in 20 ticks. The next top
		// blocks raise the gain to 0.75 and then 2.5 per tick, each measured over 20 ticks after a
		// 20-tick settle.
		assertEquals(20 * 0.25f, light.getCharge(), 0.01);
		pillars(x, z, Block.field_94339_ct.field_71990_ca, 0, Block.field_72105_ah.field_71990_ca, 0);
		tick(20);
		float charge = light.getCharge();
		tick(20);
		assertEquals(charge + 20 * 0.75f, light.getCharge(), 0.01);
		pillars(x, z, Block.field_94339_ct.field_71990_ca, 0, Block.field_72071_ax.field_71990_ca, 0);
		tick(20);
		charge = light.getCharge();
		tick(20);
		assertEquals(charge + 20 * 2.5f, light.getCharge(), 0.01);
		conduit = place(x + 8, z, CONDUIT, null);
		place(x + 16, z, BARRIER, null);
		tick(20);
		// A light nexus's 50 pull adds only 50 * 0.75 = 37.5 deficit.
		assertEquals(50 * 0.75f, conduit.getDefecit(), 0.01);
	}

	@Test
	public void manaBatteryKeepsItsChargeTellsItAndDrawsOnlyWithRedstone() {
		int x = 400, z = 0;
		TileEntityEssenceNexus nexus = fullNexus(x, z);
		ItemStack stack = new ItemStack(BATTERY);
		stack.field_77990_d = new NBTTagCompound();
		// The charge travels in the item's NBT under mana_battery_charge, and placement reads it
		// into the tile.
		stack.field_77990_d.func_74776_a("mana_battery_charge", 1000);
		TileEntityAMPower battery = place(x + 5, z, BATTERY, stack);
		assertEquals(1000, battery.getCharge(), 0.01);
		tick(40);
		assertEquals(1000, battery.getCharge(), 0.01);
		// The block placed beside the battery is what makes it draw; without it, 40 ticks leave
		// the charge unchanged. With it, one 20-tick pull moves 1000 from the nexus into the
		// battery.
		world.func_72832_d(x + 6, Y, z, Block.field_72035_aQ.field_71990_ca, 5, 3);
		tick(20);
		assertEquals(2000, battery.getCharge(), 0.01);
		assertEquals(650000 - 1000, nexus.getCharge(), 0.01);
		world.func_94571_i(x + 6, Y, z);

		World cw = toClient(x + 5, z, new TileEntityManaBattery());
		hold(null);
		assertTrue(rightClick(cw, Minecraft.func_71410_x().field_71439_g, x + 5, z));
		// The readout is a percentage of the battery's capacity, here 0.80 % for 2000 charge.
		assertTrue(clientChat(0).startsWith("Charge Level: 0.80 %"));

		world.func_94571_i(x + 5, Y, z);
		ItemStack dropped = null;
		// The loop keeps the last item entity in the box; the assertions expect it to be the
		// battery.
		for (Object o : world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x + 4, Y - 1, z - 1, x + 7, Y + 2, z + 2)))
			dropped = ((EntityItem) o).func_92059_d();
		assertEquals(BATTERY.field_71990_ca, dropped.field_77993_c);
		assertEquals(101 - 1, dropped.func_77960_j());
		// Placing the dropped item restores the 2000 charge. With no nexus nearby, the barrier
		// then draws its 50 from the battery.
		battery = place(x + 30, z, BATTERY, dropped);
		assertEquals(2000, battery.getCharge(), 0.01);
		TileEntityAMPower barrier = place(x + 35, z, BARRIER, null);
		tick(20);
		assertEquals(50, barrier.getCharge(), 0.01);
		assertEquals(2000 - 50, battery.getCharge(), 0.01);
	}

	@Test
	public void deficitGrowsWithUseDecaysEachTickAndExplodesAtTheLimit() {
		int x = 500, z = 0;
		fullNexus(x, z);
		TileEntityAMPower conduit = place(x + 8, z, CONDUIT, null);
		TileEntityAMPower battery = place(x + 16, z, BATTERY, null);
		// The battery's pull of 1000 through the conduit puts the conduit's deficit at 1000; after
		// one more tick it has decayed by 1.5.
		world.func_72832_d(x + 17, Y, z, Block.field_72035_aQ.field_71990_ca, 5, 3);
		tick(20);
		assertEquals(1000, battery.getCharge(), 0.01);
		assertEquals(1000, conduit.getDefecit(), 0.01);
		tick(1);
		assertEquals(1000 - 1.5f, conduit.getDefecit(), 0.01);
		tick(20); // the second pull takes it past 1000
		// The second pull pushes the deficit past the limit, so the conduit's block and tile
		// entity are gone and the battery has no next hop.
		assertEquals(0, world.func_72798_a(x + 8, Y, z));
		assertNull(world.func_72796_p(x + 8, Y, z));
		assertNull(battery.getNextHop());
	}

	@Test
	public void senseEnergyScrollReadsTheBlockAndTheCrystalWrenchLinksTwoTiles() {
		int x = 600, z = 0;
		fullNexus(x, z);
		TileEntityAMPower conduitA = place(x + 8, z, CONDUIT, null);
		World cw = toClient(x, z, new TileEntityEssenceNexus());
		hold(new ItemStack(SpellList.senseEnergy));
		assertTrue(rightClick(cw, Minecraft.func_71410_x().field_71439_g, x, z));
		assertTrue(clientChat(1).startsWith("Detected essence: \u00a71650000.000 \u00a7f (100%"));
		assertEquals("Detected defecit:\u00a72 0.0", clientChat(0));

		TileEntityAMPower conduitB = place(x + 16, z, CONDUIT, null);
		// A new conduit picks the nearest node with a path, so B's hop is A until the wrench
		// changes it.
		assertSame(conduitA, conduitB.getNextHop());
		TileEntityAMPower conduitC = place(x + 12, z + 6, CONDUIT, null);
		hold(new ItemStack(ArsMagicaItemsCommonProxy.crystalWrench));
		// The first wrench click puts C into link mode; the second, on B, makes C B's next hop and
		// clears link mode on both.
		assertTrue(rightClick(world, player, x + 12, z + 6));
		assertTrue(conduitC.getLinkMode());
		assertTrue(rightClick(world, player, x + 16, z));
		assertSame(conduitC, conduitB.getNextHop());
		assertFalse(conduitB.getLinkMode() || conduitC.getLinkMode());

		TileEntityAMPower lone = place(x + 40, z, CONDUIT, null);
		// A conduit with no nexus path and no target can't start a link: the click gives this
		// message and link mode stays off.
		rightClick(world, player, x + 40, z);
		assertEquals("Source node must have a nexus path, and no target node could be located.", lastChat());
		assertFalse(lone.getLinkMode());
	}

	@Test
	public void aConsumerWrenchLinkedToADarkRelayCountsAsLinked() {
		int x = 1200, z = 0;
		fullNexus(x, z);
		place(x + 8, z, CONDUIT, null);
		TileEntityAMPower calefactor = place(x + 16, z, ArsMagicaBlocksCommonProxy.calefactor, null);
		pillars(x + 32, z, Block.field_72033_bA.field_71990_ca, 0, Block.field_72089_ap.field_71990_ca, 0);
		TileEntityAMPower dark = place(x + 32, z, ArsMagicaBlocksCommonProxy.darkNexus, null);
		// The dark nexus is given charge by hand because its pillars alone don't fill it.
		dark.addPower(1000);
		TileEntityAMPower relay = place(x + 24, z, CONDUIT, null);
		assertEquals(PowerTypes.NEUTRAL, calefactor.getPowerType());

		hold(new ItemStack(ArsMagicaItemsCommonProxy.crystalWrench));
		// The wrench click on the relay starts the link; the following click on the calefactor
		// finishes it without a chat line and without opening a screen, and takes on the relay's
		// dark type.
		assertTrue(rightClick(world, player, x + 24, z));
		int chat = player.chat.size();
		Object screen = player.field_71070_bA;
		assertTrue(rightClick(world, player, x + 16, z));
		assertEquals(chat, player.chat.size());
		assertSame(screen, player.field_71070_bA);
		assertSame(relay, calefactor.getNextHop());
		assertEquals(PowerTypes.DARK, calefactor.getPowerType());
		tick(40);
		assertTrue(calefactor.getCharge() > 0);
	}

	@Test
	public void aNexusPlacedLastJoinsTheTilesWaitingForIt() {
		int x = 700, z = 0;
		TileEntityAMPower conduit = place(x + 8, z, CONDUIT, null);
		TileEntityAMPower barrier = place(x + 16, z, BARRIER, null);
		// Tiles placed before any nexus exists have no path, and they gain one once the nexus is
		// filled nearby.
		assertFalse(barrier.hasNexusPath());
		fullNexus(x, z);
		assertTrue(conduit.hasNexusPath() && barrier.hasNexusPath());
		tick(20);
		assertEquals(50, barrier.getCharge(), 0.01);
	}

	@Test
	public void aRedstonedConduitOrAnIncompleteNexusGivesNothing() {
		int x = 800, z = 0;
		TileEntityEssenceNexus nexus = fullNexus(x, z);
		place(x + 8, z, CONDUIT, null);
		TileEntityAMPower barrier = place(x + 16, z, BARRIER, null);
		tick(20);
		assertEquals(50, barrier.getCharge(), 0.01);
		// A block placed beside the conduit at z + 1 stops its flow: the barrier stays at 50 until
		// the block is removed, then gains 50 in the next 20 ticks.
		world.func_72832_d(x + 8, Y, z + 1, Block.field_72035_aQ.field_71990_ca, 5, 3);
		tick(20);
		assertEquals(50, barrier.getCharge(), 0.01);
		world.func_94571_i(x + 8, Y, z + 1);
		tick(20);
		assertEquals(100, barrier.getCharge(), 0.01);
		// Removing the top of one pillar leaves the nexus incomplete; it stops being active and
		// the barrier gets nothing more.
		world.func_94571_i(x + 2, Y + 2, z + 2);
		tick(40);
		assertFalse(nexus.isActive());
		assertEquals(100, barrier.getCharge(), 0.01);
	}

	@Test
	public void aDeficitCrystalCosts200000OrKillsTheNexus() {
		int x = 900, z = 0;
		TileEntityEssenceNexus nexus = fullNexus(x, z);
		world.func_72838_d(new EntityItem(world, x + 0.5, Y + 0.3, z + 0.5, new ItemStack(ArsMagicaItemsCommonProxy.deficitCrystal)));
		tick(40);
		// A filled nexus pays 200000 for the crystal.
		assertEquals(650000 - 200000, nexus.getCharge(), 0.01);

		x = 1000;
		pillars(x, z, 98, 0, 98, 3);
		// This nexus is placed rather than filled by SetNexus, so the crystal sets it dying
		// instead, and 61 ticks later its block is gone.
		nexus = (TileEntityEssenceNexus) place(x, z, NEXUS, null);
		tick(20);
		world.func_72838_d(new EntityItem(world, x + 0.5, Y + 0.3, z + 0.5, new ItemStack(ArsMagicaItemsCommonProxy.deficitCrystal)));
		tick(40);
		assertTrue(nexus.isDying());
		tick(61);
		assertEquals(0, world.func_72798_a(x, Y, z));
	}
}
