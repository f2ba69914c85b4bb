/*
 * Each call appends four trades to the villager's list, plus a fifth with a one-in-three chance.
 * Counts come from random.nextInt, so separate calls can set different prices. In each
 * MerchantRecipe the first stack is what the villager asks for and the second is what it gives.
 */
package welrevio.arsmagica.entities.ai;

import java.util.Random;

import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import cpw.mods.fml.common.registry.VillagerRegistry.IVillageTradeHandler;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;

/**
 * Trades of the mage villager: magic reagents for emeralds.
 */
public class MageVillagerTrade implements IVillageTradeHandler {

	@Override
	public void manipulateTradesForVillager(EntityVillager villager, MerchantRecipeList recipeList, Random random) {
		// nextInt(2) yields 0 or 1, so this asks 1 or 2 Item.field_77817_bH for 4 to 7
		// vinteumDust.
		recipeList.add(new MerchantRecipe(new ItemStack(Item.field_77817_bH, 1 + random.nextInt(2)), new ItemStack(ArsMagicaItemsCommonProxy.vinteumDust, 4 + random.nextInt(4))));
		// This asks 2 or 3 for a single arcaneCompound.
		recipeList.add(new MerchantRecipe(new ItemStack(Item.field_77817_bH, 2 + random.nextInt(2)), new ItemStack(ArsMagicaItemsCommonProxy.arcaneCompound, 1)));
		// The price is fixed at 1, and it gives 2 to 4 blankRune.
		recipeList.add(new MerchantRecipe(new ItemStack(Item.field_77817_bH, 1), new ItemStack(ArsMagicaItemsCommonProxy.blankRune, 2 + random.nextInt(3))));
		// This asks 3 to 5 for one spellParchment.
		recipeList.add(new MerchantRecipe(new ItemStack(Item.field_77817_bH, 3 + random.nextInt(3)), new ItemStack(ArsMagicaItemsCommonProxy.spellParchment, 1)));
		// Only one of the three values passes, so about a third of calls add the reverse trade of
		// 2 arcaneEssence for 1 Item.field_77817_bH.
		if (random.nextInt(3) == 0)
			recipeList.add(new MerchantRecipe(new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence, 2), new ItemStack(Item.field_77817_bH, 1)));
	}
}
