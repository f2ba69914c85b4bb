/*
 * Occulus renderer; adds nothing to TileEntityAMRenderer, so nothing is drawn.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityOcculusRenderer extends TileEntityAMRenderer {
}
