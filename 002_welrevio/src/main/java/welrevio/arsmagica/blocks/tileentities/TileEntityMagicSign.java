/*
 * Keeps two sets of four sign lines, normal and hidden, and on the field_72995_K side shows the
 * hidden set through field_70412_a while the local player has the trueSight buff, otherwise the
 * normal set. Both sets are saved to NBT under indexed keys and carried in update packets. On its
 * first update call on that side it asks the server once for a full update.
 */
package welrevio.arsmagica.blocks.tileentities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.tileentity.TileEntitySign;

public class TileEntityMagicSign extends TileEntitySign implements IArsMagicaTileEntity
{
	private String[] normalText;
	private String[] hiddenText;
	public boolean hasRequestedFullUpdate;

	public TileEntityMagicSign()
	{
		normalText = new String[] { "", "", "", "" };
		hiddenText = new String[] { "", "", "", "" };
		hasRequestedFullUpdate = false;

	}

	@Override
	public void func_70316_g()
	{
		// All the display logic runs only on the field_72995_K side; the other side returns at
		// once.
		if (!field_70331_k.field_72995_K)
		{
			return;
		}

		if (AMCore.proxy.utils.arsMagicaBuffIsActive(AMCore.proxy.utils.getLocalPlayer(), ArsMagicaBuffs.trueSight.field_76415_H))
		{
			// field_70412_a is pointed at the array itself, so later changes made by
			// HandleUpdatePacket show without a new assignment.
			field_70412_a = hiddenText;
		}
		else
		{
			field_70412_a = normalText;
		}

		if (!hasRequestedFullUpdate)
		{
			hasRequestedFullUpdate = true;
			RequestFullUpdate();
		}
	}

	@Override
	public Packet func_70319_e()
	{
		// With no inherited packet, the text travels only through GetUpdatePacketForClient and
		// HandleUpdatePacket.
		return null;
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
		// Strings are read interleaved, normal then hidden for each of the four lines, the same
		// order GetUpdatePacketForClient writes them.
		for (int i = 0; i < 4; ++i)
		{
			normalText[i] = rdr.getString();
			hiddenText[i] = rdr.getString();
		}
	}

	@Override
	public byte[] GetUpdatePacketForClient()
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		for (int i = 0; i < 4; ++i)
		{
			writer.add(normalText[i]);
			writer.add(hiddenText[i]);
		}
		return writer.generate();
	}

	/**
	 * Reads a tile entity from NBT.
	 */
	@Override
	public void func_70307_a(NBTTagCompound par1nbtTagCompound)
	{
		super.func_70307_a(par1nbtTagCompound);

		for (int i = 0; i < 4; ++i)
		{
			// Keys run normalText0 to normalText3 and hiddenText0 to hiddenText3.
			normalText[i] = par1nbtTagCompound.func_74779_i("normalText" + i);
			hiddenText[i] = par1nbtTagCompound.func_74779_i("hiddenText" + i);
		}
	}

	/**
	 * Writes a tile entity to NBT.
	 */
	@Override
	public void func_70310_b(NBTTagCompound par1nbtTagCompound)
	{
		super.func_70310_b(par1nbtTagCompound);

		for (int i = 0; i < 4; ++i)
		{
			par1nbtTagCompound.func_74778_a("normalText" + i, normalText[i]);
			par1nbtTagCompound.func_74778_a("hiddenText" + i, hiddenText[i]);
		}
	}
}
