/*
 * Each call binds rift.png and draws a unit quad half a block above the position, turned to face
 * the camera. It uses the same steps as the vortex renderer but with no spin.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

/**
 * One camera-facing quad with the rift.png texture.
 */
@SideOnly(Side.CLIENT)
public class RenderRiftStorage extends Render {

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		func_76985_a(AMCore.proxy.GetResourcePath("rift.png"));
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y + 0.5F, (float) z);
		GL11.glRotatef(180.0F - RenderManager.field_78727_a.field_78735_i, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-RenderManager.field_78727_a.field_78732_j, 1.0F, 0.0F, 0.0F);
		// A zero-degree turn changes nothing, so the rift never spins.
		GL11.glRotatef(0, 0.0F, 0.0F, 1.0F);
		Tessellator t = Tessellator.field_78398_a;
		t.func_78382_b();
		// The bottom corners take v 1 and the top corners take v 0, so the texture is not flipped.
		t.func_78374_a(-0.5, -0.5, 0, 0, 1);
		t.func_78374_a(0.5, -0.5, 0, 1, 1);
		t.func_78374_a(0.5, 0.5, 0, 1, 0);
		t.func_78374_a(-0.5, 0.5, 0, 0, 0);
		t.func_78381_a();
		GL11.glPopMatrix();
	}
}
