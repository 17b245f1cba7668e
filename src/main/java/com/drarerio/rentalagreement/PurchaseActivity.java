/*
 * Shows the purchase screen. Each of its three buttons gets a ResultClickListener bound to this
 * activity, tagged 0 for cancel, 1 for buying credits and 2 for subscribing. A close item added to
 * the toolbar sets RESULT_CANCELED and finishes the activity.
 */
package com.drarerio.rentalagreement;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import compat.ViewBinder;
import compat.ViewCallback;
import compat.ViewState;

import host.ActivityHost;
import host.AppActionBar;

import java.util.WeakHashMap;

import app.docs.view.ResultClickListener;

public class PurchaseActivity extends ActivityHost {
    public AppActionBar actionBar;

    /**
     * A public constant equal to RESULT_CANCELED; the close handler passes that same value
     * straight to setResult.
     */
    public static final int resultCode = Activity.RESULT_CANCELED;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.actionBar = this.getAppActionBar();
        if (actionBar != null) {
            this.actionBar.applyCustomLayout();

            this.actionBar.applyDisplayOptions();
        }

        setContentView(R.layout.activity_purchase);

        View view = this.findViewById(R.id.llMain);
        ViewCallback callback = new ViewCallback(3);
        WeakHashMap viewMap = ViewState.viewMap;
        // Attaches a ViewCallback built with 3 to the llMain root through ViewBinder before the
        // buttons are wired.
        ViewBinder.bind(view, callback);


        final Button cancelButton = (Button)this.findViewById(R.id.btnCancelPurchase);
        cancelButton.setOnClickListener(new ResultClickListener(this, 0));

        final Button purchaseCreditsButton = (Button)this.findViewById(R.id.btnPurchaseCredits);
        purchaseCreditsButton.setOnClickListener(new ResultClickListener(this, 1));

        final Button subscribeButton = (Button)this.findViewById(R.id.btnUpgradeBilling);
        subscribeButton.setOnClickListener(new ResultClickListener(this, 2));
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // 684 serves only as the menu item id, and onOptionsItemSelected must use the same value
        // to recognise the item.
        int MENU_ITEM_ABOUT = 684;

        MenuItem item = menu.add(Menu.NONE, MENU_ITEM_ABOUT, Menu.NONE, R.string.action_close);
        // The close item is always shown on the bar as its cancel icon instead of in the overflow
        // menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_action_cancel);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int MENU_ITEM_ABOUT = 684;

        // Only item 684 triggers the cancel result; every other item falls through untouched.
        if (item.getItemId() == MENU_ITEM_ABOUT) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        // After close is handled, the event still goes to the superclass, and its result is what
        // this method returns.
        return super.onOptionsItemSelected(item);
    }
}
