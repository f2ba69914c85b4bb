/*
 * Backs an inscription table with a 15-slot inventory. Slots 0 to 9 form a grid that is fed to
 * RecipesInscriptionTable, slot 10 shows the inscribed result, slots 11 to 13 hold scribing
 * supplies and slot 14 shows a recipe scroll for the selected spell. On the server, each tick
 * rebuilds the two display slots, filling them when their conditions hold and clearing them
 * otherwise; onCraftedItemTaken then consumes inputs for whichever display item it is given. On
 * the client, each tick sends one update packet after construction and spawns flame and smoke
 * particles. The player holding the table is shared through setInUse and the update packet pair,
 * and slots 0 to 13 persist through NBT.
 */
package welrevio.arsmagica.blocks.tileentities;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.blocks.RecipesInscriptionTable;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.ItemSpellRecipeScroll;
import welrevio.arsmagica.spells.SpellList;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleFloatUpward;
import welrevio.core.particles.ParticleHoldPosition;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

public class TileEntityInscriptionTable extends TileEntity implements IInventory, IArsMagicaTileEntity{

	// inventory slot indices
	public static int scrollIndex = 0;
	/**
	 * Slots 0 to 9, starting at scrollIndex, are the grid passed to the recipe lookup, and
	 * canInscribe also requires slot 0 to be filled; the output, supply and recipe slots follow
	 * it.
	 */
	public static int outputIndex = 10;
	public static int recipeIndex = 14;
	public static int paperIndex = 11;
	public static int featherIndex = 12;
	public static int inkIndex = 13;
	/**
	 * Player holding the table, or null when no one does; isInUse compares its field_70157_k with
	 * the asker's, and GetUpdatePacketForClient sends it out.
	 */
	private EntityPlayer currentPlayerUsing;
	/**
	 * Client-side countdown for the particle cycle, lowered by one on each client tick in
	 * func_70316_g.
	 */
	private int ticksToNextParticle = 20;

	/**
	 * Sized by func_70302_i_, so it has 15 entries; func_70307_a replaces the whole array when
	 * loading.
	 */
	private ItemStack[] inscriptionTableItemStacks = new ItemStack[this.func_70302_i_()];

	/**
	 * Spell chosen for scribing; while it is null, canScribeScroll is false and the recipe slot is
	 * kept empty.
	 */
	private SpellScrollBase currentScroll;
	
	private Random rand = new Random();
	
	public TileEntityInscriptionTable()
	{
		currentPlayerUsing = null;
		RenderAsLeft = true;
		// Starts true so the first client tick sends its packet to the server; a server tick only
		// clears it.
		needsClientUpdate = true;
	}
	
	public boolean RenderAsLeft()
	{
		return RenderAsLeft;
	}
	
	public void SetRenderAsLeft(boolean renderLeft)
	{
		RenderAsLeft = renderLeft;
	}
	
	public void SetRenderAsRight()
	{
		RenderAsLeft = false;
	}
	
	/**
	 * Only a table with this flag set spawns particles; it is saved and loaded along with the
	 * inventory.
	 */
	private boolean RenderAsLeft;
	
	@Override
	public int func_70302_i_()
	{
		return 15;
	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return inscriptionTableItemStacks[i];
	}

