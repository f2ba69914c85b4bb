/*
 * Both apply methods funnel into applyEffectToEntityEx, which adds one potion effect built from
 * Potion.field_76441_p.field_76415_H. getBuffIDs reports that same ID, and getDuration turns the
 * skill level into the effect's length for it, so the advertised buff and the applied one match.
 * Both apply paths return true without any check.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.IBuffingSpell;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IFriendlyTarget;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/**
 * Buff. Every cast path ends with invisibility applied to the target, which is the caster for self and block casts.
 */
public class ItemSpellScrollInvisibility extends SpellScrollBase implements ISelfCast, ICastAtAir, IRangedSpell, IFriendlyTarget, IBuffingSpell{

	public ItemSpellScrollInvisibility(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack itemstack, int skillLevel) {
		return skillLevel == 2? new ItemStack[] {  new ItemStack (ArsMagicaItemsCommonProxy.arcaneEssence) } : null;
	}

	@Override
	public String spellScrollTexture(ItemStack itemstack) {
		return "invisibility";
	}

	@Override
	public String spellScrollName() {
		return "Invisibility";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.blackRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.whiteRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.purpleRune, ArsMagicaItemsCommonProxy.blankRune, ArsMagicaItemsCommonProxy.blackRune};
	}


	@Override
	public boolean applyEffectEx(ItemStack itemstack, EntityLiving caster, World world, int x, int y, int z, int blockFace,
			int skillLevel) {
		// Block hits ignore the coordinates and the face and pass the caster in as the target.
		return applyEffectToEntityEx(itemstack, caster, world, caster, skillLevel);
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack itemstack, EntityLiving caster, World world, EntityLiving targetEntity,
			int skillLevel) {
		// skillLevel doubles as the effect's third argument. The duration is looked up through
		// getDuration with this same ID, so it never falls through to the 0 fallback.
		targetEntity.func_70690_d(new PotionEffect(Potion.field_76441_p.field_76415_H, getDuration(itemstack, Potion.field_76441_p.field_76415_H, skillLevel), skillLevel));
		return true;
	}

	@Override
	public float spellManaCost(ItemStack itemstack) {
		return 350;
	}

	@Override
	public String soundFileName(ItemStack itemstack) {
		return "spellInvisibility";
	}

	@Override
	public String spellDescription() {
		return "AM I NOT INVISIBLE?  WHY NOT?!?";
	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack)
	{
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int[] getBuffIDs(ItemStack itemstack) {
		return new int[] { Potion.field_76441_p.field_76415_H };
	}

	@Override
	public int getDuration(ItemStack itemstack, int buffID, int skillLevel) {
		if (buffID == Potion.field_76441_p.field_76415_H){
			// Duration is ((skillLevel + 1) cubed + 4) * 20. Level 0 gives (1 + 4) * 20 = 100,
			// level 1 gives (8 + 4) * 20 = 240, and level 2 gives (27 + 4) * 20 = 620.
			return (((int)Math.pow(skillLevel + 1, 3) + 4) * 20);
		}
		// Any other buff ID gets 0.
		return 0;
	}
}
