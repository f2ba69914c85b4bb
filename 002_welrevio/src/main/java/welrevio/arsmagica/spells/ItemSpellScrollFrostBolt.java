/*
 * Defines a frost projectile scroll mostly as constant overrides on SpellScrollBase: rune list,
 * mana costs, texture, sound, speed and ice affinity. Block hits do nothing and return false.
 * Entity hits go through applyEffectToEntityEx, which gets its damage from GetDamage and the slow
 * length from getDuration, so those two methods must agree on the frostSlowed buff ID used there.
 * spawnProjectileTrail supplies the snowflake particles drawn along the projectile's path.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IDebuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISlowingEffect;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectFrostSlowed;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ItemSpellScrollFrostBolt extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile, IDamagingSpell, ISlowingEffect, IDebuffingSpell {

    public ItemSpellScrollFrostBolt(int itemID) {
        super(itemID);
    }

    @Override
    public int getChargeTime(ItemStack stack) {
        return 0;
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack stack, int timesUpgraded) {
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack stack) {
        return "frostbolt";
    }

    @Override
    public String spellScrollName() {
        return "Frostbolt";
    }

    @Override
    public Item[] requiredRunes() {
        // Four runes, with blueRune listed twice.
        return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune };
    }

    @Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int impactSide, int timesUpgraded) {
        return false;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving entity, int timesUpgraded) {
        // Damage is dealt only when world.field_72995_K is false, with caster passed as both
        // arguments of DamageSource.func_76354_b. The slow below sits outside this check, so it
        // runs whatever the flag is. It is added only when no frostSlowed buff is already active,
        // so a second hit neither stacks nor refreshes it.
        if (!world.field_72995_K) {
            int damage = GetDamage(stack, world, caster, timesUpgraded);
            attackTargetSpecial(entity, DamageSource.func_76354_b(caster, caster), damage);
        }
        // apply frost slow here
        if (!AMCore.proxy.utils.arsMagicaBuffIsActive(entity, ArsMagicaBuffs.frostSlowed.field_76415_H))
            entity.func_70690_d(new ArsMagicaBuffEffectFrostSlowed(getDuration(stack, ArsMagicaBuffs.frostSlowed.field_76415_H, timesUpgraded), 1));
        // Reports success for every entity hit, even when the slow was already present.
        return true;
    }

    @Override
    public ProjectileInformation ProjectileTexture(ItemStack stack) {
        return CommonProxy.spellProjectileFrost;
    }

    @Override
    public float spellManaCostDiminished(ItemStack stack) {
        return 0.75f;
    }

    @Override
    public float spellManaCost(ItemStack stack) {
        return 15.0f;
    }

    @Override
    public float spellManaCostAugmented(ItemStack stack) {
        return 175.0f;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellFrostBolt";
    }

    @Override
    public String spellDescription() {
        return "A bolt of frost damages and slows your target.";
    }

    @Override
    public float ProjectileSpeed(ItemStack stack) {
        return 1.0f;
    }

    @Override
    public EnumSet getAffinity(ItemStack stack) {
        return EnumSet.of(ArsMagicaSpellAffinity.ICE);
    }

    @Override
    public int GetDamage(ItemStack stack, World world, EntityLiving caster, int timesUpgraded) {
        // Each upgrade adds 4 (a shift by 2): 0 upgrades gives 3, 1 gives 7 and 2 gives 11.
        return 3 + (timesUpgraded << 2);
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
    public void spawnProjectileTrail(ItemStack stack, World world, double x, double y, double z) {
        // Three particles per call, each offset by up to 0.25 blocks either way on every axis
        // around the projectile position.
        for (int n = 0; n < 3; ++n) {
            ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_snowflake", x + rand.nextFloat() * 0.5 - 0.25, y + rand.nextFloat() * 0.5 - 0.25, z + rand.nextFloat() * 0.5 - 0.25);

            // spawnParticleEffect may hand back null, and setup is skipped for that particle; each
            // live one gets a max age of 10 to 14 and fades at 0.02 per step.
            if (effect != null) {
                effect.setMaxAge(10 + rand.nextInt(5));
                effect.setParticleScale(0.16f);
                effect.setIgnoreMaxAge(false);
                effect.AddParticleController(new ParticleFadeOut(effect, 1, true).setFadeSpeed(.02f));
            }
        }
    }

    @Override
    public int ProjectileLife(ItemStack stack) {
        return -1;
    }

    @Override
    public int[] getDebuffIDs(ItemStack stack) {
        return new int[] { ArsMagicaBuffs.frostSlowed.field_76415_H };
    }

    @Override
    public int getDuration(ItemStack stack, int buffID, int timesUpgraded) {
        // Only the frostSlowed ID gets a length (60, the same at every upgrade level); any other
        // ID yields 0. applyEffectToEntityEx and getDebuffIDs both rely on this same ID.
        if (buffID == ArsMagicaBuffs.frostSlowed.field_76415_H) {
            return 60;
        }
        return 0;
    }

}
