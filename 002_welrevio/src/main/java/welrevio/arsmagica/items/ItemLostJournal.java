package welrevio.arsmagica.items;

import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.spells.custom.Story;
import welrevio.arsmagica.spells.custom.StoryManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * One part of a story. The tag (written by Story.WritePartToNBT) names the story by "title" and
 * the part by "story_part"; right-click opens it as a book on the client.
 */
public class ItemLostJournal extends ArsMagicaItem
{
	public ItemLostJournal(int id)
	{
		super(id);
		func_77625_d(1);
	}

	/**
	 * The story the journal belongs to, or null for an untagged journal or an unknown title.
	 */
	public Story getStory(ItemStack stack)
	{
		if (stack.field_77990_d == null || !stack.field_77990_d.func_74764_b("title"))
			return null;
		return StoryManager.INSTANCE.getByTitle(stack.field_77990_d.func_74779_i("title"));
	}

	public short getStoryPart(ItemStack stack)
	{
		if (stack.field_77990_d == null)
			return 0;
		return stack.field_77990_d.func_74765_d("story_part");
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
		if (world.field_72995_K && stack.field_77990_d != null)
			AMCore.proxy.OpenBookGUI(stack);
		return stack;
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List info, boolean advanced)
	{
		if (stack.field_77990_d != null && stack.field_77990_d.func_74764_b("title"))
			info.add(stack.field_77990_d.func_74779_i("title") + ", part " + (getStoryPart(stack) + 1));
	}
}
