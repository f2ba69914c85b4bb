/*
 * Crystal pillar renderer; relies entirely on the base class, which draws nothing.
 */
package welrevio.arsmagica.blocks.renderers;

public class TileEntityCrystalPillarRenderer extends TileEntityAMRenderer {
}
