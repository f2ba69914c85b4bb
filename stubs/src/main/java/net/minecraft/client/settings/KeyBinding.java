// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// A key is pressed or let go with func_74510_a (what the game's keyboard loop does).
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    public static List field_74516_a = new ArrayList(); // keybindArray
    public String field_74515_c; // keyDescription
    public int field_74512_d; // keyCode
    public boolean field_74513_e; // pressed

    public KeyBinding(String description, int keyCode) {
        field_74515_c = description;
        field_74512_d = keyCode;
        field_74516_a.add(this);
    }

    /** setKeyBindState: every binding on this key code. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        for (Object o : field_74516_a) {
            KeyBinding kb = (KeyBinding) o;
            if (kb.field_74512_d == keyCode)
                kb.field_74513_e = pressed;
        }
    }
}
