/*
 * Block caster renderer: adds nothing, so the inherited renderModel draws nothing.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityBlockCasterRenderer extends TileEntityAMRenderer {
}
