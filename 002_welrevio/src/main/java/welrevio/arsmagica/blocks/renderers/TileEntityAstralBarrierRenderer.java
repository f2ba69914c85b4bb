/*
 * Astral barrier renderer; the base class's centred, empty draw is used as is.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityAstralBarrierRenderer extends TileEntityAMRenderer {
}
