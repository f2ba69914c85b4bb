package welrevio.arsmagica;

import welrevio.arsmagica.entities.EntityRiftStorage;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

/**
 * Per-player 54-slot inventory opened through an EntityRiftStorage. It is usable only while that
 * entity is alive and near the player.
 */
public class PlayerRiftStorage implements IExtendedEntityProperties, IInventory 
	{
		private ItemStack[] inventory;
		private EntityRiftStorage accessEntity;
		
		/**
		 * Storage level of the current access entity, or -1 when none is set.
		 */
		public int getAccessLevel()
		{
			if (this.accessEntity != null) {
				return this.accessEntity.getStorageLevel();
			}
			return -1;
		}
		
		public void setAccessEntity(EntityRiftStorage accessEntity)
		{
			this.accessEntity = accessEntity;
		}

		@Override
		public void saveNBTData(NBTTagCompound compound) 
			{
				NBTTagList nbttaglist = new NBTTagList();
				
				// Only non-empty slots are written. Each entry carries its slot index as a byte,
				// which is enough for 54 slots.
				for (int i = 0; i < this.inventory.length; ++i)
		        {
		            if (this.inventory[i] != null)
		            {
		            	//need to assign a name to the array slot 
			        	  String nbt = String.format("ArrayIndex", i);

		                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
		                nbttagcompound1.func_74774_a(nbt, (byte)i);
		                this.inventory[i].func_77955_b(nbttagcompound1);
		                nbttaglist.func_74742_a(nbttagcompound1);
		            }
		        }

		        compound.func_74782_a("PlayerRiftStorage", nbttaglist);
		        
			}

		@Override
		public void loadNBTData(NBTTagCompound compound) 
			{
	       NBTTagList nbttaglist = compound.func_74761_m("PlayerRiftStorage");
	       // Recreated at full size, so slots missing from the saved list load as empty.
	       this.inventory = new ItemStack[this.func_70302_i_()];

	        for (int i = 0; i < nbttaglist.func_74745_c(); ++i)
	        {
	        	//need to assign a name to the array slot 
	        	  String nbt = String.format("ArrayIndex", i);

	            NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.func_74743_b(i);
	            byte slot = nbttagcompound1.func_74771_c(nbt);

	            // Out-of-range indices from saved data are skipped instead of throwing.
	            if (slot >= 0 && slot < this.inventory.length)
	            {
	                this.inventory[slot] = ItemStack.func_77949_a(nbttagcompound1);
	            }
	        }
		}

		@Override
		public void init(Entity entity, World world) 
			{
			
				// The array must exist before any slot method runs, because they all index it
				// directly.
				this.inventory = new ItemStack[this.func_70302_i_()];				
			}

	    /**
	     * Returns the number of slots in the inventory.
	     */
	    public int func_70302_i_()
	    {
	        return 54;
	    }

	    /**
	     * Returns the stack in slot i
	     */
	    public ItemStack func_70301_a(int par1)
	    {
	        // Slot indices are not range-checked, so callers must stay within 0..53.
	        return this.inventory[par1];
	    }

	    /**
	     * Decrease the size of the stack in slot (first int arg) by the amount of the second int arg. Returns the new
	     * stack.
	     */
	    public ItemStack func_70298_a(int par1, int par2)
	    {
	        if (this.inventory[par1] != null)
	        {
	            ItemStack itemstack;

	            // Taking at least the whole stack hands over the stack object itself and empties
	            // the slot.
	            if (this.inventory[par1].field_77994_a <= par2)
	            {
	                itemstack = this.inventory[par1];
	                this.inventory[par1] = null;
	                return itemstack;
	            }
	            else
	            {
	                // Otherwise par2 items are split into a new stack and the remainder stays in
	                // the slot.
	                itemstack = this.inventory[par1].func_77979_a(par2);

	                if (this.inventory[par1].field_77994_a == 0)
	                {
	                    this.inventory[par1] = null;
	                }

	                return itemstack;
	            }
	        }
	        else
	        {
	            return null;
	        }
	    }

	    /**
	     * When some containers are closed they call this on each slot, then drop whatever it returns as an EntityItem -
	     * like when you close a workbench GUI.
	     */
	    public ItemStack func_70304_b(int par1)
	    {
	        if (this.inventory[par1] != null)
	        {
	            ItemStack itemstack = this.inventory[par1];
	            this.inventory[par1] = null;
	            return itemstack;
	        }
	        else
	        {
	            return null;
	        }
	    }

	    /**
	     * Sets the given item stack to the specified slot in the inventory (can be crafting or armor sections).
	     */
	    public void func_70299_a(int par1, ItemStack par2ItemStack)
	    {
	        this.inventory[par1] = par2ItemStack;

	        // Oversized stacks are clamped to 64 after being stored. The caller's stack is changed
	        // too, since that same object sits in the slot.
	        if (par2ItemStack != null && par2ItemStack.field_77994_a > this.func_70297_j_())
	        {
	            par2ItemStack.field_77994_a = this.func_70297_j_();
	        }
	    }

	    /**
	     * Returns the name of the inventory.
	     */
	    public String func_70303_b()
	    {
	        return "Void Storage";
	    }

	    /**
	     * Returns if the inventory is named
	     */
	    public boolean func_94042_c()
	    {
	        return false;
	    }

	    /**
	     * Returns the maximum stack size for a inventory slot.
	     */
	    public int func_70297_j_()
	    {
	        return 64;
	    }

	    public void func_70296_d()
	    {
	    }

	    /**
	     * Whether the player can use this inventory: the access entity must be alive and within range.
	     */
	    public boolean func_70300_a(EntityPlayer par1EntityPlayer)
	    {
	        if (this.accessEntity != null && !this.accessEntity.field_70128_L)
	        {
	        	return par1EntityPlayer.func_70068_e(this.accessEntity) < 64.0D;
	        }
	        return false;
	    }

	    public void func_70295_k_()
	    {
	    }

	    public void func_70305_f()
	    {
	    }

	    /**
	     * Returns true if automation is allowed to insert the given stack (ignoring stack size) into the given slot.
	     */
	    public boolean func_94041_b(int par1, ItemStack par2ItemStack)
	    {
	        // Every stack is accepted in every slot.
	        return true;
	    }
		
	}
