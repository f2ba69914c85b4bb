// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi;

/** Raised by a peripheral function; the computer sees it as a Lua error with this message. */
public class LuaError extends RuntimeException {
    public LuaError(String message) {
        super(message);
    }
}
