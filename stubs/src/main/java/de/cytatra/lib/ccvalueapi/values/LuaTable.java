// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi.values;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A Lua table; setting a key to nil removes it. */
public class LuaTable extends LuaValue {
    private final Map<LuaValue, LuaValue> entries = new LinkedHashMap<LuaValue, LuaValue>();

    public LuaTable() {
        super(null);
    }

    public LuaTable set(Object key, Object value) {
        LuaValue v = LuaValue.of(value);
        if (v.isnil())
            entries.remove(LuaValue.of(key));
        else
            entries.put(LuaValue.of(key), v);
        return this;
    }

    public LuaValue get(LuaValue key) {
        LuaValue v = entries.get(key);
        return v == null ? NIL : v;
    }

    public Set keySet() {
        return entries.keySet();
    }

    public boolean isnil() {
        return false;
    }

    public String typename() {
        return "table";
    }

    public LuaTable checktable() {
        return this;
    }

    public Object toJava() {
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        for (Map.Entry<LuaValue, LuaValue> e : entries.entrySet())
            map.put(e.getKey().toJava(), e.getValue().toJava());
        return map;
    }

    public boolean equals(Object o) {
        return o == this;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }

    public String toString() {
        return entries.toString();
    }
}
