/*
 * Implements a harvesting spell aimed at blocks. From the cast point it takes a horizontal line of
 * positions in front of the caster and checks a 3 by 3 square around each one. Every BlockFlower
 * found is replaced with block id 0 after calling func_71852_a and func_71897_c on it; these world
 * changes happen only where field_72995_K is false. Red dust marks each hit. SpawnClientParticles
 * repeats the same scan purely for particles. The packet carries no data, so the client rebuilds
 * the positions from the caster's casting mode. Entity targets are ignored.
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

public class ItemSpellScrollReapingScythe extends SpellScrollBase implements ISpawnClientParticles, IBlockTarget
{
	public ItemSpellScrollReapingScythe(int id) {
		super(id);
	}


	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode)
	{
		// Only casting mode 2 needs a reagent, a single plant essence.
		if (castingMode == 2)
			return new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.plantEssence, 1) };
		else
			return null;
	}


	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "reaping_scythe";
	}


	@Override
	public String spellScrollName()
	{
		return "Reaping Scythe";
	}


	@Override
	public Item[] requiredRunes()
	{
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune,
			ArsMagicaItemsCommonProxy.greenRune,
			ArsMagicaItemsCommonProxy.whiteRune };
	}


	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int light, int castingMode)
	{
		boolean foundAtLeastOneGrowable = false;
		// Scan length depends on the casting mode: 1, 8 or 64. Any other mode leaves it at 0.
		int distance = 0;
		switch (castingMode) {
			case 0:
				distance = 1;
				break;
			case 1:
				distance = 8;
				break;
			case 2:
				distance = 64;
				break;
		}
		AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);
		Random rnd = new Random();
		for (int i = 0; i < blocks.length; ++i) {
			AMVector3 current = blocks[i];
			// Each returned position is widened to a 3 by 3 square at the same y, so every
			// position adds nine block checks.
			for (int dx = -1; dx <= 1; ++dx) {
				for (int dz = -1; dz <= 1; ++dz) {
					int blockID = world.func_72798_a((int) current.x + dx, (int) current.y, (int) current.z + dz);
					// Id 0 counts as empty and is skipped before the block table is indexed.
					if (blockID != 0) {
						Block block = Block.field_71973_m[blockID];
						if ((block instanceof BlockFlower)) {
							foundAtLeastOneGrowable = true;
							// The world changes are guarded, but the found flag and the particles
							// below are set on both sides, so both sides return the same result.
							if (!world.field_72995_K) {
								block.func_71852_a(world, (int) current.x + dx, (int) current.y, (int) current.z + dz, 0, blockID);
								// The metadata is read here, before the next line sets the block
								// to 0; after that it could no longer be read.
								block.func_71897_c(world, (int) current.x + dx, (int) current.y, (int) current.z + dz, world.func_72805_g((int) current.x + dx, (int) current.y, (int) current.z + dz), 0);
								world.func_94575_c((int) current.x + dx, (int) current.y, (int) current.z + dz, 0); 
							}
							double movement = 2;
							// Each particle is shifted by up to 1 block in each direction
							// (movement 2 times a random value between -0.5 and 0.5) and raised 1
							// block.
							world.func_72869_a("reddust", (int) current.x + dx + (rnd.nextDouble() - 0.5) * movement, (int) current.y + (rnd.nextDouble() - 0.5) * movement + 1, (int) current.z + dz + (rnd.nextDouble() - 0.5) * movement, 0.57D, 0.31D, 0.17D);
						}
					}
				}
			}
		}
		// Returns true if at least one flower-type block was found anywhere in the scan, and false
		// otherwise.
		return foundAtLeastOneGrowable;
	}


	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// Entity targets are never affected.
		return false;
	}


	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 80;
	}


	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellReapingScythe";
	}


	@Override
	public String spellDescription()
	{
		return "Harvest plants in front of you.";
	}


	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData)
	{
		boolean foundAtLeastOneWater = false;
		// The mode is read from the caster's properties because
		// CreateSpawnClientParticlePacketData sends no payload. The scan length must match
		// applyEffectEx, or particles appear where nothing was harvested.
		int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
		int distance = 0;
		switch (castingMode) {
			case 0:
				distance = 1;
				break;
			case 1:
				distance = 8;
				break;
			case 2:
				distance = 64;
				break;
		}
		AMVector3[] blocks = AMCore.proxy.utils.GetHorizontalBlocksInFrontOfCharacter(caster, distance, x, y, z);
		Random rnd = new Random();
		for (int i = 0; i < blocks.length; ++i) {
			AMVector3 current = blocks[i];
			for (int dx = -1; dx <= 1; ++dx) {
				for (int dz = -1; dz <= 1; ++dz) {
					int blockID = world.func_72798_a((int) current.x + dx, (int) current.y, (int) current.z + dz);
					if (blockID != 0) {
						Block block = Block.field_71973_m[blockID];
						if ((block instanceof BlockFlower)) {
							foundAtLeastOneWater = true;
							double movement = 2;
							world.func_72869_a("reddust", (int) current.x + dx + (rnd.nextDouble() - 0.5) * movement, (int) current.y + (rnd.nextDouble() - 0.5) * movement + 1, (int) current.z + dz + (rnd.nextDouble() - 0.5) * movement, 0.57D, 0.31D, 0.17D);
						}
					}
				}
			}
		}
	}


	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z)
	{
		// No extra data is sent; the receiver recomputes the whole scan in SpawnClientParticles.
		return null;
	}


	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.PLANT);
	}


	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
