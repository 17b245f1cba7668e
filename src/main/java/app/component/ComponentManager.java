/*
 * Builds app components named in a meta-data Bundle, each at most once and after its dependencies,
 * and caches each result by class. discoverComponents keeps the keys whose value equals a marker
 * string resource and whose class implements Component, then hands each class to createComponent.
 * createComponent first builds any dependency that is not yet cached, then stores what create
 * returns. A set of classes still in progress is passed down the recursion to catch cycles.
 */
package app.component;

import app.error.ComponentInitException;

import app.util.TraceFlags;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ComponentManager {

    /**
     * Volatile so the unlocked check in getInstance cannot see a half-built manager.
     */
    public static volatile ComponentManager instance;

    public static final Object lock = new Object();

    /**
     * Application context, so the long-lived singleton does not hold a shorter-lived context such
     * as an Activity.
     */
    public final Context context;

    public final HashSet<Class<? extends Component>> classes;

    /**
     * Maps each component class to what its create returned; containsKey marks a class as built,
     * so a null result is cached too.
     */
    public final HashMap<Class<?>, Object> instances;

    public ComponentManager(Context context) {
        this.context = context.getApplicationContext();
        this.classes = new HashSet<>();
        this.instances = new HashMap<>();
    }

    /**
     * The context only matters on the first call; later calls return the existing manager and
     * ignore it.
     */
    public static ComponentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        // meta-data value that marks an entry as a component class
        String marker = context.getString(2131689499);
        if (bundle != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                for (String key : bundle.keySet()) {
                    // getString with a default gives null for a missing or non-String value, so
                    // such entries never match the marker.
                    if (marker.equals(bundle.getString(key, null))) {
                        Class<?> candidate = Class.forName(key);
                        if (Component.class.isAssignableFrom(candidate)) {
                            this.classes.add(candidate.asSubclass(Component.class));
                        }
                    }
                }
                for (Class<? extends Component> componentClass : this.classes) {
                    createComponent(componentClass, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new ComponentInitException(e);
            }
        }
    }

    public final Object createComponent(Class<?> componentClass, HashSet<Class<?>> initializing) {
        boolean tracing = TraceFlags.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(componentClass.getSimpleName());
            }
            // Example: A lists B and B lists A. Building A adds A, then B, then asks for A again
            // and throws here, and each enclosing call wraps the error in ComponentInitException.
            if (initializing.contains(componentClass)) {
                StringBuilder message = new StringBuilder("Cannot initialize ");
                message.append(componentClass.getName());
                message.append(". Cycle detected.");
                throw new IllegalStateException(message.toString());
            }
            Object result;
            if (this.instances.containsKey(componentClass)) {
                result = this.instances.get(componentClass);
            } else {
                initializing.add(componentClass);
                try {
                    Component component = (Component) componentClass.getDeclaredConstructor().newInstance();
                    List<? extends Class<?>> dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> cls : dependencies) {
                            if (!this.instances.containsKey(cls)) {
                                createComponent(cls, initializing);
                            }
                        }
                    }
                    result = component.create(this.context);
                    initializing.remove(componentClass);
                    this.instances.put(componentClass, result);
                } catch (Throwable th) {
                    throw new ComponentInitException(th);
                }
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }

}
