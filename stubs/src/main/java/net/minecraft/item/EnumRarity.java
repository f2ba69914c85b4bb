// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

public enum EnumRarity {
    common(15, "Common"), uncommon(14, "Uncommon"), rare(11, "Rare"), epic(13, "Epic");

    public final int field_77937_e; // rarityColor
    public final String field_77934_f; // rarityName

    EnumRarity(int color, String name) {
        field_77937_e = color;
        field_77934_f = name;
    }
}
