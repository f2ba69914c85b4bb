// Stand-in for the MineFactoryReloaded RedNet API (that mod is not served by a registry): only the members this project calls.
package powercrystals.minefactoryreloaded.api.rednet;

public enum RedNetConnectionType {
    CableAll, PlateAll
}
