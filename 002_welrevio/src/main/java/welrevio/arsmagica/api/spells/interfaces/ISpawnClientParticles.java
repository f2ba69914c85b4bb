package welrevio.arsmagica.api.spells.interfaces;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A spell that shows particles on clients after it took effect. The server builds the optional data, the client spawns the particles from it.
 */
public interface ISpawnClientParticles
	{
		/**
		 * Client side: spawns the particles; data is what CreateSpawnClientParticlePacketData gave
		 * (may be null).
		 */
		public void SpawnClientParticles(EntityLiving caster, EntityLiving target, World world, int x, int y, int z, byte[] data);

		/**
		 * Server side: extra data for the particle packet, or null for none.
		 */
		public byte[] CreateSpawnClientParticlePacketData(ItemStack stack, EntityLiving caster, EntityLiving target, World world, int x, int y, int z);
	}
