/*
 * Serves as the mod's entry point for Forge Mod Loader. The constructor and the PreInit, Init and
 * PostInit handlers build configs, API tables, world generators and handlers in that order, and
 * each stage reads objects that an earlier stage created. As a player tracker it carries player
 * state across death and dimension changes. The store methods snapshot extended properties and
 * rift storage into NBT, and lift soulbound items out of the inventory, into static maps keyed by
 * the player's field_71092_bJ string; onPlayerRespawn then consumes those entries. Summoned
 * creatures are passed to func_70106_y on logout, dimension change and server stop, and each
 * server start hands the command objects to the command manager.
 */
package welrevio.arsmagica;

import com.google.common.base.Optional;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IPlayerTracker;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import welrevio.arsmagica.api.ArsMagicaApi;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.commands.GenerateXCompats;
import welrevio.arsmagica.commands.RecoverKeystoneCommand;
import welrevio.arsmagica.commands.RegisterTeamHostilityCommand;
import welrevio.arsmagica.commands.SetAffinityCommand;
import welrevio.arsmagica.commands.SetMagicLevelCommand;
import welrevio.arsmagica.commands.SetNexusCommand;
import welrevio.arsmagica.commands.SetSpellKnownCommand;
import welrevio.arsmagica.commands.UnlockAllSpellsCommand;
import welrevio.arsmagica.commands.UnlockAugmentedCastingCommand;
import welrevio.arsmagica.enchantments.AMEnchantments;
import welrevio.arsmagica.entities.EntitySummonedCreature;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.AMCustomDataHandler;
import welrevio.arsmagica.proxies.ArsMagicaClientPacketHandler;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.proxies.ArsMagicaServerPacketHandler;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.spells.SpellScrollHelper;
import welrevio.arsmagica.spells.custom.StoryManager;
import welrevio.arsmagica.worldgen.AMWorldDecorator;
import welrevio.arsmagica.worldgen.RetroactiveWorldGenerator;
import welrevio.structureapi.WorldGenManager;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.src.ModLoader;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;

/**
 * FML constructs this class, sets it into instance and calls its annotated lifecycle handlers;
 * once load registers it, FML also calls its IPlayerTracker methods. Packets on the two named
 * channels go to the client and server handler classes, and the annotation requires the mod on
 * clients but not on servers.
 */
@Mod(modid = "ArsMagica", name = "Ars Magica", version = "5.52.014", useMetadata = false, certificateFingerprint = "")
@NetworkMod(
		clientSideRequired = true,
		serverSideRequired = false,
		clientPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "SC_Cli_Pkt" }, packetHandler = ArsMagicaClientPacketHandler.class),
		serverPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "SC_Svr_Pkt" }, packetHandler = ArsMagicaServerPacketHandler.class)
	)
public class AMCore implements IPlayerTracker {

	// FML fills this before preInit runs, with ClientProxy on the client and CommonProxy on a
	// dedicated server; preInit, initAPI and the player hooks all go through it.
	@SidedProxy(clientSide = "welrevio.arsmagica.proxies.ClientProxy", serverSide = "welrevio.arsmagica.proxies.CommonProxy")
	public static CommonProxy proxy;

	// Set by FML to the object it constructed.
	@Mod.Instance
	public static AMCore instance;

	// Load creates structureGen, oreGen, dataHandler and craftingHandler, preInit creates config,
	// powerConfig and spellHelper, and the constructor creates retroWorldGen; each stays null
	// until its stage has run.
	public static WorldGenManager structureGen;
	public static RetroactiveWorldGenerator retroWorldGen;
	public static AMWorldDecorator oreGen;
	public static AMCustomDataHandler dataHandler;
	public static AMCraftingHandler craftingHandler;
	public static SpellScrollHelper spellHelper;
	// Read by load, which saves it, and by serverStopping, so preInit must have set it first.
	public static AMConfig config;
	public static PowerConfig powerConfig;

