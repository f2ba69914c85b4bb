/*
 * Defines a spell scroll that throws its target upward, with a horizontal push scaled from the
 * target's existing motion. A cast at a block or into the air goes through applyEffectEx, which
 * re-targets the caster itself. The per-entity meteor-jumping flag set by applyEffectToEntityEx
 * blocks repeat launches while it stays set. AI casters never pick this spell through shouldCast,
 * but PreCastActions still turns the caster toward its target.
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
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpecialAILogic;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollMeteorJump extends SpellScrollBase implements IRangedSpell, ICastAtAir, ICasterBlockDisabled, ISpecialAILogic, ICustomSpellDisabled
{	    

	 public ItemSpellScrollMeteorJump(int par1) 
	 {
         super(par1);
 }

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingLevel) 
	{
    	return null;
	}

	@Override
	public int getChargeTime(ItemStack stack) 
	{
		// A charge time of 0 lets the scroll fire without any charging.
		return 0;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) 
	{
		return "meteor_jump";
	}

	@Override
	public String spellScrollName() 
	{
		return "Meteor Jump";
	}

	@Override
	public Item[] requiredRunes() 
	{
		return new Item[] { ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.whiteRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int centerX,
			int centerY, int centerZ, int side, int castingLevel) 
	{
		// Self-cast: the caster is passed as its own target.
		return applyEffectToEntityEx(stack, caster, world, caster, castingLevel);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster,
			World world, EntityLiving target, int castingLevel) 
	{
		// The launch is refused unless field_70122_E is true, the target is not already meteor
		// jumping, and func_70026_G returns false.
		if (!target.field_70122_E || AMCore.proxy.ExtendedPropertiesFor(target).isMeteorJumping() || target.func_70026_G()) return false;
		
		// The flag is set only when field_72995_K is false, but the velocity below is applied on
		// either side.
		if (!world.field_72995_K) AMCore.proxy.ExtendedPropertiesFor(target).SetMeteorJumping(true);
		
		double yVelocity = 0;
		double xVelocity = 0;
		double zVelocity = 0;
		Random rand = new Random();
		// Each level raises the lift and multiplies the current horizontal motion by a larger
		// factor (2, 8, 20). Any other level leaves all three values at zero, so the call adds
		// nothing yet still returns true.
		switch (castingLevel)
		{
		case 0:
			yVelocity = 1f;
			xVelocity = target.field_70159_w * 2;
			zVelocity = target.field_70179_y * 2;
			break;
		case 1:
			yVelocity = 1.4;
			xVelocity = target.field_70159_w * 8;
			zVelocity = target.field_70179_y * 8;
			break;
		case 2:
			yVelocity = 3f;
			xVelocity = target.field_70159_w * 20;
			zVelocity = target.field_70179_y * 20;
			break;
			
		}
		
		// The horizontal cap keeps the large multipliers in check: at level 2, a field_70159_w of
		// 0.1 becomes 2.0 and is clamped to 0.45, while at level 0 it becomes 0.2 and is kept.
		// Vertical velocity is not clamped.
		float maxHorizontalVelocity = 0.45f;
		// clamp the horizontal velocity
		if (xVelocity > maxHorizontalVelocity) xVelocity = maxHorizontalVelocity; else if (xVelocity < -maxHorizontalVelocity) xVelocity = -maxHorizontalVelocity;
		if (zVelocity > maxHorizontalVelocity) zVelocity = maxHorizontalVelocity; else if (zVelocity < -maxHorizontalVelocity) zVelocity = -maxHorizontalVelocity;
		// The velocity is added to the target's motion through func_70024_g rather than replacing
		// it.
		target.func_70024_g(xVelocity, yVelocity, zVelocity);
		
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 80;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellMeteorJump";
	}

	@Override
	public String spellDescription()
	{
		return "Lanch yourself into the air and slam down with explosive force!";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR, ArsMagicaSpellAffinity.FIRE);
	}

	@Override
	public boolean shouldCast(World world, EntityLiving caster, EntityLiving target) 
	{
		// Returning false means AI casters never choose this spell on their own.
		return false;
	}

	@Override
	public void PreCastActions(World world, EntityLiving caster, EntityLiving target) 
	{
		if (world == null || caster == null || target == null) return;			
		
		// Turns the caster toward the target with both turn limits at 180.0f.
		caster.func_70625_a(target, 180.0f, 180.0f);
	}


	@Override
	public void PostCastActions(World world, EntityLiving caster, EntityLiving target) 
	{
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}
}
