/*
 * Client-side proxy that reserves two render ids and builds one renderer per special-render tile
 * entity kind, then binds each renderer to its tile entity class. The constructor writes the
 * static render ids inherited from ArsMagicaBlocksCommonProxy and the static renderer and tile
 * entity fields declared here. RegisterTileEntityRenderers only reads those fields, so it must run
 * after an instance has been built. The ids are what the int overrides of AMSpecialRenderBlock,
 * AMSpecialRenderBlockContainer and AMSpecialRenderPoweredBlock return, so those blocks depend on
 * this constructor having run on the client.
 */
package welrevio.arsmagica.blocks;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;

import welrevio.arsmagica.blocks.renderers.TileEntityArcaneReconstructorRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityArchiveBookshelfRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityArchmagePodiumRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityAstralBarrierRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityBlockCasterRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityBlockLecternRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityCalefactorRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityCrystalPillarRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityCrystalStandRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityEssenceConduitRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityEssenceNexusRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityInscriptionTableRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityKeystoneChestRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityKeystoneReceptacleRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityMageLightRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityMagicFabricatorRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityMagicMirrorRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityOcculusRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntityPureVinteumCrystalRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntitySeerStoneRenderer;
import welrevio.arsmagica.blocks.renderers.TileEntitySpellResearchRenderer;
import welrevio.arsmagica.blocks.tileentities.TileEntityArcaneReconstructor;
import welrevio.arsmagica.blocks.tileentities.TileEntityArchiveBookshelf;
import welrevio.arsmagica.blocks.tileentities.TileEntityArchmagePodium;
import welrevio.arsmagica.blocks.tileentities.TileEntityAstralBarrier;
import welrevio.arsmagica.blocks.tileentities.TileEntityBlockCaster;
import welrevio.arsmagica.blocks.tileentities.TileEntityBlockLectern;
import welrevio.arsmagica.blocks.tileentities.TileEntityCalefactor;
import welrevio.arsmagica.blocks.tileentities.TileEntityCrystalPillar;
import welrevio.arsmagica.blocks.tileentities.TileEntityCrystalStand;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceConduit;
import welrevio.arsmagica.blocks.tileentities.TileEntityEssenceNexus;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneChest;
import welrevio.arsmagica.blocks.tileentities.TileEntityKeystoneReceptacle;
import welrevio.arsmagica.blocks.tileentities.TileEntityMageLight;
import welrevio.arsmagica.blocks.tileentities.TileEntityMagicFabricator;
import welrevio.arsmagica.blocks.tileentities.TileEntityMagicMirror;
import welrevio.arsmagica.blocks.tileentities.TileEntityOcculus;
import welrevio.arsmagica.blocks.tileentities.TileEntityPureVinteumCrystal;
import welrevio.arsmagica.blocks.tileentities.TileEntitySeerStone;
import welrevio.arsmagica.blocks.tileentities.TileEntitySpellResearch;

public class ArsMagicaBlocksClientProxy extends ArsMagicaBlocksCommonProxy {
	
