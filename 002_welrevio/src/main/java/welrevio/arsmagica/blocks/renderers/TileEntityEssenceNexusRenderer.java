/*
 * Essence nexus renderer; inherits the empty model drawing of TileEntityAMRenderer.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityEssenceNexusRenderer extends TileEntityAMRenderer {
}
