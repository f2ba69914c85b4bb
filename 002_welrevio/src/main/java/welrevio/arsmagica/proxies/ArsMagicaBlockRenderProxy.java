/*
 * Implements ISimpleBlockRenderingHandler under one render ID. Inventory drawing picks a renderer
 * object from ArsMagicaBlocksClientProxy by testing the block's class. World drawing ignores the
 * block type and hands whatever tile entity sits at the coordinates to
 * TileEntityRenderer.field_76963_a. Both paths use 0.0F as the last argument, and the inventory
 * path draws at the origin 0,0,0.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import welrevio.arsmagica.blocks.ArsMagicaBlocksClientProxy;
import welrevio.arsmagica.blocks.BlockArcaneReconstructor;
import welrevio.arsmagica.blocks.BlockArchiveBookshelf;
import welrevio.arsmagica.blocks.BlockArchmagePodium;
import welrevio.arsmagica.blocks.BlockAstralBarrier;
import welrevio.arsmagica.blocks.BlockCalefactor;
import welrevio.arsmagica.blocks.BlockCaster;
import welrevio.arsmagica.blocks.BlockCrystalPillar;
import welrevio.arsmagica.blocks.BlockCrystalStand;
import welrevio.arsmagica.blocks.BlockEssenceConduit;
import welrevio.arsmagica.blocks.BlockEssenceNexus;
import welrevio.arsmagica.blocks.BlockInscriptionTable;
import welrevio.arsmagica.blocks.BlockKeystoneChest;
import welrevio.arsmagica.blocks.BlockKeystoneReceptacle;
import welrevio.arsmagica.blocks.BlockLectern;
import welrevio.arsmagica.blocks.BlockMagicFabricator;
import welrevio.arsmagica.blocks.BlockMagicMirror;
import welrevio.arsmagica.blocks.BlockOcculus;
import welrevio.arsmagica.blocks.BlockPureVinteumCrystal;
import welrevio.arsmagica.blocks.BlockSeerStone;
import welrevio.arsmagica.blocks.BlockSpellResearchTable;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Renders Ars Magica blocks through their tile entity renderers, both in the inventory and in the world.
 */
public class ArsMagicaBlockRenderProxy implements ISimpleBlockRenderingHandler
{

	/**
	 * Uses only the block's class; metadata, modelID and renderer are ignored, so every metadata
	 * variant of a block draws the same inventory object.
	 */
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer)
	{
		// The first matching instanceof wins. Because instanceof also matches subclasses, a
		// subclass of an earlier block type takes that earlier branch. Adding a new block means
		// adding a branch here and a matching field in ArsMagicaBlocksClientProxy.
		if (block instanceof BlockEssenceConduit)
		{
			// The argument is a prebuilt object stored statically in ArsMagicaBlocksClientProxy,
			// not a tile entity from the world, so every inventory stack shares the same instance.
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.essenceConduitInventoryRender, 0.0D, 0.0D,
					0.0D, 0.0F);
		}
		else if (block instanceof BlockOcculus)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.occulusInventoryRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
		}
		else if (block instanceof BlockCaster)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.blockCasterInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockMagicFabricator)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.magicFabricatorInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockEssenceNexus)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.essenceNexusInventoryRender, 0.0D, 0.0D, 0.0D, 0.0F);
		}
		else if (block instanceof BlockCrystalPillar)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.crystalPillarInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockArchmagePodium)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.archmagePodiumInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockCalefactor)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.calefactorInventoryRenderer, 0.0D, 0.0D, 0.0D, 0.0F);
		}
		else if (block instanceof BlockKeystoneReceptacle)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.keystoneRecepticleInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockAstralBarrier)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.astralBarrierInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockSeerStone)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.seerStoneInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockInscriptionTable)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.inscriptionTableInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockKeystoneChest)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.keystoneChestInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockPureVinteumCrystal)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.pureVinteumCrystalInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockCrystalStand)
		{
			// This is the one branch that skips the shared field_76963_a dispatcher and calls the
			// stored renderer's own Render method, with the same origin coordinates and 0.0F.
			ArsMagicaBlocksClientProxy.crystalStandRenderer.Render(0.0, 0.0, 0.0, 0.0F);
		}
		else if (block instanceof BlockArchiveBookshelf)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.archiveBookshelfInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockMagicMirror)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.magicMirrorInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockLectern)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.blockLecternInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockArcaneReconstructor)
		{
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.blockReconstructorInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
		else if (block instanceof BlockSpellResearchTable)
		{
			// A block matching none of these classes falls through, and nothing is drawn in the
			// inventory.
			TileEntityRenderer.field_76963_a.func_76949_a(ArsMagicaBlocksClientProxy.blockSpellResearchInventoryRenderer, 0.0D, 0.0D, 0.0D,
					0.0F);
		}
	}

	/**
	 * Returning false tells the caller that nothing was drawn. True is returned only after the
	 * tile entity has been handed on.
	 */
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Only a full World is accepted; any other IBlockAccess draws nothing.
		if (!(world instanceof World))
			return false;
		TileEntity TE = world.func_72796_p(x, y, z);
		// A block without a tile entity at this position draws nothing in the world.
		if (TE == null)
			return false;
		// The integer block coordinates are widened to doubles and passed straight through, with
		// no offset added.
		TileEntityRenderer.field_76963_a.func_76949_a(TE, x, y, z, 0.0F);
		return true;
	}

	@Override
	public boolean shouldRender3DInInventory()
	{
		// Returning true makes the inventory use renderInventoryBlock above instead of a flat
		// icon.
		return true;
	}

	@Override
	public int getRenderId()
	{
		// Blocks that report this same ID as their render type are routed to this handler, so the
		// value must match the one those blocks return.
		return ArsMagicaBlocksClientProxy.blockRenderID;
	}
}
