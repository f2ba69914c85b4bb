/*
 * Stores integer power values for other mods' items in a Forge Configuration file. Each mod is a
 * category, and each item is keyed by its name plus damage value. The constructor loads the file
 * at once. GetPowerConfigEntry, SetPowerConfigEntry and getHasKey all build their keys through
 * keyFromItemStack and fall back when it returns null.
 */
package welrevio.arsmagica;

import java.io.File;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.Property;

public class PowerConfig extends Configuration
	{
		
		public static final String delimiter = "@";
		
		public int GetPowerConfigEntry(String owningMod, ItemStack itemStack)
			{
				String key = keyFromItemStack(itemStack);
				
				int defaultVal = 0;
				
				if(key == null)
					return defaultVal;
				
				// An item that can't be named, or has no stored value, reads as 0.
				int power = get(owningMod, key, defaultVal).getInt(defaultVal);	
				
				return power;
			}
	
		public boolean SetPowerConfigEntry(String owningMod, ItemStack itemStack, int value)
			{	
				
				String key = keyFromItemStack(itemStack);
				
				if(key == null)
					return false;
				
				Property p = get(owningMod,key,0);			
				p.set(value);
				
				return true;			
			}
	
		public boolean getHasKey(String owningMod,ItemStack itemStack)
			{
				String key = keyFromItemStack(itemStack);
				
				if(key == null)
					return false;
				
				// Only this check lowercases the category; the other two methods pass owningMod to
				// get as given.
				return this.hasKey(owningMod.toLowerCase(), key);
			}
		
		private String keyFromItemStack(ItemStack itemStack)
			{
				String key = "";
				// Any exception while naming the stack, including one from a null stack, yields
				// null so each caller takes its fallback.
				try
				{
					key = itemStack.func_77977_a();
				}
				catch (Throwable t)
				{
					return null;
				}

				
				key = key.replace(":", ".");
				// Example: a name "item.a:b" with damage 3 becomes the key "item.a.b@3".
				key = key + delimiter + itemStack.func_77960_j();
				
				return key;
			}
		
		public PowerConfig(File file)
			{
				super(file);
				this.addCustomCategoryComment("General", "This is the config file for any items that Ars Magica can't find a recipe for, and doesn't have a power value of.  You will never see any Ars Magica items/blocks here, nor will you see Minecraft items/blocks - those are pre-set and not changeable.  If a mod item isn't being accepted and you don't see it here, it means that Ars has found a recipe for it, and only needs the power value of the components used to craft it.  Each item will be listed under the mod that owns it.");
				load();
			}
	}
