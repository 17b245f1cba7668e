/* Stands in for the androidx tracing check: whether app tracing is on (android.os.Trace, API 29+). */
package app.util;

import android.os.Build;
import android.os.Trace;

public final class TraceFlags {
    public static boolean isEnabled() {
        // Below API 29 this is always false here; androidx asks the platform by reflection.
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
