/*
 * Creates every block of the mod with configurable ids, names them, adds their crafting recipes,
 * registers blocks and tile entity classes, and keeps a list of keystone receptacle positions for
 * travel between them. allBlocks, blockNames and registryNames are parallel arrays read index by
 * index, so the three must keep the same order and length. The static block fields are null until
 * InstantiateBlocks runs, and every later step reads them. The receptacle list belongs to this
 * proxy instance rather than to static state, and registerKeystonePortal calls build it up.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.blocks.tileentities.*;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Holds every block of the mod. The blocks are static, so the client proxy that replaces this one
 * after Init sees the same blocks; the constructor creates and registers nothing. Call order (from
 * CommonProxy.Init): InstantiateBlocks, InitNames, InitRecipes, RegisterBlocks, RegisterTileEntities.
 */
public class ArsMagicaBlocksCommonProxy {

	/**
	 * Not assigned anywhere in this class, so it stays 0 unless other code sets it.
	 */
	public static int blockRenderID;
	public static int staticBlockRenderID;

	/**
	 * Each field is null until InstantiateBlocks assigns it; the default ids run from 3200 for
	 * this field to 3238 for magicSign, in declaration order.
	 */
	public static BlockVinteumOre blockVinteumOre;
	public static BlockAMFlower blueOrchid;
	public static BlockAMFlower desertNova;
	public static BlockManaBattery manaBattery;
	public static BlockMagicMirror blockMagicMirror;
	public static BlockCrystalStand blockCrystalStand;
	public static BlockCrystalPillar blockCrystalPillar;
	public static BlockArchiveBookshelf blockArchiveBookshelf;
	/**
	 * The three nexus fields share one class and differ only by the type constant, which decides
	 * the tile entity each creates.
	 */
	public static BlockEssenceNexus essenceNexus;
	public static BlockEssenceNexus darkNexus;
	public static BlockEssenceNexus lightNexus;
	public static BlockKeystonePortal blockKeystonePortal;
	public static BlockKeystoneReceptacle keystoneReceptacle;
	public static BlockKeystoneChest keystoneChest;
	public static BlockMagicWall magicWall;
	public static BlockMageLight blockMageTorch;
	/**
	 * Idle and active refiners share a class and differ by the boolean; only the idle one gets a
	 * recipe and stays in the creative list.
	 */
	public static BlockEssenceRefiner essenceRefinerIdle;
	public static BlockEssenceRefiner essenceRefinerActive;
	public static BlockCustomSpellRune blockCustomSpellRune;
	/**
	 * The three ground runes differ by type constant; blockNullMagic, unlike the other two, is not
	 * hidden from the creative list.
	 */
	public static BlockGroundRune blueGroundRune;
	public static BlockGroundRune redGroundRune;
	public static BlockGroundRune blockNullMagic;
	public static BlockThorns blockThorns;
	public static BlockPureVinteumCrystal blockPureVinteum;
	public static BlockInscriptionTable inscriptionTable;
	public static BlockAstralBarrier blockAstralBarrier;
	public static BlockArcaneEmpowermentTable arcaneEmpowermentTable;
	public static BlockCaster blockCaster;
	public static BlockTowerProtector towerProtector;
	public static BlockEssenceConduit essenceConduit;
	public static BlockMagicFabricator magicFabricator;
	public static BlockCalefactor calefactor;
	public static BlockSeerStone seerStone;
	public static BlockArcaneReconstructor arcaneReconstructor;
	public static BlockSpellResearchTable spellResearchTable;
	public static BlockOcculus occulus;
	public static BlockLectern lectern;
	public static BlockArchmagePodium archmagePodium;
	public static BlockMagicSign magicSign;

	/**
	 * Receptacles (and astral barriers, which register on load) in the order they registered.
	 */
	private ArrayList<AMVector3> keystonePortals = new ArrayList<AMVector3>();

	/**
	 * Returns the id AMCore.config gives for the key, with defaultID as its fallback, so
	 * AMCore.config must be set up before InstantiateBlocks.
	 */
	private static int id(String key, int defaultID) {
		return AMCore.config.getConfigurableBlockID(key, defaultID);
	}

