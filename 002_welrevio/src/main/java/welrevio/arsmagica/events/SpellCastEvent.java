package welrevio.arsmagica.events;

import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.event.Cancelable;
import net.minecraftforge.event.Event;

/**
 * Posted before a spell is cast, ahead of the mana and reagent checks. Cancelling it stops the
 * cast and nothing is spent.
 */
@Cancelable
public class SpellCastEvent extends Event
	{
		private final EntityLiving caster;
		private final SpellScrollBase spell;
		/** True for a cast not started by the caster's own use of a scroll; every cast here passes false. */
		public final boolean isTriggered;

		public SpellCastEvent(EntityLiving caster, SpellScrollBase spell, boolean isTriggered)
			{
				this.caster = caster;
				this.spell = spell;
				this.isTriggered = isTriggered;
			}

		public EntityLiving getCaster()
			{
				return caster;
			}

		public SpellScrollBase getSpell()
			{
				return spell;
			}
	}
