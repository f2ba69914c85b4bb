/*
 * Holds at most one item stack from a short list of allowed items, and keeps it in step across
 * sides and saves. setStack checks the item, stores it and, when field_72995_K is false, pushes
 * the update to nearby clients. GetUpdatePacketForClient and HandleUpdatePacket carry it over the
 * network, and func_70310_b and func_70307_a save and load it.
 */
package welrevio.arsmagica.blocks.tileentities;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import thaumcraft.api.ItemApi;

public class TileEntityBlockLectern extends TileEntity implements IArsMagicaTileEntity{

	private ItemStack stack;
	
	/**
	 * Set on the first func_70316_g call, so the update request is sent at most once.
	 */
	private boolean hasRequestedFullUpdate = false;
	
	@Override
	public void func_70316_g() {
		if (!hasRequestedFullUpdate){
			// client will wait until now to ask the server for update
			if (field_70331_k.field_72995_K){
				RequestFullUpdate();
			}
			hasRequestedFullUpdate = true;
		}
		
		super.func_70316_g();
	}
	
	/**
	 * Returns true only until func_70316_g has run once.
	 */
	public boolean canUpdate() {
		return !hasRequestedFullUpdate;
	}
	
	public ItemStack getStack(){
		return stack;
	}
	
	public boolean setStack(ItemStack stack){
		// A null stack is always accepted and clears the slot. A disallowed item returns false and
		// leaves the current stack unchanged.
		if (stack != null && !getValidItems().contains(stack.func_77973_b())) return false;
		
		this.stack = stack;

		if (!field_70331_k.field_72995_K){
			AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
		}
		
		return true;
	}
	
	public boolean hasStack(){
		return stack != null;
	}
	
	/**
	 * Rebuilt on every call. It holds Item.field_77823_bG, plus the ItemApi result when Thaumcraft
	 * is loaded and that result is not null.
	 */
	private ArrayList getValidItems(){
		ArrayList validItems = new ArrayList();
		validItems.add(Item.field_77823_bG);
		if (Loader.isModLoaded("Thaumcraft")){
			ItemStack item = ItemApi.getItem("itemThaumonomicon", 0);
			if (item != null){
				validItems.add(item.func_77973_b());
			}
		}
		
		return validItems;
	}

	@Override
	public void RequestFullUpdate() {
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}

	@Override
	public void HandleUpdatePacket(byte[] data) {
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		// Must mirror GetUpdatePacketForClient: a flag, then a stack only when the flag is true.
		if (rdr.getBoolean()){
			stack = rdr.getItemStack();
		}else{
			stack = null;
		}		
	}

	@Override
	public byte[] GetUpdatePacketForClient() {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(hasStack());
		if (hasStack()){
			writer.add(stack);
		}		
		return writer.generate();
	}
	
	@Override
	public void func_70307_a(NBTTagCompound comp){
		super.func_70307_a(comp);
		
		if (comp.func_74764_b("itemID")){
			int itemID = comp.func_74762_e("itemID");
			int meta = comp.func_74762_e("meta");
			// The stack size is always restored as 1, because the save stores no size.
			stack = new ItemStack(itemID, 1, meta);
			if (comp.func_74764_b("itemTag")){
				NBTTagCompound compound = comp.func_74775_l("itemTag");
				stack.func_77982_d(compound);
			}
		}
	}
	
	@Override
	public void func_70310_b(NBTTagCompound comp){
		super.func_70310_b(comp);
		
		if (stack != null){
			comp.func_74768_a("itemID", stack.field_77993_c);
			comp.func_74768_a("meta", stack.func_77960_j());
			if (stack.field_77990_d != null){
				comp.func_74766_a("itemTag", stack.field_77990_d);
			}
		}
	}

}
