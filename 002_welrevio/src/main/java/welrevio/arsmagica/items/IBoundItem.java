package welrevio.arsmagica.items;

import welrevio.arsmagica.api.spells.SpellScrollBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * A tool conjured by a binding spell: it costs its holder mana each tick and turns back into the
 * item it was bound from.
 */
public interface IBoundItem
{
	/**
	 * Mana charged to the holder each tick.
	 */
	public float maintainCost();

	/**
	 * The scroll the tool turns back into when no other item was stored.
	 */
	public SpellScrollBase summoningScroll();

	/**
	 * Turns the stack back into the item it was bound from.
	 */
	public void UnbindItem(ItemStack itemstack, EntityPlayer player);
}
