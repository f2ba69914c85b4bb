// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class ItemTool extends Item {
    private final Block[] blocksEffectiveAgainst;
    protected float field_77864_a = 4F; // efficiencyOnProperMaterial
    protected EnumToolMaterial field_77862_b; // toolMaterial

    /**
     * The damage argument is ignored in this stub; the game adds it to the material's entity
     * damage to get the tool's hit damage.
     */
    protected ItemTool(int id, int damage, EnumToolMaterial material, Block[] effective) {
        super(id);
        field_77862_b = material;
        blocksEffectiveAgainst = effective;
        field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
        field_77864_a = material.func_77998_b();
    }

    public float func_77638_a(ItemStack stack, Block block) { // getStrVsBlock
        for (Block b : blocksEffectiveAgainst)
            if (b == block)
                return field_77864_a;
        return 1F;
    }

    public boolean func_77644_a(ItemStack stack, EntityLiving target, EntityLiving user) { // hitEntity
        stack.func_77972_a(2, user);
        return true;
    }

    public boolean func_77660_a(ItemStack stack, World world, int id, int x, int y, int z, EntityLiving user) { // onBlockDestroyed
        if (Block.field_71973_m[id] != null && Block.field_71973_m[id].func_71934_m(world, x, y, z) != 0D)
            stack.func_77972_a(1, user);
        return true;
    }

    public int func_77619_b() {
        return field_77862_b.func_77995_e();
    }
}
