/*
 * Stores up to 250000 power, can provide it to others and reports a NEUTRAL power type. Each
 * update call turns its power requests on or off according to func_72864_z for its coordinates,
 * then runs the inherited update. On its first call on the field_72995_K side it asks the server
 * once for a full update. Only the active flag is saved to NBT and sent in update packets.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntityManaBattery extends TileEntityAMPower implements IArsMagicaTileEntity, INexusImpersonator
{

	private boolean active;
	private boolean hasRequestedFullUpdate;
	private PowerTypes outputPowerType = PowerTypes.NEUTRAL;

	public TileEntityManaBattery()
	{
		super(250000);
		storageCapacity = 250000;
		active = false;
		hasRequestedFullUpdate = false;
	}

	@Override
	public PowerTypes getPowerType()
	{
		return PowerTypes.NEUTRAL;
	}

	@Override
	public void setPowerType(PowerTypes type, boolean forceSubNodes)
	{
		// A call without forceSubNodes changes nothing.
		if (forceSubNodes)
		{
			super.setPowerType(type, forceSubNodes);
			// NONE is recorded as NEUTRAL.
			this.outputPowerType = type != PowerTypes.NONE ? type : PowerTypes.NEUTRAL;
		}
	}

	@Override
	protected float getChargeThreshold()
	{
		// The threshold equals the full static storageCapacity, which the constructor sets to
		// 250000.
		return storageCapacity;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	@Override
	public boolean canProvidePower()
	{
		return true;
	}

	@Override
	public void func_70316_g()
	{
		if (!hasRequestedFullUpdate)
		{
			if (field_70331_k.field_72995_K)
			{
				RequestFullUpdate();
			}
			// The flag is set on both sides, so the request is tried once and only on the
			// field_72995_K side.
			hasRequestedFullUpdate = true;
		}

		// Power requests are set before super.func_70316_g() runs.
		if (field_70331_k.func_72864_z(field_70329_l, field_70330_m, field_70327_n))
		{
			this.setPowerRequests();
		}
		else
		{
			this.setNoPowerRequests();
		}

		super.func_70316_g();
	}

	@Override
	public int getPowerPerChargeTick()
	{
		return 1000;
	}

	// ////////////////
	// NBT
	// ///

	@Override
	public void func_70310_b(NBTTagCompound nbttagcompound)
	{
		super.func_70310_b(nbttagcompound);
		nbttagcompound.func_74757_a("isActive", active);
	}

	@Override
	public void func_70307_a(NBTTagCompound nbttagcompound)
	{
		super.func_70307_a(nbttagcompound);
		active = nbttagcompound.func_74767_n("isActive");
	}

	@Override
	public void RequestFullUpdate()
	{
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}

	@Override
	public void HandleUpdatePacket(byte[] data)
	{
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		active = rdr.getBoolean();
	}

	@Override
	public byte[] GetUpdatePacketForClient()
	{
		return new ArsMagicaDataWriter().add(active).generate();
	}

	/**
	 * Static, so all batteries share a single value, and every constructor call sets it to 250000
	 * again.
	 */
	public static int storageCapacity;
}
