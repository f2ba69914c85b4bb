// Stand-in for the host (FML for Minecraft 1.5.2): only the members this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.Loader;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Mod entities (named "modid.name" in the entity list, with the mod's own id) and the natural
 * spawns added for them (natural spawning itself is not rebuilt).
 */
public class EntityRegistry {
    /**
     * FML's EntityRegistration keeps these values private behind getters and holds the mod's
     * container, not the mod object itself, so code that reads these public fields or the mod
     * field here will not compile against FML.
     */
    public static class EntityRegistration {
        public final Object mod;
        public final Class entityClass;
        public final String entityName;
        public final int modId;
        public final int trackingRange;
        public final int updateFrequency;
        public final boolean sendsVelocityUpdates;

        EntityRegistration(Object mod, Class cls, String name, int id, int range, int frequency, boolean velocity) {
            this.mod = mod;
            entityClass = cls;
            entityName = name;
            modId = id;
            trackingRange = range;
            updateFrequency = frequency;
            sendsVelocityUpdates = velocity;
        }
    }

    public static class SpawnEntry {
        public final Class entityClass;
        public final int weight, min, max;
        public final EnumCreatureType type;
        public final List<BiomeGenBase> biomes;

        SpawnEntry(Class cls, int weight, int min, int max, EnumCreatureType type, BiomeGenBase[] biomes) {
            entityClass = cls;
            this.weight = weight;
            this.min = min;
            this.max = max;
            this.type = type;
            this.biomes = new ArrayList<BiomeGenBase>(Arrays.asList(biomes));
        }
    }

    private static final Map<Class, EntityRegistration> registrations = new HashMap<Class, EntityRegistration>();
    private static final List<SpawnEntry> spawns = new ArrayList<SpawnEntry>();

    public static void registerModEntity(Class entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency,
            boolean sendsVelocityUpdates) {
        String name = Loader.modIdOf(mod) + "." + entityName;
        for (EntityRegistration r : registrations.values())
            if (r.mod == mod && r.modId == id)
                throw new IllegalArgumentException("Mod entity id " + id + " is already taken by " + r.entityName);
        registrations.put(entityClass, new EntityRegistration(mod, entityClass, name, id, trackingRange, updateFrequency, sendsVelocityUpdates));
        EntityList.field_75625_b.put(name, entityClass);
        EntityList.field_75626_c.put(entityClass, name);
    }

    public static EntityRegistration lookupModSpawn(Class entityClass) {
        return registrations.get(entityClass);
    }

    public static void addSpawn(Class<? extends EntityLiving> entityClass, int weight, int min, int max, EnumCreatureType type, BiomeGenBase... biomes) {
        for (int i = spawns.size() - 1; i >= 0; i--)
            if (spawns.get(i).entityClass == entityClass && spawns.get(i).type == type)
                spawns.get(i).biomes.removeAll(Arrays.asList(biomes)); // the new entry replaces it in these biomes only
        spawns.add(new SpawnEntry(entityClass, weight, min, max, type, biomes));
    }

    /** By entity list name; an unknown name adds nothing. */
    public static void addSpawn(String entityName, int weight, int min, int max, EnumCreatureType type, BiomeGenBase... biomes) {
        Class cls = (Class) EntityList.field_75625_b.get(entityName);
        if (cls != null && EntityLiving.class.isAssignableFrom(cls))
            addSpawn(cls, weight, min, max, type, biomes);
    }

    /** The spawns added, in order. */
    public static List<SpawnEntry> getSpawns() {
        return spawns;
    }
}
