/*
 * Places a mage torch block where the projectile lands. applyEffectEx steps from the hit block one
 * cell out along the hit side. If that cell reads 0 from func_72798_a, it writes blockMageTorch
 * there with the tier as metadata and flag 2. Hitting an entity does nothing.
 */
package welrevio.arsmagica.spells;

import java.util.EnumSet;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.api.spells.ArsMagicaSpellAffinity;
import welrevio.arsmagica.api.spells.ProjectileInformation;
import welrevio.arsmagica.api.spells.SpellScrollBase;
import welrevio.arsmagica.api.spells.interfaces.ICastAtAir;
import welrevio.arsmagica.api.spells.interfaces.ICasterBlockDisabled;
import welrevio.arsmagica.api.spells.interfaces.IHaveProjectile;
import welrevio.arsmagica.api.spells.interfaces.IRangedSpell;
import welrevio.arsmagica.api.spells.interfaces.ITargetBlocksDirectly;
import welrevio.arsmagica.blocks.ArsMagicaBlocksClientProxy;
import welrevio.arsmagica.items.ArsMagicaItemsCommonProxy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemSpellScrollMageLight extends SpellScrollBase implements IRangedSpell, ICastAtAir, IHaveProjectile,
		ICasterBlockDisabled, ITargetBlocksDirectly {

	public ItemSpellScrollMageLight(int id) {
		super(id);
	}

	@Override
	public ItemStack[] requiredReagents(ItemStack scroll, int tier) {
		return null;
	}

	@Override
	public String spellScrollTexture(ItemStack scroll) {
		return "magelight";
	}

	@Override
	public String spellScrollName() {
		return "Magelight";
	}

	@Override
	public Item[] requiredRunes() {
		return new Item[]{ArsMagicaItemsCommonProxy.orangeRune, ArsMagicaItemsCommonProxy.purpleRune,
				ArsMagicaItemsCommonProxy.yellowRune};
	}

	@Override
	public ProjectileInformation ProjectileTexture(ItemStack scroll) {
		return AMCore.proxy.spellProjectileArcane;
	}

	@Override
	public boolean applyEffectEx(ItemStack scroll, EntityLiving entityliving, World world, int x, int y, int z,
			int side, int tier) {

		// A hit cell that reads 0 sets side to -1, so the torch goes into that cell itself with no
		// offset.
		if (world.func_72798_a(x, y, z) == 0)
			side = -1;

		if (side != -1) {
			// Sides 0 and 1 move Y down and up, 2 and 3 move Z, and 4 and 5 move X; e.g. side 1 on
			// (10,64,10) targets (10,65,10).
			switch (side) {
			case 0:
				--y;
				break;
			case 1:
				++y;
				break;
			case 2:
				--z;
				break;
			case 3:
				++z;
				break;
			case 4:
				--x;
				break;
			case 5:
				++x;
				break;
			default:
				break;
			}
		}

		// An occupied target cell places nothing and reports false.
		if (world.func_72798_a(x, y, z) != 0)
			return false;

		// Tiers 0, 1 and 2 become torch metadata 0, 1 and 2. Any other tier places nothing yet
		// still reports true.
		switch (tier) {
		case 0:
			world.func_72832_d(x, y, z, ArsMagicaBlocksClientProxy.blockMageTorch.field_71990_ca, 0, 2);
			break;
		case 1:
			world.func_72832_d(x, y, z, ArsMagicaBlocksClientProxy.blockMageTorch.field_71990_ca, 1, 2);
			break;
		case 2:
			world.func_72832_d(x, y, z, ArsMagicaBlocksClientProxy.blockMageTorch.field_71990_ca, 2, 2);
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public boolean applyEffectToEntityEx(ItemStack scroll, EntityLiving entityliving, World world,
			EntityLiving target, int tier) {
		return false;
	}

	@Override
	public float spellManaCost(ItemStack scroll) {
		// Costs 40 mana at every tier.
		return 40f;
	}

	@Override
	public String soundFileName(ItemStack scroll) {
		return "spellMageLight";
	}

	@Override
	public String spellDescription() {
		return "Flickum Bicus";
	}

	@Override
	public float ProjectileSpeed(ItemStack scroll) {
		return 1;
	}

	@Override
	public void spawnProjectileTrail(ItemStack scroll, World world, double posX, double posY, double posZ) {

	}

	@Override
	public EnumSet getAffinity(ItemStack itemstack) {
		return EnumSet.of(ArsMagicaSpellAffinity.ARCANE);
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
		// The projectile life is -1, with no gravity and no bounces.
		return -1;
	}
}
