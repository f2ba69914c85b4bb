package welrevio.arsmagica.api.spells.creation;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * A bad thing that can happen around a block while magic goes wrong.
 */
public abstract class IllEffectBase
	{
		public abstract IllEffectSeverity GetSeverity();

		/**
		 * Applies the effect around the block and returns each affected player mapped to the value
		 * getDescription takes for that player (may be null). Empty when nobody was affected.
		 */
		public abstract Map ApplyIllEffect(World world, int x, int y, int z);

		public abstract String getDescription(EntityPlayer player, Object meta);
	}
