/*
 * Runs a spell-crafting station. While crafting is on, spells cast by players within 5 blocks are
 * cancelled and queued, and on the next tick they are applied as effects, at most five and no
 * repeats. Each applied effect raises an instability level, which can trigger ill effects, push or
 * pull nearby living entities, or end crafting. A pure essence item dropped within 5 blocks
 * finishes the craft and spawns a custom spell scroll carrying the applied effects. Lab apparatus
 * within 8 blocks slow instability and improve the odds on opposing affinities. The server mirrors
 * state to nearby clients through flag-tagged packets and saves it to NBT.
 */
package welrevio.arsmagica.blocks.tileentities;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.CompoundKey;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.events.OcculusRecordableEvent;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.creation.BadThingTypes;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.ILabApparatus;
import welrevio.arsmagica.events.SpellCastEvent;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.SpellList;
import welrevio.arsmagica.spells.custom.IllEffectsManager;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;

/**
 * Besides the per-tick logic, implements the IArsMagicaTileEntity full-sync trio:
 * RequestFullUpdate, GetUpdatePacketForClient and HandleUpdatePacket, whose byte layouts must
 * match.
 */
public class TileEntityPureVinteumCrystal extends TileEntity implements IArsMagicaTileEntity {
	/**
	 * Advanced by 0.02 per tick only when field_72995_K is set, and wrapped back to 0 at 2π; read
	 * through getOffset.
	 */
	private float offset;
	/**
	 * Grows by rotation_increment every tick on both sides and resets at 360, so at 0.4 per tick
	 * one turn takes 900 ticks.
	 */
	private float rotation;
	private float rotation_increment;
	/**
	 * Zeroed whenever crafting starts or stops. Rises by 25 per added effect, by 40 more on a
	 * survived affinity clash, and periodically with the effect count. Lowered only by stabilize;
	 * above 10 it drives the hazards in func_70316_g.
	 */
	private float instabilityLevel;
	/**
	 * Set on the first tick on both sides, but only the side with field_72995_K set actually sends
	 * the request.
	 */
	private boolean hasRequestedFullUpdate = false;
	private int tickCounter;
	/**
	 * Ticks since setCraftingSpell last ran; drives the 10-tick instability step and the 30-tick
	 * ill-effect roll.
	 */
	private int activeCounter;
	/**
	 * Set by NBT loading mid-craft, so the apparatus scan runs on the first crafting tick instead
	 * of during the load.
	 */
	private boolean needsValidApparatusCheck = false;
	private static final int maxEffects = 5;
	/**
	 * Inverse of the enableIllEffects argument. When true, instability is zeroed every 10 ticks
	 * and opposing affinities always take the non-fatal branch.
	 */
	private boolean disableIllEffects = false;
	/**
	 * Guards the event-bus calls so this instance is registered at most once and unregistered at
	 * most once.
	 */
	private boolean isRegistered = false;
	
	private boolean craftingSpell;
	public Random rand;
	/**
	 * Both lists hold CompoundKey(spell array index, casting mode). appliedEffects is what the
	 * finished scroll receives; queuedEffects collects casts until the next tick drains them.
	 */
	private ArrayList appliedEffects;
	private ArrayList queuedEffects;
	
	/**
	 * Maps a scroll's field_77779_bT to a count of cast events for channelled or beam spells, so a
	 * held spell queues one effect per 100 events rather than one per event.
	 */
	private HashMap channelTime;

	/**
	 * Positions of apparatus found by the last scan; its size scales instability growth, the
	 * random ill-effect roll and the affinity-clash thresholds.
	 */
	private ArrayList nearbyValidApparatus;
	
	/**
	 * Passed to isChanneled and isBeamSpell as the stack those checks examine.
	 */
	private ItemStack checkStack = new ItemStack(ArsMagicaItemsCommonProxy.customSpellScroll);

	public TileEntityPureVinteumCrystal()
	{
		offset = -1;
		rotation = 0;
		rotation_increment = 0.4f;
		craftingSpell = false;
		appliedEffects = new ArrayList();
		queuedEffects = new ArrayList();
		rand = new Random();
		tickCounter = 0;
		instabilityLevel = 0;
		channelTime = new HashMap();
		nearbyValidApparatus = new ArrayList();
		
		// Subscribing here lets onSpellCast see casts from the moment the tile exists.
		MinecraftForge.EVENT_BUS.register(this);
		isRegistered = true;
	}
	
