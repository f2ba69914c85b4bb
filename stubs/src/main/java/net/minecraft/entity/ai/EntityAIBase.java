// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    private int field_75254_a; // mutexBits

    public abstract boolean func_75250_a(); // shouldExecute

    public boolean func_75253_b() { // continueExecuting
        return func_75250_a();
    }

    public boolean func_75252_g() { // isInterruptible
        return true;
    }

    public void func_75249_e() { // startExecuting
    }

    public void func_75251_c() { // resetTask
    }

    public void func_75246_d() { // updateTask
    }

    public void func_75248_a(int bits) { // setMutexBits
        field_75254_a = bits;
    }

    public int func_75247_h() { // getMutexBits
        return field_75254_a;
    }
}
