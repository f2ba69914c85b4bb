/*
 * Defines a damaging projectile spell scroll. The projectile getters describe a shot at speed 1.0
 * with no gravity and no bounces. When the shot reaches a living target, applyEffectToEntityEx
 * deals GetDamage points using DamageSource.field_76377_j. Hitting a block does nothing and
 * returns false, so only entity hits count as a success. The spell costs 75 mana, needs three
 * runes and no reagents, and NPCs may cast it.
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

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollPiercingWood extends SpellScrollBase implements IRangedSpell, IHaveProjectile, ICastAtAir, IDamagingSpell
{
	public ItemSpellScrollPiercingWood(int id) {
		super(id);
	}


	@Override
	public float ProjectileSpeed(ItemStack stack)
	{
		return 1.0f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack)
	{
		return AMCore.proxy.spellProjectileLife;
	}

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ){}

	/**
	 * Returns null in every casting mode, so no mode asks for a reagent item.
	 */
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "piercing_wood";
	}

	@Override
	public String spellScrollName() {
		return "Piercing Shaft of Wood";
	}

	@Override
	public Item[] requiredRunes() {
		// The rune order is orange, green, orange.
		return new Item[] { ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.orangeRune};
	}

	/**
	 * Block or air impacts have no effect and report failure.
	 */
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int light, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world,	EntityLiving target, int castingMode) 
	{
		// The damage call runs only when field_72995_K is false. True is still returned on both
		// sides, so the hit counts as landed either way.
		if (!world.field_72995_K)
		{
			target.func_70097_a(DamageSource.field_76377_j, GetDamage(stack, world, caster, castingMode));
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 75;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellPiercingWood";
	}

	@Override
	public String spellDescription() {
		return "Aw man, I got a splinter!  Hey, wait a minute...";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	/**
	 * Damage grows by 3 per casting mode: mode 0 gives 2, mode 1 gives 5 and mode 2 gives 8.
	 */
	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode)
	{
		return 2 + castingMode * 3;
	}


	@Override
	public boolean NPCCastable()
	{
		return true;
	}


	@Override
	public int ProjectileGravity(ItemStack stack)
	{
		return 0;
	}


	@Override
	public int NumBounces(ItemStack stack)
	{
		return 0;
	}


	@Override
	public int ProjectileLife(ItemStack stack)
	{
		return -1;
	}
}
