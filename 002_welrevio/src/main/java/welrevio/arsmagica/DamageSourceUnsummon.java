/*
 * Damage source of type DamageAMUnsummon. For a player, the death message is the player's name
 * followed by "'s spell backfired."; other entities get the superclass message. func_76357_e
 * reports true.
 */
package welrevio.arsmagica;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

public class DamageSourceUnsummon extends DamageSource
{
    public DamageSourceUnsummon()
    {
        super("DamageAMUnsummon");
    }

    public String func_76360_b(EntityLiving par1EntityLiving)
    {
        return par1EntityLiving instanceof EntityPlayer ? ((EntityPlayer)par1EntityLiving).field_71092_bJ + "'s spell backfired." : super.func_76360_b(par1EntityLiving);
    }    

    public boolean func_76357_e() {
    	return true;
    }
}
