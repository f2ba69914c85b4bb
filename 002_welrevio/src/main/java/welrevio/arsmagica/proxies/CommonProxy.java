/*
 * Sets up the mod on the server side and serves as the base that side-specific proxies extend.
 * Init runs the whole startup in a fixed order: config, buffs, enchantments, packet sender, item,
 * block and spell lists, projectiles, registrations, spawns, village hooks and ill effects. It
 * then fetches a remote text list that feeds the beta-tester and cape tables. The class also opens
 * every container-based GUI by numeric ID and levels up an entity's magic using its extended
 * properties. It keeps player-entity properties in sync through packets. The rendering, sound and
 * particle hooks are empty here, so on the server those calls do nothing.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.server.FMLServerHandler;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMCreativeTab;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.ArsMagicaSounds;
import welrevio.arsmagica.DamageSourceUnsummon;
import welrevio.arsmagica.DamageSourceWTFBoom;
import welrevio.arsmagica.DelayedEffect;
import welrevio.arsmagica.PlayerRiftStorage;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.creation.BadThingTypes;
import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.RecipesInscriptionTable;
import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneEmpowermentTable;
import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneReconstructor;
import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;
import welrevio.arsmagica.blocks.tileentities.TileEntityBlockCaster;
import welrevio.arsmagica.blocks.tileentities.TileEntityCalefactor;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceConduit;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceRefiner;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneChest;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneReceptacle;
import welrevio.arsmagica.blocks.tileentities.TileEntityMagicFabricator;
import welrevio.arsmagica.blocks.tileentities.TileEntityOcculus;
import welrevio.arsmagica.blocks.tileentities.TileEntityPureVinteumCrystal;
import welrevio.arsmagica.blocks.tileentities.TileEntitySeerStone;
import welrevio.arsmagica.blocks.tileentities.TileEntitySpellResearch;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.containers.ContainerArcaneEmpowermentTable;
import welrevio.arsmagica.containers.ContainerArcaneReconstructor;
import welrevio.arsmagica.containers.ContainerAstralBarrier;
import welrevio.arsmagica.containers.ContainerCalefactor;
import welrevio.arsmagica.containers.ContainerCaster;
import welrevio.arsmagica.containers.ContainerEssenceConduit;
import welrevio.arsmagica.containers.ContainerEssenceRefiner;
import welrevio.arsmagica.containers.ContainerInscriptionTable;
import welrevio.arsmagica.containers.ContainerKeystoneChest;
import welrevio.arsmagica.containers.ContainerKeystoneReceptacle;
import welrevio.arsmagica.containers.ContainerMagicFabricator;
import welrevio.arsmagica.containers.ContainerOcculus;
import welrevio.arsmagica.containers.ContainerRiftStorage;
import welrevio.arsmagica.containers.ContainerSeerStone;
import welrevio.arsmagica.containers.ContainerSpellResearch;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.entities.EntityBattleChicken;
import welrevio.arsmagica.entities.EntityDarkMage;
import welrevio.arsmagica.entities.EntityDarkling;
import welrevio.arsmagica.entities.EntityDelayedEffect;
import welrevio.arsmagica.entities.EntityDryad;
import welrevio.arsmagica.entities.EntityHecate;
import welrevio.arsmagica.entities.EntityInsectSwarm;
import welrevio.arsmagica.entities.EntityLightMage;
import welrevio.arsmagica.entities.EntityMageVillager;
import welrevio.arsmagica.entities.EntityManaCreeper;
import welrevio.arsmagica.entities.EntityManaElemental;
import welrevio.arsmagica.entities.EntityManaVortex;
import welrevio.arsmagica.entities.EntityRiftStorage;
import welrevio.arsmagica.entities.EntitySpellProjectile;
import welrevio.arsmagica.entities.EntitySummonedEarthGolem;
import welrevio.arsmagica.entities.EntitySummonedFireElemental;
import welrevio.arsmagica.entities.EntitySummonedLich;
import welrevio.arsmagica.entities.EntitySummonedShadow;
import welrevio.arsmagica.entities.EntitySummonedSkeleton;
import welrevio.arsmagica.entities.EntityTowerGuardian;
import welrevio.arsmagica.entities.EntityWaterElemental;
import welrevio.arsmagica.entities.EntityWisp;
import welrevio.arsmagica.entities.EntityZoneSpell;
import welrevio.arsmagica.entities.ai.MageVillagerTrade;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ContainerEssenceBag;
import welrevio.arsmagica.items.ContainerKeystone;
import welrevio.arsmagica.items.ItemEssenceBag;
import welrevio.arsmagica.items.ItemKeystone;
import welrevio.arsmagica.spells.ContainerSpellBook;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.spells.custom.IllEffectDrainMana;
import welrevio.arsmagica.spells.custom.IllEffectExplode;
import welrevio.arsmagica.spells.custom.IllEffectNetherTransport;
import welrevio.arsmagica.spells.custom.IllEffectRandomTeleport;
import welrevio.arsmagica.spells.custom.IllEffectSpark;
import welrevio.arsmagica.spells.custom.IllEffectSparkStorm;
import welrevio.arsmagica.spells.custom.IllEffectSpawnDarkling;
import welrevio.arsmagica.spells.custom.IllEffectStripAffinity;
import welrevio.arsmagica.spells.custom.IllEffectStripMagicLevel;
import welrevio.arsmagica.spells.custom.IllEffectStripMultipleMagicLevels;
import welrevio.arsmagica.spells.custom.IllEffectStripMultipleSpells;
import welrevio.arsmagica.spells.custom.IllEffectStripSingleSpell;
import welrevio.arsmagica.spells.custom.IllEffectSurge;
import welrevio.arsmagica.spells.custom.IllEffectToss;
import welrevio.arsmagica.spells.custom.IllEffectsManager;
import welrevio.arsmagica.worldgen.AMVillageCreationHandler;
import welrevio.core.particles.ArsMagicaParticle;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Implements IGuiHandler, so the same instance that drives startup also answers GUI-open requests.
 * Much of its state is static, so any code can reach the projectile table, tick handler and tuning
 * constants without holding the instance.
 */
public class CommonProxy implements IGuiHandler{
	
	/**
	 * Filled in Init. InitSpells reads allSpells through this field, so Init must assign it before
	 * calling InitSpells.
	 */
	public SpellList spells;
	public ArsMagicaItemsCommonProxy items;
	public ArsMagicaBlocksCommonProxy blocks;
	/**
	 * Created in Init and used by handleExtendedPropertySync to build and send sync packets, so
	 * sync calls that come before Init has run have no sender.
	 */
	public ArsMagicaPacketSender packetSender;
	public ArsMagicaUtilsCommon utils;
	public AMEnchantments enchants;
	/**
	 * Raw list holding every line of the downloaded text in Init, in file order, including lines
	 * that match no prefix.
	 */
	public static ArrayList webResources;
	/**
	 * Keyed by the first field of each pair line from the downloaded list, with the second field
	 * as the value. A repeated key keeps the last line's value.
	 */
	public static HashMap capes;
	
	/**
	 * Each of these IDs is used three ways: as the registered entity name, as the spawn name after
	 * the "ArsMagica." prefix, and inside the localization key "entity.ArsMagica.<id>.name".
	 * InitEBXLSpawns and one Hecate spawn line write the same names as string literals, so
	 * renaming a field does not update those lines.
	 */
	public String WispMobID = "MobWisp";
	public String ManaElemMobID = "MobManaElemental";
	public String MageVillagerMobID = "MobMageVillager";
	public String HecateMobID = "MobHecate";
	public String ManaCreeperMobID = "MobManaCreeper";
	public String DryadMobID = "MobDryad";
	public String LightMageMobID = "MobLightMage";
	public String DarkMageMobID = "MobDarkMage";
	public String TowerGuardianMobID = "MobTowerGuardian";
	public String SummonedSkeletonMobID = "SummonedSkeleton";
	public String SummonedLichMobID = "SummonedLich";
	public String SummonedEarthGolemMobID = "SummonedEarthGolem";
	public String SummonedBattleChickenMobID = "SummonedBattleChicken";
	public String InsectSwarmMobID = "InsectSwarm";
	public String ZoneSpellID = "ZoneSpell";
	public String WaterElementalMobID = "WaterElemental";
	public String SummonedFireElementalMobID = "SummonedFireElemental";
	public String SummonedShadowMobID = "SummonedShadow";
	public String ManaVortexID = "ManaVortex";
	public String SpellProjectileID = "SpellProjectile";
	public String DarklingID = "MobDarkling";
	public String RiftStorageID = "RiftStorage";
	
