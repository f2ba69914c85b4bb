/*
 * Defines a block-targeted spell that turns matching ground blocks in a strip in front of the
 * caster into the block field_72050_aA. The casting mode sets the strip length, and
 * GetHorizontalBlocksInFrontOfCharacter supplies the strip's positions. Each position is widened
 * to a 3 by 3 patch at the same height. applyEffectEx changes the blocks and emits particles,
 * while SpawnClientParticles repeats the strip walk and emits particles over blocks that already
 * are field_72050_aA. Entity casts do nothing.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBlockTarget;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollTillTheFields extends SpellScrollBase implements ISpawnClientParticles, IBlockTarget {

	public ItemSpellScrollTillTheFields(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int castingMode)
    {
        // Only mode 2 consumes a reagent, one earth essence.
        return  castingMode == 2 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.earthEssence, 1) } : null;
    }

	@Override
	public String spellScrollTexture(ItemStack scroll)
    {
        return "till_the_fields";
    }

	@Override
	public String spellScrollName()
    {
        return "Till the Fields";
    }

	@Override
	public Item[] requiredRunes()
    {
        return new Item[] { ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.greenRune,ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blackRune };
    }

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving  caster, World  world, int x, int y, int z, int side, int castingMode) {
		boolean foundAtLeastOneDirt = false;
		int distance = 0;
		// The strip length per mode is 1, 8 or 64. Any other mode leaves 0, which is passed on
		// unchanged.
		switch (castingMode)
		{
			case 0: distance = 1; break;
			case 1: distance = 8; break;
			case 2: distance = 64; break;
		}
		
		AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);

		Random rnd = new Random();
		for (int i = 0; i < blocks.length; i++)
		{
			int blockID;
			int blockIDAbove;
			AMVector3 current = blocks[i];
			// Each strip position expands to its 3 by 3 neighbours on the same level, so a strip
			// of 8 positions means up to 72 block checks. Where patches overlap, blocks are
			// checked again.
			for (int n = -1; n <= 1; ++n)
			{
				for (int p = -1; p <= 1; ++p)
				{
					blockID = world.func_72798_a((int)current.x + n, (int)current.y, (int)current.z + p);
					blockIDAbove = world.func_72798_a((int)current.x + n, (int)current.y + 1, (int)current.z + p);
					Block blockAbove = null;
					// Only blocks whose ID equals that of field_71979_v or field_71980_u are
					// converted.
					if ((blockID == Block.field_71979_v.field_71990_ca || blockID == Block.field_71980_u.field_71990_ca))
					{
						// An empty block above (ID 0) lets conversion go ahead. A BlockFlower
						// above is first dropped through func_71852_a and cleared to 0. Any other
						// block above skips this position.
						if (blockIDAbove != 0)
						{
							blockAbove = Block.field_71973_m[blockIDAbove];
							if (blockAbove instanceof BlockFlower)
							{
								blockAbove.func_71852_a(world, (int)current.x + n, (int)current.y + 1, (int)current.z + p, 0, blockIDAbove);
								world.func_94575_c((int)current.x + n, (int)current.y + 1, (int)current.z + p, 0);
							} else continue;
						}
						foundAtLeastOneDirt = true;
						// The block change is made only where world.field_72995_K is false, but
						// the match is still counted and particles still spawn on both sides.
						if (! world.field_72995_K) world.func_94575_c((int)current.x + n, (int)current.y, (int)current.z + p, Block.field_72050_aA.field_71990_ca);
						double movement = 2.0f;
						// Particles scatter up to 1 block either way around a point one block up,
						// since (nextDouble() - 0.5) * 2 lies between -1 and 1. The values .57,
						// .31 and .17 are passed as the last three arguments.
						world.func_72869_a("reddust", (int)current.x + n + ((rnd.nextDouble() - .5) * movement), (int)current.y + ((rnd.nextDouble() - .5) * movement) + 1, (int)current.z + p +((rnd.nextDouble() - .5) * movement), .57, .31, .17);
					}
				}
			}
		}

		// The result is true once any block matched, even on the side where no block was changed.
		return foundAtLeastOneDirt;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving  target, int castingMode) { return false; }

	@Override
	public float spellManaCost(ItemStack scroll)
    {
        return 80f;
    }

	@Override
	public String soundFileName(ItemStack catalyst)
    {
        return "spellTillTheFields";
    }

	@Override
	public String spellDescription()
    {
        return "Till fields in front of you.";
    }

	@Override
			public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) {
				boolean foundAtLeastOneWater = false;
				int distance = 0;
				// The mode is read from the caster's stored properties, so the strip matches the
				// one applyEffectEx used only if the mode did not change between the two calls.
				switch (AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode())
				{
					case 0: distance = 1; break;
					case 1: distance = 8; break;
					case 2: distance = 64; break;
				}
				
				AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);

				Random rnd = new Random();
				for (int i = 0; i < blocks.length; i++)
				{
					int blockID;
					AMVector3 current = blocks[i];
					for (int n = -1; n <= 1; ++n)
					{
						for (int p = -1; p <= 1; ++p)
						{
							blockID = world.func_72798_a((int)current.x + n, (int)current.y, (int)current.z + p);
							// Only blocks that already are field_72050_aA get particles, which
							// covers blocks the cast converted and any that were that block
							// before.
							if (blockID == Block.field_72050_aA.field_71990_ca)
							{
								foundAtLeastOneWater = true;
								double movement = 2.0f;
								world.func_72869_a("reddust", (int)current.x + n + ((rnd.nextDouble() - .5) * movement), (int)current.y + ((rnd.nextDouble() - .5) * movement) + 1, (int)current.z + p +((rnd.nextDouble() - .5) * movement), .57, .31, .17);
							}
						}
					}
				}				
			}

	@Override
			public byte[] CreateSpawnClientParticlePacketData(ItemStack scroll, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {				
				// No packet data is produced, and SpawnClientParticles does not read particleData.
				return null;
			}

	@Override
			public EnumSet getAffinity(ItemStack catalyst) {
				return EnumSet.of(ArsMagicaSpellAffinity.PLANT, ArsMagicaSpellAffinity.EARTH);
			}

	@Override
			public boolean NPCCastable() {
				return true;
			}

}
