/*
 * Shield-derived buff whose func_76455_a, when field_72995_K is false, takes the positions from
 * GetHorizontalBlocksInFrontOfCharacter and scans a 3x3 patch around each. It replaces matching
 * block ids at that level, clears matching ones a level higher and calls func_70066_B when
 * func_70027_ad() is true. The base class result is returned in every case.
 */
package welrevio.arsmagica.buffs;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class ArsMagicaBuffEffectWaterShield extends ArsMagicaBuffEffectShield
{
	public ArsMagicaBuffEffectWaterShield(int duration, int amplifier)
	{
		super(ArsMagicaBuffs.waterShield.field_76415_H, duration, amplifier);
	}

	@Override
	public boolean func_76455_a(EntityLiving entityliving)
	{
		World world = entityliving.field_70170_p;
		// All block changes and the func_70066_B call are skipped when field_72995_K is true.
		if (!world.field_72995_K)
		{
			// Turn surrounding lava into obsidian/cobblestone and put out fire
			AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(entityliving, 1, (int) Math.floor(entityliving.field_70165_t), (int) Math.floor(entityliving.field_70163_u) - 1, (int) Math.floor(entityliving.field_70161_v));
			// Positions are requested around the entity's floored coordinates with y lowered by 1;
			// each entry's x, y, z are cast back to int below.
			for (int i = 0; i < blocks.length; i++)
			{
				AMVector3 current = blocks[i];
				// The n and p offsets from -1 to 1 cover a 3x3 patch per entry, so patches of
				// adjacent entries overlap. A position already replaced no longer matches on a
				// later pass.
				for (int n = -1; n <= 1; n++)
				{
					for (int p = -1; p <= 1; p++)
					{
						// lava
						int blockID = world.func_72798_a((int) current.x + n, (int) current.y, (int) current.z + p);
						// Only one branch can apply per position: field_71938_D's id becomes
						// field_72089_ap's, otherwise field_71944_C's id becomes field_71978_w's.
						if (blockID == Block.field_71938_D.field_71990_ca)
						{
							world.func_94575_c((int) current.x + n, (int) current.y, (int) current.z + p, Block.field_72089_ap.field_71990_ca);
						} else if (blockID == Block.field_71944_C.field_71990_ca)
						{
							world.func_94575_c((int) current.x + n, (int) current.y, (int) current.z + p, Block.field_71978_w.field_71990_ca);
						}

						// fire
						blockID = world.func_72798_a((int) current.x + n, (int) current.y + 1, (int) current.z + p);
						// This check reads y + 1, one block above the scanned level, and a match
						// is set to id 0.
						if (blockID == Block.field_72067_ar.field_71990_ca)
						{
							world.func_94575_c((int) current.x + n, (int) current.y + 1, (int) current.z + p, 0);
						}
					}
				}
			}
			if (entityliving.func_70027_ad())
			{
				entityliving.func_70066_B();
			}
		}

		return super.func_76455_a(entityliving);
	}

	@Override
	protected String spellBuffName()
	{
		return "Water Shield";
	}
}
