/*
 * Seer stone renderer with no overrides; the base renderModel draws nothing.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntitySeerStoneRenderer extends TileEntityAMRenderer {
}
