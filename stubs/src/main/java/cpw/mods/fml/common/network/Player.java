// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.network;

/** A network player (the game's players are these). */
public interface Player {
}
