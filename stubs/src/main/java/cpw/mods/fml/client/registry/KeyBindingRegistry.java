// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.client.registry;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.settings.KeyBinding;

public class KeyBindingRegistry {
    private static final Set<KeyHandler> keyHandlers = new LinkedHashSet<KeyHandler>();

    /** The handler is kept and ticked as a client tick handler. */
    public static void registerKeyBinding(KeyHandler handler) {
        keyHandlers.add(handler);
        TickRegistry.registerTickHandler(handler, Side.CLIENT);
    }

    public static Set<KeyHandler> handlers() {
        return keyHandlers;
    }

    /** Tells keyDown/keyUp when a binding's pressed state changes (each tick while held if it repeats). */
    public static abstract class KeyHandler implements ITickHandler {
        protected KeyBinding[] keyBindings;
        protected boolean[] keyDown;
        protected boolean[] repeatings;

        public KeyHandler(KeyBinding[] keyBindings, boolean[] repeatings) {
            this.keyBindings = keyBindings;
            this.repeatings = repeatings;
            this.keyDown = new boolean[keyBindings.length];
        }

        public KeyBinding[] getKeyBindings() {
            return keyBindings;
        }

        public final void tickStart(EnumSet<TickType> type, Object... tickData) {
            keyTick(type, false);
        }

        public final void tickEnd(EnumSet<TickType> type, Object... tickData) {
            keyTick(type, true);
        }

        private void keyTick(EnumSet<TickType> type, boolean tickEnd) {
            for (int i = 0; i < keyBindings.length; i++) {
                KeyBinding kb = keyBindings[i];
                // FML reads the key's state by polling the keyboard or mouse for the binding's key
                // code; this stub reads only the binding's own pressed field.
                boolean state = kb.field_74513_e;
                if (state != keyDown[i] || (state && repeatings[i])) {
                    if (state)
                        keyDown(type, kb, tickEnd, state != keyDown[i]);
                    else
                        keyUp(type, kb, tickEnd);
                    if (tickEnd)
                        keyDown[i] = state;
                }
            }
        }

        public abstract void keyDown(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd, boolean isRepeat);

        public abstract void keyUp(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd);

        public abstract EnumSet<TickType> ticks();
    }
}
