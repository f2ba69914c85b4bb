/*
 * Defines a channelled scroll that, on each call to ApplyChanneledEffect, nudges every living
 * entity near the caster toward it. The search box grows with the caster's casting mode. For each
 * entity other than the caster, the code works out a horizontal and a vertical angle toward the
 * caster and adds a small velocity along them. It also clears field_70143_R and, when
 * field_72995_K is set, draws a purple sparkle on the entity. Casting once at a block or an entity
 * does nothing, and each channel call returns the spell's modified mana cost from the shared spell
 * helper.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFadeOut;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ItemSpellScrollVortex extends SpellScrollBase implements ICastAtAir, IRangedSpell, IChanneledSpell,
        ISelfCast {

    public ItemSpellScrollVortex(int itemID) {
        super(itemID);
    }

    @Override
    public String ChanneledLoopSound() {
        // No looping sound is given, and shouldPlayChannellingSound below never asks for one.
        return null;
    }

    @Override
    public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) {
        return false;
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack stack) {
        return "vortex";
    }

    @Override
    public String spellScrollName() {
        return "Vortex";
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

    @Override
    public Item[] requiredRunes() {
        return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune,
                ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune };
    }

    @Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side,
            int itemRand) {
        return false;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target,
            int itemRand) {
        return false;
    }

    @Override
    public float ApplyChanneledEffect(ItemStack item, EntityLiving caster, World world, int ticksChanneled) {

        int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
        // Casting mode 0 gives a radius of 3, mode 1 gives 6 and mode 2 gives 9. The caster's
        // bounding box is widened by this on both horizontal axes and by 4.0 vertically.
        int radius = (castingMode + 1) * 3;

        List nearbyEntities = world.func_72872_a(EntityLiving.class,
                caster.field_70121_D.func_72314_b(radius, 4.0D, radius));
        Iterator i = nearbyEntities.iterator();

        while (i.hasNext()) {
            Entity e = (Entity) i.next();

            // The caster's own bounding box lies inside the query, so the caster is skipped rather
            // than pulled toward itself.
            if (e == caster) {
                continue;
            }

            double distance = caster.func_70068_e(e);
            double deltaZ = e.field_70161_v - caster.field_70161_v;
            double deltaX = e.field_70165_t - caster.field_70165_t;
            // The vertical offset runs from the entity's field_70163_u to the middle of the
            // caster's bounding box, so a positive value means the caster's middle is higher.
            double deltaY = (caster.field_70121_D.field_72338_b + caster.field_70121_D.field_72337_e) / 2.0D - e.field_70163_u;
            double HAngle = Math.atan2(deltaZ, deltaX);
            double horizontalDistance = (double) MathHelper.func_76133_a(deltaX * deltaX + deltaZ * deltaZ);
            float VAngle = (float) (-Math.atan2(deltaY, horizontalDistance));

            // The negated factors make the push point from the entity toward the caster. An entity
            // 3 along +x (deltaX 3, deltaZ 0) gets HAngle 0, velX -0.08 and velZ 0. Vertically, a
            // deltaY equal to the horizontal distance gives VAngle -π/4 and velY of about +0.141,
            // and velY never exceeds 0.2 in size.
            double velX = -0.08 * Math.cos(HAngle);
            double velY = -0.2 * Math.sin(VAngle);
            double velZ = -0.08 * Math.sin(HAngle);

            // Sparkles appear only when field_72995_K is true, but the velocity change below runs
            // regardless of the flag.
            if (world.field_72995_K) {
                ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_1",
                        e.field_70165_t + world.field_73012_v.nextDouble() * .4 - .2, e.field_70163_u + world.field_73012_v.nextDouble() * .4 - .2, e.field_70161_v
                                + world.field_73012_v.nextDouble() * .4 - .2);

                if (effect != null) {
                    effect.setMaxAge(15 + world.field_73012_v.nextInt(10));
                    effect.setIgnoreMaxAge(false);
                    effect.AddParticleController(new ParticleFadeOut(effect, 1, true));
                    effect.setRGBColorF(.8f, 0, 1f);
                }
            }

            // Velocity is added rather than set, so the pull builds up over repeated channel
            // calls; field_70143_R is zeroed on each call as well.
            e.func_70024_g(velX, velY, velZ);
            e.field_70143_R = 0;
        }

        // The per-call cost comes from the .58 base, adjusted by the spell helper.
        return (float) (AMCore.spellHelper.GetModifiedSpellManaCost(this, item, caster));
    }

    @Override
    public float spellManaCost(ItemStack stack) {
        return .58f;
    }

    @Override
    public String soundFileName(ItemStack stack) {
        return "spellVortex";
    }

    @Override
    public String spellDescription() {
        return "Pull nearby living creatures towards you";
    }

    @Override
    public EnumSet getAffinity(ItemStack item) {
        return EnumSet.of(ArsMagicaSpellAffinity.NONE);
    }

}
