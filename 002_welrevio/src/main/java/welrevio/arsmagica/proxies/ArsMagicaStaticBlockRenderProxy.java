/*
 * Ties the static render ID to a handler that draws nothing: world rendering reports no output and
 * the inventory call is empty.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import welrevio.arsmagica.blocks.ArsMagicaBlocksClientProxy;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

/**
 * Render handler of the blocks using staticBlockRenderID (AMSpecialRenderBlock). Only the
 * registration is kept here: nothing is drawn.
 */
public class ArsMagicaStaticBlockRenderProxy implements ISimpleBlockRenderingHandler
{
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer)
	{
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Returning false tells the renderer nothing was drawn for this block.
		return false;
	}

	@Override
	public boolean shouldRender3DInInventory()
	{
		// The inventory is told to use 3D rendering even though nothing is drawn.
		return true;
	}

	@Override
	public int getRenderId()
	{
		return ArsMagicaBlocksClientProxy.staticBlockRenderID;
	}
}
