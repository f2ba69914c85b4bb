/*
 * Scroll spell that puts a spell-reflection buff on its target. When it is cast at a block or at
 * the air, applyEffectEx hands it to applyEffectToEntityEx with the caster as the target, so the
 * caster gets the buff. The buff length comes from getDuration, keyed by the same buff id that
 * getBuffIDs reports. SpawnClientParticles draws lens flares held around the target. There is no
 * charge time and no reagent cost, only runes and 320 mana.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectSpellReflect;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleHoldPosition;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollSpellReflect extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, ISpawnClientParticles, IFriendlyTarget, IBuffingSpell
{

	public ItemSpellScrollSpellReflect(int itemId)
	{
		super(itemId);
	}

    @Override
    public int getChargeTime(ItemStack stack)
    {
        // No charge time is needed before the spell fires.
        return 0;
    }

	@Override
    public ItemStack[] requiredReagents(ItemStack stack, int castingMode) 
	{
		// No reagents are needed in any casting mode.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "spell_reflection";
	}

	@Override
	public String spellScrollName()
	{
		return "Spell Reflection";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[] { ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// The block coordinates and side are ignored and the caster becomes the target, so a block
		// or air cast buffs the caster.
		return  applyEffectToEntityEx(stack, caster, world, caster, castingMode);
	}

	@Override
    public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{		
		// The duration is looked up with the same buff id that getBuffIDs returns, so the id check
		// in getDuration passes; in mode 2 this gives 122.
		int duration = getDuration(stack, ArsMagicaBuffs.spellReflect.field_76415_H, castingMode);
		
		// A new effect built from the duration and the casting mode is passed to the target's
		// func_70690_d.
		target.func_70690_d(new ArsMagicaBuffEffectSpellReflect(duration, castingMode));
		
		// This reports success whatever the target is.
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack)
	{
		return 320;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellReflect";
	}

	@Override
	public String spellDescription() 
	{
		return "Reflect the next spell projectile back at its caster!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData)
	{
		// Thirteen flares are spawned, each up to half a block off the target's position on every
		// axis, with the height offset taken from func_70047_e.
		for (int i = 0; i < 13; i++)
		{
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_lensflare", target.field_70165_t + (rand.nextDouble() - 0.5), target.field_70163_u + target.func_70047_e() +  (rand.nextDouble() - 0.5), target.field_70161_v + (rand.nextDouble() - 0.5));
			// spawnParticleEffect can return null, and then that flare is skipped.
			if (effect != null)
			{
				effect.setIgnoreMaxAge(true);
				// Red and blue are each drawn from 0.5 to 1.0 while green stays at 0.2, which
				// gives purple to magenta shades.
				effect.setRGBColorF(0.5f + rand.nextFloat() * 0.5f, 0.2f, 0.5f + rand.nextFloat() * 0.5f);
				effect.setPlayOnce(false);
				// Max age is ignored and play-once is off, so the flare's lifetime is left to the
				// attached ParticleHoldPosition controller.
				effect.AddParticleController(new ParticleHoldPosition(effect, 10000, 1, false));
			}
		}
	}
	
	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z)
	{
		// No extra packet data is sent, and SpawnClientParticles above never reads particleData.
		return null;
	}
	
    @Override
    public boolean NPCCastable()
    {
    	return true;
    }

	@Override
    public int[] getBuffIDs(ItemStack stack)
    {
	    return new int[]{ArsMagicaBuffs.spellReflect.field_76415_H};
    }

    @Override
    public int getDuration(ItemStack stack, int buffID, int castingMode)
    {
    	// The duration is 120 plus the casting mode, so mode 0 gives 120 and mode 2 gives 122; any
    	// other buff id gets 0.
    	if (buffID == ArsMagicaBuffs.spellReflect.field_76415_H) return castingMode + 120;
    	return 0;
    }

}
