/*
 * Defines a block-targeted scroll that raises a two-block-high thorn wall along a horizontal line
 * in front of the caster, and the line's length grows steeply with itemRand. applyEffectApEx asks
 * the shared utilities for the line of block positions, then fills the two spaces above each one
 * with blockThorns wherever the block ID reads 0. Hitting an entity does nothing.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollWallOfThorns extends SpellScrollBase implements IBlockTarget {

	public ItemSpellScrollWallOfThorns(int par1){
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode){
		// Only mode 2 consumes a reagent, one plant essence.
		return castingMode == 2 ? new ItemStack[]{new ItemStack(ArsMagicaItemsCommonProxy.plantEssence)} : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack){
		return "wall_of_thorns";
	}

	@Override
	public String spellScrollName(){
		return "Wall of Thorns";
	}

	@Override
	public Item[] requiredRunes(){
		return new Item[]{ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blackRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int itemRand){
		// The distance is (itemRand + 1) cubed, so itemRand 0 gives 1, 1 gives 8 and 2 gives 27.
		int distance = (int)Math.pow((itemRand + 1), 3);
		int height = 2;

		AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);

		for (AMVector3 location : blocks){
			// Only spots whose block ID is 0 get thorns, so blocks already there stay. Each of the
			// two layers is checked on its own, so the upper space can be filled even when a block
			// sits in the lower one.
			if (world.func_72798_a((int)location.x, (int)location.y + 1, (int)location.z) == 0)
				world.func_94575_c((int)location.x, (int)location.y + 1, (int)location.z, ArsMagicaBlocksCommonProxy.blockThorns.field_71990_ca);
			if (world.func_72798_a((int)location.x, (int)location.y + 2, (int)location.z) == 0)
				world.func_94575_c((int)location.x, (int)location.y + 2, (int)location.z, ArsMagicaBlocksCommonProxy.blockThorns.field_71990_ca);
		}

		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int itemRand){
		// Hitting an entity places nothing and reports failure.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack){
		return 315;
	}

	@Override
	public String soundFileName(ItemStack stack){
		return "spellThornWall";
	}

	@Override
	public String spellDescription(){
		return "Every wall has it's thorn...";
	}

	@Override
	public EnumSet getAffinity(ItemStack item){
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

	@Override
	public boolean NPCCastable(){
		return true;
	}

}
