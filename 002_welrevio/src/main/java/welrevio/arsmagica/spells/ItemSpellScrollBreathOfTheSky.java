/*
 * Air projectile spell that throws every entity near its impact point upward, harder at higher
 * casting modes. applyEffectEx builds a cube around the hit block, gathers the entities inside it,
 * and adds upward velocity to each one except the caster, using a packet for players and a direct
 * velocity change for everything else. A hit on an entity goes through the same block path at the
 * entity's floored position. On the client, a wind particle orbits the point and leaves rising
 * trail particles; no packet data is sent for it.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleLeaveParticleTrail;
import welrevio.core.particles.ParticleOrbitPoint;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class ItemSpellScrollBreathOfTheSky extends SpellScrollBase implements IRangedSpell,  IHaveProjectile, ICastAtAir, ITieredSpell, ISpawnClientParticles {

    public ItemSpellScrollBreathOfTheSky(int itemId) {
        super(itemId);
    }

    @Override
    public float ProjectileSpeed(ItemStack spellStack) {
        // The projectile flies at speed 1.0 with no gravity and no bounces.
        return 1.0f;
    }

    @Override
    public int ProjectileGravity(ItemStack spellStack) {
     return 0;
    }

    @Override
    public ProjectileInformation ProjectileTexture(ItemStack spellStack) {
     return CommonProxy.spellProjectileWind;
    }

    @Override
    public int NumBounces(ItemStack spellStack) {
       return 0;
    }

    @Override
    public int ProjectileLife(ItemStack spellStack) {
        return -1;
    }

    /**
     * No particles are spawned along the projectile's path in flight.
     */
    @Override
    public void spawnProjectileTrail(ItemStack spellStack, World world,
            double x, double y, double z) {
    }

    @Override
    public ItemStack[] requiredReagents(ItemStack spellStack, int stage) {
        return null;
    }

    @Override
    public String spellScrollTexture(ItemStack spellStack) {
        return "breath_of_the_sky";
    }

    @Override
    public String spellScrollName() {
        return "Breath of the Sky";
    }

    @Override
    public Item[] requiredRunes() {
        // Seven runes, four white and three blue, required in the order listed.
        return new Item[]{ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune};
    }

    @Override
    public boolean applyEffectEx(ItemStack spell, EntityLiving caster,
            World world, int x, int y, int z, int stage, int castingMode) {
        
        /* Create an AABB around the target point, then push everything inside it (except the caster) straight up, harder at higher casting modes */
        
        double radius = Math.pow((float)castingMode + 1.5f, 2.0d);
        // The query uses Entity.class, so items and other non-living entities are collected along
        // with mobs, and the caster is included too.
        ArrayList nearbyEntities = (ArrayList) world.func_72872_a(Entity.class, AxisAlignedBB.func_72330_a(((double)x)-radius, ((double)y)-radius, ((double)z)-radius, ((double)x)+radius, ((double)y)+radius, ((double)z)+radius));
        // velUp stays 0 for any mode other than 0–2, so those casts push nothing.
        double velUp = 0;
        switch(castingMode){
            case 0:
                velUp = 0.9d;
                break;
            case 1:
                velUp = 1.45d;
                break;
            case 2:
                velUp = 2.2d;
                break;
        }
        Iterator<Entity> findEntities = nearbyEntities.iterator();
        while (findEntities.hasNext()){
            Entity ent = findEntities.next();
            // The caster is skipped by reference so they are never launched by their own spell.
            if (ent == caster){
                continue;
            }
            // Players get the push through AMCore's velocity packet sender; every other entity has
            // the velocity added directly with func_70024_g.
            if (ent instanceof EntityPlayer){
                AMCore.proxy.packetSender.SendVelocityAddPacket(world, (EntityLiving)ent, 0f, velUp, 0f);
            }else{
                ent.func_70024_g(0f, velUp, 0f);
            }
        }
        // Returns true even when the box holds no entity other than the caster.
        return true;
    }

    @Override
    public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster,
            World world, EntityLiving target, int castingMode) {
        // Reuses the block version at the target's floored position, so x = -3.7 becomes -4.
        // Stage is always passed as 0.
        return this.applyEffectEx(spell, caster, world, (int)Math.floor(target.field_70165_t), (int)Math.floor(target.field_70163_u), (int)Math.floor(target.field_70161_v), 0, castingMode);
    }

    @Override
    public boolean NPCCastable() {
        return true;
    }

    @Override
    public float spellManaCost(ItemStack spellStack) {
        return 471.8f;
    }

    @Override
    public String soundFileName(ItemStack spell) {
        return "spellGust";
    }

    @Override
    public String spellDescription() {
        return "Lift your eyes to the sky and smile...";
    }

    @Override
    public EnumSet getAffinity(ItemStack spell) {
        return EnumSet.of(ArsMagicaSpellAffinity.AIR);
    }

    @Override
    public SpellScrollBase getBaseTierSpell() {
        // Gust is the base tier this spell builds on.
        return SpellList.gust;
    }

    @Override
    public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
            World world, int x, int y, int z, byte[] data) {
        // The spawn call can return null, so particle setup only runs when a particle was created.
        ArsMagicaParticle part = AMCore.proxy.spawnParticleEffect(world, "hr_wind", x, y, z);
        if (part != null){
            // The particle has a lifetime of 60 and is scaled up to 2.
            part.setMaxAge(60);
            part.setIgnoreMaxAge(false);
            part.setParticleScale(2f);
            // It orbits the cast point at a distance of 3.5 with an orbit speed of 0.1.
            part.AddParticleController(new ParticleOrbitPoint(part, x, y, z, 1, false).SetTargetDistance(3.5d).SetOrbitSpeed(0.1d));
            // The trail spawns more "hr_wind" particles, and each of them floats upward.
            part.AddParticleController(new ParticleLeaveParticleTrail(part, "hr_wind", false, 10, 1, false).addControllerToParticleList(new ParticleFloatUpward(part, 0.1f, 0.01f, 1, false)));
        }
    }

    @Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack spell,
			EntityLiving caster, EntityLiving target, World world,
			int x, int y, int z) {
		// No extra data is packed; SpawnClientParticles above uses only the coordinates and never
		// reads its data array.
		return null;
	}
}
