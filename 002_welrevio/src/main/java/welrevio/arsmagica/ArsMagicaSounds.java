/*
 * Client-side registry and playback helper for the mod's custom sounds. Each sound name is copied
 * once from the mod's classpath into the game directory as an .ogg file and added to the game
 * sound pool when the sound-load event reaches onLoadingSounds; names registered before that are
 * queued and replayed then. The playback methods turn a short name into the key amsnd.<name> and
 * go through the game sound manager or the underlying SoundSystem. Most of them return early when
 * either is absent, and the one-shot ones also return when that key is already playing.
 */
package welrevio.arsmagica;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.audio.SoundPool;
import net.minecraft.client.audio.SoundPoolEntry;
import net.minecraft.entity.Entity;
import net.minecraft.src.ModLoader;
import net.minecraft.world.World;
import net.minecraftforge.client.event.sound.SoundLoadEvent;

import paulscode.sound.SoundSystem;

public class ArsMagicaSounds {
	
	/**
	 * Short sound names: each is the file base name under resources/sound/ and, with the amsnd.
	 * prefix, the playback key.
	 */
	public static String spellEffectEnding = "spellEffectEnding";
	public static String magicLevelUp = "magic_level_up";
	public static String augmentedCastingUnlocked = "augmented_casting_unlocked";
	public static String dryad_living_1 = "dryad_living_1";
	public static String dryad_living_2 = "dryad_living_2";
	public static String dryad_hurt = "dryad_hurt";
	public static String dryad_death = "dryad_death";
	public static String lich_living = "lich_living";
	public static String lich_hurt = "lich_hurt";
	public static String lich_death = "lich_death";
	public static String wisp_living_1 = "wisp_living_1";
	public static String wisp_living_2 = "wisp_living_2";
	public static String wisp_hurt = "wisp_hurt";
	public static String wisp_death = "wisp_death";
	public static String skeleton_living_1 = "skeleton_living_1";
	public static String skeleton_living_2 = "skeleton_living_2";
	public static String skeleton_hurt = "skeleton_hurt";
	public static String skeleton_death = "skeleton_death";
	public static String towerguardian_living = "towerguardian_living";
	public static String towerguardian_hurt = "towerguardian_hurt";
	public static String towerguardian_death = "towerguardian_death";
	public static String spellCreateComplete = "spellCreateComplete";
	public static String illEffect = "illEffect";
	/**
	 * The string value, not the field name, is the base name that is looked up.
	 */
	public static String lmnop2 = "uhoh";
	
    /**
     * Set by onLoadingSounds; until then RegisterSound only queues names and PlaySoundLooping does
     * nothing.
     */
    public boolean initialized = false;
    /**
     * Raw list of String names queued by RegisterSound before the load event; they are registered
     * once the event arrives.
     */
    private ArrayList deferredLoadSounds = new ArrayList();
    
    /**
     * Builds the same amsnd.<name> key the play methods use, e.g. dryad_hurt gives
     * amsnd.dryad_hurt.
     */
    public String GetCustomMobSound(String soundName)
    {
    	String resourcePath = String.format("amsnd.%s", soundName);
    	return resourcePath;
    }
    
    private InputStream getResourceAsStream(String resourceName) {
        // The name has no leading slash, so Class.getResourceAsStream resolves it relative to
        // AMCore's package.
        return AMCore.class.getResourceAsStream(resourceName);
    }
    
