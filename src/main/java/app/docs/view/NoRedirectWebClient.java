/*
 * Keeps link navigation inside the WebView, since returning false hands no request off to another
 * app.
 */
package app.docs.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoRedirectWebClient extends WebViewClient
{
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
   {
      // the WebView itself loads every URL
      return false;
   }
}
