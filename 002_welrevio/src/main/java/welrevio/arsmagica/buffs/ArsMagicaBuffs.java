package welrevio.arsmagica.buffs;

import cpw.mods.fml.common.FMLLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import welrevio.arsmagica.AMCore;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleLiveForBuffDuration;

import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.Potion;

/**
 * The mod's potions. Init (before any config) makes room for their ids in the host's potion
 * table; Instantiate (after the config is read) creates them, which registers each in that table.
 */
public class ArsMagicaBuffs
{
	/**
	 * Potion ids travel as a byte, so the table never needs more than 128 slots.
	 */
	private static final int POTION_TABLE_SIZE = 128;
	/**
	 * A buff keeps at most this many particles bound to it on one entity.
	 */
	private static final int MAX_PARTICLES_PER_BUFF = 50;

	public static ArsMagicaPotion agility;
	public static ArsMagicaPotion astralDistortion;
	public static ArsMagicaPotion charmed;
	public static ArsMagicaPotion deathKiss;
	public static ArsMagicaPotion desertCurse;
	public static ArsMagicaPotion drainingPoison;
	public static ArsMagicaPotion entangled;
	public static ArsMagicaPotion fireShield;
	public static ArsMagicaPotion flight;
	public static ArsMagicaPotion frostSlowed;
	public static ArsMagicaPotion gravityWell;
	public static ArsMagicaPotion haste;
	public static ArsMagicaPotion levitation;
	public static ArsMagicaPotion magicShield;
	public static ArsMagicaPotion magmaShield;
	public static ArsMagicaPotion manaRegen;
	public static ArsMagicaPotion parasiticSeed;
	public static ArsMagicaPotion parchingWind;
	public static ArsMagicaPotion protectingWinds;
	public static ArsMagicaPotion regeneration;
	public static ArsMagicaPotion silence;
	public static ArsMagicaPotion slowfall;
	public static ArsMagicaPotion spellReflect;
	public static ArsMagicaPotion swiftSwim;
	public static ArsMagicaPotion telekinesis;
	public static ArsMagicaPotion temporalAnchor;
	public static ArsMagicaPotion trueSight;
	public static ArsMagicaPotion waterBreathing;
	public static ArsMagicaPotion waterShield;
	public static ArsMagicaPotion wateryGrave;

	public static ManaPotion greaterManaPotion;
	public static ManaPotion epicManaPotion;
	public static ManaPotion legendaryManaPotion;

	/** Ids of the buffs above (not the mana potions), filled by Instantiate. */
	private static ArrayList<Integer> spellCraftBuffIDs = new ArrayList<Integer>();
	/** Particles bound to a buff, keyed "entityId:buffId" (client side). */
	private static HashMap<String, ArrayList<ArsMagicaParticle>> buffParticles = new HashMap<String, ArrayList<ArsMagicaParticle>>();
	private static int nextDefaultID = 32;

