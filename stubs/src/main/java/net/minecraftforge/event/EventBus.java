// Stand-in for the host (Minecraft 1.5.2 / Forge): only the members this project calls.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Calls the @ForgeSubscribe methods of registered objects for each posted event whose class is
 * the method's parameter type or a subclass of it, by priority; a cancelled event reaches only
 * listeners that receive cancelled events.
 */
public class EventBus {
    private static final class Listener {
        final Object target;
        final Method method;
        final ForgeSubscribe info;

        Listener(Object target, Method method) {
            this.target = target;
            this.method = method;
            info = method.getAnnotation(ForgeSubscribe.class);
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    public void register(Object target) {
        for (Listener l : listeners)
            if (l.target == target)
                return;
        // Only a method that carries @ForgeSubscribe itself, as getMethods returns it, is
        // registered here, unlike Forge, which also registers a public method whose declaration in
        // one of the target's superclasses or interfaces carries the annotation.
        for (Method m : target.getClass().getMethods()) {
            if (!m.isAnnotationPresent(ForgeSubscribe.class))
                continue;
            Class[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + m + " has @ForgeSubscribe but does not take one Event");
            m.setAccessible(true);
            listeners.add(new Listener(target, m));
        }
        Collections.sort(listeners, new Comparator<Listener>() {
            public int compare(Listener a, Listener b) {
                return a.info.priority().compareTo(b.info.priority());
            }
        });
    }

    public void unregister(Object target) {
        for (java.util.Iterator<Listener> it = listeners.iterator(); it.hasNext();)
            if (it.next().target == target)
                it.remove();
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<Listener>(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event))
                continue;
            if (event.isCanceled() && !l.info.receiveCanceled())
                continue;
            try {
                l.method.invoke(l.target, event);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException)
                    throw (RuntimeException) cause;
                if (cause instanceof Error)
                    throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
