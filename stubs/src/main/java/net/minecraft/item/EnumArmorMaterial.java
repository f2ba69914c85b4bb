// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

public enum EnumArmorMaterial {
    CLOTH(5, new int[] { 1, 3, 2, 1 }, 15), CHAIN(15, new int[] { 2, 5, 4, 1 }, 12), IRON(15, new int[] { 2, 6, 5, 2 }, 9),
    GOLD(7, new int[] { 2, 5, 3, 1 }, 25), DIAMOND(33, new int[] { 3, 8, 6, 3 }, 10);

    private static final int[] maxDamageArray = { 11, 16, 15, 13 };
    private final int maxDamageFactor;
    private final int[] damageReduction;
    private final int enchantability;

    EnumArmorMaterial(int maxDamageFactor, int[] damageReduction, int enchantability) {
        this.maxDamageFactor = maxDamageFactor;
        this.damageReduction = damageReduction;
        this.enchantability = enchantability;
    }

    public int func_78046_a(int armorType) { // getDurability
        return maxDamageArray[armorType] * maxDamageFactor;
    }

    public int func_78044_b(int armorType) { // getDamageReductionAmount
        return damageReduction[armorType];
    }

    public int func_78045_a() { // getEnchantability
        return enchantability;
    }
}
