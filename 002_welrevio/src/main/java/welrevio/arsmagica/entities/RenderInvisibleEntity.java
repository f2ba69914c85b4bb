/*
 * A RenderLiving built with a plain ModelBiped and 0.5 whose two overridden draw entry points have
 * empty bodies, so entities given this renderer are not drawn through them.
 */
package welrevio.arsmagica.entities;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;

public class RenderInvisibleEntity extends RenderLiving {

    public RenderInvisibleEntity()
    {
        super(new ModelBiped(), 0.5F);
    }

    public void func_76986_a(Entity par1Entity, double par2, double par4, double par6, float par8, float par9)
    {
    }
    
    public void func_76979_b(Entity par1Entity, double par2, double par4, double par6, float par8, float par9)
    {
    }

}
