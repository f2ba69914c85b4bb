/*
 * Wraps an IconRegister so names get the "KilobytesPeripherals:" prefix. It keeps one wrapper per
 * underlying register and caches each icon by its short name, so a repeated name returns the first
 * icon fetched.
 */
package de.cytatra.mod.kiloperiph.misc;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;

public class KiloIconRegister implements IconRegister {
	private static HashMap registers = new HashMap();
	IconRegister reg;
	private HashMap cache = new HashMap();

	private KiloIconRegister(IconRegister reg) {
		this.reg = reg;
	}

	@Override
	public Icon func_94245_a(String s) {
		if (cache.containsKey(s))
			return (Icon) cache.get(s);

		Icon icon = reg.func_94245_a("KilobytesPeripherals:" + s);
		cache.put(s, icon);
		return icon;
	}

	public static KiloIconRegister create(IconRegister register) {
		if (registers.containsKey(register))
			return (KiloIconRegister) registers.get(register);
		KiloIconRegister reg = new KiloIconRegister(register);
		registers.put(register, reg);
		return reg;
	}
}