	/**
	 * Generic so the same block comes back with its concrete type and can go straight into a typed
	 * field. The name gets the ArsMagica: prefix, so vinteum_ore becomes ArsMagica:vinteum_ore,
	 * and the tab comes from AMCore.proxy, which must exist by then.
	 */
	private static <T extends Block> T setup(T block, String name) {
		block.func_71864_b("ArsMagica:" + name);
		block.func_71849_a(AMCore.proxy.AMCreativeTab_Blocks);
		return block;
	}

	/**
	 * Config keys and setup names match for every block except the idle refiner, whose key is
	 * essence_refiner_idle but whose name is essence_refiner. The closing loop passes null for the
	 * ten blocks it lists, replacing the tab that setup gave them, so it has to stay after the
	 * assignments.
	 */
	public void InstantiateBlocks() {
		blockVinteumOre = setup(new BlockVinteumOre(id("vinteum_ore", 3200)), "vinteum_ore");
		blueOrchid = setup(new BlockAMFlower(id("blue_orchid", 3201), false), "blue_orchid");
		desertNova = setup(new BlockAMFlower(id("desert_nova", 3202), true), "desert_nova");
		manaBattery = setup(new BlockManaBattery(id("mana_battery", 3203)), "mana_battery");
		blockMagicMirror = setup(new BlockMagicMirror(id("magic_mirror", 3204)), "magic_mirror");
		blockCrystalStand = setup(new BlockCrystalStand(id("crystal_stand", 3205)), "crystal_stand");
		blockCrystalPillar = setup(new BlockCrystalPillar(id("crystal_pillar", 3206)), "crystal_pillar");
		blockArchiveBookshelf = setup(new BlockArchiveBookshelf(id("archive_bookshelf", 3207)), "archive_bookshelf");
		essenceNexus = setup(new BlockEssenceNexus(id("essence_nexus", 3208), BlockEssenceNexus.NEUTRAL), "essence_nexus");
		darkNexus = setup(new BlockEssenceNexus(id("dark_nexus", 3209), BlockEssenceNexus.DARK), "dark_nexus");
		lightNexus = setup(new BlockEssenceNexus(id("light_nexus", 3210), BlockEssenceNexus.LIGHT), "light_nexus");
		blockKeystonePortal = setup(new BlockKeystonePortal(id("keystone_portal", 3211)), "keystone_portal");
		keystoneReceptacle = setup(new BlockKeystoneReceptacle(id("keystone_receptacle", 3212)), "keystone_receptacle");
		keystoneChest = setup(new BlockKeystoneChest(id("keystone_chest", 3213)), "keystone_chest");
		magicWall = setup(new BlockMagicWall(id("magic_wall", 3214)), "magic_wall");
		blockMageTorch = setup(new BlockMageLight(id("mage_light", 3215)), "mage_light");
		essenceRefinerIdle = setup(new BlockEssenceRefiner(id("essence_refiner_idle", 3216), false), "essence_refiner");
		essenceRefinerActive = setup(new BlockEssenceRefiner(id("essence_refiner_active", 3217), true), "essence_refiner_active");
		blockCustomSpellRune = setup(new BlockCustomSpellRune(id("custom_spell_rune", 3218)), "custom_spell_rune");
		blueGroundRune = setup(new BlockGroundRune(id("blue_ground_rune", 3219), BlockGroundRune.ICE), "blue_ground_rune");
		redGroundRune = setup(new BlockGroundRune(id("red_ground_rune", 3220), BlockGroundRune.FIRE), "red_ground_rune");
		blockNullMagic = setup(new BlockGroundRune(id("null_magic_rune", 3221), BlockGroundRune.NULL_MAGIC), "null_magic_rune");
		blockThorns = setup(new BlockThorns(id("thorns", 3222)), "thorns");
		blockPureVinteum = setup(new BlockPureVinteumCrystal(id("pure_vinteum_crystal", 3223)), "pure_vinteum_crystal");
		inscriptionTable = setup(new BlockInscriptionTable(id("inscription_table", 3224)), "inscription_table");
		blockAstralBarrier = setup(new BlockAstralBarrier(id("astral_barrier", 3225)), "astral_barrier");
		arcaneEmpowermentTable = setup(new BlockArcaneEmpowermentTable(id("arcane_empowerment_table", 3226)), "arcane_empowerment_table");
		blockCaster = setup(new BlockCaster(id("caster", 3227)), "caster");
		towerProtector = setup(new BlockTowerProtector(id("tower_protector", 3228)), "tower_protector");
		essenceConduit = setup(new BlockEssenceConduit(id("essence_conduit", 3229)), "essence_conduit");
		magicFabricator = setup(new BlockMagicFabricator(id("magic_fabricator", 3230)), "magic_fabricator");
		calefactor = setup(new BlockCalefactor(id("calefactor", 3231)), "calefactor");
		seerStone = setup(new BlockSeerStone(id("seer_stone", 3232)), "seer_stone");
		arcaneReconstructor = setup(new BlockArcaneReconstructor(id("arcane_reconstructor", 3233)), "arcane_reconstructor");
		spellResearchTable = setup(new BlockSpellResearchTable(id("spell_research_table", 3234)), "spell_research_table");
		occulus = setup(new BlockOcculus(id("occulus", 3235)), "occulus");
		lectern = setup(new BlockLectern(id("lectern", 3236)), "lectern");
		archmagePodium = setup(new BlockArchmagePodium(id("archmage_podium", 3237)), "archmage_podium");
		magicSign = setup(new BlockMagicSign(id("magic_sign", 3238)), "magic_sign");
		// Blocks that only spells, other blocks or structures place stay out of the creative list.
		for (Block block : new Block[] { blockKeystonePortal, magicWall, blockMageTorch, essenceRefinerActive, blockCustomSpellRune, blueGroundRune, redGroundRune, blockThorns, towerProtector, magicSign })
			block.func_71849_a(null);
	}

