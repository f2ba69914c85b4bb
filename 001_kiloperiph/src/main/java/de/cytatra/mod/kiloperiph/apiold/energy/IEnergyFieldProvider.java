/*
 * Contract for a world-positioned energy source with a range, a settable ID, and power withdrawal
 * that can be simulated.
 */
package de.cytatra.mod.kiloperiph.apiold.energy;

import net.minecraft.world.World;

public interface IEnergyFieldProvider {
    public int getRange();
    public World getWorld();
    public int getX();
    public int getY();
    public int getZ();
    public int getID();
    public void setID(int id);
    public int drawPower(int power, boolean simulate);
}
