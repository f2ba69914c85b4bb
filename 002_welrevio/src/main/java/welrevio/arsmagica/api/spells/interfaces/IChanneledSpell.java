package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A spell that acts on every tick its scroll is held in use.
 */
public interface IChanneledSpell
	{
		/**
		 * Applies one tick of the effect; ticksChanneled counts from the start of the channel.
		 * Returns the mana to drain for this tick.
		 */
		public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled);

		/**
		 * The sound looped while channeling, or null for none.
		 */
		public String ChanneledLoopSound();

		public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int count);
	}
