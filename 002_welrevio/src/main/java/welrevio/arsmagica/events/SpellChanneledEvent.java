package welrevio.arsmagica.events;

import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.Cancelable;
import net.minecraftforge.event.Event;

/**
 * Posted on every tick a channeled or beam spell is held. Cancelling it skips that tick's effect
 * and mana drain.
 */
@Cancelable
public class SpellChanneledEvent extends Event
	{
		private final EntityPlayer caster;
		private final SpellScrollBase spell;
		/** The remaining use count of the scroll. */
		public final int count;
		/** True for a channel not started by the caster's own use of a scroll; every channel here passes false. */
		public final boolean isTriggered;

		public SpellChanneledEvent(EntityPlayer caster, SpellScrollBase spell, int count, boolean isTriggered)
			{
				this.caster = caster;
				this.spell = spell;
				this.count = count;
				this.isTriggered = isTriggered;
			}

		public EntityPlayer getCaster()
			{
				return caster;
			}

		public SpellScrollBase getSpell()
			{
				return spell;
			}
	}
