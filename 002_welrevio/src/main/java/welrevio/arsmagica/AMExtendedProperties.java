/*
 * Holds the magic state of one living entity and keeps it in step between server and clients. Each
 * setter records which of four sync groups changed as a bit in dirtyGroups. The living update
 * calls tick and then the proxy's sync handling, which uses hasUpdate, getUpdateData and
 * DetectPossibleDesync. getUpdateData and handleUpdateData must read and write the same fields in
 * the same order. saveNBTData and loadNBTData keep most of this state on disk, and loading marks
 * every group for sending.
 */
package welrevio.arsmagica;

import java.util.ArrayList;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.proxies.CommonProxy;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

/**
 * Magic state of one living entity: magic level, mana, fatigue, casting mode, affinity, known
 * spells, summon, mark, meteor jump and the beta particle settings. The server sends changed
 * groups to the clients around as packet 16 (see getUpdateData); mana regeneration and fatigue
 * recovery run on both sides each tick and are not sent.
 */
public class AMExtendedProperties implements IExtendedEntityProperties
{
	// sync groups
	private static final int SYNC_MAGIC = 1;
	private static final int SYNC_STATE = 2;
	private static final int SYNC_SPELLS = 4;
	private static final int SYNC_BETA = 8;
	/**
	 * The OR of the four group bits (1+2+4+8). handleUpdateData treats a payload carrying exactly
	 * this mask as a complete sync.
	 */
	private static final int SYNC_ALL = 15;

	/**
	 * A fixed cap used both for clamping fatigue and as the amount tick recovers over its recovery
	 * period.
	 */
	public static final float maxFatigue = 100;

	/**
	 * Stays null if init gets a non-living entity. In that case tick skips the buff check,
	 * getUpdateData writes -1 as the id and DetectPossibleDesync follows the server rule.
	 */
	private EntityLiving entity;

	private int magicLevel;
	private float currentMana;
	private float maxMana;
	private float currentFatigue;
	private int castingMode = CommonProxy.entityBaseCastingMode;
	private boolean hasUnlockedAugmented;
	private ArsMagicaSpellAffinity affinity = ArsMagicaSpellAffinity.NONE;
	private ArrayList<Integer> knownSpells = new ArrayList<Integer>();
	/**
	 * -1 means no summon, and getNumSummons depends on that value.
	 */
	private int summonID = -1;
	private boolean markSet;
	private double markX, markY, markZ;
	private int markDimension;
	private boolean meteorJumping;
	private float fallProtection;
	/**
	 * Never marked dirty, saved or sent, so it exists only on the side that set it.
	 */
	private Entity inanimateTarget;

	private int betaParticleIndex = 15;
	private int betaParticleBehaviour;
	private float betaParticleScale = 100;
	private float betaParticleAlpha = 100;
	private boolean betaParticleColorRandomize;
	private boolean betaParticleColorDefault = true;
	private float betaParticleColorRed = 255, betaParticleColorGreen = 255, betaParticleColorBlue = 255;

	/**
	 * Saved to NBT but not part of any sync group.
	 */
	public int spellRandomizationKey = -1;
	/**
	 * These public counters are neither saved nor synced here.
	 */
	public int armorProcCooldown_Boots, armorProcCooldown_Legs, armorProcCooldown_Chest, armorProcCooldown_Helm;
	public float bankedInfusionHelm, bankedInfusionChest, bankedInfusionLegs, bankedInfusionBoots;
	public boolean isRecoveringKeystone;

	/**
	 * Bitmask of groups changed since the last getUpdateData. Set bits stay set until that call, a
	 * received update or loading.
	 */
	private int dirtyGroups;
	/**
	 * Counted down in tick; hasUpdate stays false until it reaches zero.
	 */
	private int syncDelay;
	private boolean hasDoneFullSync;
	/**
	 * Set only by a payload carrying every group, which stops the client's periodic resync
	 * requests.
	 */
	private boolean hasReceivedSync;
	private int ticksSinceSyncRequest;

