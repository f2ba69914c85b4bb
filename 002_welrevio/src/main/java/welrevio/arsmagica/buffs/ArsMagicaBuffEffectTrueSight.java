/*
 * Shield-derived buff that hands trueSight's id to the shield base class and reports "True Sight".
 */
package welrevio.arsmagica.buffs;

public class ArsMagicaBuffEffectTrueSight extends ArsMagicaBuffEffectShield
{
	public ArsMagicaBuffEffectTrueSight(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.trueSight.field_76415_H, duration, amplifier);
	}

	@Override
	protected String spellBuffName()
	{
		return "True Sight";
	}
}
