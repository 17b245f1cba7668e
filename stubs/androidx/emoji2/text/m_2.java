// The web checkout's calls to the purchase server, which is a billing service and not rebuilt.
// Kind 1 prepares DocViewActivity.purchaseUrl for this device (its user id is the device id).
// Kind 2 asks the server at the address in the string resource purchase_server whether this
// user has paid ("OK"); with no address set (the default) or nothing answering, the app stays unpaid.
package androidx.emoji2.text;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarerio.rentalagreement.DocViewActivity;
import com.drarerio.rentalagreement.R;

import core.AppGlobals;
import state.PurchaseStatus;

public final class m_2 implements Runnable {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            DocViewActivity.purchaseUrl = DocViewActivity.deviceId;
            return;
        }
        String server = AppGlobals.appContext.getString(R.string.purchase_server);
        if (server.isEmpty() || DocViewActivity.deviceId == null) {
            return;
        }
        try {
            String answer = DocViewActivity.fetchUrl(server + "?sku=rental_agreement_maker&userId=" + DocViewActivity.deviceId);
            if (answer.trim().equals("OK")) {
                SharedPreferences prefs = AppGlobals.appContext.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
                prefs.edit().putString("rental_agreement_maker", "OK").apply();
                AppGlobals.purchased = 1;
                PurchaseStatus.update();
            }
        } catch (Exception e) {
            // No answer: the app stays unpaid.
        }
    }
}
