/*
 * Base activity that hosts fragments without a support library. It creates fragments from the
 * fragment tags of its layouts, forwards resume, pause and destroy to them, and hands out request
 * codes so that activity results reach a registered callback or fragment. results maps each code
 * to its target and is filled by register and read by onActivityResult. The action bar wrapper is
 * created on first request and reused after that.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import androidx.fragment.app.F_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

/**
 * Base activity of every screen (the app-compat activity role): hosts the app's fragments, inflating
 * the fragment tags of its layouts, gives the action bar and routes activity results to launchers
 * and fragments.
 */
public class ActivityHost extends Activity {
    public final FragmentManager fragments = new FragmentManager(this);
    public final HashMap<Integer, Object> results = new HashMap<>();
    /**
     * Request codes count up from this value and each one is given out once.
     */
    public int nextRequest = 0x10000;
    public AppActionBar appActionBar;

    public final FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public final AppActionBar getAppActionBar() {
        // Without a window action bar this keeps returning null, and it is tried again on the next
        // call.
        if (appActionBar == null && getActionBar() != null) {
            appActionBar = new AppActionBar(getActionBar());
        }
        return appActionBar;
    }

    public final c_2 n(F_2 contract, b_2 callback) {
        // The callback is registered under a new request code, which is wrapped together with this
        // activity.
        return new c_2(this, register(callback));
    }

    /** Gives a private request code whose result goes to the target (a callback or a fragment). */
    public final int register(Object target) {
        results.put(nextRequest, target);
        return nextRequest++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object target = results.get(requestCode);
        // Callback targets stay in the map, so a later result with the same code reaches them
        // again. Fragment targets are removed after one result, and the fragment gets back its own
        // mRequestCode rather than the private code.
        if (target instanceof b_2) {
            ((b_2) target).a(new a_2(resultCode, data));
        } else if (target instanceof Fragment) {
            results.remove(requestCode);
            ((Fragment) target).onActivityResult(((Fragment) target).mRequestCode, resultCode, data);
        }
    }

    /**
     * A fragment tag becomes its fragment's view. The fragment is found by the tag's id, or by its
     * parent's id when the tag has none.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String ns = "http://schemas.android.com/apk/res/android";
        String className = attrs.getAttributeValue(ns, "name");
        Fragment fragment;
        try {
            // android:name takes precedence over the plain class attribute. The class needs a
            // public no-argument constructor, and any reflection failure ends inflation with
            // IllegalArgumentException.
            fragment = (Fragment) Class.forName(className != null ? className : attrs.getAttributeValue(null, "class"))
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        int id = attrs.getAttributeResourceValue(ns, "id", View.NO_ID);
        // A tag without an id takes its parent's id. With no id and no parent, the id stays NO_ID.
        fragment.mFragmentId = id != View.NO_ID || parent == null ? id : parent.getId();
        View view = fragments.add(fragment, (ViewGroup) parent);
        if (id != View.NO_ID) {
            // Only an id given by the tag itself is put on the view, so the parent's id is never
            // copied onto the child view.
            view.setId(id);
        }
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragments resume after the activity, and they pause and are destroyed before it, so they
        // never run while the activity is inactive.
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }
}
