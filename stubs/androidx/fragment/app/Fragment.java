// Stand-in for androidx.fragment.app.Fragment: the members that the app's fragments call.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import host.ActivityHost;

public class Fragment {
    public FragmentManager mFragmentManager;
    public Bundle mArguments;
    public int mTargetRequestCode;
    public boolean mCalled;
    public final String mWho = java.util.UUID.randomUUID().toString();
    public int mFragmentId, mContainerId, mRequestCode;
    public String mTag;
    public View mView;
    public Fragment mTarget;
    public boolean mCreated, mDetached;

    /**
     * Has no savedInstanceState parameter, unlike the real three-argument onCreateView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public final ActivityHost getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.mHost;
    }

    public final Context getContext() {
        return getActivity();
    }

    public final void setArguments(Bundle args) {
        mArguments = args;
    }

    public final void setTargetFragment(Fragment target, int requestCode) {
        mTarget = target;
        mTargetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() {
        return mTarget;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * With no manager getActivity() is null and this throws NullPointerException; the real one
     * throws IllegalStateException when not attached.
     */
    public final void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult with the same request code. */
    public final void startActivityForResult(Intent intent, int requestCode) {
        mRequestCode = requestCode;
        ActivityHost host = getActivity();
        host.startActivityForResult(intent, host.register(this));
    }
}