	// 32767, the largest value a Java short can hold.
	public static final int ANY_META = 32767;
	// The four snapshot maps take a player's field_71092_bJ string to an NBTTagCompound. The
	// _death pair is filled by storeExtendedPropertiesForRespawn and the _dimension pair by
	// storeExtendedPropertiesForDimensionChange, and onPlayerRespawn removes whatever it loads.
	// All are created in load, so the store and respawn methods throw NullPointerException if they
	// run earlier.
	private static HashMap storedExtProps_death;
	private static HashMap riftStorage_death;
	private static HashMap storedExtProps_dimension;
	private static HashMap riftStorage_dimension;
	// Maps a player's field_71092_bJ string to a HashMap from inventory slot index to the
	// ItemStack taken out of that slot.
	private static HashMap soulbound_Storage;
	// Created in the constructor; public and not read anywhere in this class.
	public static HashMap teamHostility;
	
	// Maps a name string to an Integer level; initBetaTesters creates it from the constructor.
	private static HashMap betaTesters;
	
	// Runs when FML constructs the mod, before preInit, so config is still null here; only objects
	// that need no config are set up.
	public AMCore() throws Exception {
		teamHostility = new HashMap();
		this.initBetaTesters();
		FMLLog.finer("Ars Magica [BEGIN]: Initializing Buffs");
		ArsMagicaBuffs.Init();
		FMLLog.finer("Ars Magica [END]: Initializing Buffs");
		
		StoryManager.INSTANCE.AddStory("exp/MagnusJournal.jrn");
		StoryManager.INSTANCE.AddStory("exp/mirrorCreation.jrn");
		StoryManager.INSTANCE.AddStory("exp/TheEnderChronicles.jrn");
		StoryManager.INSTANCE.AddStory("exp/SilversDiary.jrn");
		StoryManager.INSTANCE.AddStory("exp/ArcaneResearcherDiary.jrn");
		StoryManager.INSTANCE.AddStory("exp/SuspicionAndParanoia.jrn");
		
		// Built here rather than in load so that the same object can be put on the event bus
		// below.
		retroWorldGen = new RetroactiveWorldGenerator();
		
		// Registration at construction means these listeners receive events from this point on,
		// before preInit and load have run.
		MinecraftForge.EVENT_BUS.register(new AMEventHandler());
		MinecraftForge.EVENT_BUS.register(this.retroWorldGen);
	}

	// Delegates to the proxy, but returns null instead of throwing while proxy is still unset.
	public static AMExtendedProperties ExtendedPropertiesFor(EntityLiving entity){
		if (proxy == null) return null;
		return proxy.ExtendedPropertiesFor(entity);
	}
	
	// Stores level against playername exactly as given; the int is autoboxed to Integer, which
	// GetBetaLevel casts back.
	public static void addBetaTester(String playername, int level){
		betaTesters.put(playername, level);
	}
	
	private void initBetaTesters(){
		betaTesters = new HashMap();
	}
	
	// Lookups use the lowercased field_71092_bJ string, and a null player or a null name counts as
	// not listed.
	public static boolean IsBetaTester(EntityPlayer player){
		if (player == null || player.field_71092_bJ == null) return false;
		return betaTesters.containsKey(player.field_71092_bJ.toLowerCase());
	}
	
	// Returns 0 for unlisted players, so callers cannot tell them apart from a player stored with
	// level 0.
	public static int GetBetaLevel(EntityPlayer player){
		if (IsBetaTester(player)){
			return ((Integer)betaTesters.get(player.field_71092_bJ.toLowerCase())).intValue();
		}else{
			return 0;
		}
	}

