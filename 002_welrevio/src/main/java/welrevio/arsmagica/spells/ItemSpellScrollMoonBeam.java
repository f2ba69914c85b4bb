/*
 * Defines a channelled beam spell whose damage, reach and beam colour all follow one night window:
 * world time modulo 24000 strictly between 12500 and 23500, scaled by a sine curve that peaks at
 * 18000. ApplyChanneledEffect runs on each channelled tick. On the client it finds the beam end
 * with GetBeamRange, draws the beam (SetBeamProperties sets its colour) and sprays particles. On
 * the server it damages the pointed living entity every fifth tick through applyEffectToEntityEx
 * and GetDamage. Both sides return the modified mana cost on every tick.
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

public class ItemSpellScrollMoonBeam extends SpellScrollBase implements IRangedSpell, IBeamSpell, IDamagingSpell, ICastAtAir{

	public ItemSpellScrollMoonBeam(int id) {
		super(id);
	}

	@Override
	public String ChanneledLoopSound() {
		return "";
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster,
			World world, int ticksChanneled) {
		return false;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster,
			World world, int ticksChanneled) {
		if (world.field_72995_K){
			//client-side stuff
			MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, false, GetBeamRange(caster, null));
			Vec3 target = null;
			// With no hit, the beam ends at full range along the caster's look, so target is never
			// left null here.
			if (mop == null)
			{
				target = AMCore.proxy.utils.extrapolateEntityLook(caster.field_70170_p, caster, GetBeamRange(caster, null));				
			}else{
				target = mop.field_72307_f;			
			}
			
			AMCore.spellHelper.SpawnBeam(this, stack, caster, world, target.field_72450_a, target.field_72448_b, target.field_72449_c);
			
			long boundedTime = caster.field_70170_p.field_73011_w.getWorldTime() % 24000; 
			if (boundedTime > 12500 && boundedTime < 23500 && target != null){
				//spawn new particles
				int iterations = (int)((float)rand.nextInt(10 * AMCore.config.getGFXLevel() + 1) * (float)Math.abs(Math.sin(Math.toRadians(((boundedTime - 12500f) / 11000f * 180f)))));
				for (int i=0;i<iterations; ++i){
					ArsMagicaParticle effect = AMCore.proxy.spawnParticleEffect(world, "hr_flash_1", target.field_72450_a, target.field_72448_b, target.field_72449_c);								
					if (effect != null){
						// Each particle flies off at random angles of 0 to 359, at speed 0.1 to
						// 0.3, and lives 10 to 29.
						double randPitch = rand.nextInt(360);
						double randYaw = rand.nextInt(360);
						effect.AddParticleController(new ParticleMoveOnHeading(effect, randYaw, randPitch,
								0.1 + (rand.nextDouble() * 0.2), 1, true));
						effect.setMaxAge(10+rand.nextInt(20));
						effect.setIgnoreMaxAge(false);
						effect.setParticleScale(0.05f);
					}
				}
			}						
		}else{
			//server-side stuff
			if (ticksChanneled % 5 != 0) // 4x per second
			{
				return (float) AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
			}			
			
			Entity target = AMCore.proxy.utils.getPointedEntity(world, caster, GetBeamRange(caster, null));
			// Only living entities are damaged; anything else the beam points at is ignored.
			if (target != null && target instanceof EntityLiving){
				applyEffectToEntityEx(stack, caster, world, (EntityLiving) target, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode());
			}
		}
	
		return (float) AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 1.65f;
	}

	@Override
	public String spellScrollName() {
		return "Moonbeam";
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster,
			World world, int x, int y, int z, int l, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingMode) {		
		attackTargetSpecial(target, DamageSource.func_76354_b(caster, caster), GetDamage(stack, world, caster, AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode()));		
		return true;
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune};
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		// No reagents are needed in any casting mode.
		return null;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "";
	}

	@Override
	public String spellDescription() {
		return "Project a beam that deals more damage at night and with the phases of the moon.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public int GetDamage(ItemStack stack, World world, EntityLiving caster,
			int castingMode) {
		int baseDamage = 1;
		long boundedTime = caster.field_70170_p.field_73011_w.getWorldTime() % 24000; 
		// Inside the night window the multiplier is 5 times the sine of the window fraction times
		// 180 degrees; outside it is 1. At 18000 the fraction is 0.5, giving 90 degrees and a
		// multiplier of 5; ceil keeps 5, times castingMode 1 is 5, plus 1 is 6. At 12600 the
		// multiplier is about 0.14 and ceil lifts it to 1, the same as daytime.
		float multiplierFromTime = (boundedTime > 12500 && boundedTime < 23500) ? (float)Math.abs(Math.sin(Math.toRadians(((boundedTime - 12500f) / 11000f * 180f)))) * 5f : 1.0f;
		int finalDamage = (int)Math.ceil(baseDamage * multiplierFromTime) * castingMode;
		// The +1 keeps damage at 1 or more even when castingMode is 0.
		return finalDamage + 1;
	}

	@Override
	public double GetBeamRange(EntityLiving caster, ItemStack stack) {
		long boundedTime = caster.field_70170_p.field_73011_w.getWorldTime() % 24000;
		// phase is 8 minus the world's func_72853_d value.
		int phase = 8 - caster.field_70170_p.func_72853_d();
		int castingMode = AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode();
		// Base reach grows by 2 per casting mode. At night phase/2 is added with integer division,
		// so phase 8 and castingMode 1 give 12 + 4 = 16.
		int range = 10 + (2*castingMode);
		if (boundedTime > 12500 && boundedTime < 23500)
		{
			range += phase/2;
		}
		return range;
	}

	@Override
	public void SetBeamProperties(IBeamParticle beam, EntityLiving caster,
			World world, ItemStack stack) {
		beam.setType(0);
		long boundedTime = caster.field_70170_p.field_73011_w.getWorldTime() % 24000; 
		// Outside the window the multiplier is 0.01, so the beam is nearly black (0.009, 0.009,
		// 0.01); at 18000 it is pale blue-white (0.9, 0.9, 1.0).
		float multiplierFromTime = (boundedTime > 12500 && boundedTime < 23500) ? (float)Math.abs(Math.sin(Math.toRadians(((boundedTime - 12500f) / 11000f * 180f)))) : 0.01f;
		beam.setRGBColorF(0.9f * multiplierFromTime, 0.9f * multiplierFromTime, 1.0f * multiplierFromTime);
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "moonbeam";
	}
}
