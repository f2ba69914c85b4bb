package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.arsmagica.entities.ai.EntityAIKnockbackOnCollide;

import net.minecraft.world.World;

/**
 * Summoned fighting chicken: small and quick, it leaps at its target, pecks it and knocks it
 * away.
 */
public class EntityBattleChicken extends EntitySummonedCreature {

	public EntityBattleChicken(World par1World) {
		super(par1World);
		this.func_70105_a(0.3F, 0.7F);
		this.field_70750_az = AMCore.proxy.GetMobTexturePath("battle_chicken.png");
	}

	@Override
	public int func_70667_aM() {
		return 10;
	}

	@Override
	protected float MovementSpeed() {
		return 0.35f;
	}

	@Override
	protected float AttackMovementSpeed() {
		return 0.45f;
	}

	@Override
	protected boolean LeapToTarget() {
		return true;
	}

	@Override
	protected int AttackStrength() {
		return 3;
	}

	@Override
	protected void AddAdditionalAITasks() {
		// runs beside the melee task (it claims no mutex bits): each peck also throws the target
		this.field_70714_bg.func_75776_a(3, new EntityAIKnockbackOnCollide(this, this.AttackMovementSpeed(), true));
	}

	protected String func_70639_aQ() {
		return "mob.chicken.say";
	}

	protected String func_70621_aR() {
		return "mob.chicken.hurt";
	}

	protected String func_70673_aS() {
		return "mob.chicken.hurt";
	}
}
