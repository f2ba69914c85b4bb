/*
 * Renders EntitySummonedShadow using the texture path from getOwnerSkin. The entry method forwards
 * only EntitySummonedShadow instances to the parent and draws nothing for other entities.
 * func_98190_a chooses the texture: for shadows it passes the owner skin together with the
 * entity's own func_70073_O value, and for anything else it binds that value alone. doRenderLiving
 * binds the same pair and then runs the parent's func_77031_a path.
 */
package welrevio.arsmagica.entities;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class RenderSummonedShadow extends RenderLiving
{
    public RenderSummonedShadow(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }
    
    public void func_76986_a(Entity par1Entity, double par2, double par4, double par6, float par8, float par9)
    {
        if (par1Entity instanceof EntitySummonedShadow)
        	super.func_76986_a((EntitySummonedShadow)par1Entity, par2, par4, par6, par8, par9);
    }

    public void doRenderLiving(EntitySummonedShadow par1EntityLiving, double par2, double par4, double par6, float par8, float par9)
    {
        func_76984_a(par1EntityLiving.getOwnerSkin(), par1EntityLiving.func_70073_O());
        super.func_77031_a(par1EntityLiving, par2, par4, par6, par8, par9);
    }

    protected void func_98190_a(EntityLiving par1EntityLiving)
    {
    	if (par1EntityLiving instanceof EntitySummonedShadow){
    		func_76984_a(((EntitySummonedShadow)par1EntityLiving).getOwnerSkin(), par1EntityLiving.func_70073_O());
    	} else {
    		func_76985_a(par1EntityLiving.func_70073_O());
    	}
    }
}
