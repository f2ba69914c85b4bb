/*
 * Lets a powered block report its energy state to a player and toggle link mode, and keeps its
 * TileEntityAMPower informed when the block is placed or broken. The click handler func_71903_a
 * calls HandleSenseEnergyScroll. That method first checks for a crystal wrench to toggle link
 * mode, then uses GetSenseEnergyScroll to find a sense-energy scroll. It reads charge, capacity
 * and defecit from the tile entity and colours the two chat lines through the two colour helpers.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.api.power.PowerTypes;
import welrevio.arsmagica.blocks.tileentities.TileEntityAMPower;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.items.ItemSpellStaff;
import welrevio.arsmagica.spells.ItemSpellBook;
import welrevio.arsmagica.spells.ItemSpellScrollSenseEnergy;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class PoweredBlock extends BlockContainer {

	public PoweredBlock(int par1, Material par2Material) 
	{
		super(par1, par2Material);
	}

	/**
	 * @return The scroll in the player's hand if the item is there and the player
	 * is holding an ItemSpellScrollSenseEnergy, or null if that's not the case.
	 */
	protected ItemSpellScrollSenseEnergy GetSenseEnergyScroll(EntityPlayer par5EntityPlayer)	
	{
		if (par5EntityPlayer == null)
		{
			return null;
		}
							
		ItemStack heldItem = par5EntityPlayer.func_71045_bC();
		if (heldItem != null && heldItem.func_77973_b() != null)
		{
			if (heldItem.func_77973_b() instanceof ItemSpellScrollSenseEnergy)
			{
				return (ItemSpellScrollSenseEnergy)heldItem.func_77973_b();
			}
			else if (heldItem.func_77973_b() instanceof ItemSpellBook)
			{
				ItemSpellBook spellBook = ((ItemSpellBook)heldItem.func_77973_b());
				if (spellBook.GetActiveScroll(heldItem) == null)
				{
					return null;
				}
				if (spellBook.GetActiveScroll(heldItem) instanceof ItemSpellScrollSenseEnergy)
				{
					return (ItemSpellScrollSenseEnergy)spellBook.GetActiveScroll(heldItem);
				}
			}
			else if (heldItem.func_77973_b() instanceof ItemSpellStaff)
			{
				ItemSpellStaff spellStaff = ((ItemSpellStaff)heldItem.func_77973_b());
				if (spellStaff.GetScroll(heldItem) == null)
				{
					return null;
				}
				if (spellStaff.GetScroll(heldItem) instanceof ItemSpellScrollSenseEnergy)
				{
					return (ItemSpellScrollSenseEnergy)spellStaff.GetScroll(heldItem);
				}
			}
		}
		else
		{
			//player is holding nothing 
			return null;
		}
		
		return null;
	}
	
	/**
	 * Checks to see if the item in the player's hand is the correct scroll. If it is, sends chat packets displaying
	 * information about the energy in the block.
	 * @param par1World
	 * @param par5EntityPlayer
	 * @param par2X
	 * @param par3Y
	 * @param par4Z
	 * @return true if the player toggled link mode with a crystal wrench or was using a sense magic scroll
	 */
	protected boolean HandleSenseEnergyScroll(World par1World, EntityPlayer par5EntityPlayer, int par2X, int par3Y, int par4Z)
	{
		// Everything below needs a TileEntityAMPower at these coordinates, so any other tile
		// entity, or none, ends here with false.
		TileEntity tileEntity = par1World.func_72796_p(par2X, par3Y, par4Z);
		if (!(tileEntity instanceof TileEntityAMPower))
		{
			return false;
		}
		
		// The wrench is recognised by comparing the held stack's field_77993_c with the crystal
		// wrench's field_77779_bT, and it takes priority over any scroll.
		if (par5EntityPlayer.func_71045_bC() != null && par5EntityPlayer.func_71045_bC().field_77993_c == ArsMagicaItemsCommonProxy.crystalWrench.field_77779_bT)
		{
			TileEntityAMPower tepower = (TileEntityAMPower)tileEntity;
			if (!tepower.getLinkMode())
			{
				//try to set link mode
				if (!tepower.setLinkMode(true))
				{
					par5EntityPlayer.func_71035_c("Source node must have a nexus path, and no target node could be located.");
					
					return false;
				}
			}
			else
			{
				tepower.setLinkMode(false);
			}
			return true;
		}
		
		ItemSpellScrollSenseEnergy scroll = GetSenseEnergyScroll(par5EntityPlayer);
		if (scroll == null)
		{
			return false;
		}
		
		// The readings are only sent when field_72995_K is set, but the method returns true either
		// way once a scroll was found.
		if (par1World.field_72995_K)
		{
			float charge = ((TileEntityAMPower)tileEntity).getCharge();
			float maxCharge = ((TileEntityAMPower)tileEntity).getCapacity();
			float defecit = ((TileEntityAMPower)tileEntity).getDefecit();
			float defMin = ((TileEntityAMPower)tileEntity).getDefecitColorShiftMaximum();
			// Truncated percentage, e.g. charge 37.5 of capacity 50 gives floor(75.0) = 75. With
			// capacity 0 the float division gives Infinity (or NaN if charge is also 0), which the
			// int cast turns into Integer.MAX_VALUE or 0.
			int chargePercent = (int)Math.floor((charge / maxCharge) * 100f);
			
			PowerTypes powerType = ((TileEntityAMPower)tileEntity).getPowerType();
			
			// String.format turns "%%%%" into a literal "%%" in the message.
			par5EntityPlayer.func_71035_c(String.format("Detected essence: %s%.3f §f (%d%%%%)",getColorFromPowerType(powerType), charge, chargePercent));
	
			// Ratio of the defecit to its colour-shift maximum, signs dropped, e.g. -30 against
			// -100 gives 0.3.
			float percent = Math.abs(defecit) / Math.abs(defMin);
			
			par5EntityPlayer.func_71035_c("Detected defecit:"+ getColorFromDefecit(percent) +" " + defecit);
		}
				
		return true;
	}
	
	/**
	 * Maps that ratio to a colour code in 0.2-wide bands; 0.3 lands in the second band. A NaN
	 * ratio fails every comparison and falls to the last branch, as does anything from 0.8 up.
	 */
	private String getColorFromDefecit(float defecit)
	{
		String base = "§";
		
		if (defecit < 0.2)
		{
			return base + "2"; //yay green
		}
		else
			if (defecit >= 0.2 && defecit < 0.4)
			{
				return base + "e"; //getting yellow
			}
		else
			if (defecit >= 0.4 && defecit < 0.6)
			{
				return base + "6"; //gold
			} 
		else
			if (defecit >= 0.6 && defecit < 0.8)
			{
				return base + "c"; //red
			}
		else
		{
			return base + "4"; //dark red
		}
		
	}
	
	private String getColorFromPowerType(PowerTypes powerType)
	{
		String base = "§";
		
		// Null must be handled before the switch, since switching on a null enum throws a
		// NullPointerException.
		if (powerType == null)
		{
			return base + "f";
		}
		
		switch (powerType)
		{
		case DARK:
		{
			return base + "4";
		}
		case LIGHT:
		{
			return base + "b";
		}
		// Every power type other than DARK and LIGHT shares this code.
		default:
			return base + "1";
		}
	}
	
	
   @Override
	public void func_71861_g(World par1World, int par2, int par3, int par4)
	{
		// The superclass runs first, and only then is the tile entity at the new position asked to
		// find a nearby block with a path to the nexus.
		super.func_71861_g(par1World, par2, par3, par4);
		
		TileEntity myTE = par1World.func_72796_p(par2, par3, par4);
		
		if (myTE != null && myTE instanceof TileEntityAMPower)
		{
			((TileEntityAMPower)myTE).getNearbyBlockWithPathToNexus(par1World);
		}
						
	}

    @Override
	public void func_71852_a(World par1World, int par2, int par3, int par4, int par5, int par6) {
		// The tile entity is looked up and told of its death before the superclass call, so
		// onDeath runs before the superclass acts on the removal.
		TileEntity myTE = par1World.func_72796_p(par2, par3, par4);
		
		if (myTE != null && myTE instanceof TileEntityAMPower)
		{
			((TileEntityAMPower)myTE).onDeath(par1World);
		}
		
		super.func_71852_a(par1World, par2, par3, par4, par5, par6);
	}

	@Override
	 public boolean func_71903_a(World par1World, int par2X, int par3Y, int par4Z, EntityPlayer par5EntityPlayer, int par6, float par7, float par8, float par9)
	 {
		
			// The result is inverted: a click handled by HandleSenseEnergyScroll returns false
			// here, and every other click returns true.
			if (HandleSenseEnergyScroll(par1World, par5EntityPlayer, par2X, par3Y, par4Z))
			{
				return false;
			}
		 
			return true;

	 }
}
