/*
 * Inflates the left pane and, if it contains the web view, loads the contract HTML that
 * ContractDocument builds into it.
 */
package com.drarerio.rentalagreement;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.docs.view.ContractDocument;

public class FragmentLeft extends Fragment {

    public CWebView webWindow;

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_left, null);
        webWindow = rootView.findViewById(R.id.webView);

        ContractDocument document = new ContractDocument(0);
        if (webWindow != null) {
            // With a null base URL the page has no origin of its own; the markup comes straight
            // from buildDocument as UTF-8 HTML.
            webWindow.loadDataWithBaseURL(null, document.buildDocument(), "text/html", "UTF-8", null);
        }

        return rootView;
    }
}
