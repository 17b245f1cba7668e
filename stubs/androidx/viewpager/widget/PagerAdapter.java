// Stand-in for androidx.viewpager.widget.PagerAdapter with fragments as page objects.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PagerAdapter {
    public abstract void destroyItem(Fragment fragment);

    public abstract void finishUpdate();

    public abstract int getCount();

    public abstract void startUpdate(ViewGroup container);

    public abstract Fragment instantiateItem(ViewGroup container, int position);

    public abstract void setPrimaryItem(ViewGroup container, int position, Fragment fragment);

    /**
     * Concrete here, matching a fragment's view; androidx leaves this method abstract.
     */
    public boolean isViewFromObject(View view, Fragment fragment) {
        return fragment.mView == view;
    }
}
