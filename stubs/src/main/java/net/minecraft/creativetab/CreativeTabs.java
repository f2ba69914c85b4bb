// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[12]; // creativeTabArray
    public static final CreativeTabs field_78030_b = new CreativeTabs(0, "buildingBlocks");
    public static final CreativeTabs field_78028_d = new CreativeTabs(2, "redstone");

    private final String label;

    public CreativeTabs(int index, String label) {
        this.label = label;
        if (index >= field_78032_a.length) {
            CreativeTabs[] tabs = new CreativeTabs[index + 1];
            System.arraycopy(field_78032_a, 0, tabs, 0, field_78032_a.length);
            field_78032_a = tabs;
        }
        field_78032_a[index] = this;
    }

    /** Forge: a tab in the next free place after the game's twelve. */
    public CreativeTabs(String label) {
        this(func_78023_j(), label);
    }

    public static int func_78023_j() { // getNextID
        return Math.max(12, field_78032_a.length);
    }

    public String func_78013_b() { // getTabLabel
        return label;
    }

    public String func_78024_c() { // getTranslatedTabLabel
        return "itemGroup." + label;
    }

    public int func_78012_e() { // getTabIconItemIndex
        return 1;
    }
}
