/*
 * Keystone chest renderer; inherits TileEntityAMRenderer as is, so nothing is drawn.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityKeystoneChestRenderer extends TileEntityAMRenderer {
}
