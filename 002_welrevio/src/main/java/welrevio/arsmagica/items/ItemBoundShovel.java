/*
 * A shovel that stays in hand only while its holder pays mana. Each update call on a player
 * without capability flag field_75098_d drains maintainCost, and once mana falls short the stack
 * turns back into the item it was bound from. The previous item id lives in the stack's NBT under
 * bound_item_old_id, and UnbindItem restores it. When that id names the custom spell scroll,
 * breaking a block the tool is effective on also casts that scroll's spell through a temporary
 * copy of the stack, using this shovel's casting mode.
 */
package welrevio.arsmagica.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.spells.ItemSpellScrollCustomSpell;
import welrevio.arsmagica.spells.SpellList;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemBoundShovel extends ItemSpade implements IBoundItem
{
    /**
     * Casting mode put on the caster only for the length of a custom spell cast; the caster's own
     * mode is restored afterwards.
     */
    private int castingMode;

    public ItemBoundShovel(int id, EnumToolMaterial material, int cm)
    {
        super(id, material);
        castingMode = cm;
    }
    
    @SideOnly(Side.CLIENT)
	@Override
    public void func_94581_a(IconRegister par1IconRegister)
    {
    	this.field_77791_bV = AMCore.RegisterTexture("bound_shovel", par1IconRegister);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack par1ItemStack)
    {
        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public EnumRarity func_77613_e(ItemStack par1ItemStack)
    {
        return EnumRarity.rare;
    }

    @Override
    public boolean func_82789_a(ItemStack par1ItemStack, ItemStack par2ItemStack)
    {
        return false;
    }

    @Override
    public int func_77619_b()
    {
        return 0;
    }

    @Override
    public int func_77639_j()
    {
        return 1;
    }

    @Override
    public boolean func_77616_k(ItemStack par1ItemStack)
    {
        return true;
    }

    public boolean isRepairable()
    {
        return false;
    }
    
    @Override
    public boolean onDroppedByPlayer(ItemStack item, EntityPlayer player)
    {
    	// The stack is reverted to its former item before the drop is answered with false.
    	UnbindItem(item, player);
    	return false;
    }
    
    @Override
    public float maintainCost() 
    {
    	 // Upkeep per call depends on material: stone 0.1, iron 0.4, emerald 1. Any other material
    	 // costs 0.
    	 if (this.field_77862_b == EnumToolMaterial.STONE)
         { 
             return 0.1F;
         }
         else if (this.field_77862_b == EnumToolMaterial.IRON)
         {
             return 0.4F;
         }
         else if (this.field_77862_b == EnumToolMaterial.EMERALD)
         {
             return 1F;
         }
         else
         {
        	 return 0;
         }
    }
    
    @Override
    public SpellScrollBase summoningScroll()
    {
    	return SpellList.boundShovel;
    }

    @Override
    public void func_77663_a(ItemStack itemstack, World world, Entity holder, int par4, boolean par5)
    {
    	// Only players pay upkeep, and players with capability flag field_75098_d set skip it
    	// entirely.
    	if (!(holder instanceof EntityPlayer)) return;
    	EntityPlayer entity = (EntityPlayer)holder;
    	if (entity.field_71075_bZ.field_75098_d) return;
		
    	AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(entity);
    	// Example: an iron shovel (cost 0.4) held with 0.3 mana is unbound; with 1.0 mana it stays
    	// and mana drops to 0.6.
    	if (props.getCurrentMana() < maintainCost())
    	{
    		UnbindItem(itemstack, entity);
    	}
    	else
    	{
    		props.setCurrentMana(props.getCurrentMana() - maintainCost());
    		// While upkeep is paid, any damage on the stack is worked off one point per call by
    		// damaging it by -1.
    		if (itemstack.func_77960_j() > 0)
    		{
    			itemstack.func_77972_a(-1, entity);
    		}
    	}
    }
    
    @Override
    public void UnbindItem(ItemStack itemstack, EntityPlayer player)
    {
		// Reverting rewrites the stack's item id in place. Without a stored old id, the stack
		// becomes the scroll returned by summoningScroll.
		if (itemstack.field_77990_d != null && itemstack.field_77990_d.func_74764_b("bound_item_old_id"))
		{
			itemstack.field_77993_c = itemstack.field_77990_d.func_74762_e("bound_item_old_id");
		}
		else
		{
			itemstack.field_77993_c = this.summoningScroll().field_77779_bT;
		}
    }
    
    private boolean oldItemIsCustomScroll(ItemStack stack)
    {
    	// The tag compound is checked first so that field_77990_d is only read when it is present.
    	if(stack.func_77942_o() && stack.field_77990_d.func_74764_b("bound_item_old_id"))
    	{
    		return stack.field_77990_d.func_74762_e("bound_item_old_id") == ArsMagicaItemsCommonProxy.customSpellScroll.field_77779_bT;
    	}
    	return false;
    }
    
    private boolean castCustomSpell(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int extra)
    {
    	// Works on a copy so the real shovel stack keeps its own item id; the copy is relabelled
    	// with the stored old id so it resolves to the custom scroll item. Callers must already
    	// have confirmed oldItemIsCustomScroll, because both the tag and a scroll id are assumed
    	// here.
    	ItemStack fakeStack = stack.func_77946_l();
    	fakeStack.field_77993_c = stack.field_77990_d.func_74762_e("bound_item_old_id");
    	ItemSpellScrollCustomSpell scroll = (ItemSpellScrollCustomSpell)fakeStack.func_77973_b();
    	
    	// The caster's casting mode is swapped to this shovel's mode for the cast and put back
    	// afterwards, so the player's own setting ends up as it was.
    	int oldCM = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
    	AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(castingMode);
    	boolean applied = AMCore.spellHelper.ApplyEffect(scroll, fakeStack, caster, world, x, y, z, extra, castingMode);
    	AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(oldCM);
    	
    	return applied;
    }
    
    private boolean castCustomSpell(ItemStack stack, EntityLiving caster, World world, EntityLiving target)
    {
    	// Same copy-and-swap as the block overload, but the spell is applied to a single target
    	// entity.
    	ItemStack fakeStack = stack.func_77946_l();
    	fakeStack.field_77993_c = stack.field_77990_d.func_74762_e("bound_item_old_id");
    	ItemSpellScrollCustomSpell scroll = (ItemSpellScrollCustomSpell)fakeStack.func_77973_b();

    	int oldCM = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
    	AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(castingMode);
    	boolean applied = AMCore.spellHelper.ApplyEffectToEntity(scroll, fakeStack, caster, world, target, castingMode);
    	AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(oldCM);
    	
    	return applied;
    }

    @Override
    public boolean func_77660_a(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLiving caster)
    {
        Block block = Block.field_71973_m[blockId];
        
        // The spell fires only for blocks on which this tool's strength equals field_77864_a, and
        // only if the shovel was bound from a custom spell scroll. Either way, the base class's
        // handling still runs afterwards.
        if(this.func_77638_a(stack, block) == field_77864_a)
        {
	    	if(this.oldItemIsCustomScroll(stack))
	    	{
	    		if(this.castCustomSpell(stack, caster, world, x, y, z, 0))
	    		{
	    			
	    		}
	    	}
        }
    	return super.func_77660_a(stack, world, blockId, x, y, z, caster);
    }
}
