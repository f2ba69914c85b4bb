// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi.values;

import java.util.Map;

import de.cytatra.lib.ccvalueapi.LuaError;

/** A Lua value: nil, boolean, number (held as double), string or table. */
public class LuaValue {
    public static final LuaValue NIL = new LuaValue(null);

    private final Object value;

    LuaValue(Object value) {
        this.value = value;
    }

    public static LuaValue valueOf(int i) {
        return new LuaValue((double) i);
    }

    /** Wraps a Java or computer value: Number, String, Boolean, Map, LuaValue or null. */
    public static LuaValue of(Object o) {
        if (o == null)
            return NIL;
        if (o instanceof LuaValue)
            return (LuaValue) o;
        if (o instanceof Number)
            return new LuaValue(((Number) o).doubleValue());
        if (o instanceof String || o instanceof Boolean)
            return new LuaValue(o);
        if (o instanceof Map) {
            LuaTable t = new LuaTable();
            for (Map.Entry e : ((Map<?, ?>) o).entrySet())
                t.set(e.getKey(), e.getValue());
            return t;
        }
        throw new IllegalArgumentException("No Lua value for " + o.getClass().getName());
    }

    /** The value as the computer takes it: Double, String, Boolean, Map or null. */
    public Object toJava() {
        return value;
    }

    public boolean isnil() {
        return value == null;
    }

    public String typename() {
        return value == null ? "nil" : value instanceof Double ? "number" : value instanceof String ? "string" : "boolean";
    }

    private LuaError expected(String type) {
        return new LuaError(type + " expected, got " + typename());
    }

    public int checkint() {
        if (value instanceof Double)
            return (int) (double) (Double) value;
        throw expected("number");
    }

    public String checkstring() {
        if (value instanceof String)
            return (String) value;
        if (value instanceof Double)
            return String.valueOf(value);
        throw expected("string");
    }

    public boolean checkboolean() {
        if (value instanceof Boolean)
            return (Boolean) value;
        throw expected("boolean");
    }

    public LuaTable checktable() {
        throw expected("table");
    }

    public boolean equals(Object o) {
        return o instanceof LuaValue && !(o instanceof LuaTable) && (value == null ? ((LuaValue) o).value == null : value.equals(((LuaValue) o).value));
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
