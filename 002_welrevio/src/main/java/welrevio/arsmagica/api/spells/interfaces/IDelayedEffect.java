package welrevio.arsmagica.api.spells.interfaces;

import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/**
 * A spell whose work is spread over later ticks.
 */
public interface IDelayedEffect
	{
		/**
		 * Collects at cast time the data the later calls work through.
		 */
		public List GetDelayData(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode);

		/**
		 * Ticks between two calls of ApplyDelayedEffect.
		 */
		public int CallRate();

		/**
		 * One delayed step; timesCalled counts the earlier calls. Returns false when done.
		 */
		public boolean ApplyDelayedEffect(EntityLiving caster, World world, List delayData, int timesCalled);

		/**
		 * True when a successful cast should register the delayed effect by itself.
		 */
		public boolean AutoRegister();
	}
