// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.enchantment;

import net.minecraft.util.StatCollector;

/** An enchantment kind; it enters itself in the list by id. */
public abstract class Enchantment {
    public static final Enchantment[] field_77331_b = new Enchantment[256]; // enchantmentsList
    public static final Enchantment field_77345_t = new Enchantment(48, 10, EnumEnchantmentType.bow) {}.func_77322_b("arrowDamage"); // power
    public static final Enchantment field_77344_u = new Enchantment(49, 2, EnumEnchantmentType.bow) {}.func_77322_b("arrowKnockback"); // punch
    public static final Enchantment field_77343_v = new Enchantment(50, 2, EnumEnchantmentType.bow) {}.func_77322_b("arrowFire"); // flame

    public final int field_77352_x; // effectId
    private final int field_77333_a; // weight
    public EnumEnchantmentType field_77351_y; // type
    protected String field_77350_z; // name

    protected Enchantment(int id, int weight, EnumEnchantmentType type) {
        field_77352_x = id;
        field_77333_a = weight;
        field_77351_y = type;
        if (field_77331_b[id] != null)
            throw new IllegalArgumentException("Duplicate enchantment id!");
        field_77331_b[id] = this;
    }

    public int func_77319_d() { // getMinLevel
        return 1;
    }

    public int func_77325_b() { // getMaxLevel
        return 1;
    }

    public int func_77321_a(int level) { // getMinEnchantability
        return 1 + level * 10;
    }

    public int func_77317_b(int level) { // getMaxEnchantability
        return func_77321_a(level) + 5;
    }

    public Enchantment func_77322_b(String name) { // setName
        field_77350_z = name;
        return this;
    }

    public String func_77320_a() { // getName
        return "enchantment." + field_77350_z;
    }

    public String func_77316_c(int level) { // getTranslatedName
        return StatCollector.func_74838_a(func_77320_a()) + " " + StatCollector.func_74838_a("enchantment.level." + level);
    }
}
