package welrevio.arsmagica.api.spells.interfaces;

import welrevio.arsmagica.api.spells.ProjectileInformation;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A ranged spell carried to its target by a projectile.
 */
public interface IHaveProjectile
	{
		public float ProjectileSpeed(ItemStack stack);

		public ProjectileInformation ProjectileTexture(ItemStack stack);

		public int ProjectileGravity(ItemStack stack);

		public int NumBounces(ItemStack stack);

		/**
		 * Ticks the projectile lives, or -1 for the default.
		 */
		public int ProjectileLife(ItemStack stack);

		/**
		 * Spawns trail particles at the projectile's position (each client tick).
		 */
		public void spawnProjectileTrail(ItemStack stack, World world, double x, double y, double z);
	}
