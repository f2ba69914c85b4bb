package welrevio.arsmagica.api;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3;

/**
 * A mutable three-component float vector. add, sub and scale change this vector in place and
 * return it, so calls can be chained.
 */
public class AMVector3
	{
		public float x;
		public float y;
		public float z;

		public AMVector3(double x, double y, double z)
			{
				this.x = (float) x;
				this.y = (float) y;
				this.z = (float) z;
			}

		public AMVector3(Vec3 vec)
			{
				this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}

		/**
		 * The entity's position (its feet).
		 */
		public AMVector3(Entity entity)
			{
				this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
			}

		/**
		 * The tile entity's block coordinates (its corner, not its centre).
		 */
		public AMVector3(TileEntity tileEntity)
			{
				this(tileEntity.field_70329_l, tileEntity.field_70330_m, tileEntity.field_70327_n);
			}

		public AMVector3 add(AMVector3 other)
			{
				x += other.x;
				y += other.y;
				z += other.z;
				return this;
			}

		public AMVector3 sub(AMVector3 other)
			{
				x -= other.x;
				y -= other.y;
				z -= other.z;
				return this;
			}

		public AMVector3 scale(float factor)
			{
				x *= factor;
				y *= factor;
				z *= factor;
				return this;
			}

		/**
		 * Scales to length 1; a zero vector stays zero.
		 */
		public AMVector3 normalize()
			{
				float length = (float) Math.sqrt(x * x + y * y + z * z);
				if (length != 0)
					scale(1 / length);
				return this;
			}

		public double distanceSqTo(AMVector3 other)
			{
				double dx = other.x - x;
				double dy = other.y - y;
				double dz = other.z - z;
				return dx * dx + dy * dy + dz * dz;
			}

		public double distanceTo(AMVector3 other)
			{
				return Math.sqrt(distanceSqTo(other));
			}
	}
