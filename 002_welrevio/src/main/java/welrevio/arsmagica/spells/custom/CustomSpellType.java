package welrevio.arsmagica.spells.custom;

/**
 * Kind of a custom spell. The ordinal is stored in the spell's tag, so the order is fixed;
 * toString gives the name shown in the tooltip.
 */
public enum CustomSpellType
{
	UNKNOWN("Unknown"),
	BINDING("Binding"),
	RUNE("Rune"),
	ZONE("Zone"),
	RANGED_BUFF("Ranged Buff"),
	RANGED_OFFENSIVE("Ranged Offensive"),
	BLOCKTARGET("Block Target"),
	BEAM_BUFF("Beam Buff"),
	BEAM_OFFENSIVE("Beam Offensive"),
	CHANNELED_BUFF("Channeled Buff"),
	CHANNELED_OFFENSIVE("Channeled Offensive"),
	SELF_BUFF("Self Buff"),
	SELF_OFFENSIVE("Self Offensive"),
	SUMMON("Summon");

	private final String displayName;

	private CustomSpellType(String displayName)
	{
		this.displayName = displayName;
	}

	@Override
	public String toString()
	{
		return displayName;
	}
}
