/*
 * A projectile spell scroll that does nothing when it lands on a block and applies the wateryGrave
 * debuff when it hits a living target. applyEffectToEntityEx asks getDuration for the debuff's
 * length, which grows with the cube of the stage. It adds the buff effect only where
 * world.field_72995_K is false, yet returns true on both sides. The projectile flies at speed 1
 * with gravity 0, no bounces and life -1, and the trail and client particle hooks produce nothing.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectWateryGrave;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollWateryGrave extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, ISpawnClientParticles, IDebuffingSpell {

	public ItemSpellScrollWateryGrave(int id) {
		super(id);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] tag){}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack scroll, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
		return null;
	}

	@Override
	public float ProjectileSpeed(ItemStack scroll) {
		return 1f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack scroll) {
		return AMCore.proxy.spellProjectileFrost;
	}

	@Override
	public void spawnProjectileTrail(ItemStack scroll, World world, double posX, double posY, double posZ) {
		//no particle effects here.
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int stage) {
		// Only stage 2 needs a reagent, a single water essence item; every other stage returns
		// null.
		return (stage == 2 ? new ItemStack[]{ new ItemStack(ArsMagicaItemsCommonProxy.waterEssence)} : null);
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "pull_of_the_watery_grave";
	}

	@Override
	public String spellScrollName() {
		return "Pull of the Watery Grave";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune,
										ArsMagicaItemsCommonProxy.blankRune, 
										ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, 
										ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int face, int stage){
		//do nothing.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target, int stage) {
		// The buff id passed here always matches the check in getDuration, so the length follows
		// its cube formula; stage 1 gives 800.
		int duration = getDuration(scroll, ArsMagicaBuffs.wateryGrave.field_76415_H, stage);
		if (!world.field_72995_K)
			target.func_70690_d(new ArsMagicaBuffEffectWateryGrave(duration, stage));
		// Returns true even on the side where the effect was not added.
		return true;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		return 80;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellWateryGrave";
	}

	@Override
	public String spellDescription() {
		return "The spell's target will be pulled underwater if they dare venture into it...";
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll) {
		return EnumSet.of(ArsMagicaSpellAffinity.WATER);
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
		return -1;
	}

	@Override
	public int[] getDebuffIDs(ItemStack scroll) {
		// This is the same id that getDuration checks, so a query for it returns a positive
		// length.
		return new int[]{ArsMagicaBuffs.wateryGrave.field_76415_H};
	}

	@Override
	public int getDuration(ItemStack s, int buffID, int powerLevel) {
		if (buffID == ArsMagicaBuffs.wateryGrave.field_76415_H)
			return (int)Math.pow(powerLevel + 1, 3) * 100;
		return 0;
	}

}
