/*
 * Implements a channeled shield spell. Each ApplyChanneledEffect call does two things. On the
 * field_72995_K side it keeps a single particle alive that follows the caster. On the other side
 * it pushes every nearby entity away from the caster. The particle is stored in the radiant map
 * under key 0: it is spawned on the first channel call and its max age is extended as it nears
 * expiry. It is killed and the map cleared when func_77615_a runs or when a block or entity effect
 * is applied. Every channel call returns the base mana cost.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleColorShift;
import welrevio.core.particles.ParticleFollowEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollRadiantShield extends SpellScrollBase implements IChanneledSpell, IRangedSpell, ICastAtAir
{

	public ItemSpellScrollRadiantShield(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode)
	{
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "radiant_shield";
	}

	@Override
	public String spellScrollName()
	{
		return "Radiant Shield";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune,
			ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune,
			ArsMagicaItemsCommonProxy.blueRune };
	}

	// client-side shield particle, kept under key 0
	private HashMap radiant = new HashMap();

	/**
	 * Tears down the shield particle before handing off to the base class, so the next channel
	 * starts with an empty map and spawns a fresh particle.
	 */
	@Override
	public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft)
	{
		if (world.field_72995_K)
		{
			// The size check skips an empty map. clear() also runs when the stored entry is null,
			// which drops stale entries.
			if (radiant.size() > 0)
			{
				ArsMagicaParticle particle = (ArsMagicaParticle) radiant.get(0);
				if (particle != null)
					particle.func_70106_y(); // kill the particle!
				radiant.clear();
			}
		}
		super.func_77615_a(stack, world, player, timeLeft);
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int light, int castingMode)
	{
		// Block and air casts only repeat the particle teardown and report failure. The entity
		// variant below does the same.
		if (world.field_72995_K)
		{
			if (radiant.size() > 0)
			{
				ArsMagicaParticle particle = (ArsMagicaParticle) radiant.get(0);
				if (particle != null)
					particle.func_70106_y(); // kill the particle!
				radiant.clear();
			}
		}
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		if (world.field_72995_K)
		{
			if (radiant.size() > 0)
			{
				ArsMagicaParticle particle = (ArsMagicaParticle) radiant.get(0);
				if (particle != null)
					particle.func_70106_y(); // kill the particle!
				radiant.clear();
			}
		}
		return false;
	}

	/**
	 * Channel costs per call are 2.6 diminished, 4.6 base and 8.6 augmented. ApplyChanneledEffect
	 * itself returns only the base value.
	 */
	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 4.6f;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack)
	{
		return 2.6f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack)
	{
		return 8.6f;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		// There is no one-shot sound name; the looping sound comes from ChanneledLoopSound
		// instead.
		return "";
	}

	@Override
	public String spellDescription()
	{
		return "YOU...SHALL NOT...PASS!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public String ChanneledLoopSound()
	{
		return "spellRadiance";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled)
	{
		return true;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled)
	{
		// The casting mode is read from the caster's extended properties because this callback
		// receives no mode parameter.
		int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
		if (caster.field_70170_p.field_72995_K)
		{
			// An empty map means no particle yet, so one is spawned half a block below the caster.
			// The entry is stored even when the spawn returned null. On the next call, the null
			// entry is cleared in the else branch, and the call after that retries the spawn.
			if (radiant.size() == 0)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "radiant", caster.field_70165_t, caster.field_70163_u - 0.5, caster.field_70161_v);
				if (effect != null)
				{
					// Max age 250 with a starting age of 100 leaves 150 age units before the
					// extension check below has to raise the limit.
					effect.setMaxAge(250);
					effect.setIgnoreMaxAge(false);
					effect.AddParticleController(new ParticleFollowEntity(effect, 1, caster, false));
					effect.AddParticleController(new ParticleColorShift(effect, 1, false).SetShiftSpeed(.1f).SetColorRange(0.4f, 0.3f, 0.4f, 1, 0.3f, 1));
					effect.setParticleScale(1.0f);
					effect.setParticleAge(100);
				}
				radiant.put(0, effect);
			}
			else
			{
				ArsMagicaParticle effect = (ArsMagicaParticle) radiant.get(0);
				if ((effect == null) || (effect.field_70128_L))
					radiant.clear();
				else
				{
					
					// The particle is hidden while the caster is the local player in first person,
					// and shown again in every other case.
					if ((caster == AMCore.proxy.utils.getLocalPlayer()) && (AMCore.proxy.utils.localPlayerIsInFirstPerson()))
					{
						effect.setDoRender(false);
					}
					else
						effect.setDoRender(true);
					
					// Once the age comes within 5 of the max, the max grows by 250. For example, a
					// particle with max 250 that reaches age 246 gets a new max of 500, so it
					// keeps extending for as long as channeling continues.
					if (effect.GetParticleAge() > effect.GetParticleMaxAge()-5)
						effect.setMaxAge(effect.GetParticleMaxAge() + 250);
				}
			}
		}
		if (!caster.field_70170_p.field_72995_K)
		{
			// Push radius depends on the casting mode: 1.5 for mode 0, 2.5 for mode 1 and 4 for
			// mode 2. Any other mode value falls through to 1.5.
			double radius = castingMode == 2 ? 4 : (castingMode == 1 ? 2.5 : 1.5);
			// The search box is the caster's bounding box grown by the radius on each axis. The
			// caster is also skipped explicitly inside the loop.
			List nearbyEntities = caster.field_70170_p.func_72839_b(caster, caster.field_70121_D.func_72314_b(radius, radius, radius));
			for (int i = 0; i < nearbyEntities.size(); i++)
			{
				Entity target = (Entity) nearbyEntities.get(i);
				if (target == caster)
					continue;

				Vec3 vecA = Vec3.func_72443_a(caster.field_70165_t, caster.field_70163_u, caster.field_70161_v);
				Vec3 vecB = Vec3.func_72443_a(target.field_70165_t, target.field_70163_u, target.field_70161_v);
				// Adding 0.1 keeps the divisor above zero when a target stands exactly on the
				// caster's position.
				double distance = vecA.func_72438_d(vecB) + 0.1;
				Vec3 result = Vec3.func_72443_a(vecB.field_72450_a - vecA.field_72450_a, vecB.field_72448_b - vecA.field_72448_b, vecB.field_72449_c - vecA.field_72449_c);

				// Each component is the offset divided by 2.5 and then by the distance, so the
				// push points away from the caster with a strength just under 0.4. For example, a
				// target 2 blocks east gets dX = 2 / 2.5 / 2.1 ≈ 0.38.
				double dX = result.field_72450_a / 2.5 / distance;
				double dY = result.field_72448_b / 2.5 / distance;
				double dZ = result.field_72449_c / 2.5 / distance;
				// For players, the same velocity change is also sent as a packet, in addition to
				// being added to the motion fields below.
				if (target instanceof EntityPlayer)
					AMCore.proxy.packetSender.SendVelocityAddPacket(world, (EntityLiving) target, dX, dY, dZ);
				target.field_70159_w += dX;
				target.field_70181_x += dY;
				target.field_70179_y += dZ;

				// Mode 2 only: living UNDEAD targets get func_70015_d(2), unless func_70027_ad is
				// already true. Entities that are not living are only pushed.
				if (castingMode == 2 && !target.func_70027_ad() && target instanceof EntityLiving)
				{
					if (((EntityLiving) target).func_70668_bt() == EnumCreatureAttribute.UNDEAD)
						target.func_70015_d(2);
				}
			}
		}
		// The base cost is returned for every casting mode.
		return spellManaCost(stack);
	}

	@Override
	public boolean NPCCastable() {	return true; }
}
