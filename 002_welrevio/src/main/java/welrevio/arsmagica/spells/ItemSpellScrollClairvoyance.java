/*
 * Clairvoyance spell scroll that picks a destination and shows the caster the way there with
 * sparkle particles. Casting modes 0 and 1 use the nearest generated structure in the caster's
 * dimension, mode 2 uses the caster's stored mark, and any other mode uses (0,0,0).
 * CreateSpawnClientParticlePacketData makes that choice and packs it as three ints, and
 * SpawnClientParticles reads them back. When the destination is all zero, sparkles orbit the
 * caster; otherwise a path is found toward a point ten blocks along the heading to the destination
 * and each step is marked. applyEffectEx repeats the same choice only to play a failure sound.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.navigation.BreadCrumb;
import welrevio.arsmagica.navigation.PathFinder;
import welrevio.arsmagica.navigation.Point3D;
import welrevio.arsmagica.proxies.ArsMagicaDataReader;
import welrevio.arsmagica.proxies.ArsMagicaDataWriter;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleOrbitEntity;
import welrevio.structureapi.BlockCoord;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ItemSpellScrollClairvoyance extends SpellScrollBase implements ICastAtAir, IRangedSpell, ISelfCast, ISpawnClientParticles,
		IFriendlyTarget
{

	public ItemSpellScrollClairvoyance(int i)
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
		return "clairvoyance";
	}

	@Override
	public String spellScrollName()
	{
		return "Clairvoyance";
	}

	@Override
	public Item[] requiredRunes()
	{
		// Nine entries, and repeats are listed separately: whiteRune four times, purpleRune and
		// blackRune twice each, blueRune once.
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// The lookup and failure sound run only when world.field_72995_K is false; the method
		// returns true either way.
		if (!world.field_72995_K)
		{
			BlockCoord vec;
			// The mode comes from the caster's extended properties, not from the castingMode
			// parameter, so the parameter has no effect on which destination is chosen.
			switch(AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode())
			{
				case 0:
					vec = AMCore.structureGen.getManagerForDimension(world.field_73011_w.field_76574_g).GetNearestStructure(x, y, z);
					break;
				case 1:
					vec = AMCore.structureGen.getManagerForDimension(world.field_73011_w.field_76574_g).GetNearestStructure(x, y, z);
					break;
				case 2:
					// The stored mark is cast to int, which truncates toward zero; for example, a
					// mark X of -3.7 becomes -3, not -4.
					vec = new BlockCoord((int)AMCore.proxy.ExtendedPropertiesFor(caster).getMarkX(), (int)AMCore.proxy.ExtendedPropertiesFor(caster).getMarkY(), (int)AMCore.proxy.ExtendedPropertiesFor(caster).getMarkZ());
					break;
				default:
					vec = new BlockCoord(0,0,0);
			}
			// The mode-3-and-above default of (0,0,0) reaches this same test as a structure lookup
			// that found nothing.
			if (vec.isZero())
			{
				world.func_72956_a(caster, "spell_failed", 5.0f, 5.0f);
			}
		}
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 40;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack)
	{
		return 40;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack)
	{
		return 40;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellClarivoyance";
	}

	@Override
	public String spellDescription()
	{
		return "Find your way to hidden treasures";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData)
	{
		// The reader must take x, y, z in the same order that CreateSpawnClientParticlePacketData
		// wrote them.
		ArsMagicaDataReader rdr = new ArsMagicaDataReader(particleData, false);			
		int towerX = rdr.getInt();
		int towerY = rdr.getInt();
		int towerZ = rdr.getInt();
		
		// The caster position is truncated toward zero, so for negative coordinates the start can
		// be one block off the block the caster stands in.
		Point3D Start = new Point3D((int) caster.field_70165_t, (int) caster.field_70163_u, (int) caster.field_70161_v);
		Point3D tower = new Point3D(towerX, towerY, towerZ);
		
		if (tower.isZero())
		{
			// This is the no-destination feedback: 15 sparkles at the caster's eye height orbit
			// the caster for a max age of 60, and no path is searched.
			for (int i = 0; i < 15; ++i)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_2", caster.field_70165_t + 0.5D,
						caster.field_70163_u + caster.func_70047_e(), caster.field_70161_v + 0.5D);

				if (effect != null)
				{
					effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetShiftSpeed(0.01F));
					effect.AddParticleController(new ParticleOrbitEntity(effect, caster, 0.02f, 1, false));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(1);
					effect.setMaxAge(60);
				}
			}
			return;
		}
		
		int deltaX = towerX - Start.x;
		int deltaZ = towerZ - Start.z;
		int deltaY = towerY - Start.y;
		
		// The horizontal distance is truncated to int, so deltaX 3 and deltaZ 4 give 5. The yaw is
		// measured from +X toward +Z, so deltaX 0 and deltaZ 10 give π/2. The pitch compares the
		// height difference with that horizontal distance.
		int horizontalDistance = (int) Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
		float radiansYaw = (float) Math.atan2(deltaZ, deltaX);
		float radiansPitch = (float) Math.atan2(deltaY, horizontalDistance);

		// target point ten blocks from the caster, heading toward the destination
		int factor = 10;
		int posX = (int)(caster.field_70165_t + MathHelper.func_76134_b(radiansYaw) * factor);
		int posZ = (int)(caster.field_70161_v + MathHelper.func_76126_a(radiansYaw) * factor);
		// X and Z are offset using the yaw alone and Y using the pitch alone, so the end point is
		// not scaled onto one ten-block radius.
		int posY = (int)(caster.field_70163_u + MathHelper.func_76126_a(radiansPitch) * factor);
		
		Point3D End = new Point3D(posX, posY, posZ);

		try
		{
			// The path runs only to this nearby end point, not to the destination itself, so a
			// distant destination shows just the first stretch.
			BreadCrumb bc = PathFinder.FindPath(world, Start, End);
			while (bc != null)
			{
				// unshift runs on each crumb before its position is used, in the same order as the
				// debug scroll's path test.
				bc.unshift();
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_sparkles_2", (bc.position.x + 0.5f),
						(bc.position.y + 0.5f), (bc.position.z + 0.5f));

				if (effect != null)
				{
					effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetShiftSpeed(0.01F));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(1);
					// The trail particles keep a max age of 500, against 60 for the failure swirl.
					effect.setMaxAge(500);
				}
				bc = bc.next;
			}
		}
		catch (Exception e)
		{
			// Any exception from path finding or particle spawning stops the trail where it is;
			// particles already spawned stay, and the error is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z)
	{
		BlockCoord vec;
		// This must stay in step with the switch in applyEffectEx, or the client trail and the
		// failure sound will disagree about whether a destination exists.
		switch(AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode())
		{
			case 0:
				vec = AMCore.structureGen.getManagerForDimension(world.field_73011_w.field_76574_g).GetNearestStructure(x, y, z);
				break;
			case 1:
				vec = AMCore.structureGen.getManagerForDimension(world.field_73011_w.field_76574_g).GetNearestStructure(x, y, z);
				break;
			case 2:
				vec = new BlockCoord((int)AMCore.proxy.ExtendedPropertiesFor(caster).getMarkX(), (int)AMCore.proxy.ExtendedPropertiesFor(caster).getMarkY(), (int)AMCore.proxy.ExtendedPropertiesFor(caster).getMarkZ());				
				break;
			default:
				vec = new BlockCoord(0,0,0);
		}
		
		// Exactly three ints are written, in x, y, z order, and this is the layout
		// SpawnClientParticles reads.
		return new ArsMagicaDataWriter().add(vec.x).add(vec.y).add(vec.z).generate();		
	}

	@Override
	public boolean NPCCastable()
	{
		return false;
	}

}
