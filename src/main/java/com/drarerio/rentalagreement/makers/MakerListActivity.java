/*
 * Screen that only sets the maker_list layout. ActivityHost turns any fragment tags in that layout
 * into fragments and runs their lifecycle.
 */
package com.drarerio.rentalagreement.makers;

import android.os.Bundle;

import com.drarerio.rentalagreement.R;

import host.ActivityHost;

/**
 * "Change document": shows the maker's other document apps (TemplateListFragment).
 */
public class MakerListActivity extends ActivityHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maker_list);
    }
}
