// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a; // minX
    public double field_72338_b; // minY
    public double field_72339_c; // minZ
    public double field_72336_d; // maxX
    public double field_72337_e; // maxY
    public double field_72334_f; // maxZ

    protected AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        func_72324_b(x1, y1, z1, x2, y2, z2);
    }

    public static AxisAlignedBB func_72330_a(double x1, double y1, double z1, double x2, double y2, double z2) { // getBoundingBox
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    public AxisAlignedBB func_72324_b(double x1, double y1, double z1, double x2, double y2, double z2) { // setBounds
        field_72340_a = x1;
        field_72338_b = y1;
        field_72339_c = z1;
        field_72336_d = x2;
        field_72337_e = y2;
        field_72334_f = z2;
        return this;
    }

    /** addCoord: a new box stretched by the given amounts. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return func_72330_a(field_72340_a + Math.min(x, 0), field_72338_b + Math.min(y, 0), field_72339_c + Math.min(z, 0),
                field_72336_d + Math.max(x, 0), field_72337_e + Math.max(y, 0), field_72334_f + Math.max(z, 0));
    }

    /** expand: a new box grown by the given amounts on both sides. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return func_72330_a(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public boolean func_72326_a(AxisAlignedBB o) { // intersectsWith
        return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d && o.field_72337_e > field_72338_b
                && o.field_72338_b < field_72337_e && o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
    }

    public boolean func_72318_a(Vec3 v) { // isVecInside
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b
                && v.field_72448_b < field_72337_e && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    /** calculateIntercept: the first point where the segment from a to b enters this box, or null. */
    public MovingObjectPosition func_72327_a(Vec3 a, Vec3 b) {
        double[] lo = { field_72340_a, field_72338_b, field_72339_c }, hi = { field_72336_d, field_72337_e, field_72334_f };
        double[] p = { a.field_72450_a, a.field_72448_b, a.field_72449_c };
        double[] d = { b.field_72450_a - p[0], b.field_72448_b - p[1], b.field_72449_c - p[2] };
        double best = Double.MAX_VALUE;
        int side = -1;
        // faces in the order of block sides: 0 bottom, 1 top, 2 north (-z), 3 south, 4 west (-x), 5 east
        int[] axis = { 1, 1, 2, 2, 0, 0 };
        for (int s = 0; s < 6; s++) {
            int ax = axis[s];
            if (d[ax] == 0)
                continue;
            double plane = s % 2 == 0 ? lo[ax] : hi[ax];
            double t = (plane - p[ax]) / d[ax];
            if (t < 0 || t > 1 || t >= best)
                continue;
            boolean inside = true;
            for (int o = 0; o < 3; o++)
                if (o != ax) {
                    double c = p[o] + d[o] * t;
                    if (c < lo[o] || c > hi[o])
                        inside = false;
                }
            if (inside) {
                best = t;
                side = s;
            }
        }
        if (side < 0)
            return null;
        return new MovingObjectPosition(0, 0, 0, side, Vec3.func_72443_a(p[0] + d[0] * best, p[1] + d[1] * best, p[2] + d[2] * best));
    }

    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
