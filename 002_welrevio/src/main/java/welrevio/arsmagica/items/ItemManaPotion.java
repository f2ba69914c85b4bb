/*
 * Implements five tiers of drinkable mana potion in one class. Each instance picks its icon,
 * tooltip line and mana amount by comparing its own item id with the ids of the five potion
 * instances held in ArsMagicaItemsCommonProxy. Right-clicking starts drinking only while the
 * player's mana is below its maximum. Finishing the drink adds the tier's mana, forces a sync and
 * turns the stack into another item.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class ItemManaPotion extends ArsMagicaItem {
	
	private Icon[] icons;
	
	/**
	 * The order matters: func_77617_a takes indices 0 to 4 as the lesser through legendary tiers.
	 */
	private String[] textureFiles =
	{
		"mana_potion_lesser",
		"mana_potion_standard",
		"mana_potion_greater",
		"mana_potion_epic",
		"mana_potion_legendary"
	};
	
	public ItemManaPotion(int id) {
		super(id);
		func_77637_a(AMCore.proxy.AMCreativeTab_Items);
                func_77625_d(1);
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
	
	@SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack par1ItemStack)
    {
        return true;
    }
	
    @Override
    public ItemStack func_77659_a(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer)
    {    	
    	AMExtendedProperties properties = AMCore.proxy.ExtendedPropertiesFor(par3EntityPlayer);
    	// With full mana nothing starts and the stack comes back unchanged. Otherwise drinking
    	// begins for the duration from func_77626_a, which is 32.
    	if (properties.getCurrentMana() < properties.getMaxMana())
    	{
    		par3EntityPlayer.func_71008_a(par1ItemStack, func_77626_a(par1ItemStack));
    	}
    	
        return par1ItemStack;
    }
    
    @SideOnly(Side.CLIENT)
	@Override
	public Icon func_77617_a(int par1)
	{
		// Ids are compared rather than instances. An id that matches no tier falls through to the
		// lesser icon at index 0.
		if (this.field_77779_bT == ArsMagicaItemsCommonProxy.lesserManaPotion.field_77779_bT)
		{
			return icons[0];
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.standardManaPotion.field_77779_bT)
		{
			return icons[1];
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.greaterManaPotion.field_77779_bT)
		{
			return icons[2];
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.epicManaPotion.field_77779_bT)
		{
			return icons[3];
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.legendaryManaPotion.field_77779_bT)
		{
			return icons[4];
		}
		
		return icons[0];
	}
    
    @SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4)
	{
		// The tier lines match the icon chain. An id that matches no tier gets the superclass
		// tooltip instead.
		if (this.field_77779_bT == ArsMagicaItemsCommonProxy.lesserManaPotion.field_77779_bT)
		{
			par3List.add("Lesser Mana Restoration");
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.standardManaPotion.field_77779_bT)
		{
			par3List.add("Standard Mana Restoration");
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.greaterManaPotion.field_77779_bT)
		{
			par3List.add("Greater Mana Restoration");
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.epicManaPotion.field_77779_bT)
		{
			par3List.add("Epic Mana Restoration");
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.legendaryManaPotion.field_77779_bT)
		{
			par3List.add("Legendary Mana Restoration");
		}
		else
		{
		super.func_77624_a(par1ItemStack, par2EntityPlayer, par3List, par4);
		}
	}

    @SideOnly(Side.CLIENT)
    public void func_77633_a(int par1, CreativeTabs par2CreativeTabs, List par3List)
    {
            
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v()
    {
    return false;
    }
    
    /**
     * Returns 100, 250, 900, 3000 or 6000 by tier. An id that matches no tier restores 0, so such
     * a potion adds nothing.
     */
    private float getManaRestored()
    {
    	float manaRestored = 0.0f;
		if (this.field_77779_bT == ArsMagicaItemsCommonProxy.lesserManaPotion.field_77779_bT)
		{
			manaRestored = 100.0f;
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.standardManaPotion.field_77779_bT)
		{
			manaRestored = 250.0f;
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.greaterManaPotion.field_77779_bT)
		{
			manaRestored = 900.0f;
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.epicManaPotion.field_77779_bT)
		{
			manaRestored = 3000.0f;
		}
		else if (this.field_77779_bT == ArsMagicaItemsCommonProxy.legendaryManaPotion.field_77779_bT)
		{
			manaRestored = 6000.0f;
		}
		
		return manaRestored;
    }

    @Override
    public EnumAction func_77661_b(ItemStack par1ItemStack)
    {
    		return EnumAction.drink;
    }
    
    @Override
    public ItemStack func_77654_b(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer)
    {
    	// The stack's id is rewritten to that of Item.field_77729_bt before mana is added, so the
    	// returned stack is no longer this potion.
    	par1ItemStack.field_77993_c = Item.field_77729_bt.field_77779_bT;
    	
    	// Adds the tier amount to the current mana, with no cap against max mana applied here. For
    	// example, a greater potion drunk at 50 mana sets it to 950. forceSync then pushes the new
    	// value.
    	AMCore.proxy.ExtendedPropertiesFor(par3EntityPlayer).setCurrentMana(AMCore.proxy.ExtendedPropertiesFor(par3EntityPlayer).getCurrentMana() + getManaRestored());
    	AMCore.proxy.ExtendedPropertiesFor(par3EntityPlayer).forceSync();

    	return par1ItemStack;
    }
    
    @Override
    public int func_77626_a(ItemStack par1ItemStack)
    {
            // This duration is handed to the use start in func_77659_a, so every tier takes the
            // same time to drink.
            return 32;
    }
    
    @Override
    public boolean func_77614_k()
    {
            return false;
    }
}
