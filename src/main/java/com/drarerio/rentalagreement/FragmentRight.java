/*
 * Hosts the form's ViewPager. When its view is created it stores itself in
 * RentalFormFragment.pagerHost, fills the pager through a SheetPagerAdapter and restores the page
 * saved in the shared form data. reloadContent rebuilds the contract HTML in the activity's web
 * view, and only does so while that view is visible.
 */
package com.drarerio.rentalagreement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import core.AppGlobals;

import java.util.ArrayList;

import app.docs.view.ContractDocument;
import app.docs.view.FormPageList;
import app.docs.view.RentalFormFragment;
import app.docs.view.SheetPagerAdapter;
import app.docs.view.SystemUiListener;

public class FragmentRight extends Fragment {
    public ViewPager viewPager;
    public ArrayList fragmentList;
    public FragmentRight dContext;

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_right, null);

        viewPager = rootView.findViewById(R.id.pager);

        int currentPage = AppGlobals.getFormData().currentPage;
        getContext();

        fragmentList = FormPageList.getInstance().fragments;

        // The chained assignment stores this fragment both in the static pagerHost and in
        // dContext, so the adapter and the form pages refer to the same host.
        dContext = RentalFormFragment.pagerHost = this;

        viewPager.setAdapter(new SheetPagerAdapter(dContext, getActivity().getSupportFragmentManager()));

        // Reopens the page that InterviewPagerActivity.saveCurrentItem recorded; that method
        // writes 1 when it could not find a pager.
        viewPager.setCurrentItem(AppGlobals.getFormData().currentPage);

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // The listener is registered only once the fragment is attached to an activity, because
        // the decor view belongs to that activity's window.
        if (activity != null)
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener());
    }

    public final void reloadContent() {
        Activity activity = getActivity();
        if (activity != null) {
            // Looked up through the activity, because the web view sits in the left pane's layout
            // and not in this fragment's.
            CWebView webWindow = activity.findViewById(R.id.webView);

            //It is visible
            if (webWindow != null && webWindow.getVisibility() == View.VISIBLE) {
                ContractDocument document = new ContractDocument(0);
                // Any failure while building or loading the document is swallowed, and the web
                // view keeps its previous page.
                try {
                    webWindow.loadDataWithBaseURL(null, document.buildDocument(), "text/html", "UTF-8", null);
                } catch(Exception e) {
                    // Nothing
                }
            }
        }
    }
}
