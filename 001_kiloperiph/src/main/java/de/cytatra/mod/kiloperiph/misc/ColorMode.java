package de.cytatra.mod.kiloperiph.misc;

import java.util.ArrayList;

public enum ColorMode {
	COLOR_API,
	WOOL;

	/**
	 * COLOR_API lists the set bits among the low 16, e.g. 5 (binary 101) gives [0, 2]; WOOL gives
	 * the wool id itself, or an empty array outside 0 to 15.
	 */
	public static Integer[] resolveColor(ColorMode colorMode, int inp) {
		switch (colorMode) {
			case COLOR_API: {
				ArrayList arr = new ArrayList();

				for (int i = 0; i < 16; i++) {
					if ((inp & (1 << i)) == 1 << i)
						arr.add(Integer.valueOf(i));
				}
				return (Integer[]) arr.toArray(new Integer[0]);
			}
			case WOOL: {
				return inp >= 0 && inp < 16 ? new Integer[] { inp } : new Integer[0];
			}
			default:
				return new Integer[0];
		}
	}

	public static int getID(ColorMode colorMode, int color) {
		switch (colorMode) {
			case COLOR_API: {
				// Inverse of resolveColor for one color, e.g. 2 gives 4.
				return 1 << color;
			}
			case WOOL:
				return color;
			default:
				return 0;
		}
	}
}
