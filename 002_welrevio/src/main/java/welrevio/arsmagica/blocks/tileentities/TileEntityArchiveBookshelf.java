package welrevio.arsmagica.blocks.tileentities;

import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.arsmagica.spells.custom.Story;
import welrevio.arsmagica.spells.custom.StoryManager;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Used to store the lost journals.
 */
public class TileEntityArchiveBookshelf extends TileEntity implements IArsMagicaTileEntity {
	/** The number of books stored in the shelf. */
	private int numBooks = 0;
	/** A list of all the story parts that are stored in the bookshelf. */
	private ArrayList containedStoryParts = new ArrayList();
	/** The story that is stored in the bookshelf. */
	private Story myStory;
	/** The story as an ItemStack. */
	private ItemStack myStoryStack = new ItemStack(ArsMagicaItemsCommonProxy.LostJournal);
	/** The maximum number of books that can be stored in the bookshelf. */
	private static final int MAX_BOOKS = 24;
	/** True if this shelf has requested a full update from the server. */
	private boolean hasRequestedFullUpdate = false;

	/**
	 * Adds a new "book" to the shelf. Specify a story, and a part of that story. <br>
	 * Returns false if there was a problem adding the book (shelf is full, story doesn't match).
	 * 
	 * @param story The story to store in the bookshelf
	 * @param part The part of the story to add
	 * @return true if we managed to add thebook to the shelf
	 */
	public boolean addBook(Story story, short part) {
		// The first book fixes the shelf's story. After that, a book is refused unless it is the
		// same Story object, its part number is within range and the part is not already held.
		if (myStory == null) {
			myStory = story;
		} else if (myStory != story || story == null || story.getNumParts() < part || containedStoryParts.contains(part)) {
			return false;
		}
		boolean success = false;
		// The count stops at MAX_BOOKS (24).
		if (numBooks < MAX_BOOKS) {
			numBooks++;
			success = true;
		}
		if (!success) {
			return false;
		}
		this.containedStoryParts.add(part);
		updateItemStack();
		// Only when field_72995_K is false is the change pushed to nearby clients.
		if (!field_70331_k.field_72995_K){
			AMCore.proxy.packetSender.SendTileEntityUpdateToAllAround(this);
		}
		return success;
	}

	/**
	 * Returns the stored story as an item stack.
	 * 
	 * @return The story as an ItemStack
	 */
	public ItemStack getStoryAsItemStack() {
		return myStoryStack;
	}

	/**
	 * Returns the story that is stored in this bookshelf
	 * 
	 * @return The story stored in this bookshelf
	 */
	public Story getStory() {
		return myStory;
	}

	@Override
	public boolean canUpdate() {
		// Once the one-time request flag is set, this returns false, so func_70316_g has nothing
		// left to do.
		return !hasRequestedFullUpdate;
	}

	@Override
	public void func_70316_g() {
		// Only the side with field_72995_K set asks the server for a full copy. The flag is set on
		// both sides, so the request is made at most once.
		if (!hasRequestedFullUpdate) {
			if (field_70331_k.field_72995_K){
				RequestFullUpdate();
			}
			hasRequestedFullUpdate = true;
		}
	}

	/**
	 * Returns the number of books contained in the shelf.
	 * 
	 * @return The number of books contained in the shelf
	 */
	public int getNumBooks() {
		return numBooks;
	}

	/**
	 * Returns true if the story is "complete" - IE, numBooks == story.getNumParts();
	 * 
	 * @return true if this story is "complete"
	 */
	public boolean StoryIsComplete() {
		if (myStory == null) {
			return false;
		}
		// This compares the count, not which parts are held. A five-part story is complete at five
		// books.
		return myStory.getNumParts() == numBooks;
	}

	/**
	 * Returns an array of ItemStacks, where each ItemStack is one "book" from the shelf.
	 * 
	 * @return An array of ItemStacks, where each ItemStack is a book from the shelf
	 */
	public ItemStack[] createStoryPartsAsItems() {
		if (myStory == null) {
			return new ItemStack[0];
		}
		// Books are rebuilt from the part numbers held in containedStoryParts.
		ItemStack[] toReturn = new ItemStack[numBooks];
		for (int i = 0; i < numBooks; i++) {
			toReturn[i] = new ItemStack(ArsMagicaItemsCommonProxy.LostJournal);
			toReturn[i].field_77990_d = new NBTTagCompound();
			myStory.WritePartToNBT(toReturn[i].field_77990_d, (Short)containedStoryParts.get(i));
		}
		return toReturn;
	}

	/**
	 * Unboxes the stored Short part numbers into ints for the NBT int array and the update packet.
	 */
	private int[] getStoryPartsAsIntArray() {
		int[] values = new int[containedStoryParts.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (Short)containedStoryParts.get(i);
		}
		return values;
	}

	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
		// Nothing is written without a story. The read below then skips restoring and leaves the
		// fields as they are.
		if (myStory != null) {
			compound.func_74768_a("num_books", numBooks);
			compound.func_74783_a("story_parts", getStoryPartsAsIntArray());
			compound.func_74778_a("story_title", myStory.getTitle());
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
		if (compound.func_74764_b("num_books")) {
			// Loading replaces the part list, whereas HandleUpdatePacket merges into it.
			containedStoryParts = new ArrayList();
			numBooks = compound.func_74762_e("num_books");
			int[] containedParts = compound.func_74759_k("story_parts");
			for (int i : containedParts) {
				containedStoryParts.add((short)i);
			}
			// The story is found again by title, so the title must still resolve through
			// StoryManager.
			myStory = StoryManager.INSTANCE.getByTitle(compound.func_74779_i("story_title"));
			updateItemStack();
		}
	}

	/**
	 * Needs myStory to be non-null. The stack's tag is rebuilt from scratch on every call.
	 */
	private void updateItemStack() {
		myStoryStack.field_77990_d = new NBTTagCompound();
		myStory.WriteMultiplePartsToNBT(myStoryStack.field_77990_d, containedStoryParts);
	}

	@Override
	public void RequestFullUpdate() {
		AMCore.proxy.packetSender.SendTileEntityUpdateRequestToServer(this);		
	}

	@Override
	public void HandleUpdatePacket(byte[] data) {
		ArsMagicaDataReader reader = new ArsMagicaDataReader(data, false);
		numBooks = reader.getInt();
		// A count of 0 is the no-story marker that GetUpdatePacketForClient writes.
		if (numBooks == 0){
			myStory = null;
		}else{
			int parts = reader.getInt();
			for (int i = 0; i < parts; i++){
				short part = (short) reader.getInt();
				// Parts are merged without duplicates, and parts already held are kept.
				if (!containedStoryParts.contains(part)){
					containedStoryParts.add(part);
				}
			}
			myStory = StoryManager.INSTANCE.getByTitle(reader.getString());
			updateItemStack();
		}
	}

	@Override
	public byte[] GetUpdatePacketForClient() {
		ArsMagicaDataWriter writer = new ArsMagicaDataWriter();
		if (myStory != null){
			// The order must match HandleUpdatePacket: count, number of parts, each part, then
			// title.
			writer.add(numBooks);
			int[] parts = getStoryPartsAsIntArray();
			writer.add(parts.length);
			for (int i : parts){
				writer.add(i);
			}
			writer.add(myStory.getTitle());
		}else{
			writer.add(0);
		}
		return writer.generate();
	}
}
