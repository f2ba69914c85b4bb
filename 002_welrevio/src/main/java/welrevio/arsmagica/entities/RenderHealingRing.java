/*
 * Draws an EntityZoneSpell as a rune-circle image laid flat and turned by the entity's rotation
 * angle. The entry method casts the entity and passes it to doRenderHealingRing. That method
 * pushes a matrix, binds the image through the overridden binding method, offsets, scales by 6 and
 * enables blending, then calls renderRing. renderRing lays the quad flat, spins it and draws it,
 * joining a tessellator batch already in progress instead of always starting its own.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.src.ModLoader;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderHealingRing extends Render
{
    public void func_76986_a(Entity entity, double par2, double par4, double par6, float par8, float par9)
    {
        // The cast is unchecked, so this renderer must only be registered for EntityZoneSpell or
        // its subclasses; any other entity throws ClassCastException here.
        this.doRenderHealingRing((EntityZoneSpell)entity, par2, par4, par6);
    }

    private void doRenderHealingRing(EntityZoneSpell entity, double par2, double par4, double par6)
    {
        GL11.glPushMatrix();
        func_76985_a(AMCore.proxy.GetResourcePath("particles/rune_circle.png"));
        // The offsets 0.5, 0.2 and -0.25 are applied before the 6x scale, so they stay in unscaled
        // units.
        GL11.glTranslatef((float)par2 + 0.5F, (float)par4 + 0.2F,(float)par6 - 0.25F);
        GL11.glScalef(6, 6, 6);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Tessellator tessellator = Tessellator.field_78398_a;
       
        renderRing(tessellator, 0, entity.getRotation());
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }
    
    @Override
    protected void func_76985_a(String par1Str)
    {
        RenderEngine renderEngine = ModLoader.getMinecraftInstance().field_71446_o;
        renderEngine.func_98187_b(par1Str);
    }
    
    private void renderRing(Tessellator tessellator, int frame, float rotationAngle)
    {   	
        // The whole image, 0 to 1 on both axes, is mapped onto the quad.
        float TLX = 0f;
        float BRX = 1f;
        float TLY = 0f;
        float BRY = 1f;

        float unit = 1f;
        float half = unit * 0.5f;
        float quarter = unit * 0.25f;
        
        tessellator.func_78380_c(15728864);

        // The 90-degree x rotation lays the quad flat. The translate, z rotation and translate
        // back then spin it about y 0.25, the centre of a quad spanning -0.25 to 0.75.
        GL11.glRotatef(90, 1, 0, 0);
        tessellator.func_78375_b(0f, 0f, 1f);
        GL11.glTranslatef(0f, .25f, 0f);
        GL11.glRotatef(rotationAngle, 0, 0, 1);
        GL11.glTranslatef(0f, -.25f, 0f);

        // Beginning and finishing happen only when this method opened the batch itself, so a
        // caller's open batch is neither restarted nor finished here.
        boolean wasDrawing = tessellator.field_78415_z;
        if (!wasDrawing)
            tessellator.func_78382_b();
        tessellator.func_78380_c(15728864);
        // Together the two 180-degree turns keep y and mirror x, so the image flips left to right
        // while the spin centre at y 0.25 stays in place.
        GL11.glRotatef(180F, 1F, 0F, 0F);
        GL11.glRotatef(180F, 0F, 0F, 1F);
        tessellator.func_78375_b(0f, 1f, 0f);
        tessellator.func_78374_a((0.0F - half), (0.0F - quarter), (double)0, TLX, BRY);
        tessellator.func_78374_a((unit - half), (0.0F - quarter), (double)0, BRX, BRY);
        tessellator.func_78374_a((unit - half), (unit - quarter), (double)0, BRX, TLY);
        tessellator.func_78374_a((0.0F - half), (unit - quarter), (double)0, TLX, TLY);
        if (!wasDrawing)
            tessellator.func_78381_a();
    }
}