	/**
	 * Builds a fresh array on each call, so writing into it changes no field. Its order is the
	 * index both name arrays are read by: a block added here without a name in each would make
	 * InitNames or RegisterBlocks throw ArrayIndexOutOfBoundsException, while surplus names are
	 * simply ignored.
	 */
	private Block[] allBlocks() {
		return new Block[] { blockVinteumOre, blueOrchid, desertNova, manaBattery, blockMagicMirror, blockCrystalStand, blockCrystalPillar, blockArchiveBookshelf, essenceNexus, darkNexus, lightNexus, blockKeystonePortal, keystoneReceptacle, keystoneChest, magicWall, blockMageTorch, essenceRefinerIdle, essenceRefinerActive, blockCustomSpellRune, blueGroundRune, redGroundRune, blockNullMagic, blockThorns, blockPureVinteum, inscriptionTable, blockAstralBarrier, arcaneEmpowermentTable, blockCaster, towerProtector, essenceConduit, magicFabricator, calefactor, seerStone, arcaneReconstructor, spellResearchTable, occulus, lectern, archmagePodium, magicSign };
	}

	/**
	 * Display names by allBlocks index; both refiners show as Essence Refiner and the custom spell
	 * rune as Rune.
	 */
	private static final String[] blockNames = { "Vinteum Ore", "Blue Orchid", "Desert Nova", "Mana Battery", "Magic Mirror", "Crystal Stand", "Crystal Pillar", "Archive Bookshelf", "Essence Nexus", "Dark Nexus", "Light Nexus", "Keystone Portal", "Keystone Receptacle", "Keystone Chest", "Magic Wall", "Mage Light", "Essence Refiner", "Essence Refiner", "Rune", "Ice Rune", "Fire Rune", "Null Magic Rune", "Thorns", "Pure Vinteum Crystal", "Inscription Table", "Astral Barrier", "Arcane Empowerment Table", "Caster", "Tower Protector", "Essence Conduit", "Magic Fabricator", "Calefactor", "Seer Stone", "Arcane Reconstructor", "Spell Research Table", "Occulus", "Lectern", "Archmage Podium", "Magic Sign" };

