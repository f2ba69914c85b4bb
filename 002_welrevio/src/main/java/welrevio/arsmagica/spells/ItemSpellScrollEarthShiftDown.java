/*
 * Lowers earth as a spell scroll and mirrors the upward shift. It moves the targeted block, or
 * every eligible block in a square sized by the mode, one step down to y - 1. A column is skipped
 * when its block is one of the listed ids or the block beneath it is what the code treats as
 * solid, so blocks only drop into non-solid space. Unlike the upward shift, it moves no entities.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollEarthShiftDown extends SpellScrollBase implements
		IBlockTarget {

	public ItemSpellScrollEarthShiftDown(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Mode 2 alone costs one earth essence; every other mode returns null.
		if (castingMode == 2)
		{
			return new ItemStack[]{ new ItemStack(ArsMagicaItemsCommonProxy.earthEssence, 1)};
		}
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "earth_shift_down";
	}

	@Override
	public String spellScrollName() {
		return "Earth Shift Down";
	}

	@Override
	public Item[] requiredRunes() {
		// These are the same runes as the upward shift, with each half in reverse order.
		return new Item[]{ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune,
				ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster,
			World world, int x, int y, int z, int unusedData, int castingMode) {
		int shiftX;
		int shiftY;
		int shiftZ;
		int blockID;
		int blockIDAbove;
		int meta;
		boolean blockAboveIsSolid;
		boolean blockHasTileEntity;

		// Sizing is the same as the upward shift: 2 for mode 1 (5x5) and 5 for mode 2 (11x11).
		// Mode 0 does not use it.
		int radius = 1 + (int)Math.pow(castingMode, 2);
		
		if (castingMode == 0)
		{
			shiftX = x;
			// The destination is one block below the target. The variable names still say above,
			// but blockIDAbove here holds the block at y - 1.
			shiftY = y - 1;
			shiftZ = z;
			blockID = world.func_72798_a(shiftX, y, shiftZ);
			blockIDAbove = world.func_72798_a(shiftX, shiftY, shiftZ);
			meta = world.func_72805_g(shiftX,  y, shiftZ);
			// A solid block at the destination stops the move. An empty one (ID 0) skips the table
			// lookup.
			blockAboveIsSolid = (blockIDAbove == 0) ? false : Block.field_71973_m[blockIDAbove].func_71926_d();
			blockHasTileEntity = (blockIDAbove) == 0 ? false : Block.field_71973_m[blockIDAbove].hasTileEntity(meta);


			//air, still water, still lava, bedrock
			if (blockID == 0 || blockID == 9 || blockID == 11 || blockID == Block.field_71986_z.field_71990_ca || blockAboveIsSolid) return false;
			// The source is cleared first, and then its ID and metadata are written at y - 1.
			world.func_94575_c(shiftX, y, shiftZ, 0); //set block to air
			world.func_72832_d(shiftX, shiftY, shiftZ, blockID, meta, 2);
		}
		else
		{
			// This becomes true once any column passes the guard. If every column is skipped it
			// stays false, and the method returns false.
			boolean shiftedAtLeastOneBlock = false;
			
			for (int xCount = -radius; xCount <= radius; ++xCount)
			{
				for (int zCount = -radius; zCount <= radius; ++zCount)
				{
					shiftX = x + xCount;
					shiftY = y - 1;
					shiftZ = z + zCount;
					blockID = world.func_72798_a(shiftX, y, shiftZ);
					blockIDAbove = world.func_72798_a(shiftX, shiftY, shiftZ);
					meta = world.func_72805_g(shiftX,  y, shiftZ);
					blockAboveIsSolid = (blockIDAbove == 0) ? false : Block.field_71973_m[blockIDAbove].func_71926_d();
					blockHasTileEntity = (blockIDAbove) == 0 ? false : Block.field_71973_m[blockIDAbove].hasTileEntity(meta);
					
					//air, still water, still lava, bedrock
					if (blockID == 0 || blockID == 9 || blockID == 11 || blockID == Block.field_71986_z.field_71990_ca || blockAboveIsSolid) continue;
					shiftedAtLeastOneBlock = true;
					world.func_94575_c(shiftX, y, shiftZ, 0);
					world.func_72832_d(shiftX, shiftY, shiftZ, blockID, meta, 2);			
				}
			}
			
			if (!shiftedAtLeastOneBlock) return false;
		}
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingMode) {
		// Living targets are ignored because the spell works only on blocks.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 40;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 340;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellEarthShift";
	}

	@Override
	public String spellDescription() {
		return "Lower the targeted blocks down";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.EARTH);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}
}
