package welrevio.arsmagica;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;

import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.enchantments.EnchantMagicResist;
import welrevio.arsmagica.proxies.ClientProxy;
import welrevio.arsmagica.proxies.CommonProxy;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.client.event.sound.SoundLoadEvent;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.EntityEvent.EntityConstructing;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Forge event subscriber, registered when the mod is constructed (before config and proxy exist),
 * so every handler tolerates a missing proxy.
 */
public class AMEventHandler
{
	@ForgeSubscribe
	public void onEntityConstructing(EntityConstructing event)
	{
		if (event.entity instanceof EntityLiving)
			event.entity.registerExtendedProperties(CommonProxy.extendedPropertiesIdentifier, new AMExtendedProperties());
		if (event.entity instanceof EntityPlayer)
			event.entity.registerExtendedProperties(CommonProxy.voidStorageIdentifier, new PlayerRiftStorage());
	}

	/**
	 * Every living thing, both sides: mana regeneration and sync, buff particles, armour procs and
	 * the buffs whose effect lives here.
	 */
	@ForgeSubscribe
	public void onEntityLivingUpdate(LivingUpdateEvent event)
	{
		EntityLiving ent = event.entityLiving;
		AMExtendedProperties props = AMCore.ExtendedPropertiesFor(ent);
		if (props == null) return;
		World world = ent.field_70170_p;

		props.tick();
		AMCore.proxy.handleExtendedPropertySync(ent);

		if (world.field_72995_K)
		{
			AMCore.proxy.spawnBuffParticles(ent);
			if (ent instanceof EntityPlayer && AMCore.IsBetaTester((EntityPlayer)ent))
				AMCore.proxy.spawnBetaTesterParticles(ent);
		}
		else if (ent instanceof EntityPlayer)
		{
			AMCore.proxy.utils.HandleArmorEffects((EntityPlayer)ent, world);
			AMCore.proxy.utils.HandleArmorInfusion((EntityPlayer)ent);
		}

		if (AMCore.proxy.utils.arsMagicaBuffIsActive(ent, ArsMagicaBuffs.slowfall.field_76415_H) && ent.field_70181_x < -0.1)
		{
			ent.field_70181_x = -0.1;
			ent.field_70143_R = 0;
		}
		// parching wind leaves its victim slowed
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(ent, ArsMagicaBuffs.parchingWind.field_76415_H))
		{
			ent.field_70159_w *= 0.5;
			ent.field_70179_y *= 0.5;
		}
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(ent, ArsMagicaBuffs.waterBreathing.field_76415_H) && ent.func_70055_a(Material.field_76244_g))
			ent.func_70050_g(300);
		if (ent.func_70090_H())
		{
			PotionEffect swim = AMCore.proxy.utils.GetActiveArsMagicaBuff(ent, ArsMagicaBuffs.swiftSwim.field_76415_H);
			if (swim != null)
			{
				ent.field_70159_w *= 1.1 + 0.05 * swim.func_76458_c();
				ent.field_70179_y *= 1.1 + 0.05 * swim.func_76458_c();
			}
			// watery grave drags its victim down while in water
			if (AMCore.proxy.utils.arsMagicaBuffIsActive(ent, ArsMagicaBuffs.wateryGrave.field_76415_H) && ent.field_70181_x > -0.3)
				ent.field_70181_x = -0.3;
		}
	}

	/**
	 * Meteor jump landings explode instead of hurting the jumper; fall protection and slowfall
	 * take blocks off the fall.
	 */
	@ForgeSubscribe
	public void onEntityFall(LivingFallEvent event)
	{
		EntityLiving ent = event.entityLiving;
		AMExtendedProperties props = AMCore.ExtendedPropertiesFor(ent);
		if (props == null) return;
		if (props.isMeteorJumping())
		{
			AMCore.proxy.utils.meteorJumpLand(ent, ent.field_70170_p);
			event.setCanceled(true);
			return;
		}
		if (props.getFallProtection() > 0)
		{
			event.distance = Math.max(0, event.distance - props.getFallProtection());
			props.setFallProtection(0);
		}
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(ent, ArsMagicaBuffs.slowfall.field_76415_H))
			event.setCanceled(true);
	}

	/**
	 * A dying player's magic and rift storage are kept for the respawn, and soulbound items are
	 * taken out before the inventory drops.
	 */
	@ForgeSubscribe
	public void onEntityDeath(LivingDeathEvent event)
	{
		if (!(event.entityLiving instanceof EntityPlayer) || event.entityLiving.field_70170_p.field_72995_K || AMCore.proxy == null) return;
		EntityPlayer player = (EntityPlayer)event.entityLiving;
		AMCore.storeExtendedPropertiesForRespawn(player);
		AMCore.storeSoulboundItemsForRespawn(player);
	}

	/**
	 * Astral distortion and active astral barriers (whose keystone the teleporter does not carry)
	 * stop teleports at either end.
	 */
	@ForgeSubscribe
	public void onEnderTeleport(EnderTeleportEvent event)
	{
		EntityLiving ent = event.entityLiving;
		if (AMCore.proxy == null) return;
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(ent, ArsMagicaBuffs.astralDistortion.field_76415_H))
		{
			event.setCanceled(true);
			return;
		}
		ArrayList keys = AMCore.proxy.utils.GetKeysInInvenory(ent);
		World world = ent.field_70170_p;
		if (AMCore.proxy.utils.GetBlockingAstralBarrier(world, (int)ent.field_70165_t, (int)ent.field_70163_u, (int)ent.field_70161_v, keys) != null
				|| AMCore.proxy.utils.GetBlockingAstralBarrier(world, (int)event.targetX, (int)event.targetY, (int)event.targetZ, keys) != null)
		{
			event.setCanceled(true);
			if (ent instanceof EntityPlayer && !world.field_72995_K)
				((EntityPlayer)ent).func_71035_c("An astral barrier blocks your teleport.");
		}
	}

	/**
	 * Imbued weapons and bows cast on what they hit, imbued armour on the attacker; magic resist
	 * armour lowers magic damage.
	 */
	@ForgeSubscribe
	public void onEntityHurt(LivingHurtEvent event)
	{
		EntityLiving victim = event.entityLiving;
		World world = victim.field_70170_p;
		if (world.field_72995_K || AMCore.proxy == null) return;
		Entity attacker = event.source.func_76346_g();
		if (attacker instanceof EntityLiving && attacker != victim)
		{
			ItemStack held = ((EntityLiving)attacker).func_70694_bm();
			if (held != null)
				AMCore.proxy.ProcImbueEnchantEntity(held, world, (EntityLiving)attacker, victim);
			if (victim instanceof EntityPlayer)
				for (ItemStack armor : ((EntityPlayer)victim).field_71071_by.field_70460_b)
					if (armor != null)
						AMCore.proxy.ProcImbueEnchantEntity(armor, world, victim, (EntityLiving)attacker);
		}
		// a magic shield takes a quarter of the damage off per level
		PotionEffect shield = AMCore.proxy.utils.GetActiveArsMagicaBuff(victim, ArsMagicaBuffs.magicShield.field_76415_H);
		if (shield != null)
			event.ammount = Math.round(event.ammount * Math.max(0, 1 - 0.25f * (shield.func_76458_c() + 1)));
		if (victim instanceof EntityPlayer && event.source.func_82725_o())
			event.ammount = EnchantMagicResist.ApplyEnchantment(((EntityPlayer)victim).field_71071_by.field_70460_b, event.ammount);
	}

	/**
	 * Hitting a block: tower protectors keep their structure whole, and an imbued weapon casts on
	 * the block.
	 */
	@ForgeSubscribe
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		if (event.action != PlayerInteractEvent.Action.LEFT_CLICK_BLOCK || AMCore.proxy == null) return;
		EntityPlayer player = event.entityPlayer;
		World world = player.field_70170_p;
		if (AMCore.structureGen != null && AMCore.structureGen.isBlockProtectedByTowerProtector(world, world.func_72798_a(event.x, event.y, event.z), event.x, event.y, event.z))
		{
			event.setCanceled(true);
			return;
		}
		ItemStack held = player.func_71045_bC();
		if (held != null && !world.field_72995_K)
			AMCore.proxy.ProcImbueEnchantGround(held, world, player, event.x, event.y, event.z, event.face);
	}

	@SideOnly(Side.CLIENT)
	@ForgeSubscribe
	public void onSoundLoad(SoundLoadEvent event)
	{
		if (ClientProxy.sounds != null)
			ClientProxy.sounds.onLoadingSounds(event);
	}
}
