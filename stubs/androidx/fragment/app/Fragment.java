// Stand-in for androidx.fragment.app.Fragment (obfuscated names kept: w = onCreateView and the
// manager, v = onCreate, h = getActivity, j = getContext, k = arguments, m = getTargetFragment,
// n = target request code, t = onActivityResult, z/y = pause/resume, H = called flag, N = startActivity).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import host.ActivityHost;

public class Fragment {
    public FragmentManager w;
    public Bundle k;
    public int n;
    public boolean H;
    public final String mWho = java.util.UUID.randomUUID().toString();
    public int mFragmentId, mContainerId, mRequestCode;
    public String mTag;
    public View mView;
    public Fragment mTarget;
    public boolean mCreated, mDetached;

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void v(Bundle savedInstanceState) {
        H = true;
    }

    public void z() {
        H = true;
    }

    public void y() {
        H = true;
    }

    public final ActivityHost h() {
        return w == null ? null : w.t;
    }

    public final Context j() {
        return h();
    }

    public final void setArgs(Bundle args) {
        k = args;
    }

    public final void setParentFragment(Fragment target) {
        mTarget = target;
        n = 0;
    }

    public final Fragment m(boolean logViolation) {
        return mTarget;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void t(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public final void N(Intent intent) {
        h().startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult with the same request code. */
    public final void startActivityForResult(Intent intent, int requestCode) {
        mRequestCode = requestCode;
        ActivityHost host = h();
        host.startActivityForResult(intent, host.register(this));
    }
}
