/*
 * A summoned melee creature that expires after 2000 ticks, avoids water, cannot swim, and attacks
 * with strength 2. Damage only gets through when it comes from the proxy's unsummon source. When
 * field_72995_K is set, each call to func_70071_h_ spawns one particle near the swarm before the
 * superclass runs.
 */
package welrevio.arsmagica.entities;

import welrevio.arsmagica.AMCore;
import welrevio.core.particles.ArsMagicaParticle;
import welrevio.core.particles.ParticleApproachPoint;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityInsectSwarm extends EntitySummonedCreature {

	public EntityInsectSwarm(World par1World) {
		super(par1World);
		this.field_70178_ae = true;
		this.PermanentSummon = false;
		this.SummonDurationInTicks = 2000;
		this.func_70105_a(1.3f, 1f);
	}

	@Override
	protected boolean AvoidWater() {
		return true;
	}

	@Override
	protected boolean CanSwim() {
		return false;
	}

	@Override
	protected boolean AttacksMelee() {
		return true;
	}

	@Override
	protected int AttackStrength() {
		return 2;
	}

	@Override
	protected float MovementSpeed() {
		return 0.3f;
	}

	@Override
	protected float AttackMovementSpeed() {
		return 0.38f;
	}

	@Override
	protected void AddAdditionalAITasks() {
		
	}

	@Override
	public int func_70667_aM() {
		return 5;
	}

	// Only the unsummon damage source can hurt the swarm
	@Override
	public boolean func_70097_a(DamageSource par1DamageSource, int par2) {
		if (par1DamageSource == AMCore.proxy.unsummon){
			return super.func_70097_a(par1DamageSource,par2);
		}else{
			return false;
		}
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
	}
	@Override
	public void func_70071_h_() {
		if (field_70170_p.field_72995_K){
			this.spawnLivingParticles();
		}
		super.func_70071_h_();
	}
	
	public void spawnLivingParticles() {
    	// Each axis offset is nextDouble() * 2 - 1, a value in [-1, 1), so the particle starts
    	// within a 2x2x2 cube centred on the entity; for example, 0.75 gives +0.5.
    	ArsMagicaParticle e = AMCore.proxy.spawnParticleEffect(field_70170_p, "hr_flash", field_70165_t + field_70146_Z.nextDouble() * 2 - 1, field_70163_u + field_70146_Z.nextDouble() * 2 - 1, field_70161_v + field_70146_Z.nextDouble() * 2 - 1);
    	// The spawn call can return null, and then no lifetime or controller is set.
    	if (e != null){
    		e.setIgnoreMaxAge(false);
    		// nextInt(20) yields 0 to 19, so the lifetime is 20 to 39 ticks.
    		e.setMaxAge(20 + field_70146_Z.nextInt(20));
    		// The particle heads to a second random point in the same cube and is removed when the
    		// controller finishes.
    		e.AddParticleController(new ParticleApproachPoint(e, field_70165_t + field_70146_Z.nextDouble() * 2 - 1, field_70163_u + field_70146_Z.nextDouble() * 2 - 1, field_70161_v + field_70146_Z.nextDouble() * 2 - 1, 0.06f, 0.01f, 1, false).setKillParticleOnFinish(true));
    	}
	}

}
