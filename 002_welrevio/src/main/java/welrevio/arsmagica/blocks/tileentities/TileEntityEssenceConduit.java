/*
 * Holds up to three focus items, one per slot, that reshape how the base power class changes the
 * deficit. Each charge focus divides deficit increases by five, and each mana focus multiplies
 * deficit decreases by five. Every tick refreshes a redstone flag, and while that flag is set the
 * conduit stops providing power. Three rotation angles, started at random values, advance at a
 * speed tied to the deficit. The foci are saved under the "ConduitInventory" list and rebuilt from
 * it on load.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.Random;

import welrevio.arsmagica.items.ItemFocusCharge;
import welrevio.arsmagica.items.ItemFocusMana;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TileEntityEssenceConduit extends TileEntityAMPower implements IInventory
{
	private ItemStack[] foci;
	
	//client-side rotations
	private float rotationX;
	private float rotationY;
	private float rotationZ;
	private float rotationIncrementX;
	private float rotationIncrementY;
	private float rotationIncrementZ;
	private boolean redstonePowered;
	
	public TileEntityEssenceConduit(){
		super(1);
		Random rand = new Random();
		// Starting angles are whole degrees from 0 to 359, and per-axis increments fall between
		// 0.005 and 0.007, so each conduit spins differently.
		rotationX = (float)rand.nextInt(360);
		rotationY = (float)rand.nextInt(360);
		rotationZ = (float)rand.nextInt(360);
		redstonePowered = false;
		rotationIncrementX = rand.nextFloat() * 0.002f + 0.005f;
		rotationIncrementY = rand.nextFloat() * 0.002f + 0.005f;
		rotationIncrementZ = rand.nextFloat() * 0.002f + 0.005f;
		foci = new ItemStack[3];
	}
	
	@Override
	public boolean canOvercharge(){
		return true;
	}

	@Override
	public void func_70316_g() {
		// The world null check guards the redstone query, and the flag is refreshed before the
		// superclass update runs so that it already holds this tick's state.
		if (field_70331_k != null 
				&& field_70331_k.func_72864_z(this.field_70329_l, this.field_70330_m, this.field_70327_n)){
			redstonePowered = true;
		}else{
			redstonePowered = false;
		}
			
		super.func_70316_g();
	}

	public float getRotationX() {
		return rotationX;
	}
	
	public float getRotationY() {
		return rotationY;
	}
	
	public float getRotationZ() {
		return rotationZ;
	}
	
	@Override
	public boolean isProvidingPower(){	
		return !redstonePowered;
	}
	
	public void incrementRotations(){
		// Speed scales by (defecit + 50) / 500; with an increment of 0.006, a deficit of 0 gives
		// 0.0006 per call and a deficit of 450 gives 0.006.
		rotationX += rotationIncrementX * ((defecit + 50) / 500.0f);
		rotationY += rotationIncrementY * ((defecit + 50) / 500.0f);
		rotationZ += rotationIncrementZ * ((defecit + 50) / 500.0f);
		
		if (rotationX >= 360.0f) rotationX = 0.0f;
		if (rotationY >= 360.0f) rotationY = 0.0f;
		if (rotationZ >= 360.0f) rotationZ = 0.0f;
		
		// A deficit below -50 turns the step negative, so angles under zero wrap to 359.
		if (rotationX < 0.0f) rotationX = 359.0f;
		if (rotationY < 0.0f) rotationY = 359.0f;
		if (rotationZ < 0.0f) rotationZ = 359.0f;
	}

	@Override
	public int getPowerPerChargeTick() {
		return 1;
	}

	@Override
	public int func_70302_i_() {
		return 3;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		// Slot indexes at or past 3 return null instead of reading past the array.
		if (slot >= this.foci.length) 
			return null;
		return foci[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		if (foci[slot] != null)
        {
            // When the request covers the whole stack, the slot is emptied and the same stack
            // object is returned; otherwise func_77979_a splits off the amount, and the slot is
            // cleared if that left it at zero.
            if (foci[slot].field_77994_a <= amount)
            {
                ItemStack removed = foci[slot];
                foci[slot] = null;
                return removed;
            }

            ItemStack removed = foci[slot].func_77979_a(amount);

            if (foci[slot].field_77994_a == 0)            
            	foci[slot] = null;
            
            return removed;
        }

        return null;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		if (foci[slot] != null)
        {
            ItemStack stack = foci[slot];
            foci[slot] = null;
            return stack;
        }
        else
        {
            return null;
        }
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		foci[slot] = stack;
		
		// Stacks placed here are trimmed to the limit of 1 returned by func_70297_j_.
		if (stack != null && stack.field_77994_a > this.func_70297_j_())
		{
			stack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		return "Essence Conduit";
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

	@Override
	public void func_70296_d() {
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this)
        {
            return false;
        }
        else
        {
            // The 64.0 bound is compared against a squared distance from the block centre, so a
            // player must be within 8 blocks.
            return player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) <= 64.0D;
        }
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}
	
	@Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        NBTTagList inventoryList = compound.func_74761_m("ConduitInventory");
        // The array is rebuilt at full size, so any slot missing from the saved list loads as
        // empty.
        foci = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < inventoryList.func_74745_c(); ++i)
        {
        	// The format string has no placeholder, so the key is always "ArrayIndex"; the write
        	// side builds it the same way, so the two match.
        	String tagName = String.format("ArrayIndex", i);
            NBTTagCompound slotTag = (NBTTagCompound)inventoryList.func_74743_b(i);
            int slotIndex = slotTag.func_74771_c(tagName);

            // Saved indexes outside 0 to 2 are dropped rather than stored.
            if (slotIndex >= 0 && slotIndex < foci.length)            
            	foci[slotIndex] = ItemStack.func_77949_a(slotTag);
            
        }
    }

    /**
     * Writes a tile entity to NBT.
     */
    @Override
    public void func_70310_b(NBTTagCompound compound)
    {
        super.func_70310_b(compound);
        NBTTagList inventoryList = new NBTTagList();

        for (int i = 0; i < foci.length; ++i)
        {
            if (foci[i] != null)
            {
            	String tagName = String.format("ArrayIndex", i);
                NBTTagCompound slotTag = new NBTTagCompound();
                // The slot index is stored as a byte in the same compound as the item's own data,
                // which is how the read side finds the slot for each entry.
                slotTag.func_74774_a(tagName, (byte)i);
                foci[i].func_77955_b(slotTag);
                inventoryList.func_74742_a(slotTag);
            }
        }

        compound.func_74782_a("ConduitInventory", inventoryList);
    }

	private int numFociOfType(Class type) {
		int count = 0;
		for (int i=0;i<3;i++){
			if (foci[i] != null){
				// The match is made on the item's class, so subclasses of the given focus type
				// count too.
				if (type.isInstance(foci[i].func_77973_b())){
					count++;
				}
			}
		}
		return count;
	}
	
	@Override
	protected void increaseDefecit(float defAmount) {
		
		int numFoci = numFociOfType(ItemFocusCharge.class);
		
		// For example, two charge foci turn an increase of 100 into 100 / 10 = 10; with none, the
		// amount passes through unchanged.
		if (numFoci > 0)
			defAmount = defAmount / (5 * numFoci);
		
		super.increaseDefecit(defAmount);
	}
	
	@Override
	public float getDeficitDecreaseRate() {
		return 1.5f;
	}

	@Override
	protected void decreaseDefecit(float defAmount) {

		int numFoci = numFociOfType(ItemFocusMana.class);

		// For example, one mana focus turns a decrease of 2 into 2 * 5 = 10.
		if (numFoci > 0)
			defAmount = defAmount * (5 * numFoci);
		
		super.decreaseDefecit(defAmount);
	}

	@Override
	public boolean func_94042_c() {
		return false;
	}

	@Override
	public boolean func_94041_b(int i, ItemStack itemstack) {
		return false;
	}
}
