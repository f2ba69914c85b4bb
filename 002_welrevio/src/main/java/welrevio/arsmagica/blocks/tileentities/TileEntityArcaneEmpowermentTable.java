package welrevio.arsmagica.blocks.tileentities;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/**
 * The empowerment table holds no items; its screen only needs to know who may use it.
 */
public class TileEntityArcaneEmpowermentTable extends TileEntity {

	public boolean isUseableByPlayer(EntityPlayer player) {
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this) return false;
		return player.func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 64.0D;
	}
}
