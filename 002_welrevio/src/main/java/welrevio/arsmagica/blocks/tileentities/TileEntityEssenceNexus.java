/*
 * Runs a neutral-power block entity that switches on only when a ring of pillars stands around it,
 * then draws power items in and up through its centre to turn them into charge. Each call to
 * func_70316_g advances surroundingCheckTicks, and every twentieth count rechecks the twelve
 * pillar blocks through checkNearbyBlockState and flips isActive via setActivated. While active,
 * it steers nearby EntityItems and adds their power value once they pass 1.9 blocks above it. It
 * also gives mana-regen buffs to nearby players while charge tops 10% of capacity. A deficit
 * crystal instead consumes 200000 charge; if that fails, a 60-step dying countdown starts that
 * ends by removing the block, and both isActive and the countdown are mirrored through the packet
 * ids read in HandlePowerPacket.
 */
package welrevio.arsmagica.blocks.tileentities;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMPowerLibrary;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectManaRegen;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleExpandingCollapsingRingAtPoint;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFloatUpward;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;

public class TileEntityEssenceNexus extends TileEntityAMPower implements IEssenceNexus {

	/**
	 * rotationY is the displayed spin angle in degrees, read through getRotationY;
	 * rotationIncrementY is the per-call step, picked once in [0.5, 1.0).
	 */
	private float rotationY, rotationIncrementY;
	/**
	 * Items that have already drawn their three bolts on this rise; an item leaves the list once
	 * it passes 1.9 blocks above the nexus, so each rise bolts it at most once.
	 */
	protected ArrayList bolted;
	protected Random rand;
	/**
	 * Block id and top-block metadata that every pillar position must match in
	 * checkNearbyBlockState; the two lower blocks of each pillar must have metadata 0.
	 */
	protected static int pillarBlockID = 98;
	protected static int pillarBlockMeta = 3;
	/**
	 * Counts update calls between pillar checks; it is reset to 0 each time a check runs at a
	 * multiple of 20.
	 */
	protected int surroundingCheckTicks;
	private boolean isActive;
	
	/**
	 * -1 means not dying; from 60 it counts down, and the block is removed on the call that sees
	 * 0.
	 */
	private int ticksToDeath = -1;
    private static final byte PK_ACTIVE_CHANGE = 1;
    private static final byte PK_DYING = 2;

    @Override
    public void HandlePowerPacket(byte[] data)
    {
    	// The first byte written by the sender is the packet id, matched against the two local
    	// ids; any other id is left to the parent class.
    	ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
    	switch(rdr.ID)
    	{
    		case PK_ACTIVE_CHANGE:
    			isActive = rdr.getBoolean();
    		break;
    		case PK_DYING:
    			// Starts the same 60-step countdown the sending side started, so the spin-up and
    			// bolts play on both sides.
    			ticksToDeath = 60;
    		break;
    		default:
    			super.HandlePowerPacket(data);
    		break;
    	}
    }

	@Override
	public PowerTypes getPowerType() {
		return PowerTypes.NEUTRAL;
	}
    
