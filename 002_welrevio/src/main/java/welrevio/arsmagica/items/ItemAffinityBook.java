/*
 * A right-click sets the reader's affinity, found by matching the stack's metadata against each
 * affinity's ID, then syncs the properties and messages the player; the same lookup gives the
 * tome's name.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Tome of an affinity: the metadata is the affinity's ID. Reading one (right-click) attunes the
 * reader to that affinity and uses the tome up.
 */
public class ItemAffinityBook extends ArsMagicaItem
{
	public ItemAffinityBook(int id)
	{
		super(id);
		// No durability plus subtypes lets the metadata act as the affinity selector.
		func_77656_e(0);
		func_77627_a(true);
	}

	/**
	 * One tome per affinity; metadata runs from 0 to this number minus one.
	 */
	public int getNumTomes()
	{
		// The creative list makes one stack for each metadata value from 0 up to this count minus
		// one; each one maps to a tome only if some affinity has that ID.
		return ArsMagicaSpellAffinity.values().length;
	}

	private ArsMagicaSpellAffinity getAffinity(ItemStack stack)
	{
		for (ArsMagicaSpellAffinity affinity : ArsMagicaSpellAffinity.values())
		{
			if (affinity.ID == stack.func_77960_j())
				return affinity;
		}
		// Metadata that matches no affinity falls back to NONE.
		return ArsMagicaSpellAffinity.NONE;
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		// Only the server changes the affinity and sends the sync; on the client the stack comes
		// back untouched.
		if (!world.field_72995_K)
		{
			ArsMagicaSpellAffinity affinity = getAffinity(stack);
			AMCore.proxy.ExtendedPropertiesFor(player).setAffinity(affinity);
			AMCore.proxy.ExtendedPropertiesFor(player).forceSync();
			player.func_71035_c("You feel attuned to " + affinityName(affinity) + " magic.");
			if (!player.field_71075_bZ.field_75098_d)
				stack.field_77994_a--;
		}
		return stack;
	}

	private String affinityName(ArsMagicaSpellAffinity affinity)
	{
		String name = affinity.name().toLowerCase();
		// Capitalises the first letter of the lowercase enum name, so NONE becomes None.
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}

	@Override
	public String func_77628_j(ItemStack stack)
	{
		return "Tome of " + affinityName(getAffinity(stack)) + " Affinity";
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77633_a(int id, CreativeTabs tab, List list)
	{
		for (int i = 0; i < getNumTomes(); ++i)
			list.add(new ItemStack(this, 1, i));
	}
}
