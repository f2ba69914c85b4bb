/*
 * Pushes the target, or the entity held in its field_70154_o, upward and along its current
 * horizontal motion. applyEffectToEntityEx refuses dummy casters and targets with a positive
 * field_70181_x. It then picks the upward speed, a horizontal multiplier and a fall-protection
 * value by skill level, clamps the horizontal parts, and requires a nonzero block underfoot.
 * Finally it sets fall protection and applies the velocity, by packet for players and directly
 * otherwise. Block casts simply jump the caster.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.entities.EntityDummyCaster;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollJump extends SpellScrollBase implements ICastAtAir, ISelfCast, IFriendlyTarget{

	public ItemSpellScrollJump(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack itemstack, int skillLevel) {
		return null;
	}

	@Override
	public int getChargeTime(ItemStack itemstack) {
		return 0;
	}

	@Override
	public String spellScrollTexture(ItemStack itemstack) {
		return "jump";
	}

	@Override
	public String spellScrollName() {
		return "Jump";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack itemstack, EntityLiving caster, World world, int x, int y, int z, int blockFace,
			int skillLevel) {
		return applyEffectToEntityEx(itemstack, caster, world, caster, skillLevel);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack itemstack, EntityLiving caster, World world, EntityLiving targetEntity,
			int skillLevel) {
		// A positive field_70181_x on the target, or on the entity in its field_70154_o, ends the
		// cast with false. Casting again while that value is still positive therefore adds
		// nothing.
		if (targetEntity.field_70181_x > 0) return false;
		if (targetEntity.field_70154_o != null && targetEntity.field_70154_o.field_70181_x > 0) return false;
		if (targetEntity instanceof EntityDummyCaster) return false;
		Entity originTarget = (Entity)targetEntity;
		// When field_70154_o is set, the velocity goes to that entity instead of the target. A
		// minecart is first repositioned at its own coordinates, 1.5 higher.
		if (targetEntity.field_70154_o != null) {
			if (targetEntity.field_70154_o instanceof EntityMinecart)
			{
				EntityMinecart cart = ((EntityMinecart)targetEntity.field_70154_o);
				cart.func_70107_b(cart.field_70165_t, cart.field_70163_u + 1.5, cart.field_70161_v);
			}
			originTarget = targetEntity.field_70154_o;
		}
		double velocityUp = 0;
		double velocityX = 0;
		double velocityZ = 0;
		int fallproof = 0;
		double oldX = targetEntity.field_70159_w;
		Random rand = new Random();
		Vec3 lookVector = targetEntity.func_70040_Z().func_72432_b();
		// Skill levels outside 0 to 2 match no case and leave all velocities and fallproof at 0.
		// Horizontal speed scales originTarget's field_70159_w and field_70179_y by the absolute
		// look-vector component on that axis. At level 1, field_70159_w 0.2 with look x 0.8 gives
		// 0.2 * 4.5 * 0.8 = 0.72.
		switch(skillLevel)
		{
			case 0:
				velocityUp = 0.7;
				velocityX = originTarget.field_70159_w * 2.25 * Math.abs(lookVector.field_72450_a);
				velocityZ = originTarget.field_70179_y * 2.25 * Math.abs(lookVector.field_72449_c);
				fallproof = 2;
				break;
			case 1:
				velocityUp = 1;
				velocityX = originTarget.field_70159_w * 4.5 * Math.abs(lookVector.field_72450_a);
				velocityZ = originTarget.field_70179_y * 4.5 * Math.abs(lookVector.field_72449_c);
				fallproof = 5;
				break;
			case 2:
				velocityUp = 2;
				velocityX = originTarget.field_70159_w * 10 * Math.abs(lookVector.field_72450_a);
				velocityZ = originTarget.field_70179_y * 10 * Math.abs(lookVector.field_72449_c);
				fallproof = 18;
				break;
		}
		float maxVelocity = 1.45f;
		// Riding a minecart or boat, or having haste active, raises the cap to 51.45 and
		// multiplies both horizontal parts by 5. The 0.72 above then becomes 3.6 and passes
		// unclamped.
		if ((targetEntity.field_70154_o != null && (targetEntity.field_70154_o instanceof EntityMinecart || targetEntity.field_70154_o instanceof EntityBoat)) || AMCore.proxy.utils.arsMagicaBuffIsActive(targetEntity, ArsMagicaBuffs.haste.field_76415_H))
		{
			maxVelocity += 50; // some ridiculous ass number
			velocityX *= 5;
			velocityZ *= 5;
		}
		// Each horizontal part is clamped on its own to [-maxVelocity, maxVelocity]. Without the
		// boost, level 2 with field_70159_w 0.3 and look x 1.0 gives 3.0, which is cut to 1.45.
		if (velocityX > maxVelocity)
		{
			velocityX = maxVelocity;
		}
		else if (velocityX < -maxVelocity)
		{
			velocityX = -maxVelocity;
		}
		if (velocityZ > maxVelocity)
		{
			velocityZ = maxVelocity;
		}
		else if (velocityZ < -maxVelocity)
		{
			velocityZ = -maxVelocity;
		}
		// An ID of 0 at the target's floored x and z, one below its truncated y, returns false
		// before any fall protection or velocity is applied.
		if (world.func_72798_a((int)Math.floor(targetEntity.field_70165_t),(int)targetEntity.field_70163_u - 1,(int)Math.floor(targetEntity.field_70161_v)) == 0)
		{
			return false;
		}
		
		// Fall protection goes on targetEntity even when the push is applied to the entity in
		// field_70154_o.
		AMCore.proxy.ExtendedPropertiesFor(targetEntity).setFallProtection(fallproof);
		if (originTarget instanceof EntityPlayer)
		{
			// Players receive the velocity through SendVelocityAddPacket instead of func_70024_g.
			// Both branches set field_70160_al on the pushed entity.
			AMCore.proxy.packetSender.SendVelocityAddPacket(world, (EntityLiving)originTarget, velocityX, velocityUp, velocityZ);
			originTarget.field_70160_al = true;
		}
		else
		{
			originTarget.func_70024_g(velocityX, velocityUp, velocityZ);
			originTarget.field_70160_al = true;
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack itemstack) {
		return 20;
	}

	@Override
	public String soundFileName(ItemStack itemstack) {
		return "spellJump";
	}

	@Override
	public String spellDescription() {
		return "Up, up, and away! (with gravity later)";
	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
