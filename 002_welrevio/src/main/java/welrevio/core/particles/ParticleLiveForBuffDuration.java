package welrevio.core.particles;

import net.minecraft.entity.EntityLiving;

/**
 * Keeps the particle alive while the entity has the given potion effect, then removes it.
 */
public class ParticleLiveForBuffDuration extends ParticleController {

	private EntityLiving target;
	private int buffId;

	public ParticleLiveForBuffDuration(ArsMagicaParticle particle, EntityLiving target, int buffId, int priority, boolean exclusive) {
		super(particle, priority, exclusive);
		this.target = target;
		this.buffId = buffId;
		this.killParticleOnFinish = true;
	}

	@Override
	protected void doUpdate() {
		if (target.field_70128_L || !target.func_82165_m(buffId))
			finish();
		else
			particle.setParticleAge(0);
	}
}
