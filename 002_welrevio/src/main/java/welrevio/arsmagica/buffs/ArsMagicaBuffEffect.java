package welrevio.arsmagica.buffs;

import java.util.Random;

import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

/**
 * A potion effect that runs its own work: applyEffect on the first tick, func_76457_b on every
 * tick while it lasts, stopEffect on the tick it runs out.
 */
public abstract class ArsMagicaBuffEffect extends PotionEffect
{
	protected Random rand = new Random();
	private boolean hasApplied = false;

	protected ArsMagicaBuffEffect(int potionID, int duration, int amplifier)
	{
		super(potionID, duration, amplifier);
	}

	public abstract void applyEffect(EntityLiving entityliving);

	public abstract void stopEffect(EntityLiving entityliving);

	protected abstract String spellBuffName();

	@Override
	public boolean func_76455_a(EntityLiving entityliving)
	{
		if (!hasApplied)
		{
			applyEffect(entityliving);
			hasApplied = true;
		}
		// The host only calls func_76457_b on the ticks a vanilla potion is "ready"; the mod's own
		// potions never are, so their work is run here every tick. Buffs on vanilla ids keep the
		// vanilla timing.
		if (Potion.field_76425_a[func_76456_a()] instanceof ArsMagicaPotion)
		{
			func_76457_b(entityliving);
		}
		boolean active = super.func_76455_a(entityliving);
		if (!active)
		{
			stopEffect(entityliving);
		}
		return active;
	}

	/**
	 * Lengthens an active effect by one tick; the channeled shields call it once per source.
	 */
	public static void ExtendDuration(PotionEffect effect)
	{
		effect.func_76452_a(new PotionEffect(effect.func_76456_a(), effect.func_76459_b() + 1, effect.func_76458_c()));
	}
}
