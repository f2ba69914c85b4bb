/*
 * A living entity with func_70667_aM fixed at 35, func_70650_aV returning true, and an InitAI that
 * adds no tasks.
 */
package welrevio.arsmagica.entities;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityPebbleGnome
  extends EntityLiving
{
  public EntityPebbleGnome(World par1World)
  {
    super(par1World);
  }
  
  @Override
  public int func_70667_aM()
  {
    return 35;
  }
  
  protected boolean func_70650_aV()
  {
    return true;
  }
  
  private void InitAI() {}
}
