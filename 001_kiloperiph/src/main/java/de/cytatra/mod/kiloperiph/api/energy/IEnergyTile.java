package de.cytatra.mod.kiloperiph.api.energy;

import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * A Tile that can either suck energy from your energy system or give
 */
public interface IEnergyTile {
    /**
     * get the stored energy
     * @return the stored energy
     */
    public int getStoredEnergy();

    /**
     * the maximum of energy storeable
     * @return the max energy of this receiver
     */
    public int getMaxEnergy();

    /**
     * gets the priority for this receiver. Your balancer should try to first fill the receivers with the highest priority
     */
    public int getPriority();

    /**
     * injects energy into the Tile
     * @param energy the amount of energy to inject
     * @param simulate whether or not to just simulate
     * @return the amount of energy that was actually injected/would be injected
     */
    public int injectEnergy(int energy, boolean simulate);

    /**
     * withdraws energy from the tile
     * @param energy the amount of energy to withdraw
     * @param simulate whether or not to simulate
     * @return the amount of energy that was actually received
     */
    public int drawEnergy(int energy, boolean simulate);
    /**
     * The world and the position together tell a system where the tile sits.
     */
    public World getWorld();
    /**
     * The position is a Vec3, while IEnergyFieldProvider gives integer getX, getY and getZ.
     */
    public Vec3 getPosition();
}
