// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.world.World;

/** A piece of a structure: its box and orientation, and coordinates turned into the world's. */
public abstract class StructureComponent {
    protected StructureBoundingBox field_74887_e; // boundingBox
    protected int field_74885_f; // coordBaseMode
    protected int field_74886_g; // componentType

    protected StructureComponent(int type) {
        field_74886_g = type;
        field_74885_f = -1;
    }

    public abstract boolean func_74875_a(World world, Random rand, StructureBoundingBox box); // addComponentParts

    public StructureBoundingBox func_74874_b() { // getBoundingBox
        return field_74887_e;
    }

    public static StructureComponent func_74883_a(List pieces, StructureBoundingBox box) { // findIntersecting
        for (Object o : pieces) {
            StructureComponent c = (StructureComponent) o;
            if (c.func_74874_b() != null && c.func_74874_b().func_78884_a(box))
                return c;
        }
        return null;
    }

    protected int func_74865_a(int x, int z) { // getXWithOffset
        switch (field_74885_f) {
        case 0:
        case 2:
            return field_74887_e.field_78897_a + x;
        case 1:
            return field_74887_e.field_78893_d - z;
        case 3:
            return field_74887_e.field_78897_a + z;
        default:
            return x;
        }
    }

    protected int func_74862_a(int y) { // getYWithOffset
        return field_74885_f == -1 ? y : y + field_74887_e.field_78895_b;
    }

    protected int func_74873_b(int x, int z) { // getZWithOffset
        switch (field_74885_f) {
        case 0:
            return field_74887_e.field_78896_c + z;
        case 1:
        case 3:
            return field_74887_e.field_78896_c + x;
        case 2:
            return field_74887_e.field_78892_f - z;
        default:
            return z;
        }
    }
}
