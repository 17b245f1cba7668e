/*
 * A WebView set up in its constructor to show locally built HTML: the vertical scroll bar is
 * hidden, zoom works by gesture without on-screen buttons, JavaScript is on, a script bridge is
 * exposed as MyJSClient and drawing uses a software layer. Each touch goes first to the WebView's
 * own handling and then to a GestureDetector, and the view reports every event as consumed.
 */
package com.drarerio.rentalagreement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.docs.view.JsPanelBridge;
import app.docs.view.NoRedirectWebClient;
import app.docs.view.TapConsumeListener;

public class CWebView extends WebView {
    public final Context context;
    /**
     * Receives every MotionEvent after the WebView has handled it in onTouchEvent.
     */
    public final GestureDetector gestureDetector;

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    public CWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Set Gesture Detector
        this.gestureDetector = new GestureDetector(context, new TapConsumeListener());

        // Get Settings
        WebSettings webSettings = getSettings();

        // Turn off the scroll bar
        super.setVerticalScrollBarEnabled(false);

        // Hide the zoom controls
        webSettings.setBuiltInZoomControls(false);
        // Zoom stays available by pinch gesture even though the built-in zoom buttons above are
        // switched off.
        webSettings.setSupportZoom(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);

        this.setInitialScale(-1);

        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException while the view is being built.
        Activity activity = (Activity)context;

        this.setWebViewClient(new NoRedirectWebClient());

        // Set WebView Settings
        webSettings.setJavaScriptEnabled(true);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        JsPanelBridge jsBridge = new JsPanelBridge();
        jsBridge.context = this.context;
        // The bridge gets this view's context before it is registered, and script on the page
        // reaches it under the name MyJSClient.
        addJavascriptInterface(jsBridge, "MyJSClient");

        // Disable remote debugging
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);
        this.gestureDetector.onTouchEvent(e);
        // Returning true marks every event as handled, whether or not either handler used it, so
        // the event does not go on to parent views.
        return true;
    }
}
