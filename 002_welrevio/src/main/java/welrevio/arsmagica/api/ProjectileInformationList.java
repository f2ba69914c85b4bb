/*
 * Holds one Guava Optional per projectile element, each starting absent. They are public, static
 * and non-final, so other code can replace them with present values.
 */
package welrevio.arsmagica.api;

import com.google.common.base.Optional;

public class ProjectileInformationList
	{
		/**
		 * The raw Optional type carries no element type, so values read through get() need a cast.
		 */
		public static Optional DEFAULT = Optional.absent();
		public static Optional FIRE = Optional.absent();
		public static Optional WATER = Optional.absent();
		public static Optional ICE = Optional.absent();
		public static Optional LIGHTNING = Optional.absent();
		public static Optional MAGMA = Optional.absent();
		public static Optional ENDER = Optional.absent();
		public static Optional EARTH = Optional.absent();
		public static Optional AIR = Optional.absent();
		public static Optional PLANT = Optional.absent();
		public static Optional LIFE = Optional.absent();
	}
