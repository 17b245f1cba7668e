// Stand-in for androidx.fragment.app.DialogFragment: P = onCreateDialog. Added without a container,
// the manager shows the dialog; cancelable/showsDialog are the flags DialogFragment.show() sets.
package androidx.fragment.app;

import android.app.Dialog;

public class n_2 extends Fragment {
    public boolean cancelable = true, showsDialog;
    public Dialog dialog;

    public Dialog P() {
        return new Dialog(h());
    }
}
