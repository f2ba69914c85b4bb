/*
 * Holds one Forge chunk-loading ticket per tile in an in-memory map, keyed by class name, world
 * and position. requestStaticChunkLoad stores the class and coordinates in the ticket and forces
 * the tile's chunk; releaseStaticChunkLoad frees that ticket again. When Forge hands back saved
 * tickets, ticketsLoaded rebuilds the map from the ticket data.
 */
package welrevio.arsmagica;

import java.util.HashMap;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.ForgeChunkManager.Ticket;
import net.minecraftforge.common.ForgeChunkManager.Type;

/**
 * Keeps the chunk of a tile entity (e.g. a keystone receptacle) loaded, one ticket per tile. The
 * ticket remembers the tile's class and position, so after a restart it is forced again only if
 * that tile is still there.
 */
public class AMChunkLoader implements ForgeChunkManager.LoadingCallback
{
	public static final AMChunkLoader INSTANCE = new AMChunkLoader();

	private HashMap<String, Ticket> tickets = new HashMap<String, Ticket>();

	private static String key(String className, int x, int y, int z, World world)
	{
		// When the world value is 0, class a.B at 10,64,-3 gives the key "a.B@0:10,64,-3".
		return className + "@" + world.field_73011_w.field_76574_g + ":" + x + "," + y + "," + z;
	}

	public void requestStaticChunkLoad(Class clazz, int x, int y, int z, World world)
	{
		String key = key(clazz.getName(), x, y, z, world);
		// A repeat request for the same tile keeps the existing ticket instead of requesting a
		// second one.
		if (tickets.containsKey(key)) return;
		Ticket ticket = ForgeChunkManager.requestTicket(AMCore.instance, world, Type.NORMAL);
		// Forge gives null when the mod may hold no more tickets; the chunk is then not forced and
		// nothing is recorded.
		if (ticket == null) return;
		NBTTagCompound data = ticket.getModData();
		data.func_74778_a("class", clazz.getName());
		data.func_74768_a("x", x);
		data.func_74768_a("y", y);
		data.func_74768_a("z", z);
		// Shifting by 4 gives chunk coordinates and rounds down for negatives: -3 >> 4 is -1,
		// where -3 / 16 would be 0.
		ForgeChunkManager.forceChunk(ticket, new ChunkCoordIntPair(x >> 4, z >> 4));
		tickets.put(key, ticket);
	}

	public void releaseStaticChunkLoad(Class clazz, int x, int y, int z, World world)
	{
		Ticket ticket = tickets.remove(key(clazz.getName(), x, y, z, world));
		if (ticket != null) ForgeChunkManager.releaseTicket(ticket);
	}

	@Override
	public void ticketsLoaded(List<Ticket> loaded, World world)
	{
		for (Ticket ticket : loaded)
		{
			NBTTagCompound data = ticket.getModData();
			String className = data.func_74779_i("class");
			int x = data.func_74762_e("x"), y = data.func_74762_e("y"), z = data.func_74762_e("z");
			TileEntity te = world.func_72796_p(x, y, z);
			// Only a tile of the same class still at that spot gets its chunk forced again; any
			// other ticket is released.
			if (te != null && te.getClass().getName().equals(className))
			{
				ForgeChunkManager.forceChunk(ticket, new ChunkCoordIntPair(x >> 4, z >> 4));
				tickets.put(key(className, x, y, z, world), ticket);
			}
			else
			{
				ForgeChunkManager.releaseTicket(ticket);
			}
		}
	}
}
