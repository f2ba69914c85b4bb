/*
 * Bookshelf block whose TileEntityArchiveBookshelf collects parts of a Story from ItemLostJournal
 * stacks. Using the block with a tagged journal in hand moves that journal into the shelf. With
 * any other held item, the client opens the book GUI for the collected story. Breaking the block
 * scatters every stored part as an item entity, and as a lab apparatus it counts as valid only
 * when its story is complete. Placement stores a facing from the placer's yaw as metadata 1 to 4.
 */
package welrevio.arsmagica.blocks;

import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityArchiveBookshelf;
import welrevio.arsmagica.items.ItemLostJournal;
import welrevio.arsmagica.spells.custom.Story;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockArchiveBookshelf extends AMSpecialRenderBlockContainer implements ILabApparatus {

	protected BlockArchiveBookshelf(int par1) {
		super(par1, Material.field_76245_d);
		func_71894_b(2f);
		func_71848_c(2f);
	}

	@Override
	public TileEntity func_72274_a(World var1) {
		return new TileEntityArchiveBookshelf();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int par6, float par7,
			float par8, float par9) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (te != null && te instanceof TileEntityArchiveBookshelf) {
			TileEntityArchiveBookshelf myTE = (TileEntityArchiveBookshelf) te;

			ItemStack stack = player.func_71045_bC();

			// Only journals with a non-null field_77990_d are accepted. This branch has no side
			// check, so it runs on both client and server.
			if (stack != null && stack.func_77973_b() instanceof ItemLostJournal && stack.field_77990_d != null) {
				Story story = ((ItemLostJournal) stack.func_77973_b()).getStory(stack);
				short part = ((ItemLostJournal) stack.func_77973_b()).getStoryPart(stack);
				// When addBook refuses the part, the held stack is left untouched, but the click
				// still counts as handled.
				if (!myTE.addBook(story, part))
					return true;
				else {
					// Clears the player's currently selected slot (index field_70461_c) so the
					// journal is not duplicated once the shelf holds it.
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				}
			} else if (world.field_72995_K) {
				AMCore.proxy.OpenBookGUI(myTE.getStoryAsItemStack());
			}
			// Returns true whenever a bookshelf tile entity was found, whether or not anything
			// changed. It returns false only when no matching tile entity exists at the position.
			return true;
		}
		return false;
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLiving entityliving, ItemStack itemStack) {
		// The & 3 keeps direction in 0..3, so one of the four branches always overwrites the
		// default meta. The mapping is 0 to 2, 1 to 1, 2 to 4 and 3 to 3.
		int direction = MathHelper.func_76128_c(entityliving.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;

		byte meta = 3;

		if (direction == 0) {
			meta = 2;
		}

		if (direction == 1) {
			meta = 1;
		}

		if (direction == 2) {
			meta = 4;
		}

		if (direction == 3) {
			meta = 3;
		}

		world.func_72921_c(x, y, z, meta, 2);

		super.func_71860_a(world, x, y, z, entityliving, itemStack);
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int meta, int fortune) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (te != null && te instanceof TileEntityArchiveBookshelf) {
			Random rand = new Random();
			TileEntityArchiveBookshelf myTE = (TileEntityArchiveBookshelf) te;
			ItemStack[] books = myTE.createStoryPartsAsItems();
			for (ItemStack stack : books) {
				// Each offset lies in 0.1 to 0.9, so drops spawn inside the block's own space
				// rather than on its edges.
				float offsetX = rand.nextFloat() * 0.8F + 0.1F;
				float offsetY = rand.nextFloat() * 0.8F + 0.1F;
				float offsetZ = rand.nextFloat() * 0.8F + 0.1F;

				EntityItem item = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, stack);

				float motionScale = 0.05F;

				item.field_70159_w = (float) rand.nextGaussian() * motionScale;
				// The added 0.2 gives every drop an upward push on top of the small Gaussian
				// scatter, which has a scale of 0.05.
				item.field_70181_x = (float) rand.nextGaussian() * motionScale + 0.2F;
				item.field_70179_y = (float) rand.nextGaussian() * motionScale;
				world.func_72838_d(item);
			}

			// super runs only after the parts have been dropped. Without a matching tile entity
			// the method returns without calling super at all.
			super.func_71852_a(world, x, y, z, meta, fortune);
		} else {
			return;
		}
	}

	@Override
	public boolean isCurrentlyValid(World world, int x, int y, int z) {
		TileEntity te = world.func_72796_p(x, y, z);
		if (te != null && te instanceof TileEntityArchiveBookshelf) {
			TileEntityArchiveBookshelf myTE = (TileEntityArchiveBookshelf) te;
			// Valid only when the tile entity is a bookshelf and StoryIsComplete reports true; any
			// other case gives false.
			return myTE.StoryIsComplete();
		}
		return false;
	}

}
