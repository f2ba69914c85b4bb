// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// The client's own world (remote): nothing from the server is copied into it (no chunk or entity packets).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(int dimension) {
        super(dimension, true);
    }
}
