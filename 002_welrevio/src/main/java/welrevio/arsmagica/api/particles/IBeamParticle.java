package welrevio.arsmagica.api.particles;

/**
 * A beam drawn from a caster to a point, as handed to IBeamSpell.SetBeamProperties.
 */
public interface IBeamParticle
	{
		public void setRGBColorF(float r, float g, float b);

		public void setType(int type);

		/**
		 * Draws the beam from the first-person hand of the local player.
		 */
		public void setFirstPersonPlayerCast();
	}
