// Stand-in for the BuildCraft power API (that mod is not served by a registry): only the members this project calls.
package buildcraft.api.power;

public abstract class PowerFramework {
    /** Set as with BuildCraft installed. */
    public static PowerFramework currentFramework = new PowerFramework() {
        public IPowerProvider createPowerProvider() {
            return new PowerProvider();
        }
    };

    public abstract IPowerProvider createPowerProvider();
}
