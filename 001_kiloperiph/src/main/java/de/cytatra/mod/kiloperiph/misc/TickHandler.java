/*
 * Hooks the energy systems into server ticks: FML calls tickStart and tickEnd for the SERVER tick
 * type, and both calls are passed on to EnergySystem.
 */
package de.cytatra.mod.kiloperiph.misc;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import de.cytatra.mod.kiloperiph.energy.EnergySystem;

import java.util.EnumSet;

public class TickHandler implements ITickHandler {

	public void tickStart(EnumSet type, Object... tickData) {
		EnergySystem.tickStart();
	}

	public void tickEnd(EnumSet type, Object... tickData) {
		EnergySystem.tickEnd();
	}

	public EnumSet ticks() {
		return EnumSet.of(TickType.SERVER);
	}

	public String getLabel() {
		return "KilobytesPeripherals_SERVER";
	}
}
