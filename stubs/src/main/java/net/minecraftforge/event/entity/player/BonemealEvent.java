// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.event.Cancelable;

/** Bone meal is used on a block; ALLOW means a listener used it up, cancelling stops it. */
@Cancelable
public class BonemealEvent extends PlayerEvent {
    public final World world;
    public final int ID;
    public final int X;
    public final int Y;
    public final int Z;

    public BonemealEvent(EntityPlayer player, World world, int id, int x, int y, int z) {
        super(player);
        this.world = world;
        ID = id;
        X = x;
        Y = y;
        Z = z;
    }
}
