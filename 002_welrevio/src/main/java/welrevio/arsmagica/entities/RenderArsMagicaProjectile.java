/*
 * Draws a spell projectile as a single textured square cut from a grid-shaped sheet. The entry
 * method ignores anything that is not an EntitySpellProjectile and copies the projectile texture's
 * image and frame sizes into this renderer's fields. It then hands off to the draw method, which
 * binds the texture, translates, scales, optionally tints, draws the quad for the projectile's
 * frame index, and restores color and GL state. The size fields are shared state overwritten on
 * every call, so the quad routine depends on the entry method having set them for the current
 * projectile.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class RenderArsMagicaProjectile extends Render
{
	/**
	 * These are defaults only, since each render replaces them. The image size is a float so that
	 * the division in renderArsMagicaEffect is not integer division.
	 */
	private float textureImageWidth = 256;
	private float textureImageHeight = 256;
	private int textureFrameWidth = 64;
	private int textureFrameHeight = 64;	
	
    public void func_76986_a(Entity entity, double par2, double par4, double par6, float par8, float par9)
    {
    	if (entity instanceof EntitySpellProjectile)
    	{
	        EntitySpellProjectile projectile = (EntitySpellProjectile)entity;
	        textureImageWidth = textureImageHeight = projectile.getProjectileTexture().getImageSize();
	        textureFrameWidth = textureFrameHeight = projectile.getProjectileTexture().getFrameSize();
	        doRenderArsMagicaProjectile(projectile, par2, par4, par6, par8, par9);
    	}
    }

    private void doRenderArsMagicaProjectile(EntitySpellProjectile projectile, double par2, double par4, double par6, float par8, float par9)
    {
        if (projectile == null)
        {
            return;
        }
        func_76985_a(projectile.getProjectileTexture().GetTextureFileName());
    	Tessellator tessellator = Tessellator.field_78398_a;
	    GL11.glEnable(GL12.GL_RESCALE_NORMAL);
	    GL11.glEnable(GL11.GL_BLEND);
	    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	    GL11.glPushMatrix();
	    GL11.glTranslatef((float)par2, (float)par4, (float)par6);
	    //Apply the scale specified by the projectile's image data
	    GL11.glScalef(projectile.getProjectileTexture().getScale(),
	    		projectile.getProjectileTexture().getScale(),
	    		projectile.getProjectileTexture().getScale());
	    //If the projectile specifies a tint color, use it
	    if (projectile.getProjectileTexture().hasCustomColorSet())
	    	GL11.glColor4f(projectile.getProjectileTexture().getColorRed(),
	    			projectile.getProjectileTexture().getColorGreen(),
	    			projectile.getProjectileTexture().getColorBlue(),
	    			1.0F);
	    
	    renderArsMagicaEffect(tessellator, projectile.getProjectileTextureIndex());
	    // Resetting to opaque white stops a custom tint from carrying over to whatever is drawn
	    // next.
	    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	    GL11.glPopMatrix();
	    GL11.glDisable(GL12.GL_RESCALE_NORMAL);
	    GL11.glDisable(GL11.GL_BLEND);
    }
    
    private void renderArsMagicaEffect(Tessellator tessellator, int index)
    {
        // iof is the number of frames per row, and foi is one frame's share of the sheet in
        // texture units. Example: image 256 and frame 64 give iof 4 and foi 0.25. Index 6 then
        // gives column 6 % 4 = 2, so u runs 0.5 to 0.75, and row floor(6 / 4) = 1, so v runs 0.25
        // to 0.5. Width is used for both axes, which matches because the entry method sets width
        // and height equal.
        float iof = textureImageWidth / textureFrameWidth;
        float foi = (float)textureFrameWidth / textureImageWidth;
        float TLX = (index % iof) * foi;
        float BRX = ((index % iof) * foi) + foi;
        float TLY = (float)((Math.floor(index / iof) * foi));
        float BRY = (float)((Math.floor(index / iof) * foi) + foi);

        // The quad is one unit wide, centred horizontally, with a quarter below the origin and
        // three quarters above it.
        float unit = 1f;
        float half = unit * 0.5f;
        float quarter = unit * 0.25f;
        
        // The two rotations use angles read from RenderManager.field_78727_a. They follow the
        // translate and scale already on the matrix, so the quad turns about the projectile's
        // position.
        GL11.glRotatef(180.0F - RenderManager.field_78727_a.field_78735_i, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-RenderManager.field_78727_a.field_78732_j, 1.0F, 0.0F, 0.0F);
        
        tessellator.func_78382_b();
        tessellator.func_78380_c(983280);
        // Vertices go bottom-left, bottom-right, top-right, top-left, with BRY on the bottom edge
        // and TLY on the top, so the sheet's v axis runs downward over the quad.
        tessellator.func_78374_a((0.0F - half), (0.0F - quarter), (double)0, TLX, BRY);
        tessellator.func_78374_a((unit - half), (0.0F - quarter), (double)0, BRX, BRY);
        tessellator.func_78374_a((unit - half), (unit - quarter), (double)0, BRX, TLY);
        tessellator.func_78374_a((0.0F - half), (unit - quarter), (double)0, TLX, TLY);
        tessellator.func_78381_a();
    }
}
