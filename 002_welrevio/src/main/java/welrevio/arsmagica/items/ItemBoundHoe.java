/*
 * Makes a bound hoe of the given tool material. Upkeep cost, unbinding and the update hook are all
 * handed to BoundTools, with this item, the stack and, for cost, the material. The material and
 * casting mode are fixed in the constructor. A use first goes through the superclass, and only a
 * successful one casts the spell the stack was bound from. Dropping unbinds the stack and refuses
 * the drop, and repair is refused both ways.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A hoe that exists while bound; tilling with one bound from a custom scroll also casts its spell
 * at the block.
 */
public class ItemBoundHoe extends ItemHoe implements IBoundItem
{
	/**
	 * Kept for maintainCost; the superclass gets the same value in the constructor.
	 */
	private EnumToolMaterial material;
	/**
	 * Never read here except to pass on to BoundTools.castCustomSpell.
	 */
	private int castingMode;

	public ItemBoundHoe(int id, EnumToolMaterial material, int castingMode)
	{
		super(id, material);
		this.material = material;
		this.castingMode = castingMode;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister iconRegister)
	{
		this.field_77791_bV = AMCore.RegisterTexture("bound_hoe", iconRegister);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77636_d(ItemStack stack)
	{
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack stack)
	{
		return EnumRarity.rare;
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material)
	{
		return false;
	}

	@Override
	public boolean isRepairable()
	{
		return false;
	}

	@Override
	public boolean onDroppedByPlayer(ItemStack item, EntityPlayer player)
	{
		// The stack turns back on the spot and the drop is cancelled.
		UnbindItem(item, player);
		return false;
	}

	@Override
	public float maintainCost()
	{
		// The result rests only on the material, so a hoe and a sword of one material get the same
		// value.
		return BoundTools.maintainCost(material);
	}

	@Override
	public SpellScrollBase summoningScroll()
	{
		return SpellList.boundHoe;
	}

	@Override
	public void UnbindItem(ItemStack itemstack, EntityPlayer player)
	{
		// The player is not used; only this item and the stack reach BoundTools.
		BoundTools.unbind(this, itemstack);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held)
	{
		BoundTools.tick(this, stack, entity);
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// The cast below needs this to be true, so a use the superclass rejects casts nothing, and
		// the same result is returned either way.
		boolean tilled = super.func_77648_a(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
		if (tilled && BoundTools.boundFromCustomScroll(stack))
		{
			// No entity target (null) but the block coordinates and side, so the spell aims at the
			// used block.
			BoundTools.castCustomSpell(stack, player, world, null, x, y, z, side, castingMode);
		}
		return tilled;
	}
}