	@Override
	public void init(Entity entity, World world)
	{
		if (entity instanceof EntityLiving) this.entity = (EntityLiving)entity;
		// players unlock magic themselves; other living things start at the base level
		setMagicLevel(entity instanceof EntityPlayer ? 0 : CommonProxy.entityBaseMagicLevel);
		// setMagicLevel must run first so maxMana is known. A player starts at level 0, where
		// maxMana is 0, so the player starts with no mana.
		currentMana = Math.min(CommonProxy.entityStartMana, maxMana);
	}

	public static float getMaxManaForLevel(int level)
	{
		// Levels at or below zero have no mana pool at all.
		if (level <= 0) return 0;
		// Grows linearly from the base. With base 100 and a per-level factor of 0.5, level 1 gives
		// 100 and level 3 gives 100*(1+0.5*2) = 200.
		return CommonProxy.entityBaseMana * (1 + CommonProxy.entityMagicPerLevelBase * (level - 1));
	}

	/**
	 * Per-tick step on both sides: mana regeneration, fatigue recovery and the sync delay. A full
	 * regeneration takes baseTicksForFullRegen at level 0, less at higher levels and with the mana
	 * regen buff.
	 */
	public void tick()
	{
		if (syncDelay > 0) syncDelay--;
		if (currentMana < maxMana)
		{
			// A fraction of maxMana per tick, scaled up by level. At level 0 with maxMana 200 and
			// a 1200-tick period, this is about 0.167 per tick, so a refill takes 1200 ticks.
			float regen = maxMana / CommonProxy.baseTicksForFullRegen * (1 + magicLevel * CommonProxy.magicRegenPerLevelPerTick);
			if (entity != null && ArsMagicaBuffs.manaRegen != null)
			{
				PotionEffect buff = entity.func_70660_b(ArsMagicaBuffs.manaRegen);
				// Amplifier 0 doubles the rate and amplifier 1 triples it.
				if (buff != null) regen *= 2 + buff.func_76458_c();
			}
			// No dirty bit is set here: both sides regenerate on their own, so sending every tick
			// is avoided.
			currentMana = Math.min(maxMana, currentMana + regen);
		}
		// Fatigue drains from full over a tenth of the mana period. For a 1200-tick period that is
		// 120 ticks, about 0.83 per tick.
		if (currentFatigue > 0)
			currentFatigue = Math.max(0, currentFatigue - maxFatigue / (CommonProxy.baseTicksForFullRegen / 10));
	}

	// ===== magic

	public int getMagicLevel() { return magicLevel; }

	public void setMagicLevel(int level)
	{
		// Clamped to the range 0 to maxMagicLevel, and the pool is recomputed, so mana is cut down
		// if the new maximum is lower.
		magicLevel = Math.max(0, Math.min(CommonProxy.maxMagicLevel, level));
		maxMana = getMaxManaForLevel(magicLevel);
		if (currentMana > maxMana) currentMana = maxMana;
		dirtyGroups |= SYNC_MAGIC;
	}

	public void setMagicLevelWithMana(int level)
	{
		setMagicLevel(level);
		// Refills the pool after the level change.
		currentMana = maxMana;
	}

	public void MagicLevelUp()
	{
		// At the cap the level does not change, but mana is still refilled.
		setMagicLevelWithMana(magicLevel + 1);
	}

	public float getCurrentMana() { return currentMana; }

	public void setCurrentMana(float mana)
	{
		currentMana = Math.max(0, Math.min(maxMana, mana));
		dirtyGroups |= SYNC_MAGIC;
	}

	public float getMaxMana() { return maxMana; }

	public void setMaxMana(float mana)
	{
		// Overrides the level formula until the next setMagicLevel, and the value is not clamped.
		maxMana = mana;
		if (currentMana > maxMana) currentMana = maxMana;
		dirtyGroups |= SYNC_MAGIC;
	}

	public float getCurrentFatigue() { return currentFatigue; }

	public void setCurrentFatigue(float fatigue)
	{
		currentFatigue = Math.max(0, Math.min(maxFatigue, fatigue));
		dirtyGroups |= SYNC_MAGIC;
	}

	public float getMaxFatigue() { return maxFatigue; }

