// Stand-in for the computer mod that peripherals attach to (a host, not rebuilt): the calls a computer makes.
package dan200.computer.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;

/**
 * A plain computer: attaches to one peripheral, calls its functions by name with Lua-like values
 * (numbers as Double) and keeps the events queued on it.
 */
public class Computer implements IComputerAccess {
    /** A Lua error raised by a peripheral function. */
    public static class LuaException extends RuntimeException {
        public LuaException(String message) {
            super(message);
        }
    }

    private final int id;
    private IPeripheral peripheral;
    private final List<Object[]> events = Collections.synchronizedList(new ArrayList<Object[]>());

    public Computer(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public void attach(IPeripheral peripheral) {
        if (this.peripheral != null)
            this.peripheral.detach(this);
        this.peripheral = peripheral;
        peripheral.attach(this);
    }

    public void detach() {
        peripheral.detach(this);
        peripheral = null;
    }

    public String getType() {
        return peripheral.getType();
    }

    public Object[] call(String method, Object... args) {
        int index = Arrays.asList(peripheral.getMethodNames()).indexOf(method);
        if (index < 0)
            throw new LuaException("No such method " + method);
        Object[] luaArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            luaArgs[i] = args[i] instanceof Number ? (Object) ((Number) args[i]).doubleValue() : args[i];
        try {
            Object[] result = peripheral.callMethod(this, index, luaArgs);
            return result == null ? new Object[0] : result;
        } catch (Exception e) {
            throw new LuaException(e.getMessage());
        }
    }

    public void queueEvent(String event, Object[] arguments) {
        Object[] e = new Object[arguments.length + 1];
        e[0] = event;
        System.arraycopy(arguments, 0, e, 1, arguments.length);
        events.add(e);
    }

    /** Takes the oldest queued event (its name first, then its arguments), or null. */
    public Object[] pullEvent() {
        synchronized (events) {
            return events.isEmpty() ? null : events.remove(0);
        }
    }
}
