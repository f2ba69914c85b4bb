/*
 * Spreads Block.field_72067_ar in rings around the caster. applyEffectEx, when world.field_72995_K
 * is false, draws concentric circle outlines with the midpoint circle algorithm in fireCircle.
 * SetBlockAsFire moves each point up or down to a surface cell before placing the block. Entity
 * hits do nothing and damage is 0.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.IDamagingSpell;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ISelfCast;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollFireBurst extends SpellScrollBase implements IRangedSpell, ICastAtAir, ISelfCast, IDamagingSpell {

	public ItemSpellScrollFireBurst(int par1) {
		super(par1);
	}

	/**
	 * Only castingMode 2 needs one magmaEssence; other modes need none.
	 */
	@Override
	public ItemStack[] requiredReagents(ItemStack stack, int castingMode) {
		if (castingMode == 2)
			return new ItemStack[] {new ItemStack(ArsMagicaItemsCommonProxy.magmaEssence, 1) };
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack stack) {
		return "fire_burst";
	}

	@Override
	public String spellScrollName() {
		return "Fire Burst";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[] {
				ArsMagicaItemsCommonProxy.whiteRune,
				ArsMagicaItemsCommonProxy.redRune,
				ArsMagicaItemsCommonProxy.orangeRune,
				ArsMagicaItemsCommonProxy.yellowRune,
				ArsMagicaItemsCommonProxy.whiteRune};
	}

	/**
	 * The ground check (field_70122_E) applies only to EntityPlayer casters; non-players may cast
	 * airborne. Returns false when field_72995_K is true and when an airborne player is refused.
	 */
	@Override
	public boolean applyEffectEx(ItemStack stack, EntityLiving caster, World world, int x, int y, int z, int side, int castingMode) {
		if (!world.field_72995_K){
			if (!caster.field_70122_E && caster instanceof EntityPlayer){
				((EntityPlayer)caster).func_71035_c("You need to be on the ground to cast this.");
				return false;
			}
			// radius is 2 + castingMode², so modes 0, 1 and 2 draw rings 0–1, 0–2 and 0–5.
			int radius = 2 + (int) Math.pow(castingMode, 2);
			for (int i =0; i < radius; ++i){
				fireCircle(world, x, y, z, i);
			}
			return true;
		}
		return false;
	}

	/**
	 * Starts at (0, r) and advances x each step, lowering y1 whenever the decision value is
	 * non-negative. Each step mirrors into eight octant points. For r = 2 the cells are the four
	 * axis points plus (±1,±2) and (±2,±1). For r = 0 all four axis points are the center and the
	 * loop never runs.
	 */
	void fireCircle(World world, int x0, int y, int z0, int r){
		int decision_over2 = 1 - r;   // Decision criterion divided by 2 evaluated at x=r, y=0
		int dx = 1;
		int dy = -2 * r;
		int x = 0;
		int y1 = r;

		// the four axis points
		SetBlockAsFire(world, x0, y, z0 + r);
		SetBlockAsFire(world, x0, y, z0 - r);
		SetBlockAsFire(world, x0 + r, y, z0);
		SetBlockAsFire(world, x0 - r, y, z0);

		while(x < y1){
			if(decision_over2 >= 0){
				y1--;
				dy += 2;
				decision_over2 += dy;
			}
			x++;
			dx += 2;
			decision_over2 += dx;

			SetBlockAsFire(world, x0 + x, y, z0 + y1);
			SetBlockAsFire(world, x0 - x, y, z0 + y1);
			SetBlockAsFire(world, x0 + x, y, z0 - y1);
			SetBlockAsFire(world, x0 - x, y, z0 - y1);
			SetBlockAsFire(world, x0 + y1, y, z0 + x);
			SetBlockAsFire(world, x0 - y1, y, z0 + x);
			SetBlockAsFire(world, x0 + y1, y, z0 - x);
			SetBlockAsFire(world, x0 - y1, y, z0 - x);
		}
	}

	/**
	 * If both the cell and the one below are empty, it descends to the first empty cell resting on
	 * a non-empty one, placing nothing if y reaches 0. If the cell is occupied, it climbs to the
	 * first empty cell. If the cell is empty with support below, it places there directly.
	 */
	private void SetBlockAsFire(World world, int x, int y, int z){
		int id = world.func_72798_a(x, y, z);
		int idBelow = world.func_72798_a(x, y - 1, z);
		if (id == 0 && idBelow == 0)
			while (id == 0 && idBelow == 0){
				if (y <= 0)
					return;
				--y;
				id = world.func_72798_a(x, y, z);
				idBelow = world.func_72798_a(x, y - 1, z);
			}
		else if (id != 0)
			while (id != 0){
				++y;
				id = world.func_72798_a(x, y, z);
				idBelow = world.func_72798_a(x, y - 1, z);
			}
		world.func_94575_c(x, y, z, Block.field_72067_ar.field_71990_ca);
	}

	/**
	 * Entity targets get no effect, and the method reports failure.
	 */
	@Override
	public boolean applyEffectToEntityEx(ItemStack stack, EntityLiving caster, World world, EntityLiving target, int castingMode) {
		return false;
	}

	@Override
	public float spellManaCost(ItemStack stack) {
		return 140;
	}

	@Override
	public String soundFileName(ItemStack stack) {
		return "spellFireBurst";
	}

	@Override
	public String spellDescription() {
		return "Emit a blast for fire in all directions.";
	}

	@Override
	public EnumSet getAffinity(ItemStack stack) {
		return EnumSet.of(ArsMagicaSpellAffinity.FIRE);
	}

	@Override
	public int GetDamage(ItemStack spellStack, World world, EntityLiving caster, int castingMode) {
		return 0;
	}

	@Override
	public boolean NPCCastable() {
		return true;
	}

}
