/*
 * Reports a spell's damage for a given stack, world, caster and casting mode.
 */
package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IDamagingSpell
	{
		public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode);
	}
