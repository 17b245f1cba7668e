// Stand-in for androidx.fragment.app.FragmentStore: f = the active fragments by id (null once removed).
package androidx.fragment.app;

import java.util.HashMap;

public final class FragmentStore {
    public final HashMap<String, Fragment> f = new HashMap<>();
}
