/*
 * Subclass of Forge Configuration that mirrors selected settings in fields with built-in defaults.
 * init copies either the server group (world generation, terrain damage, damage multiplier,
 * spawning) or the client group (graphics level, renderers, mana display, particles) from the
 * file. Each get also writes the field's default into the file when the key is missing. The two
 * setters update the field and the stored value, then save at once. disableRetroactiveWorldgen
 * changes only memory and leaves writing the file to the next save.
 */
package welrevio.arsmagica;

import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.minecraftforge.common.Configuration;

/**
 * Main config (AM_Main.cfg). init reads the general values on the server side and the display
 * values on the client side; until then the getters give the defaults. Item, spell, block and
 * entity ids are read when asked for.
 */
public class AMConfig extends Configuration
{
	/**
	 * Category names added here; the general, item and block categories come from Configuration.
	 */
	public static final String CATEGORY_SPELLS = "spells";
	public static final String CATEGORY_ENTITIES = "entities";
	public static final String CATEGORY_CLIENT = "client";
	public static final String CATEGORY_BETA = "beta_particles";

	/**
	 * These initial values double as the defaults written for missing keys, because init passes
	 * each field as its own default.
	 */
	private boolean doWorldGen = true;
	private boolean retroactiveWorldgen = false;
	private int towerGenGridSize = 250;
	private boolean spellRecipesRandomized = false;
	private boolean playerSpellsDamageTerrain = true;
	private boolean npcSpellsDamageTerrain = false;
	private float damageMultiplier = 1.0f;
	private boolean spawnDryads = true;
	private boolean spawnHecates = true;
	private boolean spawnManaElementals = true;
	private boolean spawnManaCreepers = true;
	private boolean spawnWaterElementals = true;
	private boolean spawnMages = true;
	private boolean spawnDarklings = true;

	// 0 = no particles, 1 = low, 2 = full
	private int gfxLevel = 2;
	private boolean useSpecialRenderers = true;
	private boolean displayManaInInventory = true;

	// scale and alpha are percentages, colours 0 to 255
	private int betaParticleIndex = 15;
	private int betaParticleBehaviour = 0;
	private float betaParticleScale = 100;
	private float betaParticleAlpha = 100;
	private boolean betaParticleColorRandom = false;
	private boolean betaParticleColorDefault = true;
	private float betaParticleColorR = 255;
	private float betaParticleColorG = 255;
	private float betaParticleColorB = 255;

	public AMConfig(File file)
	{
		super(file);
	}

