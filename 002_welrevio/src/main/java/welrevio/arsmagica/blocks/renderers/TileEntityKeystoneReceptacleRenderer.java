/*
 * Keystone receptacle renderer with no overrides; the base renderModel stays empty.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityKeystoneReceptacleRenderer extends TileEntityAMRenderer {
}
