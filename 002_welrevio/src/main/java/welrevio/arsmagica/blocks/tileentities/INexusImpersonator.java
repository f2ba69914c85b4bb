package welrevio.arsmagica.blocks.tileentities;

/**
 * Marks a tile entity that the essence network treats as a nexus (it always has a path).
 */
public interface INexusImpersonator {
}
