// Stand-in for androidx.appcompat.app.AlertController.AlertParams: what the dialog shows.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Holds only the context, custom view and positive button, out of the many fields AlertParams has.
 */
public final class DialogParams {
    public Context context;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
}
