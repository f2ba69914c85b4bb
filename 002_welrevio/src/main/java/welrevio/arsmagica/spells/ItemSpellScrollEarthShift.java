/*
 * Moves earth upward as a spell scroll. applyEffectEx lifts the targeted block one step, or in the
 * wider casting modes lifts every eligible block in a square around it, and then raises the living
 * entities standing over the moved area. A column is skipped when its block matches one of the
 * listed ids or the block above it counts as solid, so nothing is pushed into a filled space. The
 * casting mode sets the size of the area, and mode 2 also asks for an earth essence reagent.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class ItemSpellScrollEarthShift extends SpellScrollBase implements IBlockTarget 
{

	public ItemSpellScrollEarthShift(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// Only mode 2 needs a reagent, one earth essence; modes 0 and 1, and any other value, get
		// null.
		if (castingMode == 2)
		{
			return new ItemStack[]{ new ItemStack(ArsMagicaItemsCommonProxy.earthEssence, 1)};
		}
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "earth_shift_up";
	}

	@Override
	public String spellScrollName() {
		return "Earth Shift";
	}

	@Override
	public Item[] requiredRunes() {
		// Eight runes: the same four-rune sequence twice, in the reverse order of the downward
		// variant.
		return new Item[]{ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blackRune,
				ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.blackRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int unused, int castingMode) 
	{
		// On the client side (the flag is set) nothing moves and false is returned, so block
		// changes happen only where the flag is clear.
		if (world.field_72995_K) return false;
		int shiftX;
		int shiftY;
		int shiftZ;
		int blockID;
		int blockIDAbove;
		int meta;
		boolean blockAboveIsSolid;
		boolean blockHasTileEntity;
		
		// The half-width grows with the square of the mode: mode 1 gives 1 + 1 = 2, a 5x5 square,
		// and mode 2 gives 1 + 4 = 5, an 11x11 square of 121 columns. Mode 0 takes the
		// single-block path and never reads it.
		int radius = 1 + (int)Math.pow(castingMode, 2);
		
		if (castingMode == 0)
		{
			shiftX = x;
			shiftY = y + 1;
			shiftZ = z;
			blockID = world.func_72798_a(shiftX, y, shiftZ);
			blockIDAbove = world.func_72798_a(shiftX, shiftY, shiftZ);
			meta = world.func_72805_g(shiftX,  y, shiftZ);
			// ID 0 short-circuits to not solid, so the block table is only indexed with non-zero
			// IDs.
			blockAboveIsSolid = (blockIDAbove == 0) ? false : Block.field_71973_m[blockIDAbove].func_71926_d();
			blockHasTileEntity = (blockIDAbove) == 0 ? false : Block.field_71973_m[blockIDAbove].hasTileEntity(meta);

			//air, still water, still lava, bedrock
			if (blockID == 0 || blockID == 9 || blockID == 11 || blockID == Block.field_71986_z.field_71990_ca || blockAboveIsSolid) return false;
			// The source is cleared first, then a copy with the same ID and metadata is placed one
			// block up. A column stopped by the guard is left untouched and the call returns
			// false.
			world.func_94575_c(shiftX, y, shiftZ, 0); //set block to air
			world.func_72832_d(shiftX, shiftY, shiftZ, blockID, meta, 2);						
			@SuppressWarnings("unchecked")
			List<EntityLiving> entities = world.func_72872_a(EntityLiving.class, AxisAlignedBB.func_72330_a(x, y, z, x + 1, y+2, z + 1));
			for (EntityLiving e : entities)
			{
				e.func_70634_a(e.field_70165_t, e.field_70163_u + 1.2, e.field_70161_v);
			}
		}
		else
		{		
			boolean shiftedAtLeastOneBlock = false;
			
			// Each column of the square is handled on its own, and a skipped column does not stop
			// the others.
			for (int xCount = -radius; xCount <= radius; ++xCount)
			{
				for (int zCount = -radius; zCount <= radius; ++zCount)
				{
					shiftX = x + xCount;
					shiftY = y + 1;
					shiftZ = z + zCount;
					blockID = world.func_72798_a(shiftX, y, shiftZ);
					blockIDAbove = world.func_72798_a(shiftX, shiftY, shiftZ);
					meta = world.func_72805_g(shiftX,  y, shiftZ);
					blockAboveIsSolid = (blockIDAbove == 0) ? false : Block.field_71973_m[blockIDAbove].func_71926_d();
					blockHasTileEntity = (blockIDAbove) == 0 ? false : Block.field_71973_m[blockIDAbove].hasTileEntity(meta);
					
					//air, still water, still lava, bedrock
					if (blockID == 0 || blockID == 9 || blockID == 11 || blockID == Block.field_71986_z.field_71990_ca || blockAboveIsSolid) continue;
					world.func_94575_c(shiftX, y, shiftZ, 0);
					world.func_72832_d(shiftX, shiftY, shiftZ, blockID, meta, 2);
					// This records that something moved. If every column was skipped, the method
					// returns false before any entity is touched.
					shiftedAtLeastOneBlock = true;
				}
			}
			
			if (!shiftedAtLeastOneBlock) return false;
			
			@SuppressWarnings("unchecked")
			List<EntityLiving> entities = world.func_72872_a(EntityLiving.class, AxisAlignedBB.func_72330_a(x - radius, y, z - radius, x + radius + 1, y + 2, z + radius + 1));
			for (EntityLiving e : entities)
			{
				e.func_70634_a(e.field_70165_t, e.field_70163_u + 1.2, e.field_70161_v);
			}
		}
		
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingMode) {
		// Entities cannot be targeted directly; the spell acts only on blocks.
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
		return "Raise the targeted block up into the air";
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
