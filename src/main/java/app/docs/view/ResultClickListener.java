/*
 * Closes the PurchaseActivity with a result code picked by the action fixed at construction:
 * action 0 sets -1 (Activity.RESULT_OK), action 1 sets 1 (RESULT_FIRST_USER), and any other action
 * sets 0 (RESULT_CANCELED). Each click then finishes the activity, so the caller receives that
 * code in its onActivityResult().
 */
package app.docs.view;

import android.view.View;

import com.drarerio.rentalagreement.PurchaseActivity;

public final class ResultClickListener implements View.OnClickListener
{
    public final PurchaseActivity activity;
    public final int action;

    public ResultClickListener(PurchaseActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                PurchaseActivity remotePrinterPrintActivity = this.activity;
                remotePrinterPrintActivity.setResult(-1);
                remotePrinterPrintActivity.finish();
                break;
            case 1:
                PurchaseActivity remotePrinterPrintActivity2 = this.activity;
                remotePrinterPrintActivity2.setResult(1);
                remotePrinterPrintActivity2.finish();
                break;
            default:
                PurchaseActivity remotePrinterPrintActivity3 = this.activity;
                remotePrinterPrintActivity3.setResult(0);
                remotePrinterPrintActivity3.finish();
                break;
        }
    }
}
