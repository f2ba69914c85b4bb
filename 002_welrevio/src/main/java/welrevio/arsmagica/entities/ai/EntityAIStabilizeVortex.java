/*
 * Makes its host walk to a nearby pure vinteum crystal that reports it is crafting a spell, then
 * channel the vortex-stabilizing spell on it. shouldExecute scans around the host and caches the
 * first such crystal it finds. Start paths to that crystal; the update tick either moves the host
 * or channels, and the continue check drops the cache once the crystal is too far or stops
 * crafting. cachedPVC is the state all methods share: null means there is nothing to do, and
 * resetTask clears it together with the channel count.
 */
package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityPureVinteumCrystal;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class EntityAIStabilizeVortex extends EntityAIBase
{
    private EntityLiving host;
    private static final int radius = 7;
    private TileEntityPureVinteumCrystal cachedPVC;
    /**
     * Number of consecutive channel ticks applied; reset whenever the host is farther than 3
     * blocks from the crystal.
     */
    private int channelCount = 0;
    /**
     * Built once and reused for every channel application.
     */
    private ItemStack castStack;

    public EntityAIStabilizeVortex(EntityLiving host)
    {
        this.host = host;
        this.castStack = new ItemStack(SpellList.stabilizeVortex);
        func_75248_a(16);
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
        // A crystal kept from an earlier run starts the task without scanning again.
        if (cachedPVC != null)
        {
            return true;
        }
        return scanForActivePVC(host.field_70170_p, host.field_70165_t, host.field_70163_u, host.field_70161_v);
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        if (this.cachedPVC == null)
        {
            return false;
        }
        // Gives up when the crystal's block position is more than about 18.7 blocks away (squared
        // 350).
        if (host.func_70092_e(cachedPVC.field_70329_l, cachedPVC.field_70330_m, cachedPVC.field_70327_n) > 350)
        {
            cachedPVC = null;
            return false;
        }
        if (!cachedPVC.getCraftingSpell())
        {
            cachedPVC = null;
            return false;
        }
        return true;
    }

    private boolean scanForActivePVC(World world, double x, double y, double z)
    {
        // Searches a cube of offsets -7 to 7 on each axis (15 per side, 3375 positions) around the
        // host's truncated coordinates, and stops at the first crafting crystal.
        for (int i = -radius; i <= radius; i++)
        {
            for (int j = -radius; j <= radius; j++)
            {
                for (int k = -radius; k <= radius; k++)
                {
                    int blockID = world.func_72798_a((int)x + i, (int)y + j, (int)z + k);
                    // The block ID check keeps the scan from reading a tile entity at every
                    // position.
                    if (blockID == ArsMagicaBlocksCommonProxy.blockPureVinteum.field_71990_ca)
                    {
                        TileEntity te = world.func_72796_p((int)x + i, (int)y + j, (int)z + k);
                        if (te instanceof TileEntityPureVinteumCrystal)
                        {
                            TileEntityPureVinteumCrystal te_pvc = (TileEntityPureVinteumCrystal)te;
                            if (te_pvc.getCraftingSpell())
                            {
                                cachedPVC = te_pvc;
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void func_75249_e()
    {
        if (cachedPVC == null)
        {
            return;
        }
        // If no path to the crystal can be made, the cache is cleared so the continue check ends
        // the task.
        if (!host.func_70661_as().func_75492_a(cachedPVC.field_70329_l, cachedPVC.field_70330_m, cachedPVC.field_70327_n, host.func_70689_ay()))
        {
            cachedPVC = null;
        }
    }

    /**
     * Resets the task
     */
    public void func_75251_c()
    {
        cachedPVC = null;
        channelCount = 0;
    }

    /**
     * Updates the task
     */
    public void func_75246_d()
    {
        if (cachedPVC == null)
        {
            return;
        }
        // Beyond 3 blocks (squared 9) the host moves instead of channeling, and any channel
        // progress is lost.
        if (host.func_70092_e(cachedPVC.field_70329_l, cachedPVC.field_70330_m, cachedPVC.field_70327_n) > 9.0f)
        {
        	channelCount = 0;
            double dx = cachedPVC.field_70329_l - host.field_70165_t;
            double dz = cachedPVC.field_70327_n - host.field_70161_v;
            // Aims at a point 2 blocks past the crystal on the line from the host: with the host
            // at x 0 and the crystal at x 10, both at the same z, the angle is 0 and the goal is x
            // 12.
            double angle = Math.atan2(dz, dx);
            double offsetX = 2 * Math.cos(angle);
            double offsetZ = 2 * Math.sin(angle);
            host.func_70661_as().func_75492_a(cachedPVC.field_70329_l + offsetX, cachedPVC.field_70330_m, cachedPVC.field_70327_n + offsetZ, host.func_70689_ay());
        }
        else
        {
            // Within 3 blocks the host looks at the crystal and applies the channel, passing the
            // crystal and a rising tick count to the spell.
            host.func_70671_ap().func_75650_a(cachedPVC.field_70329_l, cachedPVC.field_70330_m, cachedPVC.field_70327_n, 10.0f, host.func_70646_bf());
            SpellList.stabilizeVortex.ApplyChanneledEffectSpecial(castStack, host, host.field_70170_p, channelCount++, cachedPVC);
        }
    }
}
