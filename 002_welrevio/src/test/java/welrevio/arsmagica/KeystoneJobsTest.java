/*
 * Drives keystone receptacles, their portals, the keystone chest and the RecoverKeystone command
 * on a running server, calling the same block, container and command hooks a player's clicks and
 * screens would reach. Before each test, freshRow moves the work to a new row 40 blocks further
 * along z, empties the inventory, selects hotbar slot 0 and stands the player at x -50.5. The
 * helpers build a keystone's combination through its screen, place blocks facing the shared yaw,
 * build the brick-and-stair frame a receptacle stands on, and click blocks on their top face. The
 * block fields are filled only in startServer, so every helper depends on it having run. Each test
 * then checks tile-entity keys and charge, portal blocks in the column, dropped stacks and chat.
 */
package welrevio.arsmagica;

import static org.junit.Assert.*;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneChest;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneReceptacle;
import welrevio.arsmagica.containers.ContainerKeystoneChest;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Keystone receptacles and their portals, the keystone chest and keystone recovery, as a player uses them. */
public class KeystoneJobsTest extends AMTest {
	/**
	 * Both stay null until startServer has looked them up after start(false).
	 */
	private static Block RECEPTACLE, CHEST;
	/**
	 * Static, so it keeps growing across the tests of this class: the first test works at z 40,
	 * the next at 80, and so on, which keeps one test's structures out of the next one's row.
	 */
	private static int zBase = 0;
	private int z;
	/**
	 * Static because place is static; freshRow resets it to 0 and a test changes it before placing
	 * to choose the facing, as the portal-slab test does with 180 to get meta 4.
	 */
	private static float yaw;

	@BeforeClass
	public static void startServer() throws Exception {
		start(false);
		RECEPTACLE = ArsMagicaBlocksCommonProxy.keystoneReceptacle;
		CHEST = ArsMagicaBlocksCommonProxy.keystoneChest;
	}

	@Before
	public void freshRow() {
		// The addition happens before the assignment: zBase 0 becomes 40 and z takes 40.
		z = zBase += 40;
		// A fresh 36-slot array with slot 0 selected means keystone() writes its stone into slot
		// 0, and slots 1, 9 and 20, which the tests use as staging places, start out empty.
		player.field_71071_by.field_70462_a = new ItemStack[36];
		player.field_71071_by.field_70461_c = 0;
		player.func_70095_a(false);
		yaw = 0;
		player.func_70107_b(-50.5, 64, z + 0.5);
	}

	/**
	 * A keystone whose combination the player sets in its container (GUI 11, which the server opens
	 * when the keystone is used in hand): the given items in its first slots.
	 */
	private static ItemStack keystone(Item... combination) {
		// The stone has to be in the selected slot before openGui, because screen 11 is the one
		// for the keystone held in hand.
		ItemStack stone = new ItemStack(ArsMagicaItemsCommonProxy.keystone);
		player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stone;
		player.openGui(AMCore.instance, 11, world, 0, 64, 0);
		Container screen = player.field_71070_bA;
		// Each pass reuses inventory slot 9 for staging: it is overwritten with a fresh single
		// item, picked up and dropped into key slot i. Key slots are therefore filled in argument
		// order, and an empty argument list leaves every key slot empty.
		for (int i = 0; i < combination.length; i++) {
			player.field_71071_by.field_70462_a[9] = new ItemStack(combination[i]);
			screen.func_75144_a(5, 0, 0, player); // bag slot 9 in hand
			screen.func_75144_a(i, 0, 0, player); // into key slot i
		}
		// Closing before returning matches the order a player follows; callers read the resulting
		// key with key(stone) afterwards.
		close();
		return stone;
	}

	private static void run(String line) {
		// The line is run as a command the player typed, through the server's command manager, so
		// commands that act on "the sender" act on this player.
		server.func_71187_D().func_71556_a(player, line);
	}

	/** What the server does when the player closes a screen. */
	private static void close() {
		player.field_71070_bA.func_75134_a(player);
		// Tests use a null open container to mean "no screen was opened by the last click", so the
		// field has to be cleared here or a stale screen would pass those asserts.
		player.field_71070_bA = null;
	}

