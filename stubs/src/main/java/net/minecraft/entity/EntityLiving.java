// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityJumpHelper;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Keeps health (damage lowers it and kills at 0, with drops), potion effects (ticked, ended, with
 * the hooks), equipment and the AI task lists, run each tick; motion moves it without collisions.
 */
public abstract class EntityLiving extends Entity {
    protected int field_70734_aK; // health
    public int field_70735_aL; // prevHealth
    public int field_70737_aN; // hurtTime
    public int field_70725_aQ; // deathTime
    public int field_70724_aR; // attackTime
    public int field_70728_aV; // experienceValue
    protected int field_70771_an; // lastDamage
    protected DamageSource lastDamage;
    public float field_70697_bw = 0.7F; // moveSpeed
    public float field_70746_aG = 0.1F; // landMovementFactor
    public float field_70747_aH = 0.02F; // jumpMovementFactor
    protected String field_70750_az = "/mob/char.png"; // texture
    public float field_70759_as; // rotationYawHead
    public float field_70761_aq; // renderYawOffset
    public float field_70702_br; // moveStrafing
    public float field_70701_bs; // moveForward
    protected boolean field_70703_bu; // isJumping
    public boolean field_82175_bq; // isSwingInProgress
    private int swingTicks;
    protected int field_70718_bc; // recentlyHit
    protected EntityPlayer field_70717_bb; // attackingPlayer
    protected int field_70708_bq; // entityAge
    public final EntityAITasks field_70714_bg = new EntityAITasks(); // tasks
    public final EntityAITasks field_70715_bh = new EntityAITasks(); // targetTasks
    private final HashMap<Integer, PotionEffect> field_70713_bf = new HashMap<Integer, PotionEffect>(); // activePotionsMap
    private final ItemStack[] field_82182_bS = new ItemStack[5]; // equipment
    private EntityLiving field_70696_bz; // attackTarget
    private EntityLiving field_70755_b; // entityLivingToAttack (revenge target)
    private int field_70756_c; // revengeTimer
    private float aiMoveSpeed;
    private final EntityLookHelper field_70749_g = new EntityLookHelper(this); // lookHelper
    private final EntityMoveHelper field_70765_h = new EntityMoveHelper(this); // moveHelper
    private final EntityJumpHelper field_70767_i = new EntityJumpHelper(this); // jumpHelper
    private final PathNavigate field_70699_by; // navigator
    private final EntitySenses field_70723_bA = new EntitySenses(this); // senses
    private ChunkCoordinates field_70775_bC = new ChunkCoordinates(0, 0, 0); // homePosition
    private float field_70772_bD = -1.0F; // maximumHomeDistance

    public EntityLiving(World world) {
        super(world);
        field_70699_by = new PathNavigate(this, world, 16.0F);
        field_70734_aK = func_70667_aM();
        func_70105_a(0.6F, 1.8F);
        field_70759_as = field_70177_z = (float) (Math.random() * Math.PI * 2.0D);
    }

    protected void func_70088_a() { // entityInit
        field_70180_af.func_75682_a(8, Integer.valueOf(0));
        field_70180_af.func_75682_a(9, Byte.valueOf((byte) 0));
        field_70180_af.func_75682_a(10, Byte.valueOf((byte) 0));
    }

    public abstract int func_70667_aM(); // getMaxHealth

    public int func_70630_aN() { // getHealth
        return field_70734_aK;
    }

    public void func_70606_j(int health) { // setEntityHealth
        field_70734_aK = Math.min(health, func_70667_aM());
    }

    public void func_70691_i(int amount) { // heal
        if (field_70734_aK > 0)
            func_70606_j(field_70734_aK + amount);
    }

    public boolean func_70089_S() { // isEntityAlive
        return !field_70128_L && field_70734_aK > 0;
    }

    public boolean func_70067_L() {
        return !field_70128_L;
    }

    public boolean func_70104_M() {
        return !field_70128_L;
    }

    public Random func_70681_au() { // getRNG
        return field_70146_Z;
    }

