/*
 * Block entity with a two-slot inventory, a writable book in slot 0 and a custom spell scroll in
 * slot 1, that records nearby events into the book. It registers on the Forge event bus when built
 * and unregisters in func_70313_j and onChunkUnload. Both @ForgeSubscribe handlers drop events
 * that are too far away or arrive with no book, then pass their text to logMessage, which rewrites
 * the book from an in-memory log.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.ArrayList;
import java.util.Set;

import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.events.IllEffectEvent;
import welrevio.arsmagica.api.events.OcculusRecordableEvent;
import welrevio.arsmagica.api.spells.creation.BadThingTypes;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;
import welrevio.arsmagica.spells.custom.Story;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemWritableBook;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;

public class TileEntityOcculus extends TileEntity implements IInventory
{

	public TileEntityOcculus()
	{
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	@Override
	public void func_70313_j()
	{
		super.func_70313_j();
		MinecraftForge.EVENT_BUS.unregister(this);
	}
	
	@Override
	public void onChunkUnload()
	{
		super.onChunkUnload();
		MinecraftForge.EVENT_BUS.unregister(this);
	}
	
	/**
	 * Two slots, since func_70302_i_ returns 2; func_70307_a replaces this array with a fresh one
	 * of the same size.
	 */
	private ItemStack[] inventory = new ItemStack[this.func_70302_i_()];
	/**
	 * Entries logged since the log was last cleared; held only in memory and not written by
	 * func_70310_b.
	 */
	private ArrayList<String> log = new ArrayList<String>();
	
	
	@Override
	public void func_70316_g()
	{
		//When the book is removed, forget what has been logged so far
		if (!hasBook() && log.size() > 0)
		{
			log.clear();
		}
	}
	
	private boolean eventIsCloseEnough(AMVector3 eventSource)
	{
		// A squared distance under 64 means within 8 blocks: an event 6 blocks away gives 36 and
		// is recorded, one 9 blocks away gives 81 and is ignored.
		return new AMVector3(this).distanceSqTo(eventSource) < 64.0;
	}
	
	private boolean hasBook()
	{
		return inventory[0] != null && inventory[0].func_77973_b() instanceof ItemWritableBook;
	}
	
	private void logMessage(String message)
	{
		log.add(message);
		
		// Both callers check hasBook first, so slot 0 is non-null here; a book with no tag
		// compound gets a new one to write into.
		if (!inventory[0].func_77942_o()) inventory[0].field_77990_d = new NBTTagCompound();
		
		// The whole log is re-split into pages and written each time, so the book mirrors every
		// entry since the last clear, not only the newest.
		Story.WritePartToNBT(inventory[0].field_77990_d, Story.splitStoryPartIntoPages(concatLog()));
	}
	
	private String concatLog()
	{
		StringBuilder sb = new StringBuilder();
		
		for (String s : log)
			sb.append(s + "\n\n");
		
		return sb.toString();
	}
	
	@ForgeSubscribe
	public void onIllEffect(IllEffectEvent event)
	{
		// Events are considered only when event.tileEntity holds the same field_70331_k object as
		// this block entity.
		if (event.tileEntity.field_70331_k != field_70331_k) return;
		AMVector3 eventLocation = new AMVector3(event.tileEntity); 
		
		//Ignore if too far away, or we do not have a book
		if (!eventIsCloseEnough(eventLocation) || !hasBook()) return;
		
		// Only PVC events are logged, one message per affected player, built from that player's
		// value in event.players.
		if (event.type == BadThingTypes.PVC)
		{
			for (EntityPlayer player : (Set<EntityPlayer>) event.players.keySet())
			{
				this.logMessage(event.effect.getDescription(player, event.players.get(player)));
			}
		}
	}
	
	
	@ForgeSubscribe
	public void onOcculusMessage(OcculusRecordableEvent event)
	{
		//Cancel if we're too far away, or no book is present
		if (!eventIsCloseEnough(event.location) || !hasBook()) return;
		
		logMessage(event.eventMessage);
	}
	
	@Override
	public int func_70302_i_() {
		return 2;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		if (slot >= inventory.length) return null;
		return inventory[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int quantity)
	{
		ItemStack stack;
		if (this.inventory[slot] != null)
		{
			// The whole stack is handed over when it holds no more than requested, so asking for 1
			// from a stack of 1 empties the slot.
			if (this.inventory[slot].field_77994_a <= quantity)
			{
				stack = this.inventory[slot];
				this.inventory[slot] = null;
				return stack;
			}
			else
			{
				stack = this.inventory[slot].func_77979_a(quantity);

				if (inventory[slot].field_77994_a == 0)
				{
					this.inventory[slot] = null;
				}

				return stack;
			}
		} else {
			return null;
		}
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		ItemStack stack;	
		if (this.inventory[slot] != null)
		{
			stack = this.inventory[slot];
			inventory[slot] = null;
			return stack;
		} else 
			return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack itemstack)
	{
		this.inventory[slot] = itemstack;

		// Oversized stacks are cut down in place, so placing a stack of 3 leaves one item in the
		// slot.
		if (itemstack != null && itemstack.field_77994_a > this.func_70297_j_())
		{
			itemstack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		return "Occulus";
	}

	@Override
	public boolean func_94042_c() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m,
				this.field_70327_n) != this) {
			return false;
		}
		// The player must be within 8 blocks of the block's centre, checked as a squared distance
		// of 64.
		return player.func_70092_e(field_70329_l + 0.5, field_70330_m + 0.5, field_70327_n + 0.5) <= 64.0;
	}

	@Override
	public void func_70295_k_() {}

	@Override
	public void func_70305_f() {}

    @Override
    public boolean func_94041_b(int slot, ItemStack stack)
    {
    	// Any item other than these two pairings is refused.
    	if (slot == 1 && stack.func_77973_b() instanceof ItemSpellScrollCustomSpell)
    		return true;
    	if (slot == 0 && stack.func_77973_b() instanceof ItemWritableBook)
    	    return true;
    	
    	return false;
    }
    
    @Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        NBTTagList tagList = compound.func_74761_m("OcculusInventory");
        // Starting from empty slots leaves any slot missing from the saved list null.
        this.inventory = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < tagList.func_74745_c(); ++i)
        {
        	//The key has no placeholder, so every stack stores its slot under the same name
        	String indexKey = String.format("ArrayIndex", i);
            NBTTagCompound slotTag = (NBTTagCompound)tagList.func_74743_b(i);
            byte slotIndex = slotTag.func_74771_c(indexKey);

            // Saved indices outside 0 and 1 are skipped.
            if (slotIndex >= 0 && slotIndex < this.inventory.length)
            {
                this.inventory[slotIndex] = ItemStack.func_77949_a(slotTag);
            }
        }

    }
    
	@Override
	public void func_70310_b(NBTTagCompound compound)
    {
        super.func_70310_b(compound);
        NBTTagList tagList = new NBTTagList();

        for (int i = 0; i < this.inventory.length; ++i)
        {
            if (this.inventory[i] != null)
            {
            	String indexKey = String.format("ArrayIndex", i);
                NBTTagCompound slotTag = new NBTTagCompound();
                // Only non-null slots are written, each tagged with its slot as a byte so
                // func_70307_a can put it back in place.
                slotTag.func_74774_a(indexKey, (byte)i);
                this.inventory[i].func_77955_b(slotTag);
                tagList.func_74742_a(slotTag);
            }
        }

        compound.func_74782_a("OcculusInventory", tagList);
    }
	
}
