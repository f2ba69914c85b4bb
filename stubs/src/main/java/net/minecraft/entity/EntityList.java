// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

/** The names and ids entity classes are registered under; makes entities by name. */
public class EntityList {
    public static Map field_75625_b = new HashMap(); // stringToClassMapping
    public static Map field_75626_c = new HashMap(); // classToStringMapping

    static {
        func_75618_a(net.minecraft.entity.item.EntityItem.class, "Item", 1);
        func_75618_a(net.minecraft.entity.projectile.EntityArrow.class, "Arrow", 10);
        func_75618_a(net.minecraft.entity.item.EntityMinecart.class, "Minecart", 40);
        func_75618_a(net.minecraft.entity.item.EntityBoat.class, "Boat", 41);
        func_75618_a(net.minecraft.entity.monster.EntityCreeper.class, "Creeper", 50);
        func_75618_a(net.minecraft.entity.monster.EntityZombie.class, "Zombie", 54);
        func_75618_a(net.minecraft.entity.monster.EntitySlime.class, "Slime", 55);
        func_75618_a(net.minecraft.entity.monster.EntityGhast.class, "Ghast", 56);
        func_75618_a(net.minecraft.entity.boss.EntityDragon.class, "EnderDragon", 63);
        func_75618_a(net.minecraft.entity.boss.EntityWither.class, "WitherBoss", 64);
        func_75618_a(net.minecraft.entity.passive.EntityVillager.class, "Villager", 120);
    }

    /**
     * The id argument is ignored here, unlike Minecraft, which also keeps id-to-class and
     * class-to-id maps so that entities can be made and saved by number.
     */
    public static void func_75618_a(Class cls, String name, int id) { // addMapping
        field_75625_b.put(name, cls);
        field_75626_c.put(cls, name);
    }

    public static Entity func_75620_a(String name, World world) { // createEntityByName
        Class cls = (Class) field_75625_b.get(name);
        if (cls == null)
            return null;
        try {
            return (Entity) cls.getConstructor(World.class).newInstance(world);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String func_75621_b(Entity e) { // getEntityString
        return (String) field_75626_c.get(e.getClass());
    }
}
