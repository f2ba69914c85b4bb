/*
 * Runs a powered research station with seven item slots that turns three matching essences and
 * three fixed materials into a spell recipe. When the inputs match, the output slot is empty and
 * enough charge is stored, the server starts a countdown; at zero, produceRecipe places a random
 * spell scroll of the essence's affinity that the using player does not know (or an affinity book
 * if none is left), then one item is taken from each input slot and power is consumed. setInUse
 * records the using player's known spells, and that list is saved to and loaded from NBT along
 * with the inventory. The countdown and failure flag reach clients through update packets and are
 * read back in HandleUpdatePacket.
 */
package welrevio.arsmagica.blocks.tileentities;

import cpw.mods.fml.common.FMLLog;

import java.util.ArrayList;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TileEntitySpellResearch extends TileEntityAMPower implements IArsMagicaTileEntity, IInventory{

	/**
	 * Inventory slots<br>
	 * 0-2 essences<br>
	 * 3-5 scroll components<br>
	 * 6 output
	 */
	private ItemStack [] inventory;
	/**
	 * -1 means idle; any other value is the number of countdown steps left, starting from
	 * researchTime.
	 */
	private int researchTimeRemaining = -1;
	/**
	 * Full countdown length; under DARK power each call subtracts 5, so research finishes in 720
	 * calls instead of 3600.
	 */
	private static final int researchTime = 3600;
	private static final int OUTPUT_SLOT = 6;
	private boolean hasRequestedFullUpdate = false;
	private EntityPlayer playerUsing;
	/**
	 * Integer spell IDs compared against each scroll's field_77779_bT in produceRecipe; filled by
	 * setInUse or by NBT loading.
	 */
	private ArrayList requesterKnownSpells = new ArrayList();
	private Random rand ;
	/**
	 * Set when produceRecipe finds no affinity; while true, canResearch and isActive both return
	 * false until clearInvalid resets it.
	 */
	private boolean spellResearchFailed;
	
	public TileEntitySpellResearch()
	{
		// 50000 is also the amount consumePower takes for a non-LIGHT research.
		super(50000);
		inventory = new ItemStack[this.func_70302_i_()];
		spellResearchFailed = false;
		this.rand = new Random();
	}
	
	@Override
	public void func_70296_d()
	{
		// Only on the side that does not request updates from the server; emptying the output slot
		// clears the failure flag so a new attempt can begin.
		if (!this.field_70331_k.field_72995_K)
		{
			if (this.inventory[OUTPUT_SLOT] == null)
			{
				clearInvalid();
			}
		}
		super.func_70296_d();
	}
	
	@Override
	public void RequestFullUpdate()
	{
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}
	
	@Override
	public void func_70316_g() {
		// One-time full-state request from the client side; the flag is set on both sides so the
		// server never sends a request.
		if (!hasRequestedFullUpdate)
		{
			if (this.field_70331_k.field_72995_K)
			{
				RequestFullUpdate();
			}
			hasRequestedFullUpdate = true;
		}

		if (researchTimeRemaining == -1)
		{
			// Only the server starts a countdown; clients learn of it through the update packet.
			if (!this.field_70331_k.field_72995_K && this.canResearch())
			{
				researchTimeRemaining = researchTime;
				AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
			}
		}else{
			// The countdown also runs on clients so progress moves between packets; the server
			// resends state whenever the remainder is a multiple of 30, which under DARK happens
			// every sixth call.
			if (this.getPowerType() == PowerTypes.DARK)
			{
				this.researchTimeRemaining -= 5;
			}else{
				this.researchTimeRemaining--;
			}
			if (!this.field_70331_k.field_72995_K){
				if (this.researchTimeRemaining % 30 == 0)
				{
					AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);	
				}
			
				// If the inputs or charge stop qualifying mid-countdown, progress is discarded and
				// the station goes idle.
				if (!this.canResearch())
				{
					this.researchTimeRemaining = -1;
					AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
				}
				else{
					if (this.researchTimeRemaining <= 0 && !this.field_70331_k.field_72995_K)
					{
						this.researchTimeRemaining = -1;
						if (this.produceRecipe())
						{
							// Inputs are used up only on success; on failure they stay and the
							// failure flag blocks retries.
							this.decrementCraftingGridContents();
							// LIGHT costs 25000 instead of 50000, matching canResearch needing
							// only half capacity for LIGHT.
							if (this.getPowerType() == PowerTypes.LIGHT)
							{
								this.consumePower(25000.0F);
							}else{
								this.consumePower(50000.0F);
							}
							this.func_70296_d();
						}
						AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
					}
				}
			}
		}
		super.func_70316_g();
	}

	public boolean isActive() {
		return researchTimeRemaining > -1 && !this.spellResearchFailed;
	}

	/**
	 * Scales elapsed time to 0..i with integer division; e.g. i=100 and 900 remaining gives
	 * (3600-900)*100/3600 = 75.
	 */
	public int getResearchProgressScaled(int i) {
		if (researchTimeRemaining == -1)
		{
			return 0;
		} else{
			int timeResearched = TileEntitySpellResearch.researchTime - researchTimeRemaining;
			return timeResearched * i / TileEntitySpellResearch.researchTime;
		}
	}

	private void decrementCraftingGridContents()
	{
		// Slots 0 to 5 are the inputs; the output slot is left untouched.
		for (int i  = 0; i < OUTPUT_SLOT; ++i)
	    {
	        this.func_70298_a(i, 1);
	    }
	}

	@Override
	public void HandleUpdatePacket(byte[] data) {
		// Reads in the same order GetUpdatePacketForClient writes: the int countdown first, then
		// the boolean flag.
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data, false);
		this.researchTimeRemaining = rdr.getInt();
		spellResearchFailed = rdr.getBoolean();	
	}

	@Override
	public byte[] GetUpdatePacketForClient() {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add(researchTimeRemaining).add(spellResearchFailed);
		return writer.generate();
	}

	@Override
	public int getPowerPerChargeTick() {
		return 1000;
	}

	@Override
	public int func_70302_i_() {
		return 7;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		// Indexes at or above 7 return null instead of throwing.
		if (slot >= this.inventory.length)
		{
			return null;
		}
		return inventory[slot];
	}

	private boolean produceRecipe() {
		// Returns false only when slot 0 has no mapped affinity; every other path fills the output
		// and returns true.
		ArsMagicaSpellAffinity targetAffinity = getTargetAffinity();
		if (targetAffinity == null){
			this.spellResearchFailed = true;
			FMLLog.info("Unable to determine target affinity for spell research.");
			return false;
		}
		ArrayList possibleSpells = new ArrayList();
		// Candidates are craftable scrolls the requester does not know whose affinity list
		// contains the target.
		for (net.minecraft.item.Item i : SpellList.craftableSpells){
			SpellScrollBase scroll = (SpellScrollBase)i;
			if (!requesterKnownSpells.contains(scroll.field_77779_bT))
			{
				if (scroll.getAffinity(new ItemStack(scroll)).contains(targetAffinity)){
					possibleSpells.add(scroll);
				}
			}
		}
		ItemStack output = null;
		if (possibleSpells.size() == 0)
		{
			// Every matching spell is already known, so the output is an affinity book whose
			// damage value is the affinity ID.
			output = new ItemStack(ArsMagicaItemsCommonProxy.bookAffinity, 1, targetAffinity.ID);
		} else {
			// Uniform random pick; the chosen scroll's ID becomes the damage value of the recipe
			// scroll.
			output = new ItemStack(ArsMagicaItemsCommonProxy.spellRecipeScroll, 1, ((SpellScrollBase)possibleSpells.get(rand.nextInt(possibleSpells.size()))).field_77779_bT);
		}
		this.func_70299_a(TileEntitySpellResearch.OUTPUT_SLOT, output);
		return true;
	}

	/**
	 * Only slot 0 is checked, since allEssencesMatch already requires all three essence slots to
	 * share one item ID; unmapped items give null.
	 */
	private ArsMagicaSpellAffinity getTargetAffinity() {
		if (inventory[0] == null)
		{
			return null;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.purifiedVinteumDust.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.NONE;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.airEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.AIR;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.earthEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.EARTH;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.waterEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.WATER;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.fireEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.FIRE;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.lightningEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.LIGHTNING;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.magmaEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.MAGMA;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.plantEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.PLANT;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.iceEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.ICE;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.lifeEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.LIFE;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.enderEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.ENDER;
		}
		if (inventory[0].func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.arcaneEssence.field_77779_bT)
		{
			return ArsMagicaSpellAffinity.ARCANE;
		}
		return null;
	}

	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		if (inventory[i] != null)
		{
			// A request of at least the stack size empties the slot; e.g. a stack of 3 with j=1
			// splits off one item and leaves 2.
			if (inventory[i].field_77994_a <= j)
			{
				ItemStack itemstack = inventory[i];
				inventory[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = inventory[i].func_77979_a(j);
			if (inventory[i].field_77994_a == 0)
			{
				inventory[i] = null;
			}
			return itemstack1;
		}
		return null;
	}

	public ItemStack func_70304_b(int i)
	{
		if (inventory[i] != null)
		{
			ItemStack itemstack = inventory[i];
			inventory[i] = null;
			return itemstack;
		}
		return null;
	}

	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		inventory[i] = itemstack;
		// Oversized stacks are cut down in place to func_70297_j_ (16); e.g. a stack of 20 is
		// stored as 16.
		if (itemstack != null && itemstack.field_77994_a > func_70297_j_())
		{
			itemstack.field_77994_a = func_70297_j_();
		}
	}

	@Override
	public String func_70303_b()
	{
		return "Spell Research";
	}

	private boolean canResearch() {
		// LIGHT power needs only half capacity; any other type needs a full charge.
		return inventory[OUTPUT_SLOT] == null 
				&& allEssencesMatch() 
				&& materialsInPlace() 
				&& ((this.getPowerType() == PowerTypes.LIGHT && this.charge >= this.capacity/2) || this.charge == this.capacity) 
				&& !spellResearchFailed;
	}

	private boolean allEssencesMatch() {
		// Compares item IDs only, so essences that share an ID but have different damage values
		// still count as matching.
		if (inventory[0] != null && 
				inventory[1] != null &&
				inventory[2] != null &&
				inventory[0].field_77993_c == inventory[1].field_77993_c &&
				inventory[1].field_77993_c == inventory[2].field_77993_c)
		{
			return true;
		}
		return false;
	}

	@Override
	protected float getChargeThreshold() {
		return this.capacity;
	}

	private boolean materialsInPlace() {
		// Slot 3's required item depends on the doWorldGen config setting; slot 5 must also have
		// damage value 0.
		if (inventory[3] != null && 
				inventory[4] != null && 
				inventory[5] != null && 
				inventory[3].field_77993_c == (AMCore.config.doWorldGen() ? ArsMagicaItemsCommonProxy.LostJournal.field_77779_bT :  Item.field_92105_bW.field_77779_bT) &&
				inventory[4].field_77993_c == Item.field_77676_L.field_77779_bT &&
				inventory[5].field_77993_c == Item.field_77756_aW.field_77779_bT &&
				inventory[5].func_77960_j() == 0)
		{
			return true;
		}
		return false;
	}

	public int func_70297_j_()
	{
		return 16;
	}

	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		// Rejects use if this tile is no longer at its position, or if the player is more than 8
		// blocks (squared distance 64) from the block centre.
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this)
		{
			return false;
		}
		return entityplayer.func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 64D;
	}

	public void func_70295_k_(){}
	
	public void func_70305_f(){}

	public void clearInvalid()
	{
		spellResearchFailed = false;
		// Pushes the cleared flag so clients stop showing the failed state.
		AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
	}

	public boolean spellCreationFailed() {
		return spellResearchFailed;
	}

	public boolean isInUse(EntityPlayer player)
	{
		// True only when a different player holds the station; a null holder means it is free.
		return this.playerUsing != null && this.playerUsing != player;
	}

	public void setInUse(EntityPlayer player)
	{
		this.playerUsing = player;
		// Known spells are copied only while idle, so a running countdown keeps the list it
		// started with.
		if (!this.isActive() && player != null)
		{
			requesterKnownSpells = AMCore.proxy.ExtendedPropertiesFor(player).getKnownSpells();
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound nbttagcompound) {
		super.func_70307_a(nbttagcompound);
		NBTTagList nbttaglist = nbttagcompound.func_74761_m("SpellResearchInventory");
		// Starts from an empty array so slots missing from the saved list stay null; entries with
		// an index outside 0 to 6 are dropped.
		inventory = new ItemStack[func_70302_i_()];
		for (int i = 0; i < nbttaglist.func_74745_c(); i++)
		{
			String tag = String.format("ArrayIndex", i);
			NBTTagCompound nbttagcompound1 = (NBTTagCompound)nbttaglist.func_74743_b(i);
			byte byte0 = nbttagcompound1.func_74771_c(tag);
			if (byte0 >= 0 && byte0 < inventory.length)
			{
				inventory[byte0] = ItemStack.func_77949_a(nbttagcompound1);
			}
		}
		this.researchTimeRemaining = nbttagcompound.func_74762_e("ResearchTimeRemaining");
		this.spellResearchFailed = nbttagcompound.func_74767_n("spellResearchFailed");
		requesterKnownSpells = new ArrayList();
		// Stored as an int array; adding each int autoboxes it to Integer, matching the boxed IDs
		// that produceRecipe looks up.
		int [] spells = nbttagcompound.func_74759_k("RequesterKnownSpells");
		for (int i : spells)
		{
			requesterKnownSpells.add(i);
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound nbttagcompound) {
		super.func_70310_b(nbttagcompound);
		NBTTagList nbttaglist = new NBTTagList();
		// Only non-empty slots are written, each tagged with its slot index as a byte for loading.
		for (int i = 0; i < inventory.length; i++)
		{
			if (inventory[i] != null) {
				String tag = String.format("ArrayIndex", i);
				NBTTagCompound nbttagcompound1 = new NBTTagCompound();
				nbttagcompound1.func_74774_a(tag, (byte)i);
				inventory[i].func_77955_b(nbttagcompound1);
				nbttaglist.func_74742_a(nbttagcompound1);
			}
		}
		nbttagcompound.func_74782_a("SpellResearchInventory", nbttaglist);
		nbttagcompound.func_74768_a("ResearchTimeRemaining", this.researchTimeRemaining);
		int [] spells = new int[requesterKnownSpells.size()];
		int count = 0;
		// Each element is cast to Integer, so the list must hold only Integers to be saved.
		for (Object i : requesterKnownSpells)
		{
			spells[count++] = (Integer)i;
		}
		nbttagcompound.func_74783_a("RequesterKnownSpells", spells);
		nbttagcompound.func_74757_a("spellResearchFailed", this.spellResearchFailed);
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
