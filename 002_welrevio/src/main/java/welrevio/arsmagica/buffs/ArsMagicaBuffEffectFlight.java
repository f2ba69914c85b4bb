/*
 * applyEffect lets a player fly, stopEffect takes flight away again, and func_76457_b clears fall
 * distance every tick in between. Each change to the capability flags is followed by func_71016_p,
 * which in the host sends the player's abilities to the client. Other entities get only the
 * fall-distance reset.
 */
package welrevio.arsmagica.buffs;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

/**
 * A player may fly while it lasts; when it ends, flight is taken back unless in creative mode.
 */
public class ArsMagicaBuffEffectFlight extends ArsMagicaBuffEffect
{
	public ArsMagicaBuffEffectFlight(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.flight.field_76415_H, duration, amplifier);
	}

	@Override
	public void applyEffect(EntityLiving entityliving)
	{
		if (entityliving instanceof EntityPlayer)
		{
			EntityPlayer player = (EntityPlayer) entityliving;
			player.field_71075_bZ.field_75101_c = true;
			player.func_71016_p();
		}
	}

	@Override
	public void stopEffect(EntityLiving entityliving)
	{
		// A player in creative mode keeps flight, because that mode already grants it. Any other
		// player loses both the may-fly and the is-flying flags.
		if (entityliving instanceof EntityPlayer && !((EntityPlayer) entityliving).field_71075_bZ.field_75098_d)
		{
			EntityPlayer player = (EntityPlayer) entityliving;
			player.field_71075_bZ.field_75101_c = false;
			player.field_71075_bZ.field_75100_b = false;
			player.func_71016_p();
		}
	}

	@Override
	public void func_76457_b(EntityLiving entityliving)
	{
		// Clearing fall distance every tick means landing costs no fall damage; if the buff ends
		// in midair, the fall is counted only from that moment.
		entityliving.field_70143_R = 0;
		super.func_76457_b(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Flight";
	}
}