	/**
	 * Registry names by allBlocks index, in camelCase and distinct from the snake_case names that
	 * setup builds.
	 */
	private static final String[] registryNames = { "vinteumOre", "blueOrchid", "desertNova", "manaBattery", "magicMirror", "crystalStand", "crystalPillar", "archiveBookshelf", "essenceNexus", "darkNexus", "lightNexus", "keystonePortal", "keystoneReceptacle", "keystoneChest", "magicWall", "mageLight", "essenceRefinerIdle", "essenceRefinerActive", "customSpellRune", "blueGroundRune", "redGroundRune", "nullMagicRune", "thorns", "pureVinteumCrystal", "inscriptionTable", "astralBarrier", "arcaneEmpowermentTable", "caster", "towerProtector", "essenceConduit", "magicFabricator", "calefactor", "seerStone", "arcaneReconstructor", "spellResearchTable", "occulus", "lectern", "archmagePodium", "magicSign" };

	/**
	 * Reads the static block fields, so InstantiateBlocks must have run before this.
	 */
	public void InitNames() {
		Block[] blocks = allBlocks();
		for (int i = 0; i < blocks.length; ++i)
			LanguageRegistry.addName(blocks[i], blockNames[i]);
	}

	/**
	 * Adds eight shaped recipes; each takes three rows of three characters, a space meaning an
	 * empty slot, followed by character and ingredient pairs. For the mana battery, VGV GDG VGV
	 * puts vinteum in the four corners, G in the four edge middles and D in the centre. The items
	 * read from ArsMagicaItemsCommonProxy must already exist, and the one vinteum stack is reused
	 * as an ingredient in five recipes.
	 */
	public void InitRecipes() {
		ItemStack vinteum = new ItemStack(ArsMagicaItemsCommonProxy.vinteumDust);
		GameRegistry.addRecipe(new ItemStack(inscriptionTable), "PBP", "WWW", "W W", 'P', ArsMagicaItemsCommonProxy.spellParchment, 'B', Item.field_77760_aL, 'W', Block.field_71988_x);
		GameRegistry.addRecipe(new ItemStack(essenceRefinerIdle), "VAV", "OFO", "OOO", 'V', vinteum, 'A', ArsMagicaItemsCommonProxy.arcaneCompound, 'O', Block.field_72089_ap, 'F', Block.field_72051_aB);
		GameRegistry.addRecipe(new ItemStack(blockCrystalStand), " V ", " G ", "SSS", 'V', vinteum, 'G', Item.field_77717_p, 'S', Block.field_71981_t);
		GameRegistry.addRecipe(new ItemStack(essenceConduit), " V ", "GDG", " S ", 'V', vinteum, 'G', Item.field_77717_p, 'D', Item.field_77702_n, 'S', Block.field_71981_t);
		GameRegistry.addRecipe(new ItemStack(manaBattery), "VGV", "GDG", "VGV", 'V', vinteum, 'G', Item.field_77717_p, 'D', Item.field_77702_n);
		GameRegistry.addRecipe(new ItemStack(blockMagicMirror), "GGG", "GMG", "GGG", 'G', Item.field_77717_p, 'M', Block.field_71946_M);
		GameRegistry.addRecipe(new ItemStack(keystoneReceptacle), "SVS", "SKS", "SSS", 'S', Block.field_72007_bm, 'V', vinteum, 'K', ArsMagicaItemsCommonProxy.keystone);
		GameRegistry.addRecipe(new ItemStack(keystoneChest), "WWW", "WKW", "WWW", 'W', Block.field_71988_x, 'K', ArsMagicaItemsCommonProxy.keystone);
	}

	public void RegisterBlocks() {
		Block[] blocks = allBlocks();
		for (int i = 0; i < blocks.length; ++i)
			GameRegistry.registerBlock(blocks[i], registryNames[i]);
	}

