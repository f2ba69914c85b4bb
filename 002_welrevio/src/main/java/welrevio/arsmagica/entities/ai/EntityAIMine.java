package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.api.AMVector3;

import net.minecraft.entity.ai.EntityAIBase;

public class EntityAIMine extends EntityAIBase
{
    /** the AMVector3 containing the x,y,z of the block, NULL if nothing is being mined at the moment */
    private AMVector3 currentCoords;
    
	/** the number of ticks until the next scan is done */
	private int ticksToNextSearch;
	
	@Override
	public boolean func_75250_a() 
	{
		// True while a block is being mined, or when idle and ticksToNextSearch has reached zero.
		return (currentCoords != null || (currentCoords == null && ticksToNextSearch == 0));
	}	
	
    private void scanForOres()
    {
    	int oresMaxWidth = 10;
    	int oresMaxLength = 10;
    	int oreMaxHeight = 25;    	
    }
}