    public String func_70073_O() { // getTexture
        return field_70750_az;
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public EnumCreatureAttribute func_70668_bt() { // getCreatureAttribute
        return EnumCreatureAttribute.UNDEFINED;
    }

    // ---- AI access

    public EntityLookHelper func_70671_ap() { // getLookHelper
        return field_70749_g;
    }

    public EntityMoveHelper func_70605_aq() { // getMoveHelper
        return field_70765_h;
    }

    public EntityJumpHelper func_70683_ar() { // getJumpHelper
        return field_70767_i;
    }

    public PathNavigate func_70661_as() { // getNavigator
        return field_70699_by;
    }

    public EntitySenses func_70635_at() { // getEntitySenses
        return field_70723_bA;
    }

    public EntityLiving func_70638_az() { // getAttackTarget
        return field_70696_bz;
    }

    public void func_70624_b(EntityLiving target) { // setAttackTarget
        field_70696_bz = target;
    }

    public EntityLiving func_70643_av() { // getAITarget
        return field_70755_b;
    }

    public void func_70604_c(EntityLiving living) { // setRevengeTarget
        field_70755_b = living;
        field_70756_c = field_70755_b != null ? 100 : 0;
    }

    public boolean func_70686_a(Class cls) { // canAttackClass
        return cls != net.minecraft.entity.monster.EntityCreeper.class && cls != net.minecraft.entity.monster.EntityGhast.class;
    }

    public int func_70654_ax() { // getAge
        return field_70708_bq;
    }

    public boolean func_70648_aU() { // canBreatheUnderwater
        return false;
    }

    protected boolean func_70650_aV() { // isAIEnabled
        return false;
    }

    public float func_70689_ay() { // getAIMoveSpeed
        return aiMoveSpeed;
    }

    public void func_70659_e(float speed) { // setAIMoveSpeed
        aiMoveSpeed = speed;
        func_70657_f(speed);
    }

    public void func_70657_f(float forward) { // setMoveForward
        field_70701_bs = forward;
    }

    public void func_70637_d(boolean jumping) { // setJumping
        field_70703_bu = jumping;
    }

    public int func_70646_bf() { // getVerticalFaceSpeed
        return 40;
    }

    public boolean func_70649_d(int x, int y, int z) { // isWithinHomeDistance
        return field_70772_bD == -1.0F || field_70775_bC.func_71569_e(x, y, z) < field_70772_bD * field_70772_bD;
    }

    public void func_70739_a(int x, int y, int z, int distance) { // setHomeArea
        field_70775_bC.func_71571_b(x, y, z);
        field_70772_bD = distance;
    }

    public ChunkCoordinates func_70602_aC() { // getHomePosition
        return field_70775_bC;
    }

    public boolean func_70685_l(Entity other) { // canEntityBeSeen
        return field_70170_p.func_72933_a(Vec3.func_72443_a(field_70165_t, field_70163_u + func_70047_e(), field_70161_v),
                Vec3.func_72443_a(other.field_70165_t, other.field_70163_u + other.func_70047_e(), other.field_70161_v)) == null;
    }

    /** faceEntity: turns toward the entity by at most the given angles. */
    public void func_70625_a(Entity e, float maxYaw, float maxPitch) {
        double dx = e.field_70165_t - field_70165_t, dz = e.field_70161_v - field_70161_v;
        // Here the midpoint of the target's box is always aimed at, unlike Minecraft, which aims
        // at a living target's eye height instead.
        double dy = (e.field_70121_D.field_72338_b + e.field_70121_D.field_72337_e) / 2.0D - (field_70163_u + func_70047_e());
        double flat = MathHelper.func_76133_a(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, flat) * 180.0D / Math.PI);
        field_70125_A = turn(field_70125_A, pitch, maxPitch);
        field_70177_z = turn(field_70177_z, yaw, maxYaw);
    }

