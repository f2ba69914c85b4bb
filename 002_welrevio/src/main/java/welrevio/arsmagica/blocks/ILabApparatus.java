/*
 * Lets a block report whether it is currently valid at given world coordinates.
 */
package welrevio.arsmagica.blocks;

import net.minecraft.world.World;

public interface ILabApparatus {
	boolean isCurrentlyValid(World world, int x, int y, int z);
}
