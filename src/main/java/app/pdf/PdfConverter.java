package app.pdf;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

/**
 * Loads html into an offscreen WebView, and PdfWebViewClient writes the loaded page to pdfFile.
 * context, htmlString and pdfFile must be set before run, and run must be on a Looper thread as WebView
 * requires.
 */
public final class PdfConverter implements Runnable {

    public Context context;

    public File pdfFile;

    public WebView webView;

    public static PdfConverter instance;

    public String htmlString;

    public boolean converting;

    // Run on the main thread once pdfFile is written; a failed write does not run it.
    public Runnable whenWritten;

    @Override
    public final void run() {
        this.webView = new WebView(this.context);
        this.webView.setWebViewClient(new PdfWebViewClient(0, this));
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(false);
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.loadDataWithBaseURL(null, htmlString, "text/HTML", "UTF-8", null);
    }

}
