// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

/** Reads private fields by declaration index or by one of several names. */
public class ReflectionHelper {
    public static <T, E> T getPrivateValue(Class<? super E> cls, E instance, int index) {
        try {
            Field f = cls.getDeclaredFields()[index];
            f.setAccessible(true);
            return (T) f.get(instance);
        } catch (Exception e) {
            throw new RuntimeException("Unable to access field " + index + " of " + cls.getName(), e);
        }
    }

    public static <T, E> T getPrivateValue(Class<? super E> cls, E instance, String... names) {
        return (T) get(findField(cls, names), instance);
    }

    public static Field findField(Class<?> cls, String... names) {
        for (String name : names) {
            try {
                Field f = cls.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        throw new RuntimeException("None of the fields " + java.util.Arrays.toString(names) + " exists in " + cls.getName());
    }

    private static Object get(Field f, Object instance) {
        try {
            return f.get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
