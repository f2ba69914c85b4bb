// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi.values;

import java.util.ArrayList;
import java.util.List;

import de.cytatra.lib.ccvalueapi.LuaError;

/** The arguments or results of a Lua call, counted from 1. */
public class Varargs {
    private final List<LuaValue> values = new ArrayList<LuaValue>();

    public Varargs(Object... values) {
        for (Object v : values)
            this.values.add(LuaValue.of(v));
    }

    public int narg() {
        return values.size();
    }

    public LuaValue get(int i) {
        return i >= 1 && i <= values.size() ? values.get(i - 1) : LuaValue.NIL;
    }

    private LuaError bad(int i, LuaError e) {
        return new LuaError("bad argument #" + i + " (" + e.getMessage() + ")");
    }

    public int checkint(int i) {
        try {
            return get(i).checkint();
        } catch (LuaError e) {
            throw bad(i, e);
        }
    }

    public String checkstring(int i) {
        try {
            return get(i).checkstring();
        } catch (LuaError e) {
            throw bad(i, e);
        }
    }

    public boolean checkboolean(int i) {
        try {
            return get(i).checkboolean();
        } catch (LuaError e) {
            throw bad(i, e);
        }
    }

    public LuaTable checktable(int i) {
        try {
            return get(i).checktable();
        } catch (LuaError e) {
            throw bad(i, e);
        }
    }

    public int optint(int i, int def) {
        return get(i).isnil() ? def : checkint(i);
    }

    public boolean optbool(int i, boolean def) {
        return get(i).isnil() ? def : checkboolean(i);
    }

    public String optstring(int i, String def) {
        return get(i).isnil() ? def : checkstring(i);
    }

    /** The values as the computer takes them. */
    public Object[] toJava() {
        Object[] out = new Object[values.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = values.get(i).toJava();
        return out;
    }
}
