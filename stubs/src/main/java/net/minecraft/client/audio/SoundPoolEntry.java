// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.client.audio;

import java.net.URL;

public class SoundPoolEntry {
    public String field_77385_a; // soundName
    public URL field_77384_b; // soundUrl

    public SoundPoolEntry(String name, URL url) {
        field_77385_a = name;
        field_77384_b = url;
    }
}
