/*
 * Moves the pager one page forward or back from the page of the tapped navigation button, through
 * the static fragment reference that NavigationButton holds.
 */
package handler;

import android.view.View;

import app.docs.view.NavigationButton;

/**
 * Click on a navigation button (kind 3): the pager moves to the group before or after the page.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final NavigationButton button;

    public ClickHandler(int kind, NavigationButton button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // direction 1 goes forward, and any other value goes back: dialogIndex 2 gives 3 or 1.
        // NavigationButton.fragment must be set before any click.
        NavigationButton.fragment.viewPager.setCurrentItem(button.question.dialogIndex + (button.direction == 1 ? 1 : -1));
    }
}
