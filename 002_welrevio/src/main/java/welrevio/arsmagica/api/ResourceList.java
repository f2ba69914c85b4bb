/*
 * Holds a public, mutable Guava Optional for each essence and rune item, reached through
 * ArsMagicaApi.instance.Resources(). Callers must check isPresent before get, since get on an
 * absent Optional throws.
 */
package welrevio.arsmagica.api;

import com.google.common.base.Optional;

/**
 * The mod's essence and rune items. Every entry starts absent until the mod fills it during init.
 */
public class ResourceList
	{
		/**
		 * The eleven essences match the eleven affinities other than NONE, one each.
		 */
		public Optional arcaneEssence = Optional.absent();
		public Optional airEssence = Optional.absent();
		public Optional earthEssence = Optional.absent();
		public Optional waterEssence = Optional.absent();
		public Optional fireEssence = Optional.absent();
		public Optional magmaEssence = Optional.absent();
		public Optional iceEssence = Optional.absent();
		public Optional lightningEssence = Optional.absent();
		public Optional plantEssence = Optional.absent();
		public Optional lifeEssence = Optional.absent();
		public Optional enderEssence = Optional.absent();

		/**
		 * The blank rune plus eight coloured runes.
		 */
		public Optional blankRune = Optional.absent();
		public Optional redRune = Optional.absent();
		public Optional blueRune = Optional.absent();
		public Optional yellowRune = Optional.absent();
		public Optional orangeRune = Optional.absent();
		public Optional purpleRune = Optional.absent();
		public Optional greenRune = Optional.absent();
		public Optional whiteRune = Optional.absent();
		public Optional blackRune = Optional.absent();
	}
