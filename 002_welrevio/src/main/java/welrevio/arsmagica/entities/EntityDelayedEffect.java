/*
 * Wraps a DelayedEffect in an entity that has no watched data and saves nothing. Each func_70030_z
 * call advances the effect one tick, or calls func_70106_y once the effect is null or finished.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.DelayedEffect;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityDelayedEffect extends Entity {

	private DelayedEffect delayedEffect;
	
	public EntityDelayedEffect(World par1World, DelayedEffect delayedEffect) {
		super(par1World);
		this.delayedEffect = delayedEffect;
	}

	@Override
	protected void func_70088_a() {
		//empty

	}

	@Override
	protected void func_70037_a(NBTTagCompound nbtTagCompound) {
		//empty
		

	}

	@Override
	protected void func_70014_b(NBTTagCompound var1) {
		//empty 

	}

	public void func_70030_z(){
		if (delayedEffect == null || delayedEffect.isFinished()){
			this.func_70106_y();
		}else{
			delayedEffect.tick();
		}
	}
	
}
