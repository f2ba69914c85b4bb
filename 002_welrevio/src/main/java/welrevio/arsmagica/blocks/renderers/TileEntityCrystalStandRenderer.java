package welrevio.arsmagica.blocks.renderers;

import net.minecraft.tileentity.TileEntity;

/**
 * Also drawn without a tile entity, for the stand's inventory item.
 */
public class TileEntityCrystalStandRenderer extends TileEntityAMRenderer {

	@Override
	public void func_76894_a(TileEntity te, double x, double y, double z, float partialTicks) {
		Render(x, y, z, partialTicks);
	}

	public void Render(double x, double y, double z, float partialTicks) {
		super.func_76894_a(null, x, y, z, partialTicks);
	}
}