    /**
     * Returns the copy in the game directory and copies it from the classpath only when it is
     * absent, so later loads reuse the file. Returns null when the resource does not exist. Throws
     * when the file on disk is shorter than two bytes, so an empty or cut-off copy is reported as
     * an error instead of registered.
     */
    @SideOnly(Side.CLIENT)
    private File getSoundFile(String soundFileName) throws Exception {
        File soundsDirectory = new File(Minecraft.func_71380_b(), "resources/arsmagica/");
        // mkdir creates only the last directory, so the resources folder under the game directory
        // must already exist; its result is not checked.
        if (!soundsDirectory.exists()) {
            soundsDirectory.mkdir();
        }
        File soundFile = new File(soundsDirectory, soundFileName + ".ogg");
    
        if (!soundFile.exists()) {
            InputStream is = getResourceAsStream("resources/sound/" + soundFileName + ".ogg");
            if (is == null) {
                return null;
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(soundFile));
            byte[] buf = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) >= 0) {
                bos.write(buf, 0, len);
            }
            bos.close();
            is.close();
        }
    
        // Also applies to files copied on earlier runs, so an empty file left on disk keeps
        // failing until it is removed.
        if (soundFile.length() < 2) {
            throw new IOException();
        }
    
        return soundFile;
    }
    
    
    /**
     * Forge sound-load handler. The flag is set first so the RegisterSound calls below register at
     * once instead of queueing again.
     */
    public void onLoadingSounds(SoundLoadEvent event) {
    	initialized = true;

    	RegisterSound(spellEffectEnding, event.manager.field_77379_b);
    	RegisterSound(magicLevelUp, event.manager.field_77379_b);
    	RegisterSound(augmentedCastingUnlocked, event.manager.field_77379_b);
    	RegisterSound(dryad_living_1, event.manager.field_77379_b);
    	RegisterSound(dryad_living_2, event.manager.field_77379_b);
    	RegisterSound(dryad_hurt, event.manager.field_77379_b);
    	RegisterSound(dryad_death, event.manager.field_77379_b);
    	
    	RegisterSound(lich_living, event.manager.field_77379_b);
    	RegisterSound(lich_hurt, event.manager.field_77379_b);
    	RegisterSound(lich_death, event.manager.field_77379_b);
    	
    	RegisterSound(wisp_living_1, event.manager.field_77379_b);
    	RegisterSound(wisp_living_2, event.manager.field_77379_b);
    	RegisterSound(wisp_hurt, event.manager.field_77379_b);
    	RegisterSound(wisp_death, event.manager.field_77379_b);

    	RegisterSound(skeleton_living_1, event.manager.field_77379_b);
    	RegisterSound(skeleton_living_2, event.manager.field_77379_b);
    	RegisterSound(skeleton_hurt, event.manager.field_77379_b);
    	RegisterSound(skeleton_death, event.manager.field_77379_b);
    	
    	RegisterSound(towerguardian_living, event.manager.field_77379_b);
    	RegisterSound(towerguardian_hurt, event.manager.field_77379_b);
    	RegisterSound(towerguardian_death, event.manager.field_77379_b);
    	
    	RegisterSound(spellCreateComplete, event.manager.field_77379_b);
    	RegisterSound(illEffect, event.manager.field_77379_b);
    	RegisterSound(lmnop2, event.manager.field_77379_b);
    	
    	// Replays the queued names after the built-in list; a queued name that matches a built-in
    	// one is registered a second time.
    	for (String s : (ArrayList<String>)deferredLoadSounds)
    	{
    		RegisterSound(s, event.manager.field_77379_b);
    	}
    }
    
    
    /**
     * Extraction errors are logged and then treated like a missing file, so one bad sound never
     * stops the rest. While queueing, pool is not used, so any value passed then is ignored.
     */
    public void RegisterSound(String soundFile, SoundPool pool)
    {
        if (!initialized) {
            deferredLoadSounds.add(soundFile);
        	return;
        }
    	
    	// The null check comes after the queueing branch, so a null queued early is only dropped
    	// here when it is replayed.
    	if (soundFile == null)
    	{
    		return;
    	}
    	
        File file = null;
        try {
            file = getSoundFile(soundFile);
        }
        catch(Exception e) {
            FMLLog.severe("Error extracting sound file! (" + soundFile + ")", new Object[0]);
            e.printStackTrace();
        }
        
        if (file != null && file.exists())
        {
            // Registered under a slash path with the extension; the play methods refer to it by
            // the dotted amsnd.<name> form.
            pool.func_77459_a("amsnd/" + soundFile + ".ogg", file);
            FMLLog.finer("Ars Magica >> Sound file registered: " + soundFile, new Object[0]);
        }
        else
        {
        	FMLLog.finer("Ars Magica >> Sound file missing (this could be I just don't have a sound for this yet, don't panic!): " + soundFile, new Object[0]);
        }
    }
    
	/**
	 * Non-positional playback at volume 1 and pitch 1; entity and world are not used. Returns
	 * early when the sound manager or SoundSystem is missing or amsnd.<name>.ogg is already
	 * playing, so repeated calls do not stack.
	 */
	public void PlaySound(Entity entity, World world, String soundName)
	{
    	if (soundName == null) return;
    	
    	String resourcePath = String.format("amsnd.%s", soundName);
        Minecraft mc = Minecraft.func_71410_x();
        
        if (mc.field_71416_A == null || SoundManager.field_77381_a == null ||
        		SoundManager.field_77381_a.playing(resourcePath + ".ogg")){
        	return;
        }
        FMLLog.finest("Ars Magica >> Playing Sound %s", resourcePath);
        float vol = 1.0f;
        mc.field_71416_A.func_77366_a(resourcePath, vol, 1.0f);

	}
    
	/**
	 * Plays at the entity's position at volume 0.4 with pitch random*0.4+0.8, which lies between
	 * 0.8 and just under 1.2; e.g. a random value of 0.5 gives pitch 1.0.
	 */
	public void PlaySoundAtEntity(Entity entity, World world, String soundName)
    {
    	if (soundName  == null) return;
    	
    	String resourcePath = String.format("amsnd.%s", soundName);
        Minecraft mc = ModLoader.getMinecraftInstance();

        if (mc.field_71416_A == null || SoundManager.field_77381_a == null ||
        		SoundManager.field_77381_a.playing(resourcePath + ".ogg")){
        	return;
        }
        float vol = 0.4f;
        FMLLog.finest("Ars Magica >> Playing Sound %s", resourcePath);
        mc.field_71416_A.func_77364_b(resourcePath,(float)entity.field_70165_t, (float)entity.field_70163_u, (float)entity.field_70161_v, vol, (float)Math.random() * vol + 0.8f);
	}
    
    /**
     * Moves the SoundSystem source named amsnd.<name> to the entity's coordinates and sets its
     * velocity from the entity's motion. There is no playing check.
     */
    public void MoveSoundToEntity(Entity entity, String soundName)
    {
    	if (soundName  == null) return;
    	
    	String resourcePath = String.format("amsnd.%s", soundName);
        Minecraft mc = ModLoader.getMinecraftInstance();

        if (mc.field_71416_A == null || SoundManager.field_77381_a == null){
        	return;
        }
        SoundManager.field_77381_a.setPosition(resourcePath, (float)entity.field_70165_t, (float)entity.field_70163_u, (float)entity.field_70161_v);
        SoundManager.field_77381_a.setVelocity(resourcePath, (float)entity.field_70159_w, (float)entity.field_70181_x, (float)entity.field_70179_y);
    }
    
	/**
	 * Same as PlaySoundAtEntity, but at explicit coordinates narrowed to float.
	 */
	public void PlaySoundAtPoint(double x, double y, double z, World world, String soundName)
	{
    	if (soundName == null) return;
    	
    	String resourcePath = String.format("amsnd.%s", soundName);
        Minecraft mc = ModLoader.getMinecraftInstance();

        if (mc.field_71416_A == null || SoundManager.field_77381_a == null ||
        		SoundManager.field_77381_a.playing(resourcePath + ".ogg")){
        	return;
        }
        float vol = 0.4f;
        FMLLog.finest("Ars Magica >> Playing Sound %s", resourcePath);
        mc.field_71416_A.func_77364_b(resourcePath,(float)x, (float)y, (float)z, vol, (float)Math.random() * vol + 0.8f);
	}
    
    /**
     * Creates a SoundSystem source named by the key itself from the pool entry, so StopSound and
     * MoveSoundToEntity can address it by that same name. Any failure inside the try, including a
     * missing SoundSystem, is swallowed.
     */
    public void PlaySoundLooping(Entity entity, World world, String soundName) {
    	String resourcePath = String.format("amsnd.%s", soundName);
        Minecraft mc = ModLoader.getMinecraftInstance();
        SoundManager soundManager = mc.field_71416_A;
        SoundSystem ss = SoundManager.field_77381_a;
        
        if (!initialized) {
        	return;
        }
        
        try {
            String streamingType = "streaming";
            
            // At most one source per key: if one is already playing, nothing new is started.
            if (ss.playing(resourcePath))
            {
            	return;
            }
            
            // Looks up the pool by the dotted key; a null entry ends the call.
            SoundPoolEntry poolEntry = mc.field_71416_A.field_77379_b.func_77458_a(resourcePath);
            if (poolEntry == null)
            {
            	return;
            }
            ss.newSource(false, resourcePath, poolEntry.field_77384_b, poolEntry.field_77385_a, false, 0, 0, 0, 0, 0);
            ss.setPitch(resourcePath, 1.0f);
            // Volume is 0.05 scaled by the game volume setting read here; e.g. a setting of 0.5
            // gives 0.025.
            ss.setVolume(resourcePath, 0.05f * mc.field_71474_y.field_74340_b);
            ss.play(resourcePath);
        } catch (Throwable t) {
        }
    }

    /**
     * Stops the source named amsnd.<name>. The playing check uses that bare key, which is the name
     * PlaySoundLooping gives its source.
     */
    public void StopSound(Entity entity, World world, String soundName)
    {
    	if (soundName == null) return;
    	
    	String resourcePath = String.format("amsnd.%s", soundName);
        Minecraft mc = ModLoader.getMinecraftInstance();

        if (mc.field_71416_A == null || SoundManager.field_77381_a == null ||
        		!SoundManager.field_77381_a.playing(resourcePath)){
        	return;
        }

        SoundManager.field_77381_a.stop(resourcePath);
	}
}
