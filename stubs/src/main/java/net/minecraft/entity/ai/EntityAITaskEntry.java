// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

public class EntityAITaskEntry {
    public EntityAIBase field_75733_a; // action
    public int field_75731_b; // priority

    public EntityAITaskEntry(EntityAITasks tasks, int priority, EntityAIBase action) {
        field_75731_b = priority;
        field_75733_a = action;
    }
}