	public void init(Side side)
	{
		// A side reads only its own group, so on a client the server fields keep these defaults
		// and on a server the client fields do.
		if (side == Side.SERVER)
		{
			doWorldGen = get(CATEGORY_GENERAL, "world_gen", doWorldGen).getBoolean(doWorldGen);
			retroactiveWorldgen = get(CATEGORY_GENERAL, "retroactive_world_gen", retroactiveWorldgen).getBoolean(retroactiveWorldgen);
			towerGenGridSize = get(CATEGORY_GENERAL, "tower_gen_grid_size", towerGenGridSize).getInt(towerGenGridSize);
			spellRecipesRandomized = get(CATEGORY_GENERAL, "randomize_spell_recipes", spellRecipesRandomized).getBoolean(spellRecipesRandomized);
			playerSpellsDamageTerrain = get(CATEGORY_GENERAL, "player_spells_damage_terrain", playerSpellsDamageTerrain).getBoolean(playerSpellsDamageTerrain);
			npcSpellsDamageTerrain = get(CATEGORY_GENERAL, "npc_spells_damage_terrain", npcSpellsDamageTerrain).getBoolean(npcSpellsDamageTerrain);
			// Configuration stores doubles, so the float is widened for the default and narrowed
			// back after reading.
			damageMultiplier = (float)get(CATEGORY_GENERAL, "damage_multiplier", (double)damageMultiplier).getDouble(damageMultiplier);
			spawnDryads = get(CATEGORY_ENTITIES, "spawn_dryads", spawnDryads).getBoolean(spawnDryads);
			spawnHecates = get(CATEGORY_ENTITIES, "spawn_hecates", spawnHecates).getBoolean(spawnHecates);
			spawnManaElementals = get(CATEGORY_ENTITIES, "spawn_mana_elementals", spawnManaElementals).getBoolean(spawnManaElementals);
			spawnManaCreepers = get(CATEGORY_ENTITIES, "spawn_mana_creepers", spawnManaCreepers).getBoolean(spawnManaCreepers);
			spawnWaterElementals = get(CATEGORY_ENTITIES, "spawn_water_elementals", spawnWaterElementals).getBoolean(spawnWaterElementals);
			spawnMages = get(CATEGORY_ENTITIES, "spawn_mages", spawnMages).getBoolean(spawnMages);
			spawnDarklings = get(CATEGORY_ENTITIES, "spawn_darklings", spawnDarklings).getBoolean(spawnDarklings);
		}
		else
		{
			// Clamped to 0..2, so a stored 5 becomes 2 and -1 becomes 0, and exactly one of NoGFX,
			// LowGFX and FullGFX is true.
			gfxLevel = Math.max(0, Math.min(2, get(CATEGORY_CLIENT, "gfx_level", gfxLevel).getInt(gfxLevel)));
			useSpecialRenderers = get(CATEGORY_CLIENT, "use_special_renderers", useSpecialRenderers).getBoolean(useSpecialRenderers);
			displayManaInInventory = get(CATEGORY_CLIENT, "display_mana_in_inventory", displayManaInInventory).getBoolean(displayManaInInventory);
			// Index and behaviour are read as stored; unlike gfx_level, they are not
			// range-checked.
			betaParticleIndex = get(CATEGORY_BETA, "index", betaParticleIndex).getInt(betaParticleIndex);
			betaParticleBehaviour = get(CATEGORY_BETA, "behaviour", betaParticleBehaviour).getInt(betaParticleBehaviour);
			betaParticleScale = (float)get(CATEGORY_BETA, "scale", (double)betaParticleScale).getDouble(betaParticleScale);
			betaParticleAlpha = (float)get(CATEGORY_BETA, "alpha", (double)betaParticleAlpha).getDouble(betaParticleAlpha);
			betaParticleColorRandom = get(CATEGORY_BETA, "color_random", betaParticleColorRandom).getBoolean(betaParticleColorRandom);
			betaParticleColorDefault = get(CATEGORY_BETA, "color_default", betaParticleColorDefault).getBoolean(betaParticleColorDefault);
			betaParticleColorR = (float)get(CATEGORY_BETA, "color_r", (double)betaParticleColorR).getDouble(betaParticleColorR);
			betaParticleColorG = (float)get(CATEGORY_BETA, "color_g", (double)betaParticleColorG).getDouble(betaParticleColorG);
			betaParticleColorB = (float)get(CATEGORY_BETA, "color_b", (double)betaParticleColorB).getDouble(betaParticleColorB);
		}
	}

	public int getConfigurableItemID(String key, int defaultID)
	{
		// An entry whose value is not an int falls back to defaultID.
		return getItem(CATEGORY_ITEM, key, defaultID).getInt(defaultID);
	}

	public int getConfigurableSpellID(String key, int defaultID)
	{
		// Spell ids are read like item ids but kept in their own spells category.
		return getItem(CATEGORY_SPELLS, key, defaultID).getInt(defaultID);
	}

	public int getConfigurableBlockID(String key, int defaultID)
	{
		return getBlock(CATEGORY_BLOCK, key, defaultID).getInt(defaultID);
	}

	public int getConfigurableEntityID(String key, int defaultID)
	{
		// Entity ids share the entities category with the spawn switches, so key names must not
		// clash with those.
		return get(CATEGORY_ENTITIES, key, defaultID).getInt(defaultID);
	}