	/**
	 * Removes up to j items from slot i. Example: with 5 in the slot, a j of 5 or more returns the
	 * whole stack and empties the slot, while a j of 2 splits off 2 through func_77979_a and
	 * leaves 3. A slot left at 0 is emptied so that no zero-count stack remains.
	 */
	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		if (inscriptionTableItemStacks[i] != null)
		{
			if (inscriptionTableItemStacks[i].field_77994_a <= j)
			{
				ItemStack itemstack = inscriptionTableItemStacks[i];
				inscriptionTableItemStacks[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = inscriptionTableItemStacks[i].func_77979_a(j);
			if (inscriptionTableItemStacks[i].field_77994_a == 0)
			{
				inscriptionTableItemStacks[i] = null;
			}
			return itemstack1;
		} else
		{
			return null;
		}
	}

	/**
	 * Stores the stack as given and lowers its count to 64 if it is larger.
	 */
	@Override
	public void func_70299_a(int i, ItemStack itemstack)
	{
		inscriptionTableItemStacks[i] = itemstack;
		if (itemstack != null && itemstack.field_77994_a > func_70297_j_())
		{
			itemstack.field_77994_a = func_70297_j_();
		}
	}

	/**
	 * A recipe scroll costs one item from the paper slot only; anything else, including null,
	 * costs one from each of the ten grid slots.
	 */
	public void onCraftedItemTaken(ItemStack itemstack)
	{
		if (itemstack != null && itemstack.func_77973_b() instanceof ItemSpellRecipeScroll)
		{
			decrementCraftingGridSlot(paperIndex);
		}else{
			decrementCraftingGridContents();
		}
	}
	
	@Override
	public String func_70303_b()
	{
		return "Inscription Table";
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	/**
	 * Returns false once the block at this position is no longer this tile entity; otherwise the
	 * player's func_70092_e to the block centre (+0.5 on each axis) must be at most 64.
	 */
	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		if (field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this)
		{
			return false;
		}
		return entityplayer.func_70092_e((double) field_70329_l + 0.5D, (double) field_70330_m + 0.5D, (double) field_70327_n + 0.5D) <= 64D;
	}

	/**
	 * True only when someone else holds the table, matched by field_70157_k. With nobody holding
	 * it, or with the same player, the result is false.
	 */
	public boolean isInUse(EntityPlayer player)
	{
		return currentPlayerUsing != null && currentPlayerUsing.field_70157_k != player.field_70157_k;
	}
	
	public void setInUse(EntityPlayer player)
	{
		currentPlayerUsing = player;
		// Broadcasts only where field_72995_K is false, so a client call changes local state
		// without sending.
		if (!field_70331_k.field_72995_K)
		{
			AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
		}
	}
	
	public EntityPlayer getCurrentPlayerUsing()
	{
		return this.currentPlayerUsing;
	}
	
	public void setCurrentScroll(SpellScrollBase scroll)
	{
		currentScroll = scroll;
	}
	
	public SpellScrollBase getCurrentScroll()
	{
		return currentScroll;
	}
	
	private boolean needsClientUpdate;
	
	@Override
	public void func_70316_g()
	{

		// The output and recipe slots are previews rebuilt every tick, so clearing them when their
		// conditions fail stops a stale result from staying offered after the inputs change.
		if (!field_70331_k.field_72995_K)
		{
			needsClientUpdate = false;
			
			if (this.canInscribe())
			{
				offerCraftedItem();
			} else if (inscriptionTableItemStacks[outputIndex] != null)
			{
				inscriptionTableItemStacks[outputIndex] = null;
			}

			if (this.canScribeScroll())
			{
				offerRecipe();
			} else if (inscriptionTableItemStacks[recipeIndex] != null)
			{
				inscriptionTableItemStacks[recipeIndex] = null;
			}
		}
		else
		{
			--ticksToNextParticle;
			if (needsClientUpdate)
			{
				EntityPlayer player = AMCore.proxy.getLocalPlayer();
				if (player != null)
				{
					// Sends packet id 24 with the dimension field, the block position and the
					// local player's field_70157_k. The flag is cleared even when there is no
					// local player, so the packet is not retried.
					AMCore.proxy.packetSender.sendPacketToServer(AMCore.proxy.packetSender.createArsMagicaServerPacket((byte) 24, new ArsMagicaDataWriter()
						.add(field_70331_k.field_73011_w.field_76574_g)
						.add(field_70329_l).add(field_70330_m).add(field_70327_n)
						.add(player.field_70157_k)
						.generate()));
				}
				needsClientUpdate = false;
			}
			if (RenderAsLeft)
			{
				// Starting from 20, the counter reaches 15 after five ticks and this branch resets
				// it to 30. It then falls to 25 for the second flame and back to 15, so both
				// flames repeat every 15 ticks; the 0 and 10 checks are not reached from the
				// starting value.
				if (ticksToNextParticle == 0 || ticksToNextParticle == 15){
					// Block metadata 1 to 4 picks where the first flame sits within the block; any
					// other value leaves both coordinates at 0.
					int meta = this.field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n);
					double particleX = 0, particleZ = 0;
					switch (meta){
					case 1:
						particleX = field_70329_l + 0.15;
						particleZ = field_70327_n + 0.22;
						break;
					case 2:
						particleX = field_70329_l + 0.22;
						particleZ = field_70327_n + 0.85;
						break;
					case 3:
						particleX = field_70329_l + 0.83;
						particleZ = field_70327_n + 0.78;
						break;
					case 4:
						particleX = field_70329_l + 0.79;
						particleZ = field_70327_n + 0.15;
						break;
					}
					
					ticksToNextParticle = 30;
					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_fire_anim", particleX, field_70330_m + 1.28, particleZ);
					if (effect != null)
					{
						effect.setParticleScale(0.05F, 0.3F, 0.05F);
						effect.AddParticleController(new ParticleHoldPosition(effect, 29, 1, false));
						effect.setIgnoreMaxAge(false);
						effect.setMaxAge(400);
					}
					// nextInt(100) yields 0 to 99, so only 81 to 99 pass, a 19 in 100 chance of
					// smoke, which then lives for 20 to 29 ticks.
					if (rand.nextInt(100) > 80){
						ArsMagicaParticle smoke = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_smoke", particleX, field_70330_m + 1.36, particleZ);
						if (smoke != null){
							smoke.setParticleScale(0.05f);
							smoke.AddParticleController(new ParticleFloatUpward(smoke, 0.01f, 0.01f, 1, false));
							smoke.setIgnoreMaxAge(false);
							smoke.setMaxAge(20 + rand.nextInt(10));
						}
					}
				}
				if (ticksToNextParticle == 10 || ticksToNextParticle == 25){
					// The offsets for the second flame reach beyond the block's own 0 to 1 range
					// (for example -0.72 or +1.72), and it sits slightly lower than the first.
					int meta = this.field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n);
					double particleX = 0, particleZ = 0;
					switch (meta){
					case 1:
						particleX = field_70329_l + 0.59;
						particleZ = field_70327_n - 0.72;
						break;
					case 2:
						particleX = field_70329_l - 0.72;
						particleZ = field_70327_n + 0.41;
						break;
					case 3:
						particleX = field_70329_l + 0.41;
						particleZ = field_70327_n + 1.72;
						break;
					case 4:
						particleX = field_70329_l + 1.72;
						particleZ = field_70327_n + 0.6;
						break;
					}

					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_fire_anim", particleX, field_70330_m + 1.22, particleZ);
					if (effect != null)
					{
						effect.setParticleScale(0.05F, 0.3F, 0.05F);
						effect.AddParticleController(new ParticleHoldPosition(effect, 29, 1, false));
						effect.setIgnoreMaxAge(false);
						effect.setMaxAge(400);
					}
					if (rand.nextInt(100) > 80){
						ArsMagicaParticle smoke = AMCore.proxy.spawnParticleEffect(field_70331_k, "hr_smoke", particleX, field_70330_m + 1.3, particleZ);
						if (smoke != null){
							smoke.setParticleScale(0.05f);
							smoke.AddParticleController(new ParticleFloatUpward(smoke, 0.01f, 0.01f, 1, false));
							smoke.setIgnoreMaxAge(false);
							smoke.setMaxAge(20 + rand.nextInt(10));
						}
					}
				}
			}
		}
	}

	/**
	 * Requires slot 0 to be filled and a recipe result for the grid and the current player. An
	 * empty output accepts the result. An occupied output must match it by func_77969_a and still
	 * have room: a count below 64 and below its own func_77976_d, or below the result's
	 * func_77976_d.
	 */
	private boolean canInscribe()
	{
		if (inscriptionTableItemStacks[scrollIndex] == null)
			return false;

		ItemStack itemstack = RecipesInscriptionTable.Inscription().GetResult(getCraftingGridContents(), currentPlayerUsing);

		if (itemstack == null)
		{
			return false;
		}

		if (inscriptionTableItemStacks[outputIndex] == null)
			return true;

		if (!inscriptionTableItemStacks[outputIndex].func_77969_a(itemstack))
			return false;

		if (inscriptionTableItemStacks[outputIndex].field_77994_a < func_70297_j_() && inscriptionTableItemStacks[outputIndex].field_77994_a < inscriptionTableItemStacks[outputIndex].func_77976_d())
		{
			return true;
		}
		return inscriptionTableItemStacks[outputIndex].field_77994_a < itemstack.func_77976_d();
	}

	/**
	 * True only with a selected scroll and with all three supply slots holding their required item
	 * at damage 0.
	 */
	private boolean canScribeScroll()
	{
		if (currentScroll == null)
			return false;

		//feather, paper, ink
		if (this.InventorySlotHasItem(featherIndex, Item.field_77676_L.field_77779_bT, 0) && this.InventorySlotHasItem(paperIndex, Item.field_77759_aK.field_77779_bT, 0) && this.InventorySlotHasItem(inkIndex, Item.field_77756_aW.field_77779_bT, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * A meta of -1 or below skips the damage check, while 0, as passed here, requires damage 0.
	 * Empty slots and stacks whose item is null fail.
	 */
	private boolean InventorySlotHasItem(int index, int itemID, int meta)
	{
		if (inscriptionTableItemStacks[index] == null)
			return false;
		if (inscriptionTableItemStacks[index].func_77973_b() == null)
			return false;
		if (inscriptionTableItemStacks[index].func_77973_b().field_77779_bT != itemID)
			return false;
		if (meta > -1 && inscriptionTableItemStacks[index].func_77960_j() != meta)
			return false;
		return true;
	}
	
	/**
	 * Puts a copy of the result only into an empty output slot; an occupied slot that matches is
	 * left unchanged.
	 */
	public void offerCraftedItem()
	{
		if (!canInscribe())
		{
			return;
		}
		ItemStack itemstack = RecipesInscriptionTable.Inscription().GetResult(getCraftingGridContents(), currentPlayerUsing);

		if (inscriptionTableItemStacks[outputIndex] == null)
		{
			inscriptionTableItemStacks[outputIndex] = itemstack.func_77946_l();
		}
	}

	/**
	 * Finds the craftable spell whose field_77779_bT matches the selected scroll and builds a
	 * one-item recipe scroll with that id as damage, or -1 if none matches. The slot is rewritten
	 * only when it is empty or holds a different damage, so it is not replaced every tick.
	 */
	public void offerRecipe()
	{
		if (!canScribeScroll())
			return;

		int index = 0;
		SpellScrollBase locatedscroll = null;
		for (SpellScrollBase scroll : SpellList.craftableSpells)
		{
			if (scroll.field_77779_bT == currentScroll.field_77779_bT)
			{
				locatedscroll = scroll;
				break;
			}
			++index;
		}

		ItemStack itemstack = new ItemStack(ArsMagicaItemsCommonProxy.spellRecipeScroll, 1, locatedscroll == null ? -1 : locatedscroll.field_77779_bT);

		if (inscriptionTableItemStacks[recipeIndex] == null || (inscriptionTableItemStacks[recipeIndex].func_77960_j() != itemstack.func_77960_j()))
		{
			inscriptionTableItemStacks[recipeIndex] = itemstack.func_77946_l();
		}
	}
	
	private void decrementCraftingGridContents()
	{
		for (int i = 0; i < 10; ++i)
		{
			decrementCraftingGridSlot(i);
		}
	}
	
	/**
	 * When the item's func_77634_r check is true, the slot becomes a new stack of the item from
	 * func_77668_q instead of losing one. Otherwise the count drops by one, and a slot that
	 * reaches 0 is emptied.
	 */
	private void decrementCraftingGridSlot(int slot)
	{
		if (inscriptionTableItemStacks[slot] == null)
			return;

		if (inscriptionTableItemStacks[slot].func_77973_b().func_77634_r())
		{
			inscriptionTableItemStacks[slot] = new ItemStack(inscriptionTableItemStacks[slot].func_77973_b().func_77668_q());
		}else{
			inscriptionTableItemStacks[slot].field_77994_a--;
		}
		
		if (inscriptionTableItemStacks[slot].field_77994_a <= 0)
		{
			inscriptionTableItemStacks[slot] = null;
		}
	}

	/**
	 * Copies the references in slots 0 to 9 into a new array, so the stacks themselves are still
	 * the table's own.
	 */
	private ItemStack[] getCraftingGridContents()
	{
		ItemStack[] contents = new ItemStack[10];
		for (int i = 0; i < 10; ++i)
		{
			contents[i] = inscriptionTableItemStacks[i];
		}
		return contents;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	public ItemStack func_70304_b(int i)
	{
		if (inscriptionTableItemStacks[i] != null)
		{
			ItemStack itemstack = inscriptionTableItemStacks[i];
			inscriptionTableItemStacks[i] = null;
			return itemstack;
		} else
		{
			return null;
		}
	}

	/**
	 * Starts from a fresh 15-slot array so that slots absent from the saved list come back empty;
	 * entries whose stored slot byte falls outside 0 to 14 are dropped.
	 */
	@Override
	public void func_70307_a(NBTTagCompound nbt)
	{
		super.func_70307_a(nbt);
		NBTTagList nbttaglist = nbt.func_74761_m("InscriptionTableInventory");
		inscriptionTableItemStacks = new ItemStack[func_70302_i_()];

		for (int i = 0; i < nbttaglist.func_74745_c(); i++)
		{
			String tag = String.format("ArrayIndex", i);
			NBTTagCompound nbttagcompound1 = (NBTTagCompound) nbttaglist.func_74743_b(i);
			byte slot = nbttagcompound1.func_74771_c(tag);
			if (slot >= 0 && slot < inscriptionTableItemStacks.length)
			{
				inscriptionTableItemStacks[slot] = ItemStack.func_77949_a(nbttagcompound1);
			}
		}
		
		RenderAsLeft = nbt.func_74767_n("InscriptionTableRenderLeft");
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt)
	{
		super.func_70310_b(nbt);
		NBTTagList nbttaglist = new NBTTagList();

		// Saves slots 0 to 13 only. Slot 14 is not written, and on the server func_70316_g sets it
		// again while a scroll can be scribed.
		for (int i = 0; i <= 13; i++)
		{
			if (inscriptionTableItemStacks[i] != null)
			{
				String tag = String.format("ArrayIndex", i);
				NBTTagCompound nbttagcompound1 = new NBTTagCompound();
				nbttagcompound1.func_74774_a(tag, (byte) i);
				inscriptionTableItemStacks[i].func_77955_b(nbttagcompound1);
				nbttaglist.func_74742_a(nbttagcompound1);
			}
		}
		nbt.func_74782_a("InscriptionTableInventory", nbttaglist);
		
		nbt.func_74757_a("InscriptionTableRenderLeft", RenderAsLeft);
	}

	public boolean func_94042_c()
	{
		return false;
	}

	/**
	 * Rejects every stack for every slot.
	 */
	@Override
	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		return false;
	}

	@Override
	public void RequestFullUpdate()
	{
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);
	}

	/**
	 * Reads the flag written by GetUpdatePacketForClient: true means no user, and false means an
	 * entity id follows. Only an entity that resolves to a player becomes the user; anything else
	 * clears it.
	 */
	@Override
	public void HandleUpdatePacket(byte[] data)
	{
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(data);
		if (!rdr.getBoolean())
		{
			Entity e = field_70331_k.func_73045_a(rdr.getInt());
			if (e instanceof EntityPlayer)
			{
				final EntityPlayer player = (EntityPlayer)e;
				setInUse(player);
			}
			else{
				setInUse(null);
			}
		}else{
			setInUse(null);
		}
	}
	
	/**
	 * Writes a leading byte 1, then whether nobody holds the table, then that player's
	 * field_70157_k only when someone does.
	 */
	@Override
	public byte[] GetUpdatePacketForClient()
	{
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		writer.add((byte)1);
		writer.add(currentPlayerUsing == null);
		if (currentPlayerUsing != null)
		{
			writer.add(currentPlayerUsing.field_70157_k);
		}
		return writer.generate();
	}
}
