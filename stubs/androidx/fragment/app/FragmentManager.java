// Stand-in for androidx.fragment.app.FragmentManager: runs a committed transaction at once on the
// host activity's views.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import host.ActivityHost;

public final class FragmentManager {
    public ActivityHost mHost;
    public boolean mDestroyed, mHavePendingDeferredStart, mExecutingActions;
    public ArrayList mTmpRecords = new ArrayList(), mTmpIsPop = new ArrayList();
    public final FragmentStore mFragmentStore = new FragmentStore();

    public FragmentManager(ActivityHost host) {
        mHost = host;
    }

    public final Fragment findFragmentById(int id) {
        for (Fragment f : mFragmentStore.mActive.values()) {
            if (f != null && f.mFragmentId == id) return f;
        }
        return null;
    }

    public final void ensureExecReady(boolean allowStateLoss) {
        if (mExecutingActions) throw new IllegalStateException("FragmentManager is already executing transactions");
        mTmpRecords.clear();
        mTmpIsPop.clear();
    }

    public final void cleanupExec() {
        mExecutingActions = false;
        mTmpRecords.clear();
        mTmpIsPop.clear();
    }

    /**
     * Empty here; androidx turns the back-press callback on or off from the back stack.
     */
    public final void updateOnBackPressedCallbackEnabled() {
    }

    public final void startPendingDeferredFragments() {
    }

    /**
     * Only commands 1, 6 and 7 run here, at once and in order, and isPop is ignored; androidx also
     * runs remove, replace, hide and show and handles popped records in reverse.
     */
    public final void removeRedundantOperationsAndExecute(ArrayList records, ArrayList isPop) {
        for (Object r : records) {
            for (FragmentTransaction.Op op : ((BackStackRecord) r).mOps) {
                if (op.mCmd == 1) add(op.mFragment, null);
                else if (op.mCmd == 6) detach(op.mFragment);
                else if (op.mCmd == 7) attach(op.mFragment);
            }
        }
    }

    /** Registers the fragment, runs its create call and builds its view (or shows its dialog). */
    public final View add(final Fragment f, ViewGroup parent) {
        f.mFragmentManager = this;
        f.mDetached = false;
        mFragmentStore.mActive.put(f.mWho, f);
        if (!f.mCreated) {
            f.mCreated = true;
            f.onCreate(null);
        }
        if (f instanceof DialogFragment && f.mContainerId == 0) {
            Dialog dialog = ((DialogFragment) f).mDialog = ((DialogFragment) f).onCreateDialog(null);
            dialog.setOnDismissListener(d -> mFragmentStore.mActive.put(f.mWho, null));
            dialog.show();
            return null;
        }
        return attach(f, parent);
    }

    private View attach(Fragment f, ViewGroup parent) {
        if (parent == null) parent = mHost.findViewById(f.mContainerId);
        f.mView = f.onCreateView(mHost.getLayoutInflater(), parent);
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
        for (Fragment f : mFragmentStore.mActive.values()) if (f != null && !f.mDetached) f.onPause();
    }

    public final void dispatchResume() {
        for (Fragment f : mFragmentStore.mActive.values()) if (f != null && !f.mDetached) f.onResume();
    }

    /** The activity is gone: its fragments leave this manager and may be added to another. */
    public final void dispatchDestroy() {
        // No onDestroyView, onDestroy or onDetach reaches the fragments here; androidx takes them
        // through all three.
        mDestroyed = true;
        for (Fragment f : mFragmentStore.mActive.values()) {
            // A page kept by the app for the next activity may already belong to that one's manager.
            if (f == null || f.mFragmentManager != this) continue;
            if (f instanceof DialogFragment && ((DialogFragment) f).mDialog != null) ((DialogFragment) f).mDialog.dismiss();
            f.mFragmentManager = null;
            f.mView = null;
            f.mCreated = false;
        }
        mFragmentStore.mActive.clear();
    }
}
