/*
 * Crystal block backed by a TileEntityPureVinteumCrystal that gives light value 12. It can only
 * stand directly on blockCrystalStand, and func_71930_b and func_71854_d apply the same check.
 * Using it while holding spell parchment starts the tile entity's crafting and uses up one
 * parchment. Using it otherwise while crafting cancels the craft and returns a parchment, and
 * breaking it also cancels.
 */
package welrevio.arsmagica.blocks;

import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.blocks.tileentities.TileEntityPureVinteumCrystal;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockPureVinteumCrystal extends AMSpecialRenderBlockContainer {

	public BlockPureVinteumCrystal(int par1) {
		super(par1, Material.field_76264_q);
		func_71894_b(3.0f);
		func_71848_c(2.0f);
	}
	
	/// lightvaluedoeetjes
	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		return 12;
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityPureVinteumCrystal();
	}
	
	public boolean func_71930_b(World world, int x, int y, int z){
		if (world.func_72798_a(x, y -1, z) == ArsMagicaBlocksCommonProxy.blockCrystalStand.field_71990_ca){
			return true;
		}
		return false;
	}
	
	
	@Override
	public boolean func_71854_d(World world, int x, int y, int z){
		if (world.func_72798_a(x, y -1, z) == ArsMagicaBlocksCommonProxy.blockCrystalStand.field_71990_ca){
			return true;					
		}
		return false;
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int metaID, int metaIgnored){
		
		TileEntityPureVinteumCrystal te = (TileEntityPureVinteumCrystal)world.func_72796_p(x, y, z);
		if (te != null){
			// Crafting is cancelled before super runs, and the tile entity at the position is set
			// to null after it.
			te.setCraftingSpell(false, true);
		}
		super.func_71852_a(world, x, y, z, metaID, metaIgnored);
		world.func_72837_a(x, y, z, (TileEntity)null);
	}
	
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int par6, float par7, float par8, float par9){
		TileEntity myTE = world.func_72796_p(x, y, z);
		if (myTE != null && myTE instanceof TileEntityPureVinteumCrystal){
			TileEntityPureVinteumCrystal te = (TileEntityPureVinteumCrystal)myTE;				
			
			ItemStack currentItem = player.func_71045_bC();
			// Items are matched by their field_77779_bT id, so any parchment stack qualifies
			// whatever its damage or tag.
			if (currentItem != null && currentItem.func_77973_b().field_77779_bT == ArsMagicaItemsCommonProxy.spellParchment.field_77779_bT){
				if (te.getCraftingSpell() == false){
					// The second argument is the negation of the player's field_75098_d capability
					// flag.
					te.setCraftingSpell(true, !player.field_71075_bZ.field_75098_d);
					// One parchment is taken per started craft, and the held slot (field_70461_c)
					// is emptied when the stack runs out. If crafting is already running, nothing
					// is taken but the use still returns true.
					--currentItem.field_77994_a;
					if (currentItem.field_77994_a <= 0){
						player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
					}
				}
				return true;
			} else if (currentItem != null && currentItem.func_77973_b() instanceof SpellScrollBase){
			 // Returning false for spell scrolls leaves the use unclaimed by this block.
			 return false;
			}
			
			// This point is reached with an empty hand or any other item. The flag is cleared
			// whatever field_72995_K is, but the parchment is spawned only when it is false, at
			// the block's horizontal centre and 3.5 above its base.
			if (te.getCraftingSpell() == true){
				te.setCraftingSpell(false, true);
				if (!world.field_72995_K){
					ItemStack stack = new ItemStack(ArsMagicaItemsCommonProxy.spellParchment);
					EntityItem item = new EntityItem(world);
					item.func_92058_a(stack);
					item.func_70107_b(x + .5f, y + 3.5f, z + .5f);
					world.func_72838_d(item);
				}
			}
			
			
			return true;
		} else {
			return false;
		}
	}
	
}
