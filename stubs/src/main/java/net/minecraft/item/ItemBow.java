// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

public class ItemBow extends Item {
    public ItemBow(int id) {
        super(id);
        field_77777_bU = 1;
        func_77656_e(384);
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.bow;
    }

    public int func_77626_a(ItemStack stack) {
        return 72000;
    }
}
