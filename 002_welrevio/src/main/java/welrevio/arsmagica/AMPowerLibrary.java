package welrevio.arsmagica;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.ItemData;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityManaBattery;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class AMPowerLibrary {
	private static int overflowLimit = 35;
	/**
	 * Null until initializePowerLookups runs, which must happen before GetPowerValueOf. Values are
	 * per single item; -1 marks an empty slot and 0 means no value.
	 */
	private static HashMap powerLookups;
	private static boolean hasInitializedPowerLookups = false;
	
	// Manually configure this list.
	private static Map rawMaterialPowerValues = new HashMap() {
		{
			put(new CompoundKey(Block.field_71979_v.field_71990_ca, 0), 10);
			put(new CompoundKey(Block.field_71981_t.field_71990_ca, 0), 50);
			put(new CompoundKey(Block.field_71978_w.field_71990_ca, 0), 30);
			put(new CompoundKey(Block.field_72087_ao.field_71990_ca, 0), 50);
			put(new CompoundKey(Block.field_72038_aV.field_71990_ca, 0), 30);
			put(new CompoundKey(Block.field_72101_ab.field_71990_ca, 0), 150);
			put(new CompoundKey(Block.field_71961_Y.field_71990_ca, 0), 10);
			put(new CompoundKey(Block.field_71946_M.field_71990_ca, 0), 60);
			put(new CompoundKey(Block.field_71940_F.field_71990_ca, 0), 40);
			put(new CompoundKey(Block.field_72109_af.field_71990_ca, 0), 100);
			put(new CompoundKey(Block.field_72103_ag.field_71990_ca, 0), 100);
			put(new CompoundKey(Block.field_71994_by.field_71990_ca, 0), 2000);
			put(new CompoundKey(Block.field_72012_bb.field_71990_ca, 0), 10);
			put(new CompoundKey(Block.field_72089_ap.field_71990_ca, 0), 500);
			put(new CompoundKey(Block.field_72061_ba.field_71990_ca, 0), 100);
			put(new CompoundKey(Block.field_71939_E.field_71990_ca, 0), 10);
			put(new CompoundKey(Block.field_72013_bc.field_71990_ca, 0), 20);
			put(new CompoundKey(Block.field_71991_bz.field_71990_ca, 0), 50);
			put(new CompoundKey(Block.field_71951_J.field_71990_ca, -1), 40);
			put(new CompoundKey(Block.field_71988_x.field_71990_ca, -1), 10);
			put(new CompoundKey(Block.field_82511_ci.field_71990_ca, 0), 10);
			put(new CompoundKey(Block.field_82512_cj.field_71990_ca, -1), 5000);
			put(new CompoundKey(Block.field_71952_K.field_71990_ca, -1), 70);
			put(new CompoundKey(Block.field_71998_bu.field_71990_ca, 0), 30);
			put(new CompoundKey(Block.field_71962_X.field_71990_ca, -1), 30);
			put(new CompoundKey(Block.field_72036_aT.field_71990_ca, 0), 200);
			put(new CompoundKey(Block.field_71941_G.field_71990_ca, 0), 2100);
			put(new CompoundKey(Block.field_71949_H.field_71990_ca, 0), 500);
			put(new CompoundKey(Block.field_72073_aw.field_71990_ca, 0), 10000);
			put(new CompoundKey(Block.field_71950_I.field_71990_ca, 0), 320);
			put(new CompoundKey(Block.field_72047_aN.field_71990_ca, 0), 660);
			put(new CompoundKey(Block.field_71947_N.field_71990_ca, 0), 420);
			put(new CompoundKey(Block.field_72068_bR.field_71990_ca, 0), 420);
			put(new CompoundKey(Block.field_71945_L.field_71990_ca, 0), 500);
			put(new CompoundKey(Block.field_71987_y.field_71990_ca, -1), 40);
			put(new CompoundKey(Block.field_72037_aS.field_71990_ca, -1), 40);
			put(new CompoundKey(Block.field_71955_W.field_71990_ca, -1), 300);
			put(new CompoundKey(ArsMagicaBlocksCommonProxy.blockVinteumOre.field_71990_ca, 0), 80);
			
			put(new CompoundKey(Item.field_77706_j.field_77779_bT, 0), 100);
			put(new CompoundKey(Item.field_77741_bi.field_77779_bT, 0), 20);
			put(new CompoundKey(Item.field_77734_bj.field_77779_bT, 0), 60);
			put(new CompoundKey(Item.field_77722_bw.field_77779_bT, 0), 1500);
			put(new CompoundKey(Item.field_77772_aH.field_77779_bT, 0), 100);
			put(new CompoundKey(Item.field_77735_bk.field_77779_bT, 0), 20);
			put(new CompoundKey(Item.field_77736_bl.field_77779_bT, 0), 60);
			put(new CompoundKey(Item.field_77757_aI.field_77779_bT, 0), 40);
			put(new CompoundKey(Item.field_77705_m.field_77779_bT, 0), 160);
			put(new CompoundKey(Item.field_77702_n.field_77779_bT, 0), 10000);
			put(new CompoundKey(Item.field_77756_aW.field_77779_bT, -1), 120);
			// An exact entry beats the -1 entry: meta 4 gives 420, any other meta gives 120.
			put(new CompoundKey(Item.field_77756_aW.field_77779_bT, 4), 420);
			put(new CompoundKey(Item.field_77764_aP.field_77779_bT, 0), 20);
			put(new CompoundKey(Item.field_77730_bn.field_77779_bT, 0), 500);
			put(new CompoundKey(Item.field_77676_L.field_77779_bT, 0), 150);
			put(new CompoundKey(Item.field_77754_aU.field_77779_bT, 0), 80);
			put(new CompoundKey(Item.field_77804_ap.field_77779_bT, 0), 220);
			put(new CompoundKey(Item.field_77732_bp.field_77779_bT, 0), 1000);
			put(new CompoundKey(Item.field_77677_M.field_77779_bT, 0), 650);
			put(new CompoundKey(Item.field_77703_o.field_77779_bT, 0), 500);
			put(new CompoundKey(Item.field_77717_p.field_77779_bT, 0), 2100);
			put(new CompoundKey(Item.field_77770_aF.field_77779_bT, 0), 200);
			put(new CompoundKey(Item.field_77751_aT.field_77779_bT, 0), 400);
			put(new CompoundKey(Item.field_77740_bh.field_77779_bT, 0), 200);
			put(new CompoundKey(Item.field_77738_bf.field_77779_bT, 0), 200);
			put(new CompoundKey(Item.field_77727_br.field_77779_bT, 0), 60);
			put(new CompoundKey(Item.field_77784_aq.field_77779_bT, 0), 20);
			put(new CompoundKey(Item.field_77782_ar.field_77779_bT, 0), 60);
			put(new CompoundKey(Item.field_77739_bg.field_77779_bT, 0), 60);
			put(new CompoundKey(Item.field_77767_aC.field_77779_bT, 0), 220);
			put(new CompoundKey(Item.field_77737_bm.field_77779_bT, 0), 20);
			put(new CompoundKey(Item.field_77758_aJ.field_77779_bT, 0), 80);
			put(new CompoundKey(Item.field_77690_S.field_77779_bT, 0), 50);
			put(new CompoundKey(Item.field_77765_aA.field_77779_bT, 0), 1200);
			put(new CompoundKey(Item.field_77683_K.field_77779_bT, 0), 150);
			put(new CompoundKey(Item.field_77761_aM.field_77779_bT, 0), 800);
			put(new CompoundKey(Item.field_77768_aD.field_77779_bT, 0), 10);
			put(new CompoundKey(Item.field_77813_bB.field_77779_bT, 0), 1200);
			put(new CompoundKey(Item.field_77728_bu.field_77779_bT, 0), 250);
			put(new CompoundKey(Item.field_77669_D.field_77779_bT, 0), 30);
			put(new CompoundKey(Item.field_77685_T.field_77779_bT, 0), 185);
			put(new CompoundKey(Item.field_77817_bH.field_77779_bT, 0), 6000);
			put(new CompoundKey(Item.field_82794_bL.field_77779_bT, 0), 30);
			put(new CompoundKey(Item.field_82797_bK.field_77779_bT, 0), 45);
			put(new CompoundKey(Item.field_82792_bS.field_77779_bT, 0), 10000);
			put(new CompoundKey(Item.field_82795_bM.field_77779_bT, 0), 60);
			put(new CompoundKey(Item.field_82800_bN.field_77779_bT, 0), 80);
			put(new CompoundKey(Item.field_77778_at.field_77779_bT, 0), 0);
			put(new CompoundKey(Item.field_77775_ay.field_77779_bT, 0), 2000);
			put(new CompoundKey(Item.field_77786_ax.field_77779_bT, 0), 1500);
			put(new CompoundKey(Item.field_92104_bU.field_77779_bT, 0), 1500);
			put(new CompoundKey(Item.field_92106_bV.field_77779_bT, 0), 1500);
			put(new CompoundKey(Item.field_77753_aV.field_77779_bT, 0), 100);
			put(new CompoundKey(Item.field_77744_bd.field_77779_bT, -1), 3180);
			put(new CompoundKey(Item.field_77771_aG.field_77779_bT, 0), 1500);
			put(new CompoundKey(Item.field_77819_bI.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77797_bJ.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77799_bK.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77793_bL.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77795_bM.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77805_bN.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77807_bO.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77801_bP.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77803_bQ.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77783_bR.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_77781_bS.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_85180_cf.field_77779_bT, 0), 5000);
			put(new CompoundKey(Item.field_82799_bQ.field_77779_bT, -1), 5000);
			
			put(new CompoundKey(ArsMagicaItemsCommonProxy.manaPotionBundle.field_77779_bT, -1), 0);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.vinteumDust.field_77779_bT, 0), 100);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.arcaneCompound.field_77779_bT, 0), 0);
			put(new CompoundKey(ArsMagicaBlocksCommonProxy.blueOrchid.field_71990_ca, 0), 210);
			put(new CompoundKey(ArsMagicaBlocksCommonProxy.desertNova.field_71990_ca, 0), 170);
			put(new CompoundKey(ArsMagicaBlocksCommonProxy.blockVinteumOre.field_71990_ca, 0), 170);
			put(new CompoundKey(ArsMagicaBlocksCommonProxy.blockMagicMirror.field_71990_ca, 0), 2200);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.arcaneAsh.field_77779_bT, 0), 1350);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.arcaneEssence.field_77779_bT, 0), 7500);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.fireEssence.field_77779_bT, 0), 4671);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.waterEssence.field_77779_bT, 0), 7500);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.earthEssence.field_77779_bT, 0), 2352);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.airEssence.field_77779_bT, 0), 3024);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.magmaEssence.field_77779_bT, 0), 7500);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.iceEssence.field_77779_bT, 0), 2352);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.lightningEssence.field_77779_bT, 0), 3792);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.plantEssence.field_77779_bT, 0), 1836);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.pureEssence.field_77779_bT, 0), 25000);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.lifeEssence.field_77779_bT, 0), 1716);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.enderEssence.field_77779_bT, 0), 3984);
			put(new CompoundKey(ArsMagicaItemsCommonProxy.manaCake.field_77779_bT, 0), 0);

		}
	};

	public static void initializePowerLookups() 
	{
		FMLLog.info("Ars Magica >> Initializing power lookups");

		new ArrayList();
		powerLookups = new HashMap();

		for (int i = 0; i < Item.field_77698_e.length; ++i) 
		{
			if (Item.field_77698_e[i] != null) 
			{
				// This applies only to the item whose func_77883_f matches manaBattery. It runs
				// before any value is looked up.
				if (Item.field_77698_e[i] instanceof ItemBlock && ((ItemBlock)Item.field_77698_e[i]).func_77883_f() == ArsMagicaBlocksCommonProxy.manaBattery.field_71990_ca)
				{
					Item.field_77698_e[i].func_77625_d(1);
					Item.field_77698_e[i].func_77656_e(101);
				}
				
				// Only meta 0 stacks are examined, so every key stored here has meta 0. Other
				// metas are computed on demand in GetPowerValueOf.
				ItemStack item = new ItemStack(Item.field_77698_e[i], 1, 0);

				if (!powerLookups.containsKey(new CompoundKey(item.field_77993_c, item.func_77960_j()))) 
				{
					int power = 0;
					String itemName = null;
					try 
					{
						itemName = item.func_77977_a();
					} catch (Throwable t) {
						// An item whose name lookup throws gets no entry and is calculated later,
						// on demand.
						continue;
					}
					if (itemName != null) 
					{
						// Check if the Powers tab contains this item.
						// If it is already in Powers, then use the value there.
						if (AMCore.powerConfig.getHasKey(getOwningModId(item.func_77973_b()), item)) 
						{
							power = AMCore.powerConfig.GetPowerConfigEntry(getOwningModId(item.func_77973_b()), item);
						} 
						else 
						{
							// Not in power tab, need to calculate power and add it to the Powers tab
							try 
							{
								power = calcItemPowerValue(item);
							} catch (Throwable t) {
								power = 0;
							}

							try 
							{
								// We got a value (or not?), let's update it.
								AMCore.powerConfig.SetPowerConfigEntry(getOwningModId(item.func_77973_b()), item, power);
							} catch (Throwable t2) {
							}
						}
						powerLookups.put(new CompoundKey(i, 0), power);
					}
				}
			} 
			else
			{
				// -1 marks an empty slot. GetPowerValueOf treats -1 like a missing entry and
				// calculates a value.
				powerLookups.put(new CompoundKey(i, 0), -1);
			}
		}

		// The config is saved once, after every slot has been visited.
		AMCore.powerConfig.save();

		FMLLog.info("Ars Magica >> Power Lookups Completed.");
	}

	public static int GetPowerValueOf(ItemStack itemstack) 
	{

		if (itemstack.func_77973_b().field_77779_bT == ArsMagicaBlocksCommonProxy.manaBattery.field_71990_ca) 
		{
			int dmg = itemstack.func_77960_j();
			if (dmg > 0) 
			{
				// A battery that has less than full charge.
				// Use the damage value for its power.
				return TileEntityManaBattery.storageCapacity - dmg;
			} 
			else
			{
				CompoundKey key = new CompoundKey(itemstack.func_77973_b().field_77779_bT, itemstack
						.func_77960_j());
				Integer i = (Integer) powerLookups.get(key);
				// A missing or zero entry retries with meta 0. If that is also absent the result
				// is 0.
				if (i == null || i == 0)
				{
					key.setMeta(0);
					i = (Integer) powerLookups.get(key);
					if (i == null)
					{
						FMLLog.severe("Item Lookup Failed!  This should never happen!");
						return 0;
					}
				}				
				return i * itemstack.field_77994_a;
			}
		}

		CompoundKey key = new CompoundKey(itemstack.func_77973_b().field_77779_bT, itemstack.func_77960_j());
		Integer i = (Integer) powerLookups.get(key);
		if (i == null || i == -1) 
		{
			int oldSize = itemstack.field_77994_a;
			try 
			{
				// Stack size is forced to 1 because calcItemPowerValue divides by it, and
				// GetRawMaterialsForItem overwrites it with the recipe's output size. The caller's
				// size is saved here and put back after the config entry is written.
				itemstack.field_77994_a = 1;
				i = calcItemPowerValue(itemstack);
				AMCore.powerConfig.SetPowerConfigEntry(getOwningModId(itemstack.func_77973_b()), itemstack, i);
				itemstack.field_77994_a = oldSize;
				
				powerLookups.put(key, i);

			} catch (Throwable t) {
				itemstack.field_77994_a = oldSize;
				FMLLog.warning("Error attempting to calculate the power recipe for \"" + itemstack.func_82833_r() + "\" - skipping.");
				// An existing entry such as -1 is left as it is, so the calculation is retried on
				// the next call. A 0 is stored only when there was no entry at all.
				if (!powerLookups.containsKey(key))	{
					powerLookups.put(key, 0);
				}
				i = 0;
			}
		}
		// A stored or computed 0 or -1 falls back to the meta 0 entry, then to the meta -1 entry. If
		// neither exists the result is 0.
		if (i <= 0) {
			key.setMeta(0);
			i = (Integer) powerLookups.get(key);
			if (i == null) {
				key.setMeta(-1);
				i = (Integer) powerLookups.get(key);
				if (i == null){
					FMLLog.severe("Item Lookup Failed!  This should never happen!");
					return 0;
				}				
			}			
		}
		// The per-unit value is multiplied by the stack size, e.g. 100 for a stack of 16 gives
		// 1600.
		return Math.max(i, 0) * itemstack.field_77994_a;
	}

	/**
	 * This leaves the caller's stack at size 1 and changes only the config. powerLookups keeps its
	 * old value until initializePowerLookups runs again.
	 */
	public boolean updatePowerValueForItem(ItemStack item, int newPowerValue) {
		item.field_77994_a = 1;
		return AMCore.powerConfig.SetPowerConfigEntry(getOwningModId(item.func_77973_b()), item, newPowerValue);
	}

	/**
	 * Order of lookup: exact raw entry, then the -1 raw entry, then recipe breakdown, then a
	 * recipe with this item as its only input, then the meta 0 raw entry, then the config. Integer
	 * division truncates, so 10 over 4 items gives 2. The stack size must not be 0.
	 */
	private static int calcItemPowerValue(ItemStack item) {
		int powerTotal = 0;

		// Check to see if the listed item is in rawmaterialpowervalues.
		if (rawMaterialPowerValues.containsKey(new CompoundKey(item.func_77973_b().field_77779_bT, item.func_77960_j()))) {
			// It is. Use that as our power value.
			powerTotal = (Integer) rawMaterialPowerValues.get(new CompoundKey(item.func_77973_b().field_77779_bT,
					item.func_77960_j()));
		} else if (rawMaterialPowerValues.containsKey(new CompoundKey(item.func_77973_b().field_77779_bT, -1))) {
			// Has DamageValue = ALL
			powerTotal = (Integer) rawMaterialPowerValues.get(new CompoundKey(item.func_77973_b().field_77779_bT, -1));
		} else {
			// It isn't. Let's break down the item into it's raw materials and
			// go from there.

			ItemStack[] components = GetRawMaterialsForItem(item);

			if (components.length == 0) {
				// this could be
				// * a basic item, where there's just no value associated.
				// * a singular item, where an item turns into another item,
				// or back into the original one.
				ItemStack singularOutput = getOutputOfSingularItemRecipe(item);
				if (singularOutput == null) {
					// Item doesn't have a singular-component recipe.

					if (rawMaterialPowerValues.containsKey(new CompoundKey(item.func_77973_b().field_77779_bT, 0))) {
						powerTotal = (Integer) rawMaterialPowerValues.get(new CompoundKey(item.func_77973_b().field_77779_bT, 0));
					} else {
						try {
							powerTotal = AMCore.powerConfig.GetPowerConfigEntry(getOwningModId(item.func_77973_b()), item);
						} catch (Throwable t) {
							// A config failure yields -1, which GetPowerValueOf later treats as
							// missing.
							powerTotal = -1;
						}
					}
				} else {
					// Item has a non-self singular component recipe
					CompoundKey key_specific = new CompoundKey(singularOutput.field_77993_c, singularOutput.func_77960_j());
					CompoundKey key_universal = new CompoundKey(singularOutput.field_77993_c, -1);

					int power = 0;

					// Check if the singular component is listed with a specific meta-damage.
					if (rawMaterialPowerValues.containsKey(key_specific)) {
						power = (Integer) rawMaterialPowerValues.get(key_specific);
					} else if (rawMaterialPowerValues.containsKey(key_universal)) {
						// If it's not get it specifically, then check if it's got a
						// universal value.
						power = (Integer) rawMaterialPowerValues.get(key_universal);
					} else {// Otherwise fall back to the configured value.
						power = AMCore.powerConfig.GetPowerConfigEntry(getOwningModId(singularOutput.func_77973_b()),
								singularOutput);
					}
					// Calc one of this item's power value...
					powerTotal += power * singularOutput.field_77994_a;
				}
			} else {
				// Item breaks into raw materials.
				// Let's use that as our power value.
				for (ItemStack stack : components) {
					// Component lookup order is exact meta, then meta 0, then -1. A component
					// matching none of these adds nothing.
					if (rawMaterialPowerValues .containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, stack.func_77960_j()))) {
						powerTotal += (Integer) rawMaterialPowerValues.get(new CompoundKey(stack.func_77973_b().field_77779_bT, stack.func_77960_j())) * stack.field_77994_a;
					} else if (rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, 0))) {
						powerTotal += (Integer) rawMaterialPowerValues.get(new CompoundKey(stack.func_77973_b().field_77779_bT, 0)) * stack.field_77994_a;
					} else if (rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, -1))) {
						powerTotal += (Integer) rawMaterialPowerValues.get(new CompoundKey(stack.func_77973_b().field_77779_bT, -1)) * stack.field_77994_a;
					}
				}
			}
		}

		// return the "single unit" power value so that multi-item recipes work correctly.
		return powerTotal / item.field_77994_a;
	}

	private static String getOwningModId(Item item) {
		try {
			@SuppressWarnings("unchecked")
			Map<Integer, ItemData> value = (Map<Integer, ItemData>) ReflectionHelper.getPrivateValue(GameData.class, null,
					"idMap");
			ItemData id = value.get(item.field_77779_bT);
			return id == null ? "Unknown" : id.getModId();
		} catch (Throwable t) {
			return "Unknown";
		}
	}

	private static Object[] getShapedRecipeItems(ShapedRecipes recipe) {
		return recipe.field_77574_d;
	}

	@SuppressWarnings("unchecked")
	private static Object[] getShapelessRecipeItems(ShapelessRecipes recipe) {
		return recipe.field_77579_b.toArray();
	}

	private static Object[] getShapedOreRecipeItems(ShapedOreRecipe recipe) {
		// Reads the ShapedOreRecipe field by declaration index 3. If the library reorders its
		// fields, this returns a different field or the cast fails.
		Object[] components = (Object[]) ReflectionHelper.getPrivateValue(ShapedOreRecipe.class, recipe, 3);
		return components;
	}

	@SuppressWarnings("unchecked")
	private static Object[] getShapelessOreRecipeItems(ShapelessOreRecipe recipe) {
		// Reads the ShapelessOreRecipe field by declaration index 1, with the same dependence on
		// field order as the shaped variant.
		ArrayList<Object> components = (ArrayList<Object>) ReflectionHelper.getPrivateValue(ShapelessOreRecipe.class,
				recipe, 1);
		return components.toArray();
	}

	private static Object[] getRecipeItems(Object recipe) {
		if (recipe instanceof ShapedRecipes) {
			return getShapedRecipeItems((ShapedRecipes) recipe);
		}
		if (recipe instanceof ShapelessRecipes) {
			return getShapelessRecipeItems((ShapelessRecipes) recipe);
		}
		if (recipe instanceof ShapedOreRecipe) {
			return getShapedOreRecipeItems((ShapedOreRecipe) recipe);
		}
		if (recipe instanceof ShapelessOreRecipe) {
			return getShapelessOreRecipeItems((ShapelessOreRecipe) recipe);
		}
		// Other recipe types report no ingredients, so they add no components.
		return new Object[0];
	}

	@SuppressWarnings("unchecked")
	private static ItemStack[] GetRawMaterialsForItem(ItemStack item) {
		CraftingManager.func_77594_a().func_77592_b();

		// used to keep track of which recipes we have left to check.
		ArrayList recipesToCheck = new ArrayList();

		// used to keep track of which recipes we've looked at so we can avoid
		// duplicate work.
		ArrayList recipesChecked = new ArrayList();

		HashMap recipesList = new HashMap();

		HashMap craftingComponents = new HashMap();
		Object recipe = getRecipeFor(item);
		
		if (recipe == null) {
			return new ItemStack[0];
		}
		
		recipesToCheck.add(recipe);
		// This overwrites the caller's stack size with the recipe's output size.
		// calcItemPowerValue's final division depends on it, so a recipe making 4 items from 200
		// power of components gives 50 each.
		item.field_77994_a = ((IRecipe) recipe).func_77571_b().field_77994_a;
		// An output size of 0 is raised to 1 so the later division cannot divide by zero.
		if (item.field_77994_a == 0) {// recipe reports an output size of zero
			item.field_77994_a = 1;
		}

		// :checkitems
		// operates like a recursive function.
		while (recipesToCheck.size() > 0) {
			// get the recipe
			Object check = recipesToCheck.remove(0);
			// mark that we looked at it.
			recipesChecked.add(check);
			if (!recipesList.containsKey(check)) {
				// recipe is not in list, so we add it.
				recipesList.put(check, 1);
			} else {
				// recipe is already in the list, so we add one.
				recipesList.put(check, (Integer) recipesList.get(check) + 1);
			}

			// get it's components.
			Object[] recipeItems = getRecipeItems(check);
			for (Object recipeItem : recipeItems) {
				ItemStack stack = null;
				if (recipeItem instanceof ItemStack) {
					stack = (ItemStack) recipeItem;
				} else {
					// the item was an array list, which means the ore recipes
					// lib put it here instead of an itemstack.
					if (!(recipeItem instanceof ArrayList)) {
						// Empty slots in shaped recipes are null and are skipped here.
						continue;
					}
					ArrayList oreList = (ArrayList) recipeItem;
					if (oreList.size() > 0) {
						// Only the first item in an ore list is used.
						stack = (ItemStack) oreList.get(0);// best guess at which item
														// to use.
					} else {
						// array list is empty. continue the :checkitems loop
						continue;
					}
				}

				// We've got an item.
				// Does this have it's own power value?
				if (rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, stack
						.func_77960_j()))
						|| rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, 0))
						|| rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, -1))) {
					// we've got a power value for this item. no need to
					// go any further.
					continue;
				}
				// we don't have a power value for this item, so we'll have to
				// get it's recipe so that we can perform the same steps we
				// just did on the original item.
				Object recipeItemRecipe = getRecipeFor(stack);

				if (recipeItemRecipe == null) {
					// this item has no recipe.
					continue;
				}

				// the item has a recipe associated with it.
				// We have to check to see if the recipe object corresponding
				// to that item was already seen.
				// we make use of reference equality here.
				if (!recipesChecked.contains(recipeItemRecipe) && !recipesToCheck.contains(recipeItemRecipe)) {
					// we haven't looked at this recipe yet, so we add it to the
					// ones we have to check.
					recipesToCheck.add(recipeItemRecipe);
				} else {
					// we've looked at this recipe before. We just increase the
					// quantity associated with it.
					if (recipesList.containsKey(recipeItemRecipe)) {
						recipesList.put(recipeItemRecipe, (Integer) recipesList.get(recipeItemRecipe) + 1);
					} else {
						recipesList.put(recipeItemRecipe, 1);
					}
				}
			}
		}

		// by the end of this loop, recipesList should contain a list of
		// all recipes that are involved in the crafting of this item chain.
		// each recipe also has it's count associated with it.
		for (Object locatedRecipe : recipesList.keySet()) {
			Object[] recipeItems = getRecipeItems(locatedRecipe);
			int recipeCount = (Integer) recipesList.get(locatedRecipe);
			for (Object recipeItem : recipeItems) {
				ItemStack stack = null;
				if (recipeItem instanceof ItemStack) {
					stack = (ItemStack) recipeItem;
				} else {
					if (!(recipeItem instanceof ArrayList))
						continue;
					ArrayList oreList = (ArrayList) recipeItem;
					if (oreList.size() <= 0) {
						continue;
					}
					stack = (ItemStack) oreList.get(0);
				}
				Object recipeItemRecipe = getRecipeFor(stack);

				// Only leaves are kept: items with no recipe or with a raw value. A craftable item
				// with no raw value adds nothing itself; its recipe was already counted in the
				// loop above.
				if ((recipeItemRecipe == null)
						|| (rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT,
								stack.func_77960_j())))
						|| (rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, 0)))
						|| (rawMaterialPowerValues.containsKey(new CompoundKey(stack.func_77973_b().field_77779_bT, -1)))) {
					CompoundKey key = new CompoundKey(stack.func_77973_b().field_77779_bT, stack.func_77960_j());
					if (craftingComponents.containsKey(key)) {
						Integer newCount = (Integer) craftingComponents.get(key);
						newCount = newCount + recipeCount;
						craftingComponents.put(key, newCount);
					} else {
						// Each ingredient slot adds the recipe's reference count, whatever the
						// slot's stack size or the sub-recipe's output size. A recipe reached
						// twice with two slots of the same raw item yields a count of 4 for that
						// item.
						craftingComponents.put(key, recipeCount);
					}
				}
			}
		}

		// returns a list of items that are needed to make the item
		// chain.
		ItemStack[] components = new ItemStack[craftingComponents.keySet().size()];
		int count = 0;
		for (CompoundKey key : (Set<CompoundKey>) craftingComponents.keySet()) {
			// Component order follows HashMap iteration, so it is unspecified. Each stack's size
			// is the accumulated count.
			components[count++] = new ItemStack(key.itemID, (Integer) craftingComponents.get(key), key.meta);
		}
		return components;

	}

	private static ItemStack getOutputOfSingularItemRecipe(ItemStack input) {
		Object recipe = getRecipeWhereItemIsOnlyComponent(input);
		if (recipe != null) {
			if (recipe instanceof IRecipe) {
				IRecipe castedRecipe = (IRecipe) recipe;
				return castedRecipe.func_77571_b();
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Object getRecipeFor(ItemStack item) {
		List<IRecipe> list = CraftingManager.func_77594_a().func_77592_b();
		ArrayList possibleRecipes = new ArrayList();
		for (Object recipe : list) {
			if (recipe instanceof IRecipe) {
				ItemStack output = ((IRecipe) recipe).func_77571_b();
				// Candidates are matched on the first key value only. One with a matching meta is
				// preferred; otherwise the first in recipe list order is used.
				if ((output != null) && (output.func_77973_b().field_77779_bT == item.func_77973_b().field_77779_bT)) {
					possibleRecipes.add(recipe);
				}
			}
		}
		if (possibleRecipes.size() > 0) {
			for (Object recipe : possibleRecipes) {
				if (((IRecipe) recipe).func_77571_b().func_77960_j() == item.func_77960_j()) {
					return recipe;
				}
			}

			return possibleRecipes.get(0);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static Object getRecipeWhereItemIsOnlyComponent(ItemStack item) {
		List<IRecipe> list = CraftingManager.func_77594_a().func_77592_b();
		ArrayList possibleRecipes = new ArrayList();
		// The grid is 3x3 with only slot 0 filled. The first recipe that accepts it is returned,
		// whatever its output. Recipes that throw on this grid are skipped.
		InventoryCrafting fakeCrafting = new InventoryCrafting(new ContainerWorkbench(new InventoryPlayer(null), null,
				0, 0, 0), 3, 3);
		fakeCrafting.func_70299_a(0, item);
		for (Object recipe : list) {
			if (recipe instanceof IRecipe) {
				boolean match = false;
				try {
					match = ((IRecipe) recipe).func_77569_a(fakeCrafting, null);
				} catch (Throwable t) {
					// ignore - we don't know how to handle this recipe
					continue;
				}
				if (match) {
					return recipe;
				}
			}
		}
		return null;
	}

}
