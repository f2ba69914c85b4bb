/*
 * A food item that heals 3 with 0.6 saturation. When the player finishes eating it, it also grants
 * a mana regeneration buff.
 */
package welrevio.arsmagica.items;

import welrevio.arsmagica.buffs.ArsMagicaBuffEffectManaRegen;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemManaCake extends ItemFood {

	public ItemManaCake(int id) {
		super(id, 3, 0.6f, false);
	}
        
        @Override
        public ItemStack func_77654_b(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer){
                // The buff is applied before the superclass finishes eating and returns the
                // resulting stack. 20 * 30 is 600 ticks, which is thirty seconds at twenty ticks
                // per second.
                par3EntityPlayer.func_70690_d(new ArsMagicaBuffEffectManaRegen(20 * 30, 0));
                return super.func_77654_b(par1ItemStack, par2World, par3EntityPlayer);
                
        }

}
