/*
 * Runs one energy network per world, created on first request and kept in a static map. Adding a
 * tile stores a container for it and starts a thread that links it both ways to every registered
 * container closer than 20. Removing a tile drops it and those links. tickStart lets each
 * container pull energy from linked tiles of lower priority, and all work on the tile map happens
 * while holding its lock.
 */
package de.cytatra.mod.kiloperiph.energy;

import de.cytatra.mod.kiloperiph.api.energy.IEnergSystem;
import de.cytatra.mod.kiloperiph.api.energy.IEnergyTile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.minecraft.world.World;

public class EnergySystem implements IEnergSystem {
	private static HashMap sysLookup = new HashMap();

	private final World world;
	private HashMap tiles = new HashMap();

	private EnergySystem(World world) {
		this.world = world;
	}

	@Override
	public void addTile(IEnergyTile tile) {
		EnergyTileContainer cont;
		synchronized (tiles) {
			// Adding the same tile twice is rejected with a RuntimeException instead of replacing
			// its container.
			if (tiles.containsKey(tile))
				throw new RuntimeException("Energy tile already registered to EnergyNet");
			cont = new EnergyTileContainer(tile);
			tiles.put(tile, cont);
		}
		// Linking runs on its own thread after the lock is released, so addTile returns without
		// scanning the other tiles.
		new UpdateThread(cont).start();
	}

	@Override
	public void removeTile(IEnergyTile tile) {
		// The tile leaves the map and its links are dropped, so it can be added again later.
		synchronized (tiles) {
			EnergyTileContainer cont = (EnergyTileContainer) tiles.remove(tile);
			if (cont != null)
				cont.clearConnections();
		}
	}

	private class UpdateThread extends Thread {

		private final EnergyTileContainer cont;

		public UpdateThread(EnergyTileContainer cont) {
			this.cont = cont;
		}

		@Override
		public void run() {
			synchronized (tiles) {
				// The tile may have been removed, or removed and added again, before this thread
				// runs; a missing or different container means nothing is linked.
				if (tiles.get(cont.getTile()) != cont)
					return;
				for (EnergyTileContainer c : (Collection<EnergyTileContainer>) tiles.values()) {
					// the new container is already in the map; never connect it to itself
					if (c != cont && c.getDistanceTo(cont) < 20) {
						c.addConnection(cont);
						cont.addConnection(c);
					}
				}
			}
		}
	}

	/**
	 * Each tick every system moves energy over its links, filling the receivers with the highest
	 * priority first.
	 */
	public static void tickStart() {
		for (EnergySystem sys : (Collection<EnergySystem>) sysLookup.values()) {
			synchronized (sys.tiles) {
				List<EnergyTileContainer> receivers = new ArrayList<EnergyTileContainer>(sys.tiles.values());
				Collections.sort(receivers, new Comparator<EnergyTileContainer>() {
					@Override
					public int compare(EnergyTileContainer a, EnergyTileContainer b) {
						// Sorting is by descending priority: priorities 1, 5 and 3 give the order
						// 5, 3, 1.
						return b.getTile().getPriority() - a.getTile().getPriority();
					}
				});
				for (EnergyTileContainer receiver : receivers)
					receiver.pullFromLowerPriority();
			}
		}
	}

	public static void tickEnd() {

	}

	public static EnergySystem getEnergySystem(World world) {
		EnergySystem sys = (EnergySystem)sysLookup.get(world);
		if (sys == null) {
			sys = new EnergySystem(world);
			sysLookup.put(world, sys);
		}
		return sys;
	}
}
