/*
 * Defines a scroll spell that gives a living target a true-sight buff whose length grows with
 * casting mode; when cast at a block, the caster is the target. applyEffectToEntityEx first checks
 * two things: that field_72995_K is set and that the buff is not yet active. If both hold, it
 * rings the target with orbiting sparkles tied to the buff's lifetime. It then builds the buff
 * from getDuration and adds it to the target. Casting mode 2 also consumes one arcane essence.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectShield;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectTrueSight;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleLiveForBuffDuration;
import welrevio.core.particles.ParticleOrbitEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollTrueSight extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast,
        IFriendlyTarget, IBuffingSpell {

    public ItemSpellScrollTrueSight(int par1) {
        super(par1);
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
        // Only casting mode 2 needs a reagent; every other mode returns null.
        if (castingMode == 2)
            return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence, 1) };
        else
            return null;
    }

    @Override
    public String spellScrollTexture(ItemStack stack) {
        return "true_sight";
    }

    @Override
    public String spellScrollName() {
        return "True Sight";
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune,
                ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.whiteRune,
                ArsMagicaItemsCommonProxy.purpleRune };
    }

    @Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side,
            int itemRand) {
        // A block cast redirects the effect onto the caster itself.
        return applyEffectToEntityEx(stack, caster, world, caster, itemRand);
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
            int itemRand) {
        // Burst of particles.
        if (world.field_72995_K && !AMCore.proxy.utils.arsMagicaBuffIsActive(target, ArsMagicaBuffs.trueSight.field_76415_H)) {
            // The buff check runs before this call adds the buff, so re-casting on an entity that
            // already holds true sight draws no second ring.
            ArsMagicaParticle effect;
            for (int i = 0; i < 50; ++i) {
                effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1", target.field_70165_t, target.field_70163_u - 2,
                        target.field_70161_v);
                if (effect != null) {
                    // Each of the 50 sparkles orbits the target at a random speed between .01 and
                    // .02. ParticleLiveForBuffDuration ties it to the target's true-sight buff,
                    // and setIgnoreMaxAge is true here, unlike on the other scrolls' particles.
                    effect.AddParticleController(new ParticleOrbitEntity(effect, target, (new Random()).nextDouble()
                            * .01 + .01, 1, false).setOrbitY(-target.func_70047_e() + 0.2f));
                    effect.setIgnoreMaxAge(true);
                    effect.setMaxAge(10 + rand.nextInt(10));
                    effect.setRGBColorF(rand.nextFloat() * .4f + .3f, .6f, rand.nextFloat() * .4f + .6f);
                    effect.AddParticleController(new ParticleLiveForBuffDuration(effect, target, ArsMagicaBuffs.trueSight.field_76415_H, 1, false));
                }
            }
        }

        // Apply buff.
        int duration = getDuration(stack, ArsMagicaBuffs.trueSight.field_76415_H, itemRand);

        // itemRand serves as the casting mode for getDuration above and is also handed to the
        // buff. Adding the buff happens whatever the value of field_72995_K.
        ArsMagicaBuffEffectShield buff = new ArsMagicaBuffEffectTrueSight(duration, itemRand);
        target.func_70690_d(buff);
        return true;
    }

    @Override
    public float spellManaCost(ItemStack stack) {
        return 60f;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellTrueSight";
    }

    @Override
    public String spellDescription() {
        return "Noctus ex illuminus!";
    }

    @Override
    public EnumSet getAffinity(ItemStack item) {
        return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
    }

    @Override
    public int[] getBuffIDs(ItemStack item) {
        // Lists the one buff this spell grants, the same ID used in getDuration and in the
        // particle check.
        return new int[] { ArsMagicaBuffs.trueSight.field_76415_H };
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

    @Override
    public int getDuration(ItemStack item, int buffID, int castingMode) {
        if (buffID == ArsMagicaBuffs.trueSight.field_76415_H) {
            // Mode 0 gives (10 + 0) * 20 = 200, mode 1 gives (10 + 20) * 20 = 600, and mode 2
            // gives (10 + 40) * 20 = 1000.
            return (10 + 10 * castingMode * 2) * 20;
        }

        // Any other buff ID gets no duration.
        return 0;
    }
}
