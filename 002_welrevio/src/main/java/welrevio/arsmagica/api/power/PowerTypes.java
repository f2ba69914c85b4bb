package welrevio.arsmagica.api.power;

/**
 * The kind of power a network carries. Ordinals are saved in NBT, packets and battery stacks, so
 * new values go at the end.
 */
public enum PowerTypes
	{
		NONE,
		NEUTRAL,
		LIGHT,
		DARK
	}
