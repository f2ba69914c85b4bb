/*
 * Repeats an IDelayedEffect for one caster and world: the constructor fetches its delay data once,
 * tick() applies it on a fixed cadence, and isFinished() turns true once the callback returns
 * false.
 */
package welrevio.arsmagica;

import java.util.List;

import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class DelayedEffect
	{
		private EntityLiving caster;
		private World world;
		private List delayData;
		private IDelayedEffect callback;
		private int tickCount;
		private boolean finished;
		private int callCount;
		
		public DelayedEffect(EntityLiving _caster, World _world, int x, int y, int z, int meta, int castedFromFocus, IDelayedEffect _callback)
			{
				caster = _caster;
				world = _world;
				callback = _callback;
				delayData = _callback.GetDelayData(caster, world, x, y, z, meta, castedFromFocus);
				tickCount = 0;
				callCount = 0;
				finished = false;
			}
		
		public void tick()
			{
				// Fires on the first tick, then every CallRate()+1 ticks; with CallRate() 2 it
				// fires on ticks 1, 4 and 7.
				if(tickCount++ % (callback.CallRate() + 1) == 0)
					{
						tickCount = 1;//set to 1, since we know one tick has passed.
						if(!callback.ApplyDelayedEffect(caster, world, delayData, callCount++))
							{
								finished = true;
							}
					}
			}
		
		public boolean isFinished()
			{
				return finished;
			}
	}
