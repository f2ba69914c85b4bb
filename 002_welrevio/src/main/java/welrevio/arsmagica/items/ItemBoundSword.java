/*
 * Makes a bound sword of the given tool material. Upkeep cost, unbinding and the update hook are
 * handed to BoundTools with this item, the stack and, for cost, the material. The material and
 * casting mode are set once in the constructor. On a hit, a stack bound from a custom scroll casts
 * its spell at the target before the superclass handles the hit. Dropping unbinds and cancels the
 * drop, and repair is always refused.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.world.World;

/**
 * A sword that exists while bound; hits with one bound from a custom scroll also cast its spell on
 * the target.
 */
public class ItemBoundSword extends ItemSword implements IBoundItem
{
	/**
	 * Only read by maintainCost; the superclass keeps its own copy.
	 */
	private EnumToolMaterial material;
	/**
	 * Only passed on to BoundTools.castCustomSpell.
	 */
	private int castingMode;

	public ItemBoundSword(int id, EnumToolMaterial material, int castingMode)
	{
		super(id, material);
		this.material = material;
		this.castingMode = castingMode;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister iconRegister)
	{
		this.field_77791_bV = AMCore.RegisterTexture("bound_sword", iconRegister);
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
		return BoundTools.maintainCost(material);
	}

	@Override
	public SpellScrollBase summoningScroll()
	{
		return SpellList.boundSword;
	}

	@Override
	public void UnbindItem(ItemStack itemstack, EntityPlayer player)
	{
		// The player argument is dropped; unbinding needs only this item and the stack.
		BoundTools.unbind(this, itemstack);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held)
	{
		BoundTools.tick(this, stack, entity);
	}

	@Override
	public boolean func_77644_a(ItemStack stack, EntityLiving target, EntityLiving attacker)
	{
		// Checked before the superclass call, so the spell goes off first, and the hit is still
		// handled whether or not it was cast.
		if (BoundTools.boundFromCustomScroll(stack))
		{
			// The target entity is given with zero coordinates and side, and the world is taken
			// from the attacker.
			BoundTools.castCustomSpell(stack, attacker, attacker.field_70170_p, target, 0, 0, 0, 0, castingMode);
		}
		return super.func_77644_a(stack, target, attacker);
	}
}
