// Stand-in for paulscode's sound system (as Minecraft 1.5.2 uses it): only the members this project calls.
// Sources are kept by name with their playing state; no sound is output.
package paulscode.sound;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SoundSystem {
    private final Map<String, Boolean> sources = new HashMap<String, Boolean>();

    public void newSource(boolean priority, String name, URL url, String identifier, boolean loop, float x, float y, float z, int attModel, float distOrRoll) {
        sources.put(name, Boolean.FALSE);
    }

    public void play(String name) {
        if (sources.containsKey(name))
            sources.put(name, Boolean.TRUE);
    }

    public void stop(String name) {
        if (sources.containsKey(name))
            sources.put(name, Boolean.FALSE);
    }

    public boolean playing(String name) {
        return Boolean.TRUE.equals(sources.get(name));
    }

    public void setPitch(String name, float pitch) {
    }

    public void setVolume(String name, float volume) {
    }

    public void setPosition(String name, float x, float y, float z) {
    }

    public void setVelocity(String name, float x, float y, float z) {
    }
}
