package welrevio.arsmagica.api.spells.creation;

/**
 * What an ill effect comes from: a pure vinteum crystal crafting a spell, or a dark nexus.
 */
public enum BadThingTypes
	{
		PVC,
		DARKNEXUS
	}
