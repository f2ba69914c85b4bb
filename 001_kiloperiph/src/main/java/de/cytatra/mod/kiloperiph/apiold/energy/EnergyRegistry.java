/*
 * Empty final holder class in the older energy package.
 */
package de.cytatra.mod.kiloperiph.apiold.energy;

public final class EnergyRegistry {
}
