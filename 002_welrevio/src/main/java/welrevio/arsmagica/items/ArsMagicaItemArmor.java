package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.EnumArmorMaterial;
import net.minecraft.item.ItemArmor;

/**
 * A robe piece: vanilla protection from its EnumArmorMaterial, plus mana infusion and the
 * protection procs of its ArsMagicaArmorMaterial tier.
 */
public class ArsMagicaItemArmor extends ItemArmor
{
	private ArsMagicaArmorMaterial amMaterial;

	/**
	 * @param slot 0 hood, 1 chest, 2 leggings, 3 boots
	 */
	public ArsMagicaItemArmor(int id, EnumArmorMaterial material, ArsMagicaArmorMaterial amMaterial, int renderIndex, int slot)
	{
		super(id, material, renderIndex, slot);
		this.amMaterial = amMaterial;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister iconRegister)
	{
		field_77791_bV = AMCore.RegisterTexture(func_77658_a().replaceFirst("^item\\.", ""), iconRegister);
	}

	public float GetInfusionCost()
	{
		return amMaterial.infusionCost;
	}

	public float GetInfusionRepair()
	{
		return amMaterial.infusionRepair;
	}

	public int getMaterialID()
	{
		return amMaterial.materialID;
	}

	/**
	 * @param slot armor inventory slot: 0 boots, 1 leggings, 2 chest, 3 hood
	 */
	public int getProtectionCooldown(int slot)
	{
		return amMaterial.protectionCooldown;
	}

	public int getProtectionMagnitude(int slot)
	{
		return amMaterial.protectionMagnitude;
	}
}
