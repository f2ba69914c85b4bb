// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.boss;

public interface IBossDisplayData {
    int func_70667_aM(); // getMaxHealth

    int func_70968_i(); // getBossHealth

    String func_70023_ak(); // getEntityName
}
