/*
 * Wraps the activity's ActionBar with the app's custom bar layout. applyCustomLayout must run
 * before decorToolbar.toolbarView is used, because it sets that view.
 */
package host;

import android.app.ActionBar;

import com.drarerio.rentalagreement.R;

import widget.ToolbarWrapper;

/**
 * The activity's action bar with the app's one custom layout (settings and action icons).
 */
public final class AppActionBar {
    public final ActionBar bar;
    public final ToolbarWrapper decorToolbar = new ToolbarWrapper();

    public AppActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public final void applyCustomLayout() {
        bar.setCustomView(R.layout.action_bar_custom);
        decorToolbar.toolbarView = bar.getCustomView();
    }

    public final void applyDisplayOptions() {
        // setDisplayOptions replaces every display flag, so only the custom view and the title are
        // shown.
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
    }
}
