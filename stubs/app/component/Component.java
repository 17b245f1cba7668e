/*
 * Stands in for the androidx.startup initializer interface: a startup component that
 * ComponentManager creates once, after the components it depends on. Implementations need a
 * no-arg constructor.
 */
package app.component;

import android.content.Context;

import java.util.List;

public interface Component {
    Object create(Context context);

    List<Class<?>> dependencies();
}
