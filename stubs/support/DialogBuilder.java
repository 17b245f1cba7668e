// Stand-in for androidx.appcompat.app.AlertDialog.Builder: params = its AlertParams, create()
// builds the framework alert dialog from them.
package support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import dialog.DialogParams;

public final class DialogBuilder {
    public final Object params;

    public DialogBuilder(Context context) {
        DialogParams p = new DialogParams();
        p.context = context;
        params = p;
    }

    public final Dialog create() {
        DialogParams p = (DialogParams) params;
        // Only the view and positive button are used here, whereas appcompat applies every set
        // param.
        return new AlertDialog.Builder(p.context).setView(p.view).setPositiveButton(p.positiveText, p.positiveListener).create();
    }
}
