/*
 * Shared base for the mod's blocks. Its constructor reads the block ID from the config, names the
 * block, and registers the block, its tile entity and its display name. It then sets the creative
 * tab and records the block in a static map keyed by internal name. registerRecipes later walks
 * that map so that each subclass adds its own recipes. Icon registration is routed through
 * KiloIconRegister.
 */
package de.cytatra.mod.kiloperiph.block;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import de.cytatra.mod.kiloperiph.KilobytesPeripherals;
import de.cytatra.mod.kiloperiph.misc.KiloIconRegister;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;

public abstract class BlockContainer extends net.minecraft.block.BlockContainer {
    private static HashMap blocks = new HashMap();
    private String internalName;

    /**
     * getTileClass and getCreativeTab run here, inside the superclass constructor, before subclass
     * fields are initialized. Overrides must therefore return constants and not depend on instance
     * state.
     */
    public BlockContainer(int defid, Material material, String internalName, String displayName) {
        super(KilobytesPeripherals.config.getBlock(internalName, defid).getInt(), material);
        this.internalName = internalName;
        func_71864_b(internalName);
        GameRegistry.registerBlock(this, internalName);
        GameRegistry.registerTileEntity(getTileClass(), internalName);
        LanguageRegistry.addName(this, displayName);
        func_71849_a(this.getCreativeTab());

        blocks.put(internalName, this);
    }

    public static void registerRecipes() {
        for(String s : (Set<String>) blocks.keySet()) {
            ((BlockContainer)blocks.get(s)).registerRecipe();
        }
    }

    public abstract Class getTileClass();

    public abstract void registerRecipe();

    public abstract CreativeTabs getCreativeTab();

    public final void func_94332_a(IconRegister iconRegister) {
        registerIcons(KiloIconRegister.create(iconRegister));
    }
    protected void registerIcons(KiloIconRegister iconRegister) {
        field_94336_cN = iconRegister.func_94245_a(internalName);
    }

    public String getInternalName() {
        return internalName;
    }
}
