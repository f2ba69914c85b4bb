/*
 * Defines the Heal Self scroll, which restores the caster's health by an amount that grows with
 * casting mode. Casting at a block or air forwards to the entity path with the caster as target,
 * and that path heals the caster whatever target it is given. Healing happens only on the server;
 * the client instead scatters ten dust particles around the caster.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;
import java.util.Random;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollHealSelf extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISpawnClientParticles, IHealingSpell,
		ISelfCast
{

	public ItemSpellScrollHealSelf(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// Only mode 2 needs a reagent, one life essence.
		if (castingMode == 2)
			return new ItemStack[]
			{ new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence, 1) };
		else
			return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "heal_self";
	}

	@Override
	public String spellScrollName()
	{
		return "Heal Self";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		return applyEffectToEntityEx(spellStack, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		// The client side reports success but leaves the health change to the server.
		if (world.field_72995_K)
			return true;
		int magnitude = GetHealing(castingMode);
		// Heals caster, not target, so any target argument is ignored.
		caster.func_70691_i(magnitude);
		return true;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 100;
	}

	@Override
	public float spellManaCostAugmented(ItemStack spellStack)
	{
		// Augmented casts cost 750 mana against 100 for a normal cast.
		return 750;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellHealSelf";
	}

	@Override
	public String spellDescription()
	{
		return "Heal yourself.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int blockX, int blockY, int blockZ,
			byte[] particleData)
	{
		Random rnd = new Random();

		for (int i = 0; i < 10; i++)
		{
			double movement = 2.0d;
			// Each particle lands within one block of the caster on every axis: (0..1 - 0.5) * 2
			// gives an offset from -1 to +1.
			world.func_72869_a("reddust", caster.field_70165_t + (rnd.nextDouble() - 0.5d) * movement,
					caster.field_70163_u + (rnd.nextDouble() - 0.5d) * movement, caster.field_70161_v
							+ (rnd.nextDouble() - 0.5d) * movement, 0.2f, 0.8f, 0.2f);
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int blockX,
			int blockY, int blockZ)
	{
		// No packet data is needed because the particles use only the caster's position.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack spellStack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
	}

	@Override
	public int GetHealing(int castingMode)
	{
		// (mode + 1)^2 + 3: mode 0 heals 4, mode 1 heals 7, mode 2 heals 12.
		return (int) Math.pow((castingMode + 1), 2) + 3;
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

}
