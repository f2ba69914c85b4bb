// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.entity.EntityLiving;

public class ItemSword extends Item {
    private final EnumToolMaterial toolMaterial;

    /**
     * Sets no weapon damage, unlike the game, whose sword constructor derives it from the
     * material.
     */
    public ItemSword(int id, EnumToolMaterial material) {
        super(id);
        toolMaterial = material;
        field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
    }

    public boolean func_77644_a(ItemStack stack, EntityLiving target, EntityLiving user) { // hitEntity
        stack.func_77972_a(1, user);
        return true;
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.block;
    }

    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    public int func_77619_b() {
        return toolMaterial.func_77995_e();
    }
}
