// Stand-in for androidx.core ViewCompat's static per-view map.
package compat;

import java.util.WeakHashMap;

public final class ViewState {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
