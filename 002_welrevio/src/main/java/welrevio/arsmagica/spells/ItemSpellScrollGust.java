/*
 * Defines a ranged air spell whose projectile pushes a struck living entity upward and, at higher
 * casting modes, sideways by a random amount. The push goes to whatever the target rides, if
 * anything; minecarts are first lifted 1.5 blocks. Player targets get the push through a velocity
 * packet sent by the proxy, and other entities receive it directly. Block hits do nothing, charge
 * time is zero, and only mode 2 needs an air essence.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollGust extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile {

	public ItemSpellScrollGust(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		if (castingMode == 2)
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1) };

		return null;
	}

	@Override
	public int getChargeTime(ItemStack spell) {
		return 0;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack spell) {
		ProjectileInformation base = AMCore.proxy.spellProjectileWind;
		base.setScale(1.8f);
		return base;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "gust";
	}

	@Override
	public String spellScrollName() {
		return "Gust";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public String spellDescription() {
		return "Ventas Servitas!";
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int x, int y, int z, int side, int modifier) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster, World world, EntityLiving target, int modifier) {

		double yUpward = 0;
		double xVelocity = 0;
		double zVelocity = 0;

		Random rand = new Random();

		// Mode 0 lifts by 0.6 with no sideways push. Mode 1 lifts by 1.0 with x and z each in [0,
		// 0.5), and mode 2 lifts by 3.0 with x and z each in [0, 2). Sideways values are never
		// negative, so the push only leans toward positive x and z. Any other mode leaves all
		// three at 0.
		switch(modifier)
		{
			case 0:
				yUpward = 0.6D;
				break;
			case 1:
				yUpward = 1.0D;
				xVelocity = rand.nextDouble()/2D;
				zVelocity = rand.nextDouble()/2D;
				break;
			case 2:
				yUpward = 3.0D;
				xVelocity = rand.nextDouble()*2D;
				zVelocity = rand.nextDouble()*2D;
				break;
		}

		// When field_70154_o is not null, that entity takes the velocity instead of the target.
		if (target.field_70154_o != null)
		{
			// Minecarts are moved up 1.5 blocks, keeping x and z, before the velocity is added.
			if (target.field_70154_o instanceof EntityMinecart)
				target.field_70154_o.func_70107_b(target.field_70154_o.field_70165_t, target.field_70154_o.field_70163_u + 1.5D, target.field_70154_o.field_70161_v);

			target.field_70154_o.func_70024_g(xVelocity, yUpward, zVelocity);
		}
		else if (target instanceof EntityPlayer)
		{
			// Players get the same three components through a packet instead of a direct call.
			AMCore.proxy.packetSender.SendVelocityAddPacket(world, target, xVelocity, yUpward, zVelocity);
		}
		else
		{
			target.func_70024_g(xVelocity, yUpward, zVelocity);
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 80;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellGust";
	}

	@Override
	public float ProjectileSpeed(ItemStack spell) {
		return 1.0f;
	}

	@Override
	public int NumBounces(ItemStack spell) {
		return 0;
	}

	@Override
	public int ProjectileGravity(ItemStack spell) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack spell) {
		return -1;
	}

	/**
	 * This projectile spawns no trail particles.
	 */
	@Override
	public void spawnProjectileTrail(ItemStack spell, World world, double x,
			double y, double z) {

	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

}
