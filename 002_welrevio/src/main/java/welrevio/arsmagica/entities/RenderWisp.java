/*
 * Draws a wisp as one sprite tinted by its state instead of through the living model. Both render
 * entry points cast to EntityWisp and call renderWisp. renderWisp sets up the matrix, blending and
 * lighting, applies the entity's vertical offset and two view rotations, picks a red, green or
 * white color, binds the wisp texture, and draws one quad through renderSprite. The size fields
 * are shared with renderSprite and are set to 256 before each draw.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class RenderWisp extends RenderLiving{

	/**
	 * These are starting values only; renderWisp sets both to 256 before every draw.
	 */
	int textureFrameSize = 40;
	int textureImageSize = 320;


	public RenderWisp(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }

	public void renderWisp(EntityWisp entityWisp, double x, double y, double z, float yaw, float partialTicks)
	{
	    GL11.glPushMatrix();
	    GL11.glTranslatef((float)x, (float)y, (float)z);
	    GL11.glEnable(GL12.GL_RESCALE_NORMAL);
	    GL11.glScalef(0.5F, 0.5F, 0.5F);
	    GL11.glEnable(GL11.GL_BLEND);
	    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
	    Tessellator tessellator = Tessellator.field_78398_a;

	    //Disable the lighting
	    GL11.glDisable(GL11.GL_LIGHTING);
	    //Set the color to a standard tint
	    GL11.glColor4f(0.3F, 0.4F, 1.0F, 1.0F);
	    
	    float yOffset = entityWisp.getRenderYOffset();
	    GL11.glTranslatef(0.0F, yOffset, 0.0F);	    

	    GL11.glRotatef(180.0F - this.field_76990_c.field_78735_i, 0.0F, 1.0F, 0.0F);
	    GL11.glRotatef(-this.field_76990_c.field_78732_j, 1.0F, 0.0F, 0.0F);
	    
	    //adjust the color for the different types of wisps
		if (entityWisp.getIsAngry())
		{
		    // Angry is tested first, so a wisp that is both angry and charmed is drawn red.
		    GL11.glColor4f(1.0F, 0.1F, 0.1F, 1.0F);
		}
		else if (entityWisp.getIsCharmed())
	    {
	    	GL11.glColor4f(0.1F, 1.0F, 0.1F, 1.0F);
	    }
		else
		{
		    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		}
	    
	    func_76985_a(AMCore.proxy.GetMobTexturePath("mob_wisp.png"));
	    
	    // With frame and image both 256, renderSprite gets iof 1 and foi 1, so index 0 maps u and
	    // v from 0 to 1, which is the whole texture.
	    textureFrameSize = 256;
	    textureImageSize = 256;
	    
        renderSprite(tessellator, 0);
	    GL11.glDisable(GL12.GL_RESCALE_NORMAL);
	    GL11.glDisable(GL11.GL_BLEND);
	    // Re-enabling lighting and disabling blend before the pop puts both back to the states
	    // this method assumed on entry.
	    GL11.glEnable(GL11.GL_LIGHTING);
	    GL11.glPopMatrix();
	}
	
	private void renderSprite(Tessellator tessellator, int index) {
        // The float cast avoids integer division. iof is the number of frames per row, foi is one
        // frame's width in texture units, and the index splits into column index % iof and row
        // floor(index / iof).
        float iof = (float) textureImageSize / textureFrameSize;
        float foi = (float) textureFrameSize / textureImageSize;
        float TLX = (index % iof) * foi;
        float BRX = ((index % iof) * foi) + foi;
        float TLY = (float)((Math.floor((index) / iof) * foi));
        float BRY = (float)((Math.floor((index) / iof) * foi) + foi);

        float unit = 1f;
        float half = unit * 0.5f;
        float quarter = unit * 0.25f;
        
        tessellator.func_78382_b();
        tessellator.func_78380_c(15728863);
        tessellator.func_78374_a((0.0F - half), (0.0F - quarter), (double)0, TLX, BRY);
        tessellator.func_78374_a((unit - half), (0.0F - quarter), (double)0, BRX, BRY);
        tessellator.func_78374_a((unit - half), (unit - quarter), (double)0, BRX, TLY);
        tessellator.func_78374_a((0.0F - half), (unit - quarter), (double)0, TLX, TLY);
        tessellator.func_78381_a();
	}

	@Override
	public void func_77031_a(EntityLiving entityLiving, double x, double y, double z, float yaw, float partialTicks)
	{
		// The cast is unchecked, here and in func_76986_a, so registering this renderer for
		// anything but EntityWisp throws ClassCastException.
		renderWisp((EntityWisp)entityLiving, x, y, z, yaw, partialTicks);
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks)
	{
	    renderWisp((EntityWisp)entity, x, y, z, yaw, partialTicks);
	}

	protected void preRenderScale(EntityWisp entity, float yaw)
	{
	    GL11.glScalef(1.25F, 1.25F, 1.25F);
	}
	
	@Override
	protected void func_77041_b(EntityLiving entityLiving, float yaw) {
		// This delegates to preRenderScale, which scales by 1.25 on each axis, after casting the
		// entity to EntityWisp.
		this.preRenderScale((EntityWisp)entityLiving, yaw);   
	}
}
