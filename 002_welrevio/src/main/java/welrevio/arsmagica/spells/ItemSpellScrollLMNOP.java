/*
 * Defines an uncraftable, zero-cost scroll whose effect runs over many calls as a delayed effect
 * rather than at cast time. GetDelayData records the caster's three position fields when the spell
 * is cast. ApplyDelayedEffect is then called with that list and a growing timesCalled count,
 * moving the caster relative to the stored position. It ends by calling func_70097_a on the
 * caster. Block casts are redirected to the caster, and the entity effect itself does nothing
 * beyond returning true.
 */
package welrevio.arsmagica.spells;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IDelayedEffect;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;
import welrevio.arsmagica.proxies.CommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollLMNOP extends SpellScrollBase implements IRangedSpell, ICastAtAir, IDelayedEffect, ICasterBlockDisabled {

	public ItemSpellScrollLMNOP(int i) {
		super(i);
	}

	@Override
	public boolean craftable() {
		return false;
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int currentTier) {
		// Returns null rather than an empty array; the scroll is also marked uncraftable.
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "spellLMNOP";
	}

	@Override
	public String spellScrollName() {
		return "§cL§aM§bN§3O§5P";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] { ArsMagicaItemsCommonProxy.redRune, ArsMagicaItemsCommonProxy.purpleRune,
				ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.blankRune };
	}

	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int powerTier) {
		// Casting at a block treats the caster as the target, so the x, y, z and side arguments
		// are unused here.
		return applyEffectToEntityEx(stack, caster, world, caster, powerTier);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int powerTier) {
		// Nothing happens immediately; all behaviour comes from ApplyDelayedEffect.
		return true;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 0;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellLMNOP";
	}

	@Override
	public String spellDescription() {
		return "3.1415926535LMNOP";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.MAGMA);
	}

	@Override
	public List GetDelayData(EntityLiving caster, World world, int x, int y, int z, int side, int powerTier) {
		// The list order (field_70165_t, field_70163_u, field_70161_v) must match the indices 0, 1
		// and 2 read back in ApplyDelayedEffect. The values are stored boxed and later cast to
		// Double.
		List objData =  new ArrayList();
		objData.add(caster.field_70165_t);
		objData.add(caster.field_70163_u);
		objData.add(caster.field_70161_v);
		return objData;
	}

	@Override
	public int CallRate() {
		return 1;
	}

	// Pins the caster at the cast position, then holds them 256 blocks above it, then deals the final blow.
	@Override
	public boolean ApplyDelayedEffect(EntityLiving caster, World world, List delayData, int timesCalled) {
		// Calls 0 to 79 move the caster to the stored position, but only when world.field_72995_K
		// is false.
		if (timesCalled < 80){
			if (!world.field_72995_K){
				caster.func_70634_a((Double)delayData.get(0), (Double)delayData.get(1), (Double)delayData.get(2));
			}
		}else{
			// Calls 80 to 129 move the caster to the stored position plus 256 on the second
			// coordinate. From call 130 onward, 500 is passed to func_70097_a with
			// CommonProxy.wtfboom, and false is returned.
			if (timesCalled < 80 || timesCalled >= 130){
				caster.func_70097_a(CommonProxy.wtfboom, 500);
				return false;
			}else{
				if (!world.field_72995_K){
					caster.func_70634_a((Double)delayData.get(0), (Double)delayData.get(1) + 256, (Double)delayData.get(2));
				}
			}
		}
		// At call 90, while the caster is in the raised phase, the "uhoh" sound plays, but only
		// where world.field_72995_K is true.
		if (timesCalled == 90 && world.field_72995_K){
			AMCore.proxy.PlaySoundAtEntity(caster, world, "uhoh");
		}
		return true;
	}

	@Override
	public boolean AutoRegister() {
		return true;
	}

}
