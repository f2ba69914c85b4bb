package welrevio.arsmagica.api.events;

import welrevio.arsmagica.api.AMVector3;

import net.minecraftforge.event.Event;

/**
 * A message that an occulus with a book near location writes into its log.
 */
public class OcculusRecordableEvent extends Event
	{
		public final String eventMessage;
		public final AMVector3 location;

		public OcculusRecordableEvent(String eventMessage, AMVector3 location)
			{
				this.eventMessage = eventMessage;
				this.location = location;
			}
	}
