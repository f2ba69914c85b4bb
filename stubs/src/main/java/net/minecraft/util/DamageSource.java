// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static DamageSource field_76372_a = new DamageSource("inFire").func_76361_j(); // inFire
    public static DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j(); // onFire
    public static DamageSource field_76371_c = new DamageSource("lava").func_76361_j(); // lava
    public static DamageSource field_76369_e = new DamageSource("drown").func_76348_h(); // drown
    public static DamageSource field_76367_g = new DamageSource("cactus"); // cactus
    public static DamageSource field_76379_h = new DamageSource("fall").func_76348_h(); // fall
    public static DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i(); // outOfWorld
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h(); // generic
    public static DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p(); // magic
    public static DamageSource field_82727_n = new DamageSource("wither").func_76348_h(); // wither

    public final String field_76373_n; // damageType
    private boolean unblockable, inCreative, fire, projectile, magic, explosion;

    protected DamageSource(String type) {
        field_76373_n = type;
    }

    public static DamageSource func_76358_a(EntityLiving mob) { // causeMobDamage
        return new EntityDamageSource("mob", mob);
    }

    public static DamageSource func_76365_a(EntityPlayer player) { // causePlayerDamage
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76353_a(net.minecraft.entity.projectile.EntityArrow arrow, Entity shooter) { // causeArrowDamage
        return new EntityDamageSourceIndirect("arrow", arrow, shooter).func_76349_b();
    }

    public static DamageSource func_76354_b(Entity source, Entity indirect) { // causeIndirectMagicDamage
        return new EntityDamageSourceIndirect("indirectMagic", source, indirect).func_76348_h().func_82726_p();
    }

    /**
     * Unlike the game, neither branch marks the source as scaled by difficulty; only the explosion
     * flag is set.
     */
    public static DamageSource func_94539_a(net.minecraft.world.Explosion explosion) { // setExplosionSource
        return explosion != null && explosion.field_77283_e != null
                ? new EntityDamageSource("explosion.player", explosion.field_77283_e).func_94540_d()
                : new DamageSource("explosion").func_94540_d();
    }

    public Entity func_76364_f() { // getSourceOfDamage
        return func_76346_g();
    }

    public Entity func_76346_g() { // getEntity
        return null;
    }

    /**
     * Here only a flag is set; in the game this also clears the source's hunger exhaustion.
     */
    public DamageSource func_76348_h() { // setDamageBypassesArmor
        unblockable = true;
        return this;
    }

    public DamageSource func_76359_i() { // setDamageAllowedInCreativeMode
        inCreative = true;
        return this;
    }

    public DamageSource func_76361_j() { // setFireDamage
        fire = true;
        return this;
    }

    public DamageSource func_76349_b() { // setProjectile
        projectile = true;
        return this;
    }

    public DamageSource func_82726_p() { // setMagicDamage
        magic = true;
        return this;
    }

    public DamageSource func_94540_d() { // setExplosion
        explosion = true;
        return this;
    }

    public boolean func_76363_c() { // isUnblockable
        return unblockable;
    }

    public boolean func_76357_e() { // canHarmInCreative
        return inCreative;
    }

    public boolean func_76347_k() { // isFireDamage
        return fire;
    }

    public boolean func_76352_a() { // isProjectile
        return projectile;
    }

    public boolean func_82725_o() { // isMagicDamage
        return magic;
    }

    public boolean func_94541_c() { // isExplosion
        return explosion;
    }

    /**
     * The game translates a "death." plus type key with the victim's name; this stub builds a
     * fixed English string instead.
     */
    public String func_76360_b(EntityLiving living) { // getDeathMessage
        return living.func_70023_ak() + " died (" + field_76373_n + ")";
    }
}
