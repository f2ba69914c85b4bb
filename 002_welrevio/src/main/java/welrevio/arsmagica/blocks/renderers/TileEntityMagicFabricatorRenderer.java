/*
 * Magic fabricator renderer; inherits the empty, centred draw of TileEntityAMRenderer.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityMagicFabricatorRenderer extends TileEntityAMRenderer {
}
