/*
 * Places an ice rune block on top of a targeted block. applyEffectEx checks the block at (x, y, z)
 * and the empty cell above it, then writes the blueGroundRune ID there together with the caster's
 * skill level. Entity hits do nothing and report false. The remaining overrides supply a fixed
 * mana cost, runes, texture, sound and an ICE affinity.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ICreateRune;
import welrevio.arsmagica.api.spells.interfaces.ISlowingEffect;
import welrevio.arsmagica.blocks.ArsMagicaBlocksClientProxy;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollIceRune extends SpellScrollBase implements IBlockTarget, ICreateRune, ISlowingEffect {

	public ItemSpellScrollIceRune(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack itemstack, int skillLevel) {
		if (skillLevel == 2){
			return new ItemStack[]{ new ItemStack(ArsMagicaItemsCommonProxy.iceEssence, 1)};
		}
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack itemstack) {
		return "ice_rune";
	}

	@Override
	public String spellScrollName() {
		return "Ice Rune";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune};
	}


	@Override
	public boolean applyEffectEx(ItemStack itemstack, EntityLiving caster, World world, int x, int y, int z, int blockFace,
			int skillLevel) {
		int groundBlockID = world.func_72798_a(x, y, z);
		// Rejects an ID of 0, the four listed Block IDs and a block that is already the
		// CommonProxy blueGroundRune, so a rune is never placed on that rune. Rejecting 0 here
		// also keeps the array lookup below from being indexed with 0.
		if (groundBlockID == 0 || 
			groundBlockID == Block.field_71943_B.field_71990_ca || 
			groundBlockID == Block.field_71942_A.field_71990_ca || 
			groundBlockID == Block.field_71938_D.field_71990_ca ||
			groundBlockID == Block.field_71944_C.field_71990_ca ||
			groundBlockID == ArsMagicaBlocksCommonProxy.blueGroundRune.field_71990_ca) return false;
		if (!(Block.field_71973_m[groundBlockID].func_71926_d())) return false;
		// The cell directly above must hold ID 0, so the rune only goes into empty space and never
		// overwrites an existing block.
		int blockID = world.func_72798_a(x, y + 1, z);
		if (blockID != 0) return false;
		// skillLevel is passed along with the rune ID, so a level 2 cast writes the rune with 2
		// and a level 0 cast writes it with 0.
		world.func_72832_d(x, y + 1, z, ArsMagicaBlocksClientProxy.blueGroundRune.field_71990_ca, skillLevel, 2);
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack itemstack, EntityLiving caster, World world, EntityLiving targetEntity,
			int skillLevel) {
		return false;
	}

	@Override
	public float spellManaCost(ItemStack itemstack) {
		return 40;
	}

	@Override
	public String soundFileName(ItemStack itemstack) {
		return "spellIceRune";
	}

	@Override
	public String spellDescription() {
		return "Slows enemies down when walked on.";
	}
	
	@Override
	public EnumSet getAffinity(ItemStack itemstack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ICE);
	}


	@Override
	public boolean NPCCastable() {
		return true;
	}
}