	private static long key(ItemStack stone) {
		// Returns the number the keystone item computes from the stone's stored combination; tests
		// compare these values between stones, receptacles, chests and dropped items.
		return ArsMagicaItemsCommonProxy.keystone.getKey(stone);
	}

	private static void place(Block block, int x, int y, int z) {
		// The yaw is set first because the placed-by hook reads the player's facing to choose the
		// block's meta; the block goes in with meta 0 and is then given that hook, as in a real
		// placement.
		player.field_70177_z = yaw;
		world.func_72832_d(x, y, z, block.field_71990_ca, 0, 3);
		block.func_71860_a(world, x, y, z, player, new ItemStack(block));
	}

	private static boolean click(Block block, int x, int y, int z) {
		// Side 1 with the hit point at the face's centre; the return value says whether the block
		// handled the click.
		return block.func_71903_a(world, x, y, z, player, 1, 0.5f, 0.5f, 0.5f);
	}

	/** A full essence nexus on its four stone-brick pillars. */
	private static void nexus(int x, int y, int z) {
		// The four corners at offsets of plus or minus 2 each get a column three high whose top
		// block has meta 3, then SetNexus runs at the centre.
		for (int dx = -2; dx <= 2; dx += 4)
			for (int dz = -2; dz <= 2; dz += 4)
				for (int dy = 0; dy < 3; dy++)
					world.func_72832_d(x + dx, y + dy, z + dz, Block.field_72007_bm.field_71990_ca, dy == 2 ? 3 : 0, 3);
		run("SetNexus " + x + " " + y + " " + z);
	}

	/** A receptacle facing meta 2 on its stone-brick frame (along x), the portal column below it left open. */
	private static TileEntityKeystoneReceptacle receptacle(int x, int y, int z) {
		// For a receptacle at y 70 this puts a brick at (x, 66), brick columns at x plus and minus
		// 1 from 66 to 69 and stairs beside it at 70, leaving 67 to 69 in the centre column free
		// for the portal that portalAt looks for.
		int brick = Block.field_72007_bm.field_71990_ca, stairs = Block.field_71995_bx.field_71990_ca;
		world.func_72832_d(x, y - 4, z, brick, 3, 3);
		for (int dy = 1; dy <= 4; dy++) {
			world.func_72832_d(x + 1, y - dy, z, brick, 0, 3);
			world.func_72832_d(x - 1, y - dy, z, brick, 0, 3);
		}
		world.func_72832_d(x + 1, y, z, stairs, 1, 3);
		world.func_72832_d(x - 1, y, z, stairs, 0, 3);
		place(RECEPTACLE, x, y, z);
		return (TileEntityKeystoneReceptacle) world.func_72796_p(x, y, z);
	}