	/**
	 * Calls super, then drops the event subscription so a removed tile stops intercepting casts.
	 */
	@Override
	public void func_70313_j()
	{
		super.func_70313_j();
		unregisterEvents();
	}
	
	/**
	 * Re-subscribes after super if a previous unregister left the tile off the bus, without double
	 * registration.
	 */
	@Override
	public void func_70312_q()
	{
		super.func_70312_q();
		if(!isRegistered)
		{
			MinecraftForge.EVENT_BUS.register(this);
			isRegistered = true;
		}
	}
	
	/**
	 * Unloaded chunks stop receiving cast events; the method at 88 restores the subscription when
	 * it next runs.
	 */
	@Override
	public void onChunkUnload()
	{
		super.onChunkUnload();
		unregisterEvents();
	}
	
	private void unregisterEvents()
	{
		if(isRegistered)
		{
			MinecraftForge.EVENT_BUS.unregister(this);
			isRegistered = false;
		}
	}
	
	/**
	 * Intercepts casts only while crafting, only when field_72995_K is clear, and only for player
	 * casters. A caster in the same world within 5 blocks has the cast cancelled and the spell
	 * queued instead.
	 */
	@ForgeSubscribe
	public void onSpellCast(SpellCastEvent event)
	{
		if(!craftingSpell) return;
		if(field_70331_k.field_72995_K) return;
		if(!(event.getCaster() instanceof EntityPlayer)) return;
		
		SpellScrollBase scroll = event.getSpell();
		// Stabilize-vortex and custom scrolls pass through untouched, so they still cast normally
		// beside the crystal.
		if(scroll.field_77779_bT == SpellList.stabilizeVortex.field_77779_bT || scroll.field_77779_bT == ArsMagicaItemsCommonProxy.customSpellScroll.field_77779_bT) return;
		
		EntityLiving caster = event.getCaster();
		// Casters in another world are ignored, because a distance between different worlds means
		// nothing.
		if(caster.field_70170_p != field_70331_k) return;
		AMVector3 pVec = new AMVector3(caster);
		AMVector3 mVec = new AMVector3(this);
		if(pVec.distanceTo(mVec) < 5)
		{
			event.setCanceled(true);
			if(!scroll.isChanneled(checkStack) && !scroll.isBeamSpell(checkStack)) //not a channelled spell, or a beam spell
			{
				queueEffect(event.getSpell(),AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
			}
			else
			{
				// The first event for a channelled spell only stores 0; after that each event adds
				// 1 and queues at 100. The first effect therefore comes on the 101st event, then
				// one per further 100.
				if(channelTime.containsKey(scroll.field_77779_bT))
				{
					int time = (Integer)channelTime.get(scroll.field_77779_bT);
					time ++;
					if(time >= 100)
					{
						queueEffect(event.getSpell(),AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
						time = 0;
					}
					channelTime.put(scroll.field_77779_bT, time);
				}
				else
				{
					channelTime.put(scroll.field_77779_bT, 0);
				}
			}
		}
		
	}
	
	/**
	 * Scans a 17×17×17 cube, radius 8 inclusive, for ILabApparatus blocks that report themselves
	 * currently valid. Archive bookshelves count once per distinct story; every other apparatus
	 * type counts once per block ID.
	 */
	private ArrayList GetNearbyValidApparatus()
	{
		ArrayList locations = new ArrayList();
		ArrayList usedBlockIDs = new ArrayList(); //keeps track of crafting apparatus that the player may have attempted to get around the multiple blocks rule with.  
		ArrayList usedStories = new ArrayList();
		
		int radius = 8;
		for(int i = field_70329_l - radius; i <= field_70329_l + radius; i++)
		{
			for(int j = field_70330_m - radius; j <= field_70330_m + radius; j++)
			{
				for(int k = field_70327_n - radius; k <= field_70327_n + radius; k++)
				{
					int blockID = field_70331_k.func_72798_a(i, j, k);
					// Block ID 0 is skipped early to avoid the meta read and type test.
					if(blockID == 0) continue;
					int meta = field_70331_k.func_72805_g(i, j, k);
					if(Block.field_71973_m[blockID] instanceof ILabApparatus)
					{
						if(blockID != ArsMagicaBlocksCommonProxy.blockArchiveBookshelf.field_71990_ca)
						{
							// The ID is recorded before the validity test, so if the first block
							// of a type found is invalid, later blocks of that type are never
							// tested.
							if(!usedBlockIDs.contains(blockID))
							{
								usedBlockIDs.add(blockID);
								if(((ILabApparatus)Block.field_71973_m[blockID]).isCurrentlyValid(field_70331_k, i, j, k))
								{
									locations.add(new AMVector3(i,j,k));
								}
							}
						}
						else
						{
							TileEntityArchiveBookshelf bookshelf = (TileEntityArchiveBookshelf)field_70331_k.func_72796_p(i,j,k);
							if(bookshelf != null && ((ILabApparatus)Block.field_71973_m[blockID]).isCurrentlyValid(field_70331_k, i, j, k))
							{
								// Several valid bookshelves holding the same story add only one
								// location.
								if(!usedStories.contains(bookshelf.getStory()))
								{
									usedStories.add(bookshelf.getStory());
									locations.add(new AMVector3(i,j,k));
								}
							}
						}
					}
				}
			}
		}
		return locations;
	}
	
	

	/**
	 * Applies server messages on the receiving side. The flag byte is tested in the order add,
	 * activate, deactivate, instability, so only the first matching bit is acted on.
	 */
	public void handlePacketData(byte[] data) {
		
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		byte updFlags = rdr.getByte();
		if((updFlags & SPELL_EFFECT_ADD) == SPELL_EFFECT_ADD)
		{
			int spellID = rdr.getInt();
			int castingMode = rdr.getInt();
			// Queued rather than applied at once, so func_70316_g adds it through addSpellEffect
			// on the next tick, as on the server.
			queueEffect(spellID, castingMode);
			
		}
		else if((updFlags & ACTIVATE) == ACTIVATE)
		{
			setCraftingSpell(true, rdr.getBoolean());
		}
		else if((updFlags & DEACTIVATE) == DEACTIVATE)
		{
			setCraftingSpell(false, rdr.getBoolean());
		}
		else if((updFlags & INSTABILITY_SYNC) == INSTABILITY_SYNC)
		{
			float instability = rdr.getFloat();
			instabilityLevel = instability;
		}
	}

	/**
	 * Keys already waiting are dropped, so repeated casts within one tick queue one effect.
	 */
	public void queueEffect(int spellID, int castingMode)
	{
		CompoundKey key = new CompoundKey(spellID, castingMode);
		if(queuedEffects.contains(key)) return;
		queuedEffects.add(key);
	}
	
	public void queueEffect(SpellScrollBase scroll, int castingMode)
	{
		// Stores the spell's position in SpellList rather than the scroll, which is the index
		// func_70316_g later looks up in SpellList.allSpells.
		int spellID = SpellList.getSpellArrayIndex(scroll);
		queueEffect(spellID, castingMode);
	}
	
	/**
	 * One bit per message type, written as the first byte of each update payload and tested in
	 * handlePacketData.
	 */
	private static final byte SPELL_EFFECT_ADD   = 0x01;
	private static final byte ACTIVATE           = 0x02;
	private static final byte DEACTIVATE         = 0x04;
	private static final byte INSTABILITY_SYNC	 = 0x08;

	private int updateFlag = 0;
	
	
	/**
	 * Prefixes the payload with the block position and the world's field_73011_w.field_76574_g
	 * value, then sends it as client packet 28 to players within 50 blocks of that dimension.
	 */
	public void sendUpdatePacket(byte[] data)
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(field_70329_l);
		writer.add(field_70330_m);
		writer.add(field_70327_n);
		writer.add(field_70331_k.field_73011_w.field_76574_g);
		writer.add(data);
		PacketDispatcher.sendPacketToAllAround(field_70329_l, field_70330_m, field_70327_n, 50, field_70331_k.field_73011_w.field_76574_g, AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 28, writer.generate()));		
	}
	
