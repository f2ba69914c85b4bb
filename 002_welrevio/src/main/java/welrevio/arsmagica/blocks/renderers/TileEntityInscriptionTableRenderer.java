/*
 * Inscription table renderer: adds nothing to the base class's centred, empty draw.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityInscriptionTableRenderer extends TileEntityAMRenderer {
}
