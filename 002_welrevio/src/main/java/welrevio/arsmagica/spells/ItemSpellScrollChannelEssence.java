/*
 * Defines the Channel Essence spell scroll, whose only effect comes from channelling:
 * applyEffectEx and applyEffectToEntityEx do nothing and return false. ApplyChanneledEffect is
 * called with the number of ticks channelled; on every tenth tick after zero it scans the block
 * positions around the caster for TileEntityAMPower tiles and offers each the caster's modified
 * mana cost as power. On other ticks, when world.field_72995_K is set, it only draws a decorative
 * bolt from near the caster's eyes to a random nearby point. Every path returns the modified mana
 * cost from AMCore.spellHelper.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.AMVector3;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IChanneledSpell;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.blocks.tileentities.TileEntityAMPower;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class ItemSpellScrollChannelEssence extends SpellScrollBase implements IRangedSpell, ICastAtAir, IChanneledSpell, ICasterBlockDisabled, ISelfCast, IFriendlyTarget{

	public ItemSpellScrollChannelEssence(int id) {
		super(id);
	}

	@Override
	public String ChanneledLoopSound() {
		return null;
	}

	@Override
	public int getChargeTime(ItemStack spell) {
		return 1200;
	}
	
	@Override
	public boolean shouldPlayChannellingSound(EntityLiving caster, World world, int ticksChanneled) 
	{
		return false;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack spell, int castingMode) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack spellstack) {
		return "channel_essence";
	}

	@Override
	public String spellScrollName() {
		return "Channel Essence";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.blueRune,
				ArsMagicaItemsCommonProxy.whiteRune
		};
	}

	@Override
	public boolean applyEffectEx(ItemStack spell, EntityLiving caster,
			World world, int x, int y, int z, int side, int castingMode) {
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack spell, EntityLiving caster,
			World world, EntityLiving entity, int castingMode) {
		return false;
	}

	@Override
	public float spellManaCost(ItemStack spell) {
		return 10f;
	}

	@Override
	public String soundFileName(ItemStack spell) {
		return "spellChannelEssence";
	}

	@Override
	public String spellDescription() {
		return "Use your mana to charge nearby essence blocks";
	}

	@Override
	public EnumSet getAffinity(ItemStack spell) {
		return EnumSet.of(ArsMagicaSpellAffinity.NONE);
	}

	@Override
	public float ApplyChanneledEffect(ItemStack spell, EntityLiving caster,
			World world, int ticksChanneled) {
		// every 10 ticks, charge up to 10 power blocks around the caster
		if (ticksChanneled % 10 == 0 && ticksChanneled != 0)
		{
			int blocksPowered = 0;
			// Offsets run from -10 to 9, so the scanned cube is 20 positions per axis, 8000
			// lookups, reaching one block further on the negative side.
			for (int i = -10; i < 10; ++i) {
				for (int j = -10; j < 10; ++j) {
					for (int k = -10; k < 10; ++k) {
						// The int casts truncate toward zero, so for negative coordinates the cube
						// is shifted by up to one block from the caster's position.
						TileEntity te = world.func_72796_p(
								(int) caster.field_70165_t + i,
								(int) caster.field_70163_u + j,
								(int) caster.field_70161_v + k);
						if (te != null && te instanceof TileEntityAMPower) {
							// Each tile is offered the full modified mana cost; the bolt is drawn
							// only when addPower returns true and field_72995_K is set.
							if (((TileEntityAMPower) te).addPower((float) AMCore.spellHelper.GetModifiedSpellManaCost(this, spell, caster))) {
								if (world.field_72995_K) {
									AMCore.proxy.utils.BoltFromPointToPoint(world, caster.field_70165_t, caster.field_70163_u, caster.field_70161_v, te.field_70329_l + 0.5f, te.field_70330_m + 0.5f, te.field_70327_n + 0.5f, 1);
								}
							}
							// Counts every power tile found, including ones whose addPower
							// returned false, so the scan stops at the tenth tile whether or not
							// it accepted power.
							++blocksPowered;
							if (blocksPowered == 10)
								return (float) AMCore.spellHelper.GetModifiedSpellManaCost(this, spell, caster);
						}
					}
				}
			}
		} else if (world.field_72995_K)
		{
			AMVector3 point = this.getRandomPointNearEntity(caster, 20);
			AMCore.proxy.utils.BoltFromPointToPoint(world, caster.field_70165_t, caster.field_70163_u + caster.func_70047_e() - 0.6, caster.field_70161_v, point.x, point.y, point.z, 1);
		}
		return (float) AMCore.spellHelper.GetModifiedSpellManaCost(this, spell, caster);
	}

	private AMVector3 getRandomPointNearEntity(EntityLiving entity, int distance)
	{
		// nextInt(20) gives 0 to 19, minus 10 gives an offset of -10 to 9 on each axis.
		double x = entity.field_70165_t + (this.rand.nextInt(distance) - distance / 2);
		// Starts at eye height minus 0.2 before adding the random vertical offset.
		double y = entity.field_70163_u + entity.func_70047_e() - 0.2f + (this.rand.nextInt(distance) - distance / 2);
		double z = entity.field_70161_v + (this.rand.nextInt(distance) - distance / 2);
		return new AMVector3(x, y, z);
	}

	@Override
	public boolean NPCCastable() {
		return false;
	}

}