	/**
	 * The host's potion table has 32 slots; the mod's ids go above the vanilla ones, so the table
	 * is replaced by a larger copy. Needs neither config nor proxy.
	 */
	public static void Init()
	{
		if (Potion.field_76425_a.length >= POTION_TABLE_SIZE)
			return;
		Potion[] larger = new Potion[POTION_TABLE_SIZE];
		System.arraycopy(Potion.field_76425_a, 0, larger, 0, Potion.field_76425_a.length);
		try
		{
			// The table is a static final field; it is written through the JVM's unsafe access,
			// looked up by name so no internal class is linked at compile time.
			Field table = Potion.class.getDeclaredField("field_76425_a");
			Class unsafeClass = Class.forName("sun.misc.Unsafe");
			Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
			theUnsafe.setAccessible(true);
			Object unsafe = theUnsafe.get(null);
			Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, table);
			long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, table);
			unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, larger);
		}
		catch (Exception e)
		{
			FMLLog.severe("Ars Magica >> Could not enlarge the potion table: %s", e);
		}
	}

	/**
	 * Creates every potion with the id from the config (category "potions").
	 */
	public static void Instantiate()
	{
		FMLLog.finest("Ars Magica >> Instantiating Potions");
		spellCraftBuffIDs.clear();
		nextDefaultID = 32;

		agility = createBuff("agility", false, 0xc0ff80, "Agility");
		astralDistortion = createBuff("astral_distortion", true, 0x6b1d8c, "Astral Distortion");
		charmed = createBuff("charmed", true, 0xff80c0, "Charmed");
		deathKiss = createBuff("death_kiss", true, 0x202020, "Kiss of Death");
		desertCurse = createBuff("desert_curse", true, 0xd8c070, "Desert Curse");
		drainingPoison = createBuff("draining_poison", true, 0x408020, "Draining Poison");
		entangled = createBuff("entangled", true, 0x2f6f1f, "Entangled");
		fireShield = createBuff("fire_shield", false, 0xff6000, "Fire Shield");
		flight = createBuff("flight", false, 0xe0f0ff, "Flight");
		frostSlowed = createBuff("frost_slowed", true, 0x80c0ff, "Frost Slowed");
		gravityWell = createBuff("gravity_well", true, 0x801a59, "Gravity Well");
		haste = createBuff("haste", false, 0xffff40, "Haste");
		levitation = createBuff("levitation", false, 0xc0e0ff, "Levitation");
		magicShield = createBuff("magic_shield", false, 0x4060ff, "Magic Shield");
		magmaShield = createBuff("magma_shield", false, 0xc03000, "Magma Shield");
		manaRegen = createBuff("mana_regen", false, 0x3380ff, "Mana Regeneration");
		parasiticSeed = createBuff("parasitic_seed", true, 0x60a020, "Parasitic Seed");
		parchingWind = createBuff("parching_wind", true, 0xc0a060, "Slowed");
		protectingWinds = createBuff("protecting_winds", false, 0xe0e0e0, "Protecting Winds");
		regeneration = createBuff("regeneration", false, 0xff60a0, "Regeneration");
		silence = createBuff("silence", true, 0x404040, "Silence");
		slowfall = createBuff("slowfall", false, 0xf0f0ff, "Slowfall");
		spellReflect = createBuff("spell_reflect", false, 0xa0a0ff, "Spell Reflect");
		swiftSwim = createBuff("swift_swim", false, 0x2060ff, "Swift Swim");
		telekinesis = createBuff("telekinesis", false, 0xcc00ff, "Telekinesis");
		temporalAnchor = createBuff("temporal_anchor", false, 0xa0a040, "Temporal Anchor");
		trueSight = createBuff("true_sight", false, 0x9999ff, "True Sight");
		waterBreathing = createBuff("water_breathing", false, 0x2e5299, "Water Breathing");
		waterShield = createBuff("water_shield", false, 0x3060c0, "Water Shield");
		wateryGrave = createBuff("watery_grave", true, 0x102060, "Watery Grave");

		greaterManaPotion = (ManaPotion) new ManaPotion(potionID("greater_mana_potion"), false, 0x3380ff).func_76390_b("Greater Mana Potion");
		epicManaPotion = (ManaPotion) new ManaPotion(potionID("epic_mana_potion"), false, 0x2060ff).func_76390_b("Epic Mana Potion");
		legendaryManaPotion = (ManaPotion) new ManaPotion(potionID("legendary_mana_potion"), false, 0x1040ff).func_76390_b("Legendary Mana Potion");
	}

	private static int potionID(String key)
	{
		int defaultID = nextDefaultID++;
		return AMCore.config.get("potions", key, defaultID).getInt(defaultID);
	}

	private static ArsMagicaPotion createBuff(String key, boolean isBad, int color, String name)
	{
		ArsMagicaPotion potion = (ArsMagicaPotion) new ArsMagicaPotion(potionID(key), isBad, color).func_76390_b(name);
		potion.setTextureSheet(AMCore.proxy.GetGuiTexturePath("buffs_1.png"));
		spellCraftBuffIDs.add(potion.field_76415_H);
		return potion;
	}

	/**
	 * True for the ids of the mod's buffs (the mana potions are not buffs).
	 */
	public static boolean IDIsSpellCraftBuff(int id)
	{
		return spellCraftBuffIDs.contains(id);
	}

	/**
	 * Binds a particle to a buff: it lives as long as the buff lasts on the entity. Refused (false)
	 * when the buff is not active or already holds its share of particles.
	 */
	public static boolean addParticleToBuff(ArsMagicaParticle particle, EntityLiving entity, int priority, boolean exclusive, int buffID)
	{
		if (!entity.func_82165_m(buffID))
			return false;
		String key = entity.field_70157_k + ":" + buffID;
		ArrayList<ArsMagicaParticle> bound = buffParticles.get(key);
		if (bound == null)
		{
			bound = new ArrayList<ArsMagicaParticle>();
			buffParticles.put(key, bound);
		}
		for (Iterator<ArsMagicaParticle> it = bound.iterator(); it.hasNext();)
		{
			if (it.next().field_70128_L)
				it.remove();
		}
		if (bound.size() >= MAX_PARTICLES_PER_BUFF)
			return false;
		bound.add(particle);
		particle.AddParticleController(new ParticleLiveForBuffDuration(particle, entity, buffID, priority, exclusive));
		return true;
	}
}
