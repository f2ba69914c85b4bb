/*
 * Lightning projectile with no charge time. The projectile settings are speed 1.2, gravity 0,
 * three bounces and lifetime -1. spawnProjectileTrail occasionally draws a short bolt from the
 * projectile's position, and a hit entity takes GetDamage through attackTargetSpecial. Block hits
 * do nothing and return false, and no level needs a reagent.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollJolt extends SpellScrollBase implements IRangedSpell, ICastAtAir, IDamagingSpell, IHaveProjectile{

	public ItemSpellScrollJolt(int id) {
		super(id);
	}

	@Override
	public int getChargeTime(ItemStack itemstack) {
		// Returns 0 for every stack, the same charge time as Jump.
		return 0;
	}

	@Override
	public float ProjectileSpeed(ItemStack itemstack) {
		return 1.2f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack itemstack) {
		return CommonProxy.spellProjectileLightning;
	}

	@Override
	public void spawnProjectileTrail(ItemStack itemstack, World world, double x, double y, double z) {
		// This is a 10 in 100 chance per call, so roughly one trail call in ten draws a bolt. The
		// bolt's far end is offset from the current point by a value in [-0.5, 0.5) on each axis.
		if (rand.nextInt(100) < 10){
			AMCore.proxy.utils.BoltFromPointToPoint(world, x, y, z, x + rand.nextDouble() - 0.5, y + rand.nextDouble() - 0.5, z + rand.nextDouble() - 0.5);
		}
	}

	@Override
	public int GetDamage(ItemStack itemstack, World world, EntityLiving caster, int skillLevel) {
		// Addition binds tighter than the shift, so this is (skillLevel + 1) * 4: 4 damage at
		// level 0, 8 at level 1 and 12 at level 2.
		return (skillLevel + 1 << 2);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack itemstack, int skillLevel) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack itemstack) {
		return "jolt";
	}

	@Override
	public String spellScrollName() {
		return "Jolt";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack itemstack, EntityLiving caster, World world, int x, int y, int z, int blockFace,
			int skillLevel) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack itemstack, EntityLiving caster, World world, EntityLiving targetEntity,
			int skillLevel) {
		// The caster is given as both arguments of the damage source. The amount is recomputed
		// through GetDamage, so a hit always deals exactly what GetDamage reports for that level.
		attackTargetSpecial(targetEntity, DamageSource.func_76354_b(caster, caster), GetDamage(itemstack, world, caster, skillLevel));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack itemstack) {
		return 77;
	}

	@Override
	public String soundFileName(ItemStack itemstack) {
		return "spellJolt";
	}

	@Override
	public String spellDescription() {
		return "It's like a static shock, but bigger.";
	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack itemstack) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack itemstack) {
		return 3;
	}

	@Override
	public int ProjectileLife(ItemStack itemstack) {
		return -1;
	}


}
