// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.world.gen.structure;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.world.World;

/** A village building: finds the ground level and spawns its villagers. */
public abstract class ComponentVillage extends StructureComponent {
    private int field_74896_a; // villagersSpawned
    protected ComponentVillageStartPiece field_74897_k; // startPiece

    protected ComponentVillage(ComponentVillageStartPiece start, int type) {
        super(type);
        field_74897_k = start;
    }

    /** getAverageGroundLevel: the mean top solid height over the piece (-1 if none). */
    protected int func_74889_b(World world, StructureBoundingBox box) {
        int sum = 0, n = 0;
        for (int z = field_74887_e.field_78896_c; z <= field_74887_e.field_78892_f; z++)
            for (int x = field_74887_e.field_78897_a; x <= field_74887_e.field_78893_d; x++)
                if (box.func_78890_b(x, 64, z)) {
                    sum += Math.max(world.func_72825_h(x, z), 0);
                    n++;
                }
        return n == 0 ? -1 : sum / n;
    }

    protected static boolean func_74895_a(StructureBoundingBox box) { // canVillageGoDeeper
        return box != null && box.field_78895_b > 10;
    }

    /** spawnVillagers: up to the count, inside the box. */
    protected void func_74893_a(World world, StructureBoundingBox box, int x, int y, int z, int count) {
        for (int i = field_74896_a; i < count; i++) {
            int wx = func_74865_a(x + i, z), wy = func_74862_a(y), wz = func_74873_b(x + i, z);
            if (!box.func_78890_b(wx, wy, wz))
                break;
            field_74896_a++;
            EntityVillager v = new EntityVillager(world, func_74888_b(i));
            v.func_70012_b(wx + 0.5D, wy, wz + 0.5D, 0.0F, 0.0F);
            world.func_72838_d(v);
        }
    }

    protected int func_74888_b(int index) { // getVillagerType
        return 0;
    }
}
