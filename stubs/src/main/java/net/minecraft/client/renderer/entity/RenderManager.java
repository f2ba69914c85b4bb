// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// The entity renderers by entity class; a class without one uses its superclass's.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager(); // instance
    public Map field_78729_o = new HashMap(); // entityRenderMap
    public float field_78735_i; // playerViewY
    public float field_78732_j; // playerViewX

    private RenderManager() {
        field_78729_o.put(EntityPlayer.class, new RenderPlayer());
        for (Object r : field_78729_o.values())
            ((Render) r).func_76976_a(this);
    }

    public Render func_78715_a(Class cls) { // getEntityClassRenderObject
        Render r = (Render) field_78729_o.get(cls);
        if (r == null && cls != Entity.class) {
            r = func_78715_a(cls.getSuperclass());
            field_78729_o.put(cls, r);
        }
        return r;
    }

    public Render func_78713_a(Entity entity) { // getEntityRenderObject
        return func_78715_a(entity.getClass());
    }
}
