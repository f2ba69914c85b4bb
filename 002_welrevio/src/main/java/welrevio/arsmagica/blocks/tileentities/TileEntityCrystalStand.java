/*
 * Declares a tile entity type that adds no fields or behaviour.
 */
package welrevio.arsmagica.blocks.tileentities;

import net.minecraft.tileentity.TileEntity;

public class TileEntityCrystalStand extends TileEntity{
}
