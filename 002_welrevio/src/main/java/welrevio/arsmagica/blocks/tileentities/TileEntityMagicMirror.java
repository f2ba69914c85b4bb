/*
 * Declares a tile entity type with no state or behaviour of its own.
 */
package welrevio.arsmagica.blocks.tileentities;

import net.minecraft.tileentity.TileEntity;

public class TileEntityMagicMirror extends TileEntity
{
}
