package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

/**
 * Focus item drawn in two tinted layers, a frame and a gem; subclasses supply the recipe and the
 * name.
 */
public abstract class ItemFocus extends ArsMagicaItem {
	/**
	 * Holds the color for the focus frame for this item
	 */
	private int outerColor;
	/**
	 * Holds the color for the gem for this item
	 */
	private int innerColor;

	/**
	 * Filled only by func_94581_a, in textureFiles order, so index 0 is the frame and 1 the gem.
	 */
	private Icon[] icons;
	
	private String[] textureFiles =
	{
		"focus_frame",
		"focus_gem"
	};
	
	/**
	 * @param id the item's id
	 */
	protected ItemFocus(int id) 
	{
		super(id);
	}
	
	/**
	 * Called to set the colors for the item.
	 * @param outerColor the color for the focus frame.
	 * @param innerColor the color for the gem.
	 * @return this instance.
	 */
	public ItemFocus SetColors(int outerColor, int innerColor)
	{
		this.outerColor = outerColor;
		this.innerColor = innerColor;
		return this;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77623_v()
	{
	    return true;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister iconRegister)
	{
		icons = new Icon[textureFiles.length];
		for (int i =0; i<textureFiles.length; i++)
		{
			icons[i] = AMCore.RegisterTexture(textureFiles[i], iconRegister);
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77618_c(int par1, int par2) 
	{
		// Zero picks the frame and any other value picks the gem, the same split func_82790_a uses
		// for the colors.
		if (par2 == 0)
		{
			return icons[0];
		}
		else
		{
			return icons[1];
		}
	}
	
    @Override
    public int getRenderPasses( int metadata )
    {
        return 2;
    }
    
	@Override
    public int func_82790_a(ItemStack par1ItemStack, int par2)
	{
		if (par2 == 0)
		{
			return outerColor;
		}
		else
		{
			return innerColor;
		}		
	}
	
	/**
	 * Returns an array of what ingredients for the recipe.
	 */
	public abstract Object[] getRecipeItems();
	/**
	 * Returns the in game name for the focus.
	 */
	public abstract String getInGameName();
}
