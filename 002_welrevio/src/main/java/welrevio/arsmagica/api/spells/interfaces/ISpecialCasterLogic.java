package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Effects used instead of the normal ones when the caster block casts the spell.
 */
public interface ISpecialCasterLogic
	{
		public boolean CasterApplyEffect(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode);

		public boolean CasterApplyEffectToEntity(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode);

		/**
		 * Returns the mana to drain for this tick.
		 */
		public float CasterApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled);
	}
