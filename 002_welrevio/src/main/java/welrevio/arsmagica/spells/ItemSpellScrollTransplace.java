/*
 * Defines a scroll spell that swaps the caster's and the target's positions by way of a straight,
 * gravity-free projectile. When the projectile hits a living target, applyEffectToEntityEx saves
 * both sets of coordinates, moves each entity to the other's, and turns each toward the other;
 * hitting a block does nothing. The particle hooks decorate the flight and the swap:
 * spawnProjectileTrail leaves one fading sparkle per call, and SpawnClientParticles draws two
 * streams of sparkles arcing between the pair. The remaining overrides return fixed data: four
 * runes, a flat 180 mana cost, a sound, a texture and the ENDER affinity.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticlesPreCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToPoint;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollTransplace extends SpellScrollBase implements IRangedSpell, ICastAtAir,
        ICasterBlockDisabled, IHaveProjectile, ISpawnClientParticlesPreCast {

    public ItemSpellScrollTransplace(int par1) {
        super(par1);
    }

    @Override
    public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y,
            int z, byte[] particleData) {
        // A self-cast would put both streams on the same spot, so nothing is drawn when caster and
        // target are the same entity; particleData is never read, which matches
        // CreateSpawnClientParticlePacketData returning null.
        if (caster == target) {
            return;
        }
        // The first stream has 25 sparkles that start within half a block of the caster on x and
        // z, and up to one block above it, and arc to the target's coordinates as they stand at
        // call time.
        for (int i = 0; i < 25; ++i) {
            ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", caster.field_70165_t
                    + (rand.nextDouble() * .5), caster.field_70163_u + rand.nextDouble(), caster.field_70161_v + (rand.nextDouble() * .5));
            if (effect != null) {
                effect.setIgnoreMaxAge(false);
                // nextInt(30) yields 0 to 29, so the max age ranges from 10 to 39.
                effect.setMaxAge(10 + rand.nextInt(30));
                effect.setParticleScale(1.5f);
                // Red ranges from .5 to 1.0 while green and blue stay at .2, so this stream reads
                // reddish; the return stream moves the random value into blue instead.
                effect.setRGBColorF(rand.nextFloat() * .5f + .5f, .2f, .2f);
                effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(.01f));
                effect.AddParticleController(new ParticleArcToPoint(effect, 1, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                        false).generateControlPoints());
            }
        }

        // The second stream mirrors the first, starting around the target and arcing back to the
        // caster.
        for (int i = 0; i < 25; ++i) {
            ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", target.field_70165_t
                    + (rand.nextDouble() * .5), target.field_70163_u + rand.nextDouble(), target.field_70161_v + (rand.nextDouble() * .5));
            if (effect != null) {
                effect.setIgnoreMaxAge(false);
                effect.setMaxAge(10 + rand.nextInt(30));
                effect.setParticleScale(1.5f);
                effect.setRGBColorF(.2f, .2f, rand.nextFloat() * .5f + .5f);
                effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(.01f));
                effect.AddParticleController(new ParticleArcToPoint(effect, 1, caster.field_70165_t, caster.field_70163_u, caster.field_70161_v,
                        false).generateControlPoints());
            }
        }
    }

    @Override
    public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target,
            World world, int x, int y, int z) {
        // No extra data is packed, so SpawnClientParticles receives null for particleData.
        return null;
    }

    @Override
    public float ProjectileSpeed(ItemStack item) {
        // Together with zero gravity, zero bounces and a life of 50, this describes a straight,
        // non-bouncing projectile of speed 1.0.
        return 1.0f;
    }

    @Override
    public int ProjectileGravity(ItemStack item) {
        return 0;
    }

    @Override
    public ProjectileInformation ProjectileTexture(ItemStack item) {
        return CommonProxy.spellProjectileArcane;
    }

    @Override
    public int NumBounces(ItemStack item) {
        return 0;
    }

    @Override
    public int ProjectileLife(ItemStack item) {
        return 50;
    }

    @Override
    public void spawnProjectileTrail(ItemStack item, World world, double x, double y, double z) {
        // Trail sparkles are spawned only when field_72995_K is true, which is the same flag the
        // other scrolls check before spawning particles.
        if (!world.field_72995_K) {
            return;
        }

        ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", x, y, z);

        if (effect != null) {
            effect.setIgnoreMaxAge(false);
            effect.setMaxAge(10 + rand.nextInt(30));
            // The colour shifts within the given range at .02 per step while the fade-out
            // controller dims the sparkle.
            effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetColorRange(.85f, .85f, 0f, 1f,
                    1f, 1f).SetShiftSpeed(.02f));
            effect.AddParticleController(new ParticleFadeOut(effect, 1, false).setFadeSpeed(.01f));
        }
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
        // No casting mode needs a reagent.
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack stack) {
        return "transplace";
    }

    @Override
    public String spellScrollName() {
        return "Transplace";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.greenRune,
                ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune };
    }

    @Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side,
            int itemRand) {
        // Casting at a block has no effect and reports failure.
        return false;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
            int itemRand) {
        // Both entities are dereferenced below, so a missing one aborts the cast with false.
        if (caster == null || target == null)
            return false;

        // The swap runs only when field_72995_K is false. Both positions are copied before either
        // entity moves, because after the caster's move its coordinates would already equal the
        // target's, and the target would be sent back to its own spot.
        if (!world.field_72995_K) {
            double tPosX = target.field_70165_t;
            double tPosY = target.field_70163_u;
            double tPosZ = target.field_70161_v;

            double cPosX = caster.field_70165_t;
            double cPosY = caster.field_70163_u;
            double cPosZ = caster.field_70161_v;

            caster.func_70634_a(tPosX, tPosY, tPosZ);
            target.func_70634_a(cPosX, cPosY, cPosZ);
        }

        // Each entity is turned toward the other with limits of 180f. This sits outside the flag
        // check, so it runs whatever the flag's value.
        caster.func_70625_a(target, 180f, 180f);

        target.func_70625_a(caster, 180f, 180f);

        return true;
    }

    @Override
    public float spellManaCostDiminished(ItemStack stack) {
        // The diminished and augmented costs both defer to spellManaCost, so all three variants
        // cost 180.
        return this.spellManaCost(stack);
    }

    @Override
    public float spellManaCost(ItemStack stack) {
        return 180f;
    }

    @Override
    public float spellManaCostAugmented(ItemStack stack) {
        return this.spellManaCost(stack);
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellTransplace";
    }

    @Override
    public String spellDescription() {
        return "Switch positions with your target.";
    }

    @Override
    public EnumSet getAffinity(ItemStack item) {
        return EnumSet.of(ArsMagicaSpellAffinity.ENDER);
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }
}
