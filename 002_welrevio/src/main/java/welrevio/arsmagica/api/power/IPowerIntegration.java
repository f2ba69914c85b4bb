package welrevio.arsmagica.api.power;

/**
 * A block that stores mana power and passes it along a path of hops to a nexus.
 */
public interface IPowerIntegration
	{
		public boolean canProvidePower();

		public PowerTypes getPowerType();

		public float getCharge();

		public float getDefecit();

		public float getCapacity();

		public float getDefecitThreshold();

		public boolean isNexus();

		public boolean isNexusImpersonator();

		public boolean hasNexusPath();

		public int getNumHopsToNexus();

		public int getChargeRate();

		/**
		 * The next block on the path towards the nexus, or null without a path.
		 */
		public IPowerIntegration getNextHop();
	}