	public void sendActiveChangedPacket()
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(PK_ACTIVE_CHANGE);
		writer.add(isActive);
		sendClientPacket(writer.generate());
	}
	public void sendDyingPacket()
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(PK_DYING);
		sendClientPacket(writer.generate());
	}
	
	@Override
	public boolean consumePower(float amt)
	{
		// An inactive nexus refuses every draw, whatever charge it holds.
		if (!isActive())
			return false;
		return super.consumePower(amt);
	}
	
	@Override
	public boolean addPower(float amt)
	{
		// A full store returns false without calling the parent; otherwise amt is clamped so
		// charge lands exactly on capacity, e.g. capacity 650000, charge 649900, amt 500 gives amt
		// 100.
		if (charge == capacity)
			return false;
		if (charge + amt > capacity)
			amt = (int)(capacity - charge);
		return super.addPower(amt);
	}
	
	public TileEntityEssenceNexus()
	{
		// With this default, 10% of capacity is 65000, the charge needed before buffs are handed
		// out.
		this(650000);
	}
	
	public TileEntityEssenceNexus(int capacity)
	{
		super(capacity);
		rand = new Random();
		rotationY = (float)rand.nextInt(360);
		rotationIncrementY = rand.nextFloat() * 0.5f + 0.5f;
		bolted = new ArrayList();
		// The nexus makes no power requests of its own, matching getPowerPerChargeTick returning
		// 0.
		this.setNoPowerRequests();
		surroundingCheckTicks = 0;
		isActive = false;
	}
	
	public boolean isActive()
	{
		return isActive;
	}
	
	/**
	 * Sends a packet only on a real change, so repeated checks with the same result add no
	 * traffic.
	 */
	public void setActivated(boolean activated)
	{
		if (isActive != activated)
		{
			isActive = activated;
			sendActiveChangedPacket();
		}
	}
	
	@Override
	public int getPowerPerChargeTick(){return 0;}
	
	public float getRotationY()
	{
		return this.rotationY;
	}
	
	protected void callSuperUpdate()
	{
		super.func_70316_g();
	}
	
	public boolean isDying()
	{
		return this.ticksToDeath != -1;
	}
	
	@Override
	public void func_70316_g()
	{
		// When field_70331_k.field_72995_K is set the code here only draws effects; otherwise it
		// advances the pillar-check counter. In the first branch the counter stays at 0, so the
		// modulo-20 checks below run on every call there.
		if (field_70331_k.field_72995_K)
		{
			if (this.isActive())
				incrementRotations();
			// ticksToDeath is 0 on the same call that removes the block, so the blast and a ring
			// of 36 smoke particles, one every 10 degrees at radius 5, mark the removal.
			if (ticksToDeath == 0)
			{
				ArsMagicaParticle particle = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_explosion_1", field_70329_l + 0.5, field_70330_m, field_70327_n + 0.5);
				if (particle != null)
				{
					particle.setIgnoreMaxAge(false);
					particle.setMaxAge(50);
					particle.setPlayOnce(false);
					particle.setParticleScale(4f);
					particle.AddParticleController(new ParticleFloatUpward(particle, 0f, 0f, 1, false));
				}
				for (int i = 0; i < 360; i += 10)
				{
					double angle = Math.toRadians(i);
					double posX = field_70329_l + 0.5 + Math.cos(angle) * 5;
					double posZ = field_70327_n + .5 + Math.sin(angle) * 5;
					double posY = field_70330_m + .5;
					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_smoke", posX, posY, posZ);
					if (effect != null)
					{
						effect.setRGBColorF(0.8f, 0.125f, 0.125f);
						effect.setIgnoreMaxAge(true);
						effect.AddParticleController(new ParticleExpandingCollapsingRingAtPoint(effect, field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5, .3, 8, .6, 1, true).setExpanding().setCollapseOnce());
						effect.AddParticleController(new ParticleFadeOut(effect, 2, false).setFadeSpeed(0.2f));
						effect.setParticleScale(0.6f);
					}
				}
			}
		}
		else
		{
			surroundingCheckTicks ++;
		}
		if (ticksToDeath != -1)
		{
			// Every third countdown step draws a bolt from the centre to a random point up to 15
			// blocks away on each horizontal axis and 0 to 15 blocks up.
			if (ticksToDeath % 3 == 0)
			{
				AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5,
					field_70329_l + rand.nextDouble() * 30 - 15, field_70330_m + rand.nextDouble() * 15, field_70327_n + rand.nextDouble() * 30 - 15, 4);
			}
			// The test reads the value before the decrement: starting at 60, calls see 60 down to
			// 0, so removal happens on the 61st call, after which ticksToDeath is back at -1 and
			// isDying is false.
			if (ticksToDeath-- <= 0)
			{
				field_70331_k.func_94575_c(field_70329_l, field_70330_m, field_70327_n, 0);
				ticksToDeath = -1;
				field_70331_k.func_72898_h(field_70329_l, field_70330_m - 1, field_70327_n, ArsMagicaBlocksCommonProxy.essenceNexus.field_71990_ca);
				field_70331_k.func_72898_h(field_70329_l, field_70330_m, field_70327_n, ArsMagicaBlocksCommonProxy.essenceNexus.field_71990_ca);
			}
		}
		if (isActive())
		{
			//pull nearby power items into the nexus
			List nearbyItems = field_70331_k.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(field_70329_l - 2, field_70330_m, field_70327_n - 2, field_70329_l + 2, field_70330_m + 2, field_70327_n + 2));
			Iterator i = nearbyItems.iterator();
			EntityItem item;
			while (i.hasNext())
			{
				item = (EntityItem)i.next();
				// Items with a power value under 2 are left untouched; only the rest are steered.
				if (AMPowerLibrary.GetPowerValueOf(item.func_92059_d()) < 2)
					continue; //not power crystals? Don't care.
				// Their own motion values are zeroed so only the fixed step passed to func_70091_d
				// below moves them.
				item.field_70181_x = 0;
				item.field_70159_w = 0;
				item.field_70179_y = 0;
				double deltaX = field_70329_l + .5f - item.field_70165_t;
				double deltaZ = field_70327_n + .5f - item.field_70161_v;
				// The step is 0.1 along the horizontal direction to the block centre; an item
				// offset diagonally by equal amounts moves about 0.071 on each axis.
				double angle = Math.atan2(deltaZ, deltaX);
				double offsetX = Math.cos(angle) * 0.1;
				double offsetZ = Math.sin(angle) * 0.1;
				double offsetY = 0;
				
				// This is the squared horizontal distance, so the test below admits items within 1
				// block of the centre; those also rise 0.1 per call.
				double distanceHorizontal = deltaX * deltaX + deltaZ * deltaZ;
				double distanceVertical = (field_70330_m - item.field_70163_u);//negative while the item is above the nexus
				if (distanceHorizontal < 1d)
				{
					offsetY = 0.1;
					// Above 1.87 blocks the item gets its bolts once, from a random one of the
					// four pillar-top corners 2.5 blocks up; deficit crystals use bolt type 4.
					if (distanceVertical < -1.87d)//item has reached the top
					{
						if (!bolted.contains(item))
						{
							bolted.add(item);
							int random = rand.nextInt(4);
							double y = field_70330_m + 2.5;
							double x = 0;
							double z = 0;
							if (random == 0)
							{
								x = (field_70329_l + 2);
								z = (field_70327_n + 2);
							}
							else if (random == 1)
							{
								x = (field_70329_l + 2);
								z = (field_70327_n - 2);
							}
							else if (random == 2)
							{
								x = (field_70329_l - 2);
								z = (field_70327_n + 2);
							}
							else
							{
								x = (field_70329_l - 2);
								z = (field_70327_n - 2);
							}
							x += 0.5;
							z += 0.5;
							
							if (field_70331_k.field_72995_K)
							{
								int type = 0;
								if (item.func_92059_d().func_77973_b() == ArsMagicaItemsCommonProxy.deficitCrystal)
									type = 4;
								AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, x, y, z, item.field_70165_t, item.field_70163_u, item.field_70161_v, type);
								AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, x, y, z, item.field_70165_t, item.field_70163_u, item.field_70161_v, type);
								AMCore.proxy.utils.BoltFromPointToPoint(field_70331_k, x, y, z, item.field_70165_t, item.field_70163_u, item.field_70161_v, type);
							}
						}				
					}

					// Both thresholds sit in the same branch and the bolt test runs first, so an
					// item reaching 1.9 has had its bolts on this or an earlier call.
					if (distanceVertical < -1.9)//item has gone through the top
					{
						if (bolted.contains(item))
						{
							bolted.remove(item);
						}
						if (field_70331_k.field_72995_K)
						{
							for (int iEffect = 0; iEffect<15; iEffect++)
							{
						        ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_smoke", item.field_70165_t, item.field_70163_u, item.field_70161_v);
						        if (effect != null)
						        {
						        	effect.setParticleScale(0.3f);
						        	effect.setIgnoreMaxAge(false);
						        	effect.setMaxAge(rand.nextInt(5) + 5);
						        	effect.AddParticleController(new ParticleFloatUpward(effect, 0.1f, 0.1f, 1, true));
						        }
							}
						}					
						if (!field_70331_k.field_72995_K)
						{
							if (!item.field_70128_L)
							{
								if (item.func_92059_d().func_77973_b() == ArsMagicaItemsCommonProxy.deficitCrystal)
								{
									//consume!
									if (!consumePower(200000))
									{
										ticksToDeath = 60;
										sendDyingPacket();
										field_70331_k.func_72898_h(field_70329_l, field_70330_m - 1, field_70327_n, ArsMagicaBlocksCommonProxy.essenceNexus.field_71990_ca);
										field_70331_k.func_72898_h(field_70329_l, field_70330_m, field_70327_n, ArsMagicaBlocksCommonProxy.essenceNexus.field_71990_ca);
									}
								}
								else
								{
									// addPower clamps at capacity, so power beyond a full store is
									// discarded when the item is removed.
									int itemPower = this.getItemPowerValue(item.func_92059_d());
									addPower(itemPower);
								}
								item.func_70106_y();
							}
						}
					}
				}
				item.func_70091_d(offsetX, offsetY, offsetZ);
			}
			// Once per 20 counts the pillars are rechecked; losing any of the twelve blocks
			// deactivates the nexus.
			if (surroundingCheckTicks % 20 == 0)
			{
				if (!checkNearbyBlockState())
					setActivated(false);
				surroundingCheckTicks = 0;
				// Buffs are given only where field_72995_K is unset and charge exceeds 10% of
				// capacity; the player box reaches 3 blocks up, one higher than the item box.
				if (!field_70331_k.field_72995_K && charge > capacity * 0.1)
				{
					List nearbyPlayers = field_70331_k.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(field_70329_l - 2, field_70330_m, field_70327_n - 2, field_70329_l + 2, field_70330_m + 3, field_70327_n + 2));
					Iterator playerIterator = nearbyPlayers.iterator();
					while (playerIterator.hasNext())
					{
						EntityPlayer p = (EntityPlayer)playerIterator.next();
						// Players who already have the manaRegen buff are skipped, so an active
						// buff is not refreshed; others get ArsMagicaBuffEffectManaRegen built
						// with 600 and 2.
						if (AMCore.proxy.utils.arsMagicaBuffIsActive(p, ArsMagicaBuffs.manaRegen.field_76415_H))
							continue;//already active, hold off on new buffs
						p.func_70690_d(new ArsMagicaBuffEffectManaRegen(600, 2));
					}
				}
			}
		}
		else
		{
			if (surroundingCheckTicks % 20 == 0)
			{
				// While inactive, the same 20-count check turns the nexus on once every pillar
				// block matches.
				if (checkNearbyBlockState())
					setActivated(true);
				surroundingCheckTicks = 0;
			}
		}
		// The parent update runs last, after this call's items have changed the charge.
		super.func_70316_g();
	}

	protected boolean checkNearbyBlockState()
	{
		// Uses &= rather than && so all twelve positions are read even after a mismatch; the
		// result is true only if every one matches. Pillars stand at the four corners (x±2, z±2),
		// three blocks tall from the nexus level, with metadata 0 at the two lower blocks and
		// pillarBlockMeta at the top.
		boolean allGood = true;
		int x = field_70329_l;
		int z = field_70327_n;
		int y = field_70330_m;
		allGood &= blockIsCorrect(x - 2, y, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 1, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 2, z - 2, pillarBlockID, pillarBlockMeta);
		allGood &= blockIsCorrect(x + 2, y, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 1, z - 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 2, z - 2, pillarBlockID, pillarBlockMeta);
		allGood &= blockIsCorrect(x - 2, y, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 1, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x - 2, y + 2, z + 2, pillarBlockID, pillarBlockMeta);
		allGood &= blockIsCorrect(x + 2, y, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 1, z + 2, pillarBlockID, 0);
		allGood &= blockIsCorrect(x + 2, y + 2, z + 2, pillarBlockID, pillarBlockMeta);
		return allGood;
	}

	protected boolean blockIsCorrect(int x, int y, int z, int blockID, int metaTarget)
	{
		// A position matches only when both block id and metadata equal the targets.
		int id = field_70331_k.func_72798_a(x, y, z);
		int meta = field_70331_k.func_72805_g(x, y, z);
		return id == blockID && meta == metaTarget;
	}

	protected void incrementRotations()
	{
		// While dying the step grows as the countdown falls: at ticksToDeath 60 it is -1 times the
		// increment, at 0 it is 59 times, so the spin speeds up toward removal.
		if (isDying())
			this.rotationY += (59 - this.ticksToDeath) * this.rotationIncrementY;
		else
			this.rotationY += this.rotationIncrementY;
		// The angle resets to 0 rather than wrapping, dropping any overshoot past 360.
		if (rotationY >= 360f)
			rotationY = 0f;
	}
	
	@SideOnly(Side.CLIENT)
	public AxisAlignedBB getRenderBoundingBox()
	{
		// The box reaches one block past the nexus on each side horizontally (x-1 to x+2) and only
		// 0.3 above its base.
		return AxisAlignedBB.func_72330_a(field_70329_l - 1, field_70330_m, field_70327_n - 1, field_70329_l + 2, field_70330_m + 0.3, field_70327_n + 2);
	}
}
