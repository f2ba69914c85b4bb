// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

/** Random nearby points for wandering, inside the home area, best path weight first. */
public class RandomPositionGenerator {
    public static Vec3 func_75463_a(EntityCreature e, int xz, int y) { // findRandomTarget
        return find(e, xz, y, null, 1);
    }

    public static Vec3 func_75464_a(EntityCreature e, int xz, int y, Vec3 toward) { // findRandomTargetBlockTowards
        return find(e, xz, y, toward, 1);
    }

    private static Vec3 find(EntityCreature e, int xz, int y, Vec3 target, int sign) {
        Random rand = e.func_70681_au();
        boolean found = false;
        int bx = 0, by = 0, bz = 0;
        float best = -99999.0F;
        for (int i = 0; i < 10; i++) {
            int dx = rand.nextInt(2 * xz) - xz, dy = rand.nextInt(2 * y) - y, dz = rand.nextInt(2 * xz) - xz;
            if (target != null && (target.field_72450_a - e.field_70165_t) * dx * sign + (target.field_72449_c - e.field_70161_v) * dz * sign < 0.0D)
                continue;
            int x = dx + MathHelper.func_76128_c(e.field_70165_t), yy = dy + MathHelper.func_76128_c(e.field_70163_u), z = dz + MathHelper.func_76128_c(e.field_70161_v);
            // This stub tests the home area for every candidate. The game skips that test unless
            // the creature's distance from home is already within its home range plus the
            // horizontal spread.
            if (!e.func_70649_d(x, yy, z))
                continue;
            float w = e.func_70783_a(x, yy, z);
            if (w > best) {
                best = w;
                bx = x;
                by = yy;
                bz = z;
                found = true;
            }
        }
        return found ? Vec3.func_72443_a(bx, by, bz) : null;
    }
}
