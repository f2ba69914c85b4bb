/*
 * Persists mod-wide structure state in a compressed NBT file named "welrevio.arsmagica.dat" inside
 * the world directory, and tracks pending read, pending write and full-save requests in one bit
 * field. writeNBTToFile gathers Archmage Tower flags and coordinates from AMCore.structureGen,
 * adds one grid compound per loaded WorldServer, and writes them all in one go. readNBTFromFile
 * does the reverse: it applies only the keys present and hands each grid compound to the manager
 * for its stored DimensionID.
 */
package welrevio.arsmagica.proxies;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import welrevio.arsmagica.AMCore;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.SaveHandler;

public class AMCustomDataHandler
{

	/**
	 * Bit field: 0x01 means a read is pending, 0x02 a write is pending, and 0x04 asks for a full
	 * save; the set, test and clear methods below each touch only their own bit.
	 */
	private short DirtyFlag = 0;

	@SuppressWarnings("unchecked")
	void writeNBTToFile()
	{

		try
		{
			WorldServer worldServer = MinecraftServer.func_71276_C().field_71305_c[0];

			// Reads SaveHandler's declared field at index 1 by reflection and uses it as the world
			// directory; if the field order differs, the cast or the path is wrong.
			File worldDir = (File) ReflectionHelper
					.getPrivateValue(SaveHandler.class, (SaveHandler) (Object) worldServer.func_72860_G(), 1);
			// This return skips the call at the end of the method, which otherwise runs after both
			// success and a caught exception.
			if (worldDir == null) return;
			String dir = worldDir.getCanonicalPath();
			File file = new File(dir, "welrevio.arsmagica.dat");
			if (!file.exists())
			{
				file.createNewFile();
			}

			NBTTagCompound nbttagcompound = new NBTTagCompound();

			nbttagcompound.func_74757_a("HasGeneratedArchmageTower", AMCore.structureGen.getHasGeneratedArchmageTower());
			nbttagcompound.func_74757_a("HasSpawnedArchmageTower", AMCore.structureGen.getHasSpawnedArchmageTower());
			nbttagcompound.func_74768_a("ArchmageTowerX", AMCore.structureGen.getArchmageTowerX());
			nbttagcompound.func_74768_a("ArchmageTowerY", AMCore.structureGen.getArchmageTowerY());
			nbttagcompound.func_74768_a("ArchmageTowerZ", AMCore.structureGen.getArchmageTowerZ());

			NBTTagList gridList = new NBTTagList("gridCompounds");
			// Writes one entry per world, each holding its DimensionID next to the manager's own
			// data, so reading can route each entry by ID rather than by list position.
			for (WorldServer server : MinecraftServer.func_71276_C().field_71305_c)
			{
				NBTTagCompound gridCompound = new NBTTagCompound();
				gridCompound.func_74768_a("DimensionID", server.field_73011_w.field_76574_g);
				FMLLog.info("Ars Magica >> Saving dimension %d grid data", server.field_73011_w.field_76574_g);
				AMCore.structureGen.getManagerForDimension(server.field_73011_w.field_76574_g).WriteToNBT(gridCompound);
				gridList.func_74742_a(gridCompound);
			}
			nbttagcompound.func_74782_a("gridCompoundList", gridList);

			FileOutputStream fileoutputstream = new FileOutputStream(file);
			// The finally block closes the stream even when the write throws; the outer catch then
			// logs the error.
			try
			{
				CompressedStreamTools.func_74799_a(nbttagcompound, fileoutputstream);
			}
			finally
			{
				fileoutputstream.close();
			}
		}
		catch (Exception exception)
		{
			FMLLog.severe("Exception encountered while attempting to save AM custom data!", new Object[0]);
			exception.printStackTrace();
		}
		MinecraftServer.func_71276_C().field_71304_b.func_76319_b();
	}

