/*
 * Checks under Robolectric that R.string.component_marker still has the literal id 2131689499 and
 * that the app context resolves that raw number to the string "androidx.startup".
 */
package com.drarerio.rentalagreement;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void numericIdInCodeKeepsItsNumberAndResolves() {
        assertEquals(2131689499, R.string.component_marker);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("androidx.startup", context.getString(2131689499));
    }
}