	/**
	 * Runs animation on every tick, and crafting logic only while craftingSpell is set. The
	 * crafting steps run in a fixed order: deferred scan, instability step, queued effects,
	 * essence check, hazards, particles.
	 */
	@Override
	public void func_70316_g()
	{
		if(this.field_70331_k.field_72995_K)
		{
			offset += 0.02f;
			if(offset >= Math.PI * 2)
			{
				offset = 0;
			}
		}
		if(!hasRequestedFullUpdate)
		{
			if(field_70331_k.field_72995_K)
			{
				RequestFullUpdate();
			}
			hasRequestedFullUpdate = true;
		}
		rotation += rotation_increment;
		if(rotation >= 360)
		{
			rotation = 0;
		}
		tickCounter++;
		if(craftingSpell)
		{
			if(needsValidApparatusCheck)
			{
				needsValidApparatusCheck = false;
				nearbyValidApparatus = this.GetNearbyValidApparatus();
			}
			activeCounter++;
			
			if(activeCounter % 10 == 0)
			{
				// Integer division: with 3 effects and 2 apparatus the gain is 3/3 = 1, but with 4
				// apparatus it is 3/5 = 0. More apparatus can therefore stop the periodic growth
				// entirely.
				instabilityLevel += appliedEffects.size() / (nearbyValidApparatus.size() + 1); //small increase every second based on number of applied effects.
				if(disableIllEffects) instabilityLevel = 0;
				if(!field_70331_k.field_72995_K)
				{
					ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
					writer.add(INSTABILITY_SYNC);
					writer.add(instabilityLevel);
					sendUpdatePacket(writer.generate());
				}
			}
			
			// The queue is drained through a snapshot. If an added effect ends crafting, the
			// return discards the rest of the snapshot.
			CompoundKey[] queued = (CompoundKey[])queuedEffects.toArray(new CompoundKey[queuedEffects.size()]);
			queuedEffects.clear();
			
			for(CompoundKey key : queued)
			{
				addSpellEffect(SpellList.allSpells[key.itemID], key.meta);
				if(!craftingSpell) return;
			}

			// The same 10-block cube is reused below to pick the entities that are pushed or
			// pulled.
			AxisAlignedBB bounds = AxisAlignedBB.func_72330_a(field_70329_l - 5, field_70330_m - 5, field_70327_n - 5, field_70329_l + 5, field_70330_m + 5, field_70327_n + 5);
			List items = field_70331_k.func_72872_a(EntityItem.class, bounds);
			for(Object i : items)
			{
				EntityItem item = (EntityItem)i;
				if(item.field_70128_L) continue;
				// Only the first pure-essence item found counts. Both sides complete the spell,
				// while only the server removes the item.
				if(item.func_92059_d().func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.pureEssence.field_77779_bT)
				{
					if(field_70331_k.field_72995_K)
					{
						AMCore.proxy.utils.BoltFromPointToPoint(this.field_70331_k, this.field_70329_l + 0.5, this.field_70330_m + 0.5, this.field_70327_n + 0.5,
								item.field_70165_t, item.field_70163_u, item.field_70161_v, 3);
					}
					else
					{
						item.func_70106_y();
					}
					completeCastingSpell();
					break;
				}
			}
			
			
			
			if(instabilityLevel > 10)
			{
				List players = field_70331_k.func_72872_a(EntityLiving.class, bounds);
				if(!this.disableIllEffects && activeCounter % 30 == 0)
				{
					// Each 30-tick roll fires when a draw in [0, 300 + 15n) falls below the
					// instability. With instability 60 and 2 apparatus the chance is 60/330, about
					// 18%, and the severity index is ceil(60/30) = 2.
					int instabilityRand = rand.nextInt(300 + (15 * nearbyValidApparatus.size()));
					if(instabilityRand < this.instabilityLevel)
					{
						if(!field_70331_k.field_72995_K)
						{
							int severity = (int)Math.ceil(instabilityLevel / 30);
							if(!field_70331_k.field_72995_K)
							{
								MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Instability rising!  Applying " + IllEffectSeverity.values()[severity].toString() + " ill effect.", new AMVector3(this)));
							}
							IllEffectsManager.instance.ApplyRandomBadThing(this, IllEffectSeverity.values()[severity], BadThingTypes.PVC);
						}
					}
				}
				// Instability between 10 and 50 pushes every living entity in range away; from 50
				// to 100 pulls them in. At 100 or more the server applies a fatal ill effect and
				// stops crafting, unless ill effects are disabled.
				if(instabilityLevel < 50)
				{
					for(Object p : players)
					{
						EntityLiving player = (EntityLiving)p;
						pushEntityOut(player);
					}
				}
				else if(instabilityLevel < 100)
				{
					for(Object p : players)
					{
						EntityLiving player = (EntityLiving)p;
						pullEntityIn(player);
					}
				}
				else if(!this.disableIllEffects && !field_70331_k.field_72995_K)								
				{
					if(!field_70331_k.field_72995_K)
					{
						MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Instability critical!  Applying " + IllEffectSeverity.FATAL.toString() + " ill effect.", new AMVector3(this)));
					}
					IllEffectsManager.instance.ApplyRandomBadThing(this, IllEffectSeverity.FATAL, BadThingTypes.PVC);
					setCraftingSpell(false, true);
				}
			}
			// Full graphics spawns particles every crafting tick and low graphics every third
			// tick. With neither setting, no particles spawn and tickCounter keeps growing.
			if(field_70331_k.field_72995_K && (AMCore.config.FullGFX() || (AMCore.config.LowGFX() && tickCounter >= 3)))
			{
				tickCounter = 0;
				spawnParticles();
			}
		}
	}
	
