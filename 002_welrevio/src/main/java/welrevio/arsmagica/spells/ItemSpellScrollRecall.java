/*
 * Sends a player back to the mark position held in their AMExtendedProperties. applyEffectEx runs
 * four refusal checks in order: the caster must be a player, a mark must be set, the player must
 * not carry astral distortion, and the mark's dimension must match the player's. Only after all
 * pass does the server move the player. Entity hits always return false, so this scroll acts only
 * through applyEffectEx. SpawnClientParticles draws a ring of symbols at the caster, and
 * CreateSpawnClientParticlePacketData sends no extra data for it.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.AMExtendedProperties;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.ICustomSpellDisabled;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleConverge;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Counterpart of Mark: takes the caster back to the place marked, in the same dimension.
 */
public class ItemSpellScrollRecall extends SpellScrollBase implements IRangedSpell, ICastAtAir, ICasterBlockDisabled, ISpawnClientParticles, ICustomSpellDisabled
{

	public ItemSpellScrollRecall(int par1)
	{
		super(par1);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingLevel)
	{
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "recall";
	}

	@Override
	public String spellScrollName()
	{
		return "Recall";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int centerX,
			int centerY, int centerZ, int side, int castingLevel)
	{
		// Only players hold a mark. Each refusal below returns false, so nothing is spent.
		if (!(caster instanceof EntityPlayer)) return false;
		EntityPlayer player = (EntityPlayer)caster;
		// props is the same per-player store that answers isMarkSet and supplies the mark
		// dimension and coordinates below.
		AMExtendedProperties props = AMCore.proxy.ExtendedPropertiesFor(player);
		if (!props.isMarkSet())
		{
			// Each refusal message is sent only when field_72995_K is false, while false is still
			// returned on both sides.
			if (!world.field_72995_K) player.func_71035_c("You have no mark to recall to.");
			return false;
		}
		// Because this check follows the mark check, a distorted player with no mark gets the
		// no-mark message instead.
		if (player.func_82165_m(ArsMagicaBuffs.astralDistortion.field_76415_H))
		{
			if (!world.field_72995_K) player.func_71035_c("The distortion around you prevents you from teleporting");
			return false;
		}
		// A mark in a different dimension refuses the cast even if its coordinates would be valid
		// here.
		if (props.getMarkDimension() != player.field_71093_bK)
		{
			if (!world.field_72995_K) player.func_71035_c("Your mark lies in another world.");
			return false;
		}
		// Only the server moves the player; the client reports success so the sound plays.
		if (!world.field_72995_K)
		{
			// The stored coordinates are used as they are; no check for free space is made before
			// the move.
			player.func_70634_a(props.getMarkX(), props.getMarkY(), props.getMarkZ());
			// field_70143_R is reset to 0 straight after the move, as Blink does after its
			// teleport.
			player.field_70143_R = 0;
		}
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingLevel) {
		// Entity hits always report failure, so an entity target never triggers a recall.
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		// The cost is 120 whether the spell is plain, diminished or augmented.
		return 120;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 120;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 120;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellRecall";
	}

	@Override
	public String spellDescription()
	{
		return "Return to the place you marked.";
	}

	@Override
	public void SpawnClientParticles(EntityLiving caster, EntityLiving target,
			World world, int x, int y, int z, byte[] particleData)
	{
		// Eight symbols drift up and away from the caster's feet, mirroring Mark's converging ones.
		for (int i = 0; i < 8; ++i)
		{
			// The eight angles step by a quarter of pi, 0 to 1.75 pi; for i = 2 the angle is pi/2,
			// so cos gives 0 and sin gives 1 and the controller gets (0, 0.1, 0.1).
			double angle = i * Math.PI / 4;
			ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_magicsymbol", caster.field_70165_t, caster.field_70163_u, caster.field_70161_v);
			if (effect != null)
			{
				effect.setParticleScale(0.40F);
				effect.AddParticleController(new ParticleConverge(effect, Math.cos(angle) * 0.1, 0.1, Math.sin(angle) * 0.1, 1, true));
				// Each symbol lives 30 ticks.
				effect.setMaxAge(30);
				effect.setIgnoreMaxAge(false);
			}
		}
	}

	@Override
	public byte[] CreateSpawnClientParticlePacketData(ItemStack stack,
			EntityLiving caster, EntityLiving target, World world, int x, int y,
			int z)
	{
		// null is returned, and SpawnClientParticles does not read particleData or x, y, z anyway;
		// it places every symbol at the caster's position.
		return null;
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public boolean NPCCastable()
	{
		// The caster check in applyEffectEx already rejects anything that is not a player.
		return false;
	}
}
