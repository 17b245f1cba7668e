// Stand-in for androidx.core MenuCompat.setGroupDividerEnabled on API 28 and later.
package compat;

import android.view.Menu;

public final class MenuApi28 {
    public static void configure(Menu menu) {
        // Always turns dividers on; the androidx call takes the flag as an argument.
        menu.setGroupDividerEnabled(true);
    }
}
