/*
 * Defines a spell scroll whose block cast succeeds only for a player caster while
 * world.field_72995_K is true, and whose entity cast always fails. The cast changes nothing in the
 * world here. It costs no mana or reagents, names no sound, carries only the NONE affinity and is
 * marked as not castable by NPCs.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.ICustomSpellDisabled;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollSenseEnergy extends SpellScrollBase implements ICasterBlockDisabled, ICustomSpellDisabled
{
	public ItemSpellScrollSenseEnergy(int par1) 
	{
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack is, int castingMode) 
	{
		// No reagents are required in any casting mode.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack is) 
	{
		return "sense_energy";
	}

	@Override
	public String spellScrollName() 
	{
		return "Sense Energy";
	}

	@Override
	public Item[] requiredRunes() 
	{
		// The rune sequence is fixed and starts with red, then three blanks, then green.
		return new Item[] {ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.greenRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack is, EntityLiving caster, World world, int x, int y, int z, int face, int castingMode) 
	{
		// Non-player casters fall through to false, and so do player casts while
		// world.field_72995_K is false.
		if (caster instanceof EntityPlayer)
		{
			//only on client!
			if (world.field_72995_K)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack is, EntityLiving caster, World world, EntityLiving target, int castingMode) 
	{
		// Casting at an entity never succeeds, whatever the target.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) 
	{
		return 0;
	}

	@Override
	public String soundFileName(ItemStack stack) 
	{
		// Null means no sound file is named for this spell.
		return null;
	}

	@Override
	public String spellDescription() 
	{
		return "Sense the amount of raw essence contained in the targeted block";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

    @Override
    public boolean NPCCastable()
    {
    	return false;
    }
}
