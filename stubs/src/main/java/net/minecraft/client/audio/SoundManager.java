// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// No sound is output.
package net.minecraft.client.audio;

import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.sound.SoundLoadEvent;
import net.minecraftforge.common.MinecraftForge;
import paulscode.sound.SoundSystem;

public class SoundManager {
    public static SoundSystem field_77381_a; // sndSystem, set once sounds are loaded
    public final SoundPool field_77379_b = new SoundPool(); // soundPoolSounds
    private boolean loaded;

    /** loadSoundSettings: starts the sound system once and posts SoundLoadEvent. */
    public void func_77373_a(GameSettings settings) {
        if (loaded)
            return;
        loaded = true;
        field_77381_a = new SoundSystem();
        MinecraftForge.EVENT_BUS.post(new SoundLoadEvent(this));
    }

    public void func_77366_a(String name, float volume, float pitch) { // playSoundFX
    }

    public void func_77364_b(String name, float x, float y, float z, float volume, float pitch) { // playSound
    }
}
