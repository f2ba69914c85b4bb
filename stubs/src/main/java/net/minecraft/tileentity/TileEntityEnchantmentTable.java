// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;

/** The book opens (bookSpread rises to 1) while a player is within 3 blocks, and closes again. */
public class TileEntityEnchantmentTable extends TileEntity {
    public float field_70371_f; // bookSpread

    public void func_70316_g() {
        boolean near = false;
        for (Object o : field_70331_k.field_73010_i)
            if (((EntityPlayer) o).func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 9D)
                near = true;
        field_70371_f = Math.max(0F, Math.min(1F, field_70371_f + (near ? 0.1F : -0.1F)));
    }
}
