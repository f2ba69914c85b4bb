/*
 * Living entity that skips all superclass update logic because its func_70071_h_ is empty.
 * func_70667_aM returns 1 and func_70047_e returns 0.
 */
package welrevio.arsmagica.entities;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityDummyCaster extends EntityLiving{ 
	
	public EntityDummyCaster(World par1World) {
		super(par1World);
	}
	
	@Override
    public int func_70667_aM()
    {
        return 1;
    }
	
	 @Override
	 public float func_70047_e()
	 {
		 return 0.0f;
	 }

	@Override
	public void func_70071_h_(){
		//no operation. 
	}	
}
