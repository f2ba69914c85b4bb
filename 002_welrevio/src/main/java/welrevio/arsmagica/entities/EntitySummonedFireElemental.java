/*
 * Sets up a summoned creature that never fights in melee and throws firebolts instead. It adds its
 * own cook-target data slot after the parent's entries, fixes its speed at 0.3 and returns 20 from
 * func_70667_aM. Through AddAdditionalAITasks it adds two action tasks and one target task.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.ai.EntityAICookNearbyFood;
import welrevio.arsmagica.entities.ai.EntityAIFireballAttack;
import welrevio.arsmagica.entities.ai.EntityAITargetNearbyInanimate;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.world.World;

/**
 * Summoned fire elemental: throws firebolts at its target and, when idle, cooks dropped items
 * lying nearby. DataWatcher slot 19 holds the id of the item being cooked (0 for none).
 */
public class EntitySummonedFireElemental extends EntitySummonedCreature {

	private static final int DW_COOK_TARGET = 19;

	public EntitySummonedFireElemental(World par1World) {
		super(par1World);
		this.field_70178_ae = true;
		this.func_70105_a(0.8F, 1.8F);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("fire_elemental.png");
		AMCore.proxy.ExtendedPropertiesFor(this).setCastingMode(1);
	}

	@Override
	protected void func_70088_a() {
		// The parent's registrations run first, and slot 19 is added after them with a starting
		// value of 0.
		super.func_70088_a();
		this.field_70180_af.func_75682_a(DW_COOK_TARGET, Integer.valueOf(0));
	}

	@Override
	public int func_70667_aM() {
		return 20;
	}

	@Override
	protected float MovementSpeed() {
		// This value is also passed into the fireball task below, so changing it changes both
		// walking and attack movement.
		return 0.3f;
	}

	@Override
	protected boolean AttacksMelee() {
		return false;
	}

	@Override
	protected boolean AvoidWater() {
		return true;
	}

	@Override
	protected void AddAdditionalAITasks() {
		// At priority 2 the fireball attack outranks cooking at 4, so a current target wins over
		// food. The values 1 and 40 are passed to EntityAIFireballAttack as they stand.
		this.field_70714_bg.func_75776_a(2, new EntityAIFireballAttack(this, this.MovementSpeed(), 1, 40));
		this.field_70714_bg.func_75776_a(4, new EntityAICookNearbyFood(this));
		// The target list looks for EntityItem entities with a range argument of 8.
		this.field_70715_bh.func_75776_a(3, new EntityAITargetNearbyInanimate(this, 8, false, EntityItem.class));
	}
}
