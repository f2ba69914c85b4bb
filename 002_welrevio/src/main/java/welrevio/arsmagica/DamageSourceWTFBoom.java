/*
 * Damage source whose protected constructor sets two flags through func_76359_i and func_76348_h,
 * while the public constructor uses the type name cactus. Players get a custom death message,
 * other entities the superclass one.
 */
package welrevio.arsmagica;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

public class DamageSourceWTFBoom extends DamageSource
{
    protected DamageSourceWTFBoom(String par1Str)
    {
        super(par1Str);
        func_76359_i();
        func_76348_h();
    }

    public DamageSourceWTFBoom()
    {
        this("cactus");
    }

    @Override
    public String func_76360_b(EntityLiving par1EntityLiving)
    {
        return par1EntityLiving instanceof EntityPlayer ? ((EntityPlayer)par1EntityLiving).field_71092_bJ + " hit the cactus too hard, then blew up swimming in lava." : super.func_76360_b(par1EntityLiving);
    }

}
