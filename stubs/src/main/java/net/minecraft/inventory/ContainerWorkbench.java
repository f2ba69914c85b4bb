// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.world.World;

/** The crafting table: a 3x3 grid whose result follows the registered recipes. */
public class ContainerWorkbench extends Container {
    public InventoryCrafting field_75162_e = new InventoryCrafting(this, 3, 3); // craftMatrix
    public IInventory field_75160_f = new InventoryCraftResult(); // craftResult
    private final World worldObj;
    private final int posX, posY, posZ;

    public ContainerWorkbench(InventoryPlayer inventory, World world, int x, int y, int z) {
        worldObj = world;
        posX = x;
        posY = y;
        posZ = z;
        // A plain slot holds the result, so taking it leaves the grid as it was; the game uses a
        // crafting slot that uses up the grid items when the result is taken.
        func_75146_a(new Slot(field_75160_f, 0, 124, 35));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                func_75146_a(new Slot(field_75162_e, col + row * 3, 30 + col * 18, 17 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(inventory, col, 8 + col * 18, 142));
        func_75130_a(field_75162_e);
    }

    public void func_75130_a(IInventory inventory) {
        field_75160_f.func_70299_a(0, CraftingManager.func_77594_a().func_82787_a(field_75162_e, worldObj));
    }

    public boolean func_75145_c(EntityPlayer player) {
        return worldObj == null || worldObj.func_72798_a(posX, posY, posZ) == 58 && player.func_70092_e(posX + 0.5D, posY + 0.5D, posZ + 0.5D) <= 64D;
    }
}
