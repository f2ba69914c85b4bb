// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

public enum EnumToolMaterial {
    WOOD(0, 59, 2F, 0, 15), STONE(1, 131, 4F, 1, 5), IRON(2, 250, 6F, 2, 14), EMERALD(3, 1561, 8F, 3, 10), GOLD(0, 32, 12F, 0, 22);

    private final int maxUses;
    private final float efficiency;
    private final int damage;
    private final int enchantability;

    /**
     * The harvest level is discarded here; the game's enum keeps it and returns it from a getter.
     */
    EnumToolMaterial(int harvestLevel, int maxUses, float efficiency, int damage, int enchantability) {
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.damage = damage;
        this.enchantability = enchantability;
    }

    public int func_77997_a() { // getMaxUses
        return maxUses;
    }

    public float func_77998_b() { // getEfficiencyOnProperMaterial
        return efficiency;
    }

    public int func_78000_c() { // getDamageVsEntity
        return damage;
    }

    public int func_77995_e() { // getEnchantability
        return enchantability;
    }
}