	// Publishes projectile objects and mob IDs from the proxy, along with item references, into
	// ArsMagicaApi.instance, each wrapped in Guava Optional.of. Optional.of throws
	// NullPointerException on a null argument, so every proxy field and ArsMagicaItemsCommonProxy
	// item referenced here must already be non-null when load calls this.
	private void initAPI() {
		//Initialize API things!
		ArsMagicaApi.instance.projectiles.DEFAULT = Optional.of(proxy.spellProjectileDefault);
		// Affinity names and projectile field names differ in places: AIR takes the wind
		// projectile, ICE the frost one and PLANT the leaf one.
		ArsMagicaApi.instance.projectiles.AIR = Optional.of(proxy.spellProjectileWind);
		ArsMagicaApi.instance.projectiles.EARTH = Optional.of(proxy.spellProjectileEarth);
		ArsMagicaApi.instance.projectiles.FIRE = Optional.of(proxy.spellProjectileFire);
		ArsMagicaApi.instance.projectiles.WATER = Optional.of(proxy.spellProjectileWater);
		ArsMagicaApi.instance.projectiles.LIGHTNING = Optional.of(proxy.spellProjectileLightning);
		ArsMagicaApi.instance.projectiles.ICE = Optional.of(proxy.spellProjectileFrost);
		ArsMagicaApi.instance.projectiles.PLANT = Optional.of(proxy.spellProjectileLeaf);
		ArsMagicaApi.instance.projectiles.MAGMA = Optional.of(proxy.spellProjectileMagma);
		ArsMagicaApi.instance.projectiles.LIFE = Optional.of(proxy.spellProjectileLife);
		ArsMagicaApi.instance.projectiles.ENDER = Optional.of(proxy.spellProjectileEnder);
				
		// spellHelper comes from preInit, so this depends on preInit having run before load.
		ArsMagicaApi.instance.setSpellScrollHelper(spellHelper);
		ArsMagicaApi.instance.EntityHelper().DarkMageMobID = Optional.of(proxy.DarkMageMobID);
		ArsMagicaApi.instance.EntityHelper().DryadMobID = Optional.of(proxy.DryadMobID);
		ArsMagicaApi.instance.EntityHelper().HecateMobID = Optional.of(proxy.HecateMobID);
		ArsMagicaApi.instance.EntityHelper().LightMageMobID = Optional.of(proxy.LightMageMobID);
		ArsMagicaApi.instance.EntityHelper().MageVillagerMobID = Optional.of(proxy.MageVillagerMobID);
		ArsMagicaApi.instance.EntityHelper().ManaCreeperMobID = Optional.of(proxy.ManaCreeperMobID);
		ArsMagicaApi.instance.EntityHelper().ManaElemMobID = Optional.of(proxy.ManaElemMobID);
		ArsMagicaApi.instance.EntityHelper().TowerGuardianMobID = Optional.of(proxy.TowerGuardianMobID);
		ArsMagicaApi.instance.EntityHelper().WaterElementalMobID = Optional.of(proxy.WaterElementalMobID);
		ArsMagicaApi.instance.EntityHelper().WispMobID = Optional.of(proxy.WispMobID);
		ArsMagicaApi.instance.EntityHelper().DarklingMobID = Optional.of(proxy.DarklingID);
		
		// Links each affinity to its essence item; the same items are published again through
		// Resources() below.
		ArsMagicaSpellAffinity.AIR.setRepresentItem(ArsMagicaItemsCommonProxy.airEssence);
		ArsMagicaSpellAffinity.EARTH.setRepresentItem(ArsMagicaItemsCommonProxy.earthEssence);
		ArsMagicaSpellAffinity.WATER.setRepresentItem(ArsMagicaItemsCommonProxy.waterEssence);
		ArsMagicaSpellAffinity.FIRE.setRepresentItem(ArsMagicaItemsCommonProxy.fireEssence);
		ArsMagicaSpellAffinity.LIGHTNING.setRepresentItem(ArsMagicaItemsCommonProxy.lightningEssence);
		ArsMagicaSpellAffinity.MAGMA.setRepresentItem(ArsMagicaItemsCommonProxy.magmaEssence);
		ArsMagicaSpellAffinity.ICE.setRepresentItem(ArsMagicaItemsCommonProxy.iceEssence);
		ArsMagicaSpellAffinity.PLANT.setRepresentItem(ArsMagicaItemsCommonProxy.plantEssence);
		ArsMagicaSpellAffinity.ARCANE.setRepresentItem(ArsMagicaItemsCommonProxy.arcaneEssence);
		ArsMagicaSpellAffinity.LIFE.setRepresentItem(ArsMagicaItemsCommonProxy.lifeEssence);
		ArsMagicaSpellAffinity.ENDER.setRepresentItem(ArsMagicaItemsCommonProxy.enderEssence);
		
		ArsMagicaApi.instance.Resources().arcaneEssence = Optional.of(ArsMagicaItemsCommonProxy.arcaneEssence);
		ArsMagicaApi.instance.Resources().airEssence = Optional.of(ArsMagicaItemsCommonProxy.airEssence);
		ArsMagicaApi.instance.Resources().earthEssence = Optional.of(ArsMagicaItemsCommonProxy.earthEssence);
		ArsMagicaApi.instance.Resources().waterEssence = Optional.of(ArsMagicaItemsCommonProxy.waterEssence);
		ArsMagicaApi.instance.Resources().fireEssence = Optional.of(ArsMagicaItemsCommonProxy.fireEssence);
		ArsMagicaApi.instance.Resources().magmaEssence = Optional.of(ArsMagicaItemsCommonProxy.magmaEssence);
		ArsMagicaApi.instance.Resources().iceEssence = Optional.of(ArsMagicaItemsCommonProxy.iceEssence);
		ArsMagicaApi.instance.Resources().lightningEssence = Optional.of(ArsMagicaItemsCommonProxy.lightningEssence);
		ArsMagicaApi.instance.Resources().plantEssence = Optional.of(ArsMagicaItemsCommonProxy.plantEssence);
		ArsMagicaApi.instance.Resources().lifeEssence = Optional.of(ArsMagicaItemsCommonProxy.lifeEssence);
		ArsMagicaApi.instance.Resources().enderEssence = Optional.of(ArsMagicaItemsCommonProxy.enderEssence);
		
		// The blank rune is published separately from the eight coloured runes that follow.
		ArsMagicaApi.instance.Resources().blankRune = Optional.of(ArsMagicaItemsCommonProxy.blankRune);
		
		ArsMagicaApi.instance.Resources().redRune = Optional.of(ArsMagicaItemsCommonProxy.redRune);
		ArsMagicaApi.instance.Resources().blueRune = Optional.of(ArsMagicaItemsCommonProxy.blueRune);
		ArsMagicaApi.instance.Resources().yellowRune = Optional.of(ArsMagicaItemsCommonProxy.yellowRune);
		ArsMagicaApi.instance.Resources().orangeRune = Optional.of(ArsMagicaItemsCommonProxy.orangeRune);
		ArsMagicaApi.instance.Resources().purpleRune = Optional.of(ArsMagicaItemsCommonProxy.purpleRune);
		ArsMagicaApi.instance.Resources().greenRune = Optional.of(ArsMagicaItemsCommonProxy.greenRune);
		ArsMagicaApi.instance.Resources().whiteRune = Optional.of(ArsMagicaItemsCommonProxy.whiteRune);
		ArsMagicaApi.instance.Resources().blackRune = Optional.of(ArsMagicaItemsCommonProxy.blackRune);
	}

