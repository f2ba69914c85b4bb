/*
 * Defines a spell scroll that, when cast on a block, places
 * ArsMagicaBlocksClientProxy.redGroundRune in the space directly above that block. Entity targets
 * are always refused. The other overrides return fixed values for the scroll's name, texture,
 * sound, runes, reagents, affinity and three mana costs.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ICreateRune;
import welrevio.arsmagica.blocks.ArsMagicaBlocksClientProxy;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollFireRune extends SpellScrollBase implements IBlockTarget, ICreateRune
{

	public ItemSpellScrollFireRune(int par1) 
	{
		super(par1);
	}
	
	@Override
	public ItemStack[] requiredReagents(ItemStack spellItem, int castingMode)
	{
		// Only casting mode 2 asks for a reagent, one fireEssence. Every other mode returns null.
		if (castingMode == 2) return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.fireEssence, 1)};
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack spellItem) 
	{
		return "fire_rune";
	}

	@Override
	public String spellScrollName() 
	{
		return "Fire Rune";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[]{ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.yellowRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack spellItem, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) 
	{
		int blockID = world.func_72798_a(x,y,z);
		// The cast fails without placing anything if blockID is 0 or matches any of the five
		// listed IDs. One of those IDs is blueGroundRune, so a rune cannot be stacked onto that
		// block.
		if (blockID != 0 && blockID != Block.field_71943_B.field_71990_ca && blockID != Block.field_71942_A.field_71990_ca && blockID != Block.field_71938_D.field_71990_ca && blockID != Block.field_71944_C.field_71990_ca && blockID != ArsMagicaBlocksCommonProxy.blueGroundRune.field_71990_ca)
		{
			// blockID indexes Block.field_71973_m directly. The cast stops here when func_71926_d
			// on that entry returns false.
			if (!Block.field_71973_m[blockID].func_71926_d()) return false;
			
			// The space above must read 0, so the rune never replaces a block that is already
			// there.
			if (world.func_72798_a(x, y + 1, z) != 0)	{
				return false;
			}
			// The rune always goes one block above the hit position, whichever side was struck.
			// castingMode is passed along with the rune's ID, so the placed rune receives the mode
			// it was cast in.
			world.func_72832_d(x, y + 1, z, ArsMagicaBlocksClientProxy.redGroundRune.field_71990_ca, castingMode, 2);

			return true;
		}
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellItem, EntityLiving caster, World world, EntityLiving target, int castingMode) 
	{
		return false;
	}

	@Override
	public float spellManaCostDiminished(ItemStack spellItem) {
		// Fixed mana costs by tier: 70 when diminished, 160 normal, and 355 augmented.
		return 70;
	}

	@Override
	public float spellManaCost(ItemStack spellItem) {
		return 160;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spellItem) {
		return 355;
	}

	@Override
	public String soundFileName(ItemStack spellItem) {
		return "spellFireRune";
	}

	@Override
	public String spellDescription() {
		return "Place a rune on the ground that explodes when walked on";
	}

	@Override
	public EnumSet getAffinity(ItemStack spellItem) {
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}
	
	@Override
	public boolean NPCCastable() {
		return true;
	}

}
