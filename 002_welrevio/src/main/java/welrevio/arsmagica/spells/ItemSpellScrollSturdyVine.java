/*
 * Block-targeted spell that grows a column of vines against the side of the block that was hit.
 * The hit side picks the neighbouring column and the vine metadata. applyEffectEx then climbs
 * upward, placing Block.field_71998_bu in each air cell of that column while the hit block's
 * column beside it is still non-air, up to a height set by casting mode. Casting at an entity does
 * nothing.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollSturdyVine extends SpellScrollBase implements IBlockTarget, ICasterBlockDisabled
{

	public ItemSpellScrollSturdyVine(int itemId)
	{
		super(itemId);
	}

	@Override
    public ItemStack[] requiredReagents(ItemStack stack, int castingMode) 
	{
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "conjure_the_sturdy_vine";
	}

	@Override
	public String spellScrollName()
	{
		return "Conjure the Sturdy Vine";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[] { ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.greenRune }; 
	}

	@Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// Top and bottom faces are refused, so vines only go on the four side faces.
		if (side == 0 || side == 1) return false;
		
		int newX, newY, newZ;
		newX = x;
		newY = y;
		newZ = z;
		int meta = 0;
		
		// With side -1 no offset is applied, so the placement column is the source column and the
		// loop below stops at its first step without placing anything.
		if (side != -1)
		{
			// Each side shifts one block outward and sets a metadata value; for example side 2
			// moves to z-1 with meta 1, and side 5 moves to x+1 with meta 2.
			switch (side)
			{
				case 2:
					--newZ;
					meta = 1;
					break;
				case 3:
					++newZ;
					meta = 4;
					break;
				case 4:
					--newX;
					meta = 8;
					break;
				case 5:
					++newX;
					meta = 2;
					break;
				default:
					break;
			}
		}
		
		// The height grows by three per casting mode, so mode 0 gives 1 block, mode 1 gives 4 and
		// mode 2 gives 7.
		int maxHeight = castingMode * 3 + 1;
		for (int i = 0; i < maxHeight; ++i)
		{
			// The loop stops once the source column reaches air, so no vine is placed beside an
			// empty cell.
			if (world.func_72798_a(x, y + i, z) == 0) break;
			if (world.func_72798_a(newX, newY + i, newZ) == 0)
			{
				// Each vine is set with the chosen metadata and flag 2.
				world.func_72832_d(newX, newY + i, newZ, Block.field_71998_bu.field_71990_ca, meta, 2);
			}
			else
			{
				break; // stop if there is a block.
			}
		}
		
		// This returns true even when no vine was placed.
		return true;
	}

	@Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 37;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellConjureVine";
	}

	@Override
	public String spellDescription() 
	{
		return "Conjure a sturdy bunch of vines which you can climb.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}
	
    @Override
    public boolean NPCCastable()
    {
    	return true;
    }

}
