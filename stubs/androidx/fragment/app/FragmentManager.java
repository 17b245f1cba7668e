// Stand-in for androidx.fragment.app.FragmentManager: t = host activity, G = destroyed, A = findFragmentById,
// x = ensureExecReady, Q = execute the records' ops, d = cleanupExec, I/J = pending records, c = the store.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import host.ActivityHost;

public final class FragmentManager {
    public ActivityHost t;
    public boolean G, H, b;
    public ArrayList I = new ArrayList(), J = new ArrayList();
    public final FragmentStore c = new FragmentStore();

    public FragmentManager(ActivityHost host) {
        t = host;
    }

    public final Fragment A(int id) {
        for (Fragment f : c.f.values()) {
            if (f != null && f.mFragmentId == id) return f;
        }
        return null;
    }

    public final void x(boolean allowStateLoss) {
        if (b) throw new IllegalStateException("FragmentManager is already executing transactions");
        I.clear();
        J.clear();
    }

    public final void d() {
        b = false;
        I.clear();
        J.clear();
    }

    public final void b0() {
    }

    public final void Z() {
    }

    public final void Q(ArrayList records, ArrayList isPop) {
        for (Object r : records) {
            for (Q_2 op : ((BackStackRecord) r).ops) {
                if (op.cmd == 1) add(op.fragment, null);
                else if (op.cmd == 6) detach(op.fragment);
                else if (op.cmd == 7) attach(op.fragment);
            }
        }
    }

    /** Registers the fragment, runs its create call and builds its view (or shows its dialog). */
    public final View add(final Fragment f, ViewGroup parent) {
        f.w = this;
        f.mDetached = false;
        c.f.put(f.mWho, f);
        if (!f.mCreated) {
            f.mCreated = true;
            f.v(null);
        }
        if (f instanceof n_2 && f.mContainerId == 0) {
            Dialog dialog = ((n_2) f).dialog = ((n_2) f).P();
            dialog.setOnDismissListener(d -> c.f.put(f.mWho, null));
            dialog.show();
            return null;
        }
        return attach(f, parent);
    }

    private View attach(Fragment f, ViewGroup parent) {
        if (parent == null) parent = t.findViewById(f.mContainerId);
        f.mView = f.w(t.getLayoutInflater(), parent);
        if (f.mView != null && f.mContainerId != 0 && f.mView.getParent() == null && parent != null) parent.addView(f.mView);
        return f.mView;
    }

    public final void attach(Fragment f) {
        f.mDetached = false;
        attach(f, null);
    }

    public final void detach(Fragment f) {
        f.mDetached = true;
        if (f.mView != null && f.mView.getParent() != null) ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        f.mView = null;
    }

    public final void dispatchPause() {
        for (Fragment f : c.f.values()) if (f != null && !f.mDetached) f.z();
    }

    public final void dispatchResume() {
        for (Fragment f : c.f.values()) if (f != null && !f.mDetached) f.y();
    }

    /** The activity is gone: its fragments leave this manager and may be added to another. */
    public final void dispatchDestroy() {
        G = true;
        for (Fragment f : c.f.values()) {
            // A page kept by the app for the next activity may already belong to that one's manager.
            if (f == null || f.w != this) continue;
            if (f instanceof n_2 && ((n_2) f).dialog != null) ((n_2) f).dialog.dismiss();
            f.w = null;
            f.mView = null;
            f.mCreated = false;
        }
        c.f.clear();
    }
}
