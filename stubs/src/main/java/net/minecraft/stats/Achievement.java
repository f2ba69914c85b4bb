// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.stats;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Achievement extends StatBase {
    public final int field_75993_a; // displayColumn
    public final int field_75991_b; // displayRow
    public final Achievement field_75992_c; // parentAchievement
    public final ItemStack field_75990_d; // theItemStack

    public Achievement(int id, String name, int column, int row, Item icon, Achievement parent) {
        this(id, name, column, row, new ItemStack(icon), parent);
    }

    public Achievement(int id, String name, int column, int row, Block icon, Achievement parent) {
        this(id, name, column, row, new ItemStack(icon), parent);
    }

    /**
     * Only stores the fields; the game's constructor also widens AchievementList's display bounds
     * to cover this column and row.
     */
    public Achievement(int id, String name, int column, int row, ItemStack icon, Achievement parent) {
        super(5242880 + id, "achievement." + name);
        field_75990_d = icon;
        field_75993_a = column;
        field_75991_b = row;
        field_75992_c = parent;
    }
}