	/**
	 * Key under which AMExtendedProperties is attached to entities. ExtendedPropertiesFor reads it
	 * back with this same key, so the two must match.
	 */
	public static final String extendedPropertiesIdentifier = "ArsMagicaExProps";
	/**
	 * Key for the player's PlayerRiftStorage. RiftStorageFor looks it up, and the rift storage GUI
	 * (ID 19) depends on that lookup.
	 */
	public static final String voidStorageIdentifier = "ArsMagicaVoidStorage";
	public int AMWGenTicks = 0;
	
	public AMCreativeTab AMCreativeTab_Items;
	public AMCreativeTab AMCreativeTab_Blocks;
	public AMCreativeTab AMCreativeTab_Spells;
	public AMCreativeTab AMCreativeTab_Lore;
	/**
	 * Filled by InitProjectiles and also stored in allProjectiles by ID, so callers can reach a
	 * style through a named field or by its number.
	 */
	public static ProjectileInformation spellProjectileDefault;
	public static ProjectileInformation spellProjectileHeart;
	public static ProjectileInformation spellProjectileWind;
	public static ProjectileInformation spellProjectileFire;
	public static ProjectileInformation spellProjectileArcane;
	public static ProjectileInformation spellProjectileLife;
	public static ProjectileInformation spellProjectileTeal;
	public static ProjectileInformation spellProjectileFrost;
	public static ProjectileInformation spellProjectileLightning;
	public static ProjectileInformation spellProjectileWater;
	public static ProjectileInformation spellProjectileDesertWind;
	public static ProjectileInformation spellProjectileSkull;
	public static ProjectileInformation spellProjectileLeaf;
	public static ProjectileInformation spellProjectileEarth;
	public static ProjectileInformation spellProjectileEnder;
	public static ProjectileInformation spellProjectileMagma;
	/**
	 * Shared static damage-source instances, built once when the class loads.
	 */
	public static DamageSourceWTFBoom wtfboom = new DamageSourceWTFBoom();
	public static DamageSourceUnsummon unsummon = new DamageSourceUnsummon();
	/**
	 * Default mana values for entities: the base pool and the starting amount.
	 */
	public static float entityBaseMana = 100;
	public static float entityStartMana = 100;
	public static int entityBaseMagicLevel = 1;
	public static int entityBaseCastingMode = 1;
	/**
	 * Magic regeneration per level per tick.
	 */
	public static float magicRegenPerLevelPerTick = 0.15f;
	public static float entityMagicPerLevelBase = 0.2f;
	/**
	 * 60 * 20 * 10 = 12000 ticks. At Minecraft's 20 ticks per second that is 600 seconds, or ten
	 * minutes.
	 */
	public static float baseTicksForFullRegen = 60 * 20 * 10;
	/**
	 * Upper bound checked in IncreaseEntityMagicLevel. An entity at level 50 or above cannot level
	 * up.
	 */
	public static int maxMagicLevel = 50;
	
	/**
	 * Only changes when a flag line appears in the downloaded list. It then takes whatever
	 * parseDebugLine returns, which is always false in this class.
	 */
	public static boolean debug = false;
	
	private static AMExtendedProperties dummyProps;
	
	/**
	 * Maps projectile IDs to ProjectileInformation. The constructor replaces it, so the static
	 * table reflects the most recently built proxy.
	 */
	public static HashMap allProjectiles;
	/**
	 * Set in the constructor to a ServerTickHandler. blackoutArmorPiece casts it back to that
	 * type.
	 */
	public static ITickHandler tickHandler;
	
	/**
	 * Creates the utilities, the tick handler and an empty projectile map, and leaves the creative
	 * tabs unset. Every component that needs a game registry waits for Init.
	 */
	public CommonProxy(){
		utils = new ArsMagicaUtilsCommon();
		tickHandler = new ServerTickHandler();
		allProjectiles = new HashMap();
		AMCreativeTab_Items = null;
		AMCreativeTab_Blocks = null;
		AMCreativeTab_Spells = null;
		dummyProps = new AMExtendedProperties();
	}
	
	/**
	 * Registers the shared tick handler for the server side only. The handler is created in the
	 * constructor, so the constructor must run first.
	 */
	public void registerTickHandler()
    {
        TickRegistry.registerTickHandler(tickHandler, Side.SERVER);
    }
	
	/**
	 * Returns null on the server, because there is no sound manager here.
	 */
	public ArsMagicaSounds getSoundManager(){
		return null;
	}
	
	/**
	 * Fetches the properties attached under extendedPropertiesIdentifier and casts them. Whatever
	 * the entity holds under that key is returned unchecked, and most methods below call this
	 * helper again on every access instead of caching the result.
	 */
	public AMExtendedProperties ExtendedPropertiesFor(EntityLiving entity){
		return (AMExtendedProperties)entity.getExtendedProperties(extendedPropertiesIdentifier);
	}
	
	/**
	 * Same lookup pattern as ExtendedPropertiesFor, but for the player's rift storage under
	 * voidStorageIdentifier.
	 */
	public PlayerRiftStorage RiftStorageFor(EntityPlayer entity){
		return (PlayerRiftStorage)entity.getExtendedProperties(voidStorageIdentifier);
	}
	
