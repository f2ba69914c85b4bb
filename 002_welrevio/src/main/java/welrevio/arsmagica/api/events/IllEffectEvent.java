package welrevio.arsmagica.api.events;

import java.util.Map;

import welrevio.arsmagica.api.spells.creation.BadThingTypes;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.Event;

/**
 * Posted after an ill effect was applied around tileEntity. players maps each affected player to
 * the value that effect.getDescription takes for it.
 */
public class IllEffectEvent extends Event
	{
		public final TileEntity tileEntity;
		public final BadThingTypes type;
		public final IllEffectBase effect;
		public final Map players;

		public IllEffectEvent(TileEntity tileEntity, BadThingTypes type, IllEffectBase effect, Map players)
			{
				this.tileEntity = tileEntity;
				this.type = type;
				this.effect = effect;
				this.players = players;
			}
	}