	public int getCastingMode() { return castingMode; }

	public void setCastingMode(int mode)
	{
		castingMode = mode;
		dirtyGroups |= SYNC_STATE;
	}

	public boolean getHasUnlockedAugmented() { return hasUnlockedAugmented; }

	public void setHasUnlockedAugmented(boolean unlocked)
	{
		hasUnlockedAugmented = unlocked;
		dirtyGroups |= SYNC_STATE;
	}

	public ArsMagicaSpellAffinity getAffinity() { return affinity; }

	public void setAffinity(ArsMagicaSpellAffinity affinity)
	{
		// Null is stored as NONE, because the sync payload writes ordinal() and NBT writes name()
		// on this field.
		this.affinity = affinity == null ? ArsMagicaSpellAffinity.NONE : affinity;
		dirtyGroups |= SYNC_STATE;
	}

	// ===== known spells (item ids)

	public ArrayList getKnownSpells() { return knownSpells; }

	/**
	 * Known spells whose name contains the filter, ignoring case; all of them for an empty filter.
	 */
	public ArrayList<Integer> getKnownSpellsFiltered(String filter)
	{
		// Returns the live list, so callers that change it bypass the dirty bit.
		if (filter == null || filter.length() == 0) return knownSpells;
		ArrayList<Integer> filtered = new ArrayList<Integer>();
		for (Integer id : knownSpells)
		{
			// Ids with no matching scroll are left out of the filtered result.
			SpellScrollBase scroll = SpellList.lookupItemID(id);
			if (scroll != null && scroll.spellScrollName().toLowerCase().contains(filter.toLowerCase()))
				filtered.add(id);
		}
		return filtered;
	}

	public void setSpellKnown(int itemID)
	{
		// Duplicates return early without marking the spells group dirty.
		if (knownSpells.contains(itemID)) return;
		knownSpells.add(itemID);
		dirtyGroups |= SYNC_SPELLS;
	}

	public void setAllSpellsKnown()
	{
		for (SpellScrollBase spell : SpellList.allSpells)
			setSpellKnown(spell.field_77779_bT);
	}

	public void unlearnSpell(int itemID)
	{
		// Boxing the id selects remove(Object); an int argument would remove by index.
		knownSpells.remove(Integer.valueOf(itemID));
		// Marks the group dirty even if the id was not known.
		dirtyGroups |= SYNC_SPELLS;
	}

	// ===== summon, mark, movement

	public int getNumSummons() { return summonID == -1 ? 0 : 1; }

	public int GetSummon() { return summonID; }

	public void SetSummon(int entityID)
	{
		summonID = entityID;
		dirtyGroups |= SYNC_STATE;
	}

	public void ClearSummon()
	{
		SetSummon(-1);
	}

	public boolean isMarkSet() { return markSet; }
	public double getMarkX() { return markX; }
	public double getMarkY() { return markY; }
	public double getMarkZ() { return markZ; }
	public int getMarkDimension() { return markDimension; }

	public void SetMarkLocation(double x, double y, double z, int dimension)
	{
		markX = x;
		markY = y;
		markZ = z;
		markDimension = dimension;
		markSet = true;
		dirtyGroups |= SYNC_STATE;
	}

	public void ClearMarkLocation()
	{
		// The coordinates are kept; only the flag is cleared.
		markSet = false;
		dirtyGroups |= SYNC_STATE;
	}

	public boolean isMeteorJumping() { return meteorJumping; }

	public void SetMeteorJumping(boolean jumping)
	{
		meteorJumping = jumping;
		dirtyGroups |= SYNC_STATE;
	}

	// blocks of fall that do no damage on the next landing
	public float getFallProtection() { return fallProtection; }

	public void setFallProtection(float blocks)
	{
		// AMEventHandler.onEntityFall subtracts this from the fall distance and then resets it to
		// zero.
		fallProtection = blocks;
		dirtyGroups |= SYNC_STATE;
	}

	public Entity GetInanimateTarget() { return inanimateTarget; }

	public void SetInanimateTarget(Entity target) { inanimateTarget = target; }