	/**
	 * Startup sequence. Each step relies on objects made by earlier steps: the item, block and
	 * spell lists must exist before their Instantiate, InitNames and Init calls, and projectiles
	 * use allProjectiles from the constructor.
	 */
	public void Init(){
		// Loads the config first, because InitSpawns, InitSpells and RegisterVillageModifications
		// all read AMCore.config later in this method.
		AMCore.config.init(Side.SERVER);
		
		ArsMagicaBuffs.Instantiate();
		
		enchants = new AMEnchantments();
		
		FMLLog.finer("Ars Magica >> Instantiating Packet Sender", new Object[0]);
        packetSender = new ArsMagicaPacketSender();
		FMLLog.finer("Ars Magica >> Instantiating Items List", new Object[0]);
        items = new ArsMagicaItemsCommonProxy();
        FMLLog.finer("Ars Magica >> Instantiating Blocks List", new Object[0]);
        blocks = new ArsMagicaBlocksCommonProxy();
        FMLLog.finer("Ars Magica >> Instantiating Spell List", new Object[0]);
        spells = new SpellList();
        FMLLog.finer("Ars Magica >> Initiating Projectiles", new Object[0]);
        // Fills allProjectiles before blocks and items are instantiated, so the projectile table
        // is ready for anything built after this point.
        InitProjectiles();
        FMLLog.finer("Ars Magica >> Initializing Blocks", new Object[0]);
        blocks.InstantiateBlocks();
        FMLLog.finer("Ars Magica >> Initializing Items", new Object[0]);
        items.InstantiateItems();
        FMLLog.finer("Ars Magica >> Initializing Names", new Object[0]);
        items.InitNames();
        blocks.InitNames();
        FMLLog.finer("Ars Magica >> Initializing Recipes", new Object[0]);
        items.InitRecipes();
        blocks.InitRecipes();
        FMLLog.finer("Ars Magica >> Registering Blocks", new Object[0]);
        blocks.RegisterBlocks();
        FMLLog.finer("Ars Magica >> Registering Tile Entities", new Object[0]);
        blocks.RegisterTileEntities();
        FMLLog.finer("Ars Magica >> Registering Entities", new Object[0]);
        // Registers entities before InitSpawns. The spawn entries refer to the names registered
        // here.
        RegisterEntities();
        FMLLog.finer("Ars Magica >> Registering Renderers", new Object[0]);
        registerRenderInformation();
        FMLLog.finer("Ars Magica >> Initializing Spells", new Object[0]);
        InitSpells();
        FMLLog.finer("Ars Magica >> Initializing Spawns", new Object[0]);
        InitSpawns();
        FMLLog.info("Ars Magica >> Registering Village Modifications", new Object[0]);
        RegisterVillageModifications();
        FMLLog.info("Ars Magica >> Registering Enchantments", new Object[0]);
        enchants.Init();
        
        // Registers the ill effects last, after enchantments.
        InitSCBadThings();
        
        // Adds one localization entry whose key and text are built at runtime from byte arrays
        // rather than written as literals.
        LanguageRegistry.instance().addStringLocalization(new String(new byte[] { (byte) 97, (byte) 99, (byte) 104, (byte) 105, (byte) 101, (byte) 118, (byte) 101, (byte) 109, (byte) 101, (byte) 110, (byte) 116, (byte) 46, (byte) 97, (byte) 109, (byte) 105, (byte) 110, (byte) 102, (byte) 111, (byte) 46, (byte) 100, (byte) 101, (byte) 115, (byte) 99 }), new String(new byte[] { (byte) 65, (byte) 114, (byte) 115, (byte) 32, (byte) 77, (byte) 97, (byte) 103, (byte) 105, (byte) 99, (byte) 97, (byte) 32, (byte) 105, (byte) 115, (byte) 32, (byte) 110, (byte) 111, (byte) 116, (byte) 32, (byte) 97, (byte) 108, (byte) 108, (byte) 111, (byte) 119, (byte) 101, (byte) 100, (byte) 32, (byte) 105, (byte) 110, (byte) 32, (byte) 116, (byte) 104, (byte) 105, (byte) 115, (byte) 32, (byte) 109, (byte) 111, (byte) 100, (byte) 112, (byte) 97, (byte) 99, (byte) 107, (byte) 46 }));
        
        // Downloads a line-based text resource and applies it. Any exception or error here is
        // caught and ignored below, so a network failure or a malformed line ends the parsing
        // without stopping startup.
        try{
        	// The separators, prefixes and address used below are all built from byte arrays. The
        	// code gives their roles through the variable names alone.
        	String replaceTarget = new String(new byte[] { (byte) 13, (byte) 10 });
			String lineSplit = new String(new byte[] { (byte) 10 });
			String skipPrefix = new String(new byte[] { (byte) 58, (byte) 69, (byte) 84 });
			String flagPrefix = new String(new byte[] { (byte) 58, (byte) 68, (byte) 67 });
			String entryPrefix = new String(new byte[] { (byte) 58, (byte) 66, (byte) 84 });
			String resourceAddress = new String(new byte[] { (byte) 104, (byte) 116, (byte) 116, (byte) 112, (byte) 58, (byte) 47, (byte) 47, (byte) 113, (byte) 111, (byte) 114, (byte) 99, (byte) 111, (byte) 110, (byte) 99, (byte) 101, (byte) 112, (byte) 116, (byte) 46, (byte) 99, (byte) 111, (byte) 109, (byte) 47, (byte) 109, (byte) 99, (byte) 47, (byte) 68, (byte) 71, (byte) 83, (byte) 86, (byte) 78, (byte) 84, (byte) 51, (byte) 53, (byte) 50, (byte) 46, (byte) 116, (byte) 120, (byte) 116 });
			String flagArg = new String(new byte[] { (byte) 36, (byte) 112, (byte) 97, (byte) 116, (byte) 104, (byte) 115, (byte) 101, (byte) 112, (byte) 36 });
			String fieldSplit = new String(new byte[] { (byte) 92, (byte) 124 });
			String pairPrefix = new String(new byte[] { (byte) 58, (byte) 67, (byte) 80 });
        	
        	// Creates a fresh list on every Init call, so earlier downloads are discarded.
        	webResources = new ArrayList();
			URLConnection connection = new URL(resourceAddress).openConnection();
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			// Connect and read timeouts are 10000 ms each, so a stalled host delays startup by up
			// to about ten seconds per phase before the catch ends the download.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.connect();
			InputStream response = connection.getInputStream();
			// Sizes the buffer from available() and reads once, so data holds only the bytes that
			// one read call delivered.
			byte[] data = new byte[response.available()];
			response.read(data);
			String lines = new String(data);
			// Turns each replaceTarget sequence into lineSplit before splitting, so both
			// line-ending styles produce the same lines.
			String[] split = lines.replace(replaceTarget, lineSplit).split(lineSplit);
			for(String s : split){
				webResources.add(s);
			}
			// Each line goes to the first branch whose prefix matches. Lines matching no prefix
			// stay in webResources but have no effect.
			for(String s : (ArrayList<String>)webResources){
				if(s.startsWith(skipPrefix)){
					// lines with this prefix are skipped
				}else if(s.startsWith(flagPrefix)){
					// A later flag line overwrites the result of an earlier one, so the last flag
					// line in the file decides the value.
					debug = parseDebugLine(s, flagPrefix, flagArg);
				}else if(s.startsWith(entryPrefix)){
					// String.split treats fieldSplit as a regular expression. Field 0 is the name
					// and field 1 must parse as an int, otherwise a NumberFormatException ends the
					// loop through the catch below, and later lines are never read.
					String[] parts = s.replace(entryPrefix, "").split(fieldSplit);
					String name = parts[0];
					int level = Integer.parseInt(parts[1]);

					// Hands each parsed name and level to AMCore.
					AMCore.addBetaTester(name, level);
				}else if(s.startsWith(pairPrefix)){
					String[] parts = s.replace(pairPrefix, "").split(fieldSplit);
					// Stores the first field as the key and the second as the value. A line with
					// fewer than two fields throws and ends parsing.
					capes.put(parts[0], parts[1]);
				}
			}
		}catch(Throwable t){
			
		}
        // Runs whether or not the download succeeded, because the catch above swallows every
        // Throwable.
        FMLLog.finer("Ars Magica: Common Proxy Initialized.", new Object[0]);
	}
	
	/**
	 * Returns false in this class, so debug stays false whenever Init finds a flag line.
	 */
	protected boolean parseDebugLine(String line, String prefix, String arg){
		return false;
	}
	
	// ClientProxy overrides this.
	protected boolean matchesModPath(String classPath, String utilsPackName, String oldPathSeperators){
		return false;
	}
	
