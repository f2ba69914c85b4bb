// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/** FML's log: messages are formatted with String.format and go to java.util.logging. */
public class FMLLog {
    private static final Logger logger = Logger.getLogger("ForgeModLoader");

    public static void log(Level level, String format, Object... data) {
        if (!logger.isLoggable(level))
            return;
        String message;
        try {
            // FML passes every message through String.format and lets a bad pattern throw; here a
            // message without arguments is not formatted, and a bad pattern logs the raw text.
            message = data == null || data.length == 0 ? format : String.format(format, data);
        } catch (RuntimeException e) {
            message = format;
        }
        logger.log(level, message);
    }

    public static void severe(String format, Object... data) {
        log(Level.SEVERE, format, data);
    }

    public static void warning(String format, Object... data) {
        log(Level.WARNING, format, data);
    }

    public static void info(String format, Object... data) {
        log(Level.INFO, format, data);
    }

    public static void fine(String format, Object... data) {
        log(Level.FINE, format, data);
    }

    public static void finer(String format, Object... data) {
        log(Level.FINER, format, data);
    }

    public static void finest(String format, Object... data) {
        log(Level.FINEST, format, data);
    }
}
