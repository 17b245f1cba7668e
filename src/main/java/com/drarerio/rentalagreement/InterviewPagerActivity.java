/*
 * Hosts the interview screen from activity_main, marks the interview as busy in AppGlobals and
 * wires the toolbar's settings button to an ActionClickListener tagged 1. Before the activity
 * closes, whether after a configuration change or through the close menu item, it records the
 * pager's current page in the shared form data so that FragmentRight can reopen on it.
 */
package com.drarerio.rentalagreement;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import core.AppGlobals;

import host.ActivityHost;
import host.AppActionBar;

import app.docs.view.ActionClickListener;

public class InterviewPagerActivity extends ActivityHost {
    public AppActionBar actionBar;
    public FragmentRight fr;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the host class initialises.
        AppGlobals.interviewBusy = true;

        super.onCreate(savedInstanceState);

        this.actionBar = this.getAppActionBar();

        if (actionBar != null) {
            this.actionBar.applyCustomLayout();

            this.actionBar.applyDisplayOptions();

            final ImageView ibSettingsButton = this.actionBar.decorToolbar.toolbarView.findViewById(R.id.ibSettings);
            ibSettingsButton.setOnClickListener(new ActionClickListener(1));
        }

        setContentView(R.layout.activity_main);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        saveCurrentItem();

        // Instead of rebuilding in place, the activity saves the current page and finishes on each
        // configuration change that reaches this method.
        finishAfterTransition();
    }

    public final void saveCurrentItem() {
        try {
            // If formFragment holds another fragment type the cast throws, the catch below
            // swallows it and currentPage stays as it was.
            fr = (FragmentRight) getSupportFragmentManager().findFragmentById(R.id.formFragment);
            if (fr == null || fr.viewPager == null) {
                // Falls back to page 1 when the fragment or its pager is unavailable, for example
                // before the fragment's view has been created.
                AppGlobals.getFormData().currentPage = 1;
            } else {
                AppGlobals.getFormData().currentPage = fr.viewPager.getCurrentItem();
            }
        } catch (Exception e) {
            //Nothing
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int menuItemId = menuItem.getItemId();

        if (menuItemId != R.id.btnClose) {
            return super.onOptionsItemSelected(menuItem);
        }

        // The page is saved before finish, so the next interview screen can start on it.
        saveCurrentItem();
        finish();

        return true;
    }
}
