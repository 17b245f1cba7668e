/*
 * Checks that ComponentManager reads components from a meta-data Bundle, creates each one once and
 * only after the classes it depends on, and reports a dependency cycle or an unknown class name as
 * ComponentInitException. Each test component's create call records its simple name in one shared
 * list, which lets the tests see the creation order.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import app.error.ComponentInitException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {
    /**
     * Static, so a test that asserts on it must clear it first.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Component {
        @Override
        public Object create(Context context) {
            created.add(getClass().getSimpleName());
            // Returning the context lets a test check what the manager stored for a class.
            return context;
        }

        @Override
        public List<Class<?>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Db extends Base {
    }

    public static class Log extends Base {
        @Override
        public List<Class<?>> dependencies() {
            return List.of(Db.class);
        }
    }

    public static class Ping extends Base {
        @Override
        public List<Class<?>> dependencies() {
            return List.of(Pong.class);
        }
    }

    public static class Pong extends Base {
        @Override
        public List<Class<?>> dependencies() {
            return List.of(Ping.class);
        }
    }

    private static Bundle metaData(String... classes) {
        Bundle bundle = new Bundle();
        for (String name : classes) {
            // Nested classes are loaded by their binary name with "$", for example
            // app.component.ComponentManagerTest$Log.
            bundle.putString(ComponentManagerTest.class.getName() + "$" + name, "androidx.startup");
        }
        // Every bundle also gets a marked class that is not a Component and an entry with a
        // different value; the exact list in the first test shows both are passed over.
        bundle.putString(String.class.getName(), "androidx.startup");
        bundle.putString("not.a.Component", "other");
        return bundle;
    }

    @Test
    public void discoversMarkedComponentsAndCreatesEachOnceAfterItsDependencies() {
        created.clear();
        ComponentManager manager = ComponentManager.getInstance(RuntimeEnvironment.getApplication());
        manager.discoverComponents(metaData("Log", "Db"));
        // Log is listed before Db but depends on it, so Db comes first, and Db appears once even
        // though it is both listed and a dependency.
        assertEquals(List.of("Db", "Log"), created);
        assertEquals(RuntimeEnvironment.getApplication(), manager.instances.get(Log.class));
    }

    @Test
    public void cycleAndMissingClassFail() {
        // Each failing case gets a newly constructed manager, so the second run does not start
        // with state left by the first.
        ComponentManager manager = new ComponentManager(RuntimeEnvironment.getApplication());
        try {
            manager.discoverComponents(metaData("Ping"));
            fail();
        } catch (ComponentInitException e) {
            // The cycle error is wrapped twice, so its message sits on the cause's cause.
            assertTrue(e.getCause().getCause().getMessage().endsWith("Ping. Cycle detected."));
        }
        try {
            new ComponentManager(RuntimeEnvironment.getApplication()).discoverComponents(metaData("Missing"));
            fail();
        } catch (ComponentInitException e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }
}
