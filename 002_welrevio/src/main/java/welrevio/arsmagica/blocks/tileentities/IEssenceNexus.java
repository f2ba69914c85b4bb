package welrevio.arsmagica.blocks.tileentities;

/**
 * Marks a tile entity that is the source of an essence network.
 */
public interface IEssenceNexus {
}
