/*
 * Opens DocViewActivity straight away and finishes itself, so the splash screen does not stay on
 * the back stack.
 */
package com.drarerio.rentalagreement;

import android.content.Intent;
import android.os.Bundle;

import host.ActivityHost;

public class SplashActivity extends ActivityHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, DocViewActivity.class));
        finish();
    }
}
