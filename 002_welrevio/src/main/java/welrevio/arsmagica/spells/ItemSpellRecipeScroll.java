/*
 * Implements a one-use recipe scroll whose damage value holds the ID of a spell scroll item.
 * generateRandomRecipe builds such a stack from a random entry of SpellList.recipeGenList, and
 * getScroll turns the damage back into the SpellScrollBase for both the tooltip and the use
 * handler. Using the scroll with a magic level above zero marks that spell known for the player
 * and consumes one scroll.
 */
package welrevio.arsmagica.spells;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;
import welrevio.arsmagica.items.ArsMagicaItem;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellRecipeScroll extends ArsMagicaItem
{
	/**
	 * Shared by all instances and assigned in the constructor, so generateRandomRecipe needs at
	 * least one ItemSpellRecipeScroll to have been built first.
	 */
	private static Random rand;

	public ItemSpellRecipeScroll(int par1) 
	{
		super(par1);
		this.func_77656_e(0);
		this.func_77625_d(1);
		rand = new Random();
	}

	@Override
	public EnumRarity func_77613_e(ItemStack par1ItemStack)
	{
		return EnumRarity.epic;
	}
	
	/**
	 * Reads the stack's damage as an index into Item.field_77698_e; a damage of -1, an empty slot
	 * or an item that is not a SpellScrollBase all give null.
	 */
	private SpellScrollBase getScroll(ItemStack scrollStack)
	{
		int dmg = scrollStack.func_77960_j();
		if (dmg == -1) return null;
		Item item = Item.field_77698_e[dmg];
		if ((item != null) && (item instanceof SpellScrollBase))
		{
			return (SpellScrollBase)item;
		}
		else
		{
			return null;
		}		
	}

	public static ItemStack generateRandomRecipe()
	{
		// With a recipeGenList of length 4, nextInt(4) picks index 0..3 evenly; an empty list
		// makes nextInt throw.
		ItemStack is = new ItemStack(ArsMagicaItemsCommonProxy.spellRecipeScroll.field_77779_bT, 1, SpellList.recipeGenList[rand.nextInt(SpellList.recipeGenList.length)].field_77779_bT);
		return is;		
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4)
	{
		SpellScrollBase recipeFor = getScroll(par1ItemStack);
		if (recipeFor == null)
		{
			par3List.add("\247" + 7 + "Generated item not found.  This is a BUG.");
			return;
		}
		String spellName = recipeFor.spellScrollName();
		par3List.add("\247" + 7 + spellName);
		if (recipeFor instanceof ITieredSpell)
		{
			SpellScrollBase baseSpell = ((ITieredSpell)recipeFor).getBaseTierSpell();
			par3List.add("\247" + 9 + "Tiered spell from " + baseSpell.spellScrollName());
		}
	}


	@Override
	public ItemStack func_77659_a(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer)
	{
		
		// A player with magic level 0 or less keeps the scroll and only gets the message, shown on
		// the side where field_72995_K is true.
		if (AMCore.proxy.ExtendedPropertiesFor(par3EntityPlayer).getMagicLevel() > 0)
		{
			SpellScrollBase scroll = getScroll(par1ItemStack);
			if (scroll == null) return par1ItemStack;
			AMCore.proxy.ExtendedPropertiesFor(par3EntityPlayer).setSpellKnown(scroll.field_77779_bT);
			
			if (par2World.field_72995_K) par3EntityPlayer.func_71035_c("You have learned the recipe for: " + scroll.spellScrollName());
			
			// Consumes one scroll; the clamp keeps the count from going below zero.
			par1ItemStack.field_77994_a--;
			if (par1ItemStack.field_77994_a < 0) par1ItemStack.field_77994_a = 0;
		}
		else
		{
			if (par2World.field_72995_K) par3EntityPlayer.func_71035_c("Your mind cannot make sense of the symbols written on this parchment.");
		}
		return par1ItemStack;
	}

}
