// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A prioritised task list: every third tick tasks are started or stopped by priority and mutex
 * bits; in between the running ones are asked whether to continue; running tasks update each tick.
 */
public class EntityAITasks {
    public List field_75782_a = new ArrayList(); // taskEntries
    private List field_75780_b = new ArrayList(); // executingTaskEntries
    private int field_75778_d; // tickCount

    public void func_75776_a(int priority, EntityAIBase task) { // addTask
        field_75782_a.add(new EntityAITaskEntry(this, priority, task));
    }

    public void func_75774_a() { // onUpdateTasks
        if (field_75778_d++ % 3 == 0) {
            for (Object o : new ArrayList(field_75782_a)) {
                EntityAITaskEntry e = (EntityAITaskEntry) o;
                if (field_75780_b.contains(e)) {
                    if (func_75775_b(e) && e.field_75733_a.func_75253_b())
                        continue;
                    e.field_75733_a.func_75251_c();
                    field_75780_b.remove(e);
                }
                if (func_75775_b(e) && e.field_75733_a.func_75250_a()) {
                    e.field_75733_a.func_75249_e();
                    field_75780_b.add(e);
                }
            }
        } else {
            for (Iterator it = field_75780_b.iterator(); it.hasNext();) {
                EntityAITaskEntry e = (EntityAITaskEntry) it.next();
                if (!e.field_75733_a.func_75253_b()) {
                    e.field_75733_a.func_75251_c();
                    it.remove();
                }
            }
        }
        for (Object o : new ArrayList(field_75780_b))
            ((EntityAITaskEntry) o).field_75733_a.func_75246_d();
    }

    /** canUse: no running task of higher priority blocks it by mutex, nor an uninterruptible lower one. */
    private boolean func_75775_b(EntityAITaskEntry entry) {
        for (Object o : field_75782_a) {
            EntityAITaskEntry other = (EntityAITaskEntry) o;
            if (other == entry || !field_75780_b.contains(other))
                continue;
            if (entry.field_75731_b >= other.field_75731_b) {
                if ((entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0)
                    return false;
            } else if (!other.field_75733_a.func_75252_g()) {
                return false;
            }
        }
        return true;
    }
}
