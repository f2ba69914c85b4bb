/*
 * Builds the inscription screen. Container slot 0 holds the spell or parchment, 1-9 hold runes, 10
 * and 14 are SlotInscriptionTable slots given the player, 11-13 accept one item type each, 15-41
 * are the main inventory and 42-50 the hotbar. Opening records the player as the table's user;
 * closing clears that user and the current scroll, which the rune and base-item lookups read.
 * Shift-clicking a player stack first tries to feed it into the table. If no table slot takes it,
 * the stack moves between main inventory and hotbar.
 */
package welrevio.arsmagica.containers;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.blocks.tileentities.TileEntityInscriptionTable;
import welrevio.arsmagica.containers.slots.SlotInscriptionTable;
import welrevio.arsmagica.containers.slots.SlotOneItemTypeOnly;
import welrevio.arsmagica.containers.slots.SlotRuneOnly;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCraftResult;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerInscriptionTable extends Container {

	public IInventory craftResult = new InventoryCraftResult();
	private TileEntityInscriptionTable inscriptionTable;
	/**
	 * Container indices where the main inventory and hotbar start; PLAYER_ACTION_BAR_END is one
	 * past the last slot (50) and is used as an exclusive bound.
	 */
	private static final int PLAYER_INVENTORY_START = 15;
	private static final int PLAYER_ACTION_BAR_START = 42;
	private static final int PLAYER_ACTION_BAR_END = 51;
	/**
	 * Raw list of boxed item IDs; contains() matches a stack's ID by equals.
	 */
	private ArrayList specialItems;

	public ContainerInscriptionTable(InventoryPlayer inventoryplayer,
			TileEntityInscriptionTable tileEntityInscriptionTable) {
		inscriptionTable = tileEntityInscriptionTable;
		// Until this user is set, getRequiredRunes returns null and runes cannot be fed in.
		inscriptionTable.setInUse(inventoryplayer.field_70458_d);
		
		//these are the item Ids that are allowed in the crafting slots that aren't runes
		specialItems = new ArrayList();
		specialItems.add(Item.field_77676_L.field_77779_bT);
		specialItems.add(Item.field_77756_aW.field_77779_bT);
		specialItems.add(Item.field_77759_aK.field_77779_bT);
		
		//slot 0 holds the spell or parchment being inscribed
		func_75146_a(new Slot(inscriptionTable, 0, 46, 117));
		
		//slots 1 through 9 are runes that will be crafted
		for (int i = 0; i < 9; i++) {
			func_75146_a(new SlotRuneOnly(inscriptionTable, i + 1,
					9 + 18 * i, 91));
		}

		func_75146_a(new SlotInscriptionTable(inventoryplayer.field_70458_d, tileEntityInscriptionTable, 10, 104, 117));
		
		//slots 11 through 13 hold paper, feathers, and ink
		func_75146_a(new SlotOneItemTypeOnly(inscriptionTable, 11, 93, 46, Item.field_77759_aK.field_77779_bT));
		// Capped at one item by the slot's own setter, which returns the slot so it can be added
		// in one call.
		func_75146_a(new SlotOneItemTypeOnly(inscriptionTable, 12, 93, 25, Item.field_77676_L.field_77779_bT).setMaxStackSize(1));
		func_75146_a(new SlotOneItemTypeOnly(inscriptionTable, 13, 111, 25, Item.field_77756_aW.field_77779_bT, 0).setMaxStackSize(1));
		
		func_75146_a(new SlotInscriptionTable(inventoryplayer.field_70458_d, tileEntityInscriptionTable, 14, 135, 37)); 
		
		// player inventory slots (#15 through #41)
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < 9; k++) {
				// Index k + i*9 + 9 skips the hotbar and maps to container slots 15-41; e.g. i=2,
				// k=8 is inventory index 35, container slot 41.
				func_75146_a(new Slot(inventoryplayer, k + i * 9 + 9,
						18 + k * 18, 158 + i * 18));
			}
		}
		// player actionbar slots (#42 through #50)
		for (int j1 = 0; j1 < 9; j1++) {
			func_75146_a(new Slot(inventoryplayer, j1, 18 + j1 * 18, 216));
		}
	}

	public boolean func_75145_c(EntityPlayer entityplayer) {
		return inscriptionTable.func_70300_a(entityplayer);
	}

	/**
	 * Called when the container is closed.
	 */
	@Override
	public void func_75134_a(EntityPlayer entityplayer) {
		// Clearing both makes later rune and base-item lookups return null until the table is
		// opened again.
		inscriptionTable.setInUse(null);
		inscriptionTable.setCurrentScroll(null);
		
		super.func_75134_a(entityplayer);
	}

	/**
	 * returns an array with all of the contents of the crafting grid
	 */
	public ItemStack[] getCraftingGridContents() {
		// Ten entries: slot 0 plus rune slots 1-9, read directly from the table inventory.
		ItemStack[] items = new ItemStack[10];
		for (int i = 0; i < items.length; i++) {
			items[i] = inscriptionTable.func_70301_a(i);
		}
		return items;
	}

	/**
	 * Called to transfer a stack from one inventory to the other eg. when shift clicking.
	 * 
	 * @return a copy of the original stack, or null if nothing more can be moved
	 *         or the stack was merged into a special slot.
	 */
	@Override
	public ItemStack func_82846_b(EntityPlayer entityplayer, int i) {
		boolean mergedSpecial = false;
		ItemStack stackToMerge = null;
		Slot slot = (Slot) field_75151_b.get(i);
		if (slot != null && slot.func_75216_d()) {
			ItemStack originalStack = slot.func_75211_c();
			stackToMerge = originalStack.func_77946_l();

			// when shift clicking out of the inscription table
			if (i < PLAYER_INVENTORY_START) {
				if (!this.func_75135_a(originalStack, PLAYER_INVENTORY_START,
						PLAYER_ACTION_BAR_END, true)) {
					return null;
				}
			} else if (i >= PLAYER_INVENTORY_START && i < PLAYER_ACTION_BAR_START) {
				// Listed IDs try slots 11-14 in order and stop at the first one that takes any
				// items.
				if (specialItems.contains(originalStack.field_77993_c)){
					for (int s = 11; s < 15; s++){
						// try to merge into paper slots, feather slot, or ink slot
						Slot runeSlot = (Slot)field_75151_b.get(s);
						if (mergeSpecialItem(originalStack, runeSlot, slot)){
							mergedSpecial = true;
							break;
						}
					}
				}
				// These three checks are not exclusive. A stack partly fed to an ingredient slot
				// is still offered to the rune and base-item checks.
				if (ArsMagicaItemsCommonProxy.itemIsRune(originalStack)){
					// try to merge into rune slots
					if (mergeRune(originalStack, slot)){
						mergedSpecial = true;
					}
				}
				if (originalStack.func_77973_b() instanceof SpellScrollBase || originalStack.func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.spellParchment.field_77779_bT){
					//try to merge into parchment slot
					if (mergeSpellOrParchment(originalStack, slot)){
						mergedSpecial = true;
					}
				}
				// Only when no table slot took anything does the stack move to the hotbar,
				// returning null if that also fails.
				if (!mergedSpecial){
					// try to move it into the action bar
					if (!this.func_75135_a(originalStack,
							PLAYER_ACTION_BAR_START, PLAYER_ACTION_BAR_END, false)) {
						return null;
					}
				}
			} else if (i >= PLAYER_ACTION_BAR_START
					&& i < PLAYER_ACTION_BAR_END) {

				// Same feeding order as for the main inventory, but the fallback target is main
				// inventory slots 15-41.
				if (specialItems.contains(originalStack.field_77993_c)){
					for (int s = 11; s < 15; s++){
						// try to merge into paper slots, feather slot, or ink slot
						Slot runeSlot = (Slot)field_75151_b.get(s);
						if (mergeSpecialItem(originalStack, runeSlot, slot)){
							mergedSpecial = true;
							break;
						}
					}
				}
				if (ArsMagicaItemsCommonProxy.itemIsRune(originalStack)){
					// try to merge into rune slots
					if (mergeRune(originalStack, slot)){
						mergedSpecial = true;
					}
				}
				if (originalStack.func_77973_b() instanceof SpellScrollBase || originalStack.func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.spellParchment.field_77779_bT){
					//try to merge into parchment slot
					if (mergeSpellOrParchment(originalStack, slot)){
						mergedSpecial = true;
					}
				}
				if (!mergedSpecial){
					// try to move it into the player's main inventory
					if (!this.func_75135_a(originalStack,
							PLAYER_INVENTORY_START, PLAYER_ACTION_BAR_START, false)) {
						return null;
					}
				}
			} else {
				if (!this.func_75135_a(originalStack,
						PLAYER_INVENTORY_START, PLAYER_ACTION_BAR_END, false)) {
					return null;
				}
			}

			// A fully moved stack empties the slot and reports the before and after stacks through
			// func_75220_a. A partial move only marks the slot changed.
			if (originalStack.field_77994_a == 0) {
				slot.func_75215_d((ItemStack) null);
				slot.func_75220_a(stackToMerge, originalStack);
			} else {
				slot.func_75218_e();
			}

			if (originalStack.field_77994_a == stackToMerge.field_77994_a) {
				return null;
			}			
		}
		// Any feed into a table slot returns null so the caller does not loop. For example,
		// feeding one of 5 runes leaves 4, and one click moves a single rune.
		if (mergedSpecial){
			return null;
		}
		return stackToMerge;
	}
	
	/**
	 * Tops runeSlot up to its limit, or fills an empty one with the smaller of limit and stack
	 * size. Example: limit 64, slot holding 60, stack of 10 gives difference 4, so the slot
	 * becomes 64 and the stack 6. Returns false if the slot rejects the item, holds another ID or
	 * is full. The source slot is cleared when the stack reaches zero.
	 */
	private boolean mergeSpecialItem(ItemStack originalStack, Slot runeSlot, Slot originalSlot){
		if (!runeSlot.func_75214_a(originalStack)){
			return false;
		}
		if (runeSlot.func_75216_d()){
			if (runeSlot.func_75211_c().func_77973_b().field_77779_bT != originalStack.func_77973_b().field_77779_bT){
				return false;
			}
			int difference = runeSlot.func_75219_a() - runeSlot.func_75211_c().field_77994_a;
			if (difference <= 0){
				return false;
			}
			if (originalStack.field_77994_a < difference){
				difference = originalStack.field_77994_a;
			}
			runeSlot.func_75215_d(new ItemStack(originalStack.field_77993_c, runeSlot.func_75211_c().field_77994_a + difference, originalStack.func_77960_j()));
			originalStack.field_77994_a -= difference;
		} else {
			int amt = runeSlot.func_75219_a();
			if (amt > originalStack.field_77994_a){
				amt = originalStack.field_77994_a;
			}
			runeSlot.func_75215_d(new ItemStack(originalStack.field_77993_c, amt, originalStack.func_77960_j()));
			runeSlot.func_75218_e();
			originalStack.field_77994_a -= amt;
		}
		if (originalStack.field_77994_a == 0){
			originalSlot.func_75215_d((ItemStack)null);
			originalSlot.func_75218_e();
		}		
		return true;
	}
	
	private boolean mergeSpellOrParchment(ItemStack originalStack, Slot originalSlot){
		// The required base is the scroll's base tier spell for tiered spells, otherwise the spell
		// parchment. One copy goes into slot 0 only when that slot is empty, and one item is taken
		// from the stack, emptying the source when it runs out.
		Item requiredBase = getBaseItem();
		if (requiredBase == null || requiredBase.field_77779_bT != originalStack.field_77993_c){
			return false;
		}
		Slot outputSlot = (Slot)field_75151_b.get(0);
		
		if (outputSlot.func_75216_d()){
			return false;
		} else {
			
			outputSlot.func_75215_d(new ItemStack(requiredBase));
			originalStack.field_77994_a--;
			if (originalStack.field_77994_a <= 0){
				originalStack = null;
			}
			originalSlot.func_75215_d(originalStack);
			outputSlot.func_75218_e();
			return true;
			
		}
	}
	
	private boolean mergeRune(ItemStack originalStack, Slot originalSlot){
		// Rune slot i expects requiredRunes[i-1]. Filled slots are skipped, and the first empty
		// one decides whether anything is placed. For example, with required runes A, B, C and
		// slot 1 filled, a B goes into slot 2 but a C is refused.
		Item[] requiredRunes = getRequiredRunes();
		if (requiredRunes == null){
			return false;
		}
		for(int i = 1; i < 10; i++){
			Slot runeSlot = (Slot)field_75151_b.get(i);
			
			if (runeSlot.func_75216_d()){
				continue;
			} else {
				if (i-1 >= requiredRunes.length){
					return false;
				}
				if (requiredRunes[i-1].field_77779_bT == originalStack.field_77993_c){
					runeSlot.func_75215_d(new ItemStack(originalStack.func_77973_b()));
					originalStack.field_77994_a--;
					if (originalStack.field_77994_a <= 0){
						originalStack = null;
					}
					originalSlot.func_75215_d(originalStack);
					runeSlot.func_75218_e();
					return true;
				}
			}
		}		
		return false;
	}
	
	private Item[] getRequiredRunes(){
		SpellScrollBase spell = inscriptionTable.getCurrentScroll();
		if (spell == null){
			return null;
		}
		EntityPlayer currentPlayer = inscriptionTable.getCurrentPlayerUsing();
		if (currentPlayer == null){
			return null;
		}
		
		// The rune list depends on the current user and a per-player seed from the proxy.
		return AMCore.spellHelper.GetRequiredRunes(currentPlayer, spell, AMCore.proxy.GetSpellRecipeRandomSeed(currentPlayer));
	}
	
	private Item getBaseItem(){
		SpellScrollBase spell = inscriptionTable.getCurrentScroll();
		if (spell == null){
			return null;
		}
		if (spell instanceof ITieredSpell){
			return ((ITieredSpell)spell).getBaseTierSpell();
		}
		
		return ArsMagicaItemsCommonProxy.spellParchment;
	}

}
