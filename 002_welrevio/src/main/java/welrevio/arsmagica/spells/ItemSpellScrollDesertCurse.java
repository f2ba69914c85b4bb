/*
 * Defines a ranged debuff spell scroll carried by a projectile, which puts the desert curse buff
 * on any entity it hits. Most members are fixed settings read through SpellScrollBase and the
 * projectile and debuff interfaces. The one computed value is getDuration. applyEffectToEntityEx
 * calls it with the curse's own id, so the applied ArsMagicaBuffEffectDesertCurse gets the same
 * mode-scaled duration that getDebuffIDs and getDuration report. Casts on blocks return false, so
 * only entity hits have any effect.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectDesertCurse;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollDesertCurse extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, IDebuffingSpell {

	public ItemSpellScrollDesertCurse(int i) {
		super(i);
	}

	// ###########################################################
	// CONFIGURATION
	// ###########################################################

	// override to return the fraction of a block the projectile will travel
	// each tick.
	@Override
	public float ProjectileSpeed(ItemStack stack) {
		return 1.0f;
	}

	// override to return one of the
	// CommonProxy.spellProjectileXX properties
	@Override
	public ProjectileInformation ProjectileTexture(ItemStack stack) {
		return CommonProxy.spellProjectileFire;
	}

	// override to spawn particles on the client as the projectile travels

	@Override
	public void spawnProjectileTrail(ItemStack stack, World world, double posX, double posY, double posZ) {

	}

	// override to provide reagents.
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only casting mode 2 uses a reagent, one earth essence; the other modes return null
		// rather than an empty array.
		if (castingMode == 2)
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.earthEssence) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "curse_of_the_desert";
	}

	@Override
	public String spellScrollName() {
		return "Curse of the Desert";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.blueRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int l, int castingMode) {
		// Hitting a block does nothing, and returning false reports the cast as not applied.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// Passing the curse's own id makes getDuration take its non-zero branch; mode 1, for
		// example, gives 5120.
		int duration = getDuration(stack, ArsMagicaBuffs.desertCurse.field_76415_H, castingMode);
		// The buff is added only when field_72995_K is false, but true is returned either way, so
		// the hit counts as landed in both cases.
		if (!world.field_72995_K) {
			target.func_70690_d(new ArsMagicaBuffEffectDesertCurse(duration, castingMode));
		}
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 169 ;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellDesertCurse";
	}

	@Override
	public String spellDescription() {
		return "A slow curse that dehydrates your target over time causing damage.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.EARTH);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack stack) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack stack) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack stack) {
		return -1;
	}

	@Override
	public int[] getDebuffIDs(ItemStack stack) {
		// Lists only the desert curse id, which is the only id that getDuration gives a non-zero
		// duration for.
		return new int[] { ArsMagicaBuffs.desertCurse.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack stack, int buffID, int castingMode) {
		// Duration is (castingMode + 3) to the fourth power, times 20: mode 0 gives 81 * 20 =
		// 1620, mode 1 gives 256 * 20 = 5120 and mode 2 gives 625 * 20 = 12500. Any other buff id
		// gets 0.
		if (buffID == ArsMagicaBuffs.desertCurse.field_76415_H)
			return (int) Math.pow(castingMode + 3, 4) * 20;
		else
			return 0;
	}

}
