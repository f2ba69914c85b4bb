/*
 * Client-side proxy that builds the client objects, registers renderers, GUIs, spell sounds and
 * recipes, and drives particle and sound effects for spells, buffs and the Pure Vinteum Crystal.
 * The constructor creates the shared static sound manager, the scroll renderer, the tick handler
 * and the creative tabs, and Init then finishes them in a fixed order once the common proxy has
 * run. Particle requests all go through the static effects object, which only initParticles
 * creates and also hands to the game, so spawning and area queries return null until it has run.
 * Sound calls are forwarded to the static sounds object, which InitSpells also fills with each
 * spell's sound files.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMCreativeTab;
import welrevio.arsmagica.ArsMagicaKeyBindings;
import welrevio.arsmagica.ArsMagicaSounds;
import welrevio.arsmagica.CompoundKey;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.blocks.ArsMagicaBlocksClientProxy;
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
import welrevio.arsmagica.entities.EntityBattleChicken;
import welrevio.arsmagica.entities.EntityDarkMage;
import welrevio.arsmagica.entities.EntityDarkling;
import welrevio.arsmagica.entities.EntityDelayedEffect;
import welrevio.arsmagica.entities.EntityHecate;
import welrevio.arsmagica.entities.EntityInsectSwarm;
import welrevio.arsmagica.entities.EntityLightMage;
import welrevio.arsmagica.entities.EntityMageVillager;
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
import welrevio.arsmagica.entities.ModelBattleChicken;
import welrevio.arsmagica.entities.ModelFireElemental;
import welrevio.arsmagica.entities.ModelHecate;
import welrevio.arsmagica.entities.ModelLich;
import welrevio.arsmagica.entities.ModelManaElemental;
import welrevio.arsmagica.entities.ModelWisp;
import welrevio.arsmagica.entities.RenderArsMagicaProjectile;
import welrevio.arsmagica.entities.RenderBattleChicken;
import welrevio.arsmagica.entities.RenderHecate;
import welrevio.arsmagica.entities.RenderInvisibleEntity;
import welrevio.arsmagica.entities.RenderMageWizard;
import welrevio.arsmagica.entities.RenderManaVortex;
import welrevio.arsmagica.entities.RenderRiftStorage;
import welrevio.arsmagica.entities.RenderSummonedShadow;
import welrevio.arsmagica.entities.RenderTowerGuardian;
import welrevio.arsmagica.entities.RenderWisp;
import welrevio.arsmagica.guis.AMGuiIcons;
import welrevio.arsmagica.guis.GuiArcaneEmpowermentTable;
import welrevio.arsmagica.guis.GuiArcaneReconstructor;
import welrevio.arsmagica.guis.GuiAstralBarrier;
import welrevio.arsmagica.guis.GuiCalefactor;
import welrevio.arsmagica.guis.GuiCaster;
import welrevio.arsmagica.guis.GuiEssenceBag;
import welrevio.arsmagica.guis.GuiEssenceConduit;
import welrevio.arsmagica.guis.GuiEssenceRefiner;
import welrevio.arsmagica.guis.GuiInscriptionTable;
import welrevio.arsmagica.guis.GuiKeystone;
import welrevio.arsmagica.guis.GuiKeystoneChest;
import welrevio.arsmagica.guis.GuiKeystoneReceptacle;
import welrevio.arsmagica.guis.GuiMagicFabricator;
import welrevio.arsmagica.guis.GuiOcculus;
import welrevio.arsmagica.guis.GuiRiftStorage;
import welrevio.arsmagica.guis.GuiSeerStone;
import welrevio.arsmagica.guis.GuiSpellBook;
import welrevio.arsmagica.guis.GuiSpellResearch;
import welrevio.arsmagica.items.ItemEssenceBag;
import welrevio.arsmagica.items.ItemKeystone;
import welrevio.arsmagica.models.ModelAMSkeleton;
import welrevio.arsmagica.models.ModelDarkling;
import welrevio.arsmagica.models.ModelTowerGuardian;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.spells.SpellScrollRenderer;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ArsMagicaParticleEffects;
import welrevio.core.particles.ParticleApproachEntity;
import welrevio.core.particles.ParticleApproachPoint;
import welrevio.core.particles.ParticleArcToEntity;
import welrevio.core.particles.ParticleArcToPoint;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFleeEntity;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleMoveOnHeading;
import welrevio.core.particles.ParticleOrbitEntity;
import welrevio.core.particles.ParticleOrbitPoint;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet;
import net.minecraft.src.ModLoader;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

/**
 * Marked client-only, so the class and the client types it references are not loaded on a
 * dedicated server; it overrides CommonProxy hooks to add rendering, GUI, particle and sound
 * behaviour.
 */
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy
{
	/**
	 * Starting distance of the symbols on the table (from the center)
	 */
	private static final float startingDistance = 3.5f;

	/**
	 * Static and reassigned by every constructor call, so the most recently built proxy's objects
	 * are the ones in use.
	 */
	private static ArsMagicaKeyBindings keyBindings;
	/**
	 * Public and static so other client code can reach the sound manager directly; InitSpells
	 * registers every spell sound into this same instance.
	 */
	public static ArsMagicaSounds sounds;
	/**
	 * Stays null until initParticles runs; the spawn and query methods check for that, while
	 * updateParticles does not.
	 */
	private static ArsMagicaParticleEffects effects;
	/**
	 * Angle in degrees kept in the range [0, 360) by incrementMageLightGlobalRotation.
	 */
	private float mageLightGlobalRotation = 0f;
	/**
	 * Degrees added per increment, so one full turn takes 200 calls.
	 */
	private float mageLightRotationSpeed = 1.8f;
	/**
	 * One renderer instance is shared by every scroll item, the spell book and the custom scroll,
	 * so incRenderIndex affects all of them together.
	 */
	public static SpellScrollRenderer scrollRenderer;
	
	/**
	 * Creates the client helpers before Init runs; the creative tabs get provisional icon indices
	 * here that Init later replaces with mod item and block ids.
	 */
	public ClientProxy()
	{
		// The superclass fields utils and tickHandler receive client implementations, which later
		// casts to ClientTickHandler depend on.
		utils = new ArsMagicaUtilsClient();
		sounds = new ArsMagicaSounds();
		tickHandler = new ClientTickHandler();
		keyBindings = new ArsMagicaKeyBindings();
		// The four tabs start with icons taken from vanilla item ids because the mod's own items
		// are not read until Init.
		AMCreativeTab_Items = new AMCreativeTab("Ars Magica Items", Item.field_77778_at.field_77779_bT);
		AMCreativeTab_Blocks = new AMCreativeTab("Ars Magica Blocks", Item.field_77778_at.field_77779_bT);
		AMCreativeTab_Spells = new AMCreativeTab("Ars Magica Spells", Item.field_77706_j.field_77779_bT);
		AMCreativeTab_Lore = new AMCreativeTab("Ars Magica Lore", Item.field_77706_j.field_77779_bT);
		capes = new HashMap<>();
		// Must exist before RegisterItemRenderers runs, since that method registers this exact
		// instance for every scroll id.
		scrollRenderer = new SpellScrollRenderer();
		
		// Registers the GUI icon singleton on the Forge event bus so it receives events from
		// construction onward.
		MinecraftForge.EVENT_BUS.register(AMGuiIcons.instance);
	}
	
	/**
	 * Hooks the ClientTickHandler built in the constructor into the client tick loop only.
	 */
	@Override
	public void registerTickHandler()
	{
		TickRegistry.registerTickHandler(tickHandler, Side.CLIENT);		
	}

	/**
	 * Read by rendering code that spins mage lights in step with each other.
	 */
	public float getMageLightGlobalRotation()
	{
		return mageLightGlobalRotation;
	}

	/**
	 * Adds the step speed and wraps with the modulo operator, for example 359.0 + 1.8 = 360.8,
	 * which becomes 0.8.
	 */
	public void incrementMageLightGlobalRotation()
	{
		mageLightGlobalRotation = (mageLightGlobalRotation + mageLightRotationSpeed) % 360f;
	}

	/**
	 * Strips utilsPackName from classPath, turns each oldPathSeperators into the platform
	 * File.separator, and reports whether the canonical path of Minecraft.func_71380_b() contains
	 * the result. Any IOException from resolving that canonical path counts as no match rather
	 * than propagating.
	 */
	@Override
	protected boolean matchesModPath(String classPath, String utilsPackName, String oldPathSeperators)
	{
		try
		{
			if (!Minecraft.func_71380_b().getCanonicalPath().contains(classPath.replace(utilsPackName, "").replace(oldPathSeperators, File.separator)))
				return false;
		}
		catch (IOException e)
		{
			return false;
		}
		return true;
	}
	
	@Override 
	public ArsMagicaSounds getSoundManager()
	{
		return sounds;
	}
	
	/**
	 * Advances the index of the single shared scroll renderer, which every registered scroll item
	 * sees.
	 */
	public void incRenderIndex()
	{
		scrollRenderer.incIndex();
	}
	
	/**
	 * Unlike the block and general texture paths, this one ends with a separator.
	 */
	@Override
	public String getOverrideItemTexturePath() 
	{
		return "/mods/ArsMagica/textures/items/";
	}

	/**
	 * Has no trailing separator; getCustomBlockTexturePath adds "/custom/" itself.
	 */
	@Override
	public String getOverrideBlockTexturePath() 
	{
		return "/mods/ArsMagica/textures/blocks";
	}

	/**
	 * Base that the GUI, mob, particle and resource path formatters build on.
	 */
	@Override
	public String getOverrideTexturesPath() 
	{
		return "/mods/ArsMagica/textures";
	}
	
	/**
	 * Runs the common setup first, then client configuration, then swaps blocks for the client
	 * block proxy before anything reads block render ids or tile renderers from it.
	 */
	@Override
	public void Init()
	{
		super.Init();
		AMCore.config.init(Side.CLIENT);
		
		//setup stuff
		blocks = new ArsMagicaBlocksClientProxy();
		
		// Replaces the provisional tab icons from the constructor with mod item and block ids read
		// through AMCore.proxy.
		AMCreativeTab_Items.setIconItemIndex(AMCore.proxy.items.redRune.field_77779_bT);
		AMCreativeTab_Blocks.setIconItemIndex(AMCore.proxy.blocks.blockCaster.field_71990_ca);
		AMCreativeTab_Spells.setIconItemIndex(AMCore.proxy.items.spellParchment.field_77779_bT);
		AMCreativeTab_Lore.setIconItemIndex(AMCore.proxy.items.LostJournal.field_77779_bT);

		FMLLog.finer("Ars Magica [BEGIN]: Registering Key Bindings", new Object[0]);
		// Registers the key bindings built in the constructor; the finer log lines bracket this
		// step.
		KeyBindingRegistry.registerKeyBinding(keyBindings);
		FMLLog.finer("Ars Magica [END]: Registering Key Bindings", new Object[0]);

		
		// Binds the two block render handlers to the render ids held by
		// ArsMagicaBlocksClientProxy, one for normal and one for static block rendering.
		RenderingRegistry.registerBlockHandler(ArsMagicaBlocksClientProxy.blockRenderID, new ArsMagicaBlockRenderProxy());
		RenderingRegistry.registerBlockHandler(ArsMagicaBlocksClientProxy.staticBlockRenderID, new ArsMagicaStaticBlockRenderProxy());

		((ArsMagicaBlocksClientProxy) blocks).RegisterTileEntityRenderers();
		// Item renderers come last; they need spells and items that the earlier steps have set up.
		RegisterItemRenderers();

		FMLLog.finer("Ars Magica: Client Proxy Initialized.", new Object[0]);
	}
	
	/**
	 * Only when the config enables special renderers does every spell scroll, plus the spell book
	 * and custom scroll, get the shared scrollRenderer; otherwise no item renderer is registered
	 * here at all.
	 */
	private void RegisterItemRenderers()
	{
		if (AMCore.config.useSpecialRenderers())
		{
			for (SpellScrollBase scroll : spells.allSpells)
			{
				MinecraftForgeClient.registerItemRenderer(scroll.field_77779_bT, scrollRenderer);
			}
			MinecraftForgeClient.registerItemRenderer(items.spellBook.field_77779_bT, scrollRenderer);
			MinecraftForgeClient.registerItemRenderer(items.customSpellScroll.field_77779_bT, scrollRenderer);
		}
	}

	/**
	 * Joins the texture base, a guis folder and the file name, for example "a.png" gives
	 * "/mods/ArsMagica/textures/guis/a.png".
	 */
	@Override
	public String GetGuiTexturePath(String textureFileName) 
	{
		return String.format("%s/guis/%s", this.getOverrideTexturesPath(), textureFileName);
	}

	/**
	 * Same pattern as the GUI path but under "mobs".
	 */
	@Override
	public String GetMobTexturePath(String textureFileName) 
	{
		return String.format("%s/mobs/%s", this.getOverrideTexturesPath(), textureFileName);
	}

	/**
	 * Same pattern under "particles".
	 */
	@Override
	public String GetFXTexturePath(String textureFileName) 
	{
		return String.format("%s/particles/%s", this.getOverrideTexturesPath(), textureFileName);
	}

	/**
	 * Builds a class-path location under the package's obj folder and does not use the texture
	 * base.
	 */
	@Override
	public String getOBJFilePath(String objFileName)
	{
		return String.format("/welrevio/arsmagica/obj/%s", objFileName);
	}
	
	/**
	 * Builds on the block path, for example "b.png" gives
	 * "/mods/ArsMagica/textures/blocks/custom/b.png".
	 */
	@Override
	public String getCustomBlockTexturePath(String textureFileName)
	{
		return String.format("%s/custom/%s", this.getOverrideBlockTexturePath(), textureFileName);
	}
	
	/**
	 * Puts the file name directly under the texture base with no subfolder.
	 */
	@Override
	public String GetResourcePath(String textureFileName)
	{
		return String.format("%s/%s", this.getOverrideTexturesPath(), textureFileName);
	}

	/**
	 * Maps each mod entity class to the renderer that draws it; all entity renderers are
	 * registered together here.
	 */
	@Override
	public void registerRenderInformation()
	{		
		// Spell projectiles and mod particles each get their own RenderArsMagicaProjectile
		// instance.
		RenderingRegistry.registerEntityRenderingHandler(EntitySpellProjectile.class, new RenderArsMagicaProjectile());
		RenderingRegistry.registerEntityRenderingHandler(ArsMagicaParticle.class, new RenderArsMagicaProjectile());
		// Several summons reuse vanilla renderers with a vanilla or mod model rather than a
		// dedicated renderer class.
		RenderingRegistry.registerEntityRenderingHandler(EntitySummonedEarthGolem.class, new RenderBiped(new ModelZombie(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntitySummonedSkeleton.class, new RenderBiped(new ModelAMSkeleton(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntitySummonedFireElemental.class, new RenderBiped(new ModelFireElemental(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityWisp.class, new RenderWisp(new ModelWisp(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityBattleChicken.class, new RenderBattleChicken(new ModelBattleChicken(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntitySummonedLich.class, new RenderBiped(new ModelLich(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityHecate.class, new RenderHecate(new ModelHecate(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityManaElemental.class, new RenderBiped(new ModelManaElemental(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityManaVortex.class, new RenderManaVortex());
		RenderingRegistry.registerEntityRenderingHandler(EntityWaterElemental.class, new RenderBiped(new ModelZombie(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityLightMage.class, new RenderBiped(new ModelBiped(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityDarkMage.class, new RenderBiped(new ModelBiped(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityMageVillager.class, new RenderMageWizard());
		// Zone spells, insect swarms and delayed effects use RenderInvisibleEntity, so no body is
		// drawn for them through this renderer.
		RenderingRegistry.registerEntityRenderingHandler(EntityZoneSpell.class, new RenderInvisibleEntity());
		RenderingRegistry.registerEntityRenderingHandler(EntityInsectSwarm.class,new RenderInvisibleEntity());
		RenderingRegistry.registerEntityRenderingHandler(EntityDelayedEffect.class, new RenderInvisibleEntity());
		RenderingRegistry.registerEntityRenderingHandler(EntitySummonedShadow.class, new RenderSummonedShadow(new ModelBiped(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityTowerGuardian.class, new RenderTowerGuardian(new ModelTowerGuardian(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityDarkling.class, new RenderLiving(new ModelDarkling(), 0.5f));
		RenderingRegistry.registerEntityRenderingHandler(EntityRiftStorage.class, new RenderRiftStorage());
	}

	// returns the client-side GUI for the given ID
	@Override
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
	{		
		// The tile entity at the given coordinates; it may be null, which only IDs 5, 11, 16 and
		// 19 accept.
		TileEntity te = world.func_72796_p(x, y, z);
		// IDs 5, 11, 16 and 19 build their screens from the held item or the player rather than
		// from a block, so they pass even with no tile entity; every other ID needs a non-null
		// tile entity and then a matching type check. ID 9 and any unlisted ID fall through to
		// null.
		if((te != null) || (ID == 5 || ID == 11 || ID == 16 || ID == 19)) 
		{
			switch (ID)
			{
				case 1:
					// Each block GUI case returns null when the tile entity at the position is not
					// the expected type, so a GUI ID paired with the wrong block opens nothing.
					if (!(te instanceof TileEntityInscriptionTable))
					{
						return null;
					}
					return new GuiInscriptionTable(player.field_71071_by, (TileEntityInscriptionTable) te);
				case 2:
					if (!(te instanceof TileEntityArcaneEmpowermentTable))
					{
						return null;
					}
					return new GuiArcaneEmpowermentTable((TileEntityArcaneEmpowermentTable) te);
				case 3:
					if (!(te instanceof TileEntityEssenceRefiner))
					{
						return null;
					}
					return new GuiEssenceRefiner(player.field_71071_by, (TileEntityEssenceRefiner) te);
				case 4:
					if (!(te instanceof TileEntityBlockCaster))
					{
						return null;
					}
					return new GuiCaster(player.field_71071_by, (TileEntityBlockCaster) te);
				case 5:
					// Case 5 works from the held stack: the stack's item must be an ItemSpellBook,
					// and the GUI receives both the stack and an inventory that the book builds
					// from it.
					ItemStack bookStack = player.func_71045_bC();
					if (bookStack.func_77973_b() == null || !(bookStack.func_77973_b() instanceof ItemSpellBook))
					{
						return null;
					}
					ItemSpellBook item = (ItemSpellBook) bookStack.func_77973_b();
					return new GuiSpellBook(player.field_71071_by, player.func_71045_bC(), item.ConvertToInventory(bookStack));
				case 6:
					if (!(te instanceof TileEntityMagicFabricator))
					{
						return null;
					}
					return new GuiMagicFabricator(player.field_71071_by, (TileEntityMagicFabricator) te);
				case 7:
					if (!(te instanceof TileEntityEssenceConduit))
					{
						return null;
					}
					return new GuiEssenceConduit(player.field_71071_by, (TileEntityEssenceConduit) te);
				case 8:
					if (!(te instanceof TileEntityCalefactor))
					{
						return null;
					}
					
					// Unlike the other block GUIs, the calefactor screen takes the player itself
					// rather than its inventory field.
					return new GuiCalefactor(player, (TileEntityCalefactor) te);
				case 10:
					if (!(te instanceof TileEntityKeystoneReceptacle))
					{
						return null;
					}
					
					return new GuiKeystoneReceptacle(player.field_71071_by, (TileEntityKeystoneReceptacle)te);
				case 11:
					// Case 11 follows the spell book pattern, but for a held ItemKeystone and its
					// inventory.
					ItemStack keystoneStack = player.func_71045_bC();
					if (keystoneStack.func_77973_b() == null || !(keystoneStack.func_77973_b() instanceof ItemKeystone))
					{
						return null;
					}
					ItemKeystone keystone = (ItemKeystone)keystoneStack.func_77973_b();
					return new GuiKeystone(player.field_71071_by, player.func_71045_bC(), keystone.ConvertToInventory(keystoneStack));
				case 12:
					if (!(te instanceof TileEntityAstralBarrier))
					{
						return null;
					}
					
					return new GuiAstralBarrier(player.field_71071_by, (TileEntityAstralBarrier)te);
				case 13:
					if (!(te instanceof TileEntitySeerStone))
					{
						return null;
					}
					
					return new GuiSeerStone(player.field_71071_by, (TileEntitySeerStone)te);
				case 14:
					if (!(te instanceof TileEntityKeystoneChest))
					{
						return null;
					}
					
					return new GuiKeystoneChest(player.field_71071_by, (TileEntityKeystoneChest)te);
				case 15:
					if (!(te instanceof TileEntityArcaneReconstructor))
					{
						return null;
					}
					
					return new GuiArcaneReconstructor(player.field_71071_by, (TileEntityArcaneReconstructor)te);
				case 16:
					// Case 16 follows the same held-item pattern for an ItemEssenceBag.
					ItemStack bagStack = player.func_71045_bC();
					if (bagStack.func_77973_b() == null || !(bagStack.func_77973_b() instanceof ItemEssenceBag))
					{
						return null;
					}
					ItemEssenceBag bag = (ItemEssenceBag)bagStack.func_77973_b();
					return new GuiEssenceBag(player.field_71071_by, player.func_71045_bC(), bag.ConvertToInventory(bagStack));
				case 17:
					if (!(te instanceof TileEntitySpellResearch)) return null;
					return new GuiSpellResearch(player.field_71071_by, (TileEntitySpellResearch)te);
				case 18:
					if (!(te instanceof TileEntityOcculus)) return null;
					return new GuiOcculus(player.field_71071_by, (TileEntityOcculus)te);
				case 19:
					// Case 19 needs no tile entity or held item; the screen is built from the
					// storage that RiftStorageFor returns for this player.
					return new GuiRiftStorage(player.field_71071_by, RiftStorageFor(player));
			}
		}
		return null;
	}
	
	/**
	 * For each spell in spells.allSpells: registers its display name, adds an inscription recipe
	 * if it is craftable, and registers its sounds.
	 */
	@Override
	public void InitSpells()
	{	
		//Register names, recipes & sounds for each spell
		for (int i = 0; i < spells.allSpells.length; i++)
		{
			// The spell scroll item gets the name returned by its spellScrollName.
			LanguageRegistry.addName(spells.allSpells[i], spells.allSpells[i].spellScrollName());

			if (spells.allSpells[i].craftable() == true)
			{
				// The rune list comes from GetRequiredRunes with a null first argument and -1, and
				// the recipe yields one scroll of that spell.
				RecipesInscriptionTable.Inscription().AddRecipeFromRuneList(
						AMCore.spellHelper.GetRequiredRunes(null, spells.allSpells[i], -1),
						new ItemStack(spells.allSpells[i], 1));
			}
			
			//register sounds
			sounds.RegisterSound(spells.allSpells[i].soundFileName(null), Minecraft.func_71410_x().field_71416_A.field_77379_b);
			
			// Channeled spells also need their looping sound registered, on top of the main sound
			// file.
			if (spells.allSpells[i] instanceof IChanneledSpell)
			{
				sounds.RegisterSound(((IChanneledSpell)spells.allSpells[i]).ChanneledLoopSound(), Minecraft.func_71410_x().field_71416_A.field_77379_b);
			}
			// A null list of extra sounds is skipped; otherwise each listed name is registered in
			// the same place as the main sound.
			if (spells.allSpells[i].additionalRequiredSounds() != null)
			{
				for (String s : spells.allSpells[i].additionalRequiredSounds())
				{
					sounds.RegisterSound(s, Minecraft.func_71410_x().field_71416_A.field_77379_b);
				}
			}
		}
	}
	
	/**
	 * Returns false without any change when the entity is already at maxMagicLevel, or when it is
	 * a player whose field_71068_ca is below its current magic level; for example field_71068_ca 4
	 * with magic level 5 returns false, while 5 with 5 continues.
	 */
	@Override
	public boolean IncreaseEntityMagicLevel(EntityLiving entity, World world)
	{
		if (AMCore.proxy.ExtendedPropertiesFor(entity).getMagicLevel() >= maxMagicLevel) return false;
		// cant increase past player level
		if (entity instanceof EntityPlayer && ((EntityPlayer)entity).field_71068_ca < AMCore.proxy.ExtendedPropertiesFor(entity).getMagicLevel()) return false;
		
		// With world.field_72995_K set, nothing changes locally: a server packet with id 3
		// carrying the entity's field_70157_k is sent instead, and the method still returns true.
		// Otherwise the common proxy performs the increase.
		if (world.field_72995_K)
		{			
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(entity.field_70157_k);
			Packet pkt = packetSender.createArsMagicaServerPacket((byte)3, writer.generate());
			packetSender.sendPacketToServer(pkt);
		}
		else
		{
			super.IncreaseEntityMagicLevel(entity, world);
		}
				
		return true;
	}
	
	/**
	 * Both paths return true. An entity that has already unlocked augmented casting only hears the
	 * unlock sound again.
	 */
	@Override
	public boolean UnlockAugmentedCasting(EntityLiving entity, World world)
	{
		if (AMCore.proxy.ExtendedPropertiesFor(entity).getHasUnlockedAugmented()) 
		{
			sounds.PlaySound(entity, world, sounds.augmentedCastingUnlocked);
			return true;
		}
		
		// With world.field_72995_K false, the common proxy records the unlock; with it set, a
		// player only gets the chat message and the sound here.
		if (world.field_72995_K == false)
		{
			super.UnlockAugmentedCasting(entity, world);
		}
		else if (entity instanceof EntityPlayer)
		{
			((EntityPlayer)entity).func_71035_c("Augmented casting unlocked!");
			sounds.PlaySound(entity, world, sounds.augmentedCastingUnlocked);
		}
		return true;
	}

	/**
	 * Returns null before initParticles has created the effects manager, so callers must check the
	 * result for null before configuring the particle.
	 */
	@Override
	public ArsMagicaParticle spawnParticleEffect(World world, String name, double x, double y, double z)
	{
		if (effects == null) return null;
		return effects.addParticleEffect(world, name, x, y, z);
	}

	/**
	 * Also null before initParticles, which PVCCompleteSpellEffect checks for.
	 */
	@Override
	public ArsMagicaParticle[] getParticlesWithinAABB(AxisAlignedBB bb)
	{
		if (effects == null) return null;
		return effects.getParticlesWithinAABB(bb);
	}

	/**
	 * The sound methods below all forward unchanged to the static sounds manager.
	 */
	@Override
	public void PlaySound(Entity entity, World world, String soundName)
	{
		sounds.PlaySound(entity, world, soundName);
	}

	@Override
	public void PlaySoundAtPoint(double x, double y, double z, World world, String soundName)
	{
		sounds.PlaySoundAtPoint(x, y, z, world, soundName);		
	}

	@Override
	public void PlaySoundAtEntity(Entity entity, World world, String soundName)
	{
		sounds.PlaySoundAtEntity(entity, world, soundName);
	}

	@Override
	public void PlaySoundLooping(Entity entity, World world, String soundName)
	{
		sounds.PlaySoundLooping(entity, world, soundName);		
	}
	
	@Override
	public void MoveSoundToEntity(Entity entity, String soundName)
	{
		sounds.MoveSoundToEntity(entity, soundName);
	}
	
	/**
	 * Dereferences effects directly, so initParticles must already have run.
	 */
	@Override
	public void updateParticles()
	{
		effects.updateParticles();		
	}

	/**
	 * Builds the mod's particle manager from the game's field_71441_e and field_71446_o and stores
	 * the same instance both in mc.field_71452_i and in effects, so the game and this proxy share
	 * one manager.
	 */
	@Override
	public void initParticles()
	{
		Minecraft mc = ModLoader.getMinecraftInstance();
		mc.field_71452_i = effects = new ArsMagicaParticleEffects(mc.field_71441_e, mc.field_71446_o, new RenderArsMagicaProjectile());
	}

	@Override
	public void StopSound(Entity entity, World world, String soundName)
	{
		sounds.StopSound(entity, world, soundName);
	}

	/**
	 * Reads the server array from the server that FMLClientHandler holds.
	 */
	@Override
	public WorldServer[] getWorldServers() 
	{
		return FMLClientHandler.instance().getServer().field_71305_c;
	}

	/**
	 * Casts tickHandler, which the constructor always sets to a ClientTickHandler, and passes on
	 * the slot and cooldown.
	 */
	@Override
	public void blackoutArmorPiece(EntityPlayer player, int slot, int cooldown) 
	{
		((ClientTickHandler)tickHandler).blackoutArmorPiece(slot, cooldown);
	}
	
	/**
	 * Reads particle settings from the config when ent is the getLocalPlayer entity and from ent's
	 * extended properties otherwise, then spawns one effect for a beta-tester player.
	 */
	@Override
	public void spawnBetaTesterParticles(EntityLiving ent)
	{
		Random rand = new Random();
		
		// Defaults used only until one of the two settings branches overwrites them.
		int particleIndex = 15;
		int particleBehaviour = 0;
		float particleScale = 0;
		float particleAlpha = 0;
		boolean particleDefaultColor = true;
		boolean particleRandomColor = true;
		float particleRed = 1.0f;
		float particleGreen = 1.0f;
		float particleBlue = 1.0f;
		
		if (Minecraft.func_71410_x().field_71439_g == ent)
		{
			particleIndex = AMCore.config.getBetaParticleIndex();
			particleBehaviour = AMCore.config.getBetaParticleBehaviour();
			// Scale and alpha are stored as percentages, so a stored 75 becomes 0.75.
			particleScale = AMCore.config.getBetaParticleScale() / 100.0f;
			particleAlpha = AMCore.config.getBetaParticleAlpha() / 100.0f;
			particleDefaultColor = AMCore.config.getBetaParticleColorDefault();
			particleRandomColor = AMCore.config.getBetaParticleColorRandom();
			particleRed = AMCore.config.getBetaParticleColorR();
			particleGreen = AMCore.config.getBetaParticleColorG();
			particleBlue = AMCore.config.getBetaParticleColorB();
		}
		else
		{
			particleIndex = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleIndex();
			particleBehaviour = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleBehaviour();
			particleScale = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleScale() / 100.0f;
			particleAlpha = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleAlpha() / 100.0f;
			particleDefaultColor = AMCore.proxy.ExtendedPropertiesFor(ent).isBetaParticleColorDefault();
			particleRandomColor = AMCore.proxy.ExtendedPropertiesFor(ent).isBetaParticleColorRandomize();
			particleRed = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleColorRed();
			particleGreen = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleColorGreen();
			particleBlue = AMCore.proxy.ExtendedPropertiesFor(ent).getBetaParticleColorBlue();
		}
		
		// Spawns only when ent's world has field_72995_K set, ent is a beta-tester player, and ent
		// is either another player or the game setting field_74320_O is above zero.
		if (ent.field_70170_p.field_72995_K && ent instanceof EntityPlayer && AMCore.IsBetaTester((EntityPlayer)ent) && (Minecraft.func_71410_x().field_71439_g != ent || Minecraft.func_71410_x().field_71474_y.field_74320_O > 0))
		{
			//spawn particles on the player
			if (ArsMagicaParticle.particleTypes[particleIndex].startsWith("lightning_bolts"))
			{
				// The bolt type is the final character of the particle type name parsed as an
				// integer, so a name ending in "2" gives type 2; a non-digit final character would
				// throw NumberFormatException.
				int type = Integer.parseInt(new String(new char[] { ArsMagicaParticle.particleTypes[particleIndex].charAt(ArsMagicaParticle.particleTypes[particleIndex].length() - 1) }));
				// Nine times in ten the bolt joins two random points within half a block
				// horizontally and spread over the entity's height; otherwise it runs from just
				// below the eye height to a point up to 5 blocks away on each axis.
				if (rand.nextInt(100) < 90)
					AMCore.proxy.utils.BoltFromPointToPoint(ent.field_70170_p, ent.field_70165_t + (rand.nextFloat() - 0.5f), ent.field_70163_u + ((double)ent.func_70047_e()) - ((double)ent.field_70131_O) + ((double)rand.nextFloat()) * ((double)ent.field_70131_O), ent.field_70161_v + (rand.nextFloat() - 0.5f), ent.field_70165_t + (rand.nextFloat() - 0.5f), ent.field_70163_u + ((double)ent.func_70047_e()) - ((double)ent.field_70131_O) + ((double)rand.nextFloat()) * ((double)ent.field_70131_O), ent.field_70161_v + (rand.nextFloat() - 0.5f), type);
				else
					AMCore.proxy.utils.BoltFromPointToPoint(ent.field_70170_p, ent.field_70165_t, ent.field_70163_u + ent.func_70047_e() - 0.4, ent.field_70161_v, ent.field_70165_t + (rand.nextFloat() * 10 - 5), ent.field_70163_u + (rand.nextFloat() * 10 - 5), ent.field_70161_v + (rand.nextFloat() * 10 - 5), type);
			}
			else
			{
				// The offset is 0, so the particle spawns between eye height minus 1.0 and minus
				// 0.5.
				int offset = 0;
				{
					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(ent.field_70170_p,
							ArsMagicaParticle.particleTypes[particleIndex],
							ent.field_70165_t + (rand.nextFloat() - 0.5f),
							ent.field_70163_u + ent.func_70047_e() - 0.5 + offset - ((double)rand.nextFloat()) * 0.5,
							ent.field_70161_v + (rand.nextFloat() - 0.5f));
	
					if (effect != null)
					{
						effect.setIgnoreMaxAge(false);
						// Each particle is given a 40-tick lifetime so that it expires.
						effect.setMaxAge(40);
						effect.setParticleScale(particleScale);
						effect.SetParticleAlpha(particleAlpha);
						// With the default colour the particle keeps its own tint; otherwise it
						// gets either a random colour or the stored 0-255 channels scaled to 0-1,
						// for example 255 gives 1.0 and 128 gives about 0.502.
						if (!particleDefaultColor)
						{
							if (particleRandomColor)
								effect.setRGBColorF(rand.nextFloat(), rand.nextFloat(), rand.nextFloat());
							else
								effect.setRGBColorF(particleRed / 255.0f, particleGreen / 255.0f, particleBlue / 255.0f);
						}
						
						// Behaviour values 0 to 6 each attach one movement controller; any other
						// value leaves the particle with none.
						switch (particleBehaviour)
						{
							case 0:
								effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(0.02f));
								break;
							case 1:
								// if up do this
								effect.AddParticleController(new ParticleFloatUpward(effect, 0.2f, 0.03f, 1, false));
								break;
							case 2:
								// if down do this
								effect.AddParticleController(new ParticleFloatUpward(effect, 0.2f, -0.03f, 1, false));
								break;
							case 3:
								// if orbit do this
								effect.AddParticleController(new ParticleOrbitEntity(effect, ent, 0.05f, 1, false));
								break;
							case 4:
								// if arc to caster do this
								effect.AddParticleController(new ParticleArcToEntity(effect, 1, ent, false).generateControlPoints());
								break;
							case 5:
								// if flee do this
								effect.AddParticleController(new ParticleFleeEntity(effect, ent, 0.05f, 2.0f, 1, false));
								break;
							case 6:
								// if sprays in facing do this
								effect.AddParticleController(new ParticleMoveOnHeading(effect, ent.field_70177_z + 90f, ent.field_70125_A, 0.05f, 1, false));
								break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns false when the EnumSkyBlock.Sky value at the block exceeds a random 0-31; otherwise
	 * it compares func_72957_l against a random 0-7, so darker blocks pass more often.
	 */
	private boolean isValidLightLevel(World world, int x, int y, int z)
	{
		Random rand = new Random();
		if (world.func_72972_b(EnumSkyBlock.Sky, x, y, z) > rand.nextInt(32))
			return false;
		int lightLevel = world.func_72957_l(x, y, z);
		// When func_72911_I is true, field_73008_k is set to 10 just for the second light reading
		// and then restored, because the field belongs to the shared world and other code reads
		// it.
		if (world.func_72911_I())
		{
			int previousSkylightSubtracted = world.field_73008_k;
			world.field_73008_k = 10;
			lightLevel = world.func_72957_l(x, y, z);
			world.field_73008_k = previousSkylightSubtracted;
		}
		return (lightLevel <= rand.nextInt(8));
	}
	
	/**
	 * Runs only when the entity's world has field_72995_K set and spawns particles for each active
	 * buff; the true sight effect applies only to the getLocalPlayer entity, and the shield
	 * effects only to other entities.
	 */
	@Override
	public void spawnBuffParticles(EntityLiving entityliving)
	{
		Random rand = new Random();
		World world = entityliving.field_70170_p;
		
		if (world.field_72995_K == false)
			return;
		
		
		if (entityliving == Minecraft.func_71410_x().field_71439_g)
		{
			// True sight scans only on calls where field_70173_aa is a multiple of 20, and covers
			// an 11x11x11 cube of radius 5, up to 1331 positions per scan.
			if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.trueSight.field_76415_H) && entityliving.field_70173_aa % 20 == 0)
			{
				int radius = 5;
				for (int i = -radius; i <= radius; i++)
				{
					for (int j = -radius; j <= radius; j++)
					{
						for (int k = -radius; k <= radius; k++)
						{
							// A sparkle appears only where func_72798_a returns 0 and func_72957_l
							// is at most 7.
							if (entityliving.field_70170_p.func_72798_a((int)entityliving.field_70165_t + i, (int)entityliving.field_70163_u + j, (int)entityliving.field_70161_v + k) == 0 && entityliving.field_70170_p.func_72957_l((int)entityliving.field_70165_t + i, (int)entityliving.field_70163_u + j, (int)entityliving.field_70161_v + k) <= 7)
							{
								// Offsetting by -1 plus a random 0-3 spreads each sparkle across
								// three blocks around the tested position.
								ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", (int)entityliving.field_70165_t - 1 + i + rand.nextDouble() * 3, (int)entityliving.field_70163_u - 1 + j + rand.nextDouble() * 3, (int)entityliving.field_70161_v - 1 + k + rand.nextDouble() * 3);
								if (effect != null)
								{
									effect.setRGBColorF(rand.nextFloat() * 0.4f + 0.3f, 0.6f, rand.nextFloat() * 0.4f + 0.6f);
									effect.setIgnoreMaxAge(false);
									effect.setMaxAge(40);
									effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, 0.01f, 1, false));
									effect.AddParticleController(new ParticleFadeOut(effect, 2, false).setFadeSpeed(0.01f));
								}
							}
						}
					}
				}
			}
			// For the local player, a field_74320_O of 0 ends the method here, so the remaining
			// buff particles show for that player only when the setting is nonzero.
			if(Minecraft.func_71410_x().field_71474_y.field_74320_O == 0)
			{
				return;
			}
		}
		
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.frostSlowed.field_76415_H))
		{
			// Frost slow adds two short-lived snowflakes per call, each with a lifetime of 5 to 9
			// ticks.
			for (int i = 0; i < 2; i++)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_snowflake", entityliving.field_70165_t + (rand.nextDouble() - 0.5), entityliving.field_70163_u + entityliving.func_70047_e() - rand.nextDouble() * entityliving.field_70131_O, entityliving.field_70161_v + (rand.nextDouble() - 0.5));
				if (effect != null)
				{
					effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, 0.001f, 1, true));
					effect.setMaxAge(5 + rand.nextInt(5));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(0.2F);
				}
			}
		}
		
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.manaRegen.field_76415_H))
		{
			// Mana regen uses the same two-particle pattern, with embers tinted blue.
			for (int i = 0; i < 2; i++)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_ember", entityliving.field_70165_t + (rand.nextDouble() - 0.5), entityliving.field_70163_u + entityliving.func_70047_e() - rand.nextDouble() * entityliving.field_70131_O, entityliving.field_70161_v + (rand.nextDouble() - 0.5));
				if (effect != null)
				{
					effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, 0.001f, 1, true));
					effect.setMaxAge(5 + rand.nextInt(5));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(0.2F);
					effect.setRGBColorF(0.2f, 0.5f, 1.0f);
				}
			}
		}
		
		// Desert curse adds one snowflake per call with the same settings as frost slow.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.desertCurse.field_76415_H))
		{
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_snowflake", entityliving.field_70165_t + (rand.nextDouble() - 0.5), entityliving.field_70163_u + entityliving.func_70047_e() - rand.nextDouble() * entityliving.field_70131_O, entityliving.field_70161_v + (rand.nextDouble() - 0.5));
			if (effect != null)
			{
				effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, 0.001f, 1, true));
				effect.setMaxAge(5 + rand.nextInt(5));
				effect.setIgnoreMaxAge(false);
				effect.setParticleScale(0.2F);
			}
		}
		
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.protectingWinds.field_76415_H))
		{
			// Protecting winds adds five wind particles that move away from the entity.
			for (int i = 0; i < 5; i++)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_wind", entityliving.field_70165_t + (rand.nextDouble() - 0.5), entityliving.field_70163_u + entityliving.func_70047_e() - (rand.nextDouble() + 0.5), entityliving.field_70161_v + (rand.nextDouble() - 0.5));
				if (effect != null)
				{
					effect.AddParticleController(new ParticleFleeEntity(effect, entityliving, 0.01f, 3, 1, true));
					effect.setMaxAge(10 + rand.nextInt(5));
					effect.setIgnoreMaxAge(false);
				}
			}
		}
		
		// nextInt(10) < 3 is true for 0, 1 or 2, so death kiss spawns a skull on about 30% of
		// calls.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.deathKiss.field_76415_H) && rand.nextInt(10) < 3)
		{
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_skull", entityliving.field_70165_t + (rand.nextDouble() - 0.5), entityliving.field_70163_u + entityliving.func_70047_e() - rand.nextDouble() * entityliving.field_70131_O, entityliving.field_70161_v + (rand.nextDouble() - 0.5));
			if (effect != null)
			{
				effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, 0.001f, 1, true));
				effect.setMaxAge(15 + rand.nextInt(5));
				effect.setIgnoreMaxAge(false);
				effect.setParticleScale(0.2F);
			}
		}
		
		// Gravity well uses the same 30% chance and a negative float value on its pulse particle.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.gravityWell.field_76415_H) && rand.nextInt(10) < 3)
		{
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_pulse", entityliving.field_70165_t + (rand.nextDouble() - 0.5), entityliving.field_70163_u + entityliving.func_70047_e() - rand.nextDouble() * entityliving.field_70131_O, entityliving.field_70161_v + (rand.nextDouble() - 0.5));
			if (effect != null)
			{
				effect.setRGBColorF(0.5f, 0.08f, 0.35f);
				effect.AddParticleController(new ParticleFloatUpward(effect, 0.1f, -0.01f, 1, true));
				effect.setMaxAge(15 + rand.nextInt(5));
				effect.setIgnoreMaxAge(false);
				effect.setParticleScale(0.2F);
			}
		}
		
		// Shield particles spawn only around entities other than the local player, half a block
		// off the entity's position, and are drawn toward it.
		if (entityliving != Minecraft.func_71410_x().field_71439_g)
		{
			//fire shield
			if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.fireShield.field_76415_H))
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_fire_anim", entityliving.field_70165_t + 0.5, entityliving.field_70163_u + 0.5, entityliving.field_70161_v + 0.5);
				if (effect != null)
				{				
					// These particles ignore max age; an orbit controller is added only when
					// addParticleToBuff returns true, with an orbit speed between 0.02 and 0.04.
					effect.setIgnoreMaxAge(true);
					effect.AddParticleController(new ParticleApproachEntity(effect, entityliving, 0.20000000298023224D, 0.800000011920929D, 1, true));
					if (ArsMagicaBuffs.addParticleToBuff(effect, entityliving, 2, false, ArsMagicaBuffs.fireShield.field_76415_H))
					{								
						effect.AddParticleController(new ParticleOrbitEntity(effect, entityliving, (new Random()).nextDouble() * 0.02D + 0.02D, 2, false));
					}
				}
			}
			
			if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.magmaShield.field_76415_H))
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_fire_anim", entityliving.field_70165_t + 0.5, entityliving.field_70163_u + 0.5, entityliving.field_70161_v + 0.5);
				if (effect != null)
				{				
					effect.setIgnoreMaxAge(true);
					effect.AddParticleController(new ParticleApproachEntity(effect, entityliving, 0.20000000298023224D, 0.800000011920929D, 1, true));
					if (ArsMagicaBuffs.addParticleToBuff(effect, entityliving, 2, false, ArsMagicaBuffs.magmaShield.field_76415_H))
					{								
						effect.AddParticleController(new ParticleOrbitEntity(effect, entityliving, (new Random()).nextDouble() * 0.02D + 0.02D, 2, false));
					}
				}
			}
			
			if (AMCore.proxy.utils.arsMagicaBuffIsActive(entityliving, ArsMagicaBuffs.waterShield.field_76415_H))
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "water", entityliving.field_70165_t + 0.5, entityliving.field_70163_u + 0.5, entityliving.field_70161_v + 0.5);
				if (effect != null)
				{				
					effect.setIgnoreMaxAge(true);
					effect.AddParticleController(new ParticleApproachEntity(effect, entityliving, 0.20000000298023224D, 0.800000011920929D, 1, true));
					if (ArsMagicaBuffs.addParticleToBuff(effect, entityliving, 2, false, ArsMagicaBuffs.waterShield.field_76415_H))
					{								
						effect.AddParticleController(new ParticleOrbitEntity(effect, entityliving, (new Random()).nextDouble() * 0.02D + 0.02D, 2, false));
					}
				}
			}
			
		}		
	}

	/**
	 * Returns the index RenderingRegistry assigns to the new armour prefix.
	 */
	@Override
	public int getArmorRenderIndex(String armorName)
	{
		return RenderingRegistry.addNewArmourRendererPrefix(armorName);
	}

	/**
	 * The entity returned here is the one the particle methods compare against.
	 */
	@Override
	public EntityPlayer getLocalPlayer()
	{
		return Minecraft.func_71410_x().field_71439_g;
	}

	@Override
	public String GetResourceSoundName(String baseSound)
	{
		return sounds.GetCustomMobSound(baseSound);
	}

	/**
	 * Draws the overlay through the SCinGameGUI held by the ClientTickHandler set in the
	 * constructor.
	 */
	@Override
	public void RenderGUIElements()
	{
		((ClientTickHandler)tickHandler).SCinGameGUI.renderGameOverlay();
	}

	/**
	 * Collects particles in a box from 4 blocks below to 4 above on x and z and from 2 below to 7
	 * above on y around the crystal, then redirects each one toward the point 3 above its centre.
	 */
	@Override
	public void PVCCompleteSpellEffect(TileEntityPureVinteumCrystal te)
	{
		ArsMagicaParticle[] pfx = AMCore.proxy.getParticlesWithinAABB(
				AxisAlignedBB.func_72330_a(
						te.field_70329_l - 4,
						te.field_70330_m - 2,
						te.field_70327_n - 4,
						te.field_70329_l + 4,
						te.field_70330_m + 7,
						te.field_70327_n + 4));

		// A null array means the particle manager does not exist yet, so there is nothing to
		// redirect.
		if (pfx == null)
		{
			return;
		}

		// make particles go into pvc
		for (ArsMagicaParticle p : pfx)
		{
			// Earlier controllers are cleared so that the approach controller alone decides the
			// particle's motion.
			p.ClearParticleControllers();
			p.AddParticleController(
					new ParticleApproachPoint(p,
							te.field_70329_l + 0.5,
							te.field_70330_m + 3,
							te.field_70327_n + 0.5,
							0.03f, 0.04, -1, true));
		}

	}

	/**
	 * Places one affinity particle per applied effect on a ring of radius startingDistance one
	 * block below the crystal, fills the ring with lens flares when nothing is applied, and sends
	 * a symbol from each valid apparatus toward the crystal.
	 */
	@Override
	public void PVCSpawnParticles(TileEntityPureVinteumCrystal te)
	{

		int pCount = 0;
		// The random start angle in [0, 2π) rotates the whole ring from call to call.
		float angle = (float) (Math.random() * 2f * Math.PI);

		ArrayList appliedEffects = te.getAppliedEffects();

		// spawn particles in the area
		for (CompoundKey k : (ArrayList<CompoundKey>) appliedEffects)
		{
			// The CompoundKey's itemID is used directly as an index into SpellList.allSpells, so
			// it must be a valid index.
			SpellScrollBase scroll = SpellList.allSpells[k.itemID];
			double newX = te.field_70329_l + Math.cos(angle) * startingDistance;
			double newZ = te.field_70327_n + Math.sin(angle) * startingDistance;
			double newY = te.field_70330_m - 1;

			// Only the first affinity the spell's iterator yields picks the particle type.
			ArsMagicaParticle effect = getParticleForAffinity(te, te.field_70331_k, (ArsMagicaSpellAffinity) scroll.getAffinity(null).iterator().next(), newX, newY, newZ);

			if (effect != null)
			{
				PVCAddParticleControllers(te, effect, angle);
			}

			// Each step adds 1.25664 rad (about 72 degrees, a fifth of a turn); starting at angle
			// 0, the first particle sits at x+3.5 and the next at about x+1.08, z+3.33. The count
			// and angle advance even when no particle spawned, so the spacing stays even.
			pCount++;
			angle += 1.25664f;
		}

		// no effects applied yet
		if (appliedEffects.size() == 0)
		{
			// Because pCount is still 0 here, exactly getMaxEffects() lens flares fill the ring.
			while (pCount < te.getMaxEffects())
			{
				double newX = te.field_70329_l + Math.cos(angle) * startingDistance;
				double newZ = te.field_70327_n + Math.sin(angle) * startingDistance;
				double newY = te.field_70330_m - 1;

				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(te.field_70331_k, "hr_lensflare", newX, newY, newZ);

				if (effect != null)
				{
					PVCAddParticleControllers(te, effect, angle);
				}

				pCount++;
				angle += 1.25664f;
			}
		}

		// spawn particles for the validApparatusList
		for (AMVector3 vec : (ArrayList<AMVector3>) te.getValidApparatusList())
		{
			// Each apparatus symbol starts at its block centre, lives 60 ticks and arcs toward the
			// crystal centre at speed 0.01.
			ArsMagicaParticle p = AMCore.proxy.spawnParticleEffect(te.field_70331_k, "hr_magicsymbol", vec.x + 0.5f, vec.y + 0.5f, vec.z + 0.5f);
			if (p != null)
			{
				p.setIgnoreMaxAge(false);
				p.setMaxAge(60);
				p.AddParticleController(
						new ParticleArcToPoint(p, 1, te.field_70329_l + 0.5, te.field_70330_m + 0.5, te.field_70327_n + 0.5, true).
						generateControlPoints().
						SetSpeed(0.01f));

			}
		}
	}

	/**
	 * The orbit speed rises with instability, for example instability 20 gives 0.03 + 0.02 = 0.05.
	 */
	@Override
	public void PVCAddParticleControllers(TileEntityPureVinteumCrystal te, ArsMagicaParticle effect, float angle)
	{
		float orbitSpeed = 0.03f + te.getInstabilityLevel() / 1000f;
		effect.setIgnoreMaxAge(false);
		// The 200-tick lifetime bounds how long these controllers run on the particle.
		effect.setMaxAge(200);
		effect.AddParticleController(new ParticleFloatUpward(effect, 0, 0.04f, 1, false));
		// The approach target is 4 blocks above the crystal, with the Y coordinate ignored by this
		// controller, so that part of the pull is horizontal only.
		effect.AddParticleController(new ParticleApproachPoint(effect,
				te.field_70329_l + 0.5,
				te.field_70330_m + 4,
				te.field_70327_n + 0.5,
				0.04f, 1, 2, false).setIgnoreYCoordinate(true));

		// The orbit starts at the spawn angle and at startingDistance, so the particle continues
		// from where it spawned; it runs in the rotated direction and its orbit shrinks over time.
		effect.AddParticleController(new ParticleOrbitPoint(effect, te.field_70329_l + 0.5f, te.field_70330_m, te.field_70327_n + 0.5f, 3, false).
				SetOrbitSpeed(orbitSpeed).
				SetTargetDistance(startingDistance).
				SetShrinkingOrbit(0.03f, 1).
				setIgnoreYCoordinate(true).
				setRotateDirection(true).
				setStartAngle(angle));
	}

	/**
	 * Returns null for LIGHTNING, which draws a bolt from the crystal centre to the point with up
	 * to 4 extra blocks of height, for any affinity not listed, and whenever spawning fails;
	 * PVCSpawnParticles skips its controllers for a null result.
	 */
	private ArsMagicaParticle getParticleForAffinity(TileEntityPureVinteumCrystal te, World worldObj, ArsMagicaSpellAffinity affinity, double x, double y, double z)
	{
		ArsMagicaParticle particle = null;

		if (affinity == ArsMagicaSpellAffinity.AIR)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_wind", x, y, z);
			if (particle != null)
				particle.setRGBColorF(0.9f, 0.9f, 0.9f);
		}
		else if (affinity == ArsMagicaSpellAffinity.ARCANE)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_arcane", x, y, z);
		}
		else if (affinity == ArsMagicaSpellAffinity.EARTH)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "redstone", x, y, z);
			if (particle != null)
				particle.setRGBColorF(0.57f, 0.31f, 0.17f);
		}
		else if (affinity == ArsMagicaSpellAffinity.ENDER)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_pulse", x, y, z);
			if (particle != null)
			{
				particle.setRGBColorF(1, 0, 1);
				// ENDER and MAGMA particles call disablePlayOnce, unlike the other affinities.
				particle.disablePlayOnce();
			}
		}
		else if (affinity == ArsMagicaSpellAffinity.FIRE)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_explosion_2", x, y, z);
		}
		else if (affinity == ArsMagicaSpellAffinity.ICE)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_snowflake", x, y, z);
		}
		else if (affinity == ArsMagicaSpellAffinity.LIFE)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_rotating_rings", x, y, z);
			if (particle != null)
			{
				particle.setRGBColorF(0, 1, 0);
			}
		}
		else if (affinity == ArsMagicaSpellAffinity.LIGHTNING)
		{
			AMCore.proxy.utils.BoltFromPointToPoint(worldObj, te.field_70329_l + 0.5, te.field_70330_m + 0.5, te.field_70327_n + 0.5, x, y + te.rand.nextDouble() * 4, z, 1);
		}
		else if (affinity == ArsMagicaSpellAffinity.MAGMA)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_explosion_4", x, y, z);
			if (particle != null)
			{
				particle.disablePlayOnce();
			}
		}
		else if (affinity == ArsMagicaSpellAffinity.NONE)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_ember", x, y, z);
		}
		else if (affinity == ArsMagicaSpellAffinity.PLANT)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_leaves", x, y, z);
		}
		else if (affinity == ArsMagicaSpellAffinity.WATER)
		{
			particle = AMCore.proxy.spawnParticleEffect(worldObj, "hr_sparkles_1", x, y, z);
			if (particle != null)
			{
				particle.setRGBColorF(0, 0.4f, 1);
				particle.setParticleScale(1.0f);
			}
		}

		return particle;
	}
	
	@Override
	public void OpenBookGUI(ItemStack stack)
	{
		// Opens the vanilla book screen for the getLocalPlayer entity on the given stack, passing
		// false as the third argument.
		Minecraft.func_71410_x().func_71373_a(new GuiScreenBook(Minecraft.func_71410_x().field_71439_g, stack, false));
	}
}
