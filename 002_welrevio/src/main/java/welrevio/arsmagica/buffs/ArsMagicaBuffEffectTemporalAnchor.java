package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;

/**
 * Remembers where the entity stood and how healthy it was; when the anchor runs out it is put back
 * there with that health.
 */
public class ArsMagicaBuffEffectTemporalAnchor extends ArsMagicaBuffEffect
{
	private double x, y, z;
	private int health;
	private int dimension;

	public ArsMagicaBuffEffectTemporalAnchor(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.temporalAnchor.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
		x = entityliving.field_70165_t;
		y = entityliving.field_70163_u;
		z = entityliving.field_70161_v;
		health = entityliving.func_70630_aN();
		dimension = entityliving.field_71093_bK;
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
		// A dead entity or one in another dimension is not pulled back.
		if (entityliving.field_70128_L || entityliving.field_71093_bK != dimension)
			return;
		entityliving.func_70634_a(x, y, z);
		entityliving.func_70606_j(health);
	}

	@Override
	protected String spellBuffName()
	{
		return "Temporal Anchor";
	}
}
