/*
 * Reuses the parent blink scroll's behaviour with its own texture, name and description. It
 * teleports five times as far as the parent, costs more mana and reports blink as its base tier.
 */
package welrevio.arsmagica.spells;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ITieredSpell;

import net.minecraft.item.ItemStack;

public class ItemSpellScrollSevenLeagueStride extends ItemSpellScrollBlink implements ITieredSpell
{
	public ItemSpellScrollSevenLeagueStride(int par1) 
	{
		super(par1);
	}

	@Override
	public String spellScrollTexture(ItemStack is) 
	{
		return "seven_league_stride";
	}

	@Override
	public SpellScrollBase getBaseTierSpell() 
	{
		return SpellList.blink;
	}

	@Override
	protected double GetTeleportDistance(int castingModifier) 
	{
		// The parent's distance for the same modifier is scaled, so a parent distance of 12
		// becomes 60.
		return super.GetTeleportDistance(castingModifier) * 5f;
	}

	@Override
	public String spellScrollName() 
	{
		return "Seven League Stride";
	}

	@Override
	public String spellDescription() 
	{
		return "Teleport over long distances.";
	}

	@Override
	public float spellManaCost(ItemStack stack) 
	{
		// Mana cost is 375 for a plain cast and 750 for an augmented one.
		return 375;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) 
	{
		return 750;
	}
}
