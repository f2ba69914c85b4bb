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
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A tool that exists while bound. Each call to func_77663_a charges the holding player mana, and
 * the item reverts to its stored item id when mana runs short or it is dropped.
 */
public class ItemBoundAxe extends ItemAxe implements IBoundItem{

	/**
	 * Set once at construction. It is imposed on the caster only while a custom spell runs, then
	 * the caster's own mode is put back.
	 */
	private int castingMode;
	
	public ItemBoundAxe(int par1, EnumToolMaterial par2EnumToolMaterial, int cm) {
		super(par1, par2EnumToolMaterial);
		this.castingMode = cm;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IconRegister par1IconRegister)
	{
		this.field_77791_bV = AMCore.RegisterTexture("bound_axe", par1IconRegister);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_77636_d(ItemStack par1ItemStack)
	{
		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack item)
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
	public boolean func_77616_k(ItemStack stack)
	{
		return true;
	}
	
	@Override
	public boolean isRepairable()
	{
		return false;
	}
	 @Override
    public boolean onDroppedByPlayer(ItemStack item, EntityPlayer player)
    {
    	// Unbinding rewrites the item id on this same stack. Returning false then cancels the
    	// drop, so the reverted item stays with the player.
    	UnbindItem(item, player);
        return false;
    }
	
	@Override
	public float maintainCost()
	{
		// Upkeep per call depends on material: STONE 0.1, IRON 0.4, EMERALD 1. Any other material
		// returns 0 and costs nothing.
		if (this.field_77862_b == EnumToolMaterial.STONE){		
			return 0.1f;
		}
		else if (this.field_77862_b == EnumToolMaterial.IRON){
			return 0.4f;
		}
		else if (this.field_77862_b == EnumToolMaterial.EMERALD){
			return 1f;
		}
		return 0;
	}

	@Override
	public SpellScrollBase summoningScroll() {
		return SpellList.boundAxe;
	}
	
	@Override
	public void func_77663_a(ItemStack par1ItemStack, World par2World, Entity par3Entity, int par4, boolean par5) {
		if (par3Entity instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer)par3Entity;
			
			// Players with field_75098_d set pay no upkeep and never unbind here.
			if (player.field_71075_bZ.field_75098_d) return;

			AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
			// Checked before subtracting so mana never drops below zero through upkeep. With 0.3
			// mana and an IRON cost of 0.4 the item unbinds and nothing is charged.
			if (props.getCurrentMana() < this.maintainCost()){
				UnbindItem(par1ItemStack, (EntityPlayer)par3Entity);
				return;
			}
			
			props.setCurrentMana(props.getCurrentMana() - this.maintainCost());
							
			// The guard keeps the -1 from being applied once the value has reached zero.
			if (par1ItemStack.func_77960_j() > 0)
			{
				par1ItemStack.func_77972_a(-1, (EntityLiving)par3Entity);
			}
		}
	}

	@Override
	public void UnbindItem(ItemStack itemstack, EntityPlayer player) {
		// A stack with no tag, or a tag without bound_item_old_id, falls back to the summoning
		// scroll's id.
		if (itemstack.field_77990_d != null && itemstack.field_77990_d.func_74764_b("bound_item_old_id")){
			itemstack.field_77993_c = itemstack.field_77990_d.func_74762_e("bound_item_old_id");
		}else{
			itemstack.field_77993_c = summoningScroll().field_77779_bT;
		}
	}
	
	private boolean oldItemIsCustomScroll(ItemStack stack){
		// True only when the stored id is the custom spell scroll. Callers rely on this before the
		// cast to ItemSpellScrollCustomSpell.
		if (stack.func_77942_o() && stack.field_77990_d.func_74764_b("bound_item_old_id")){
			return stack.field_77990_d.func_74762_e("bound_item_old_id") == ArsMagicaItemsCommonProxy.customSpellScroll.field_77779_bT;
		}
		
		return false;
	}
	
	/**
	 * This will copy the item stack used to invoke the casting of custom spells so we don't have to modify the passed item stack.
	 * @param stack
	 * @param caster
	 * @param world
	 * @param x
	 * @param y
	 * @param z
	 * @param side
	 */
	private boolean castCustomSpell(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side){
		ItemStack fakeStack = stack.func_77946_l();//make sure we get a copy.
		//convert the copy to the original item temporarily.
		fakeStack.field_77993_c = stack.field_77990_d.func_74762_e("bound_item_old_id");
		//use a custom spell scroll item stack so we can pull the custom spell from it.
		ItemSpellScrollCustomSpell scroll = (ItemSpellScrollCustomSpell)fakeStack.func_77973_b();		
		//save our current casting mode so we don't disrupt the player's spellcasting.
		int oldCastingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
		
		//set the casting mode to what we saved on the item.
		AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(this.castingMode);
		//run the spell
		boolean applied = AMCore.spellHelper.ApplyEffect(scroll, fakeStack, caster, world, x, y, z, side, this.castingMode);
		//restore the player's old casting mode
		AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(oldCastingMode);	
		
		return applied;
	}
	
	/**
	 * This will copy the item stack used to invoke the casting of custom spells so we don't have to modify the passed item stack.
	 * @param stack
	 * @param caster
	 * @param world
	 * @param target The entity being targeted.
	 */
	private boolean castCustomSpell(ItemStack stack, EntityLiving caster, World world, EntityLiving target){
		//convert the copy to the original item temporarily.
		ItemStack fakeStack = stack.func_77946_l();//make sure we get a copy.
		// Precondition: the tag holds bound_item_old_id, which callers check through
		// oldItemIsCustomScroll.
		fakeStack.field_77993_c = stack.field_77990_d.func_74762_e("bound_item_old_id");
		//use a custom spell scroll item stack so we can pull the custom spell from it.
		ItemSpellScrollCustomSpell scroll = (ItemSpellScrollCustomSpell)fakeStack.func_77973_b();		
		//save our current casting mode so we don't disrupt the player's spellcasting.
		int oldCastingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
		
		//set the casting mode to what we saved on the item.
		AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(this.castingMode);
		//run the spell
		boolean applied = AMCore.spellHelper.ApplyEffectToEntity(scroll, fakeStack, caster, world, target, this.castingMode);
		//restore the player's old casting mode
		AMCore.proxy.ExtendedPropertiesFor(caster).setCastingMode(oldCastingMode);	

		return applied;
	}
	
	
	
	@Override
	public boolean func_77660_a(ItemStack itemStack, World world, int x, int y, int z, int d, EntityLiving entityLiving){
		Block block = Block.field_71973_m[x];
		
    	// The custom spell is tried only when func_77638_a for this block equals field_77864_a,
    	// and only for items bound from a custom scroll.
    	if (this.func_77638_a(itemStack, block) == this.field_77864_a)
    	{
    		if (oldItemIsCustomScroll(itemStack))
    		{
    			// The host passes (blockId, x, y, z), so x here is the block id and the block is
    			// at (y, z, d).
    			if (castCustomSpell(itemStack, entityLiving, world, y, z, d, 0)){
    			}
    		}
    	}
    	
    	// The cast result is ignored, so super is always called and decides the return value.
    	return super.func_77660_a(itemStack, world, x, y, z, d, entityLiving);
	}
}
