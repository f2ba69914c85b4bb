/*
 * Reaches MineFactoryReloaded items, blocks and RedNet logic circuits by reflection, with no
 * compile-time reference to that mod. Both classes are loaded once in the static initializer.
 * Every lookup first checks isInstalled and returns null or an empty list when it is false. Items
 * and the circuit list are cached after the first success, while blocks are looked up each time.
 */
package de.cytatra.mod.kiloperiph.misc;

import cpw.mods.fml.common.Loader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class MFR {
	private static Class mfrclass = null;
	private static Class registerClass = null;
	private static Map itemCache;
	private static List cache;

	static {
		try {
			mfrclass = Class.forName("powercrystals.minefactoryreloaded.MineFactoryReloadedCore");
			registerClass = Class.forName("powercrystals.minefactoryreloaded.MFRRegistry");
		}
		catch (ClassNotFoundException e) {
			// A missing class only prints the stack trace and leaves its Class field null.
			e.printStackTrace();
		}
		itemCache = new HashMap();
	}

	public static boolean isInstalled() {
		return Loader.isModLoaded("MineFactoryReloaded");
	}

	public static Item getItem(String name) {
		if (!isInstalled())
			return null;
		if (itemCache.containsKey(name))
			return (Item) itemCache.get(name);
		try {
			Field field = MFR.mfrclass.getField(name);
			// getField finds only public fields, and for a static one the argument passed to get
			// is ignored.
			Item item = (Item) field.get(name);
			itemCache.put(name, item);
			return item;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Failures are not cached, so the next call tries the lookup again.
		return null;
	}

	public static List getRedNetLogicCircuits() {
		if (!isInstalled())
			return new LinkedList();
		if (cache != null)
			return cache;
		try {
			Method method = registerClass.getDeclaredMethod("getRedNetLogicCircuits");
			cache = (List) method.invoke(null);
			return cache;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return new LinkedList();
	}

	public static Block getBlock(String name) {
		if (!isInstalled())
			return null;
		try {
			Field field = MFR.mfrclass.getField(name);
			return (Block) field.get(name);
		}
		catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
}