	/**
	 * Each class is registered under ArsMagica plus its simple name, e.g. TileEntityCalefactor as
	 * ArsMagicaTileEntityCalefactor, so renaming a class changes its registered id.
	 */
	public void RegisterTileEntities() {
		Class[] classes = { TileEntityArcaneEmpowermentTable.class, TileEntityArcaneReconstructor.class, TileEntityArchiveBookshelf.class, TileEntityArchmagePodium.class, TileEntityAstralBarrier.class, TileEntityBlockCaster.class, TileEntityBlockLectern.class, TileEntityBlockProtector.class, TileEntityCalefactor.class, TileEntityCrystalPillar.class, TileEntityCrystalStand.class, TileEntityDarkNexus.class, TileEntityEssenceConduit.class, TileEntityEssenceNexus.class, TileEntityEssenceRefiner.class, TileEntityGroundRuneCustomSpell.class, TileEntityGroundRuneNullMagic.class, TileEntityInscriptionTable.class, TileEntityKeystoneChest.class, TileEntityKeystoneReceptacle.class, TileEntityLightNexus.class, TileEntityMageLight.class, TileEntityMagicFabricator.class, TileEntityMagicMirror.class, TileEntityMagicSign.class, TileEntityManaBattery.class, TileEntityOcculus.class, TileEntityPureVinteumCrystal.class, TileEntitySeerStone.class, TileEntitySpellResearch.class };
		for (Class cls : classes)
			GameRegistry.registerTileEntity(cls, "ArsMagica" + cls.getSimpleName());
	}

	/**
	 * Bound by the client proxy; the server has no renderers.
	 */
	public void RegisterTileEntityRenderers() {
	}

	/**
	 * Linear search comparing the int-cast stored coordinates; returns the list index, or -1 when
	 * the position is not stored.
	 */
	private int indexOfPortal(int x, int y, int z) {
		for (int i = 0; i < keystonePortals.size(); ++i) {
			AMVector3 v = keystonePortals.get(i);
			if ((int) v.x == x && (int) v.y == y && (int) v.z == z) return i;
		}
		return -1;
	}

	/**
	 * Called on placement and on every load, so a known position is not added twice.
	 */
	public void registerKeystonePortal(int x, int y, int z) {
		if (indexOfPortal(x, y, z) < 0)
			keystonePortals.add(new AMVector3(x, y, z));
	}

	/**
	 * An unknown position leaves the list unchanged; index is an int, so remove takes the by-index
	 * overload rather than the by-object one.
	 */
	public void removeKeystonePortal(int x, int y, int z) {
		int index = indexOfPortal(x, y, z);
		if (index >= 0) keystonePortals.remove(index);
	}

	/**
	 * The next registered receptacle after this one (in registration order, wrapping round) whose
	 * keystone has the given key. With none, the asking position itself.
	 */
	public AMVector3 getNextKeystonePortalLocation(World world, int x, int y, int z, long key) {
		// start is -1 when the asking position is not registered. With three entries and start 1
		// the loop visits indices 2, 0 and 1; with start -1 it visits 0, 1 and 2. An empty list
		// skips the loop, so the modulo never divides by zero.
		int start = indexOfPortal(x, y, z);
		for (int i = 1; i <= keystonePortals.size(); ++i) {
			AMVector3 v = keystonePortals.get((start + i + keystonePortals.size()) % keystonePortals.size());
			// Skipped so a receptacle never picks itself; if nothing else matches, the fallback
			// below returns the same position anyway.
			if ((int) v.x == x && (int) v.y == y && (int) v.z == z) continue;
			// A stored position whose tile entity is not a receptacle or has another key is passed
			// over but stays in the list.
			TileEntity te = world.func_72796_p((int) v.x, (int) v.y, (int) v.z);
			if (te instanceof TileEntityKeystoneReceptacle && ((TileEntityKeystoneReceptacle) te).getKey() == key)
				return v;
		}
		return new AMVector3(x, y, z);
	}
}
