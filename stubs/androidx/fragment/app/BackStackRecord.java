// Stand-in for androidx.fragment.app.BackStackRecord (a fragment transaction on one manager,
// committed at once).
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public final boolean generateOps(ArrayList records, ArrayList isPop) {
        records.add(this);
        isPop.add(Boolean.FALSE);
        return true;
    }

    /**
     * Runs the transaction now and always returns -1; the real one enqueues it and can return a
     * back-stack index.
     */
    public final int commitInternal(boolean allowStateLoss) {
        mManager.ensureExecReady(allowStateLoss);
        generateOps(mManager.mTmpRecords, mManager.mTmpIsPop);
        mManager.mExecutingActions = true;
        mManager.removeRedundantOperationsAndExecute(mManager.mTmpRecords, mManager.mTmpIsPop);
        mManager.cleanupExec();
        return -1;
    }
}