	// Init stage. It needs config from preInit and the proxy fields that initAPI reads. It creates
	// the storage maps, generators and handlers, then registers the crafting handler, the GUI
	// handler, this object as player tracker and both world generators, and finally saves the
	// config.
	@Mod.Init
	public void load(FMLInitializationEvent event) {
		// Registers the forced-chunk callback with this mod object as its owner.
		ForgeChunkManager.setForcedChunkLoadingCallback(this, AMChunkLoader.INSTANCE);
		initAPI();
		// The snapshot and soulbound maps come into existence only here, so the player hooks that
		// use them must not run before Init.
		storedExtProps_death = new HashMap();
		storedExtProps_dimension = new HashMap();
		riftStorage_death = new HashMap();
		riftStorage_dimension = new HashMap();
		soulbound_Storage = new HashMap();
		FMLLog.fine("Ars Magica >> Instantiating Worldgen");
		structureGen = new WorldGenManager();
		FMLLog.fine("Ars Magica >> Instantiating Ore Generator");
		oreGen = new AMWorldDecorator();
		FMLLog.fine("Ars Magica >> Instantiating Data Handler");
		dataHandler = new AMCustomDataHandler();

		FMLLog.fine("Ars Magica >> Initializing Spell List");
		SpellList.Init();

		FMLLog.fine("Ars Magica >> Instantiating Crafting Handlers");
		craftingHandler = new AMCraftingHandler();
		FMLLog.fine("Ars Magica >> Initializing Crafting Handlers");
		GameRegistry.registerCraftingHandler(craftingHandler);

		FMLLog.fine("Ars Magica >> Registering GUI Handlers");
		// The proxy also serves as the GUI handler for this mod.
		NetworkRegistry.instance().registerGuiHandler(this, proxy);
		FMLLog.fine("Ars Magica >> Registering Entity Trackers");
		// From here on FML calls onPlayerLogin, onPlayerLogout, onPlayerChangedDimension and
		// onPlayerRespawn.
		GameRegistry.registerPlayerTracker(this);
		
		FMLLog.fine("Ars Magica >> Registering World Generators");
		// structureGen is registered here but only has init called on it in postInit.
		GameRegistry.registerWorldGenerator(structureGen);
		GameRegistry.registerWorldGenerator(oreGen);
		
		FMLLog.fine("Ars Magica >> Saving Configuration After Init");
		// Saves once Init has finished; serverStopping saves again after changing a setting.
		config.save();
		
		FMLLog.fine("Ars Magica: Load Complete");
	}