	@SuppressWarnings({ "unchecked", "unused" })
	void readNBTFromFile()
	{
		WorldServer serverWorld = null;

		try
		{
			// A Throwable here, from the array access or the call on the first world, is logged
			// and the method returns before touching the file.
			serverWorld = MinecraftServer.func_71276_C().field_71305_c[0];
			serverWorld.func_72906_B();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			FMLLog.severe(e.getMessage(), new Object[0]);
			return;
		}

		try
		{
			WorldServer worldServer = MinecraftServer.func_71276_C().field_71305_c[0];

			File worldDir = (File) ReflectionHelper
					.getPrivateValue(SaveHandler.class, (SaveHandler) (Object) worldServer.func_72860_G(), 1);

			if (worldDir == null) return;

			String dir = worldDir.getCanonicalPath();
			File file = new File(dir, "welrevio.arsmagica.dat");

			// With no file, the in-memory state is left exactly as it was.
			if (!file.exists()) return;

			FileInputStream fileinputstream = new FileInputStream(file);

			NBTTagCompound nbttagcompound;
			try
			{
				nbttagcompound = CompressedStreamTools.func_74796_a(fileinputstream);
			}
			finally
			{
				fileinputstream.close();
			}

			//Read Archmage Tower data
			if (nbttagcompound.func_74764_b("HasGeneratedArchmageTower"))
			{
				AMCore.structureGen.setHasGeneratedArchmageTower(nbttagcompound.func_74767_n("HasGeneratedArchmageTower"));
			}

			if (nbttagcompound.func_74764_b("HasSpawnedArchmageTower"))
			{
				AMCore.structureGen.setHasSpawnedArchmageTower(nbttagcompound.func_74767_n("HasSpawnedArchmageTower"));
			}

			// The presence of the X key alone decides whether all three coordinates are applied.
			if (nbttagcompound.func_74764_b("ArchmageTowerX"))
			{
				AMCore.structureGen.setArchmageTowerCoordinates(nbttagcompound.func_74762_e("ArchmageTowerX"),
						nbttagcompound.func_74762_e("ArchmageTowerY"), nbttagcompound.func_74762_e("ArchmageTowerZ"));
			}

			if (nbttagcompound.func_74764_b("gridCompoundList"))
			{
				NBTTagList gridList = nbttagcompound.func_74761_m("gridCompoundList");
				for (int i = 0; i < gridList.func_74745_c(); i++)
				{
					// Each entry is cast to a compound; any other tag type throws, and the outer
					// catch logs it, which stops the remaining entries.
					NBTTagCompound gridCompound = (NBTTagCompound) gridList.func_74743_b(i);
					int dimensionID = gridCompound.func_74762_e("DimensionID");
					FMLLog.info("Ars Magica >> Loading dimension %d grid data", dimensionID);
					AMCore.structureGen.getManagerForDimension(dimensionID).ReadFromNBT(gridCompound);
				}
			}

			fileinputstream.close();
		}
		catch (Exception exception)
		{
			FMLLog.severe("Exception encountered while attempting to load AM custom data!", new Object[0]);
			exception.printStackTrace();
		}

	}

	public void SetPendingRead()
	{
		DirtyFlag |= 0x01;
	}

	boolean HasPendingRead()
	{
		return (DirtyFlag & 0x01) == 1;
	}

	void ClearPendingRead()
	{
		// Clears only bit 0x01: for example, 0x07 & (0xffff ^ 0x01) = 0x07 & 0xfffe = 0x06, so the
		// write and full-save bits survive.
		DirtyFlag = (short) (DirtyFlag & (0xffff ^ 0x01));
	}

	public void SetPendingWrite()
	{
		DirtyFlag |= 0x02;
	}

	boolean HasPendingWrite()
	{
		return (DirtyFlag & 0x02) == 0x02;
	}

	void ClearPendingWrite()
	{
		DirtyFlag = (short) (DirtyFlag & (0xffff ^ 0x02));
	}

	public void setFullSave()
	{
		DirtyFlag |= 0x04;
	}

	public void setCriticalOnlySave()
	{
		// Clears bit 0x04, so doFullSave returns false until setFullSave is called again.
		DirtyFlag = (short) (DirtyFlag & (0xffff ^ 0x04));
	}

	public boolean doFullSave()
	{
		return (DirtyFlag & 0x04) == 0x04;
	}

}
