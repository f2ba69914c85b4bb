package welrevio.arsmagica.codechicken;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * Client effect: a jagged bolt between two points, made by splitting the straight line into
 * segments whose joints are pushed sideways at random (fractal passes). finalizeBolt hands it to
 * the effect renderer, which keeps it for its duration in ticks. Damage, type and source entity
 * only describe the bolt; the server deals the damage.
 */
public class LightningBolt extends EntityFX
{
	private Random rand;
	private float multiplier;
	private int speed;
	private Entity sourceEntity;
	private int type;
	private int damage;
	// joints from start to end, three doubles each
	private ArrayList<double[]> points = new ArrayList<double[]>();

	public LightningBolt(World world, double x1, double y1, double z1, double x2, double y2, double z2, long seed, int duration, float multiplier, int speed)
	{
		super(world, x1, y1, z1);
		this.rand = new Random(seed);
		this.multiplier = multiplier;
		this.speed = speed;
		this.field_70547_e = duration;
		points.add(new double[] { x1, y1, z1 });
		points.add(new double[] { x2, y2, z2 });
	}

	private double length()
	{
		double[] a = points.get(0), b = points.get(points.size() - 1);
		return Math.sqrt((b[0] - a[0]) * (b[0] - a[0]) + (b[1] - a[1]) * (b[1] - a[1]) + (b[2] - a[2]) * (b[2] - a[2]));
	}

	/**
	 * Splits every segment in two, moving the new joint up to amount (times the multiplier) off
	 * the line on each axis.
	 */
	public void fractal(float amount)
	{
		ArrayList<double[]> split = new ArrayList<double[]>();
		for (int i = 0; i < points.size() - 1; ++i)
		{
			double[] a = points.get(i), b = points.get(i + 1);
			split.add(a);
			split.add(new double[] {
					(a[0] + b[0]) / 2 + (rand.nextFloat() - 0.5) * amount * multiplier,
					(a[1] + b[1]) / 2 + (rand.nextFloat() - 0.5) * amount * multiplier,
					(a[2] + b[2]) / 2 + (rand.nextFloat() - 0.5) * amount * multiplier });
		}
		split.add(points.get(points.size() - 1));
		points = split;
	}

	public void defaultFractal()
	{
		double length = length();
		fractal((float)(length / 1.5));
		fractal((float)(length / 2.5));
		fractal((float)(length / 4));
		fractal((float)(length / 8));
	}

	public void setSourceEntity(Entity entity)
	{
		sourceEntity = entity;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setDamage(int damage)
	{
		this.damage = damage;
	}

	public void finalizeBolt()
	{
		if (field_70170_p.field_72995_K)
			Minecraft.func_71410_x().field_71452_i.func_78873_a(this);
	}
}
