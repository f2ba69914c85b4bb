/*
 * Holds the registered energy field providers in a static map keyed by ID, and checks whether a
 * tile entity can link to one of them.
 */
package de.cytatra.mod.kiloperiph.energy;

import de.cytatra.mod.kiloperiph.apiold.energy.IEnergyFieldProvider;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.tileentity.TileEntity;

public final class EnergyRegistry {
	private static HashMap providers = new HashMap();
	private static Random random = new Random();

	private EnergyRegistry() {

	}

	public static void registerProvider(IEnergyFieldProvider provider){
		// ID 0 counts as unset, so the provider receives a random ID before it is stored.
		if(provider.getID() == 0)
			provider.setID(random.nextInt());

		providers.put(provider.getID(), provider);
	}

	public static IEnergyFieldProvider getProvider(int id) {
		return (IEnergyFieldProvider) providers.get(id);
	}

	public static boolean canConnectToProvider(TileEntity from, IEnergyFieldProvider to) {
		if (to == null) {
			return false;
		}
		// No world or a range of -1 means any tile, in any world and at any distance, may link.
		if (to.getWorld() == null  || to.getRange() == -1) {
			return true; // idk if this is such a good idea
		}

		if (to.getWorld() != from.field_70331_k) {
			return false;
		}

		// The square root of func_70318_a's result must not exceed the range: 64 passes for range
		// 8, and 65 does not.
		return (Math.sqrt(from.func_70318_a(to.getX(), to.getY(), to.getZ())) <= to.getRange());
	}

	public static boolean canConnectToProvider(TileEntity from, int to) {
		return canConnectToProvider(from, getProvider(to));
	}

	public static void reregisterProvider(int oldid, int id) {
		providers.put(id, providers.get(oldid));
		providers.remove(oldid);
	}
}
