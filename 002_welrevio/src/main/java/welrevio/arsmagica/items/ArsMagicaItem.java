package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.Item;

/**
 * The mod's plain item (essences, dusts, parchment, wrench…) and the base of its other items. Its
 * icon is the texture named by the unlocalized name ("ArsMagica:essence_fire").
 */
public class ArsMagicaItem extends Item
{
	public ArsMagicaItem(int id)
	{
		super(id);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister iconRegister)
	{
		field_77791_bV = AMCore.RegisterTexture(func_77658_a().replaceFirst("^item\\.", ""), iconRegister);
	}
}
