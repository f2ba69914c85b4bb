/*
 * Drives a living host to chase its target and cast spells from a set of scrolls, each with its
 * own cooldown. While a target is set, the update tick counts every per-scroll cooldown and a
 * shared cast cooldown down, then handles following, line of sight and facing. Then, no more often
 * than the slowdown counter allows, it asks getPrioritizedSpell for the ready scroll with the
 * lowest priority number and that scroll's target. handleCastSpell casts that scroll in the way
 * its type calls for, stores its cooldown and remembers it, so a channeled spell keeps being
 * chosen while its cooldown stays zero. spellTarget is shared by these methods and is overwritten
 * by the prioritizer, which can switch it to the host itself for self-healing.
 */
package welrevio.arsmagica.entities.ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class EntityAISpellCaster extends EntityAIBase
{
    EntityLiving entityHost;
    EntityLiving spellTarget;
    /**
     * Maps each castable SpellScrollBase to the ticks left on its own cooldown; 0 means ready, and
     * only ready scrolls are considered by getPrioritizedSpell.
     */
    HashMap scrolls;
    private SpellScrollBase lastSpellCast;
    /**
     * Shared delay after any successful cast (set to 30), counted down once per update while a
     * target is set; casting waits while it is above 0.
     */
    int globalCastCooldown;
    int timeSpentStuck;
    double lastX;
    double lastZ;
    int timeSinceLastSight;
    float moveSpeed;
    int ticksChanneled = 0;
    boolean playerHostile;
    /**
     * Counts down the updates skipped between cast attempts when allowAISlow is set; see the
     * update method.
     */
    int AISlowdownCounter = 0;
    boolean allowAISlow = true;
    int slowAIDelay = 5;

    private int projectileCooldown = 80;
    private int channeledCooldown = 200;
    private int blockCastCooldown = 80;
    private int selfCastCooldown = 100;

    /**
     * A channel ends after this many applications: the continue check then resets ticksChanneled
     * and stops the task.
     */
    private static final int maxChannelTicks = 100;

    public EntityAISpellCaster(EntityLiving host, float moveSpeed, boolean playerHostile)
    {
        this.entityHost = host;
        this.scrolls = new HashMap();
        this.moveSpeed = moveSpeed;
        this.playerHostile = playerHostile;
        func_75248_a(1);
    }

    public EntityAISpellCaster(EntityLiving host, float moveSpeed, boolean playerHostile, SpellScrollBase... castableScrolls)
    {
        this(host, moveSpeed, playerHostile);
        for (SpellScrollBase scroll : castableScrolls)
        {
            // The vortex-stabilizing scroll never enters the cooldown map; a separate
            // EntityAIStabilizeVortex task is registered on the host's task list with priority 3
            // instead.
            if (scroll == SpellList.stabilizeVortex)
            {
                host.field_70714_bg.func_75776_a(3, new EntityAIStabilizeVortex(host));
            }
            else
            {
                // Scrolls start ready, with a cooldown of 0.
                scrolls.put(scroll, 0);
            }
        }
    }

    /**
     * Sets the number of TICKS (ie, number/20 seconds...)
     * between casts for different types.
     *
     * Default values:
     * Projectile: 80
     * Channeled: 200
     * Block: 80
     * Self Cast: 100
     */
    public EntityAISpellCaster setGlobalCooldowns(int projectile, int channel, int block, int self)
    {
    	projectileCooldown = projectile;
        channeledCooldown = channel;
        blockCastCooldown = block;
        selfCastCooldown = self;
        return this;
    }

    /**
     * Generates a random list of non-duplicate npc spells to cast.
     */
    public EntityAISpellCaster generateRandomSpells(int num)
    {
        //max of 5.  cannot have more.
        if (num > 5)
        {
            // Caps the count at five distinct spells.
            num = 5;
        }

        ArrayList generated = new ArrayList();
        for (int i = 0; i < num; i++)
        {
            int randIndex = (int)(Math.random() * SpellList.npcSpells.length);
            // Redraws until the index is unused, so every picked npc spell is distinct.
            while(generated.contains(randIndex))
            {
                randIndex = (int)(Math.random() * SpellList.npcSpells.length);
            }
            generated.add(randIndex);
            addCastableSpell(SpellList.npcSpells[randIndex]);
        }
        return this;
    }

    /**
     * If set, overrides the AI caster to allow the owner to change cast spell happen EVERY tick.
     * In other words, tick rate of AI, minus movement.
     */
    public EntityAISpellCaster runAIFullSpeed()
    {
        allowAISlow = false;
        return this;
    }

    public void addCastableSpell(SpellScrollBase spell)
    {
        // Adding a scroll that is already present does nothing, so its running cooldown is not
        // reset to 0.
        if (scrolls.keySet().contains(spell))
        {
            return;
        }
        scrolls.put(spell, 0);
    }

    public void removeCastableSpell(SpellScrollBase spell)
    {
        if (!scrolls.keySet().contains(spell))
        {
            return;
        }
        scrolls.remove(spell);
    }

    private void updateStuckCheck()
    {
        if (spellTarget == null)
        {
            timeSpentStuck = 0;
            return;
        }
        // A move of more than one block on X, or else on Z, from the recorded position resets the
        // counter and records the new coordinate; otherwise the host counts as stuck for one more
        // tick.
        if (entityHost.field_70165_t > lastX + 1 || entityHost.field_70165_t < lastX - 1)
        {
            timeSpentStuck = 0;
            lastX = entityHost.field_70165_t;
        }
        else if (entityHost.field_70161_v > lastZ + 1 || entityHost.field_70161_v < lastZ - 1)
        {
            timeSpentStuck = 0;
            lastZ = entityHost.field_70161_v;
        } else {
            timeSpentStuck++;
        }
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean func_75250_a()
    {
        // Starts only when the host has a target, which is also stored in spellTarget for the
        // update tick.
        EntityLiving target = entityHost.func_70638_az();
        if (target != null)
        {
            spellTarget = target;
            return true;
        } else {
            return false;
        }
    }

    private SpellScrollBase getPrioritizedSpell()
    {
        spellTarget = entityHost.func_70638_az();
        TreeMap priorityList;
        // A channeled spell that was cast last and whose cooldown is still 0 is picked again
        // without re-evaluating, so channeling goes on until its cooldown is set after
        // maxChannelTicks applications.
        if (this.lastSpellCast != null && this.lastSpellCast instanceof IChanneledSpell && this.scrolls.containsKey(this.lastSpellCast) && ((Integer)this.scrolls.get(this.lastSpellCast)).intValue() == 0)
        {
            return lastSpellCast;
        }
        // Keys are priority numbers, and the lowest wins; each key holds one entry, so a later
        // ready scroll of the same kind replaces an earlier one.
        priorityList = new TreeMap();
        for (SpellScrollBase scroll : (Set<SpellScrollBase>)scrolls.keySet())
        {
            if (((Integer)scrolls.get(scroll)) != 0)
            {
                continue;
            }
            if (scroll instanceof ISpecialAILogic)
            {
                // Special-logic spells are offered to shouldCast only when they are
                // friendly-targeted, the caster is player-hostile, or the target is absent or not
                // a player, so a non-hostile caster does not use them on players.
                if (scroll instanceof IFriendlyTarget || playerHostile || spellTarget == null || !(spellTarget instanceof EntityPlayer))
                {
                    if (((ISpecialAILogic)scroll).shouldCast(entityHost.field_70170_p, entityHost, spellTarget))
                    {
                        priorityList.put(Integer.valueOf(0), new SpellCastInfo(spellTarget, scroll));
                    }
                }
            }
            else if (scroll instanceof IHealingSpell)
            {
                // In this branch a healing spell is used only if it is a self-cast and the host is
                // at or below half of func_70667_aM (e.g. 10 of 20), and it is then aimed at the
                // host.
                if (!(scroll instanceof IHaveProjectile) || playerHostile || !(spellTarget instanceof EntityPlayer))
                {
                    if (scroll instanceof ISelfCast)
                    {
                        if (entityHost.func_70630_aN() <= entityHost.func_70667_aM() / 2)
                        {
                            priorityList.put(Integer.valueOf(1), new SpellCastInfo(entityHost, scroll));
                        }
                    }
                }
                else
                {
                    // Reached only for a projectile healing spell when the caster is not
                    // player-hostile and the target is a player; it heals that target once the
                    // target is at half of its func_70667_aM or below.
                    if (spellTarget.func_70630_aN() <= spellTarget.func_70667_aM() / 2)
                    {
                        priorityList.put(Integer.valueOf(2), new SpellCastInfo(spellTarget, scroll));
                    }
                }
            }
            else if (scroll instanceof IChanneledSpell)
            {
                // Channeled spells need a target within squared distance 100, i.e. 10 blocks.
                if (spellTarget == null || entityHost.func_70068_e(spellTarget) > 100)
                {
                    continue;
                }
                priorityList.put(Integer.valueOf(3), new SpellCastInfo(spellTarget, scroll));
            }
            else if (scroll instanceof IHaveProjectile)
            {
                // Projectiles need a target within 15 blocks (squared 225) and are never fired at
                // players by a non-hostile caster.
                if (spellTarget == null || entityHost.func_70068_e(spellTarget) > 225 ||
                        (spellTarget instanceof EntityPlayer && !playerHostile))
                {
                    continue;
                }
                priorityList.put(Integer.valueOf(4), new SpellCastInfo(spellTarget, scroll));
            }
            else if (scroll instanceof IBlockTarget)
            {
                // Block-target spells get the lowest priority and no entity target, and are
                // offered only when func_70055_a for that material is false and field_70122_E is
                // set.
                if (!entityHost.func_70055_a(Material.field_76244_g) && entityHost.field_70122_E)
                {
                    priorityList.put(Integer.valueOf(10), new SpellCastInfo(null, scroll));
                }
            }
        }

        if (priorityList.size() == 0)
        {
            return null;
        }
        // All keys are at least 0, so ceilingEntry(0) yields the smallest key: with a self-heal at
        // 1 and a projectile at 4 both ready, the self-heal wins and spellTarget becomes the host.
        SpellCastInfo prioritized = (SpellCastInfo)priorityList.ceilingEntry(Integer.valueOf(0)).getValue();
        spellTarget = prioritized.spellTarget;
        return prioritized.scroll;
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    public boolean func_75253_b()
    {
        // Once a channel has run maxChannelTicks times, the counter is reset and the task stops.
        if (ticksChanneled >= maxChannelTicks)
        {
            ticksChanneled = 0;
            return false;
        }
        // Otherwise the task continues while the host still has a target or its navigator still
        // has a path.
        return func_75250_a() || !this.entityHost.func_70661_as().func_75500_f();
    }

    private void decrementCooldowns()
    {
        for (SpellScrollBase scroll : (Set<SpellScrollBase>)scrolls.keySet())
        {
            int oldValue = (Integer)scrolls.get(scroll);
            if (oldValue <= 0)
            {
                continue;
            }
            oldValue--;
            scrolls.put(scroll, oldValue);
        }
        // The shared cooldown keeps falling below 0; only whether it is above 0 is checked.
        globalCastCooldown--;
    }
    /**
     * Updates the task
     */
    public void func_75246_d()
    {
        // Cooldowns run down only while a target is set.
        if(spellTarget != null)
        {
        	decrementCooldowns();
        }
        if(spellTarget != null && spellTarget != this.entityHost)
        {
            double maxFollowDistSq = 100;
            double distSq = this.entityHost.func_70092_e(spellTarget.field_70165_t, spellTarget.field_70121_D.field_72338_b, spellTarget.field_70161_v);
            boolean canSee = this.entityHost.func_70635_at().func_75522_a(spellTarget);
            // A target 16 or more blocks away (squared 256), or one with field_70128_L set, is
            // dropped, and nothing is cast this tick.
            if (distSq >= 256 || spellTarget.field_70128_L)
            {
                this.entityHost.func_70624_b(null);
                return;
            }
            if (!canSee)
            {
                this.timeSinceLastSight++;
            } else
            {
                this.timeSinceLastSight = 0;
            }
            // The host keeps pathing toward an unseen target for up to 16 ticks, or 80 when
            // running at full speed, before its path is cleared.
            int giveUpTime = allowAISlow ? 16 : 80;
            if (distSq > maxFollowDistSq && timeSinceLastSight < giveUpTime)
            {
                this.entityHost.func_70661_as().func_75497_a(spellTarget, moveSpeed);
                updateStuckCheck();
            } else if (timeSinceLastSight > giveUpTime)
            {
                this.entityHost.func_70661_as().func_75499_g();
            }
            // No cast while the target is beyond 10 blocks or out of sight; casting resumes once
            // the host is in range and can see it.
            if (distSq > maxFollowDistSq || !canSee)
            {
                return;
            }
            this.entityHost.func_70671_ap().func_75651_a(spellTarget, 30.0F, 30.0F);
        }
        if (allowAISlow)
        {
            // With slowAIDelay 5, one attempt runs and the next five updates return here, so
            // casting is tried on every sixth update.
            if (AISlowdownCounter > 0)
            {
                AISlowdownCounter--;
                return;
            } else {
                AISlowdownCounter = slowAIDelay;
            }
        }
        if(globalCastCooldown > 0)
        {
            return;
        }
        // A successful cast starts a 30-tick shared cooldown on top of the scroll's own cooldown,
        // and func_71038_i is called on the host.
        if (handleCastSpell())
        {
            globalCastCooldown = 30;
            this.entityHost.func_71038_i();
        }
    }

    private boolean handleCastSpell()
    {
        SpellScrollBase scrollToCast = getPrioritizedSpell();
        // Without a chosen scroll or a world nothing is cast, and returning false leaves the
        // shared cooldown untouched.
        if(scrollToCast == null || entityHost.field_70170_p == null)
        {
            return false;
        }
        // The casting branches are tried in order, so a scroll that is both self-cast and
        // projectile is cast as a self-cast.
        ItemStack stack = new ItemStack(scrollToCast);
        if (scrollToCast instanceof ISpecialAILogic)
        {
            ((ISpecialAILogic)scrollToCast).PreCastActions(entityHost.field_70170_p, entityHost, spellTarget);
        }
        if(scrollToCast instanceof ISelfCast)
        {
            // Self-casts are aimed at the host's own floored block position and use the host's
            // casting mode.
            AMCore.spellHelper.CastSpell(scrollToCast, stack, entityHost, this.entityHost.field_70170_p, (int)Math.floor(entityHost.field_70165_t), (int)Math.floor(entityHost.field_70163_u), (int)Math.floor(entityHost.field_70161_v), 0, AMCore.proxy.ExtendedPropertiesFor(entityHost).getCastingMode());
            setCooldown(scrollToCast, selfCastCooldown);
        }
        else if(scrollToCast.directlyTargetsBlocks(stack))
        {
            AMVector3[] positions = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(entityHost, 2, (int)Math.floor(entityHost.field_70165_t), (int)Math.floor(entityHost.field_70163_u), (int)Math.floor(entityHost.field_70161_v));
            // The last of the positions returned for a reach of 2 in front of the host becomes the
            // target block.
            AMVector3 pos = positions[positions.length - 1];
            AMCore.spellHelper.CastSpell(scrollToCast, stack, entityHost, entityHost.field_70170_p, (int)pos.x, (int)pos.y, (int)pos.z, 0, AMCore.proxy.ExtendedPropertiesFor(entityHost).getCastingMode());
            setCooldown(scrollToCast, blockCastCooldown);
        }
        else if(scrollToCast.hasProjectile(stack))
        {
            // Turns the host fully toward the target before casting, so the projectile leaves in
            // its direction.
            entityHost.func_70625_a(spellTarget, 180.0F, 180.0F);
            AMCore.spellHelper.CastSpell(scrollToCast, stack, entityHost, entityHost.field_70170_p, (int)Math.floor(entityHost.field_70165_t), (int)Math.floor(entityHost.field_70163_u), (int)Math.floor(entityHost.field_70161_v), 0, AMCore.proxy.ExtendedPropertiesFor(entityHost).getCastingMode());
            setCooldown(scrollToCast, projectileCooldown);
            if (scrollToCast instanceof IHealingSpell)
            {
                //make sure this does not target the player.
                entityHost.func_70624_b(null);
            }
        }
        else if(scrollToCast.isChanneled(stack))
        {
            ((IChanneledSpell)scrollToCast).ApplyChanneledEffect(stack, entityHost, entityHost.field_70170_p, ticksChanneled++);
            // The call above has already incremented the counter, so after the 100th application
            // the scroll gets its channeled cooldown and stops being re-chosen.
            if (this.ticksChanneled == maxChannelTicks)
            {
                setCooldown(scrollToCast, channeledCooldown);
            }
        }
        else if(scrollToCast.allowCastAtAir(stack))
        {
            // Faces the target only when it is another entity; when the host is its own target, no
            // turn is needed.
            if (spellTarget != null && spellTarget != entityHost)
            {
                entityHost.func_70625_a(spellTarget, 180.0F, 180.0F);
            }
            AMCore.spellHelper.CastSpell(scrollToCast, stack, entityHost, entityHost.field_70170_p, (int)Math.floor(entityHost.field_70165_t), (int)Math.floor(entityHost.field_70163_u), (int)Math.floor(entityHost.field_70161_v), 0, AMCore.proxy.ExtendedPropertiesFor(entityHost).getCastingMode());
            setCooldown(scrollToCast, selfCastCooldown);
        }

        if (scrollToCast instanceof ISpecialAILogic)
        {
            ((ISpecialAILogic)scrollToCast).PostCastActions(entityHost.field_70170_p, entityHost, spellTarget);
        }

        // Recorded for channeled casts too, which drives the re-selection shortcut in
        // getPrioritizedSpell.
        lastSpellCast = scrollToCast;
        return true;
    }

    private void setCooldown(SpellScrollBase spell, int cooldown)
    {
        scrolls.put(spell, cooldown);
    }

    @Override
    public void func_75251_c()
    {
        spellTarget = null;
        // Clears the shared cooldown and the channel count so the next run can cast at once;
        // per-scroll cooldowns are kept.
        globalCastCooldown = 0;
        ticksChanneled = 0;
    }

    /**
     * Pairs a chosen scroll with the entity it should affect, or null for block targets.
     */
    private class SpellCastInfo
    {
        public EntityLiving spellTarget;
        public SpellScrollBase scroll;

        public SpellCastInfo(EntityLiving target, SpellScrollBase scroll)
        {
            this.spellTarget = target;
            this.scroll = scroll;
        }
    }
}
