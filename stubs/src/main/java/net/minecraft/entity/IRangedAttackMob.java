// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

public interface IRangedAttackMob {
    void func_82196_d(EntityLiving target, float distanceFactor); // attackEntityWithRangedAttack
}
