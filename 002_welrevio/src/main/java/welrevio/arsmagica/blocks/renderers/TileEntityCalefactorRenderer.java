/*
 * Calefactor renderer: inherits TileEntityAMRenderer unchanged, with an empty renderModel.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityCalefactorRenderer extends TileEntityAMRenderer {
}
