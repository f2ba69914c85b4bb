// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs[] field_78032_a = new CreativeTabs[12]; // creativeTabArray
    public static final CreativeTabs field_78030_b = new CreativeTabs(0, "buildingBlocks");
    public static final CreativeTabs field_78028_d = new CreativeTabs(2, "redstone");

    private final int index;
    private final String label;

    public CreativeTabs(int index, String label) {
        this.index = index;
        this.label = label;
        if (index < field_78032_a.length)
            field_78032_a[index] = this;
    }

    public String func_78013_b() { // getTabLabel
        return label;
    }
}
