/*
 * Supplies the death message for zapper damage from one of two configured templates. ${PLAYER} is
 * replaced with func_70023_ak() and, when a message was given, ${COMMENT} with that message.
 */
package de.cytatra.mod.kiloperiph.misc;

import de.cytatra.mod.kiloperiph.KilobytesPeripherals;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

public class DamageSourceZapper extends DamageSource {

	private final String message;

	public DamageSourceZapper(String message) {
		super("zapper");
		this.message = message;
	}

	public String func_76360_b(EntityLiving entityLiving) {
		// The entity must be an EntityPlayer, otherwise this cast throws ClassCastException.
		EntityPlayer p = (EntityPlayer) (Object) entityLiving;
		if (this.message == null) {
			return KilobytesPeripherals.zapperMessageRegular.replace("${PLAYER}", p.func_70023_ak());
		} else {
			return KilobytesPeripherals.zapperMessageSpecial.replace("${PLAYER}", p.func_70023_ak()).replace("${COMMENT}", this.message);
		}
	}
}