	/**
	 * After respawning from a death snapshot: mana and fatigue are emptied, and the summon, the
	 * meteor jump and the fall protection are gone.
	 */
	public void applyDeathPenalty()
	{
		// Writes the fields directly instead of through the setters, so no clamping runs; both
		// groups are marked dirty at the end.
		currentMana = 0;
		currentFatigue = 0;
		summonID = -1;
		meteorJumping = false;
		fallProtection = 0;
		dirtyGroups |= SYNC_MAGIC | SYNC_STATE;
	}

	// ===== beta particles

	public int getBetaParticleIndex() { return betaParticleIndex; }
	public int getBetaParticleBehaviour() { return betaParticleBehaviour; }
	public float getBetaParticleScale() { return betaParticleScale; }
	public float getBetaParticleAlpha() { return betaParticleAlpha; }
	public boolean isBetaParticleColorRandomize() { return betaParticleColorRandomize; }
	public boolean isBetaParticleColorDefault() { return betaParticleColorDefault; }
	public float getBetaParticleColorRed() { return betaParticleColorRed; }
	public float getBetaParticleColorGreen() { return betaParticleColorGreen; }
	public float getBetaParticleColorBlue() { return betaParticleColorBlue; }

	public void updateBetaParticleData(int index, int behaviour, float scale, float alpha, boolean randomColor, boolean defaultColor, float red, float green, float blue)
	{
		betaParticleIndex = index;
		betaParticleBehaviour = behaviour;
		betaParticleScale = scale;
		betaParticleAlpha = alpha;
		betaParticleColorRandomize = randomColor;
		betaParticleColorDefault = defaultColor;
		betaParticleColorRed = red;
		betaParticleColorGreen = green;
		betaParticleColorBlue = blue;
		dirtyGroups |= SYNC_BETA;
	}

	// same order as server packet 17 after the entity id
	public byte[] getBetaParticleData()
	{
		// This field order must match the order readBetaParticleData reads them in.
		return new ArsMagicaDataWriter().add(betaParticleIndex).add(betaParticleBehaviour).add(betaParticleScale).add(betaParticleAlpha)
				.add(betaParticleColorRandomize).add(betaParticleColorDefault).add(betaParticleColorRed).add(betaParticleColorGreen).add(betaParticleColorBlue).generate();
	}

	public void readBetaParticleData(ArsMagicaDataReader rdr)
	{
		// Java evaluates arguments left to right, so the reads run in the order written above.
		updateBetaParticleData(rdr.getInt(), rdr.getInt(), rdr.getFloat(), rdr.getFloat(), rdr.getBoolean(), rdr.getBoolean(), rdr.getFloat(), rdr.getFloat(), rdr.getFloat());
		// updateBetaParticleData set the beta bit; clearing it keeps received data from being
		// counted as a pending local change.
		dirtyGroups &= ~SYNC_BETA;
	}

	// ===== sync

	public boolean HasDoneFullSync() { return hasDoneFullSync; }

	public void setFullSync()
	{
		hasDoneFullSync = true;
		// Marks every group so the next update carries the whole state.
		dirtyGroups = SYNC_ALL;
	}

	public void setDelayedSync(int ticks)
	{
		// Everything is sent once the countdown in tick reaches zero.
		syncDelay = ticks;
		dirtyGroups = SYNC_ALL;
	}

	/**
	 * Sends what is pending now rather than on the next living update (server side only).
	 */
	public void forceSync()
	{
		syncDelay = 0;
		// Only on the server; on a client this just clears the delay.
		if (entity != null && entity.field_70170_p != null && !entity.field_70170_p.field_72995_K && AMCore.proxy != null)
			AMCore.proxy.handleExtendedPropertySync(entity);
	}

	public boolean hasUpdate()
	{
		return dirtyGroups != 0 && syncDelay == 0;
	}

