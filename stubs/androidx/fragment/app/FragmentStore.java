// Stand-in for androidx.fragment.app.FragmentStore: the active fragments by id (null once removed).
package androidx.fragment.app;

import java.util.HashMap;

public final class FragmentStore {
    public final HashMap<String, Fragment> mActive = new HashMap<>();
}
