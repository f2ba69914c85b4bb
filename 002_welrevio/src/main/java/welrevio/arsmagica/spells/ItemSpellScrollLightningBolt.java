/*
 * Spawns a lightning bolt where the spell lands. applyEffectEx creates an EntityLightningBolt at
 * the given block coordinates and passes it to world.func_72942_c. applyEffectToEntityEx sends the
 * target's position to applyEffectEx. Any harm comes from the bolt itself, since GetDamage returns
 * 0. The projectile moves at speed 1 with no gravity and no bounces. Every mana cost variant is
 * 260.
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
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollLightningBolt extends SpellScrollBase implements IRangedSpell, ICastAtAir,
		IHaveProjectile, IDamagingSpell {

	public ItemSpellScrollLightningBolt(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int tier) {
		// Every tier needs one lightning essence.
		return new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.lightningEssence, 1)};
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "lightning_bolt";
	}

	@Override
	public String spellScrollName() {
		return "Lightning Bolt";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int side,
			int tier) {
		// Returns true without spawning anything when field_72995_K is set, so the bolt is created
		// only where it is false.
		if (world.field_72995_K) {
			return true;
		}
		// Side and tier are not used: each cast yields one bolt at the hit coordinates.
		EntityLightningBolt elb = new EntityLightningBolt(world, x, y, z);
		world.func_72942_c(elb);
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target,
			int tier) {
		// The target's position is passed with side 0 and the same tier, so an entity hit counts
		// as a success.
		return applyEffectEx(scroll, caster, world, target.field_70165_t, target.field_70163_u,
				target.field_70161_v, 0, tier);
	}

	@Override
	public float spellManaCostDiminished(ItemStack scroll) {
		// The normal, diminished and augmented costs are all 260, so the variants make no
		// difference to the price.
		return 260;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		return 260;
	}

	@Override
	public float spellManaCostAugmented(ItemStack scroll) {
		return 260;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellLightningBolt";
	}

	@Override
	public String spellDescription() {
		return "I wouldn't target creepers.";
	}

	@Override
	public float ProjectileSpeed(ItemStack scroll) {
		return 1;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack scroll) {
		return AMCore.proxy.spellProjectileLightning;
	}

	@Override
	public void spawnProjectileTrail(ItemStack scroll, World world, double posX, double posY, double posZ) {

	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack) {
		return EnumSet.of(ArsMagicaSpellAffinity.LIGHTNING);
	}

	@Override
	public int GetDamage(ItemStack scroll, World world, EntityLiving caster, int tier) {
		// Reports no damage of its own; the bolt entity handles the effect.
		return 0;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack scroll) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack scroll) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack scroll) {
		// The projectile life is -1, while gravity and bounces are both 0.
		return -1;
	}
}
