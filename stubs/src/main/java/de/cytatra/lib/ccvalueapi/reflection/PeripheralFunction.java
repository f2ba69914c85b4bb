// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method Varargs f(IComputerAccess, Varargs) as the Lua function of the given name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PeripheralFunction {
    String value();
}
