/*
 * Essence conduit renderer: no overrides, so only the base push, translate and pop run.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityEssenceConduitRenderer extends TileEntityAMRenderer {
}
