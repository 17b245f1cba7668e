/*
 * Mutable holder for one action-bar view, read and set through its public field.
 */
package widget;

import android.view.View;

/**
 * Holds the custom view shown in the action bar.
 */
public final class ToolbarWrapper {
    public View toolbarView;
}
