/*
 * Debug scroll that costs no mana, has zero charge time, reports itself uncraftable, and has no
 * recipe generated for it. Both applyEffectEx and applyEffectToEntityEx return false without doing
 * anything. The private helpers are test routines. The Spawn* ones each place one mob, only when
 * world.field_72995_K is false: most at the block centre, and the tower guardian, Hecate and mana
 * elemental two blocks higher. SpawnMageDuel builds rows of opposing mages, and SpawnStructure
 * asks the structure generator for the chunk holding x and z. PathFindTest, TestPMC and TestPMC_2
 * work the other way round: they run only when the flag is true and draw particle effects around
 * the caster.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.ICustomSpellDisabled;
import welrevio.arsmagica.api.spells.interfaces.INoRecipeGen;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.entities.EntityDarkMage;
import welrevio.arsmagica.entities.EntityDarkling;
import welrevio.arsmagica.entities.EntityHecate;
import welrevio.arsmagica.entities.EntityLightMage;
import welrevio.arsmagica.entities.EntityManaCreeper;
import welrevio.arsmagica.entities.EntityManaElemental;
import welrevio.arsmagica.entities.EntityManaVortex;
import welrevio.arsmagica.entities.EntityRiftStorage;
import welrevio.arsmagica.entities.EntityTowerGuardian;
import welrevio.arsmagica.entities.EntityWaterElemental;
import welrevio.arsmagica.entities.EntityWisp;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.navigation.BreadCrumb;
import welrevio.arsmagica.navigation.PathFinder;
import welrevio.arsmagica.navigation.Point3D;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleArcToPoint;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleExpandingCollapsingRingAtPoint;
import welrevio.core.particles.ParticleFadeOut;
import welrevio.core.particles.ParticleFleeEntity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ItemSpellScrollDebug extends SpellScrollBase implements ICasterBlockDisabled, ICastAtAir, ICustomSpellDisabled, IRangedSpell,
		INoRecipeGen

{

	public ItemSpellScrollDebug(int i)
	{
		super(i);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode)
	{
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "helmet_apprentice";
	}

	@Override
	public int getChargeTime(ItemStack stack)
	{
		return 0;
	}

	@Override
	public String spellScrollName()
	{
		return "Hood of Debugging";
	}

	@Override
	public Item[] requiredRunes()
	{
		// Seven blankRune entries; the trailing comma is allowed in a Java array initializer and
		// adds no element.
		return new Item[] { ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune,
				ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blankRune,
				ArsMagicaItemsCommonProxy.blankRune, };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 0;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellPathfindTest";
	}

	@Override
	public boolean craftable()
	{
		return false;
	}

	@Override
	public String spellDescription()
	{
		return "Allows me to debug Ars Magica more easily.";
	}

	private void SpawnMageDuel(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// Each of the 100 steps moves one block along X and places a light mage at z+2 and a dark
		// mage at z-2. That gives up to 200 entities in two facing rows four blocks apart, each
		// spawned only when the helpers' flag check passes.
		for (int i = 0; i < 100; ++i)
		{
			SpawnLightMage(caster, world, x+i, y, z + 2, side, castingMode);
			SpawnDarkMage(caster, world, x +i, y, z - 2, side, castingMode);
		}
	}

	private void SpawnStructure(int x, int y, int z, World world)
	{
		if (!world.field_72995_K)
		{
			// x >> 4 and z >> 4 turn block coordinates into chunk coordinates, rounding down for
			// negatives. For example, x = 37 gives chunk 2 and x = -1 gives chunk -1.
			AMCore.structureGen.generate(rand, (x >> 4), (z >> 4), world, world.func_72863_F(), world.func_72863_F());
		}
	}

	private void SpawnLightMage(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityLightMage lm = new EntityLightMage(world);
		// Adding 0.5 to each axis places the entity at the centre of block (x, y, z) rather than
		// at its corner.
		lm.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(lm);
	}
	
	private void SpawnDarkling(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityDarkling lm = new EntityDarkling(world);
		lm.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(lm);
	}
	
	private void SpawnManaVortex(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityManaVortex vortex = new EntityManaVortex(world);
		vortex.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(vortex);
	}

	private void SpawnDarkMage(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityDarkMage dm = new EntityDarkMage(world);
		dm.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(dm);
	}
	
	private void SpawnWisp(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityWisp wisp = new EntityWisp(world);
		wisp.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(wisp);
	}
	
	private void SpawnWaterElemental(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityWaterElemental elem = new EntityWaterElemental(world);
		elem.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(elem);
	}
	
	private void SpawnManaCreeper(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityManaCreeper creep = new EntityManaCreeper(world);
		creep.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(creep);
	}
	
	private void SpawnRiftStorage(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityRiftStorage creep = new EntityRiftStorage(world);
		creep.func_70107_b(x + 0.5, y + 0.5, z + 0.5);

		world.func_72838_d(creep);
	}
	
	private void SpawnTowerGuardian(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityTowerGuardian guardian = new EntityTowerGuardian(world);
		// The guardian is placed two blocks above the target block, and SetSpawnLocation gets the
		// matching block coordinates (x, y+2, z), without the half-block offset used for the
		// position.
		guardian.func_70107_b(x + 0.5, y + 2, z + 0.5);
		guardian.SetSpawnLocation(x, y+2, z);

		world.func_72838_d(guardian);
	}
	
	private void SpawnHecate(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityHecate hecate = new EntityHecate(world);
		// Like the tower guardian, Hecate starts two blocks up, but no spawn location is recorded
		// for it.
		hecate.func_70107_b(x + 0.5, y + 2, z + 0.5);		

		world.func_72838_d(hecate);
	}
	
	private void SpawnManaElemental(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (world.field_72995_K)
		{
			return;
		}

		EntityManaElemental elem = new EntityManaElemental(world);
		elem.func_70107_b(x + 0.5, y + 2, z + 0.5);		

		world.func_72838_d(elem);
	}

	private void PathFindTest(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// This test is the reverse of the spawn helpers: it returns when world.field_72995_K is
		// false, because it only draws particles.
		if (!world.field_72995_K)
			return;
		// point ten blocks ahead along the caster's look direction
		double posX = caster.field_70165_t + -MathHelper.func_76126_a(caster.field_70177_z / 180.0F * 3.141593F)
				* MathHelper.func_76134_b(caster.field_70125_A / 180.0F * 3.141593F) * 10;
		// Angles stored in degrees become radians via /180 × 3.141593; for example, a yaw of 90
		// becomes about 1.5708. X and Z both use the yaw and scale by a pitch term, while Y uses
		// the pitch alone.
		double posZ = caster.field_70161_v + MathHelper.func_76134_b(caster.field_70177_z / 180.0F * 3.141593F)
				* MathHelper.func_76134_b(caster.field_70125_A / 180.0F * 3.141593F) * 10;
		double posY = caster.field_70163_u + -MathHelper.func_76126_a(caster.field_70125_A / 180.0F * 3.141593F) * 10;

		Point3D Start = new Point3D((int) caster.field_70165_t, (int) caster.field_70163_u, (int) caster.field_70161_v);
		// Both the start and end points are truncated toward zero to whole blocks before path
		// finding.
		Point3D End = new Point3D((int) posX, (int) posY, (int) posZ);

		try
		{
			// This is the same crumb walk as the Clairvoyance trail, except that the colour shift
			// is left at its default speed.
			BreadCrumb bc = PathFinder.FindPath(world, Start, End);
			while (bc != null)
			{
				bc.unshift();
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_2", (bc.position.x + 0.5f),
						(bc.position.y + 0.5f), (bc.position.z + 0.5f));

				if (effect != null)
				{
					effect.AddParticleController(new ParticleColorShift(effect, 1, false));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(1);
					effect.setMaxAge(500);
				}
				bc = bc.next;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void TestPMC(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (!world.field_72995_K)
		{
			return;
		}

		// The loop steps i by 10 degrees from 0 to 350, giving 36 particles evenly spaced on a
		// radius-5 ring. The ring sits level with caster.field_70163_u minus half of
		// caster.field_70131_O.
		for (int i = 0; i < 360; i += 10)
		{
			double angle = Math.toRadians(i);
			double posX = caster.field_70165_t + Math.cos(angle) * 5;
			double posZ = caster.field_70161_v + Math.sin(angle) * 5;
			double posY = caster.field_70163_u - caster.field_70131_O / 2f;

			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_arcane", posX, posY, posZ);

			if (effect != null)
			{
				effect.setIgnoreMaxAge(false);
				// The ring controller centres on the caster's X and Z but keeps each particle's
				// own Y, so the ring stays flat at its starting height.
				effect.AddParticleController(new ParticleExpandingCollapsingRingAtPoint(effect, caster.field_70165_t, effect.field_70163_u, caster.field_70161_v, 0.3,
						8.0, 0.6, 1, true).setCollapseOnce());
				// Controllers are added in this order: ring, then flee from the caster, then a
				// fade-out with fade speed 0.2.
				effect.AddParticleController(new ParticleFleeEntity(effect, caster, 0.6, 15, 2, false));
				effect.AddParticleController(new ParticleFadeOut(effect, 2, false).setFadeSpeed(0.2f));
				effect.setParticleScale(0.6f);
			}
		}
	}

	private void TestPMC_2(EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		if (!world.field_72995_K)
		{
			return;
		}

		// The modifier is 5 for mode 0, 12 for mode 1, and 25 for every other mode, including
		// negative values. It sets how far the arc reaches.
		double modifier = castingMode == 0 ? 5 : castingMode == 1 ? 12 : 25;

		double motionX = -MathHelper.func_76126_a(caster.field_70177_z / 180.0F * 3.141593F) * MathHelper.func_76134_b(caster.field_70125_A / 180.0F * 3.141593F)
				* modifier;
		double motionZ = MathHelper.func_76134_b(caster.field_70177_z / 180.0F * 3.141593F) * MathHelper.func_76134_b(caster.field_70125_A / 180.0F * 3.141593F)
				* modifier;
		double motionY = -MathHelper.func_76126_a(caster.field_70125_A / 180.0F * 3.141593F) * modifier;

		// normalize the heading and scale it back to the casting distance
		double dx = motionX;
		double dy = motionY;
		double dz = motionZ;
		Random rand = new Random();
		// ll is the length of the heading vector. Dividing each component by it and then
		// multiplying by modifier leaves a vector of length modifier; for example, in mode 1 the
		// tip ends about 12 blocks away, up to float rounding.
		float ll = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
		dx /= ll;
		dy /= ll;
		dz /= ll;
		dx *= modifier;
		dy *= modifier;
		dz *= modifier;
		motionX = dx;
		motionY = dy;
		motionZ = dz;
		float f3 = MathHelper.func_76133_a(motionX * motionX + motionZ * motionZ);

		// The destination is the caster's position plus the rescaled heading, so it lies modifier
		// blocks from the caster in the facing direction.
		double destX = caster.field_70165_t + motionX;
		double destZ = caster.field_70161_v + motionZ;
		double destY = caster.field_70163_u + motionY;

		ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_snowflake", caster.field_70165_t, caster.field_70163_u, caster.field_70161_v);

		if (effect != null)
		{
			effect.setIgnoreMaxAge(false);
			effect.setMaxAge(65);
			// A single snowflake particle starts at the caster's position and arcs to the
			// destination. It has a max age of 65 and a fixed bluish tint of (0.4, 0.5, 0.9).
			effect.AddParticleController(new ParticleArcToPoint(effect, 1, destX, destY, destZ, true).generateControlPoints());
			effect.setRGBColorF(0.4f, 0.5f, 0.9f);
			effect.setParticleScale(0.75f);
		}
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public boolean NPCCastable()
	{
		return false;
	}
}
