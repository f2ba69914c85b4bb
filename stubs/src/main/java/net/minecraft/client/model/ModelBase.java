// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
// Models are not drawn; parts keep what is set on them.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public abstract class ModelBase {
    public float field_78095_p; // onGround
    public List field_78092_r = new ArrayList(); // boxList
    public int field_78090_t = 64; // textureWidth
    public int field_78089_u = 32; // textureHeight

    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) { // render
    }

    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) { // setRotationAngles
    }
}