	/**
	 * Nudges the entity 0.01 horizontally toward the block's corner coordinates, along the atan2
	 * bearing, and vertically by -0.01 × height difference. An entity 3 east and 2 above gets
	 * about (-0.01, -0.02, 0).
	 */
	private void pullEntityIn(EntityLiving p)
	{
		double dx = p.field_70165_t - field_70329_l;
		double dy = p.field_70163_u - field_70330_m;
		double dz = p.field_70161_v - field_70327_n;
		double angle = Math.atan2(dz, dx);
		double offsetX = Math.cos(angle) * -0.010;
		double offsetZ = Math.sin(angle) * -0.010;
		double offsetY = dy * -0.01f;
		p.func_70024_g(offsetX, offsetY, offsetZ);
	}

	/**
	 * Mirror of pullEntityIn with signs flipped: the same entity 3 east and 2 above gets about
	 * (+0.01, +0.02, 0).
	 */
	private void pushEntityOut(EntityLiving p)
	{
		double dx = p.field_70165_t - field_70329_l;
		double dy = p.field_70163_u - field_70330_m;
		double dz = p.field_70161_v - field_70327_n;
		double angle = Math.atan2(dz, dx);
		double offsetX = Math.cos(angle) * 0.010;
		double offsetZ = Math.sin(angle) * 0.010;
		double offsetY = dy * 0.01f;
		p.func_70024_g(offsetX, offsetY, offsetZ);
	}

