/*
 * Mage light renderer: relies on the base class, whose renderModel draws nothing.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityMageLightRenderer extends TileEntityAMRenderer {
}
