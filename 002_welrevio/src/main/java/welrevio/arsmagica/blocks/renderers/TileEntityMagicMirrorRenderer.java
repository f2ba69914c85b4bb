/*
 * Magic mirror renderer: no overrides, so only the base matrix push and pop run.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityMagicMirrorRenderer extends TileEntityAMRenderer {
}
