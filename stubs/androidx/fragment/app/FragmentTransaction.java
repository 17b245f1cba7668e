// Stand-in for androidx.fragment.app.FragmentTransaction: its operations, each a command
// (1 add, 6 detach, 7 attach) on one fragment.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public final ArrayList<Op> mOps = new ArrayList<>();
    public boolean mAddToBackStack, mReorderingAllowed;

    public static final class Op {
        public final int mCmd;
        public final Fragment mFragment;

        public Op(int cmd, Fragment fragment) {
            mCmd = cmd;
            mFragment = fragment;
        }
    }

    public final void addOp(Op op) {
        mOps.add(op);
    }

    /**
     * Unlike androidx, a changed container id or tag is not rejected here.
     */
    public final void add(int containerId, Fragment fragment, String tag) {
        fragment.mContainerId = containerId;
        fragment.mTag = tag;
        addOp(new Op(1, fragment));
    }
}
