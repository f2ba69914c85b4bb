package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/**
 * Lets a spell decide how non-player casters use it.
 */
public interface ISpecialAILogic
	{
		public boolean shouldCast(World world, EntityLiving caster, EntityLiving target);

		public void PreCastActions(World world, EntityLiving caster, EntityLiving target);

		public void PostCastActions(World world, EntityLiving caster, EntityLiving target);
	}
