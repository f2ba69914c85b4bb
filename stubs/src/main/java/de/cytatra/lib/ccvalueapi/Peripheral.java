// Working replacement for the maker's library de.cytatra.lib.ccvalueapi (served by no registry), written from its callers.
package de.cytatra.lib.ccvalueapi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.cytatra.lib.ccvalueapi.reflection.PeripheralFunction;
import de.cytatra.lib.ccvalueapi.tileentity.PeripheralTileEntity;
import de.cytatra.lib.ccvalueapi.values.LuaValue;
import de.cytatra.lib.ccvalueapi.values.Varargs;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * The Lua side of a peripheral tile: its @PeripheralFunction methods, found by reflection and
 * called by name, and the computers attached to it.
 */
public class Peripheral {
    public PeripheralTileEntity tileEntity;
    private final List<Method> functions = new ArrayList<Method>();
    private final List<dan200.computer.api.IComputerAccess> computers = new CopyOnWriteArrayList<dan200.computer.api.IComputerAccess>();

    public Peripheral() {
        for (Method m : getClass().getMethods())
            if (m.isAnnotationPresent(PeripheralFunction.class))
                functions.add(m);
        Collections.sort(functions, new Comparator<Method>() {
            public int compare(Method a, Method b) {
                return nameOf(a).compareTo(nameOf(b));
            }
        });
    }

    private static String nameOf(Method m) {
        return m.getAnnotation(PeripheralFunction.class).value();
    }

    public String[] getMethodNames() {
        String[] names = new String[functions.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = nameOf(functions.get(i));
        return names;
    }

    /** Calls function number index; any exception it throws comes back as a Lua error message. */
    public Object[] call(final dan200.computer.api.IComputerAccess computer, int index, Object[] args) throws Exception {
        IComputerAccess access = new IComputerAccess() {
            public int getID() {
                return computer.getID();
            }

            public World getWorld() {
                return tileEntity.field_70331_k;
            }
        };
        try {
            Varargs result = (Varargs) functions.get(index).invoke(this, access, new Varargs(args));
            return result == null ? new Object[0] : result.toJava();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw new Exception(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        }
    }

    public void attach(dan200.computer.api.IComputerAccess computer) {
        computers.add(computer);
    }

    public void detach(dan200.computer.api.IComputerAccess computer) {
        computers.remove(computer);
    }

    /** Queues the event on every attached computer; Varargs arguments are spread out. */
    protected void broadcastEvent(String event, Object... args) {
        List<Object> values = new ArrayList<Object>();
        for (Object a : args) {
            if (a instanceof Varargs) {
                for (Object v : ((Varargs) a).toJava())
                    values.add(v);
            } else {
                values.add(LuaValue.of(a).toJava());
            }
        }
        Object[] eventArgs = values.toArray();
        for (dan200.computer.api.IComputerAccess c : computers)
            c.queueEvent(event, eventArgs);
    }

    public void readFromNBT(NBTTagCompound tag) {
    }

    public void writeToNBT(NBTTagCompound tag) {
    }

    /** Called every tick of the tile on the server. */
    public void onTick() {
    }
}
