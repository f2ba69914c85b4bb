package welrevio.arsmagica.buffs;

/**
 * Marks the entity as shielded against magic; damage handling reads the buff.
 */
public class ArsMagicaBuffEffectMagicShield extends ArsMagicaBuffEffectShield
{
	public ArsMagicaBuffEffectMagicShield(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.magicShield.field_76415_H, duration, amplifier);
	}

	@Override
	protected String spellBuffName()
	{
		return "Magic Shield";
	}
}
