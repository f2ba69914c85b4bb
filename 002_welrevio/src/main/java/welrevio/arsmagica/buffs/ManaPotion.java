/*
 * Potion whose effect adds a fixed amount of mana to an entity's extended properties. The amount
 * is chosen by matching this instance's id against three potions held in ArsMagicaBuffs, and is
 * raised by a quarter at level 1. Both effect methods share getManaRestored, but only func_76402_a
 * follows the update with forceSync.
 */
package welrevio.arsmagica.buffs;

import welrevio.arsmagica.AMCore;

import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.Potion;

public class ManaPotion extends Potion {

	protected ManaPotion(int par1, boolean par2, int graphicIndex) {
		super(par1, par2, graphicIndex);
	}

	@Override
    public boolean func_76403_b()
    {
        return true;
    }

	@Override
    public boolean func_76397_a(int par1, int par2)
    {
        return par1 >= 1;
    }
	
	/**
	 * An id matching none of the three leaves 0, so nothing is added. Only a level of exactly 1
	 * scales the amount: greater at level 1 gives 500 * 1.25 = 625, while at level 0 or 2 it stays
	 * 500.
	 */
	private float getManaRestored(int level){
		float manaRestored = 0;
        
        if (this.field_76415_H == ArsMagicaBuffs.greaterManaPotion.field_76415_H)
        {
			manaRestored = 500;
        }
        else if (this.field_76415_H == ArsMagicaBuffs.epicManaPotion.field_76415_H)
        {
        	manaRestored = 1000;
        }
        else if (this.field_76415_H == ArsMagicaBuffs.legendaryManaPotion.field_76415_H)
        {
        	manaRestored = 2500;
        }
        
        if (level == 1){
        	manaRestored *= 1.25F;
        }
        
        return manaRestored;
	}
	
	@Override
    public void func_76402_a(EntityLiving par1EntityLiving, EntityLiving par2EntityLiving, int par3, double par4)
    {
		int j = par3;
		float manaRestored = getManaRestored(j);
        
		// Reads and writes the mana of the second entity argument, not the first.
		AMCore.proxy.ExtendedPropertiesFor(par2EntityLiving).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(par2EntityLiving).getCurrentMana() + manaRestored);
		AMCore.proxy.ExtendedPropertiesFor(par2EntityLiving).forceSync();
    }
	
	@Override
    public void func_76394_a(EntityLiving entity, int par2)
    {
        float manaRestored = getManaRestored(par2);
        
        AMCore.proxy.ExtendedPropertiesFor(entity).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(entity).getCurrentMana() + manaRestored);
    }

}
