/*
 * Spell research renderer; relies entirely on TileEntityAMRenderer's empty model drawing.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntitySpellResearchRenderer extends TileEntityAMRenderer {
}
