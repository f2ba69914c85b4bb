/*
 * Arcane reconstructor renderer: inherits TileEntityAMRenderer unchanged, so renderModel stays
 * empty.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityArcaneReconstructorRenderer extends TileEntityAMRenderer {
}
