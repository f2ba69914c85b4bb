// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.gen.structure;

public class StructureBoundingBox {
    public int field_78897_a, field_78895_b, field_78896_c; // minX, minY, minZ
    public int field_78893_d, field_78894_e, field_78892_f; // maxX, maxY, maxZ

    public StructureBoundingBox(int x1, int y1, int z1, int x2, int y2, int z2) {
        field_78897_a = x1;
        field_78895_b = y1;
        field_78896_c = z1;
        field_78893_d = x2;
        field_78894_e = y2;
        field_78892_f = z2;
    }

    /** getComponentToAddBoundingBox: a box of the given size turned to the orientation (0 south, 1 west, 2 north, 3 east). */
    public static StructureBoundingBox func_78889_a(int x, int y, int z, int ox, int oy, int oz, int sx, int sy, int sz, int orientation) {
        switch (orientation) {
        case 0:
            return new StructureBoundingBox(x + ox, y + oy, z + oz, x + sx - 1 + ox, y + sy - 1 + oy, z + sz - 1 + oz);
        case 1:
            return new StructureBoundingBox(x - sz + 1 + oz, y + oy, z + ox, x + oz, y + sy - 1 + oy, z + sx - 1 + ox);
        case 2:
            return new StructureBoundingBox(x + ox, y + oy, z - sz + 1 + oz, x + sx - 1 + ox, y + sy - 1 + oy, z + oz);
        case 3:
            return new StructureBoundingBox(x + oz, y + oy, z + ox, x + sz - 1 + oz, y + sy - 1 + oy, z + sx - 1 + ox);
        default:
            return new StructureBoundingBox(x + ox, y + oy, z + oz, x + sx - 1 + ox, y + sy - 1 + oy, z + sz - 1 + oz);
        }
    }

    public boolean func_78884_a(StructureBoundingBox o) { // intersectsWith
        return field_78893_d >= o.field_78897_a && field_78897_a <= o.field_78893_d && field_78892_f >= o.field_78896_c && field_78896_c <= o.field_78892_f
                && field_78894_e >= o.field_78895_b && field_78895_b <= o.field_78894_e;
    }

    public void func_78886_a(int x, int y, int z) { // offset
        field_78897_a += x;
        field_78895_b += y;
        field_78896_c += z;
        field_78893_d += x;
        field_78894_e += y;
        field_78892_f += z;
    }

    public boolean func_78890_b(int x, int y, int z) { // isVecInside
        return x >= field_78897_a && x <= field_78893_d && z >= field_78896_c && z <= field_78892_f && y >= field_78895_b && y <= field_78894_e;
    }
}
