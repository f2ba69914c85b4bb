/*
 * Defines the Healing Ring scroll, which on a server-side block or air cast spawns a zone entity
 * at the target point instead of healing anything itself. The zone carries a Heal Other scroll
 * stack at casting mode 0, and the ring's own casting mode only sets how long the zone lasts.
 * Casting at an entity does nothing and returns false.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IHealingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.api.spells.interfaces.IZoneSpell;
import welrevio.arsmagica.entities.EntityZoneSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class ItemSpellScrollHealingRing extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, IHealingSpell, IZoneSpell
{

	public ItemSpellScrollHealingRing(int id)
	{
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spellStack, int castingMode)
	{
		// Mode 2 needs one life essence.
		return castingMode == 2 ? new ItemStack[]
		{ new ItemStack(ArsMagicaItemsCommonProxy.lifeEssence) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack)
	{
		return "healing_ring";
	}

	@Override
	public String spellScrollName()
	{
		return "Healing Ring";
	}

	@Override
	public Item[] requiredRunes()
	{
		return new Item[]
		{ ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.yellowRune, ArsMagicaItemsCommonProxy.yellowRune, };
	}

	@Override
	public boolean applyEffectEx(ItemStack spellStack, EntityLiving caster, World world, int blockX, int blockY, int blockZ, int side,
			int castingMode)
	{
		// The zone is spawned only on the server; the method returns true on both sides even when
		// no zone is placed.
		if (!world.field_72995_K)
		{
			// only one zone spell may exist in the area
			if (world.func_72872_a(EntityZoneSpell.class, AxisAlignedBB.func_72330_a(blockX - 5, blockY - 5, blockZ - 5, blockX + 5,
					blockY + 5, blockZ + 5)).size() == 0)
			{
				// The search box reaches 5 blocks each way from the target block, so a new ring
				// needs no zone within that 10-block cube.
				EntityZoneSpell healingRing = new EntityZoneSpell(world);
				// The zone uses a Heal Other stack, so its effect follows that scroll rather than
				// this one's GetHealing, which is 0.
				healingRing.SetCasterAndStack(caster, new ItemStack(SpellList.healOther));
				// Fixed at mode 0 whatever mode this ring was cast in.
				healingRing.setCastingMode(0);
				// Shifted one block back on X and Z from the targeted block.
				healingRing.func_70107_b(blockX - 1, blockY, blockZ - 1);
				// Lifetime is 100 * (mode + 1)^3 ticks: mode 0 gives 100, mode 1 gives 800, mode 2
				// gives 2700.
				healingRing.setTicksToExist((int) (100 * Math.pow(castingMode + 1, 3)));
				world.func_72838_d(healingRing);
			}
		}
		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spellStack, EntityLiving caster, World world, EntityLiving target, int castingMode)
	{
		return false;
	}

	@Override
	public float spellManaCost(ItemStack spellStack)
	{
		return 500.f;
	}

	@Override
	public String soundFileName(ItemStack scroll)
	{
		return "spellHealingRing";
	}

	@Override
	public String spellDescription()
	{
		return "Conjure a ring on the ground that heals all within its bounds.";
	}

	@Override
	public EnumSet getAffinity(ItemStack spellStack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.LIFE);
	}

	@Override
	public int GetHealing(int castingMode)
	{
		return 0;
	}

	@Override
	public boolean NPCCastable()
	{
		return true;
	}

}