	/**
	 * Both starting and stopping reset the counter, instability and applied effects. Only the side
	 * with field_72995_K clear broadcasts the change; handlePacketData then calls this on the
	 * other side, which does not re-send.
	 */
	public void setCraftingSpell(boolean crafting, boolean enableIllEffects) {
		craftingSpell = crafting;
		activeCounter = 0;
		instabilityLevel = 0;
		appliedEffects.clear();
		disableIllEffects = !enableIllEffects;
		if(!field_70331_k.field_72995_K)
		{
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			if(crafting) writer.add(ACTIVATE);
			else writer.add(DEACTIVATE);
			writer.add(enableIllEffects);
			this.sendUpdatePacket(writer.generate());
		}
		if(crafting)
		{
			// Each start rescans, so apparatus placed or broken between crafts is taken into
			// account.
			nearbyValidApparatus = GetNearbyValidApparatus();
			if(!field_70331_k.field_72995_K)
			{
				MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Spell crafting started!  Found " + nearbyValidApparatus.size() + " valid apparatus pieces.", new AMVector3(this)));
			}
		}
	}
	
	/**
	 * The client plays the completion effect and sound. The server spawns a scroll holding every
	 * applied effect 3.5 blocks above the block centre. With no applied effects the essence is
	 * still consumed but no scroll appears; either way crafting then stops.
	 */
	private void completeCastingSpell() {
		if(field_70331_k.field_72995_K)
		{
			AMCore.proxy.PVCCompleteSpellEffect(this);
			AMCore.proxy.getSoundManager().PlaySoundAtPoint(this.field_70329_l, this.field_70330_m, this.field_70327_n, field_70331_k, AMCore.proxy.getSoundManager().spellCreateComplete);
		}
		else
		{
			if(appliedEffects.size() > 0)
			{
				ItemStack stack = new ItemStack(ArsMagicaItemsCommonProxy.customSpellScroll);
				for(CompoundKey k : (ArrayList<CompoundKey>)appliedEffects)
				{
					ArsMagicaItemsCommonProxy.customSpellScroll.AddSpellEffect(stack, k.itemID, k.meta);
				}
				EntityItem item = new EntityItem(field_70331_k);
				item.func_92058_a(stack);
				item.func_70107_b(field_70329_l + 0.5, field_70330_m + 3.5, field_70327_n + 0.5);
				field_70331_k.func_72838_d(item);
				if(!field_70331_k.field_72995_K)
				{
					MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Spell crafting completed!", new AMVector3(this)));
				}
			}
		}
		setCraftingSpell(false, true);
	}