	/** The stacks lying as items around a block. */
	private static List<ItemStack> dropped(int x, int y, int z) {
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		// The box runs from one block below each coordinate to two above, so it covers the block
		// and the blocks beside it; the list holds stacks, not a count of items.
		for (Object o : world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x - 1, y - 1, z - 1, x + 2, y + 2, z + 2)))
			stacks.add(((EntityItem) o).func_92059_d());
		return stacks;
	}

	private static boolean portalAt(int x, int y, int z) {
		int portal = ArsMagicaBlocksCommonProxy.blockKeystonePortal.field_71990_ca;
		// A portal counts only when all three cells under the receptacle hold portal blocks.
		return world.func_72798_a(x, y - 1, z) == portal && world.func_72798_a(x, y - 2, z) == portal && world.func_72798_a(x, y - 3, z) == portal;
	}

	/** Sneak-right-click opens the receptacle's screen; the keystone (hotbar slot 1) is shift-clicked into its slot. */
	private static void keyReceptacle(int x, int y, int z, ItemStack stone) {
		// Sneaking is switched on only for the opening click, then off before the slot click. The
		// receptacle's screen has its own slot first, then 27 bag slots, then the hotbar, so
		// hotbar slot 1 is 1 + 27 + 1 = 29; mode 1 is a shift-click that moves the stone into the
		// receptacle.
		player.field_71071_by.field_70462_a[1] = stone;
		player.func_70095_a(true);
		click(RECEPTACLE, x, y, z);
		player.func_70095_a(false);
		player.field_71070_bA.func_75144_a(1 + 27 + 1, 0, 1, player);
		close();
	}

	@Test
	public void portalCarriesThePlayerToTheReceptacleWithTheSameKey() {
		// Receptacle b is keyed with a copy of the stone, so the stone kept in hand carries the
		// same key as b.
		ItemStack stone = keystone(Item.field_77702_n, Item.field_77717_p);
		nexus(10, 62, z + 2);
		TileEntityKeystoneReceptacle a = receptacle(0, 70, z), b = receptacle(20, 70, z);
		tick(20);
		keyReceptacle(20, 70, z, stone.func_77946_l());
		assertNotEquals(0, key(stone));
		assertEquals(key(stone), b.getKey());

		// With the matching stone in the selected slot, a plain click on a opens its portal toward
		// b.
		player.field_71071_by.field_70462_a[0] = stone;
		assertTrue(click(RECEPTACLE, 0, 70, z));
		assertTrue(portalAt(0, 70, z));
		float charge = a.getCharge();
		// Standing at y 67 puts the player in the lowest portal cell of a's column.
		player.func_70107_b(0.5, 67, z + 0.5);
		tick(1);
		// The player arrives in b's column at x 20.5 and at 70 - 1.8 = 68.2. The trip covers 20
		// blocks, so a pays 20 * 20 * 0.00175 = 0.7 charge.
		assertEquals(20.5, player.field_70165_t, 1e-6);
		assertEquals(70 - 1.8, player.field_70163_u, 1e-3);
		assertEquals(charge - 20 * 20 * 0.00175, a.getCharge(), 1e-4); // distance squared times 0.00175
		assertFalse(portalAt(0, 70, z)); // one trip a time

		// A click on an open portal closes it again, so two clicks leave the column empty.
		click(RECEPTACLE, 0, 70, z);
		assertTrue(portalAt(0, 70, z));
		click(RECEPTACLE, 0, 70, z);
		assertFalse(portalAt(0, 70, z));

		click(RECEPTACLE, 20, 70, z);
		assertTrue(portalAt(20, 70, z));
		// Breaking b as a player also removes its open portal and drops the stone as one stack
		// with the same key.
		assertTrue(RECEPTACLE.removeBlockByPlayer(world, player, 20, 70, z));
		assertFalse(portalAt(20, 70, z));
		assertEquals(1, dropped(20, 70, z).size());
		assertEquals(key(stone), key(dropped(20, 70, z).get(0)));
	}

	@Test
	public void keyedChestOpensOnlyForItsKeystoneKeepsItsSlotsAndCannotBeBroken() {
		ItemStack stone = keystone(Item.field_77703_o);
		// The chest is placed with no stone in it, so it has no key yet.
		place(CHEST, 0, 70, z);
		TileEntityKeystoneChest chest = (TileEntityKeystoneChest) world.func_72796_p(0, 70, z);
		player.field_71071_by.field_70462_a[1] = stone.func_77946_l();
		player.field_71071_by.field_70462_a[9] = new ItemStack(Block.field_71981_t, 5);
		assertTrue(click(CHEST, 0, 70, z)); // not keyed yet: opens for anyone
		Container screen = player.field_71070_bA;
		assertTrue(screen instanceof ContainerKeystoneChest);
		// The chest screen has 27 chest slots (0 to 26) and the keystone slot 27, then the
		// player's 27 bag slots from 28 and the hotbar from 55, which is why bag slot 9 is 28 and
		// hotbar slot 1 is 56.
		screen.func_75144_a(28, 0, 0, player); // bag slot 9
		screen.func_75144_a(26, 0, 0, player); // into the chest's last slot
		screen.func_75144_a(28 + 27 + 1, 0, 0, player); // hotbar slot 1
		screen.func_75144_a(27, 0, 0, player); // into the keystone slot
		close();
		// Putting the stone into the keystone slot is what keys the chest; the copy in hotbar slot
		// 1 becomes the chest's key.
		assertEquals(key(stone), chest.getKey());

		// With nothing in hand the keyed chest opens no screen; with the matching stone in hand it
		// opens.
		player.field_71071_by.field_70462_a[0] = null;
		click(CHEST, 0, 70, z);
		assertNull(player.field_71070_bA);
		player.field_71071_by.field_70462_a[0] = stone;
		click(CHEST, 0, 70, z);
		assertTrue(player.field_71070_bA instanceof ContainerKeystoneChest);
		close();

		// Saving to NBT and building a new tile entity from it shows that both the stack in slot
		// 26 and the key survive a round trip, and that the chest has 28 slots: 27 for storage
		// plus the keystone slot.
		NBTTagCompound saved = new NBTTagCompound();
		chest.func_70310_b(saved);
		TileEntityKeystoneChest loaded = (TileEntityKeystoneChest) TileEntity.func_70317_c(saved);
		assertEquals(5, loaded.func_70301_a(26).field_77994_a);
		assertEquals(key(stone), loaded.getKey());
		assertEquals(28, loaded.func_70302_i_());

		// A player cannot remove a keyed chest: the call returns false and the block stays.
		assertFalse(CHEST.removeBlockByPlayer(world, player, 0, 70, z));
		assertEquals(CHEST.field_71990_ca, world.func_72798_a(0, 70, z));
	}

	@Test
	public void recoverKeystoneTellsTheCombinationOnTheNextClick() {
		ItemStack stone = keystone(Item.field_77702_n);
		place(RECEPTACLE, 0, 70, z);
		keyReceptacle(0, 70, z, stone);
		// The message names each of five key slots: the item's name for the one filled slot and
		// Empty for the other four.
		String combination = "Key combination: " + Item.field_77702_n.func_77628_j(new ItemStack(Item.field_77702_n)) + ", Empty, Empty, Empty, Empty";
		run("RecoverKeystone");
		// After RecoverKeystone the next click on a keyed receptacle answers in chat with the
		// key's combination.
		assertTrue(click(RECEPTACLE, 0, 70, z));
		assertEquals(combination, lastChat());

		// Here the chest is keyed by writing the stone straight into its keystone slot, without a
		// screen.
		place(CHEST, 4, 70, z);
		((TileEntityKeystoneChest) world.func_72796_p(4, 70, z)).func_70299_a(TileEntityKeystoneChest.keystoneSlot, stone.func_77946_l());
		run("RecoverKeystone");
		assertTrue(click(CHEST, 4, 70, z));
		assertEquals(combination, lastChat());

		// The extra player is put into the server's player list only so the command can find it by
		// name, then taken out again; the flag is set on that player and not on the one who ran
		// the command.
		EntityPlayerMP other = new EntityPlayerMP(server, world, "Other");
		server.func_71203_ab().field_72404_b.add(other);
		run("RecoverKeystone Other"); // only the named player's next click tells it
		server.func_71203_ab().field_72404_b.remove(other);
		assertTrue(AMCore.proxy.ExtendedPropertiesFor(other).isRecoveringKeystone);
		assertFalse(AMCore.proxy.ExtendedPropertiesFor(player).isRecoveringKeystone);
	}

	// ---- the rules the jobs rest on

	@Test
	public void receptacleActivatesOnlyWithChargeAWholeFrameAndAnOpenColumn() {
		// A fresh receptacle has no charge, so the first click leaves the column empty.
		TileEntityKeystoneReceptacle a = receptacle(0, 70, z);
		click(RECEPTACLE, 0, 70, z);
		assertFalse(portalAt(0, 70, z)); // no charge
		a.setCharge(50);
		// This brick is part of the right-hand column of the frame, so removing it leaves the
		// frame incomplete.
		world.func_94571_i(1, 67, z);
		click(RECEPTACLE, 0, 70, z);
		assertFalse(portalAt(0, 70, z)); // a brick missing
		world.func_72832_d(1, 67, z, Block.field_72007_bm.field_71990_ca, 0, 3);
		// A block in the column stops activation, and the portal does not replace it.
		world.func_94575_c(0, 68, z, Block.field_71981_t.field_71990_ca);
		click(RECEPTACLE, 0, 70, z);
		assertEquals(Block.field_71981_t.field_71990_ca, world.func_72798_a(0, 68, z)); // column blocked
		world.func_94571_i(0, 68, z);
		click(RECEPTACLE, 0, 70, z);
		assertTrue(portalAt(0, 70, z));
		world.func_94571_i(-1, 70, z); // the frame loses a stair: the portal goes within 20 ticks
		tick(20);
		assertFalse(portalAt(0, 70, z));
	}

	@Test
	public void tripFallsShortAlongTheHeadingWhenTheChargeIsShort() {
		// The stone's key goes to a receptacle 30 blocks along z, which puts the trip straight
		// along the z axis.
		ItemStack stone = keystone(Item.field_77717_p, Item.field_77717_p);
		TileEntityKeystoneReceptacle a = receptacle(0, 70, z);
		place(RECEPTACLE, 0, 70, z + 30);
		keyReceptacle(0, 70, z + 30, stone.func_77946_l());
		// The cost is distance squared times 0.00175, so 0.175 / 0.00175 = 100 = 10 * 10 covers 10
		// blocks.
		a.setCharge(0.175f); // pays for 10 blocks
		player.field_71071_by.field_70462_a[0] = stone;
		click(RECEPTACLE, 0, 70, z);
		player.func_70107_b(0.5, 67, z + 0.5);
		tick(1);
		// The player lands 10 blocks along the heading at z + 10.5, with x and height the same as
		// on a full trip, and the charge is used up.
		assertEquals(z + 10.5, player.field_70161_v, 1e-3);
		assertEquals(0.5, player.field_70165_t, 1e-3);
		assertEquals(70 - 1.8, player.field_70163_u, 1e-3);
		assertEquals(0, a.getCharge(), 1e-6);
	}

	@Test
	public void sprintingFastThroughAnIdleReceptacleUnderTheSkyGoesWithKeyZero() {
		TileEntityKeystoneReceptacle a = receptacle(0, 70, z);
		// The second receptacle has no frame and no stone; the player lands in its column at x
		// 10.5.
		place(RECEPTACLE, 10, 70, z);
		a.setCharge(50);
		player.func_70107_b(0.5, 67, z + 0.5);
		tick(1);
		// At walking speed a charged receptacle with no key and no open portal moves nobody.
		assertEquals(0.5, player.field_70165_t, 1e-6); // walking: nothing
		player.func_70031_b(true);
		// Sprinting with a strong speed effect is what sets off the trip; sprinting and effects
		// are cleared straight after so the rest of the row is not affected.
		player.func_70690_d(new PotionEffect(Potion.field_76424_c.field_76415_H, 100, 12));
		tick(1);
		player.func_70031_b(false);
		player.func_70674_bp();
		assertEquals(10.5, player.field_70165_t, 1e-6);
		boolean bolt = false;
		// The check looks for a lightning bolt entity on this row's z.
		for (Object e : world.field_72996_f)
			bolt |= e instanceof EntityLightningBolt && ((EntityLightningBolt) e).field_70161_v == z;
		assertTrue(bolt);
	}

	@Test
	public void onlyTheKeyHolderOpensAKeyedReceptacleOrChest() {
		ItemStack stone = keystone(Item.field_77717_p);
		// A second stone with a different combination, so its key differs from the one that keys
		// the receptacle.
		ItemStack other = keystone(Item.field_77702_n, Item.field_77702_n, Item.field_77702_n);
		place(RECEPTACLE, 0, 70, z);
		keyReceptacle(0, 70, z, stone.func_77946_l());
		player.field_71071_by.field_70462_a[0] = other;
		player.func_70095_a(true);
		// The wrong stone in hand opens no screen, but the right stone anywhere in the inventory,
		// here bag slot 20, does.
		click(RECEPTACLE, 0, 70, z);
		assertNull(player.field_71070_bA);
		player.field_71071_by.field_70462_a[20] = stone; // anywhere in the inventory
		click(RECEPTACLE, 0, 70, z);
		assertNotNull(player.field_71070_bA);
		close();
		player.func_70095_a(false);

		// The chest is keyed with the same stone while that stone is still in slot 20 and slot 0
		// holds the other stone, so the chest does not open.
		place(CHEST, 4, 70, z);
		((TileEntityKeystoneChest) world.func_72796_p(4, 70, z)).func_70299_a(TileEntityKeystoneChest.keystoneSlot, stone.func_77946_l());
		click(CHEST, 4, 70, z); // the chest wants it in hand
		assertNull(player.field_71070_bA);
	}

	@Test
	public void keystoneChestsStandApartAndOnlyUnkeyedOnesDropTheirContents() {
		place(CHEST, 0, 70, z);
		// A keystone chest can't be placed in the next block, but it can be placed two blocks
		// away.
		assertFalse(CHEST.func_71930_b(world, 1, 70, z));
		assertTrue(CHEST.func_71930_b(world, 2, 70, z));
		TileEntityKeystoneChest chest = (TileEntityKeystoneChest) world.func_72796_p(0, 70, z);
		chest.func_70299_a(0, new ItemStack(Block.field_71981_t, 40));
		// An unkeyed chest broken by a player drops its contents; the 40 items are counted across
		// all dropped stacks, since they may come out in more than one.
		assertTrue(CHEST.removeBlockByPlayer(world, player, 0, 70, z));
		int count = 0;
		for (ItemStack s : dropped(0, 70, z))
			count += s.field_77994_a;
		assertEquals(40, count);

		place(CHEST, 0, 70, z + 4);
		chest = (TileEntityKeystoneChest) world.func_72796_p(0, 70, z + 4);
		chest.func_70299_a(0, new ItemStack(Block.field_71981_t, 40));
		chest.func_70299_a(TileEntityKeystoneChest.keystoneSlot, keystone(Item.field_77702_n));
		// Setting the block to air is a removal with no player, and a keyed chest removed that way
		// drops nothing.
		world.func_94571_i(0, 70, z + 4); // not by a player
		assertTrue(dropped(0, 70, z + 4).isEmpty());
	}

	@Test
	public void recoveryIsOneShotAndSaysWhenNoKeyIsThere() {
		place(CHEST, 0, 70, z);
		// The chest has no key, so the recovery click reports it and opens no screen.
		run("RecoverKeystone");
		click(CHEST, 0, 70, z);
		assertEquals("No Key Present.", lastChat());
		assertNull(player.field_71070_bA);
		// The recovery state is cleared by that one click, so the next click opens the chest as
		// usual.
		click(CHEST, 0, 70, z);
		assertTrue(player.field_71070_bA instanceof ContainerKeystoneChest);
		close();
	}

	@Test
	public void portalSlabLiesInItsFrameAndIsTintedOnlyByThePowerType() {
		yaw = 180; // facing meta 4: the frame runs along x, as for meta 2
		receptacle(0, 70, z).setCharge(50);
		// A yaw of 180 gives meta 4, and the frame built by receptacle still runs along x.
		assertEquals(4, world.func_72805_g(0, 70, z));
		click(RECEPTACLE, 0, 70, z);
		Block portal = ArsMagicaBlocksCommonProxy.blockKeystonePortal;
		// Bounds are recomputed for the portal cell under the receptacle before the bound fields
		// and the colour are read.
		portal.func_71902_a(world, 0, 69, z);
		assertEquals(0, portal.field_72026_ch, 1e-6);
		assertEquals(1, portal.field_72021_ck, 1e-6);
		// The colour multiplier here is plain white, 0xFFFFFF.
		assertEquals(0xFFFFFF, portal.func_71920_b(world, 0, 69, z));
	}
}
