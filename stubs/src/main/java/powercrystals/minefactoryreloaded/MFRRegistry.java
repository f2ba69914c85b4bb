// Stand-in for MineFactoryReloaded (another mod, not served by a registry): the fields and registry this project reaches by reflection.
package powercrystals.minefactoryreloaded;

import java.util.ArrayList;
import java.util.List;

public class MFRRegistry {
    private static final List<Object> circuits = new ArrayList<Object>();

    public static void registerRedNetLogicCircuit(Object circuit) {
        circuits.add(circuit);
    }

    public static List<Object> getRedNetLogicCircuits() {
        return circuits;
    }
}
