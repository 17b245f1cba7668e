/*
 * Exposed to page JavaScript so a tap in the rendered document opens the interview at a chosen
 * page; context must be a DocViewActivity.
 */
package app.docs.view;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.drarerio.rentalagreement.DocViewActivity;

import core.AppGlobals;

public final class JsPanelBridge
   {
      public Context context;

      @JavascriptInterface
      public void openPanel(int panelId)   // allow to select panel id
      {
         // -1 means no panel; panelBusy blocks a second call until openInterview returns.
         if(panelId != -1 && !AppGlobals.panelBusy)
         {
            AppGlobals.panelBusy = true;
            AppGlobals.getFormData().currentPage = panelId;
            ((DocViewActivity)context).openInterview();

            AppGlobals.panelBusy = false;
         }
      }
   }
