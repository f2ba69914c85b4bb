// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;

/** An explosion: hurts and pushes entities near it; with smoke it breaks the breakable blocks in reach. */
public class Explosion {
    public boolean field_77286_a; // isFlaming
    public boolean field_82755_b = true; // isSmoking
    public double field_77284_b, field_77285_c, field_77282_d; // explosionX/Y/Z
    public Entity field_77283_e; // exploder
    public float field_77280_f; // explosionSize
    public List field_77281_g = new ArrayList(); // affectedBlockPositions
    private final World field_77287_j; // worldObj

    public Explosion(World world, Entity exploder, double x, double y, double z, float size) {
        field_77287_j = world;
        field_77283_e = exploder;
        field_77280_f = size;
        field_77284_b = x;
        field_77285_c = y;
        field_77282_d = z;
    }

    /** doExplosionA: collects the blocks in reach and hurts the entities. */
    public void func_77278_a() {
        // Blocks are picked from a cube tested against the radius here; Minecraft instead casts
        // rays from the centre whose strength falls at random and is worn down by each block's
        // resistance.
        int r = MathHelper.func_76123_f(field_77280_f);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    int x = MathHelper.func_76128_c(field_77284_b) + dx, y = MathHelper.func_76128_c(field_77285_c) + dy, z = MathHelper.func_76128_c(field_77282_d) + dz;
                    Block b = Block.field_71973_m[field_77287_j.func_72798_a(x, y, z)];
                    if (b == null || dx * dx + dy * dy + dz * dz > field_77280_f * field_77280_f)
                        continue;
                    if (b.func_71934_m(field_77287_j, x, y, z) >= 0.0F && (b.func_71904_a(field_77283_e) + 0.3F) * 0.3F < field_77280_f)
                        field_77281_g.add(new ChunkCoordinates(x, y, z));
                }
        float reach = field_77280_f * 2.0F;
        List list = field_77287_j.func_72839_b(field_77283_e, AxisAlignedBB.func_72330_a(field_77284_b - reach - 1, field_77285_c - reach - 1, field_77282_d - reach - 1, field_77284_b + reach + 1, field_77285_c + reach + 1, field_77282_d + reach + 1));
        for (Object o : list) {
            Entity e = (Entity) o;
            double dist = e.func_70011_f(field_77284_b, field_77285_c, field_77282_d) / reach;
            if (dist > 1.0D)
                continue;
            double dx = e.field_70165_t - field_77284_b, dy = e.field_70163_u + e.func_70047_e() - field_77285_c, dz = e.field_70161_v - field_77282_d;
            double len = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
            // Impact here ignores blocks in between; Minecraft scales it by how much of the entity
            // the explosion centre can see.
            double impact = 1.0D - dist;
            e.func_70097_a(DamageSource.func_94539_a(this), (int) ((impact * impact + impact) / 2.0D * 8.0D * reach + 1.0D));
            if (len != 0.0D) {
                e.field_70159_w += dx / len * impact;
                e.field_70181_x += dy / len * impact;
                e.field_70179_y += dz / len * impact;
            }
        }
    }

    /** doExplosionB: breaks the collected blocks (with smoke); flames light fires. */
    public void func_77279_a(boolean particles) {
        // The particles flag is ignored and no sound is played here, unlike Minecraft, which plays
        // the explosion sound and shows particles at this point.
        for (Object o : field_77281_g) {
            ChunkCoordinates c = (ChunkCoordinates) o;
            int id = field_77287_j.func_72798_a(c.field_71574_a, c.field_71572_b, c.field_71573_c);
            if (field_82755_b && id > 0) {
                Block.field_71973_m[id].func_71914_a(field_77287_j, c.field_71574_a, c.field_71572_b, c.field_71573_c, field_77287_j.func_72805_g(c.field_71574_a, c.field_71572_b, c.field_71573_c), 1.0F / field_77280_f, 0);
                field_77287_j.func_94571_i(c.field_71574_a, c.field_71572_b, c.field_71573_c);
            }
            if (field_77286_a && field_77287_j.func_72798_a(c.field_71574_a, c.field_71572_b, c.field_71573_c) == 0 && field_77287_j.func_72798_a(c.field_71574_a, c.field_71572_b - 1, c.field_71573_c) != 0
                    && field_77287_j.field_73012_v.nextInt(3) == 0)
                field_77287_j.func_94575_c(c.field_71574_a, c.field_71572_b, c.field_71573_c, Block.field_72067_ar.field_71990_ca);
        }
    }
}
