/*
 * Builds a single shared table of essence refiner recipes, each mapping five ingredient stacks to
 * one output stack. The static instance is created during class initialization. Its constructor
 * gives RecipeList a fresh HashMap and then InitRecipes registers every recipe through the
 * inherited AddRecipe; callers reach it through essenceRefinement(). Base essences come from raw
 * ingredients placed around a central arcane ash. Two essence cores each combine four essences,
 * and the last recipe joins both cores with two more essences.
 */
package welrevio.arsmagica.blocks;

import java.util.HashMap;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.RecipesArsMagica;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipesEssenceRefiner extends RecipesArsMagica 
{

	/**
     * The single shared instance of this class. 
     */
    private static final RecipesEssenceRefiner essenceExtractorRecipesBase = new RecipesEssenceRefiner();

	/**
	 * @return the essenceRefinement
	 */
	public static final RecipesEssenceRefiner essenceRefinement() {
		// Returns the one instance built in the static initializer. The first use of this class
		// runs InitRecipes, which reads the item fields of ArsMagicaItemsCommonProxy at that
		// moment, so those fields need to hold their items by then.
		return essenceExtractorRecipesBase;
	}
	
	/**
     * Builds the recipe list
     */
    private RecipesEssenceRefiner()
    {
        // RecipeList is assigned before InitRecipes, so the AddRecipe calls that follow start from
        // an empty map belonging to this instance.
        this.RecipeList = new HashMap();
        InitRecipes();
    }

    /**
     * Every recipe lists exactly five stacks in slot order. Stacks built without a damage argument
     * use the ItemStack constructor's default, those given 0 or 1 carry that exact value, and
     * those given AMCore.ANY_META carry the wildcard.
     */
    private void InitRecipes()
    {
    	
    	// The only recipe with a single kind of ingredient: all five slots hold arcane ash, and
    	// the output is arcane essence.
    	AddRecipe (new ItemStack[] {
    		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
    		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
    		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
    		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
    		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
    	}, new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence));

    	// Earth essence has one arrangement, and unlike the paired recipes below its outer stacks
    	// differ (field_71979_v first, field_72089_ap last), while field_71981_t sits on both
    	// sides of the ash.
    	AddRecipe (new ItemStack[] {
        		new ItemStack(Block.field_71979_v),
        		new ItemStack(Block.field_71981_t),
        		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
        		new ItemStack(Block.field_71981_t),
        		new ItemStack(Block.field_72089_ap),
        	}, new ItemStack(ArsMagicaItemsCommonProxy.earthEssence));
    	 

    	// Air essence uses the pattern A-B-ash-B-A; the next recipe swaps the outer and inner
    	// pairs to B-A-ash-A-B for the same output. Fire, magma, ice, lightning and ender essence
    	// repeat this two-recipe scheme.
    	AddRecipe (new ItemStack[] {
        		new ItemStack(Item.field_77676_L),
        		new ItemStack(Item.field_77732_bp),
        		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
        		new ItemStack(Item.field_77732_bp),
        		new ItemStack(Item.field_77676_L),
        	}, new ItemStack(ArsMagicaItemsCommonProxy.airEssence));

    	 // Mirrored air arrangement of the recipe above.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77732_bp),
         		new ItemStack(Item.field_77676_L),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77676_L),
         		new ItemStack(Item.field_77732_bp),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.airEssence));

    	 // Fire essence, first of its mirrored pair; the next recipe swaps field_77705_m and
    	 // field_77722_bw.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77705_m),
         		new ItemStack(Item.field_77722_bw),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77722_bw),
         		new ItemStack(Item.field_77705_m),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.fireEssence));
    	 
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77722_bw),
         		new ItemStack(Item.field_77705_m),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77705_m),
         		new ItemStack(Item.field_77722_bw),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.fireEssence));
    	 
    	 // Water essence instead has two recipes with different ingredients: four field_77786_ax
    	 // stacks here, and four field_77726_bs stacks with damage 0 in the next one.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77786_ax),
         		new ItemStack(Item.field_77786_ax),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77786_ax),
         		new ItemStack(Item.field_77786_ax),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.waterEssence));
    	 
    	 // Damage 0 is set explicitly on all four outer stacks, unlike the other recipes' raw
    	 // ingredients.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77726_bs,1,0),
         		new ItemStack(Item.field_77726_bs,1,0),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77726_bs,1,0),
         		new ItemStack(Item.field_77726_bs,1,0),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.waterEssence));
    	 
    	 // Magma essence, first of its mirrored pair built from field_77775_ay and field_77725_bx.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77775_ay),
         		new ItemStack(Item.field_77725_bx),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77725_bx),
         		new ItemStack(Item.field_77775_ay),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.magmaEssence));
    	 
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77725_bx),
         		new ItemStack(Item.field_77775_ay),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77775_ay),
         		new ItemStack(Item.field_77725_bx),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.magmaEssence));
    	 
    	 // Ice essence, first of its mirrored pair built from two block ingredients rather than
    	 // items.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Block.field_72039_aU),
         		new ItemStack(Block.field_72036_aT),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Block.field_72036_aT),
         		new ItemStack(Block.field_72039_aU),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.iceEssence));

    	 AddRecipe (new ItemStack[] {
          		new ItemStack(Block.field_72036_aT),
          		new ItemStack(Block.field_72039_aU),
          		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
          		new ItemStack(Block.field_72039_aU),
          		new ItemStack(Block.field_72036_aT),
          	}, new ItemStack(ArsMagicaItemsCommonProxy.iceEssence));
    	 
    	 // Lightning essence, first of its mirrored pair built from field_77767_aC and
    	 // field_77751_aT.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77767_aC),
         		new ItemStack(Item.field_77751_aT),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77751_aT),
         		new ItemStack(Item.field_77767_aC),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.lightningEssence));

    	 AddRecipe (new ItemStack[] {
          		new ItemStack(Item.field_77751_aT),
          		new ItemStack(Item.field_77767_aC),
          		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
          		new ItemStack(Item.field_77767_aC),
          		new ItemStack(Item.field_77751_aT),
          	}, new ItemStack(ArsMagicaItemsCommonProxy.lightningEssence));
    	 
    	 // Any leaves: AMCore.ANY_META is the wildcard the other recipes use.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Block.field_71952_K,1,AMCore.ANY_META),
         		new ItemStack(Block.field_71991_bz),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Block.field_72038_aV),
         		new ItemStack(Block.field_71998_bu),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.plantEssence));
    	 
    	 // Life essence has only this arrangement, which is already symmetric: field_77764_aP on
    	 // the outside and field_77778_at with damage 0 on the inside.
    	 AddRecipe (new ItemStack[] {
         		new ItemStack(Item.field_77764_aP),
         		new ItemStack(Item.field_77778_at,1,0),
         		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
         		new ItemStack(Item.field_77778_at,1,0),
         		new ItemStack(Item.field_77764_aP),
         	}, new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence));

    	 // Ender essence, first of its mirrored pair built from field_77730_bn and field_77748_bA.
    	 AddRecipe (new ItemStack[] {
           		new ItemStack(Item.field_77730_bn),
           		new ItemStack(Item.field_77748_bA),
           		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
           		new ItemStack(Item.field_77748_bA),
           		new ItemStack(Item.field_77730_bn),
           	}, new ItemStack(ArsMagicaItemsCommonProxy.enderEssence));

    	 AddRecipe (new ItemStack[] {
            		new ItemStack(Item.field_77748_bA),
            		new ItemStack(Item.field_77730_bn),
            		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh),
            		new ItemStack(Item.field_77730_bn),
            		new ItemStack(Item.field_77748_bA),
            	}, new ItemStack(ArsMagicaItemsCommonProxy.enderEssence));
    	 
    	 	
    	 // The damage-0 core combines air, water, fire and earth essence around arcane ash. Every
    	 // input here, including the ash, uses AMCore.ANY_META, unlike the raw-ingredient recipes
    	 // above.
    	 AddRecipe (new ItemStack[] {
           		new ItemStack(ArsMagicaItemsCommonProxy.airEssence, 1, AMCore.ANY_META),
           		new ItemStack(ArsMagicaItemsCommonProxy.waterEssence, 1, AMCore.ANY_META),
           		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh, 1, AMCore.ANY_META),
              	new ItemStack(ArsMagicaItemsCommonProxy.fireEssence, 1, AMCore.ANY_META),
           		new ItemStack(ArsMagicaItemsCommonProxy.earthEssence, 1, AMCore.ANY_META),
           	}, new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 0)); //tier 1 core

    	 // The damage-1 core combines lightning, ice, plant and magma essence, again with
    	 // AMCore.ANY_META on every input.
    	 AddRecipe (new ItemStack[] {
           		new ItemStack(ArsMagicaItemsCommonProxy.lightningEssence, 1, AMCore.ANY_META),
           		new ItemStack(ArsMagicaItemsCommonProxy.iceEssence, 1, AMCore.ANY_META),
           		new ItemStack(ArsMagicaItemsCommonProxy.arcaneAsh, 1, AMCore.ANY_META),
              	new ItemStack(ArsMagicaItemsCommonProxy.plantEssence, 1, AMCore.ANY_META),
           		new ItemStack(ArsMagicaItemsCommonProxy.magmaEssence, 1, AMCore.ANY_META),
           	}, new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 1)); //tier 2 core
    	 
    	 // The only recipe without arcane ash in the middle; field_77702_n sits there instead. The
    	 // damage-1 and damage-0 cores made above fill the end slots with exact damage values, and
    	 // life and ender essence fill the inner slots.
    	 AddRecipe (new ItemStack[] {
    			 	new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 1),
             		new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1, AMCore.ANY_META),
             		new ItemStack(Item.field_77702_n),
             		new ItemStack(ArsMagicaItemsCommonProxy.enderEssence, 1, AMCore.ANY_META),
             		new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 0),
             	}, new ItemStack(ArsMagicaItemsCommonProxy.pureEssence)); //tier 3 essence 
    }
}