	/**
	 * Every field here is static, so all readers see the objects from the most recent construction
	 * of this proxy. Each field stays null until the constructor runs.
	 */
	public static TileEntityEssenceConduitRenderer essenceConduitRenderer;
	/**
	 * Filled in the constructor with a tile entity made by its no-argument constructor. This class
	 * never places it in a world or passes it to a renderer; it is only held for other code to
	 * read.
	 */
	public static TileEntityEssenceConduit essenceConduitInventoryRender;
	public static TileEntityEssenceNexusRenderer essenceNexusRenderer;
	public static TileEntityEssenceNexus essenceNexusInventoryRender;
	public static TileEntityBlockCaster blockCasterInventoryRenderer;
	public static TileEntityBlockCasterRenderer blockCasterRenderer;
	public static TileEntityMagicFabricator magicFabricatorInventoryRenderer;
	public static TileEntityMagicFabricatorRenderer magicFabricatorRenderer;
	/**
	 * The mage light has a renderer but no spare tile entity field. It is bound to
	 * TileEntityMageLight in RegisterTileEntityRenderers.
	 */
	public static TileEntityMageLightRenderer mageLightRenderer;
	public static TileEntityCrystalPillar crystalPillarInventoryRenderer;
	public static TileEntityCrystalPillarRenderer crystalPillarRenderer;
	/**
	 * The podium is the only kind with a stored tile entity but no stored renderer. Its renderer
	 * is created inline at binding time instead.
	 */
	public static TileEntityArchmagePodium archmagePodiumInventoryRenderer;
	public static TileEntityCalefactor calefactorInventoryRenderer;
	public static TileEntityCalefactorRenderer calefactorRenderer;
	public static TileEntityKeystoneReceptacle keystoneRecepticleInventoryRenderer;
	public static TileEntityKeystoneReceptacleRenderer keystoneRecepticleRenderer;
	public static TileEntityAstralBarrier astralBarrierInventoryRenderer;
	public static TileEntityAstralBarrierRenderer astralBarrierRenderer;
	public static TileEntitySeerStone seerStoneInventoryRenderer;
	public static TileEntitySeerStoneRenderer seerStoneRenderer;
	public static TileEntityInscriptionTable inscriptionTableInventoryRenderer;
	public static TileEntityInscriptionTableRenderer inscriptionTableRenderer;
	public static TileEntityKeystoneChest keystoneChestInventoryRenderer;
	public static TileEntityKeystoneChestRenderer keystoneChestRenderer;
	public static TileEntityPureVinteumCrystal pureVinteumCrystalInventoryRenderer;
	public static TileEntityPureVinteumCrystalRenderer pureVinteumCrystalRenderer;
	/**
	 * The crystal stand has only a renderer field and no spare tile entity instance.
	 */
	public static TileEntityCrystalStandRenderer crystalStandRenderer;
	public static TileEntityArchiveBookshelfRenderer archiveBookshelfRenderer;
	public static TileEntityArchiveBookshelf archiveBookshelfInventoryRenderer;
	public static TileEntityMagicMirrorRenderer magicMirrorRenderer;
	public static TileEntityMagicMirror magicMirrorInventoryRenderer;
	public static TileEntityBlockLecternRenderer blockLecternRenderer;
	public static TileEntityBlockLectern blockLecternInventoryRenderer;
	public static TileEntityArcaneReconstructorRenderer blockReconstructorRenderer;
	public static TileEntityArcaneReconstructor blockReconstructorInventoryRenderer;
	public static TileEntitySpellResearchRenderer blockSpellResearchRenderer;
	public static TileEntitySpellResearch blockSpellResearchInventoryRenderer;
	public static TileEntityOcculus occulusInventoryRenderer;
	public static TileEntityOcculusRenderer occulusRenderer;

