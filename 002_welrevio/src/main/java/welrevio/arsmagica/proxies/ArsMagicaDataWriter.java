package welrevio.arsmagica.proxies;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Builds a packet payload in DataOutputStream order (big-endian). Strings are written as UTF,
 * compounds and stacks as a length-prefixed compressed NBT block, and a byte array is appended
 * as is, so the reader takes it as "the rest".
 */
public class ArsMagicaDataWriter
{
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private DataOutputStream out = new DataOutputStream(bytes);

	public ArsMagicaDataWriter add(byte value)
	{
		try { out.writeByte(value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(int value)
	{
		try { out.writeInt(value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(long value)
	{
		try { out.writeLong(value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(float value)
	{
		try { out.writeFloat(value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(double value)
	{
		try { out.writeDouble(value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(boolean value)
	{
		try { out.writeBoolean(value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(String value)
	{
		try { out.writeUTF(value == null ? "" : value); } catch (IOException e) { }
		return this;
	}

	public ArsMagicaDataWriter add(byte[] value)
	{
		if (value != null)
			try { out.write(value); } catch (IOException e) { }
		return this;
	}

	// A null compound is written as length 0 and read back as null.
	public ArsMagicaDataWriter add(NBTTagCompound value)
	{
		if (value == null) return add(0);
		ByteArrayOutputStream nbt = new ByteArrayOutputStream();
		try {
			CompressedStreamTools.func_74799_a(value, nbt);
		} catch (IOException e) {
			return add(0);
		}
		return add(nbt.size()).add(nbt.toByteArray());
	}

	public ArsMagicaDataWriter add(ItemStack stack)
	{
		if (stack == null) return add((NBTTagCompound)null);
		NBTTagCompound tag = new NBTTagCompound();
		stack.func_77955_b(tag);
		return add(tag);
	}

	public byte[] generate()
	{
		return bytes.toByteArray();
	}
}
