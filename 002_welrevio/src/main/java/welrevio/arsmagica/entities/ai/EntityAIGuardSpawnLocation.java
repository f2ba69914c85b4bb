package welrevio.arsmagica.entities.ai;

import welrevio.arsmagica.entities.EntityTowerGuardian;

import net.minecraft.entity.ai.EntityAIBase;

/**
 * Brings a tower guardian back to where it was placed once it strays farther than minDistance;
 * beyond maxDistance it is put back at once.
 */
public class EntityAIGuardSpawnLocation extends EntityAIBase {

	private EntityTowerGuardian host;
	private float moveSpeed;
	private float minDistance;
	private float maxDistance;

	public EntityAIGuardSpawnLocation(EntityTowerGuardian host, float moveSpeed, float minDistance, float maxDistance) {
		this.host = host;
		this.moveSpeed = moveSpeed;
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
		this.func_75248_a(1);
	}

	private double distanceSqToSpawn() {
		return host.func_70092_e(host.spawnX + 0.5D, host.spawnY, host.spawnZ + 0.5D);
	}

	@Override
	public boolean func_75250_a() {
		// a guardian that was never given a spawn location has nothing to guard
		if (host.spawnX == 0 && host.spawnY == 0 && host.spawnZ == 0)
			return false;
		return distanceSqToSpawn() > minDistance * minDistance;
	}

	@Override
	public boolean func_75253_b() {
		return !host.func_70661_as().func_75500_f() && distanceSqToSpawn() > 4.0D;
	}

	@Override
	public void func_75249_e() {
		if (distanceSqToSpawn() > maxDistance * maxDistance
				|| !host.func_70661_as().func_75492_a(host.spawnX + 0.5D, host.spawnY, host.spawnZ + 0.5D, moveSpeed)) {
			host.func_70012_b(host.spawnX + 0.5D, host.spawnY, host.spawnZ + 0.5D, host.field_70177_z, host.field_70125_A);
			host.func_70661_as().func_75499_g();
		}
	}
}