	/**
	 * Runs the common proxy constructor first, then overwrites the inherited static render ids and
	 * creates every stored renderer and tile entity. Constructing a second instance would reserve
	 * two more ids and replace every static object, so blocks and bindings could then disagree
	 * about which id or renderer is current.
	 */
	public ArsMagicaBlocksClientProxy(){
		super();
		
		// client only registrations

			blockRenderID = RenderingRegistry.getNextAvailableRenderId();
			// Each getNextAvailableRenderId call reserves a fresh id, so this id and the one taken
			// just above are distinct. blockRenderID is reported by AMSpecialRenderBlockContainer
			// and AMSpecialRenderPoweredBlock, and staticBlockRenderID is reported by
			// AMSpecialRenderBlock.
			staticBlockRenderID = RenderingRegistry.getNextAvailableRenderId();

			// Renderers are built here, not at binding time, so the instance kept in each static
			// field is the same object that RegisterTileEntityRenderers binds. Code that reads a
			// field then works with the registered renderer.
			essenceConduitRenderer = new TileEntityEssenceConduitRenderer();
			essenceConduitInventoryRender = new TileEntityEssenceConduit();

			essenceNexusRenderer = new TileEntityEssenceNexusRenderer();

			blockCasterRenderer = new TileEntityBlockCasterRenderer();
			blockCasterInventoryRenderer = new TileEntityBlockCaster();

			magicFabricatorInventoryRenderer = new TileEntityMagicFabricator();
			magicFabricatorRenderer = new TileEntityMagicFabricatorRenderer();

			mageLightRenderer = new TileEntityMageLightRenderer();
			
			crystalPillarRenderer = new TileEntityCrystalPillarRenderer();
			crystalPillarInventoryRenderer = new TileEntityCrystalPillar();

			archmagePodiumInventoryRenderer = new TileEntityArchmagePodium();
			
			calefactorRenderer = new TileEntityCalefactorRenderer();
			calefactorInventoryRenderer = new TileEntityCalefactor();

			keystoneRecepticleRenderer = new TileEntityKeystoneReceptacleRenderer();
			keystoneRecepticleInventoryRenderer = new TileEntityKeystoneReceptacle();

			astralBarrierRenderer = new TileEntityAstralBarrierRenderer();
			astralBarrierInventoryRenderer = new TileEntityAstralBarrier();

			seerStoneInventoryRenderer = new TileEntitySeerStone();
			seerStoneRenderer = new TileEntitySeerStoneRenderer();
			
			inscriptionTableInventoryRenderer = new TileEntityInscriptionTable();
			inscriptionTableRenderer = new TileEntityInscriptionTableRenderer();

			keystoneChestRenderer = new TileEntityKeystoneChestRenderer();
			keystoneChestInventoryRenderer = new TileEntityKeystoneChest();
			
			pureVinteumCrystalInventoryRenderer = new TileEntityPureVinteumCrystal();
			pureVinteumCrystalRenderer = new TileEntityPureVinteumCrystalRenderer();

			crystalStandRenderer = new TileEntityCrystalStandRenderer();

			archiveBookshelfRenderer = new TileEntityArchiveBookshelfRenderer();
			archiveBookshelfInventoryRenderer = new TileEntityArchiveBookshelf();

			magicMirrorRenderer = new TileEntityMagicMirrorRenderer();
			magicMirrorInventoryRenderer = new TileEntityMagicMirror();
			
			blockLecternRenderer = new TileEntityBlockLecternRenderer();
			blockLecternInventoryRenderer = new TileEntityBlockLectern();
			
			blockReconstructorRenderer = new TileEntityArcaneReconstructorRenderer();
			blockReconstructorInventoryRenderer = new TileEntityArcaneReconstructor();

			blockSpellResearchRenderer = new TileEntitySpellResearchRenderer();
			blockSpellResearchInventoryRenderer = new TileEntitySpellResearch(); 
			
			occulusRenderer = new TileEntityOcculusRenderer();
			occulusInventoryRenderer = new TileEntityOcculus();

	}
	
	/**
	 * Passes each static renderer as it is at call time, so calling this before the constructor
	 * would hand null renderers to ClientRegistry. It makes 21 bindings, each mapping one tile
	 * entity class to one renderer.
	 */
	@Override
	public void RegisterTileEntityRenderers()
	{
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEssenceConduit.class, essenceConduitRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEssenceNexus.class, essenceNexusRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBlockCaster.class, blockCasterRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMagicFabricator.class, magicFabricatorRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCrystalPillar.class, crystalPillarRenderer);
		// The only binding whose renderer is not kept in a field. A new
		// TileEntityArchmagePodiumRenderer is built with the argument true every time this method
		// runs.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityArchmagePodium.class, new TileEntityArchmagePodiumRenderer(true));
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCalefactor.class, calefactorRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityKeystoneReceptacle.class, keystoneRecepticleRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityAstralBarrier.class, astralBarrierRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySeerStone.class, seerStoneRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityInscriptionTable.class, inscriptionTableRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityKeystoneChest.class, keystoneChestRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPureVinteumCrystal.class, pureVinteumCrystalRenderer);
		// TileEntityCrystalStand is bound even though this class keeps no spare instance of it.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCrystalStand.class, crystalStandRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityArchiveBookshelf.class, archiveBookshelfRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMagicMirror.class, magicMirrorRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBlockLectern.class, blockLecternRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityArcaneReconstructor.class, blockReconstructorRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySpellResearch.class, blockSpellResearchRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMageLight.class, mageLightRenderer);
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityOcculus.class, occulusRenderer);
	}
}
