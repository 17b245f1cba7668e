// Stand-in for androidx.fragment.app.strictmode.GetTargetFragmentRequestCodeUsageViolation.
package strict;

import androidx.fragment.app.Fragment;

public final class RequestCodeViolation extends RuntimeException {
    public final Fragment fragment;

    /**
     * Takes its message from the caller, while the androidx class builds its own from the
     * fragment.
     */
    public RequestCodeViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
