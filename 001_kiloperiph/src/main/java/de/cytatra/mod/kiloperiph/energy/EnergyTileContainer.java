/*
 * Wraps one energy tile with its list of linked containers, which EnergySystem fills in both
 * directions. Clearing removes this container from each peer's list as well as from its own.
 */
package de.cytatra.mod.kiloperiph.energy;

import de.cytatra.mod.kiloperiph.api.energy.IEnergyTile;

import java.util.LinkedList;
import java.util.List;

public class EnergyTileContainer {
	private final IEnergyTile tile;
	private List connections = new LinkedList();


	public EnergyTileContainer(IEnergyTile tile) {
		this.tile = tile;
	}

	public double getDistanceTo(EnergyTileContainer cont) {
		return tile.getPosition().func_72438_d(cont.getTile().getPosition());
	}

	public IEnergyTile getTile() {
		return tile;
	}

	public void addConnection(EnergyTileContainer cont) {
		connections.add(cont);
	}

	public void clearConnections() {
		for (EnergyTileContainer cont : (List<EnergyTileContainer>)connections)
			cont.removeConnection(this);
		connections.clear();
	}

	/**
	 * Draws from each linked tile of lower priority what this tile can take, asking both sides
	 * first, so no energy is made or lost.
	 */
	public void pullFromLowerPriority() {
		for (EnergyTileContainer source : (List<EnergyTileContainer>) connections) {
			// Only strictly lower priority makes a source, so tiles of equal priority never trade.
			if (source.tile.getPriority() >= tile.getPriority())
				continue;
			// Example: the source holds 100, the receiver's first answer is 40, and the source
			// confirms 40. So 40 is drawn, and whatever that draw returns is injected.
			int amount = source.tile.drawEnergy(tile.injectEnergy(source.tile.getStoredEnergy(), true), true);
			tile.injectEnergy(source.tile.drawEnergy(amount, false), false);
		}
	}

	private void removeConnection(EnergyTileContainer energyTileContainer) {
		connections.remove(energyTileContainer);
	}
}
