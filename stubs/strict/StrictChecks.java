// Stand-in for androidx.fragment.app.strictmode.FragmentStrictMode: the default policy has no
// penalty, so a reported violation changes nothing.
package strict;

import androidx.fragment.app.Fragment;

public final class StrictChecks {
    public static void report(RequestCodeViolation violation) {
    }

    public static Object policyFor(Fragment fragment) {
        // Always null here, whereas FragmentStrictMode gives its default policy.
        return null;
    }
}