	// Kept off once the server has stopped, so old chunks are only regenerated on the next start
	// if it is switched on again.
	public void disableRetroactiveWorldgen()
	{
		// Both the field and the in-memory property become false; the file changes only on the
		// next save.
		retroactiveWorldgen = false;
		get(CATEGORY_GENERAL, "retroactive_world_gen", false).set("false");
	}

	public boolean retroactiveWorldgen() { return retroactiveWorldgen; }
	public boolean doWorldGen() { return doWorldGen; }
	public int getTowerGenGridSize() { return towerGenGridSize; }
	public boolean spellRecipesRandomized() { return spellRecipesRandomized; }
	public boolean PlayerSpellsDamageTerrain() { return playerSpellsDamageTerrain; }
	public boolean NPCSpellsDamageTerrain() { return npcSpellsDamageTerrain; }
	public float getDamageMultiplier() { return damageMultiplier; }
	public boolean SpawnDryads() { return spawnDryads; }
	public boolean SpawnHecates() { return spawnHecates; }
	public boolean SpawnManaElementals() { return spawnManaElementals; }
	public boolean SpawnManaCreepers() { return spawnManaCreepers; }
	public boolean SpawnWaterElementals() { return spawnWaterElementals; }
	public boolean SpawnMages() { return spawnMages; }
	public boolean SpawnDarklings() { return spawnDarklings; }

	public int getGFXLevel() { return gfxLevel; }
	/**
	 * These three tests rely on the clamp in init, which keeps the level within 0..2.
	 */
	public boolean NoGFX() { return gfxLevel == 0; }
	public boolean LowGFX() { return gfxLevel == 1; }
	public boolean FullGFX() { return gfxLevel == 2; }
	public boolean useSpecialRenderers() { return useSpecialRenderers; }

	public boolean displayManaInInventory() { return displayManaInInventory; }

	public void setDisplayManaInInventory(boolean value)
	{
		// Unlike the other client values, this one is written back and the whole file saved at
		// once.
		displayManaInInventory = value;
		get(CATEGORY_CLIENT, "display_mana_in_inventory", value).set(String.valueOf(value));
		save();
	}

	public int getBetaParticleIndex() { return betaParticleIndex; }
	public int getBetaParticleBehaviour() { return betaParticleBehaviour; }
	public float getBetaParticleScale() { return betaParticleScale; }
	public float getBetaParticleAlpha() { return betaParticleAlpha; }
	public boolean getBetaParticleColorRandom() { return betaParticleColorRandom; }
	public boolean getBetaParticleColorDefault() { return betaParticleColorDefault; }
	public float getBetaParticleColorR() { return betaParticleColorR; }
	public float getBetaParticleColorG() { return betaParticleColorG; }
	public float getBetaParticleColorB() { return betaParticleColorB; }

	/**
	 * Set by BetaParticleCustomizationMenu; kept in the config file.
	 */
	public void setBetaParticles(int index, int behaviour, float scale, float alpha, boolean colorRandom, boolean colorDefault, float r, float g, float b)
	{
		betaParticleIndex = index;
		betaParticleBehaviour = behaviour;
		betaParticleScale = scale;
		betaParticleAlpha = alpha;
		betaParticleColorRandom = colorRandom;
		betaParticleColorDefault = colorDefault;
		betaParticleColorR = r;
		betaParticleColorG = g;
		betaParticleColorB = b;
		// keys and values are paired by index and must stay the same length. Floats are widened to
		// double, and every value is stored as text.
		String[] keys = { "index", "behaviour", "scale", "alpha", "color_random", "color_default", "color_r", "color_g", "color_b" };
		Object[] values = { index, behaviour, (double)scale, (double)alpha, colorRandom, colorDefault, (double)r, (double)g, (double)b };
		for (int i = 0; i < keys.length; ++i)
			get(CATEGORY_BETA, keys[i], String.valueOf(values[i])).set(String.valueOf(values[i]));
		// Saving here writes the whole file, including any other properties changed in memory
		// since the last save.
		save();
	}
}