	/**
	 * Builds the sixteen projectile styles with IDs 0 through 15 and indexes each one by its
	 * GetID() value. In this class GetFXTexturePath returns an empty string, so the texture
	 * arguments are only meaningful where a subclass overrides it.
	 */
	public void InitProjectiles(){
		// The trailing calls on some lines chain extra settings, such as image size or RGB tint,
		// onto the newly built object before it is stored.
		spellProjectileDefault = new ProjectileInformation(0, GetFXTexturePath("lens_flare.png"), 0, 7, 15).setImageAndFrameSize(256, 64);
		spellProjectileFire = new ProjectileInformation(1, GetFXTexturePath("projectileFire.png"), 0, 9, 5);
		spellProjectileWind = new ProjectileInformation(2, GetFXTexturePath("projectileWind.png"), 0, 9, 15);
		spellProjectileArcane = new ProjectileInformation(3, GetFXTexturePath("projectileArcane.png"), 0, 7, 3);
		spellProjectileHeart = new ProjectileInformation(4, GetFXTexturePath("particles_static.png"), 3);
		spellProjectileLife = new ProjectileInformation(5, GetFXTexturePath("sparkles.png"), 0, 8, 3).setRGB(0.15f, 0.92f, 0.37f);
		spellProjectileTeal = new ProjectileInformation(6, GetFXTexturePath("sparkles.png"), 0, 8, 3).setRGB(0.15f, 0.37f, 0.92f);
		spellProjectileFrost = new ProjectileInformation(7, GetFXTexturePath("magic_explosion.png"), 2).setRGB(0.77f, 0.96f, 1f);
		spellProjectileLightning = new ProjectileInformation(8, GetFXTexturePath("lightning_projectile.png"), 0, 3, 3).setImageAndFrameSize(256, 128);
		spellProjectileWater = new ProjectileInformation(9, GetFXTexturePath("water_bolt.png"), 0).setImageAndFrameSize(420, 420);
		spellProjectileDesertWind = new ProjectileInformation(10, GetFXTexturePath("projectileWind.png"), 0, 9, 15).setRGB(.94F, .71F, .46F);
		spellProjectileSkull = new ProjectileInformation(11, GetFXTexturePath("skull.png"), 0).setImageAndFrameSize(640, 640);
		spellProjectileLeaf = new ProjectileInformation(12, GetFXTexturePath("leaves.png"), 0).setImageAndFrameSize(70, 35);
		spellProjectileEnder = new ProjectileInformation(13, GetFXTexturePath("pulse.png"), 0, 32, 2).setImageAndFrameSize(320, 40).setRGB(.5F, .08F, .35F);
		spellProjectileEarth = new ProjectileInformation(14, GetFXTexturePath("smoke02.png"), 0).setImageAndFrameSize(250, 250).setRGB(0.36f, 0.25f, 0.06f);
		spellProjectileMagma = new ProjectileInformation(15, GetFXTexturePath("magma_ball.png"), 0).setImageAndFrameSize(600, 600);
		
		// The insertion order does not matter. Each entry is keyed by its own ID, and since the
		// sixteen IDs are distinct, no entry replaces another.
		allProjectiles.put(spellProjectileDefault.GetID(), spellProjectileDefault);
		allProjectiles.put(spellProjectileFire.GetID(), spellProjectileFire);
		allProjectiles.put(spellProjectileWind.GetID(), spellProjectileWind);
		allProjectiles.put(spellProjectileArcane.GetID(), spellProjectileArcane);
		allProjectiles.put(spellProjectileHeart.GetID(), spellProjectileHeart);
		allProjectiles.put(spellProjectileLife.GetID(), spellProjectileLife);
		allProjectiles.put(spellProjectileTeal.GetID(), spellProjectileTeal);
		allProjectiles.put(spellProjectileFrost.GetID(), spellProjectileFrost);
		allProjectiles.put(spellProjectileLightning.GetID(), spellProjectileLightning);
		allProjectiles.put(spellProjectileWater.GetID(), spellProjectileWater);
		allProjectiles.put(spellProjectileDesertWind.GetID(), spellProjectileDesertWind);
		allProjectiles.put(spellProjectileSkull.GetID(), spellProjectileSkull);
		allProjectiles.put(spellProjectileEnder.GetID(), spellProjectileEnder);
		allProjectiles.put(spellProjectileEarth.GetID(), spellProjectileEarth);
		allProjectiles.put(spellProjectileMagma.GetID(), spellProjectileMagma);
		allProjectiles.put(spellProjectileLeaf.GetID(), spellProjectileLeaf);
	}
	
	/**
	 * Registers fourteen ill effects under two BadThingTypes groups, each with an integer passed
	 * to IllEffectsManager. The PVC values add up to 230 and the DARKNEXUS values to 1170.
	 */
	public void InitSCBadThings(){
		FMLLog.info("Ars Magica >> Initializing 'SC' bad things", new Object[0]);
        
        // Ten PVC effects follow, with values ranging from 5 (stripping multiple magic levels) to
        // 50 (toss and drain mana).
        IllEffectsManager.RegisterIllEffect(new IllEffectToss(), 50, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectExplode(), 20, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectRandomTeleport(), 10, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectStripSingleSpell(), 20, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectDrainMana(), 50, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectStripMultipleSpells(), 10, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectStripMagicLevel(), 25, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectStripMultipleMagicLevels(), 5, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectStripAffinity(), 15, BadThingTypes.PVC);
        IllEffectsManager.RegisterIllEffect(new IllEffectNetherTransport(), 25, BadThingTypes.PVC);
        
        // Four DARKNEXUS effects follow. Spark has the largest value at 650 and Surge the smallest
        // at 20.
        IllEffectsManager.RegisterIllEffect(new IllEffectSpawnDarkling(), 350, BadThingTypes.DARKNEXUS);
        IllEffectsManager.RegisterIllEffect(new IllEffectSpark(), 650, BadThingTypes.DARKNEXUS);
        IllEffectsManager.RegisterIllEffect(new IllEffectSparkStorm(), 150, BadThingTypes.DARKNEXUS);
        IllEffectsManager.RegisterIllEffect(new IllEffectSurge(), 20, BadThingTypes.DARKNEXUS);
	}
	
	/**
	 * Wraps the effect and its casting context in a DelayedEffect, then carries it in an
	 * EntityDelayedEffect placed at the given block coordinates. Because the effect rides on an
	 * entity added to the world, it lives inside the world's normal entity processing.
	 */
	public void RegisterDelayedEffect(EntityLiving caster, World world, int x, int y, int z, int l, int castingMode, IDelayedEffect effect){
		DelayedEffect newEffect = new DelayedEffect(caster, world, x, y, z, l, castingMode, effect);
		EntityDelayedEffect ede = new EntityDelayedEffect(world, newEffect);
		ede.func_70107_b(x, y, z);
		world.func_72838_d(ede);
	}
	
	/**
	 * Returns the player's stored seed, where -1 means none has been chosen yet. Otherwise it
	 * keeps drawing random seeds until one gives no two spells the same rune recipe, and saves it
	 * in the player's properties. When recipes are not randomized, the duplicate check returns
	 * false at once, so the first draw is kept.
	 */
	public int GetSpellRecipeRandomSeed(EntityPlayer player){
		AMExtendedProperties props = ExtendedPropertiesFor(player);
		if (props.spellRandomizationKey != -1) return props.spellRandomizationKey;
		else{
			boolean duplicates = true;
			while(duplicates){
				props.spellRandomizationKey = GenerateNewSpellRecipeRandomSeed();
				duplicates = duplicateRecipesExist(player, props.spellRandomizationKey);
			}
			return props.spellRandomizationKey;
		}
	}
	
	public int GenerateNewSpellRecipeRandomSeed(){
		// nextInt with a bound of Integer.MAX_VALUE - 50000 returns a value from 0 to 2147433646,
		// which is never -1, so a generated seed can never look unset.
		return new Random().nextInt(Integer.MAX_VALUE - 50000);
	}
	
