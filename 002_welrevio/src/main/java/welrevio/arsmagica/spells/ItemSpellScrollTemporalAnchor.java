/*
 * Defines a buff spell that applies a temporal anchor effect to a target or, when cast at a block,
 * to the caster. getDuration maps the casting mode to the buff length that applyEffectToEntityEx
 * uses. getBuffIDs reports the one buff ID that getDuration recognises. The client particle hooks
 * do nothing and produce no packet data.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISpawnClientParticles;
import welrevio.arsmagica.buffs.ArsMagicaBuffEffectTemporalAnchor;
import welrevio.arsmagica.buffs.ArsMagicaBuffs;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollTemporalAnchor extends SpellScrollBase implements ICastAtAir, IRangedSpell, ICasterBlockDisabled, ISpawnClientParticles, IFriendlyTarget, IBuffingSpell{

	public ItemSpellScrollTemporalAnchor(int id) {
		super(id);		
	}

	@Override
			public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] particleData) {
			}

	@Override
			public byte[] CreateSpawnClientParticlePacketData(ItemStack scroll, EntityLiving caster, EntityLiving target, World world, int x, int y, int z) {
				return null;
			}
	
	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int castingMode)
    {
		// Mode 0 needs no reagent and mode 1 needs one arcane essence. Every other mode value,
		// including 2, needs one pure essence.
		if (castingMode == 0) return null;
		return castingMode == 1 ? new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.arcaneEssence) } : new ItemStack[] { new ItemStack(ArsMagicaItemsCommonProxy.pureEssence) };        
    }

	@Override
	public String spellScrollTexture(ItemStack scroll)
    {
        return "chrono_anchor";
    }

	@Override
	public String spellScrollName()
    {
        return "Chrono Anchor";
    }

	@Override
	public Item[] requiredRunes()
    {
        return new Item[] { ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.yellowRune };
    }

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving  caster, World  world, int x, int y, int z, int side, int castingMode) {
		// A block cast is redirected with the caster as the target, so the block coordinates and
		// side are ignored.
		return applyEffectToEntityEx(scroll, caster, world, caster, castingMode);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving  target, int castingMode) {
		// The active-buff check looks at the target. So an entity already under the anchor is not
		// anchored again.
		if (AMCore.proxy.utils.arsMagicaBuffIsActive(target, ArsMagicaBuffs.temporalAnchor.field_76415_H)) return false;	
		// The new effect receives both the computed duration and the casting mode.
		target.func_70690_d(new ArsMagicaBuffEffectTemporalAnchor(getDuration(scroll, ArsMagicaBuffs.temporalAnchor.field_76415_H, castingMode), castingMode));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack scroll)
    {
        return 1000;
    }

	@Override
	public String soundFileName(ItemStack catalyst)
    {
        return "spellChronoAnchor";
    }

	@Override
	public String spellDescription()
    {
        return "If only we could come up with some sort of \"trigger\"...";
    }
	
	@Override
	public EnumSet getAffinity(ItemStack catalyst)	{
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}
	@Override
			public boolean NPCCastable() {
				return true;
			}

	@Override
			public int[] getBuffIDs(ItemStack scroll) {
				// Exactly one ID is returned, and it is the only buffID for which getDuration
				// gives a non-zero length.
				int[] ids = new int[1];		
				ids[0] = ArsMagicaBuffs.temporalAnchor.field_76415_H;
				return ids;
			}

	@Override
			public int getDuration(ItemStack scroll, int buffID, int castingMode) {
				// Any buffID other than the temporal anchor's gets 0.
				if (buffID == ArsMagicaBuffs.temporalAnchor.field_76415_H) {
					int duration = 0;
					// Modes 0, 1 and 2 give 10, 60 and 600; an unrecognised mode leaves 0, so the
					// result is 0.
					switch (castingMode)
					{
						case 0:
						{
							duration = 10;
							break;
						}
						case 1:
						{
							duration = 60;
							break;
						}
						case 2:
						{
							duration = 600;
							break;
						}
					}				
					// The base value is scaled by 20: mode 0 yields 200, mode 1 yields 1200 and
					// mode 2 yields 12000.
					return duration * 20;
				}
				return 0;
			}
	
	


}
