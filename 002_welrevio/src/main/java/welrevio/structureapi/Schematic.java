/*
 * Loads a structure from compressed NBT in .schematic form, remaps each block id through an
 * XCompat table and keeps the blocks in a width by height by length BlockDec array along with the
 * raw tile entity list. Load must run first, and it sets up the XCompat before parsing because
 * parsing calls it for every block. Tile entities are only built on demand by the two lookup
 * methods, which also update the protector position. The remaining fields are placement settings
 * that callers set through chained setters and read back.
 */
package welrevio.structureapi;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.blocks.tileentities.TileEntityBlockProtector;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class Schematic 
{
	private int width;
	private int height;
	private int length;
	/**
	 * Set during parsing to the last protector block found, in array indices, and overwritten with
	 * the tile entity's own coordinates whenever a TileEntityBlockProtector is built; it stays
	 * null if neither happens.
	 */
	private BlockCoord protectorPosition;
	private XCompat compat;
	private String fileName;
	private int yOffset;
	private boolean needsSurfaceGen = true;
	private boolean needsUndergroundGen = false;
	private BiomeGenBase[] validBiomes;
	
	public BlockDec[][][] blocks;
	/**
	 * Stays null when the compound has no TileEntities tag, and both lookup methods then find
	 * nothing.
	 */
	private NBTTagList tileEntities;
	
	public Schematic()
	{
		yOffset = 0;
		validBiomes = new BiomeGenBase[0];
	}
	
	public void parseXCompat_File(String xCompatFile)
	{
		compat = new XCompat();
		compat.parseConfigFromFile(xCompatFile);
	}
	
	/**
	 * With a null stream the XCompat is still created but left unparsed, and only a warning is
	 * logged, so loading carries on.
	 */
	public void parseXCompat_Resource(InputStream resourceStream)
	{
		compat = new XCompat();
		if (resourceStream != null)
		{
			compat.parseConfigFromResource(resourceStream);
		}
		else
		{
			FMLLog.warning("StructureGen API >> XCompat resource was NULL (likely resource doesn't exist) - could not parse XCompat file.  One or more structures may not generate properly!");
		}
	}
	
	public Schematic setValidBiomes(BiomeGenBase... biomes)
	{
		validBiomes = biomes;
		return this;
	}
	
	public boolean biomeIsValidForSchematic(BiomeGenBase biome)
	{
		// An empty list accepts every biome; that is the default, and also the result of calling
		// setValidBiomes with no arguments.
		if (validBiomes.length == 0)
		{
			return true;
		}
		
		for (BiomeGenBase biomes : validBiomes)
		{
			// Biomes are matched by their field_76756_M value, not by reference.
			if (biomes.field_76756_M == biome.field_76756_M)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public boolean Load(InputStream stream, InputStream xcompatStream, String resourceName)
	{
		NBTTagCompound compound = readTagCompound(stream);
		fileName = resourceName;
		// The XCompat is set up before the null check, so compat already exists whenever
		// parseNBTCompound runs.
		parseXCompat_Resource(xcompatStream);
		if (compound == null)
		{
			return false;
		}
		return parseNBTCompound(compound);
	}
	
	public boolean Load(String fileName)
	{
		NBTTagCompound compound = readTagCompound(fileName);
		this.fileName = fileName;
		// Derives the companion file by swapping the extension; a name without .schematic is
		// passed on unchanged.
		parseXCompat_File(fileName.replace(".schematic", ".xcompat"));
		if (compound == null)
		{
			return false;
		}
		
		return parseNBTCompound(compound);
	}
	
	/**
	 * Builds a new TileEntity for each stored entry whose x and z fall inside the inclusive box,
	 * ignoring y, and attaches the world to it. Entries the factory cannot build are skipped. Each
	 * call returns fresh objects.
	 */
	public TileEntity[] initTileEntitiesForWorldAndRange(World world, int minX, int minZ, int maxX, int maxZ)
	{
		if (tileEntities == null)
		{
			return new TileEntity[0];
		}
		
		ArrayList locatedTEs = new ArrayList();
		
		for (int i = 0; i < tileEntities.func_74745_c(); i++)
		{
			NBTTagCompound compound = (NBTTagCompound)tileEntities.func_74743_b(i);
			int x = compound.func_74762_e("x");
			int z = compound.func_74762_e("z");
			if (coordsWithin(minX, minZ, maxX, maxZ, x, z))
			{
				TileEntity te = TileEntity.func_70317_c(compound);
				if (te != null)
				{
					if (te instanceof TileEntityBlockProtector)
					{
						protectorPosition = new BlockCoord(te);
					}
					te.field_70331_k = world;
					locatedTEs.add(te);
				}
			}
		}
		return (TileEntity[]) locatedTEs.toArray(new TileEntity[locatedTEs.size()]);
	}
	
	public TileEntity getTileEntityForCoords(World world, int x, int y, int z)
	{
		if (tileEntities == null)
		{
			return null;
		}
		
		// Scans the list in order; an entry whose coordinates match but cannot be built is
		// skipped, and the search goes on.
		for (int i = 0; i < tileEntities.func_74745_c(); i++)
		{
			NBTTagCompound compound = (NBTTagCompound)tileEntities.func_74743_b(i);
			int tex = compound.func_74762_e("x");
			int tez = compound.func_74762_e("z");
			int tey = compound.func_74762_e("y");
			if (tex == x && tey == y && tez == z)
			{
				TileEntity te = TileEntity.func_70317_c(compound);
				if (te != null)
				{
					if (te instanceof TileEntityBlockProtector)
					{
						protectorPosition = new BlockCoord(te);
					}
					te.field_70331_k = world;
					return te;
				}
			}
		}
		return null;
	}
	
	private boolean coordsWithin(int minX, int minZ, int maxX, int maxZ, int x, int z)
	{
		return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public int getLength()
	{
		return length;
	}
	
	private NBTTagCompound readTagCompound(InputStream stream)
	{	
		try 
		{
			return CompressedStreamTools.func_74796_a(stream);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
	private NBTTagCompound readTagCompound(String fileName)
	{
		try 
		{
			return CompressedStreamTools.func_74797_a(new File(fileName));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
	private boolean parseNBTCompound(NBTTagCompound compound)
	{
		// All three dimension tags, plus Blocks and Data, must be present, or loading fails with a
		// severe log.
		if (!compound.func_74764_b("Length") || !compound.func_74764_b("Width") || !compound.func_74764_b("Height"))
		{
			FMLLog.severe("Loaded NBT Tag Compound is not in a valid .schematic format!");
			return false;
		}
		else
		{
			width = compound.func_74765_d("Width");
			length = compound.func_74765_d("Length");
			height = compound.func_74765_d("Height");
			byte[] blockIDs;
			byte[] blockMeta;
			byte[] anvilData;
			boolean hasAnvilData;
			
			if (compound.func_74764_b("Blocks") && compound.func_74764_b("Data"))
			{
				blockIDs = compound.func_74770_j("Blocks");
				blockMeta = compound.func_74770_j("Data");
				anvilData = new byte[0];
				hasAnvilData = false;
				if (compound.func_74764_b("Add"))
				{
					anvilData = compound.func_74770_j("Add");
					hasAnvilData = true;
				}
			}
			else
			{
				FMLLog.severe("Loaded NBT Tag Compound is not in a valid .schematic format!");
				return false;
			}
			
			//translate mapping from a one-dimensional array to a 3-d array
			
			blocks = new BlockDec[width][height][length];
			
			for (int x = 0; x < width; x++)
			{
				for (int y = 0; y < height; y++)
				{
					for (int z = 0; z < length; z++)
					{
						// The flat arrays run x fastest, then z, then y. For width 4 and length 3,
						// the block at x=1, y=2, z=1 sits at index 1 + (2*3+1)*4 = 29. Masking
						// with 0xff reads each byte as 0 to 255.
						int blockID = blockIDs[x + (y * length + z) * width] & 0xff;
						int metadata = blockMeta[x + (y * length + z) * width] & 0xff;
						if (hasAnvilData)
						{
							// The Add byte supplies the bits above the low 8, so a Blocks value of
							// 0x05 with an Add value of 0x01 gives id 0x105, which is 261.
							blockID |= (anvilData[x + (y * length + z) * width] & 0xff) << 8;
						}
						// Remapping comes before the protector check, so the comparison uses the
						// remapped id.
						blockID = compat.getMappedID(blockID);
						if (blockID == AMCore.proxy.blocks.towerProtector.field_71990_ca)
						{
							// Later matches overwrite earlier ones, so the last one in loop order
							// wins.
							protectorPosition = new BlockCoord(x, y, z);
						}
						// Stored metas are 0 to 255, never the -1 wildcard.
						blocks[x][y][z] = new BlockDec(blockID, metadata);
					}
				}
			}
			
			if (compound.func_74764_b("TileEntities"))
			{
				tileEntities = compound.func_74761_m("TileEntities");
			}
			
			return true;
		}
	}

	public BlockCoord getProtectorPosition()
	{
		return protectorPosition;
	}
	
	public int getYOffset()
	{
		return this.yOffset;
	}
	
	public Schematic setYOffset(int offset)
	{
		yOffset = offset;
		return this;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public boolean needsSurfaceGen()
	{
		return needsSurfaceGen;
	}
	
	public Schematic setNoSurfaceGenNeeded()
	{
		needsSurfaceGen = false;
		return this;
	}
	
	public boolean needsUndergroundGen()
	{
		return needsUndergroundGen;
	}
	
	/**
	 * Also clears surface generation, so the two flags are never both true.
	 */
	public Schematic setUndergroundGenNeeded()
	{
		needsSurfaceGen = false;
		needsUndergroundGen = true;
		return this;
	}
}