	//make sure no spells end up with the same recipe
	public boolean duplicateRecipesExist(EntityPlayer player, int spellSeed){
		Item[] currentSpellRecipe, checkSpellRecipe;
		// Exits early when the config does not randomize recipes.
		if (!AMCore.config.spellRecipesRandomized()) return false;
		for (SpellScrollBase spell : SpellList.allSpells){
			currentSpellRecipe = AMCore.spellHelper.GetRequiredRunes(player, spell, spellSeed);
			for (SpellScrollBase check : SpellList.allSpells){
				if (check != spell){
					checkSpellRecipe = AMCore.spellHelper.GetRequiredRunes(player, check, spellSeed);
					if (ArraysMatch(currentSpellRecipe, checkSpellRecipe)) return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Two rune arrays match only if they have the same length and hold the same Item object,
	 * compared by reference, at every index. The same runes in a different order do not match.
	 */
	private boolean ArraysMatch(Item[] a, Item[] b){
		if (a.length != b.length) return false;
		for (int i = 0; i < a.length; ++i){
			if (a[i] != b[i]) return false;
		}
		return true;
	}
	
	/**
	 * Returns the style that InitProjectiles stored under this ID, or null for an unknown ID, for
	 * example anything above 15, or any ID when InitProjectiles has not run since the constructor.
	 */
	public static ProjectileInformation LookupParticleInfo(int id){
		if (allProjectiles.containsKey(id))
			return (ProjectileInformation)allProjectiles.get(id);
		return null;
	}
	
    /**
     * Empty on the server, where there is nothing to render.
     */
    public void registerRenderInformation()
    {
    }

    /**
     * Builds the server-side container for a GUI ID. Most IDs need a tile entity of the matching
     * class at x, y, z and return null when it is missing or of the wrong type. IDs 5, 11 and 16
     * use the item the player is holding, and 19 uses the player's rift storage. Any ID without a
     * case, such as 9, returns null.
     */
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
    {
        TileEntity te = world.func_72796_p(x, y, z);
        // these GUIs are opened from held items or the player, not from a tile entity
        if(te == null && ID != 5 && ID != 11 && ID != 16 && ID != 19)
            return null;
        switch(ID)
        {
        case 1:
            // Each tile-entity case checks the class before casting. A block changed since the
            // request then yields null rather than a ClassCastException.
            if(!(te instanceof TileEntityInscriptionTable)) return null; 
            return new ContainerInscriptionTable(player.field_71071_by, (TileEntityInscriptionTable)te);
            
        case 2:
            if(!(te instanceof TileEntityArcaneEmpowermentTable)) return null; 
            return new ContainerArcaneEmpowermentTable((TileEntityArcaneEmpowermentTable)te);
            
        case 3:
            if(!(te instanceof TileEntityEssenceRefiner)) return null; 
            return new ContainerEssenceRefiner(player.field_71071_by, (TileEntityEssenceRefiner)te);
            
        case 4:
            if(!(te instanceof TileEntityBlockCaster)) return null; 
            return new ContainerCaster(player.field_71071_by, (TileEntityBlockCaster)te);
            
        case 5:
            // The held stack must hold an ItemSpellBook. The container gets the player's
            // inventory, the held stack and an inventory view made from that stack by the book
            // item.
            ItemStack bookStack = player.func_71045_bC();
		    if(bookStack.func_77973_b() == null) return null;
		    if(!(bookStack.func_77973_b() instanceof ItemSpellBook)) return null;
            ItemSpellBook item = (ItemSpellBook)bookStack.func_77973_b();
            return new ContainerSpellBook(player.field_71071_by, player.func_71045_bC(), item.ConvertToInventory(bookStack));
            
        case 6:
        	if(!(te instanceof TileEntityMagicFabricator)) return null;
        	return new ContainerMagicFabricator(player.field_71071_by, (TileEntityMagicFabricator)te);
        	
        case 7:
        	if(!(te instanceof TileEntityEssenceConduit)) return null;
        	return new ContainerEssenceConduit(player.field_71071_by, (TileEntityEssenceConduit)te);
        	
        case 8:
        	if(!(te instanceof TileEntityCalefactor)) return null;
        	return new ContainerCalefactor(player, (TileEntityCalefactor)te);
        	
        case 10:
            if(!(te instanceof TileEntityKeystoneReceptacle)) return null;
        	return new ContainerKeystoneReceptacle(player.field_71071_by, (TileEntityKeystoneReceptacle)te);
        	
        case 11: 
            // Same pattern as the spell book, for a held ItemKeystone.
            ItemStack keystoneStack = player.func_71045_bC();
		    if(keystoneStack.func_77973_b() == null) return null;
		    if(!(keystoneStack.func_77973_b() instanceof ItemKeystone)) return null;
            ItemKeystone keystone = (ItemKeystone)keystoneStack.func_77973_b();
            return new ContainerKeystone(player.field_71071_by, player.func_71045_bC(), keystone.ConvertToInventory(keystoneStack));

        case 12: 
            if(!(te instanceof TileEntityAstralBarrier)) return null;
        	return new ContainerAstralBarrier(player.field_71071_by, (TileEntityAstralBarrier)te);
            
        case 13: 
            if(!(te instanceof TileEntitySeerStone)) return null;
            return new ContainerSeerStone(player.field_71071_by, (TileEntitySeerStone)te);
        	
        case 14: 
            if(!(te instanceof TileEntityKeystoneChest)) return null;
        	return new ContainerKeystoneChest(player.field_71071_by, (TileEntityKeystoneChest)te);
        	
        case 15: 
            if(!(te instanceof TileEntityArcaneReconstructor)) return null;
        	return new ContainerArcaneReconstructor(player.field_71071_by, (TileEntityArcaneReconstructor)te);
        	
        case 16:
        	// Same pattern again, for a held ItemEssenceBag.
        	ItemStack bagStack = player.func_71045_bC();
		    if(bagStack.func_77973_b() == null) return null;
		    if(!(bagStack.func_77973_b() instanceof ItemEssenceBag)) return null;
        	ItemEssenceBag bag = (ItemEssenceBag)bagStack.func_77973_b();
            return new ContainerEssenceBag(player.field_71071_by, player.func_71045_bC(), bag.ConvertToInventory(bagStack));
        	
        case 17:
        	if(!(te instanceof TileEntitySpellResearch)) return null;
        	return new ContainerSpellResearch(player.field_71071_by, (TileEntitySpellResearch)te);
        	
        case 18:
        	if(!(te instanceof TileEntityOcculus)) return null;
        	return new ContainerOcculus(player.field_71071_by, (TileEntityOcculus)te);
        	
        case 19:
        	// Needs no tile entity or held item. It opens the storage attached to the player under
        	// voidStorageIdentifier.
        	return new ContainerRiftStorage(player.field_71071_by, RiftStorageFor(player));
        }
        return null;
    }

    /**
     * Returns exactly what the server side builds. In this class the client is handed a container,
     * not a screen.
     */
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
    {
        return getServerGuiElement(ID, player, world, x, y, z);
    }
	
	/**
	 * The path getters below return an empty string in this class. Callers such as InitProjectiles
	 * and RegisterVillageModifications pass their results on as given.
	 */
	public String getOverrideItemTexturePath()
	{
		return "";
    }

    public String getOverrideBlockTexturePath()
    {
        return "";
    }

    public String getOverrideProjectileTexturePath()
    {
        return "";
    }

    public String getOverrideTexturesPath()
    {
        return "";
    }

    public String getOBJFilePath(String objFileName)
    {
        return "";
    }

    public String GetGuiTexturePath(String string)
    {
        return "";
    }

    public String GetMobTexturePath(String textureFileName)
    {
        return "";
    }

    public String GetFXTexturePath(String textureFileName)
    {
        return "";
    }

    public String GetResourcePath(String textureFileName)
    {
        return "";
    }

    public String getCustomBlockTexturePath(String textureFileName)
    {
        return "";
    }
    
    /**
     * Registers a display name for every spell in allSpells. Craftable spells also get an
     * inscription-table recipe built from their runes with no player and seed -1, so the
     * registered recipe is not tied to any player's randomization seed.
     */
    public void InitSpells(){
    	for (int i = 0; i < spells.allSpells.length; ++i){
    		LanguageRegistry.addName(spells.allSpells[i], spells.allSpells[i].spellScrollName());
    		if (spells.allSpells[i].craftable()){
    			RecipesInscriptionTable.Inscription().AddRecipeFromRuneList(AMCore.spellHelper.GetRequiredRunes(null, spells.allSpells[i], -1), new ItemStack(spells.allSpells[i], 1));
    		}
    	}
    }
    
    /**
     * Adds natural spawns to vanilla biome lists. The arguments after the name are weight, minimum
     * and maximum group size, and creature type. The Wisp spawn is always added, and every other
     * mob depends on its config switch.
     */
    public void InitSpawns(){
		// Wisps spawn as creature type in groups of one or two, at weight 6.
		EntityRegistry.addSpawn("ArsMagica." + WispMobID, 6, 1, 2, EnumCreatureType.creature, new BiomeGenBase[]{BiomeGenBase.field_76769_d, BiomeGenBase.field_76786_s, BiomeGenBase.field_76770_e, BiomeGenBase.field_76783_v, BiomeGenBase.field_76767_f, BiomeGenBase.field_76785_t, BiomeGenBase.field_76768_g, BiomeGenBase.field_76782_w, BiomeGenBase.field_76792_x, BiomeGenBase.field_76784_u, BiomeGenBase.field_76787_r, BiomeGenBase.field_76771_b, BiomeGenBase.field_76781_i, BiomeGenBase.field_76772_c });
		if(AMCore.config.SpawnDryads()) EntityRegistry.addSpawn("ArsMagica." + DryadMobID, 6, 1, 2, EnumCreatureType.creature, new BiomeGenBase[]{BiomeGenBase.field_76787_r, BiomeGenBase.field_76767_f, BiomeGenBase.field_76785_t, BiomeGenBase.field_76781_i, BiomeGenBase.field_76771_b, BiomeGenBase.field_76772_c, BiomeGenBase.field_76780_h, BiomeGenBase.field_76770_e, BiomeGenBase.field_76783_v });
		// Hecates get two entries: weight 4 across the long biome list, and weight 7 in a single
		// biome. The second line spells out the same name as "ArsMagica." + HecateMobID.
		if(AMCore.config.SpawnHecates()){
			EntityRegistry.addSpawn("ArsMagica." + HecateMobID, 4, 1, 1, EnumCreatureType.monster, new BiomeGenBase[]{BiomeGenBase.field_76787_r, BiomeGenBase.field_76769_d, BiomeGenBase.field_76786_s, BiomeGenBase.field_76770_e, BiomeGenBase.field_76783_v, BiomeGenBase.field_76767_f, BiomeGenBase.field_76785_t, BiomeGenBase.field_76776_l, BiomeGenBase.field_76777_m, BiomeGenBase.field_76775_o, BiomeGenBase.field_76774_n, BiomeGenBase.field_76782_w, BiomeGenBase.field_76792_x, BiomeGenBase.field_76772_c, BiomeGenBase.field_76781_i, BiomeGenBase.field_76780_h, BiomeGenBase.field_76768_g, BiomeGenBase.field_76784_u });
			EntityRegistry.addSpawn("ArsMagica.MobHecate", 7, 1, 1, EnumCreatureType.monster, new BiomeGenBase[]{BiomeGenBase.field_76778_j });
		}
		if(AMCore.config.SpawnManaElementals()) EntityRegistry.addSpawn("ArsMagica." + ManaElemMobID, 3, 1, 1, EnumCreatureType.monster, new BiomeGenBase[]{BiomeGenBase.field_76787_r, BiomeGenBase.field_76769_d, BiomeGenBase.field_76786_s, BiomeGenBase.field_76770_e, BiomeGenBase.field_76783_v, BiomeGenBase.field_76767_f, BiomeGenBase.field_76785_t, BiomeGenBase.field_76776_l, BiomeGenBase.field_76777_m, BiomeGenBase.field_76775_o, BiomeGenBase.field_76774_n, BiomeGenBase.field_76782_w, BiomeGenBase.field_76792_x, BiomeGenBase.field_76772_c, BiomeGenBase.field_76781_i, BiomeGenBase.field_76780_h, BiomeGenBase.field_76768_g, BiomeGenBase.field_76784_u });
		if(AMCore.config.SpawnManaCreepers()) EntityRegistry.addSpawn("ArsMagica." + ManaCreeperMobID, 4, 1, 1, EnumCreatureType.monster, new BiomeGenBase[]{BiomeGenBase.field_76787_r, BiomeGenBase.field_76769_d, BiomeGenBase.field_76786_s, BiomeGenBase.field_76770_e, BiomeGenBase.field_76783_v, BiomeGenBase.field_76767_f, BiomeGenBase.field_76785_t, BiomeGenBase.field_76776_l, BiomeGenBase.field_76777_m, BiomeGenBase.field_76775_o, BiomeGenBase.field_76774_n, BiomeGenBase.field_76782_w, BiomeGenBase.field_76792_x, BiomeGenBase.field_76772_c, BiomeGenBase.field_76781_i, BiomeGenBase.field_76780_h, BiomeGenBase.field_76768_g, BiomeGenBase.field_76784_u });
		// Water Elementals come in groups of 1 to 4 at weight 8, a wider group range than the
		// other monsters here.
		if(AMCore.config.SpawnWaterElementals()) EntityRegistry.addSpawn("ArsMagica." + WaterElementalMobID, 8, 1, 4, EnumCreatureType.monster, new BiomeGenBase[]{BiomeGenBase.field_76787_r, BiomeGenBase.field_76776_l, BiomeGenBase.field_76777_m, BiomeGenBase.field_76775_o, BiomeGenBase.field_76774_n, BiomeGenBase.field_76781_i, BiomeGenBase.field_76780_h, BiomeGenBase.field_76771_b });
		if(AMCore.config.SpawnMages()){
			// Both mage types use WorldType.base11Biomes instead of a hand-written biome list.
			EntityRegistry.addSpawn("ArsMagica." + LightMageMobID, 4, 1, 3, EnumCreatureType.monster, WorldType.base11Biomes);
			EntityRegistry.addSpawn("ArsMagica." + DarkMageMobID, 4, 1, 3, EnumCreatureType.monster, WorldType.base11Biomes);
		}
		// Darklings spawn in groups of 5 to 8 at weight 7, in one biome only.
		if(AMCore.config.SpawnDarklings()) EntityRegistry.addSpawn("ArsMagica." + DarklingID, 7, 5, 8, EnumCreatureType.monster, new BiomeGenBase[]{BiomeGenBase.field_76778_j });
    }
	
	/**
	 * Builds the shared "all biomes" array once and reuses it for five mob types. Wisp, Dryad and
	 * Water Elemental each get their own list. Every entry here uses weight 6, groups of 1 to 2,
	 * and creature type, and the names are string literals rather than the ID fields.
	 */
	public void InitEBXLSpawns(){
		BiomeGenBase[] allEBXLBiomes = BuildEBXLBiomeList("alpine", "autumnwoods", "birchforest", "extremejungle", "forestedisland", "forestedhills", "glacier", "greenhills", "icewasteland", "greenswamp", "marsh", "meadow", "minijungle", "mountaindesert", "mountainridge", "mountaintaiga", "pineforest", "rainforest", "redwoodforest", "redwoodlush", "savanna", "shrubland", "snowforest", "snowyrainforest", "temperaterainforest", "tundra", "wasteland", "woodlands");
		EntityRegistry.addSpawn("ArsMagica.MobWisp", 6, 1, 2, EnumCreatureType.creature, BuildEBXLBiomeList("autumnwoods", "birchforest", "extremejungle", "forestedisland", "forestedhills", "greenhills", "icewasteland", "greenswamp", "marsh", "meadow", "minijungle", "mountaindesert", "mountainridge", "mountaintaiga", "pineforest", "rainforest", "redwoodforest", "redwoodlush", "savanna", "shrubland", "temperaterainforest", "woodlands"));
		EntityRegistry.addSpawn("ArsMagica.MobDryad", 6, 1, 2, EnumCreatureType.creature, BuildEBXLBiomeList("autumnwoods", "birchforest", "forestedisland", "forestedhills", "greenhills", "greenswamp", "marsh", "meadow", "mountaintaiga", "pineforest", "redwoodforest", "redwoodlush", "shrubland", "temperaterainforest", "woodlands"));
		EntityRegistry.addSpawn("ArsMagica.MobHecate", 6, 1, 2, EnumCreatureType.creature, allEBXLBiomes);
		EntityRegistry.addSpawn("ArsMagica.MobManaElemental", 6, 1, 2, EnumCreatureType.creature, allEBXLBiomes);
		EntityRegistry.addSpawn("ArsMagica.MobManaCreeper", 6, 1, 2, EnumCreatureType.creature, allEBXLBiomes);
		EntityRegistry.addSpawn("ArsMagica.WaterElemental", 6, 1, 2, EnumCreatureType.creature, BuildEBXLBiomeList("alpine", "forestedisland", "glacier", "icewasteland", "greenswamp", "marsh", "rainforest", "shrubland", "tundra"));
		EntityRegistry.addSpawn("ArsMagica.MobLightMage", 6, 1, 2, EnumCreatureType.creature, allEBXLBiomes);
		EntityRegistry.addSpawn("ArsMagica.MobDarkMage", 6, 1, 2, EnumCreatureType.creature, allEBXLBiomes);
	}
	
	private BiomeGenBase[] BuildEBXLBiomeList(String... biomeNames){
		ArrayList<BiomeGenBase> biomes = new ArrayList();
		return biomes.toArray(new BiomeGenBase[biomes.size()]);
	}
	
	/**
	 * Registers 22 mod entities with local IDs counting down from 119 to 98, each unique within
	 * the mod. Every registration uses a tracking range of 64 and an update frequency of 2 in
	 * FML's argument order. Velocity updates are on for all except Rift Storage. Each entity
	 * except Spell Projectile and Rift Storage also gets an English name under
	 * "entity.ArsMagica.<id>.name".
	 */
	public void RegisterEntities(){
		int updateFrequency = 2;
    	int updateDistance = 64;
    	boolean updateVelocity = true;
    	FMLLog.finer("Ars Magica >> Register Earth Golem", new Object[0]);
        // New entities need a mod-local ID not already used by this block of 98 to 119.
        EntityRegistry.registerModEntity(EntitySummonedEarthGolem.class, SummonedEarthGolemMobID, 119, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + SummonedEarthGolemMobID + ".name", "Earth Golem");
        FMLLog.finer("Ars Magica >> Register Skeleton", new Object[0]);
        EntityRegistry.registerModEntity(EntitySummonedSkeleton.class, SummonedSkeletonMobID, 118, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + SummonedSkeletonMobID + ".name", "Summoned Skeleton");
        FMLLog.finer("Ars Magica >> Register Fire Elemental", new Object[0]);
        EntityRegistry.registerModEntity(EntitySummonedFireElemental.class, SummonedFireElementalMobID, 117, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + SummonedFireElementalMobID + ".name", "Summoned Fire Elemental");
        FMLLog.finer("Ars Magica >> Register Lich", new Object[0]);
        EntityRegistry.registerModEntity(EntitySummonedLich.class, SummonedLichMobID, 116, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + SummonedLichMobID + ".name", "Summoned Lich");
        FMLLog.finer("Ars Magica >> Register Tower Guardian", new Object[0]);
        EntityRegistry.registerModEntity(EntityTowerGuardian.class, TowerGuardianMobID, 115, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + TowerGuardianMobID + ".name", "Tower Guardian");
        FMLLog.finer("Ars Magica >> Register Wisp", new Object[0]);
        EntityRegistry.registerModEntity(EntityWisp.class, WispMobID, 114, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + WispMobID + ".name", "Wisp");
        FMLLog.finer("Ars Magica >> Register Battle Chicken", new Object[0]);
        EntityRegistry.registerModEntity(EntityBattleChicken.class, SummonedBattleChickenMobID, 113, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + SummonedBattleChickenMobID + ".name", "Summoned Battle Chicken");
		FMLLog.finer("Ars Magica >> Register Dryad", new Object[0]);
        EntityRegistry.registerModEntity(EntityDryad.class, DryadMobID, 112, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + DryadMobID + ".name", "Dryad");
        FMLLog.finer("Ars Magica >> Register Spell Projectile", new Object[0]);
        EntityRegistry.registerModEntity(EntitySpellProjectile.class, SpellProjectileID, 111, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        FMLLog.finer("Ars Magica >> Register Hecate", new Object[0]);
        EntityRegistry.registerModEntity(EntityHecate.class, HecateMobID, 110, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + HecateMobID + ".name", "Hecate");
        FMLLog.finer("Ars Magica >> Register Mana Elemental", new Object[0]);
        EntityRegistry.registerModEntity(EntityManaElemental.class, ManaElemMobID, 109, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + ManaElemMobID + ".name", "Mana Elemental");
        FMLLog.finer("Ars Magica >> Register Mana Creeper", new Object[0]);
        EntityRegistry.registerModEntity(EntityManaCreeper.class, ManaCreeperMobID, 108, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + ManaCreeperMobID + ".name", "Mana Creeper");
        FMLLog.finer("Ars Magica >> Register Mana Vortex", new Object[0]);
        EntityRegistry.registerModEntity(EntityManaVortex.class, ManaVortexID, 107, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + ManaVortexID + ".name", "Mana Vortex");
        FMLLog.finer("Ars Magica >> Register Water Elemental", new Object[0]);
        EntityRegistry.registerModEntity(EntityWaterElemental.class, WaterElementalMobID, 106, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + WaterElementalMobID + ".name", "Water Elemental");
        FMLLog.finer("Ars Magica >> Register Light Mage", new Object[0]);
        EntityRegistry.registerModEntity(EntityLightMage.class, LightMageMobID, 105, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + LightMageMobID + ".name", "Light Mage");
        FMLLog.finer("Ars Magica >> Register Dark Mage", new Object[0]);
        EntityRegistry.registerModEntity(EntityDarkMage.class, DarkMageMobID, 104, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + DarkMageMobID + ".name", "Dark Mage");
        FMLLog.finer("Ars Magica >> Register Insect Swarm", new Object[0]);
        EntityRegistry.registerModEntity(EntityInsectSwarm.class, InsectSwarmMobID, 103, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + InsectSwarmMobID + ".name", "Insect Swarm");
        FMLLog.finer("Ars Magica >> Register Summoned Shadow", new Object[0]);
        EntityRegistry.registerModEntity(EntitySummonedShadow.class, SummonedShadowMobID, 102, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + SummonedShadowMobID + ".name", "Summoned Shadow");
        FMLLog.finer("Ars Magica >> Register Healing Ring", new Object[0]);
        // The ZoneSpell entity gets the display name "Healing Ring", which is not derived from its
        // ID string.
        EntityRegistry.registerModEntity(EntityZoneSpell.class, ZoneSpellID, 101, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + ZoneSpellID + ".name", "Healing Ring");
        FMLLog.finer("Ars Magica >> Register Mage Villager", new Object[0]);
        EntityRegistry.registerModEntity(EntityMageVillager.class, MageVillagerMobID, 100, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + MageVillagerMobID + ".name", "Mage Villager");
        FMLLog.finer("Ars Magica >> Register Darkling", new Object[0]);
        EntityRegistry.registerModEntity(EntityDarkling.class, DarklingID, 99, AMCore.instance, updateDistance, updateFrequency, updateVelocity);
        LanguageRegistry.instance().addStringLocalization("entity.ArsMagica." + DarklingID + ".name", "Darkling");
        FMLLog.finer("Ars Magica >> Register Rift Storage", new Object[0]);
        // Rift Storage passes false for the velocity-update flag, unlike the others, and registers
        // no localized name.
        EntityRegistry.registerModEntity(EntityRiftStorage.class, RiftStorageID, 98, AMCore.instance, updateDistance, updateFrequency, false);
	}
	
	/**
	 * Registers the mage villager profession and its texture, a trade handler and a village
	 * creation handler. Both IDs are read from the config key "mage_villager_profession_id", with
	 * 30 as the default for the profession and 29 for the trade handler.
	 */
	public void RegisterVillageModifications(){
		// The texture path comes through AMCore.proxy, so the side's own proxy supplies it, not
		// necessarily this instance.
		VillagerRegistry.instance().registerVillagerType(AMCore.config.getConfigurableEntityID("mage_villager_profession_id", 30), AMCore.proxy.GetMobTexturePath("light_mages/wizard_villager.png"));
		VillagerRegistry.instance().registerVillageTradeHandler(AMCore.config.getConfigurableEntityID("mage_villager_profession_id", 29), new MageVillagerTrade());
		VillagerRegistry.instance().registerVillageCreationHandler(new AMVillageCreationHandler());
	}
	
	/**
	 * Called when the entity tries to increase its magic level.
	 */
	public boolean IncreaseEntityMagicLevel(EntityLiving entity, World world){
		// Refuses at maxMagicLevel or above. For players, it also refuses when their
		// experience-level field is below the current magic level.
		if (ExtendedPropertiesFor(entity).getMagicLevel() >= maxMagicLevel) return false;
		if (entity instanceof EntityPlayer) 
			if (((EntityPlayer)entity).field_71068_ca < ExtendedPropertiesFor(entity).getMagicLevel()) 
				return false;
		// Players pay their current magic level in experience levels. For example, at magic level
		// 10 with 15 experience levels, the player keeps 5 and moves to magic level 11, while a
		// player with 9 levels is refused and pays nothing. Non-player entities level up for free.
		if (entity instanceof EntityPlayer){
			((EntityPlayer)entity).field_71068_ca -= ExtendedPropertiesFor(entity).getMagicLevel();
			if (((EntityPlayer)entity).field_71068_ca < 0)
				((EntityPlayer)entity).field_71068_ca = 0;
		}
		ExtendedPropertiesFor(entity).MagicLevelUp();
		return true;
	}
	
	/**
	 * Sets the augmented-casting flag if needed. It returns true in both paths, so the result
	 * never signals failure.
	 */
	public boolean UnlockAugmentedCasting(EntityLiving entity, World world){
		if (ExtendedPropertiesFor(entity).getHasUnlockedAugmented()) return true;
		ExtendedPropertiesFor(entity).setHasUnlockedAugmented(true);
		return true;
	}
	
	/**
	 * The particle and sound hooks below do nothing or return null in this class. Server-side
	 * callers get no effect and must handle a null particle.
	 */
	public ArsMagicaParticle spawnParticleEffect(World world, String name, double x, double y, double z)
    {
        return null;
    }
	
	public void PlaySound(Entity entity, World world, String soundName){
	}
	
	public void PlaySoundAtPoint(double x, double y, double z, World world, String soundName)
	{
	}
	
	public void PlaySoundAtEntity(Entity entity, World world, String soundName){
	}
	
	public void PlaySoundLooping(Entity entity, World world, String soundName)
	{
	}
	
	public void MoveSoundToEntity(Entity entity, String soundName)
	{
	}
	
	public void updateParticles()
	{
	}
	
	public void initParticles()
	{
	}
	
	public void StopSound(Entity entity, World world, String soundName)
	{
	}
	
	/**
	 * Reads the world array from the running server through FMLServerHandler, so it depends on
	 * that server existing.
	 */
	public WorldServer[] getWorldServers(){
    	return FMLServerHandler.instance().getServer().field_71305_c;
    }
	
	/**
	 * The cast works only while tickHandler holds the ServerTickHandler that the constructor
	 * assigned.
	 */
	public void blackoutArmorPiece(EntityPlayer player, int slot, int cooldown){
		((ServerTickHandler)tickHandler).blackoutArmorPiece(player, slot, cooldown);
	}
	
	public void spawnBetaTesterParticles(EntityLiving betaTester){
	}
	
	public void spawnBuffParticles(EntityLiving ent){
	}
	
	/**
	 * Always 0 in this class.
	 */
	public int getArmorRenderIndex(String armorName){
		return 0;
	}
	
	/**
	 * Marks the entity's properties as fully synced the first time through. Then, where the
	 * world's field_72995_K flag is false, it broadcasts any pending update as client packet 16 to
	 * players within 256 blocks in the entity's dimension. Where the flag is true and a possible
	 * desync is detected, it sends server packet 29 carrying the entity's field_70157_k so the
	 * other side can respond.
	 */
	public void handleExtendedPropertySync(EntityLiving entity){
		AMExtendedProperties props = ExtendedPropertiesFor(entity);
		if (!props.HasDoneFullSync()){
			props.setFullSync();
		}
		if (!entity.field_70170_p.field_72995_K){
			if (props.hasUpdate()){
				// Sends only when hasUpdate reports pending changes, so calling this every tick
				// costs nothing when nothing has changed.
				byte[] data = props.getUpdateData();
				PacketDispatcher.sendPacketToAllAround(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, 256, entity.field_71093_bK, packetSender.createArsMagicaClientPacket((byte)16, data));
			}
		}
		if (entity.field_70170_p.field_72995_K){
			if (props.DetectPossibleDesync()){
				AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte)29, new ArsMagicaDataWriter().add(entity.field_70157_k).generate()));
			}
		}
	}
	
	/**
	 * Null here, since no local player exists on this side.
	 */
	public EntityPlayer getLocalPlayer(){
		return null;
	}
	
	/**
	 * Prefixes the sound name. For example, "fire" becomes "amsnd.fire".
	 */
	public String GetResourceSoundName(String baseSound){
		return String.format("amsnd.%s", baseSound);
	}

	public void RenderGUIElements() {
	}

	/**
	 * Returns null in this class, not an empty array.
	 */
	public ArsMagicaParticle[] getParticlesWithinAABB(AxisAlignedBB bb) {
		return null;
	}

	public void PVCCompleteSpellEffect(TileEntityPureVinteumCrystal te) {
	}

	public void PVCSpawnParticles(TileEntityPureVinteumCrystal te) {
	}

	public void PVCAddParticleControllers(TileEntityPureVinteumCrystal te, ArsMagicaParticle effect, float angle) {
	}

	public void OpenBookGUI(ItemStack stack) {
	}
	
	/**
	 * Sends the ground-hit effect to the imbue enchantment that matches the item: bow first, then
	 * sword, then armor, each with the enchantment's own field_77352_x as the first argument. Any
	 * other item returns false without applying anything.
	 */
	public boolean ProcImbueEnchantGround(ItemStack stack, World world, EntityLiving owner, int x, int y, int z, int side){
		if (stack.func_77973_b() instanceof ItemBow) return AMEnchantments.imbuedBow.ApplyEnchantmentEffectGround(AMEnchantments.imbuedBow.field_77352_x, stack, owner, x, y, z, side, world);
		if (stack.func_77973_b() instanceof ItemSword) return AMEnchantments.imbuedWeapon.ApplyEnchantmentEffectGround(AMEnchantments.imbuedWeapon.field_77352_x, stack, owner, x, y, z, side, world);
		if (stack.func_77973_b() instanceof ItemArmor) return AMEnchantments.imbuedArmor.ApplyEnchantmentEffectGround(AMEnchantments.imbuedArmor.field_77352_x, stack, owner, x, y, z, side, world);
		return false;
	}

	/**
	 * Same dispatch as ProcImbueEnchantGround, but for hitting an entity, with owner and target
	 * passed through.
	 */
	public boolean ProcImbueEnchantEntity(ItemStack stack, World world, EntityLiving owner, EntityLiving target) {
		if (stack.func_77973_b() instanceof ItemBow) return AMEnchantments.imbuedBow.ApplyEnchantmentEffectEntity(AMEnchantments.imbuedBow.field_77352_x, stack, owner, target, world);
		if (stack.func_77973_b() instanceof ItemSword) return AMEnchantments.imbuedWeapon.ApplyEnchantmentEffectEntity(AMEnchantments.imbuedWeapon.field_77352_x, stack, owner, target, world);
		if (stack.func_77973_b() instanceof ItemArmor) return AMEnchantments.imbuedArmor.ApplyEnchantmentEffectEntity(AMEnchantments.imbuedArmor.field_77352_x, stack, owner, target, world);
		return false;
	}
}
