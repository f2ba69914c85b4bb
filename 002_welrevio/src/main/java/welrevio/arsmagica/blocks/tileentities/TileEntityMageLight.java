/*
 * Tile entity for a spinning light with an optional RGB colour. setColor stores the colour and
 * sends an update to all around it. On the side where field_72995_K is true, the first update tick
 * requests the full state from the server, which arrives through HandleUpdatePacket in the layout
 * GetUpdatePacketForClient writes. The colour is saved to NBT only when it is custom.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityMageLight extends TileEntity implements IArsMagicaTileEntity {
	
	private float rotation;
	/**
	 * Each light gets its own random speed in [0, 2) degrees per tick.
	 */
	private float rotationSpeed = (new Random()).nextFloat() * 2;
	private float colorRed;
	private float colorGreen;
	private float colorBlue;
	private boolean hasCustomColor;
	private boolean hasRequestedFullUpdate;
	

	public TileEntityMageLight() {
		this.setColor(0x00FFFFFF);
		this.hasRequestedFullUpdate = false;
	}
	/**
	 * 0x00FFFFFF means no custom colour and leaves the stored channels unchanged. Other values
	 * split into 0 to 1 channels, e.g. 0x00FF8000 gives red 1.0, green 128/255 ≈ 0.50, blue 0. The
	 * top byte is masked out, yet 0xFFFFFFFF still counts as custom. An update is sent on every
	 * call, the constructor's included.
	 */
	public void setColor(int c) {
		if (c == 0x00FFFFFF) { //default color			
			this.hasCustomColor = false;
		}
		else {
			this.hasCustomColor = true;
			this.colorRed = (float)((c & 0x00FF0000) >> 16) / 255.0F;
			this.colorGreen = (float)((c & 0x0000FF00) >> 8) / 255.0F;
			this.colorBlue = (float)((c & 0x000000FF)) / 255.0F;
		}
		
		AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
	}
	
	public float getRed() {
		return colorRed;
	}
	
	public float getGreen() {
		return colorGreen;
	}
	
	public float getBlue() {
		return colorBlue;
	}
	
	public boolean getHasCustomColor() {
		return hasCustomColor;
	}
	
	@Override
	public void func_70316_g() {
		rotation += rotationSpeed;
		// Wrapping to 0 once past 359 keeps the stored rotation between 0 and 359.
		if (rotation > 359) rotation = 0;
		
		// This runs once per load. The flag is set on both sides, but only the field_72995_K side
		// sends the request; func_70307_a clears the flag so a reload asks again.
		if (!this.hasRequestedFullUpdate) {
			if (this.field_70331_k.field_72995_K) {
				this.RequestFullUpdate();
			}
			
			this.hasRequestedFullUpdate = true;
		}
	}
	
	public float getRotation() {
		return rotation;
	}
	
	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		
		// Only color_red's presence is checked. When it is missing, hasCustomColor keeps whatever
		// value it already had.
		if (compound.func_74764_b("color_red")) {
			this.colorRed = compound.func_74760_g("color_red");
			this.colorGreen = compound.func_74760_g("color_green");
			this.colorBlue = compound.func_74760_g("color_blue");
			this.hasCustomColor = true;
		}
		
		this.hasRequestedFullUpdate = false;
	}
	
	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		
		if (this.hasCustomColor) {
			compound.func_74776_a("color_red", this.colorRed);
			compound.func_74776_a("color_green", this.colorGreen);
			compound.func_74776_a("color_blue", this.colorBlue);
		}
	}
	@Override
	public void RequestFullUpdate() {
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}
	@Override
	public void HandleUpdatePacket(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		this.hasCustomColor = rdr.getBoolean();
		this.colorRed = rdr.getFloat();
		this.colorGreen = rdr.getFloat();
		this.colorBlue = rdr.getFloat();
	}
	@Override
	public byte[] GetUpdatePacketForClient() {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(this.hasCustomColor).add(this.colorRed).add(this.colorGreen).add(this.colorBlue);
		return writer.generate();
	}
}
