/*
 * Renders a living entity with whatever model and float the caller supplies, adding nothing beyond
 * the RenderLiving constructor.
 */
package welrevio.arsmagica.entities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;

@SideOnly(Side.CLIENT)
public class RenderChestGolem extends RenderLiving
{
    public RenderChestGolem(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }
}
