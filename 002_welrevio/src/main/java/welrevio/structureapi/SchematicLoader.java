/*
 * Creates a Schematic from a file path or a classpath resource and returns it, or returns null
 * when the stream is missing or Load fails.
 */
package welrevio.structureapi;

import java.io.InputStream;

import welrevio.arsmagica.AMCore;

public class SchematicLoader 
{
	public Schematic loadSchematicFromFile(String fileName)
	{
		Schematic schematic = new Schematic();
		
		if (schematic.Load(fileName))
		{
			return schematic;
		}
		else 
		{
			return null;
		}
	}
	
	public Schematic loadSchematicFromResource(String resourcePath)
	{
		Schematic schematic = new Schematic();
		InputStream is = getResource(resourcePath);
		InputStream xis = getResource(resourcePath.replace(".schematic", ".xcompat"));
		if (is == null)
		{
			return null;
		}
		if (schematic.Load(is, xis, resourcePath))
		{
			return schematic;
		}
		else 
		{
			return null;
		}
	}
	
	private InputStream getResource(String resourcePath) 
	{
		// Without a leading slash, the path resolves relative to AMCore's package, as
		// Class.getResourceAsStream does, and a missing resource yields null.
		return AMCore.class.getResourceAsStream(resourcePath);
	}
}