	// Runs after Init and depends on structureGen from load; it then builds the power lookups and
	// has the proxy register its tick handler.
	@Mod.PostInit
	public void postInit(FMLPostInitializationEvent event) {

		EBXLCompatibility();
		
		structureGen.init();
		AMPowerLibrary.initializePowerLookups();
		proxy.registerTickHandler();
	}
	
	private void EBXLCompatibility(){
	}

	// PreInit, the first of the three stages: it creates config, powerConfig and spellHelper and
	// runs proxy.Init, and load later reads all of these.
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		// Both config files come from the suggested path by replacing ArsMagica.cfg with a file in
		// a subfolder, so .../config/ArsMagica.cfg becomes .../config/ArsMagica/AM_Main.cfg and
		// .../config/ArsMagica/AM_Power.cfg. If the path lacks that name, String.replace leaves it
		// unchanged, and both configs then use the suggested file itself.
		File suggested = event.getSuggestedConfigurationFile();
		File mainConfigFile = new File(suggested.getAbsolutePath().replace("ArsMagica.cfg",
				"ArsMagica" + File.separator + "AM_Main.cfg"));
		config = new AMConfig(mainConfigFile);

		File powerConfigFile = new File(suggested.getAbsolutePath().replace("ArsMagica.cfg",
				"ArsMagica" + File.separator + "AM_Power.cfg"));
		powerConfig = new PowerConfig(powerConfigFile);

