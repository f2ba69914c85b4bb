/*
 * A channelled beam spell whose ApplyChanneledEffect runs once per channelled tick and branches on
 * field_72995_K. When that is true, it traces up to the beam range along the caster's look, spawns
 * the beam visual to the hit point or to an extrapolated end point, and scatters a random number
 * of particles there. When it is false, it damages the living entity the caster points at, but
 * only every fifth tick. Both branches return the modified mana cost, so the small per-tick costs
 * add up over a channel. Casting at a block has no effect.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.particles.IBeamParticle;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleMoveOnHeading;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class ItemSpellScrollArcaneBeam extends SpellScrollBase implements IRangedSpell, ICastAtAir, IBeamSpell, IDamagingSpell{

	public ItemSpellScrollArcaneBeam(int i) {
		super(i);
	}

	@Override
	public String ChanneledLoopSound() {
		return "";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled)
	{
		return false;
	}

	@Override
	public double GetBeamRange(EntityLiving caster, ItemStack stack)
	{
		// This 8-block range is used both for the visual trace and for picking the entity to
		// damage, so the visuals and the hits reach the same distance.
		return 8.0D;
	}

	@Override
	public void SetBeamProperties(IBeamParticle beam, EntityLiving caster, World world, ItemStack stack)
	{
		// Red and blue are set to full and green to zero.
		beam.setRGBColorF(1.0f, 0, 1.0f);
		beam.setType(2);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "arcane_beam";
	}

	@Override
	public String spellScrollName() {
		return "Arcane Beam";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.whiteRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving player, World world, int x, int y, int z, int l, int castingMode) {		
		// Block hits are ignored, and damage only comes through applyEffectToEntityEx.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		// Damage uses the casting mode read from the caster's extended properties, not the
		// castingMode parameter, so a caller passing a different mode does not change the damage.
		attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), GetDamage(stack, world, caster, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode()));
		return true;
	}

	@Override
	public float spellManaCostDiminished(ItemStack stack) {
		return 0.2f;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 0.6f;
	}

	@Override
	public float spellManaCostAugmented(ItemStack stack) {
		return 1.4f;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellArcaneBeam";
	}

	@Override
	public String spellDescription() {
		return "Fire a beam of raw arcane power!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster, int castingMode)
	{
		// The shift multiplies the mode by four, so the damage keeps growing linearly past mode 2;
		// mode 3 would give 15.
		return (castingMode << 2) + 3; //3, 7, 11
	}

	@Override
	public int getChargeTime(ItemStack stack) {
		return 600;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled)
	{
		if (world.field_72995_K)
		{
			// A null stack is passed to GetBeamRange, which is safe here because this class's
			// GetBeamRange ignores the stack.
			MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, false, GetBeamRange(caster, null));        
			
			Vec3 target = null;
				// When the trace finds nothing, the end point comes from extending the caster's
				// look to the full range instead of from the hit vector.
				if (mop == null)
					target = AMCore.proxy.utils.extrapolateEntityLook(caster.field_70170_p, caster, GetBeamRange(caster, null));
						
				else target = mop.field_72307_f;
			
			
			AMCore.spellHelper.SpawnBeam(this, stack, caster, world, target.field_72450_a, target.field_72448_b, target.field_72449_c);
			// The count ranges from 0 to 5 times the graphics level, inclusive. Level 2 gives 0 to
			// 10 particles, and level 0 always gives none.
			int iterations = rand.nextInt(5*AMCore.config.getGFXLevel() + 1);
			
			for (int i = 0; i < iterations; ++i)
			{
				ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_arcane", target.field_72450_a, target.field_72448_b, target.field_72449_c);				
				if (effect != null)
				{
					// Yaw and pitch are whole degrees from 0 to 359, so particles fly off in any
					// direction at speeds from 0.01 to 0.03.
					double randPitch = rand.nextInt(360);
					double randYaw = rand.nextInt(360);
					effect.AddParticleController(new ParticleMoveOnHeading(effect, randYaw, randPitch, rand.nextDouble() * 0.02 + 0.01, 1, true));
					// Each particle lives 10 to 29 ticks.
					effect.setMaxAge(10 + rand.nextInt(20));
					effect.setIgnoreMaxAge(false);
					effect.setParticleScale(0.05f);
				}
			}
		}
		else
		{
			// Damage lands only on ticks divisible by five, such as 0, 5 and 10. At mode 0 that is
			// 3 damage per five ticks.
			if (ticksChanneled % 5 == 0)
			{
				Entity target = AMCore.proxy.utils.getPointedEntity(world, caster, this.GetBeamRange(caster, null));
				// Pointed entities that are not EntityLiving are skipped.
				if (target != null && target instanceof EntityLiving) this.applyEffectToEntityEx(stack, caster, world, (EntityLiving)target, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
			}
		}		
		// Both branches return this same cost, including ticks where no damage is dealt.
		return (float)AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
	}
	
	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