    private static float turn(float from, float to, float max) {
        float d = MathHelper.func_76142_g(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }

    public Vec3 func_70040_Z() { // getLookVec
        return func_70676_i(1.0F);
    }

    public Vec3 func_70676_i(float partialTicks) { // getLook
        float yaw = field_70126_B + (field_70177_z - field_70126_B) * partialTicks;
        float pitch = field_70127_C + (field_70125_A - field_70127_C) * partialTicks;
        float cy = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
        float sy = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float cp = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float sp = MathHelper.func_76126_a(-pitch * 0.017453292F);
        return Vec3.func_72443_a(sy * cp, sp, cy * cp);
    }

    public void func_70634_a(double x, double y, double z) { // setPositionAndUpdate
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    public void func_71038_i() { // swingItem
        field_82175_bq = true;
        swingTicks = 0;
    }

    /**
     * The partial tick is ignored here, unlike Minecraft, which interpolates the swing between the
     * last two ticks' progress.
     */
    public float func_70678_g(float partialTicks) { // getSwingProgress
        return field_82175_bq ? swingTicks / 6.0F : 0.0F;
    }

    // ---- equipment

    public ItemStack func_70694_bm() { // getHeldItem
        return field_82182_bS[0];
    }

    public ItemStack func_71124_b(int slot) { // getCurrentItemOrArmor
        return field_82182_bS[slot];
    }

    public void func_70062_b(int slot, ItemStack stack) { // setCurrentItemOrArmor
        field_82182_bS[slot] = stack;
    }

    public int func_70658_aO() { // getTotalArmorValue
        int total = 0;
        for (int i = 1; i < field_82182_bS.length; i++)
            if (field_82182_bS[i] != null && field_82182_bS[i].func_77973_b() instanceof net.minecraft.item.ItemArmor)
                total += ((net.minecraft.item.ItemArmor) field_82182_bS[i].func_77973_b()).field_77879_b;
        return total;
    }

    // ---- sounds and drops

    protected float func_70599_aP() { // getSoundVolume
        return 1.0F;
    }

    public int func_70627_aG() { // getTalkInterval
        return 80;
    }

    protected String func_70639_aQ() { // getLivingSound
        return null;
    }

    protected String func_70621_aR() { // getHurtSound
        return "damage.hit";
    }

    protected String func_70673_aS() { // getDeathSound
        return "damage.hit";
    }

    protected int func_70633_aT() { // getDropItemId
        return 0;
    }

    /** dropFewItems: 0 to 2 (plus looting) of the drop item. */
    protected void func_70628_a(boolean recentlyHit, int looting) {
        int id = func_70633_aT();
        if (id > 0) {
            int n = field_70146_Z.nextInt(3);
            if (looting > 0)
                n += field_70146_Z.nextInt(looting + 1);
            for (int i = 0; i < n; i++)
                func_70025_b(id, 1);
        }
    }

    protected void func_70600_l(int looting) { // dropRareDrop
    }

    public boolean func_70601_bi() { // getCanSpawnHere
        // This always gives true here, unlike Minecraft, which refuses a spot where the box would
        // overlap blocks, other entities or liquid.
        return true;
    }

    protected boolean func_70692_ba() { // canDespawn
        return true;
    }

    /** despawnEntity: far from every player (or randomly when fairly far) the entity goes. */
    protected void func_70623_bb() {
        EntityPlayer p = field_70170_p.func_72890_a(this, -1.0D);
        if (p == null || !func_70692_ba())
            return;
        double d = p.func_70068_e(this);
        if (d > 16384.0D)
            func_70106_y();
        if (field_70708_bq > 600 && field_70146_Z.nextInt(800) == 0 && d > 1024.0D)
            func_70106_y();
        else if (d < 1024.0D)
            field_70708_bq = 0;
    }

    // ---- damage and death

    public boolean func_70097_a(DamageSource source, int amount) { // attackEntityFrom
        if (field_70170_p != null && field_70170_p.field_72995_K)
            return false;
        field_70708_bq = 0;
        if (field_70734_aK <= 0)
            return false;
        if (source.func_76347_k() && func_70644_a(Potion.field_76426_n))
            return false;
        boolean fresh = field_70172_ad <= 10;
        if (!fresh) {
            if (amount <= field_70771_an)
                return false;
            func_70665_d(source, amount - field_70771_an);
            field_70771_an = amount;
        } else {
            field_70771_an = amount;
            field_70735_aL = field_70734_aK;
            field_70172_ad = 20;
            func_70665_d(source, amount);
            field_70737_aN = 10;
        }
        // No hurt or death sound is played and no hurt animation is broadcast here, unlike
        // Minecraft, which does both when a hit lands.
        lastDamage = source;
        Entity attacker = source.func_76346_g();
        if (fresh && attacker != null) {
            double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
            while (dx * dx + dz * dz < 1.0E-4D) {
                dx = (Math.random() - Math.random()) * 0.01D;
                dz = (Math.random() - Math.random()) * 0.01D;
            }
            func_70653_a(attacker, amount, dx, dz);
        }
        if (attacker instanceof EntityLiving)
            func_70604_c((EntityLiving) attacker);
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) attacker;
        }
        if (field_70734_aK <= 0)
            func_70645_a(source);
        return true;
    }

