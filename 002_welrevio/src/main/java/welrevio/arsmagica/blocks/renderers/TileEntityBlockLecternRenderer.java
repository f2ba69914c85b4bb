/*
 * Lectern renderer with no overrides; the base draw translates, then does nothing.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityBlockLecternRenderer extends TileEntityAMRenderer {
}