	public int getMaxEffects() {
		return maxEffects;
	}

	public void stabilize(float i) {
		// Clamped at zero, so stabilizing 45 from 30 leaves 0.
		instabilityLevel -= i;
		if(instabilityLevel < 0) instabilityLevel = 0;
	}

	/**
	 * Rejects a sixth effect or a duplicate key with false. When field_72995_K is clear, it also
	 * resolves clashes between opposing affinities before adding the effect, raising instability
	 * by 25 and broadcasting the result.
	 */
	public boolean addSpellEffect(SpellScrollBase scroll, int castingMode) {
		if(appliedEffects.size() >= maxEffects) return false;
		int index = SpellList.getSpellArrayIndex(scroll);
		CompoundKey key = new CompoundKey(index, castingMode);
		if(appliedEffects.contains(key)) return false;
		
		if(!field_70331_k.field_72995_K)
		{
			//check opposing affinities
			boolean opposing = false;
			for(CompoundKey k : (ArrayList<CompoundKey>)appliedEffects)
			{
				SpellScrollBase existingScroll = SpellList.allSpells[k.itemID];
				// The affinity clash is detected whenever any affinity of the new scroll equals
				// the opposite of any affinity already applied; the break only ends the innermost
				// loop.
				for(ArsMagicaSpellAffinity eAff : (Iterable<ArsMagicaSpellAffinity>)existingScroll.getAffinity(null))
				{
					for(ArsMagicaSpellAffinity nAff : (Iterable<ArsMagicaSpellAffinity>)scroll.getAffinity(null))
					{
						if(nAff == eAff.getOpposingAffinity())
						{
							opposing = true;
							break;
						}
					}
				}
			}
			if(opposing)
			{
				// With 2 apparatus the threshold is 80, so a draw of 80–99 (20%) survives with +40
				// instability. Otherwise a fatal ill effect strikes, and a second draw below 70
				// ends crafting. Fourteen or more apparatus hold the threshold at 15.
				int oaThreshold = 90 - (5 * nearbyValidApparatus.size());
				if(oaThreshold < 15) oaThreshold = 15;
				if(disableIllEffects || rand.nextInt(100) >= oaThreshold)
				{
					if(!field_70331_k.field_72995_K)
					{
						MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Opposing affinities added!  Managed to keep going, but instability has risen.", new AMVector3(this)));
					}
					instabilityLevel += 40;
				}
				else
				{
					IllEffectsManager.instance.ApplyRandomBadThing(this, IllEffectSeverity.FATAL, BadThingTypes.PVC);
					if(rand.nextInt(100) < 80 - 5 * nearbyValidApparatus.size())
					{
						if(!field_70331_k.field_72995_K)
						{
							MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Opposing affinities added!  The clash of energies is unable to be contained!", new AMVector3(this)));
						}
						setCraftingSpell(false, true);
						return false;
						
					}
				}
			}
		}
		
		// On the client this is reached from a queued packet key and skips the clash check, so the
		// extra 40 appears there only through the next instability sync.
		appliedEffects.add(key);
		
		instabilityLevel += 25;
		
		if(!field_70331_k.field_72995_K)
		{
			ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
			writer.add(SPELL_EFFECT_ADD);
			writer.add(index);
			writer.add(castingMode);
			if(!field_70331_k.field_72995_K)
			{
				MinecraftForge.EVENT_BUS.post(new OcculusRecordableEvent("Spell " + SpellList.allSpells[key.itemID].spellScrollName() + " was added.", new AMVector3(this)));
			}
			this.sendUpdatePacket(writer.generate());
		}
		return true;
	}

