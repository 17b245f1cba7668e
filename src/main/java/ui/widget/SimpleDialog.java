/*
 * Plain Dialog subclass that adds nothing beyond construction from a Context.
 */
package ui.widget;

import android.app.Dialog;
import android.content.Context;

public final class SimpleDialog extends Dialog {
    public SimpleDialog(final Context context) {

        super(context);
    }
}
