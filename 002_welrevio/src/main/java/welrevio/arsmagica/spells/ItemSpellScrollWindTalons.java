/*
 * A fast projectile spell scroll that damages only the living targets it hits; block hits do
 * nothing. On a hit, applyEffectToEntityEx builds an indirect "arrow" damage source from the
 * caster and target. Only where world.field_72995_K is false, it passes that source to
 * attackTargetSpecial along with the stage-based amount from GetDamage. The projectile moves at
 * 1.8 with gravity 0, no bounces, life -1 and zero charge time.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.world.World;

public class ItemSpellScrollWindTalons extends SpellScrollBase implements IRangedSpell, IHaveProjectile, ICastAtAir, IDamagingSpell {

	public ItemSpellScrollWindTalons(int id) {
		super(id);
	}

	@Override
	public float ProjectileSpeed(ItemStack scroll) {
		return 1.8f;
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack scroll) {
		return AMCore.proxy.spellProjectileWind;
	}

	@Override
	public void spawnProjectileTrail(ItemStack scroll, World world, double posX, double posY, double posZ) {
		//no particle effects here.
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int stage) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "talons_of_the_wind";
	}

	@Override
	public String spellScrollName() {
		return "Talons of the Wind";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.whiteRune};
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving caster, World world, int x, int y, int z, int face, int stage){
		//do nothing.
		return false;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving caster, World world, EntityLiving target, int stage) {
		if (!world.field_72995_K)
			attackTargetSpecial(target, (new EntityDamageSourceIndirect("arrow", caster, target)).func_76349_b(), GetDamage(scroll, world, caster, stage));
		// Returns true on both sides, although damage is dealt on only one.
		return true;
	}

	@Override
	public int getChargeTime(ItemStack scroll) {
		return 0;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		return 67.3f;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellWindTalons";
	}

	@Override
	public String spellDescription() {
		return "Form the wind into talons to strike at your foes!";
	}

	@Override
	public EnumSet getAffinity(ItemStack scroll) {
		return EnumSet.of(ArsMagicaSpellAffinity.AIR);
	}

	@Override
	public int GetDamage(ItemStack s, World world, EntityLiving caster, int stage) {
		// Shifting left by two multiplies the stage by four, so stage 0 deals 1, stage 1 deals 5
		// and stage 2 deals 9.
		return (stage << 2) + 1;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

	@Override
	public int ProjectileGravity(ItemStack scroll) {
		return 0;
	}

	@Override
	public int NumBounces(ItemStack scroll) {
		return 0;
	}

	@Override
	public int ProjectileLife(ItemStack scroll) {
		return -1;
	}

}
