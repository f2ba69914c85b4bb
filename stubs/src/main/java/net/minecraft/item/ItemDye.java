// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

/**
 * Block use inherits false here; the game's dye applies bone meal and plants cocoa.
 */
public class ItemDye extends Item {
    public static final String[] field_77860_a = { "black", "red", "green", "brown", "blue", "purple", "cyan", "silver", "gray", "pink", "lime",
            "yellow", "lightBlue", "magenta", "orange", "white" }; // dyeColorNames
    public static final int[] field_77859_b = { 1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603, 4408131, 14188952,
            4312372, 14602026, 6719955, 12801229, 15435844, 15790320 }; // dyeColors

    public ItemDye(int id) {
        super(id);
        func_77627_a(true);
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a() + "." + field_77860_a[Math.min(stack.func_77960_j(), 15)];
    }
}
