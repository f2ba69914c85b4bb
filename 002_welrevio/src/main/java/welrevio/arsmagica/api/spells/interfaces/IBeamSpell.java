package welrevio.arsmagica.api.spells.interfaces;

import welrevio.arsmagica.api.particles.IBeamParticle;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A channeled spell drawn as a beam from the caster to what it looks at.
 */
public interface IBeamSpell extends IChanneledSpell
	{
		/**
		 * How far the beam reaches; stack may be null.
		 */
		public double GetBeamRange(EntityLiving caster, ItemStack stack);

		/**
		 * Sets the look of a newly made beam.
		 */
		public void SetBeamProperties(IBeamParticle beam, EntityLiving caster, World world, ItemStack stack);
	}