		spellHelper = new SpellScrollHelper();
		proxy.Init();
	}
	
	// Runs on every server start, so a fresh set of command objects is handed over each time.
	@Mod.ServerStarting
	public void serverStarting(FMLServerStartingEvent event) {
		MinecraftServer server = ModLoader.getMinecraftServerInstance();
		ICommandManager commandManager = server.func_71187_D();
		// The cast throws ClassCastException if the server's command manager is some other
		// implementation.
		ServerCommandManager serverCommandManager = ((ServerCommandManager) commandManager);
		
		FMLLog.fine("Ars Magica >> Registering Commands");
		// Each of the nine command objects is passed to func_71560_a on the same manager.
		serverCommandManager.func_71560_a(new SetMagicLevelCommand());
		serverCommandManager.func_71560_a(new UnlockAllSpellsCommand());
		serverCommandManager.func_71560_a(new SetSpellKnownCommand());
		serverCommandManager.func_71560_a(new UnlockAugmentedCastingCommand());
		serverCommandManager.func_71560_a(new SetAffinityCommand());
		serverCommandManager.func_71560_a(new RecoverKeystoneCommand());
		serverCommandManager.func_71560_a(new SetNexusCommand());
		serverCommandManager.func_71560_a(new RegisterTeamHostilityCommand());
		serverCommandManager.func_71560_a(new GenerateXCompats());
	}
	
	// Turns retroactive world generation off in the config before saving it. It then passes every
	// EntitySummonedCreature in each world from proxy.getWorldServers to func_70106_y, whoever
	// owns it.
	@Mod.ServerStopping
	public void serverStopping(FMLServerStoppingEvent event) {
		FMLLog.fine("Ars Magica >> Saving Configuration on Server Stopping");
		config.disableRetroactiveWorldgen();
		config.save();

		for (World world : proxy.getWorldServers()) {
			for (Object entity : world.field_72996_f) {
				if (entity instanceof EntitySummonedCreature) {
					EntitySummonedCreature esc = ((EntitySummonedCreature) entity);
					esc.func_70106_y();
				}
			}
		}

	}
	
	// Collects matching potion IDs first and removes them in a second pass, so the collection from
	// func_70651_bq is not changed while its iterator is open. Only IDs that
	// ArsMagicaBuffs.IDIsSpellCraftBuff accepts are removed, and an entity with none of them is
	// left unchanged.
	public static void RemoveAllArsMagicaBuffs(EntityLiving entity) {
		List effectsToRemove = new ArrayList();
		for (Iterator iter = entity.func_70651_bq().iterator(); iter.hasNext();) {
			PotionEffect effect = (PotionEffect)iter.next();
			if (ArsMagicaBuffs.IDIsSpellCraftBuff(effect.func_76456_a())) {
				effectsToRemove.add(Integer.valueOf(effect.func_76456_a()));
			}
		}
		for (Integer id : (List<Integer>)effectsToRemove) {
			entity.func_82170_o(id);
		}
	}

	// Every login sends packet type 22, carrying the player's spell recipe random seed as written
	// by ArsMagicaDataWriter. Players for whom IsBetaTester is true first get packet type 17 with
	// an empty payload.
	public void onPlayerLogin(EntityPlayer player) {
		if (IsBetaTester(player)){
			PacketDispatcher.sendPacketToPlayer(proxy.packetSender.createArsMagicaClientPacket((byte) 17, new byte[0]), (Player) player);
		}
		PacketDispatcher.sendPacketToPlayer(proxy.packetSender.createArsMagicaClientPacket((byte) 22, new ArsMagicaDataWriter().add(proxy.GetSpellRecipeRandomSeed(player)).generate()), (Player) player);
	}

	// Acts only when the world's field_72995_K flag is false. Each summoned creature in the
	// player's current world whose GetOwningEntity is this same player object, compared by
	// reference, goes to func_70106_y; creatures in other worlds are not visited.
	public void onPlayerLogout(EntityPlayer player) {
		if (!player.field_70170_p.field_72995_K) {
			for (Object entity : player.field_70170_p.field_72996_f) {
				if (entity instanceof EntitySummonedCreature) {
					EntitySummonedCreature esc = ((EntitySummonedCreature) entity);
					if (esc.GetOwningEntity() == player) {
						esc.func_70106_y();
					}
				}
			}
		}
	}

	// The snapshot is taken first so onPlayerRespawn can restore it. Owned summons are then
	// handled as on logout, and last the player's extended properties get setDelayedSync(40).
	public void onPlayerChangedDimension(EntityPlayer player) {
		if (!player.field_70170_p.field_72995_K) {
			storeExtendedPropertiesForDimensionChange(player);
			for (Object entity : player.field_70170_p.field_72996_f) {
				if (entity instanceof EntitySummonedCreature) {
					EntitySummonedCreature esc = ((EntitySummonedCreature) entity);
					if (esc.GetOwningEntity() == player) {
						esc.func_70106_y();
					}
				}
			}
			proxy.ExtendedPropertiesFor(player).setDelayedSync(40);
		}
	}

	// Restores at most one properties snapshot and one rift snapshot, and each entry is removed
	// before it is loaded so it is applied only once. A death entry wins over a dimension entry,
	// and only the death path calls applyDeathPenalty. For example, if both maps hold an entry for
	// one name, the death entry is loaded while the dimension entry stays for a later respawn.
	public void onPlayerRespawn(EntityPlayer player) {
		if (storedExtProps_death.containsKey(player.field_71092_bJ)) {
			NBTTagCompound stored = (NBTTagCompound) storedExtProps_death.get(player.field_71092_bJ);
			storedExtProps_death.remove(player.field_71092_bJ);
			proxy.ExtendedPropertiesFor(player).loadNBTData(stored);
			proxy.ExtendedPropertiesFor(player).applyDeathPenalty();
			proxy.ExtendedPropertiesFor(player).setFullSync();
		} else if (storedExtProps_dimension.containsKey(player.field_71092_bJ)) {
			NBTTagCompound stored = (NBTTagCompound) storedExtProps_dimension.get(player.field_71092_bJ);
			storedExtProps_dimension.remove(player.field_71092_bJ);
			proxy.ExtendedPropertiesFor(player).loadNBTData(stored);
			proxy.ExtendedPropertiesFor(player).setFullSync();
		}

		// Rift storage follows the same death-over-dimension precedence, with no sync call
		// afterwards.
		if (riftStorage_death.containsKey(player.field_71092_bJ)) {
			NBTTagCompound stored = (NBTTagCompound) riftStorage_death.get(player.field_71092_bJ);
			riftStorage_death.remove(player.field_71092_bJ);
			proxy.RiftStorageFor(player).loadNBTData(stored);
		} else if (riftStorage_dimension.containsKey(player.field_71092_bJ)) {
			NBTTagCompound stored = (NBTTagCompound) riftStorage_dimension.get(player.field_71092_bJ);
			riftStorage_dimension.remove(player.field_71092_bJ);
			proxy.RiftStorageFor(player).loadNBTData(stored);
		}

		// Puts each stored stack back at its saved index through func_70299_a. Indices at or past
		// the main array length address armor, matching how storeSoulboundItemsForRespawn numbered
		// them.
		if (soulbound_Storage.containsKey(player.field_71092_bJ)) {
			HashMap soulboundItems = (HashMap) soulbound_Storage.get(player.field_71092_bJ);
			soulbound_Storage.remove(player.field_71092_bJ);
			for (Object key : soulboundItems.keySet()) {
				player.field_71071_by.func_70299_a(((Integer) key).intValue(), (ItemStack) (soulboundItems.get(key)));
			}
		}
	}

	// Replaces any earlier death snapshot for this player with fresh NBT written from the current
	// extended properties and rift storage; onPlayerRespawn consumes both.
	public static void storeExtendedPropertiesForRespawn(EntityPlayer player) {
		if (storedExtProps_death.containsKey(player.field_71092_bJ)) {
			storedExtProps_death.remove(player.field_71092_bJ);
		}
		NBTTagCompound save = new NBTTagCompound();
		proxy.ExtendedPropertiesFor(player).saveNBTData(save);
		storedExtProps_death.put(player.field_71092_bJ, save);

		if (riftStorage_death.containsKey(player.field_71092_bJ)) {
			riftStorage_death.remove(player.field_71092_bJ);
		}
		NBTTagCompound saveRift = new NBTTagCompound();
		proxy.RiftStorageFor(player).saveNBTData(saveRift);
		riftStorage_death.put(player.field_71092_bJ, saveRift);
	}

	// Moves each soulbound stack into a slot-to-stack map and clears the slot it came from, so
	// those items exist only in soulbound_Storage until onPlayerRespawn puts them back. Every call
	// stores a map for the player, possibly an empty one, replacing any earlier map.
	public static void storeSoulboundItemsForRespawn(EntityPlayer player) {
		if (soulbound_Storage.containsKey(player.field_71092_bJ)) {
			soulbound_Storage.remove(player.field_71092_bJ);
		}

		HashMap soulboundItems = new HashMap();
		{
			int slotCount = 0;
			for (ItemStack i : player.field_71071_by.field_70462_a) {
				// A level above zero from EnchantmentHelper.func_77506_a for the soulbound
				// enchantment ID marks the stack to be kept.
				int soulbound_level = EnchantmentHelper.func_77506_a(AMEnchantments.soulbound.field_77352_x, i);
				if (soulbound_level > 0) {
					soulboundItems.put(Integer.valueOf(slotCount), i);
					player.field_71071_by.func_70299_a(slotCount, (ItemStack) null);
				}
				slotCount++;
			}
		}
		{
			// armor slots are indexed after the main inventory
			int slotCount = 0;
			for (ItemStack i : player.field_71071_by.field_70460_b) {
				int soulbound_level = EnchantmentHelper.func_77506_a(AMEnchantments.soulbound.field_77352_x, i);
				if (soulbound_level > 0) {
					// For example, if the main array has 36 entries, armor slot 0 is stored and
					// cleared as index 36 and armor slot 3 as index 39.
					soulboundItems.put(Integer.valueOf(slotCount + player.field_71071_by.field_70462_a.length), i);
					player.field_71071_by.func_70299_a(slotCount + player.field_71071_by.field_70462_a.length, (ItemStack) null);
				}
				slotCount++;
			}
		}
		soulbound_Storage.put(player.field_71092_bJ, soulboundItems);
	}

	// Takes the same snapshot as storeExtendedPropertiesForRespawn but into the _dimension maps,
	// so a death snapshot and a dimension snapshot for one player can exist at the same time.
	public static void storeExtendedPropertiesForDimensionChange(EntityPlayer player) {
		if (storedExtProps_dimension.containsKey(player.field_71092_bJ)) {
			storedExtProps_dimension.remove(player.field_71092_bJ);
		}
		NBTTagCompound saveExprop = new NBTTagCompound();
		proxy.ExtendedPropertiesFor(player).saveNBTData(saveExprop);
		storedExtProps_dimension.put(player.field_71092_bJ, saveExprop);

		if (riftStorage_dimension.containsKey(player.field_71092_bJ)) {
			riftStorage_dimension.remove(player.field_71092_bJ);
		}
		NBTTagCompound saveRift = new NBTTagCompound();
		proxy.RiftStorageFor(player).saveNBTData(saveRift);
		riftStorage_dimension.put(player.field_71092_bJ, saveRift);
	}

	// Client only. Adds the ArsMagica domain when no colon is present and strips a trailing .png
	// before registering: wand.png becomes ArsMagica:wand, other:stone stays as it is, and
	// a.png.png becomes ArsMagica:a.png.
	@SideOnly(Side.CLIENT)
	public static Icon RegisterTexture(String textureFile, IconRegister iconRegister) {
		if (!textureFile.contains(":")) {
			textureFile = "ArsMagica:" + textureFile;
		}
		if (textureFile.endsWith(".png")) {
			textureFile = textureFile.substring(0, textureFile.lastIndexOf(".png"));
		}
		
		return iconRegister.func_94245_a(textureFile);
	}

}
