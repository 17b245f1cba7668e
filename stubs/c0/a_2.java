// Stand-in for androidx.viewpager.widget.PagerAdapter with fragments as page objects:
// d = startUpdate, a = destroyItem, b = finishUpdate, c = getCount.
package c0;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class a_2 {
    public abstract void a(Fragment fragment);

    public abstract void b();

    public abstract int c();

    public abstract void d(ViewGroup container);

    public abstract Fragment instantiateItem(ViewGroup container, int position);

    public abstract void setPrimaryItem(ViewGroup container, int position, Fragment fragment);

    public boolean isViewFromObject(View view, Fragment fragment) {
        return fragment.mView == view;
    }
}
