/*
 * Holds the single shared table of inscription table recipes, built at class initialization with
 * one starting recipe. Every recipe goes through the overridden AddRecipe, which fixes the
 * component array at ten slots. AddRecipeFromRuneList builds that array from a base stack followed
 * by one stack per rune.
 */
package welrevio.arsmagica.blocks;

import java.util.HashMap;

import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.RecipesArsMagica;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/* Stores all recipes used in the inscription table, and provides methods to help keep the recipes code clean.
 */
public class RecipesInscriptionTable extends RecipesArsMagica 
{
	/**
     * The single shared instance of this class. 
     */
    private static final RecipesInscriptionTable recipesInscriptionTableBase = new RecipesInscriptionTable();

	public static final RecipesInscriptionTable Inscription() 
	{
		return recipesInscriptionTableBase;
	}

	private RecipesInscriptionTable() 
	{
        // RecipeList is assigned before InitRecipes adds its recipe.
        this.RecipeList = new HashMap();
        InitRecipes();
	}

	@Override
	public void AddRecipe (ItemStack[] itemIDs, ItemStack itemstack)
    {
		// pad the component list to 10 slots with nulls
		ItemStack[] modifiedItemIDs = new ItemStack[10];
		
		// Copies up to ten components and fills the rest with null; for example three components
		// leave slots 3 to 9 null, and any component past the tenth is dropped.
		for (int i = 0; i < 10; i++)
		{
			if (i < itemIDs.length)
			{
				modifiedItemIDs[i] = itemIDs[i];
			}
			else
			{
				modifiedItemIDs[i] = null;
			}
		}
    	super.AddRecipe(modifiedItemIDs, itemstack);
    }
	
	
	
	public void AddRecipeFromRuneList (Item[] runes, ItemStack result)
	{
		// One slot longer than the rune list, because slot 0 holds the base stack and rune i goes
		// to slot i+1; for example two runes give three stacks, which AddRecipe pads to ten.
		ItemStack[] spellParchmentAdded = new ItemStack[runes.length + 1];		
		
		// A tiered spell result starts from its base tier spell, and any other result starts from
		// plain spell parchment.
		if (result.func_77973_b() instanceof ITieredSpell)
		{
			spellParchmentAdded[0] = new ItemStack(((ITieredSpell)result.func_77973_b()).getBaseTierSpell());
		}
		else
		{
			spellParchmentAdded[0] = new ItemStack(ArsMagicaItemsCommonProxy.spellParchment);
		}
		
		for (int i = 0; i < runes.length; i++)
		{
			spellParchmentAdded[i+1] = new ItemStack(runes[i]);
		}
				
		AddRecipe(spellParchmentAdded, result);
	}
	
	private void InitRecipes() 
	{
		// The only starting recipe turns one spell parchment into one spell parchment, padded to
		// ten slots like any other.
		AddRecipe(new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.spellParchment)}, new ItemStack(ArsMagicaItemsCommonProxy.spellParchment, 1));
	}

}
