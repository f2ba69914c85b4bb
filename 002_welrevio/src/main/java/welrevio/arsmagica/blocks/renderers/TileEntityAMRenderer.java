package welrevio.arsmagica.blocks.renderers;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

/**
 * Base of the mod's tile entity renderers: places the GL origin at the block's centre for the
 * model drawing of the subclass. The models themselves are art that is not shipped, so the
 * subclasses draw nothing yet.
 */
public abstract class TileEntityAMRenderer extends TileEntitySpecialRenderer {

	@Override
	public void func_76894_a(TileEntity te, double x, double y, double z, float partialTicks) {
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x + 0.5f, (float) y, (float) z + 0.5f);
		renderModel(te, partialTicks);
		GL11.glPopMatrix();
	}

	protected void renderModel(TileEntity te, float partialTicks) {
	}
}
