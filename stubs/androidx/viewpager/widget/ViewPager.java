// Stand-in for androidx.viewpager.widget.ViewPager: shows the adapter's current page (its
// neighbours are kept ready), moves on setCurrentItem or a horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewPager extends ViewGroup {
    public PagerAdapter adapter;
    public int current;
    public final HashMap<Integer, Fragment> pages = new HashMap<>();
    public boolean laidOut;
    public float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages made for the previous adapter stay in pages here; androidx destroys them through that
     * adapter before switching.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        if (laidOut) populate(); else requestLayout();
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Jumps straight to the page; androidx scrolls there smoothly once the pager has been laid
     * out.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        current = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (laidOut) populate(); else requestLayout();
    }

    /** Creates the pages from current - 1 to current + 1 and drops the others, as one transaction. */
    public void populate() {
        if (adapter == null) return;
        adapter.startUpdate(this);
        int count = adapter.getCount();
        for (int i = Math.max(0, current - 1); i <= Math.min(count - 1, current + 1); i++) {
            if (!pages.containsKey(i)) pages.put(i, adapter.instantiateItem(this, i));
        }
        for (Iterator<Map.Entry<Integer, Fragment>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Fragment> e = it.next();
            if (Math.abs(e.getKey() - current) > 1) {
                adapter.destroyItem(e.getValue());
                it.remove();
            }
        }
        if (pages.containsKey(current)) adapter.setPrimaryItem(this, current, pages.get(current));
        adapter.finishUpdate();
        requestLayout();
    }

    public int positionOf(View child) {
        for (Map.Entry<Integer, Fragment> e : pages.entrySet()) {
            if (adapter.isViewFromObject(child, e.getValue())) return e.getKey();
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        if (!laidOut) {
            laidOut = true;
            populate();
        }
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (positionOf(child) - current) * width;
            child.layout(left, 0, left + width, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 10f;
    }

    /**
     * A release more than a quarter of the width from the press turns one page; androidx drags the
     * pages along and also turns a page on a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) setCurrentItem(current + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