    /** knockBack: pushed away from the attacker and up a little. */
    public void func_70653_a(Entity attacker, int amount, double dx, double dz) {
        field_70160_al = true;
        double len = MathHelper.func_76133_a(dx * dx + dz * dz);
        field_70159_w = field_70159_w / 2.0D - dx / len * 0.4D;
        field_70181_x = Math.min(field_70181_x / 2.0D + 0.4D, 0.4D);
        field_70179_y = field_70179_y / 2.0D - dz / len * 0.4D;
    }

    /** damageEntity: Forge's hurt event, then armor and resistance lower the amount, then health drops. */
    protected void func_70665_d(DamageSource source, int amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.ammount <= 0)
            return;
        amount = hurt.ammount;
        // Here the remainder of the division is dropped and worn armor takes no wear, unlike
        // Minecraft, which carries the remainder into the next hit and damages the armor; for
        // example 5 damage against 7 armor gives 5 * 18 / 25 = 3 here.
        if (!source.func_76363_c())
            amount = amount * (25 - func_70658_aO()) / 25;
        if (func_70644_a(Potion.field_76429_m) && source != DamageSource.field_76380_i)
            amount = amount * (25 - (func_70660_b(Potion.field_76429_m).func_76458_c() + 1) * 5) / 25;
        field_70734_aK -= Math.max(amount, 0);
    }

    /** onDeath: the killer is told; drops fall; the body goes after the death time. */
    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
            return;
        Entity killer = source.func_76346_g();
        if (killer instanceof EntityLiving)
            ((EntityLiving) killer).func_70084_c(this);
        if (field_70170_p != null && !field_70170_p.field_72995_K) {
            // Looting is always 0 here and the items go straight into the world, unlike Minecraft,
            // which takes looting from a killing player's weapon and lets Forge's drops event
            // change or cancel the items.
            func_70628_a(field_70718_bc > 0, 0);
            if (field_70718_bc > 0 && field_70146_Z.nextInt(200) == 0)
                func_70600_l(0);
        }
    }

    /** fall: Forge's fall event, then damage for each block past three. */
    protected void func_70069_a(float distance) {
        LivingFallEvent fall = new LivingFallEvent(this, distance);
        if (MinecraftForge.EVENT_BUS.post(fall) || fall.distance <= 0)
            return;
        int damage = (int) Math.ceil(fall.distance - 3.0F);
        if (damage > 0)
            func_70097_a(DamageSource.field_76379_h, damage);
    }

    public void func_70084_c(EntityLiving killed) { // onKillEntity
    }

    /** kill (fallen out of the world): living things are hurt until they die, so death hooks run. */
    protected void func_70076_C() {
        func_70097_a(DamageSource.field_76380_i, 4);
    }

    /** onDeathUpdate: twenty ticks after death the entity is removed. */
    protected void func_70609_aI() {
        // Here the entity is only removed, unlike Minecraft, which on the twentieth tick also
        // drops experience when a player hit it recently and shows death particles.
        if (++field_70725_aQ >= 20)
            func_70106_y();
    }

    /** attackEntityAsMob: melee damage (strength and weakness count). */
    public boolean func_70652_k(Entity target) {
        // The held item's enchantments add no damage, knockback or fire here, unlike Minecraft,
        // which adds those bonuses and knocks the target back when the hit lands.
        int damage = func_82193_c(target);
        if (func_70644_a(Potion.field_76420_g))
            damage += 3 << func_70660_b(Potion.field_76420_g).func_76458_c();
        if (func_70644_a(Potion.field_76437_t))
            damage -= 2 << func_70660_b(Potion.field_76437_t).func_76458_c();
        return target.func_70097_a(DamageSource.func_76358_a(this), damage);
    }

    public int func_82193_c(Entity target) { // getAttackStrength
        return 2;
    }

    public float func_70616_bs() { // getSpeedModifier
        float f = 1.0F;
        if (func_70644_a(Potion.field_76424_c))
            f *= 1.0F + 0.2F * (func_70660_b(Potion.field_76424_c).func_76458_c() + 1);
        if (func_70644_a(Potion.field_76421_d))
            f *= 1.0F - 0.15F * (func_70660_b(Potion.field_76421_d).func_76458_c() + 1);
        return Math.max(f, 0.0F);
    }

    // ---- potions

    public Collection func_70651_bq() { // getActivePotionEffects
        return field_70713_bf.values();
    }

    public boolean func_82165_m(int id) { // isPotionActive
        return field_70713_bf.containsKey(id);
    }

    public boolean func_70644_a(Potion potion) { // isPotionActive
        return field_70713_bf.containsKey(potion.field_76415_H);
    }

    public PotionEffect func_70660_b(Potion potion) { // getActivePotionEffect
        return field_70713_bf.get(potion.field_76415_H);
    }

    public boolean func_70687_e(PotionEffect effect) { // isPotionApplicable
        if (func_70668_bt() == EnumCreatureAttribute.UNDEAD) {
            int id = effect.func_76456_a();
            return id != Potion.field_76428_l.field_76415_H && id != Potion.field_76436_u.field_76415_H;
        }
        return true;
    }

    public void func_70690_d(PotionEffect effect) { // addPotionEffect
        if (!func_70687_e(effect))
            return;
        PotionEffect old = field_70713_bf.get(effect.func_76456_a());
        if (old != null) {
            old.func_76452_a(effect);
            func_70695_b(old);
        } else {
            field_70713_bf.put(effect.func_76456_a(), effect);
            func_70670_a(effect);
        }
    }

    public void func_82170_o(int id) { // removePotionEffect
        PotionEffect effect = field_70713_bf.remove(id);
        if (effect != null)
            func_70688_c(effect);
    }

    public void func_70674_bp() { // clearActivePotions
        for (Iterator<PotionEffect> it = field_70713_bf.values().iterator(); it.hasNext();) {
            PotionEffect effect = it.next();
            it.remove();
            func_70688_c(effect);
        }
    }

    protected void func_70670_a(PotionEffect effect) { // onNewPotionEffect
    }

    protected void func_70695_b(PotionEffect effect) { // onChangedPotionEffect
    }

    protected void func_70688_c(PotionEffect effect) { // onFinishedPotionEffect
    }

    /** updatePotionEffects: each effect ticks; the ones run out are removed. */
    protected void func_70679_bo() {
        for (Iterator<PotionEffect> it = new HashMap<Integer, PotionEffect>(field_70713_bf).values().iterator(); it.hasNext();) {
            PotionEffect effect = it.next();
            if (!effect.func_76455_a(this) && !field_70170_p.field_72995_K) {
                field_70713_bf.remove(effect.func_76456_a());
                func_70688_c(effect);
            }
        }
    }

    // ---- ticking

    public void func_70071_h_() { // onUpdate
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)))
            return;
        super.func_70071_h_();
        if (field_70724_aR > 0)
            field_70724_aR--;
        func_70636_d();
        field_70759_as = field_70177_z;
        if (field_82175_bq && ++swingTicks >= 6) {
            swingTicks = 0;
            field_82175_bq = false;
        }
    }

    public void func_70030_z() { // onEntityUpdate
        // No suffocation or drowning damage is dealt here, unlike Minecraft, which hurts a living
        // entity that is inside a solid block or out of air under water.
        super.func_70030_z();
        field_70735_aL = field_70734_aK;
        if (field_70737_aN > 0)
            field_70737_aN--;
        if (field_70172_ad > 0)
            field_70172_ad--;
        if (field_70734_aK <= 0)
            func_70609_aI();
        if (field_70718_bc > 0)
            field_70718_bc--;
        else
            field_70717_bb = null;
        if (field_70755_b != null && (!field_70755_b.func_70089_S() || --field_70756_c <= 0))
            func_70604_c(null);
        func_70679_bo();
    }

    /** onLivingUpdate: the AI (new task lists or old style), then movement. */
    public void func_70636_d() {
        if (field_70734_aK > 0 && !field_70170_p.field_72995_K) {
            if (func_70650_aV())
                func_70619_bc();
            else
                func_70626_be();
        }
        // Here a jump happens only from the ground, unlike Minecraft, which also lifts a jumping
        // entity that is in water or lava.
        if (field_70703_bu && field_70122_E)
            func_70664_aZ();
        func_70612_e(field_70702_br, field_70701_bs);
    }

    /** updateAITasks: target tasks, tasks, navigation, then the move, look and jump helpers. */
    protected void func_70619_bc() {
        field_70708_bq++;
        func_70623_bb();
        field_70723_bA.func_75523_a();
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        func_70629_bd();
        field_70765_h.func_75641_c();
        field_70749_g.func_75649_a();
        field_70767_i.func_75661_b();
    }

    protected void func_70629_bd() { // updateAITick
    }

    /** updateEntityActionState (old AI): despawn check only. */
    protected void func_70626_be() {
        // Here the old-style AI only ages the entity and checks for despawning, unlike Minecraft,
        // which also picks random headings and looks at nearby players.
        field_70708_bq++;
        func_70623_bb();
    }

    protected void func_70664_aZ() { // jump
        // The jump-boost potion and sprinting add nothing here, unlike Minecraft, where jump boost
        // raises the leap and a sprint jump adds forward speed.
        field_70181_x = 0.42D;
        field_70160_al = true;
    }

    /** moveEntityWithHeading: heading push, then motion applied, with gravity and friction. */
    public void func_70612_e(float strafe, float forward) {
        // Ground friction is fixed at 0.546 here and water, lava and ladders are not handled,
        // unlike Minecraft, which uses 0.91 times the slipperiness of the block underfoot and
        // moves the entity differently in liquids and on ladders.
        float friction = field_70122_E ? 0.546F : 0.91F;
        float speed = func_70650_aV() ? func_70689_ay() : field_70746_aG;
        func_70060_a(strafe, forward, field_70122_E ? speed * 0.16277136F / (friction * friction * friction) : field_70747_aH);
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        field_70181_x = (field_70181_x - 0.08D) * 0.98D;
        field_70159_w *= friction;
        field_70179_y *= friction;
    }

    public void func_70060_a(float strafe, float forward, float factor) { // moveFlying
        float len = MathHelper.func_76129_c(strafe * strafe + forward * forward);
        if (len < 0.01F)
            return;
        len = factor / Math.max(len, 1.0F);
        strafe *= len;
        forward *= len;
        float s = MathHelper.func_76126_a(field_70177_z * (float) Math.PI / 180.0F);
        float c = MathHelper.func_76134_b(field_70177_z * (float) Math.PI / 180.0F);
        field_70159_w += strafe * c - forward * s;
        field_70179_y += forward * c + strafe * s;
    }

    // ---- NBT

    public void func_70014_b(NBTTagCompound tag) { // writeEntityToNBT
        // Equipment is not written here, unlike Minecraft, which also saves the equipment slots
        // with the entity.
        tag.func_74777_a("Health", (short) field_70734_aK);
        tag.func_74777_a("HurtTime", (short) field_70737_aN);
        tag.func_74777_a("DeathTime", (short) field_70725_aQ);
        tag.func_74777_a("AttackTime", (short) field_70724_aR);
        NBTTagList effects = new NBTTagList();
        for (PotionEffect e : field_70713_bf.values()) {
            NBTTagCompound t = new NBTTagCompound();
            t.func_74774_a("Id", (byte) e.func_76456_a());
            t.func_74774_a("Amplifier", (byte) e.func_76458_c());
            t.func_74768_a("Duration", e.func_76459_b());
            effects.func_74742_a(t);
        }
        tag.func_74782_a("ActiveEffects", effects);
    }

    public void func_70037_a(NBTTagCompound tag) { // readEntityFromNBT
        field_70734_aK = tag.func_74764_b("Health") ? tag.func_74765_d("Health") : func_70667_aM();
        field_70737_aN = tag.func_74765_d("HurtTime");
        field_70725_aQ = tag.func_74765_d("DeathTime");
        field_70724_aR = tag.func_74765_d("AttackTime");
        NBTTagList effects = tag.func_74761_m("ActiveEffects");
        for (int i = 0; i < effects.func_74745_c(); i++) {
            NBTTagCompound t = (NBTTagCompound) effects.func_74743_b(i);
            PotionEffect e = new PotionEffect(t.func_74771_c("Id"), t.func_74762_e("Duration"), t.func_74771_c("Amplifier"));
            field_70713_bf.put(e.func_76456_a(), e);
        }
    }
}
