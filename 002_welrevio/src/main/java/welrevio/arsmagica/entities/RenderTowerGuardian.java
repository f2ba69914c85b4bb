/*
 * Draws only EntityTowerGuardian instances with the biped renderer and skips any other living
 * entity passed in. Before each draw the guardian is passed to BossStatus.func_82824_a with true,
 * so that call repeats on every frame the guardian is rendered.
 */
package welrevio.arsmagica.entities;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.boss.BossStatus;

public class RenderTowerGuardian extends RenderBiped
{
	public RenderTowerGuardian(ModelBiped par1ModelBiped, float par2)
    {
        super(par1ModelBiped, par2);
    }
    /**
     * Renders the entity only if it is a tower guardian.
     */
    public void func_77031_a(EntityLiving par1EntityLiving, double par2, double par4, double par6, float par8, float par9)
    {
        // Other living entities fall through with nothing drawn and no BossStatus call.
        if (par1EntityLiving instanceof EntityTowerGuardian)
        {
        	doRenderTowerGuardian((EntityTowerGuardian)par1EntityLiving, par2, par4, par6, par8, par9);
        }
    }

    private void doRenderTowerGuardian(EntityTowerGuardian par1EntityLiving, double par2, double par4, double par6, float par8, float par9)
    {
        BossStatus.func_82824_a((par1EntityLiving), true);
        super.func_77031_a(par1EntityLiving, par2, par4, par6, par8, par9);
    }
}
