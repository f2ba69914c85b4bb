// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Tills grass or dirt under air into farmland. */
public class ItemHoe extends Item {
    protected EnumToolMaterial field_77843_a; // theToolMaterial

    public ItemHoe(int id, EnumToolMaterial material) {
        super(id);
        field_77843_a = material;
        field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
    }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        int id = world.func_72798_a(x, y, z);
        if (side == 0 || !world.func_72799_c(x, y + 1, z) || id != Block.field_71980_u.field_71990_ca && id != Block.field_71979_v.field_71990_ca)
            return false;
        if (!world.field_72995_K) {
            world.func_94575_c(x, y, z, Block.field_72050_aA.field_71990_ca);
            stack.func_77972_a(1, player);
        }
        return true;
    }
}
