/*
 * Membership contract that lets energy tiles join or leave an energy system.
 */
package de.cytatra.mod.kiloperiph.api.energy;

public interface IEnergSystem {
    public void addTile(IEnergyTile tile);
    public void removeTile(IEnergyTile tile);
}
