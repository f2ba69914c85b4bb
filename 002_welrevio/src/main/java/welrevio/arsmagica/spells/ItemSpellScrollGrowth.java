/*
 * Defines a block-targeted spell that runs a growth step over a square of columns around the
 * struck block. applyEffectEx walks the square and climbs each column up to modifier + 1 times to
 * pick the position, then hands it to Grow. For player casters, Grow first gives Forge's
 * BonemealEvent a chance to cancel or handle the action. It then picks a branch by block ID:
 * saplings, two mushroom IDs, two stem IDs, any BlockCrops, one directional block, or else a
 * chance to plant on an empty spot. World changes happen only when world.field_72995_K is false.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockMushroom;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockStem;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;
import net.minecraftforge.event.entity.player.BonemealEvent;

public class ItemSpellScrollGrowth extends SpellScrollBase implements IBlockTarget {

	public ItemSpellScrollGrowth(int id) {
		super(id);
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster, World world, int x, int y, int z, int impactSide, int modifier) {
		// The radius grows with the square of the modifier: 0 gives 1, 1 gives 2 and 2 gives 5.
		// The loops run from -radius up to radius - 1. So mode 1 covers a 4 by 4 area (offsets -2
		// to 1) and mode 0 covers 2 by 2.
		int radius = 1 + (int)Math.pow(modifier, 2);

		for (int xCount = -radius; xCount < radius; xCount++){
			for (int zCount = -radius; zCount < radius; zCount++){
				int growthX = x + xCount;
				int growthY = y;
				int growthZ = z + zCount;

				boolean canGrowOnY = true;

				// The climb is capped at modifier + 1 steps. If no step breaks out, growthY ends
				// that many blocks above y, and Grow is still called there.
				for (int i = 0; i < (modifier + 1); i++){
					//Climb upward until a non-opaque or empty block is reached
					if (!world.func_72809_s(growthX, growthY, growthZ) || world.func_72798_a(growthX, growthY, growthZ) == 0){
						canGrowOnY = true;
						break;
					}else{
						growthY++;
					}

				}

				if (canGrowOnY)
					Grow(caster, world, growthX, growthY, growthZ);
			}
		}

		return true;
	}

	/**
	 * Returns true when the step was handled and false when it was cancelled or the block is at
	 * value 7. applyEffectEx ignores the result.
	 */
	private boolean Grow(EntityLiving caster, World world, int x, int y, int z) {
		int blockID = world.func_72798_a(x, y, z);

		if (caster instanceof EntityPlayer) {
			BonemealEvent event = new BonemealEvent((EntityPlayer)caster, world, blockID, x, y, z);
			// A cancelled event stops the spell at this position. An ALLOW result means a listener
			// handled the growth, so the built-in branches are skipped.
			if (MinecraftForge.EVENT_BUS.post(event)) {
				return false;
			}

			if (event.getResult() == Event.Result.ALLOW) {
				return true;
			}
		}

		if (blockID == Block.field_71987_y.field_71990_ca) {
			if (!world.field_72995_K) {
				((BlockSapling)(Object)Block.field_71987_y).func_72269_c(world, x, y, z, world.field_73012_v);
			}

			return true;
		} else if (blockID == Block.field_72109_af.field_71990_ca || blockID == Block.field_72103_ag.field_71990_ca) {
			if (!world.field_72995_K) {
				((BlockMushroom)(Object)Block.field_71973_m[blockID]).func_72271_c(world, x, y, z, world.field_73012_v);
			}

			return true;
		} else if (blockID == Block.field_71999_bt.field_71990_ca || blockID == Block.field_71996_bs.field_71990_ca) {
			// When func_72805_g returns 7 here, the stem is left untouched and false is returned.
			if (world.func_72805_g(x, y, z) == 7) {
				return false;
			} else {
				if (!world.field_72995_K) {
					((BlockStem)(Object)Block.field_71973_m[blockID]).func_72264_l(world, x, y, z);
				}

				return true;
			}
		} else if (blockID > 0 && (Object)Block.field_71973_m[blockID] instanceof BlockCrops) {
			// This applies the same check for value 7 used for stems, but to any block whose class
			// is BlockCrops. The blockID > 0 test keeps ID 0 out of the array lookup.
			if (world.func_72805_g(x, y, z) == 7) {
				return false;
			} else {
				if (!world.field_72995_K) {
					((BlockCrops)(Object)Block.field_71973_m[blockID]).func_72272_c_(world, x, y, z);
				}

				return true;
			}
		} else if (blockID == Block.field_72086_bP.field_71990_ca) {
			if (!world.field_72995_K) {
				// The new value is 8 OR'd with what BlockDirectional.func_72217_d derives from the
				// current value. Example: if that yields 2, the stored value becomes 10.
				world.func_94575_c(x, y, z, 8 | BlockDirectional.func_72217_d(world.func_72805_g(x, y, z)));
			}

			return true;
		} else {
			if (!world.field_72995_K) {
				// Planting happens only on a position with ID 0 that field_71962_X accepts. It is
				// also skipped when the block below is field_71979_v or field_72050_aA.
				if (world.func_72798_a(x, y, z) == 0 && Block.field_71962_X.func_71854_d(world, x, y, z) && world.func_72798_a(x, y - 1, z) != Block.field_71979_v.field_71990_ca && world.func_72798_a(x, y - 1, z) != Block.field_72050_aA.field_71990_ca) {
					// nextInt(10) > 6 holds only for 7, 8 or 9. So about 3 in 10 tries place
					// field_71962_X with value 1, and the rest go to ForgeHooks.plantGrass.
					if (ItemSpellScrollGrowth.field_77697_d.nextInt(10) > 6) {
						world.func_72832_d(x, y, z, Block.field_71962_X.field_71990_ca, 1, 2);
					} else {
						ForgeHooks.plantGrass(world, x, y, z);
					}
				}

				// This branch reports true even when nothing was planted; when field_72995_K is
				// true it reports false.
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 100;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell,
			EntityLiving caster, World world, EntityLiving affectedEntity, int modifier) {
		return false;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellGrowth";
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int modifier) {
		switch(modifier)
		{
			case 0:
				return null;
			case 1:
				return null;
			case 2:
				return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.plantEssence, 1)};
		}

		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "growth";
	}

	@Override
	public String spellScrollName() {
		return "Growth";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.greenRune };
	}

	@Override
	public String spellDescription() {
		return "Make plants grow.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}

}