	/**
	 * Server: true while a sync is still pending. Client: for a player, true every 40 ticks until
	 * a full update from the server has arrived, so the client asks for one (server packet 29).
	 */
	public boolean DetectPossibleDesync()
	{
		// Server, or no entity: true while any group is unsent.
		if (entity == null || !entity.field_70170_p.field_72995_K) return dirtyGroups != 0;
		// the server answers this request for players only
		if (!(entity instanceof EntityPlayer) || hasReceivedSync || ++ticksSinceSyncRequest < 40) return false;
		// Resets the counter, so the request repeats every 40 ticks until a full sync arrives.
		ticksSinceSyncRequest = 0;
		return true;
	}

	/**
	 * Packet 16 payload: entity id, the groups sent, then each group's values. Clears the pending
	 * groups.
	 */
	public byte[] getUpdateData()
	{
		// The mask is copied and cleared before writing, so changes made after this call wait for
		// the next update.
		int groups = dirtyGroups;
		dirtyGroups = 0;
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		// The entity id leads, which lets the receiver find the entity before calling
		// handleUpdateData.
		writer.add(entity == null ? -1 : entity.field_70157_k).add(groups);
		if ((groups & SYNC_MAGIC) != 0)
			writer.add(magicLevel).add(currentMana).add(maxMana).add(currentFatigue);
		// Affinity goes as its ordinal, and handleUpdateData range-checks it.
		if ((groups & SYNC_STATE) != 0)
			writer.add(castingMode).add(hasUnlockedAugmented).add(affinity.ordinal()).add(summonID).add(markSet).add(markX).add(markY).add(markZ).add(markDimension).add(meteorJumping).add(fallProtection);
		if ((groups & SYNC_SPELLS) != 0)
		{
			// A count followed by that many ids.
			writer.add(knownSpells.size());
			for (int id : knownSpells) writer.add(id);
		}
		if ((groups & SYNC_BETA) != 0)
			writer.add(getBetaParticleData());
		return writer.generate();
	}

	/**
	 * Client side: applies a packet 16 payload whose entity id has already been read.
	 */
	public void handleUpdateData(ArsMagicaDataReader rdr)
	{
		int groups = rdr.getInt();
		// Only an exact full mask counts; partial updates leave the client still asking.
		if (groups == SYNC_ALL) hasReceivedSync = true;
		if ((groups & SYNC_MAGIC) != 0)
		{
			magicLevel = rdr.getInt();
			currentMana = rdr.getFloat();
			maxMana = rdr.getFloat();
			currentFatigue = rdr.getFloat();
		}
		if ((groups & SYNC_STATE) != 0)
		{
			castingMode = rdr.getInt();
			hasUnlockedAugmented = rdr.getBoolean();
			int aff = rdr.getInt();
			// An ordinal out of range becomes NONE instead of throwing.
			affinity = aff >= 0 && aff < ArsMagicaSpellAffinity.values().length ? ArsMagicaSpellAffinity.values()[aff] : ArsMagicaSpellAffinity.NONE;
			summonID = rdr.getInt();
			markSet = rdr.getBoolean();
			markX = rdr.getDouble();
			markY = rdr.getDouble();
			markZ = rdr.getDouble();
			markDimension = rdr.getInt();
			meteorJumping = rdr.getBoolean();
			fallProtection = rdr.getFloat();
		}
		if ((groups & SYNC_SPELLS) != 0)
		{
			// The received list replaces the local one entirely.
			knownSpells.clear();
			for (int i = rdr.getInt(); i > 0; --i) knownSpells.add(rdr.getInt());
		}
		if ((groups & SYNC_BETA) != 0)
			readBetaParticleData(rdr);
		// A received state is in step with the server, so nothing is left pending.
		dirtyGroups = 0;
	}

	// ===== NBT

