package app.docs.view;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.drarerio.rentalagreement.DocViewActivity;

import util.AppUtils;

public final class JsPanelBridge
   {
      public Context act;

      @JavascriptInterface
      public void openPanel(int panelId)   // allow to select panel id
      {
         if(panelId != -1 && !AppUtils.panelBusy)
         {
            AppUtils.panelBusy = true;
            AppUtils.getFormData().panelId = panelId;
            ((DocViewActivity)act).showPanel();

            AppUtils.panelBusy = false;
         }
      }
   }
