package welrevio.arsmagica.blocks.tileentities;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMPowerLibrary;
import welrevio.arsmagica.api.power.IPowerIntegration;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.navigation.Point3D;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaBeam;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleApproachPoint;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class TileEntityAMPower extends TileEntity implements IPowerIntegration {

	/*
	 * Power-related class variables
	 */
	protected int capacity;
	/**
	 * Integer division, so a capacity of 5 gives 2. This is the default charging threshold.
	 */
	protected int halfCap;
	protected float charge;
	protected boolean hasPathToNexus;
	/**
	 * Position of the next hop toward the Nexus, not of the Nexus itself; null when there is no
	 * path.
	 */
	protected Point3D cachedPathPoint;
	private final static int searchRadius = 10;
	/**
	 * Holds positions rather than tiles, so each use must re-read the world and cope with the tile
	 * being gone. Duplicate checks rely on Point3D equality.
	 */
	protected ArrayList knownNearbyEntities;
	private int ticksToPowerCheck;
	private int smokeParticleTicks;
	private boolean isCharging;
	private boolean canRequestPower = true;
	private int hopsToNexus;
	private boolean hasAttemptedFindFallback = false;
	protected float defecit;
	private boolean needsPacketUpdate = false;
	private int ticksUntilPacketUpdate = 20;
	private short beamTickCounter = 0;
	private boolean hasRequestedFullUpdate = false;
	protected PowerTypes powerSourceType;
	protected PowerTypes prevPowerSourceType;
	private boolean linkMode;
	private int powerTypeParticleCounter;
	private boolean hasSurged = false;
	private boolean powerPathLocked = false;

	protected final static float defecitParticleThreshold = 350;
	protected final static float defecitParticleFactor = 80;
	protected final static float defecitColorShiftMaximum = 500;

	protected final static float defecitExplodePoint = 1000;

	/**
	 * hasSurged is never reset in this class, so each tile takes at most one surge. The flag also
	 * stops the recursion from bouncing between DARK neighbours that list each other. Every
	 * reached tile gets the full amount, and only DARK neighbours pass it on.
	 */
	public void surge(int amount) {
		if (!hasSurged) {
			hasSurged = true;
			addPower(amount);
			for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
				Point3D point = (Point3D) iter.next();
				TileEntity te = this.field_70331_k.func_72796_p(point.x, point.y, point.z);
				TileEntityAMPower amp = te instanceof TileEntityAMPower ? (TileEntityAMPower) te : null;
				if (amp != null && amp.getPowerType() == PowerTypes.DARK && !amp.hasSurged) {
					spawnPowerTransferVisuals(field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5, amp.field_70329_l + 0.5, amp.field_70330_m + 0.5, amp.field_70327_n + 0.5);
					amp.surge(amount);
				}
			}
		}

	}

	/*
	 * Packet-related constants and methods
	 */
	private static final byte PKT_CHARGE_DEFECIT_UPDATE = 64;
	private static final byte PKT_NEXUS_PATH_UPDATE = 63;
	private static final byte PKT_REQ_FULL_UPDATE = 62;
	private static final byte PKT_RESP_FULL_UPDATE = 61;
	private static final byte PKT_PWR_TYPE_UPDATE = 60;
	private static final byte PKT_PWR_VISUAL_SPAWN = 59;
	private static final byte PKT_LINK_MODE_CHANGE = 58;

	/**
	 * Sends a packet from the server, to be broadcasted out to all nearby players
	 * 
	 * @param packetData
	 */
	protected void sendClientPacket(byte[] packetData) {
		// Returns on the client branch, so server-bound senders can be called from shared code
		// without effect. The coordinate prefix lets the receiver locate this tile.
		if (field_70331_k == null || field_70331_k.field_72995_K)
			return;
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(field_70329_l);
		dw.add(field_70330_m);
		dw.add(field_70327_n);
		dw.add(packetData);
		Packet pkt = AMCore.proxy.packetSender.createArsMagicaClientPacket((byte) 30, dw.generate());
		PacketDispatcher.sendPacketToAllAround(field_70329_l, field_70330_m, field_70327_n, 50, field_70331_k.field_73011_w.field_76574_g, pkt);
	}

	/**
	 * Sends a packet from the client to the server
	 * 
	 * @param packetData
	 */
	protected void sendServerPacket(byte[] packetData) {
		if (field_70331_k == null || !field_70331_k.field_72995_K)
			return;
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(field_70329_l);
		dw.add(field_70330_m);
		dw.add(field_70327_n);
		dw.add(field_70331_k.field_73011_w.field_76574_g);
		dw.add(AMCore.proxy.getLocalPlayer().field_70157_k);
		dw.add(packetData);
		Packet pkt = AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 30, dw.generate());
		AMCore.proxy.packetSender.sendPacketToServer(pkt);
	}

	/**
	 * Reads a power packet and applies its contents to this tile (visuals, power type, charge, path and link mode).
	 * 
	 * @param packetData
	 */
	public void HandlePowerPacket(byte[] packetData) {
		// Each case must read fields in exactly the order its sender wrote them; one misread
		// shifts every later value.
		ArsMagicaDataReader dr = new ArsMagicaDataReader(packetData);
		switch (dr.ID) {
		case PKT_PWR_VISUAL_SPAWN:
			spawnPowerTransferVisuals(dr.getDouble(), dr.getDouble(), dr.getDouble(), dr.getDouble(), dr.getDouble(), dr.getDouble());
			break;
		case PKT_PWR_TYPE_UPDATE:
			if (dr.getBoolean()) {
				// An out-of-range ordinal leaves the type unchanged rather than clearing it.
				PowerTypes type = powerTypeFromOrdinal(dr.getInt());
				if (type != null)
					setPowerType(type, false);
			} else {
				setPowerType(null, false);
			}
			break;
		case PKT_CHARGE_DEFECIT_UPDATE:
			charge = dr.getFloat();
			defecit = dr.getFloat();
			break;
		// Applied on the client only. The three ints are always present, but they become the path
		// point only when the flag is true; otherwise any existing point is left in place.
		case PKT_RESP_FULL_UPDATE:
			if (field_70331_k.field_72995_K) {
				charge = dr.getFloat();
				defecit = dr.getFloat();
				hasPathToNexus = dr.getBoolean();
				int x = dr.getInt();
				int y = dr.getInt();
				int z = dr.getInt();
				if (hasPathToNexus)
					cachedPathPoint = new Point3D(x, y, z);
				if (dr.getBoolean()) {
					PowerTypes type = powerTypeFromOrdinal(dr.getInt());
					if (type != null)
						setPowerType(type, false);
				}
			}
			break;
		// The point is read only when its flag is set; otherwise the existing cachedPathPoint is
		// kept.
		case PKT_NEXUS_PATH_UPDATE:
			powerPathLocked = dr.getBoolean();
			hasPathToNexus = dr.getBoolean();
			boolean hasPoint = dr.getBoolean();
			if (hasPoint)
				cachedPathPoint = new Point3D(dr.getInt(), dr.getInt(), dr.getInt());
			hopsToNexus = dr.getInt();
			break;
		case PKT_LINK_MODE_CHANGE:
			this.linkMode = dr.getBoolean();
			break;
		}
	}

	/**
	 * Ordinals outside 0..length-1 give null, so a malformed packet or save cannot throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static PowerTypes powerTypeFromOrdinal(int ordinal) {
		PowerTypes[] types = PowerTypes.values();
		return (ordinal >= 0 && ordinal < types.length) ? types[ordinal] : null;
	}

	/**
	 * Packet call that sends updated charge and defecit values to client
	 */
	private void sendChargeDefecitUpdate() {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_CHARGE_DEFECIT_UPDATE);
		dw.add(charge);
		dw.add(defecit);
		sendClientPacket(dw.generate());
	}

	/**
	 * Packet call that sends updated nexus-path information to client
	 */
	private void sendNexusPathUpdate() {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_NEXUS_PATH_UPDATE);
		dw.add(powerPathLocked);
		dw.add(hasPathToNexus);
		if (cachedPathPoint != null) {
			dw.add(true);
			dw.add(cachedPathPoint.x);
			dw.add(cachedPathPoint.y);
			dw.add(cachedPathPoint.z);
		} else {
			dw.add(false);
		}
		dw.add(hopsToNexus);
		sendClientPacket(dw.generate());
	}

	/**
	 * Packet call that sends the updated link mode to client
	 */
	private void sendLinkModeUpdate() {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_LINK_MODE_CHANGE);
		dw.add(linkMode);
		sendClientPacket(dw.generate());
	}

	/**
	 * Packet call that tells clients to spawn power transfer visuals between two points
	 */
	private void sendPowerTransferParticleUpdate(double xStart, double yStart, double zStart, double xEnd, double yEnd, double zEnd) {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_PWR_VISUAL_SPAWN);
		dw.add(xStart).add(yStart).add(zStart).add(xEnd).add(yEnd).add(zEnd);
		sendClientPacket(dw.generate());
	}

	private void sendPowerTypeUpdate() {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_PWR_TYPE_UPDATE);
		dw.add(powerSourceType != null);
		if (powerSourceType != null)
			dw.add(powerSourceType.ordinal());
		sendClientPacket(dw.generate());
	}

	/**
	 * Only sends from the client; the server replies with GetPowerPacketData under the same ID.
	 */
	public void RequestFullAMPowerUpdate() {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_RESP_FULL_UPDATE);
		sendServerPacket(dw.generate());
	}

	/**
	 * Layout: ID, charge, defecit, path flag, x, y, z, type flag, optional ordinal. The
	 * coordinates are always written, as zeros without a point, so the fixed order the client
	 * reads stays aligned.
	 */
	public byte[] GetPowerPacketData() {
		ArsMagicaDataWriter dw = new ArsMagicaDataWriter();
		dw.add(PKT_RESP_FULL_UPDATE);
		dw.add(charge);
		dw.add(defecit);
		dw.add(hasPathToNexus);
		if (cachedPathPoint != null) {
			dw.add(cachedPathPoint.x);
			dw.add(cachedPathPoint.y);
			dw.add(cachedPathPoint.z);
		} else {
			dw.add(0);
			dw.add(0);
			dw.add(0);
		}
		dw.add(powerSourceType != null);
		if (powerSourceType != null)
			dw.add(powerSourceType.ordinal());
		return dw.generate();
	}

	/**
	 * Default constructor, initializes everything for power tracking
	 * 
	 * @param capacity
	 *            The capacity of this object.
	 */
	public TileEntityAMPower(int capacity) {
		this.capacity = capacity;
		halfCap = capacity / 2;
		hasPathToNexus = false;
		knownNearbyEntities = new ArrayList();
		ticksToPowerCheck = 0;
		// -1 means no path, 0 is the Nexus itself, and otherwise the value is one more than the
		// next hop's count.
		hopsToNexus = -1;
		defecit = 0;
		smokeParticleTicks = 0;
	}

	/**
	 * Get power-per-tick charge rate of inherited object.
	 * 
	 * @return
	 */
	public abstract int getPowerPerChargeTick();

	protected void setNoPowerRequests() {
		canRequestPower = false;
	}

	protected void setPowerRequests() {
		canRequestPower = true;
	}

	/**
	 * Link mode pairs tiles by hand. A tile entering link mode looks for a neighbour already in
	 * link mode that has a path and does not route through this tile. It takes that neighbour as
	 * next hop, locks the path and clears link mode on both. Client calls return at once; their
	 * state arrives via PKT_LINK_MODE_CHANGE.
	 */
	public boolean setLinkMode(boolean linkMode) {
		if (this.field_70331_k.field_72995_K)
			return true;
		boolean retVal = true;
		boolean tookPath = false;
		if (linkMode) {
			this.linkMode = true;
			Iterator iter = knownNearbyEntities.iterator();
			while (iter.hasNext()) {
				Point3D point = (Point3D) (iter.next());
				if (point == null) {
					iter.remove();
					continue;
				}
				TileEntity te = field_70331_k.func_72796_p(point.x, point.y, point.z);
				if (te == null || !(te instanceof TileEntityAMPower)) {
					iter.remove();
					continue;
				}

				TileEntityAMPower amte = (TileEntityAMPower) te;
				if (amte.linkMode && amte.hasNexusPath() && amte != this) {
					// Skipping a neighbour whose next hop is this tile prevents a two-node loop
					// where each points at the other.
					if (amte.getNextHop() != this) {
						// steal the path of the other node!
						clearNexusPath();
						this.setHasPathToNexus(true);
						this.cachedPathPoint = point;
						this.hopsToNexus = amte.hopsToNexus + 1;
						// Forcing sub-nodes makes tiles already routed through this one adopt the
						// new type as well.
						this.setPowerType(amte.getPowerType(), true);
						this.powerPathLocked = true;
						sendNexusPathUpdate();
						if (canProvidePower()) {
							for (Iterator iterator = this.knownNearbyEntities.iterator(); iterator.hasNext();) {
								Point3D pt = (Point3D) iterator.next();
								TileEntity neighbor = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
								if (neighbor instanceof TileEntityAMPower) {
									TileEntityAMPower near = (TileEntityAMPower) neighbor;
									near.notifyOfNewNearbyNexusPath(this);
								}
							}
						}
						this.linkMode = false;
						amte.setLinkMode(false);
						tookPath = true;
						break;
					}
				}
			}
			// Unless a path was taken here, link mode ends at once, failed, when this tile has no
			// path or cannot provide power.
			if (!tookPath && (!hasNexusPath() || !canProvidePower())) {
				retVal = false;
				this.linkMode = false;
			}
		} else {
			this.linkMode = false;
		}
		sendLinkModeUpdate();
		return retVal;
	}

	public boolean getLinkMode() {
		return this.linkMode;
	}

	/**
	 * setCharge clamps to capacity, so any excess is discarded yet true is still returned.
	 */
	public boolean addPower(float amount) {
		setCharge(getCharge() + amount);
		return true;
	}

	/**
	 * Checks to see if the object can provide power. Returns true by default
	 * 
	 * @return
	 */
	@Override
	public boolean canProvidePower() {
		return true;
	}

	public boolean isProvidingPower() {
		return canProvidePower();
	}

	/**
	 * Stored charge covering the amount is taken directly and adds no defecit. Otherwise the
	 * amount is pulled from upstream and removed, and defecit grows by type: DARK 1.25x, LIGHT
	 * 0.75x, any other 1x, so pulling 100 on DARK adds 125. Charge only changes on the server; the
	 * client just returns the result.
	 */
	public boolean consumePower(float amount) {
		if (getCharge() >= amount) {
			if (!field_70331_k.field_72995_K) {
				setCharge(getCharge() - amount);
			}
			return true;
		}
		// not enough charge, try to get more
		if (requestPower(field_70331_k, amount, new Point3D(field_70329_l, field_70330_m, field_70327_n))) {
			if (!field_70331_k.field_72995_K) {
				setCharge(getCharge() - amount);
				if (getPowerType() == PowerTypes.DARK)
					increaseDefecit(amount * 1.25f);
				else if (getPowerType() == PowerTypes.LIGHT)
					increaseDefecit(amount * 0.75f);
				else
					increaseDefecit(amount);
			}
			return true;
		}
		return false;
	}

	/**
	 * Pulls power one hop upstream. The upstream tile's consumePower may request from its own next
	 * hop in turn, so a request walks the chain toward the Nexus and each hop adds its own
	 * defecit. The Nexus always refuses, which ends the chain. Unless overcharging is allowed the
	 * amount is first capped to free space: capacity 1000, charge 900 and a request of 250 gives
	 * 100.
	 */
	public boolean requestPower(World world, float amount, Point3D requestingFrom) {
		if (amount > capacity - charge && !canOvercharge()) {
			amount = capacity - charge;
		}
		if (this instanceof TileEntityEssenceNexus)
			return false;
		if ((cachedPathPoint != null) && (hasNexusPath())) {
			if (requestingFrom == cachedPathPoint) {
				notifyOfDyingNearbyNexusPath(this);
				return false;
			}
			// make sure the cached path point is still valid
			if ((cachedPathPoint.x == this.field_70329_l) && (cachedPathPoint.y == this.field_70330_m) && (cachedPathPoint.z == this.field_70327_n)) {
				if (!field_70331_k.field_72995_K)
					clearNexusPath();
				return false;
			}
			if (pointIsPowerSource(world, cachedPathPoint)) {
				TileEntityAMPower powerSource = (TileEntityAMPower) world.func_72796_p(cachedPathPoint.x, cachedPathPoint.y, cachedPathPoint.z);
				if (powerSource.isProvidingPower() && powerSource.consumePower(amount)) {
					spawnPowerTransferVisuals(cachedPathPoint.x + 0.5, cachedPathPoint.y + 0.5, cachedPathPoint.z + 0.5, field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5);
					addPower(amount);
					return true;
				} else {
					return false;
				}
			} else {
				// A next hop that no longer provides power is cleared without notifying
				// neighbours.
				if (!field_70331_k.field_72995_K)
					clearNexusPath();
			}
		}
		return false;
	}

	/**
	 * On the server this only broadcasts PKT_PWR_VISUAL_SPAWN; the client re-enters this method to
	 * draw an effect chosen by this tile's power type.
	 */
	private void spawnPowerTransferVisuals(double xStart, double yStart, double zStart, double xEnd, double yEnd, double zEnd) {
		if (!field_70331_k.field_72995_K) {
			// send a packet out to the client with gfx info
			sendPowerTransferParticleUpdate(xStart, yStart, zStart, xEnd, yEnd, zEnd);
			return;
		}

		if (getPowerType() == PowerTypes.DARK) {
			AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, xStart, yStart, zStart, xEnd, yEnd, zEnd, 4);
		} else if (getPowerType() == PowerTypes.LIGHT) {
			ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_lensflare", xStart, yStart, zStart);
			if (particle != null) {
				particle.setIgnoreMaxAge(true);
				particle.AddParticleController(new ParticleApproachPoint(particle, xEnd, yEnd, zEnd, 0.25, 0.30f, 1, false).setKillParticleOnFinish(true));
			}
		} else {
			Object beam = AMCore.proxy.utils.BeamFromPointToPoint(field_70331_k, xStart, yStart, zStart, xEnd, yEnd, zEnd, 3);
			if (beam != null && beam instanceof ArsMagicaBeam) {
				((ArsMagicaBeam) beam).setRGBColorF(0.13f, 0.13f, 0.85f);
				((ArsMagicaBeam) beam).setMaxAge(30);
			}
		}
	}

	/**
	 * Clears out the information about what nearby block has a path to the Nexus.
	 */
	private void clearNexusPath() {
		if (this instanceof TileEntityEssenceNexus)
			return;
		hopsToNexus = -1;
		cachedPathPoint = null;
		setHasPathToNexus(false);
	}

	/**
	 * Is the block at point a TileEntityAMPower that returns true to canProvidePower()
	 * 
	 * @param world
	 * @param point
	 * @return
	 */
	private boolean pointIsPowerSource(World world, Point3D point) {
		TileEntity te = world.func_72796_p(point.x, point.y, point.z);
		if (te != null && te instanceof TileEntityAMPower)
			return ((TileEntityAMPower) te).canProvidePower();
		return false;
	}

	/**
	 * Should call this whenever a power-integrating object is destroyed, so other objects can be informed.
	 */
	public void onDeath(World world) {
		// Order matters. Neighbours drop this tile from their lists first, so the fallback search
		// that follows cannot pick the dying tile. Only a tile that can provide power could have
		// been someone's next hop, so only such a tile sends dying-path notices and starts
		// fallback searches.
		List neighbors = new ArrayList();
		// first iteration to get all powerintegration neighbors
		for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
			Point3D pt = (Point3D) iter.next();
			TileEntity ent = world.func_72796_p(pt.x, pt.y, pt.z);
			if (ent != null && ent instanceof TileEntityAMPower && this != ent)
				neighbors.add((TileEntityAMPower) ent);
		}
		// remove references of ourselves in the neighbors' known nearby entities lists
		for (Iterator iter = neighbors.iterator(); iter.hasNext();) {
			TileEntityAMPower n = (TileEntityAMPower) iter.next();
			n.removeKnownNearbyEntity(this);
		}

		if (this.canProvidePower()) {
			// send an off-message to whatever used to be our path to the Nexus
			for (Iterator iter = neighbors.iterator(); iter.hasNext();) {
				TileEntityAMPower n = (TileEntityAMPower) iter.next();
				n.notifyOfDyingNearbyNexusPath(this);
			}
			// look for a fallback nexus path
			for (Iterator iter = neighbors.iterator(); iter.hasNext();) {
				TileEntityAMPower n = (TileEntityAMPower) iter.next();
				n.getFallbackNexusPath();
			}
		}
	}

	public boolean canOvercharge() {
		return false;
	}

	/**
	 * Returns the power type of the currently linked nexus
	 */
	@Override
	public PowerTypes getPowerType() {
		// Without a next hop the last type is kept (null if never linked), so a pathless tile can
		// take an offer or fallback of its network's type. NONE when
		// the next-hop tile is missing. Otherwise the next hop's type is looked up and cached,
		// which may recurse along the chain.
		if (cachedPathPoint == null)
			return powerSourceType;
		if (powerSourceType == null) {
			// we have no power type. Kinda ominous....
			// lets find out where it comes from!
			TileEntity te = field_70331_k.func_72796_p(cachedPathPoint.x, cachedPathPoint.y, cachedPathPoint.z);
			if (!(te instanceof TileEntityAMPower))
				return PowerTypes.NONE;
			TileEntityAMPower powerSource = (TileEntityAMPower) te;
			if (powerSource != null) {
				setPowerType(powerSource.getPowerType(), false);
			}
		}
		return powerSourceType != null ? powerSourceType : PowerTypes.NONE;
	}

	/**
	 * Changing from one non-null type to a different one empties the charge. A first assignment
	 * from null, or setting the same type again, keeps it. With forceSubNodes on the server, tiles
	 * whose next hop is this one get the same type, and the recursion stops at any tile already of
	 * that type. Every server call broadcasts the type, even when unchanged.
	 */
	public void setPowerType(PowerTypes type, boolean forceSubNodes) {
		prevPowerSourceType = powerSourceType;
		powerSourceType = type;
		if (prevPowerSourceType == null || prevPowerSourceType == type) {

		} else {
			// type changes, zero out charge
			setCharge(0);
			if (field_70331_k.field_72995_K) {
				for (int i = 0; i < 5; ++i) {
					AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5, field_70329_l + 0.5, field_70330_m + 10, field_70327_n + 0.5);
				}
			} else if (forceSubNodes) {
				// force nodes that route through us to update their power type too
				// this will be called on each subsequent hop until it returns.
				for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
					Point3D pnt = (Point3D) (iter.next());
					if (pnt == null)
						continue;
					TileEntity te = field_70331_k.func_72796_p(pnt.x, pnt.y, pnt.z);
					if (te != null && te instanceof TileEntityAMPower) {
						TileEntityAMPower amp = (TileEntityAMPower) te;
						if (amp.getNextHop() == this) {
							amp.setPowerType(type, forceSubNodes);
						}

					}
				}
			}

		}

		if (field_70331_k != null && !field_70331_k.field_72995_K) {
			sendPowerTypeUpdate();
		}
	}

	/**
	 * Looks for blocks within searchRadius with a path to the Nexus.
	 */
	public void getNearbyBlockWithPathToNexus(World world) {
		if (world.field_72995_K)
			return;

		TileEntityAMPower maxEnt = null;
		TileEntityAMPower nexPath = null;
		// clear all existing path data because we're rebuilding it
		hasPathToNexus = false;
		cachedPathPoint = null;
		knownNearbyEntities.clear();
		// search nearby for power integration objects
		// (nexus-path objects, or objects with a path to the nexus)
		// also keep track of where they all are for later reference
		for (int i = -searchRadius; i <= searchRadius; ++i) {
			for (int j = -searchRadius; j <= searchRadius; ++j) {
				for (int k = -searchRadius; k <= searchRadius; ++k) {
					TileEntity ent = world.func_72796_p(field_70329_l + i, field_70330_m + j, field_70327_n + k);
					if (ent != null && ent instanceof TileEntityAMPower && this != ent) {
						// is the nexus!
						if (ent instanceof TileEntityAMPower && ((TileEntityAMPower) ent).isNexus() && maxEnt == null && ((TileEntityAMPower) ent).canProvidePower()) {
							maxEnt = (TileEntityAMPower) ent;
						}
						// has a nexus-path!!
						TileEntityAMPower tepp = (TileEntityAMPower) ent;
						if (tepp.hasNexusPath() && tepp.canProvidePower()) {
							// keep track of the block with the fewest hops to the nexus
							if (nexPath == null || nexPath.getNumHopsToNexus() > tepp.getNumHopsToNexus()) {
								nexPath = tepp;
							}
						}
						Point3D nearPoint = new Point3D(tepp.field_70329_l, tepp.field_70330_m, tepp.field_70327_n);
						if (!knownNearbyEntities.contains(nearPoint))
							knownNearbyEntities.add(nearPoint);
					}
				}
			}
		}
		if (isNexus() && !this.isNexusImpersonator()) {
			// this block counts as the nexus
			hasPathToNexus = true;
			hopsToNexus = 0;
		} else if (maxEnt != null) {
			// attach to nearby nexus
			hasPathToNexus = true;
			cachedPathPoint = new Point3D(maxEnt.field_70329_l, maxEnt.field_70330_m, maxEnt.field_70327_n);
			hopsToNexus = 1;
			setPowerType(maxEnt.getPowerType(), false);
		} else if (nexPath != null) {
			// use the path of this nearby block
			hasPathToNexus = true;
			cachedPathPoint = new Point3D(nexPath.field_70329_l, nexPath.field_70330_m, nexPath.field_70327_n);
			hopsToNexus = nexPath.hopsToNexus + 1;
			setPowerType(nexPath.getPowerType(), false);
		}
		// notify neighboring blocks that we exist
		// also notify block that we have a nexus path, if we have one
		for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
			Point3D pt = (Point3D) iter.next();
			TileEntity te = world.func_72796_p(pt.x, pt.y, pt.z);
			if (te instanceof TileEntityAMPower) {
				TileEntityAMPower near = (TileEntityAMPower) te;
				near.notifyOfNewNearbyTileEntity(this);
				// The tile just adopted as next hop is not offered a path leading back through
				// this tile to itself.
				if (this.canProvidePower() && this.hasNexusPath() && te != maxEnt && te != nexPath) {
					near.notifyOfNewNearbyNexusPath(this);
				}
			}
		}
		sendNexusPathUpdate();
	}

	/**
	 * Basic notification that a new TileEntity has been placed nearby
	 * 
	 * @param path
	 */
	public void notifyOfNewNearbyTileEntity(TileEntityAMPower path) {
		Point3D pathPoint = new Point3D(path.field_70329_l, path.field_70330_m, path.field_70327_n);
		if (!knownNearbyEntities.contains(pathPoint)) {
			knownNearbyEntities.add(pathPoint);
		}
	}

	/**
	 * Receive notification from a nearby block that it has a Nexus path It then requests that path from that block
	 * 
	 * @param path
	 */
	public void notifyOfNewNearbyNexusPath(TileEntityAMPower path) {
		// Paths locked by link mode are never replaced here. Otherwise an offer is taken if this
		// tile has no path, or if it is at least two hops shorter than the current one. For
		// example, with own hops 5 an offer of 3 passes (3 < 4) and gives hops 4, but an offer of
		// 4 would give 5 again and is ignored, so equal neighbours cannot keep swapping. After
		// taking a path the tile re-offers itself to every neighbour, and each one accepts only a
		// strict improvement, so the flood ends.
		if (powerPathLocked)
			return;

		if (!hasNexusPath() && path.hasNexusPath() && (getPowerType() == null || getPowerType() == path.getPowerType())) {
			// we get to use that block's path!
			setHasPathToNexus(true);
			cachedPathPoint = new Point3D(path.field_70329_l, path.field_70330_m, path.field_70327_n);
			hopsToNexus = path.hopsToNexus + 1;
			setPowerType(path.getPowerType(), false);

			// If I have an inbound path, neighbors do as well,
			// so notify all nearby integration points
			for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
				Point3D pt = (Point3D) iter.next();
				TileEntity te = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
				if (te instanceof TileEntityAMPower) {
					TileEntityAMPower near = (TileEntityAMPower) te;
					near.notifyOfNewNearbyNexusPath(this);
				}

			}
		} else if (hasNexusPath() && path.getNumHopsToNexus() < this.getNumHopsToNexus() - 1 && (getPowerType() == null || getPowerType() == path.getPowerType())) {
			// this block has a way shorter path than ours! use that one!
			cachedPathPoint = new Point3D(path.field_70329_l, path.field_70330_m, path.field_70327_n);
			hopsToNexus = path.hopsToNexus + 1;
			setPowerType(path.getPowerType(), true);
			// If I have an inbound path, neighbors do as well,
			// so notify all nearby integration points
			for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
				Point3D pt = (Point3D) iter.next();
				TileEntity te = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
				if (te instanceof TileEntityAMPower) {
					TileEntityAMPower near = (TileEntityAMPower) te;
					near.notifyOfNewNearbyNexusPath(this);
				}

			}
		}
		sendNexusPathUpdate();
	}

	/**
	 * Notification from a neighboring block that they are no longer in power network and are dying
	 * 
	 * @param path
	 */
	public void notifyOfDyingNearbyNexusPath(TileEntityAMPower path) {
		// Only a tile whose next hop is the dying one reacts. It clears its path and tells its own
		// neighbours, so the loss spreads to every tile routed through it.
		Point3D pathPoint = new Point3D(path.field_70329_l, path.field_70330_m, path.field_70327_n);
		if (this instanceof TileEntityEssenceNexus)
			return;
		if ((cachedPathPoint != null) && pathPoint.equals(cachedPathPoint)) {
			// drop our path and pass the loss on. Chain reaction-ish
			clearNexusPath();
			notifyNeighborsOfLostNexusPath();
		}
	}

	/**
	 * Called whenever a neighboring power-integrating object is destroyed.
	 * 
	 * @param path
	 */
	public void removeKnownNearbyEntity(TileEntityAMPower path) {
		Point3D pathPoint = new Point3D(path.field_70329_l, path.field_70330_m, path.field_70327_n);
		if (knownNearbyEntities.contains(pathPoint))
			knownNearbyEntities.remove(pathPoint);
	}

	/**
	 * Search for a way to fallback onto another known nearby power network. This should only ever get called in the event that a block with its own power network gets
	 * destroyed.
	 */
	private void getFallbackNexusPath() {
		if (this instanceof TileEntityEssenceNexus)
			return;
		if (hasNexusPath() || hasAttemptedFindFallback) {
			return;
		}
		hasAttemptedFindFallback = true;
		TileEntityAMPower fallback = null;
		boolean foundFallbackNexusPath = false;
		for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
			Point3D pt = (Point3D) iter.next();
			TileEntity te = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
			if (te instanceof TileEntityAMPower) {
				TileEntityAMPower near = (TileEntityAMPower) te;
				if (near.getPowerType() == getPowerType() && near.hasNexusPath() && (fallback == null || near.getNumHopsToNexus() < fallback.getNumHopsToNexus())) {
					fallback = near;
					foundFallbackNexusPath = true;
				}
			}
		}
		if (foundFallbackNexusPath) {
			cachedPathPoint = new Point3D(fallback.field_70329_l, fallback.field_70330_m, fallback.field_70327_n);
			setHasPathToNexus(true);
			hopsToNexus = fallback.hopsToNexus + 1;
			setPowerType(fallback.getPowerType(), false);
			// If I have an inbound path, neighbors do as well,
			// so notify all nearby integration points
			for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
				Point3D pt = (Point3D) iter.next();
				TileEntity ent = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
				if (ent != null && ent instanceof TileEntityAMPower && this != ent) {
					((TileEntityAMPower) ent).notifyOfNewNearbyNexusPath(this);
				}
			}
		} else {
			for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
				Point3D pt = (Point3D) iter.next();
				TileEntity ent = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
				if (ent != null && ent instanceof TileEntityAMPower && this != ent) {
					((TileEntityAMPower) ent).getFallbackNexusPath();
				}
			}
		}
		sendNexusPathUpdate();
	}

	/**
	 * Notifies all neighbors that their Nexus path is being destroyed
	 */
	private void notifyNeighborsOfLostNexusPath() {
		// If my path is going away, neighbors aren't going to know about it, so
		// notify all nearby integration points
		for (Iterator iter = knownNearbyEntities.iterator(); iter.hasNext();) {
			Point3D pt = (Point3D) iter.next();
			TileEntity te = field_70331_k.func_72796_p(pt.x, pt.y, pt.z);
			if (te instanceof TileEntityAMPower) {
				TileEntityAMPower near = (TileEntityAMPower) te;
				near.notifyOfDyingNearbyNexusPath(this);
			}
		}
	}

	/**
	 * Gets the power value of a placed item.
	 * 
	 * @param item
	 * @return
	 */
	public int getItemPowerValue(ItemStack item) {
		return AMPowerLibrary.GetPowerValueOf(item);
	}

	protected float getChargeThreshold() {
		return halfCap;
	}

	@Override
	public void func_70316_g() {
		if (field_70331_k.field_72995_K) {
			// send packet to server to get any needed data
			if (!hasRequestedFullUpdate) {
				RequestFullAMPowerUpdate();
				hasRequestedFullUpdate = true;
			}
			if (linkMode) {
				beamTickCounter++;
				if (beamTickCounter >= 15) {
					ArsMagicaBeam beam = (ArsMagicaBeam) AMCore.proxy.utils.BeamFromPointToPoint(field_70331_k, field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5, field_70329_l + 0.5, field_70330_m + 5, field_70327_n + 0.5);
					if (beam != null)
						beam.setMaxAge(20);
					beamTickCounter = 0;
				}
			}
			powerTypeParticleCounter--;
			// The counter resets to 70 and fires once it falls to GFX level times 30. At level 2
			// that threshold is 60, so it fires every 10 ticks; at level 0 it fires every 70
			// ticks.
			if (powerTypeParticleCounter <= AMCore.config.getGFXLevel() * 30 && getPowerType() != null) {
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_sparkles_1", field_70329_l + Math.random(), field_70330_m + Math.random(), field_70327_n + Math.random());
				if (effect != null) {
					switch (getPowerType()) {
					case DARK:
						effect.setRGBColorF(0.85f, 0.2f, 0.2f);
						break;
					case LIGHT:
						effect.setRGBColorF(0.64f, 0.82f, 0.82f);
						break;
					case NEUTRAL:
						effect.setRGBColorF(0.3f, 0.3f, 1.0f);
						break;
					}
					effect.AddParticleController(new ParticleFloatUpward(effect, 0.01f, 0.025f, 1, false));
					effect.setIgnoreMaxAge(false);
					effect.setMaxAge(20);
				}
				powerTypeParticleCounter = 70;
			}
		}
		if (!field_70331_k.field_72995_K) {
			// Cleared every tick so a later destruction can trigger another fallback search.
			hasAttemptedFindFallback = false;

			if (canRequestPower) {
				// logic that belongs to power-receiving tiles
				// should consume power and store it, requesting more when power levels are low enough
				ticksToPowerCheck++;
				if (ticksToPowerCheck >= 20) {
					ticksToPowerCheck = 0;
					// Charging starts once charge drops below the threshold and runs every 20
					// ticks until capacity is reached, so the tile refills fully rather than
					// hovering at the threshold.
					if (charge < getChargeThreshold()) {
						isCharging = true;
					}
					if (isCharging) {
						float power = getPowerPerChargeTick();
						// Example: capacity 1000, charge 950 and a rate of 100 request only 50.
						if (capacity - charge < power)
							power = capacity - charge;
						requestPower(field_70331_k, power, new Point3D(field_70329_l, field_70330_m, field_70327_n));
						if (charge >= capacity)
							isCharging = false;
					}
				}
			}

			// logic that belongs to all power-integrating tiles
			// should decrement defecit value, and check for explosive points
			// reduce if positive only, because defecit should never be negative
			if (defecit > 0) {
				// Default decay is 0.5 per tick, which is 10 per 20 ticks. The explode check runs
				// after decay.
				decreaseDefecit(getDeficitDecreaseRate());
				if (defecit < 0) {
					defecit = 0;
				}
				if (defecit >= getDefecitThreshold()) {
					field_70331_k.func_72885_a(null, field_70329_l, field_70330_m, field_70327_n, 3, false, true);
					field_70331_k.func_94575_c(field_70329_l, field_70330_m, field_70327_n, 0);
					field_70331_k.func_72837_a(field_70329_l, field_70330_m, field_70327_n, null);
				}
			}
			ticksUntilPacketUpdate--;
			if (ticksUntilPacketUpdate == 0) {
				// periodically send charge and defecit values to client
				ticksUntilPacketUpdate = 20;
				// Values are synced only when changed, or always for impersonators, at most once
				// per 20 ticks, so the client can lag up to that long.
				if (needsPacketUpdate || isNexusImpersonator()) {
					sendChargeDefecitUpdate();
					needsPacketUpdate = false;
				}
			}
		} else {
			// client side
			if (defecit >= defecitParticleThreshold) {
				smokeParticleTicks++;
				// At defecit 400 the limit is 10 - 400/80 = 5, so smoke appears every 6 ticks;
				// from 800 upward it appears every tick.
				if (smokeParticleTicks > (10.0f - (defecit / defecitParticleFactor))) {
					ArsMagicaParticle smoke = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_smoke", field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5);
					if (smoke != null) {
						smoke.setMaxAge(20);
						smoke.setIgnoreMaxAge(false);
						smoke.AddParticleController(new ParticleFloatUpward(smoke, 0.05f, 0.03f, 1, true));
					}
					smokeParticleTicks = 0;
				}
			}
		}
	}

	public boolean hasCharge() {
		return charge > 0;
	}

	/**
	 * Reads object data from NBT tag compound.
	 */
	@Override
	public void func_70307_a(NBTTagCompound tagCompound) {
		super.func_70307_a(tagCompound);
		// Missing keys fall back to defaults and the neighbour list is fully replaced. hopsToNexus
		// is not saved, so after loading it keeps the constructor's -1 until a path event sets it.
		NBTTagCompound variables = (NBTTagCompound) tagCompound.func_74781_a("ChargeInfo");
		int tempx, tempy, tempz;

		if (variables != null) {
			if (variables.func_74764_b("charge")) {
				charge = variables.func_74760_g("charge");
			} else {
				charge = 0;
			}

			if (variables.func_74764_b("hasPathToNexus")) {
				setHasPathToNexus(variables.func_74767_n("hasPathToNexus"));
			} else {
				setHasPathToNexus(false);
			}

			if (variables.func_74764_b("defecit")) {
				defecit = variables.func_74760_g("defecit");
			} else {
				defecit = 0;
			}

			if (variables.func_74764_b("powerType")) {
				PowerTypes storedType = powerTypeFromOrdinal(variables.func_74762_e("powerType"));
				if (storedType != null)
					setPowerType(storedType, false);
			}

			if (variables.func_74764_b("powerPathLocked")) {
				powerPathLocked = variables.func_74767_n("powerPathLocked");
			}

			if (variables.func_74764_b("pathX")) {
				tempx = variables.func_74762_e("pathX");
				tempy = variables.func_74762_e("pathY");
				tempz = variables.func_74762_e("pathZ");
				cachedPathPoint = new Point3D(tempx, tempy, tempz);
			}
		}

		knownNearbyEntities = new ArrayList();
		if (tagCompound.func_74764_b("KnownNearbyEntities")) {
			NBTTagList knownEntitiesList = (NBTTagList) tagCompound.func_74781_a("KnownNearbyEntities");
			for (int i = 0; i < knownEntitiesList.func_74745_c(); ++i) {
				NBTTagCompound curEnt = (NBTTagCompound) knownEntitiesList.func_74743_b(i);
				tempx = curEnt.func_74762_e("x");
				tempy = curEnt.func_74762_e("y");
				tempz = curEnt.func_74762_e("z");
				knownNearbyEntities.add(new Point3D(tempx, tempy, tempz));
			}
		}
	}

	/**
	 * Returns rate of deficit decrease. default is 0.5f, can be overridden
	 * 
	 * @return
	 */
	public float getDeficitDecreaseRate() {
		return 0.5f;
	}

	/**
	 * Stores object data to NBT tag compound.
	 */
	@Override
	public void func_70310_b(NBTTagCompound tagCompound) {
		super.func_70310_b(tagCompound);
		NBTTagCompound variables = new NBTTagCompound();
		variables.func_74776_a("charge", charge);
		variables.func_74776_a("defecit", defecit);
		// A tile never linked has no type and stores none.
		if (getPowerType() != null)
			variables.func_74768_a("powerType", getPowerType().ordinal());
		variables.func_74757_a("hasPathToNexus", hasNexusPath());
		if (cachedPathPoint != null) {
			variables.func_74768_a("pathX", cachedPathPoint.x);
			variables.func_74768_a("pathY", cachedPathPoint.y);
			variables.func_74768_a("pathZ", cachedPathPoint.z);
		}
		variables.func_74757_a("powerPathLocked", powerPathLocked);
		NBTTagList knownEntitiesList = new NBTTagList();
		NBTTagCompound entNBT;
		for (int i = 0; i < knownNearbyEntities.size(); ++i) {
			entNBT = new NBTTagCompound();
			Point3D pt = (Point3D) knownNearbyEntities.get(i);
			entNBT.func_74768_a("x", pt.x);
			entNBT.func_74768_a("y", pt.y);
			entNBT.func_74768_a("z", pt.z);
			knownEntitiesList.func_74742_a(entNBT);
		}
		tagCompound.func_74782_a("KnownNearbyEntities", knownEntitiesList);
		tagCompound.func_74782_a("ChargeInfo", variables);
	}

	@Override
	public float getCharge() {
		return charge;
	}

	/**
	 * Get the defecit units stored in this object.
	 * 
	 * @return
	 */
	@Override
	public float getDefecit() {
		return defecit;
	}

	public float getDefecitColorShiftMaximum() {
		return defecitColorShiftMaximum;
	}

	/**
	 * Get charge capacity.
	 * 
	 * @return
	 */
	@Override
	public float getCapacity() {
		return capacity;
	}

	/**
	 * Sets charge value to charge param.
	 * 
	 * @param charge
	 */
	public void setCharge(float charge) {
		// Clamped to 0..capacity whatever canOvercharge returns, and marked for the next sync.
		this.charge = charge;
		if (this.charge < 0) {
			this.charge = 0;
		} else if (this.charge > capacity) {
			this.charge = capacity;
		}
		needsPacketUpdate = true;
	}

	/**
	 * Sets defecit value to defecit param.
	 * 
	 * @param defecit
	 */
	public void setDefecit(float defecit) {
		// Only the lower bound is enforced; there is no upper clamp.
		this.defecit = defecit;
		if (this.defecit < 0) {
			this.defecit = 0;
		}
		needsPacketUpdate = true;
	}

	/**
	 * Sets whether this block has a path to the Nexus and sends the path state to clients. Neighboring blocks are not notified.
	 * 
	 * @param hasPathToNexus
	 */
	public void setHasPathToNexus(boolean hasPathToNexus) {
		this.hasPathToNexus = hasPathToNexus;
		sendNexusPathUpdate();
	}

	/**
	 * Increases defecit value.
	 * 
	 * @param defAmount
	 */
	protected void increaseDefecit(float defAmount) {
		setDefecit(getDefecit() + defAmount);
	}

	/**
	 * Decreases defecit value.
	 * 
	 * @param defAmount
	 */
	protected void decreaseDefecit(float defAmount) {
		setDefecit(getDefecit() - defAmount);
	}

	@Override
	public float getDefecitThreshold() {
		return defecitExplodePoint;
	}

	@Override
	public boolean isNexus() {
		return this instanceof IEssenceNexus;
	}

	@Override
	public boolean isNexusImpersonator() {
		return this instanceof INexusImpersonator;
	}

	@Override
	public boolean hasNexusPath() {
		// The Nexus and impersonators always count as having a path, whatever the flag says.
		return isNexus() || isNexusImpersonator() || hasPathToNexus;
	}

	@Override
	public int getNumHopsToNexus() {
		return hopsToNexus;
	}

	@Override
	public int getChargeRate() {
		return getPowerPerChargeTick();
	}

	@Override
	public IPowerIntegration getNextHop() {
		// Returns null when no power tile stands at the next-hop position.
		if (field_70331_k != null && cachedPathPoint != null) {
			TileEntity te = field_70331_k.func_72796_p(cachedPathPoint.x, cachedPathPoint.y, cachedPathPoint.z);
			if (te != null && te instanceof IPowerIntegration)
				return (IPowerIntegration) te;
			else
				return null;
		}
		return null;
	}
}
