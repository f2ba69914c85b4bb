package welrevio.arsmagica.api.spells;

import net.minecraft.item.Item;

/**
 * The element a spell or a caster leans to. Ordinals are saved (rune metadata, custom spells pick
 * the lowest ordinal first) and ID is the metadata of the affinity tome, so the order is fixed.
 */
public enum ArsMagicaSpellAffinity
	{
		NONE(0),
		AIR(1),
		EARTH(2),
		WATER(3),
		FIRE(4),
		LIGHTNING(5),
		MAGMA(6),
		PLANT(7),
		ICE(8),
		LIFE(9),
		ENDER(10),
		ARCANE(11);

		public final int ID;
		private Item representItem;

		private ArsMagicaSpellAffinity(int id)
			{
				ID = id;
			}

		/**
		 * Pairs are air and earth, water and fire, lightning and plant, magma and ice, life and
		 * ender. Arcane opposes the plain (NONE) magic, and NONE opposes only itself, so a caster
		 * without affinity never gains or loses by it.
		 */
		public ArsMagicaSpellAffinity getOpposingAffinity()
			{
				switch (this)
					{
					case AIR: return EARTH;
					case EARTH: return AIR;
					case WATER: return FIRE;
					case FIRE: return WATER;
					case LIGHTNING: return PLANT;
					case PLANT: return LIGHTNING;
					case MAGMA: return ICE;
					case ICE: return MAGMA;
					case LIFE: return ENDER;
					case ENDER: return LIFE;
					case ARCANE: return NONE;
					default: return NONE;
					}
			}

		/**
		 * The item (an essence) that stands for this affinity; null until set during init.
		 */
		public Item getRepresentItem()
			{
				return representItem;
			}

		public void setRepresentItem(Item item)
			{
				representItem = item;
			}
	}
