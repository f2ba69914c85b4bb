/*
 * An item with two variants, base and high essence cores, picked by metadata. Metadata 0 is base,
 * and every other value is treated as high for both icon and display name.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class ItemEssenceCore extends ArsMagicaItem {
	private Icon icons[];
	
	private String[] textureFiles = 
	{ 
		"base_essence_core",
		"high_essence_core"	
	};
	
	public ItemEssenceCore(int par1) {
		super(par1);
		// Subtypes are enabled, so the stack's metadata selects the variant.
		func_77656_e(0);
		func_77627_a(true);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int meta)
	{
		// Icons are indexed in textureFiles order, so index 0 must stay the base texture and index
		// 1 the high one.
		if (meta == 0)
		{
			return icons[0];
		}
		else 
		{
			return icons[1];
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public void func_94581_a(IconRegister par1IconRegister)
    {
		icons = new Icon[textureFiles.length];
		 for (int i = 0; i < textureFiles.length; i++)
	        icons[i] = AMCore.RegisterTexture(textureFiles[i], par1IconRegister);
    }
	
	@Override
	public String func_77628_j(ItemStack item)
	{
		int meta = item.func_77960_j();

		if (meta == 0)
		{
			return "Base Essence Core";
		}
		else
		{
			return "High Essence Core";
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
    public void func_77633_a(int par1, CreativeTabs par2CreativeTabs, List list)
	{
		// The creative list offers exactly the two variants, built from the shared essenceCores
		// instance rather than this.
		list.add(new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 0));
		list.add(new ItemStack(ArsMagicaItemsCommonProxy.essenceCores, 1, 1));
	}
}
