/*
 * Reads and writes player properties as Lua values, and either call may throw LuaError;
 * KiloRegistry maps each name from getProperties to the handler.
 */
package de.cytatra.mod.kiloperiph.api;

import de.cytatra.lib.ccvalueapi.LuaError;
import de.cytatra.lib.ccvalueapi.values.LuaValue;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Property handler for players
 */
public interface IPlayerPropertyHandler {
    public String[] getProperties();
    public void set(int index, LuaValue value, EntityPlayer player) throws LuaError;
    public LuaValue get(int index, EntityPlayer player) throws LuaError;
}