	public boolean getCraftingSpell() {
		return craftingSpell;
	}
	
	private void spawnParticles() {

		AMCore.proxy.PVCSpawnParticles(this);

	}

	/**
	 * Returns the live list, not a copy, so callers see later rescans through the same reference
	 * only until a rescan replaces it.
	 */
	public ArrayList getValidApparatusList() {
		return nearbyValidApparatus;
	}

	public ArrayList getAppliedEffects() {
		return appliedEffects;
	}

	public float getInstabilityLevel() {
		return instabilityLevel;
	}

	public float getOffset() {
		return offset;
	}

	public float getRotation() {
		return rotation;
	}



	@Override
	public void RequestFullUpdate() {
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}
	
	/**
	 * Layout must match GetUpdatePacketForClient: flag, instability, count, then itemID and meta
	 * pairs that are added to appliedEffects.
	 */
	@Override
	public void HandleUpdatePacket(byte[] data)
	{
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		craftingSpell = rdr.getBoolean();
		instabilityLevel = rdr.getFloat();
		int numFX = rdr.getInt();
		for(int i = 0; i < numFX; i++)
		{
			CompoundKey key = new CompoundKey(rdr.getInt(), rdr.getInt());
			appliedEffects.add(key);
		}		
	}
	
	/**
	 * Serializes the crafting flag, instability, and each applied key in list order for a client's
	 * full update.
	 */
	@Override
	public byte[] GetUpdatePacketForClient()
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(craftingSpell);
		writer.add(instabilityLevel);
		writer.add(appliedEffects.size());
		for(CompoundKey k : (ArrayList<CompoundKey>)appliedEffects)
		{
			writer.add(k.itemID);
			writer.add(k.meta);
		}
		return writer.generate();
	}
	
	/*
	 * These methods are used for loading/saving this tile entity to the chunk.
	 */
	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		// Applied effects are rebuilt from the numbered keys appliedEffectItemID_i and
		// appliedEffectMeta_i, for i from 0 to numAppliedEffects - 1.
		super.func_70307_a(compound);
		craftingSpell = compound.func_74767_n("craftingSpell");
		instabilityLevel = compound.func_74760_g("instabilityLevel");
		int numFX = compound.func_74762_e("numAppliedEffects");
		appliedEffects = new ArrayList();
		for(int i = 0; i < numFX; i++)
		{
			int itemID = compound.func_74762_e("appliedEffectItemID_" + i);
			int meta = compound.func_74762_e("appliedEffectMeta_" + i);
			CompoundKey key = new CompoundKey(itemID, meta);
			appliedEffects.add(key);
		}
		// The apparatus list is left empty here and refilled by the deferred scan in func_70316_g
		// when crafting was on.
		nearbyValidApparatus = new ArrayList();
		if(craftingSpell)
		{
			needsValidApparatusCheck = true;
		}
	}

	/**
	 * Writes the same key names read at 629, numbering effects from 0 in list order so loading
	 * restores the same order.
	 */
	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		compound.func_74757_a("craftingSpell", craftingSpell);
		compound.func_74776_a("instabilityLevel", instabilityLevel);
		compound.func_74768_a("numAppliedEffects", appliedEffects.size());
		int count = 0;
		for(CompoundKey k : (ArrayList<CompoundKey>)appliedEffects)
		{
			 compound.func_74768_a("appliedEffectItemID_" + count, k.itemID);
			 compound.func_74768_a("appliedEffectMeta_" + count, k.meta);
			 count ++;
		}
	}
}
