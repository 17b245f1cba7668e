// Stand-in for androidx.fragment.app.DialogFragment. Added without a container, the manager shows
// the dialog; mCancelable/mShowsDialog are the flags DialogFragment.show() sets.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    public boolean mCancelable = true, mShowsDialog;
    public Dialog mDialog;

    /**
     * Ignores the theme; the real one passes getTheme() to the dialog.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }
}
