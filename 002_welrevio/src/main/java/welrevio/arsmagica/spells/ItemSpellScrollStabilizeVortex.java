/*
 * Channelled beam spell that steadies a pure vinteum crystal. applyEffectEx and
 * applyEffectToEntityEx both return false, so the spell only acts through ApplyChanneledEffect.
 * Each application ray-traces up to GetBeamRange blocks from the caster. Only a hit on
 * blockPureVinteum that holds a TileEntityPureVinteumCrystal is stabilised and charged mana.
 * ApplyChanneledEffectSpecial is a second path that is handed the crystal directly, skips the
 * trace and charges nothing. SetBeamProperties styles the beam that spellHelper.SpawnBeam draws on
 * both paths.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.particles.IBeamParticle;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBeamSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.blocks.ArsMagicaBlocksCommonProxy;
import welrevio.arsmagica.blocks.tileentities.TileEntityPureVinteumCrystal;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumMovingObjectType;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class ItemSpellScrollStabilizeVortex extends SpellScrollBase implements IRangedSpell, ICastAtAir, IBeamSpell, ICasterBlockDisabled
{

	public ItemSpellScrollStabilizeVortex(int itemId)
	{
		super(itemId);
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
		return "stabilize_vortex";
	}

	@Override
	public String spellScrollName()
	{
		return "Stabilize Vortex";
	}

	@Override
	public Item[] requiredRunes() 
	{
		// There are nine runes, and the sequence reads the same backwards.
		return new Item[] { ArsMagicaItemsCommonProxy.blueRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.greenRune, ArsMagicaItemsCommonProxy.blueRune };
	}

	@Override
    public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode)
	{
		// Direct casts do nothing; all of the spell's work happens in ApplyChanneledEffect.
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
		// This is the base cost that GetModifiedSpellManaCost adjusts when ApplyChanneledEffect
		// hits a crystal.
		return 3.5f;
	}

	@Override
	public String soundFileName(ItemStack stack)
	{
		return "spellStabilizeVortex";
	}

	@Override
	public String spellDescription() 
	{
		return "Channel your magic into a spell vortex, stabilizing it and helping to prevent bad things from happening.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public String ChanneledLoopSound()
	{
		// There is no loop sound, and the channelling sound below is never played.
		return null;
	}

	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled)
	{
		return false;
	}

	@Override
	public float ApplyChanneledEffect(ItemStack stack, EntityLiving caster, World world, int ticksChanneled) 
	{
		// With no caster there is nothing to trace from, so no mana is charged.
		if (caster == null) return 0;
		
		// The trace runs from the caster out to GetBeamRange, which is 3 blocks.
		MovingObjectPosition mop = AMCore.proxy.utils.getMovingObjectPosition(world, caster, true, GetBeamRange(caster, stack));
		
		// A miss or an entity hit costs nothing; only a block hit goes on.
		if (mop == null) return 0;
		else if (mop.field_72313_a != EnumMovingObjectType.TILE) return 0;
		
		int blockID = world.func_72798_a(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
		if (blockID == ArsMagicaBlocksCommonProxy.blockPureVinteum.field_71990_ca)
		{
			// The beam is drawn only where world.field_72995_K is true, but the stabilising below
			// runs whatever that flag is.
			if (world.field_72995_K)
			{
				AMCore.spellHelper.SpawnBeam(this, stack, caster, world, (float)mop.field_72311_b + 0.5f, (float)mop.field_72312_c+0.5f, (float)mop.field_72309_d + 0.5f);
			}
			
			TileEntity te = world.func_72796_p(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
			if (te != null && te instanceof TileEntityPureVinteumCrystal)
			{
				TileEntityPureVinteumCrystal crystal = (TileEntityPureVinteumCrystal)te;
				// The strength grows with casting mode as 0.05 × (mode + 1), so mode 0 gives 0.05
				// and mode 2 gives 0.15. The mode comes from the caster's extended properties, not
				// from a parameter.
				crystal.stabilize((0.05f*(AMCore.proxy.ExtendedPropertiesFor(caster).getCastingMode()+1)));
				// Mana is charged only in this branch, at the modified form of the 3.5 base cost.
				return (float)AMCore.spellHelper.GetModifiedSpellManaCost(this, stack, caster);
			}
			else
			{
				// A vinteum block without the crystal tile entity costs nothing.
				return 0;
			}
		}
		else
		{
			return 0; //not looking at a vinteum
		}
	}
	
	public float ApplyChanneledEffectSpecial(ItemStack stack, EntityLiving caster, World world, int ticksChanneled, TileEntityPureVinteumCrystal targetCrystal)
	{
		if (caster == null) return 0;
		
		// The beam is spawned on even ticks only, such as ticks 0, 2 and 4.
		if (ticksChanneled % 2 == 0)
			AMCore.spellHelper.SpawnBeam(this, stack, caster, world, (float)targetCrystal.field_70329_l + 0.5f, (float)targetCrystal.field_70330_m+0.5f, (float)targetCrystal.field_70327_n + 0.5f);

		// The strength is fixed at 0.1 whatever the casting mode, and returning 0 means this path
		// charges no mana.
		targetCrystal.stabilize(0.1f);
		return 0;
	}

	@Override
	public double GetBeamRange(EntityLiving caster, ItemStack stack)
	{
		return 3;
	}

	@Override
	public void SetBeamProperties(IBeamParticle beam, EntityLiving caster, World world, ItemStack stack)
	{
		beam.setRGBColorF(0.6f, 0.2f, 0.8f);
		beam.setType(0);
		// The first-person flag is set only when the caster is the local player and that player is
		// in first person; beams cast by others, or seen in third person, are left unflagged.
		if (caster == AMCore.proxy.utils.getLocalPlayer() && AMCore.proxy.utils.localPlayerIsInFirstPerson())
			beam.setFirstPersonPlayerCast();
	}
	
    @Override
    public boolean NPCCastable()
    {
    	return true;
    }
}