	@Override
	public void saveNBTData(NBTTagCompound compound)
	{
		// All values sit in one sub-compound, so the key check in loadNBTData is enough to tell
		// whether data was saved.
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("magicLevel", magicLevel);
		tag.func_74776_a("currentMana", currentMana);
		tag.func_74776_a("maxMana", maxMana);
		tag.func_74776_a("currentFatigue", currentFatigue);
		tag.func_74768_a("castingMode", castingMode);
		tag.func_74757_a("hasUnlockedAugmented", hasUnlockedAugmented);
		tag.func_74778_a("affinity", affinity.name());
		// The list is stored as a count plus keys knownSpell0, knownSpell1 and so on.
		tag.func_74768_a("numKnownSpells", knownSpells.size());
		for (int i = 0; i < knownSpells.size(); ++i) tag.func_74768_a("knownSpell" + i, knownSpells.get(i));
		tag.func_74757_a("markSet", markSet);
		tag.func_74780_a("markX", markX);
		tag.func_74780_a("markY", markY);
		tag.func_74780_a("markZ", markZ);
		tag.func_74768_a("markDimension", markDimension);
		tag.func_74768_a("spellRandomizationKey", spellRandomizationKey);
		tag.func_74768_a("betaParticleIndex", betaParticleIndex);
		tag.func_74768_a("betaParticleBehaviour", betaParticleBehaviour);
		tag.func_74776_a("betaParticleScale", betaParticleScale);
		tag.func_74776_a("betaParticleAlpha", betaParticleAlpha);
		tag.func_74757_a("betaParticleColorRandomize", betaParticleColorRandomize);
		tag.func_74757_a("betaParticleColorDefault", betaParticleColorDefault);
		tag.func_74776_a("betaParticleColorRed", betaParticleColorRed);
		tag.func_74776_a("betaParticleColorGreen", betaParticleColorGreen);
		tag.func_74776_a("betaParticleColorBlue", betaParticleColorBlue);
		compound.func_74766_a("ArsMagicaExProps", tag);
	}

	@Override
	public void loadNBTData(NBTTagCompound compound)
	{
		// Without saved data the defaults from the fields and init remain.
		if (!compound.func_74764_b("ArsMagicaExProps")) return;
		NBTTagCompound tag = compound.func_74775_l("ArsMagicaExProps");
		magicLevel = tag.func_74762_e("magicLevel");
		// Values are taken as stored, with no clamping and no recomputing maxMana from the level.
		maxMana = tag.func_74760_g("maxMana");
		currentMana = tag.func_74760_g("currentMana");
		currentFatigue = tag.func_74760_g("currentFatigue");
		castingMode = tag.func_74762_e("castingMode");
		hasUnlockedAugmented = tag.func_74767_n("hasUnlockedAugmented");
		try {
			// A name with no matching constant falls back to NONE.
			affinity = ArsMagicaSpellAffinity.valueOf(tag.func_74779_i("affinity"));
		} catch (IllegalArgumentException e) {
			affinity = ArsMagicaSpellAffinity.NONE;
		}
		knownSpells.clear();
		// Reading from the last index down and inserting at the front restores the saved order.
		// For a count of 3, the reads of indices 2, 1 and 0 give the list [s0, s1, s2].
		for (int i = tag.func_74762_e("numKnownSpells") - 1; i >= 0; --i)
			knownSpells.add(0, tag.func_74762_e("knownSpell" + i));
		markSet = tag.func_74767_n("markSet");
		markX = tag.func_74769_h("markX");
		markY = tag.func_74769_h("markY");
		markZ = tag.func_74769_h("markZ");
		markDimension = tag.func_74762_e("markDimension");
		spellRandomizationKey = tag.func_74762_e("spellRandomizationKey");
		betaParticleIndex = tag.func_74762_e("betaParticleIndex");
		betaParticleBehaviour = tag.func_74762_e("betaParticleBehaviour");
		betaParticleScale = tag.func_74760_g("betaParticleScale");
		betaParticleAlpha = tag.func_74760_g("betaParticleAlpha");
		betaParticleColorRandomize = tag.func_74767_n("betaParticleColorRandomize");
		betaParticleColorDefault = tag.func_74767_n("betaParticleColorDefault");
		betaParticleColorRed = tag.func_74760_g("betaParticleColorRed");
		betaParticleColorGreen = tag.func_74760_g("betaParticleColorGreen");
		betaParticleColorBlue = tag.func_74760_g("betaParticleColorBlue");
		// Loaded state is marked for a full send so clients receive it.
		dirtyGroups = SYNC_ALL;
	}
}
