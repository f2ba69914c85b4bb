package welrevio.arsmagica.proxies;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Reads what ArsMagicaDataWriter wrote, in the same order. The one-argument form takes byte 0 as
 * the packet ID; with (data, false) reading starts at byte 0. A read past the end gives 0, false,
 * "" or null.
 */
public class ArsMagicaDataReader
{
	public byte ID = -1;
	private DataInputStream in;

	public ArsMagicaDataReader(byte[] data)
	{
		this(data, true);
	}

	public ArsMagicaDataReader(byte[] data, boolean readID)
	{
		in = new DataInputStream(new ByteArrayInputStream(data == null ? new byte[0] : data));
		if (readID) ID = getByte();
	}

	public byte getByte()
	{
		try { return in.readByte(); } catch (IOException e) { return 0; }
	}

	public int getInt()
	{
		try { return in.readInt(); } catch (IOException e) { return 0; }
	}

	public long getLong()
	{
		try { return in.readLong(); } catch (IOException e) { return 0; }
	}

	public float getFloat()
	{
		try { return in.readFloat(); } catch (IOException e) { return 0; }
	}

	public double getDouble()
	{
		try { return in.readDouble(); } catch (IOException e) { return 0; }
	}

	public boolean getBoolean()
	{
		try { return in.readBoolean(); } catch (IOException e) { return false; }
	}

	public String getString()
	{
		try { return in.readUTF(); } catch (IOException e) { return ""; }
	}

	public NBTTagCompound getNBTTagCompound()
	{
		int length = getInt();
		if (length <= 0) return null;
		byte[] nbt = new byte[length];
		try {
			in.readFully(nbt);
			return CompressedStreamTools.func_74796_a(new ByteArrayInputStream(nbt));
		} catch (IOException e) {
			return null;
		}
	}

	public ItemStack getItemStack()
	{
		NBTTagCompound tag = getNBTTagCompound();
		return tag == null ? null : ItemStack.func_77949_a(tag);
	}

	/**
	 * The bytes not read yet (an appended byte array), or an empty array.
	 */
	public byte[] getRemainingBytes()
	{
		try {
			byte[] rest = new byte[in.available()];
			in.readFully(rest);
			return rest;
		} catch (IOException e) {
			return new byte[0];
		}
	}
}
