/*
 * Pure vinteum crystal renderer: inherits the base class unchanged, with an empty model.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityPureVinteumCrystalRenderer extends TileEntityAMRenderer {
}
