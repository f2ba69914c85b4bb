package welrevio.arsmagica.spells.custom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import welrevio.arsmagica.api.events.IllEffectEvent;
import welrevio.arsmagica.api.spells.creation.BadThingTypes;
import welrevio.arsmagica.api.spells.creation.IllEffectBase;
import welrevio.arsmagica.api.spells.creation.IllEffectSeverity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

/**
 * Registry of the ill effects that unstable magic (a pure vinteum crystal, a dark nexus) unleashes,
 * each with a weight and the kind of source it belongs to.
 */
public class IllEffectsManager
{
	public static final IllEffectsManager instance = new IllEffectsManager();

	private static final ArrayList<IllEffectBase> effects = new ArrayList<IllEffectBase>();
	private static final ArrayList<Integer> weights = new ArrayList<Integer>();
	private static final ArrayList<BadThingTypes> types = new ArrayList<BadThingTypes>();
	private Random rand = new Random();

	public static void RegisterIllEffect(IllEffectBase effect, int weight, BadThingTypes type)
	{
		effects.add(effect);
		weights.add(weight);
		types.add(type);
	}

	/**
	 * Picks one effect of the given type no worse than maxSeverity (by weight), applies it at the
	 * tile and posts an IllEffectEvent with the players it touched. Returns that map, empty when
	 * nothing applied (or on the client).
	 */
	public Map ApplyRandomBadThing(TileEntity te, IllEffectSeverity maxSeverity, BadThingTypes type)
	{
		if (te.field_70331_k == null || te.field_70331_k.field_72995_K) return new HashMap();
		int total = 0;
		for (int i = 0; i < effects.size(); ++i)
			if (types.get(i) == type && effects.get(i).GetSeverity().ordinal() <= maxSeverity.ordinal())
				total += weights.get(i);
		if (total <= 0) return new HashMap();
		int pick = rand.nextInt(total);
		for (int i = 0; i < effects.size(); ++i)
		{
			if (types.get(i) != type || effects.get(i).GetSeverity().ordinal() > maxSeverity.ordinal()) continue;
			pick -= weights.get(i);
			if (pick < 0)
			{
				IllEffectBase effect = effects.get(i);
				Map players = effect.ApplyIllEffect(te.field_70331_k, te.field_70329_l, te.field_70330_m, te.field_70327_n);
				MinecraftForge.EVENT_BUS.post(new IllEffectEvent(te, type, effect, players));
				return players;
			}
		}
		return new HashMap();
	}

	/**
	 * Players within radius blocks of the block on each axis (the box the ill effects use).
	 */
	static List<EntityPlayer> playersNear(World world, int x, int y, int z, int radius)
	{
		return (List<EntityPlayer>)world.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius));
	}
}
