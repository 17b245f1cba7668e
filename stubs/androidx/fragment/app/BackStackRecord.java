// Stand-in for androidx.fragment.app.BackStackRecord (a fragment transaction): p = manager,
// b = addOp, e = add, a = generateOps, d = commit (run at once), g = add to back stack, o = reordering.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord {
    public final FragmentManager p;
    public final ArrayList<Q_2> ops = new ArrayList<>();
    public boolean g, o;

    public BackStackRecord(FragmentManager manager) {
        p = manager;
    }

    public final void b(Q_2 op) {
        ops.add(op);
    }

    public final void e(int containerId, Fragment fragment, String tag) {
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        b(new Q_2(1, fragment));
    }

    public final boolean a(ArrayList records, ArrayList isPop) {
        records.add(this);
        isPop.add(Boolean.FALSE);
        return true;
    }

    public final int d(boolean allowStateLoss) {
        p.x(allowStateLoss);
        a(p.I, p.J);
        p.b = true;
        p.Q(p.I, p.J);
        p.d();
        return -1;
    }
}
