/*
 * Base class for the mod's items. The constructor takes the item ID from the config under the
 * internal name, registers the item and its display name, and sets its creative tab. It also
 * records the item in a static map that registerRecipes walks.
 */
package de.cytatra.mod.kiloperiph.item;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import de.cytatra.mod.kiloperiph.KilobytesPeripherals;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;

public abstract class Item extends net.minecraft.item.Item {
	private final String insternalName;
	private static final HashMap items = new HashMap();

	public Item(int defid, String internalName, String displayName) {
		super(KilobytesPeripherals.config.getItem(internalName, defid).getInt());
		this.insternalName = internalName;
		func_77655_b(internalName);
		GameRegistry.registerItem(this, internalName);
		LanguageRegistry.addName(this, displayName);
		// func_77640_w runs from this constructor, before the subclass constructor body, so
		// overrides must not rely on subclass fields.
		func_77637_a(func_77640_w());
		items.put(internalName, this);
	}

	public static void registerRecipes() {
		for(String name : (Set<String>)items.keySet())
			((Item) items.get(name)).registerRecipe();
	}

	public void func_94581_a(IconRegister iconRegister) {
		field_77791_bV = iconRegister.func_94245_a("KilobytesPeripherals:" + insternalName);
	}

	public abstract void registerRecipe();
	public abstract CreativeTabs func_77640_w();
}
