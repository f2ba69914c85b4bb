/*
 * Block that links a TileEntityRednetController to MineFactory Reloaded's RedNet. The network
 * calls the IConnectableRedNet methods with a position and a side. getOutputValues and
 * onInputsChanged look up the tile entity at that position to read or store the values for that
 * side. The recipe is added only when MFR is present and its cable block resolves. Icons follow
 * the shared peripheral layout, with a side texture named after the internal name.
 */
package de.cytatra.mod.kiloperiph.block;

import cpw.mods.fml.common.registry.GameRegistry;

import de.cytatra.mod.kiloperiph.KilobytesPeripherals;
import de.cytatra.mod.kiloperiph.misc.KiloIconRegister;
import de.cytatra.mod.kiloperiph.misc.MFR;
import de.cytatra.mod.kiloperiph.tileentity.TileEntityRednetController;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

import powercrystals.minefactoryreloaded.api.rednet.IConnectableRedNet;
import powercrystals.minefactoryreloaded.api.rednet.RedNetConnectionType;

public class BlockRednetController extends BlockContainer implements IConnectableRedNet {
    private Icon   iconBottom, iconTop, iconSide;

    public BlockRednetController() {
        super(2349, Material.field_76233_E, "rednetcontroller", "Rednet Controller");
    }

    @Override
    public Class getTileClass() {
        return TileEntityRednetController.class;
    }

    @Override
    public void registerRecipe() {
        // Without MFR no recipe is added, because the ingredients come from it.
        if (!MFR.isInstalled()) return;
        Block rnetcable = MFR.getBlock("rednetCableBlock");
        Block middleitem = MFR.getBlock("rednetLogicBlock");
        // A missing logic block falls back to a vanilla block, so only the cable is required.
        if (middleitem == null) middleitem = Block.field_72035_aQ;
        // S is Block.field_71981_t on both sides of the middle item M, with the cable R
        // underneath.
        if (rnetcable != null) GameRegistry.addRecipe(
                new ItemStack(this), new Object[] {
                        " L ",
                        "SMS",
                        " R ",
                        'S',
                        Block.field_71981_t,
                        'M',
                        middleitem,
                        'R',
                        rnetcable
                }
        );
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return CreativeTabs.field_78028_d;
    }

    @Override
    public TileEntity func_72274_a(World world) {
        return new TileEntityRednetController();
    }

    @Override
    public RedNetConnectionType getConnectionType(World world, int x, int y, int z, ForgeDirection side) {
        // Every side reports the same connection type, chosen on each call from the global
        // cablePlate flag.
        return KilobytesPeripherals.cablePlate ? RedNetConnectionType.PlateAll : RedNetConnectionType.CableAll;
    }

    @Override
    public int[] getOutputValues(World world, int x, int y, int z, ForgeDirection side) {
        TileEntityRednetController ctrl = (TileEntityRednetController) world.func_72796_p(x, y, z);
        // Returns the array the controller holds for that side; the tile entity at this position
        // is cast to a controller.
        return ctrl.getValues(side);
    }

    @Override
    public int getOutputValue(World world, int x, int y, int z, ForgeDirection side, int subnet) {
        // Fetches the whole side array and picks one entry, so subnet must be a valid index into
        // it.
        return getOutputValues(world, x, y, z, side)[subnet];
    }

    @Override
    public void onInputsChanged(World world, int x, int y, int z, ForgeDirection side, int[] inputValues) {
        TileEntityRednetController ctrl = (TileEntityRednetController) world.func_72796_p(x, y, z);
        // Bulk updates are stored per side in the controller, while single-value changes in
        // onInputChanged are ignored.
        ctrl.setValues(side, inputValues);
    }

    @Override
    public void onInputChanged(World world, int x, int y, int z, ForgeDirection side, int inputValue) {
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int blockSide)
    {
        switch(blockSide) {
            case 0:
                return iconBottom;
            case 1:
                return iconTop;
            default:
                return iconSide;

        }
    }

    @Override
    protected void registerIcons(KiloIconRegister iconRegister)
    {
        iconBottom = iconRegister.func_94245_a("PeripheralBottom");
        iconTop = iconRegister.func_94245_a("PeripheralTop");
        iconSide = iconRegister.func_94245_a(getInternalName());
    }

    @Override
    public Icon func_71858_a(int blockSide, int meta)
    {
        return this.func_71895_b(null, 0, 0, 0, blockSide);
    }
}
