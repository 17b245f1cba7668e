/*
 * Exercises three separate uses of LeaseTemplate: looking up tint color lists by drawable id,
 * building and tinting the star progress drawable, and assembling a TransportEvent whose build
 * names every required property still unset.
 */
package app.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.drarerio.rentalagreement.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.DrawableResolver;

@RunWith(RobolectricTestRunner.class)
public class LeaseTemplateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tintListIsPickedByDrawableId() {
        LeaseTemplate tints = new LeaseTemplate(0, false);
        // The edit-text list gives one color when enabled and another once the field is also
        // focused.
        ColorStateList editText = tints.getColorStateList(context, 2131165204);
        assertEquals(0xFF757575, editText.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        assertEquals(0xFF009688, editText.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, 0));
        // a radio button is in the checkable group
        ColorStateList radio = tints.getColorStateList(context, 2131165193);
        assertEquals(0xFF009688, radio.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        // Some ids map to a single-color list, read through getDefaultColor.
        assertEquals(0x4D000000, tints.getColorStateList(context, 2131165250).getDefaultColor());
        // An id with no tint list gives null rather than a default list.
        assertNull(tints.getColorStateList(context, 2131165184));
    }

    @Test
    public void progressDrawableTilesTheStarAndTintKeepsOtherCopiesClean() {
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        // The drawable is built at the app icon size, so its tiled bitmap is as wide as that
        // dimension.
        LayerDrawable stars = LeaseTemplate.createProgressDrawable(new DrawableResolver(), context, android.R.dimen.app_icon_size);
        assertEquals(3, stars.getNumberOfLayers());
        BitmapDrawable progress = (BitmapDrawable) stars.findDrawableByLayerId(android.R.id.progress);
        // The progress layer repeats its bitmap horizontally while the background layer is not
        // tiled.
        assertEquals(Shader.TileMode.REPEAT, progress.getTileModeX());
        assertEquals(size, progress.getBitmap().getWidth());
        assertNotNull(stars.findDrawableByLayerId(android.R.id.secondaryProgress));
        assertEquals(null, ((BitmapDrawable) stars.findDrawableByLayerId(android.R.id.background)).getTileModeX());

        Drawable tinted = context.getDrawable(R.drawable.abc_star_black_48dp);
        LeaseTemplate.tintDrawable(tinted, 0xFFFF0000);
        assertTrue(tinted.getColorFilter() instanceof PorterDuffColorFilter);
        // A fresh copy of the same resource has no filter, so tinting one drawable does not reach
        // others loaded from that id.
        assertNull(context.getDrawable(R.drawable.abc_star_black_48dp).getColorFilter());
    }

    @Test
    public void eventIsBuiltOrEveryMissingPropertyNamed() {
        LeaseTemplate event = new LeaseTemplate();
        try {
            event.build();
            fail();
        } catch (IllegalStateException e) {
            // All missing names come in one message in a fixed order, not just the first one
            // found.
            assertEquals("Missing required properties: transportName encodedPayload eventMillis uptimeMillis autoMetadata", e.getMessage());
        }
        try {
            // putMetadata needs autoMetadata to be set first and fails otherwise.
            event.putMetadata("k", "v");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Property \"autoMetadata\" has not been set", e.getMessage());
        }
        event.transportName = "lease";
        event.encodedPayload = new EncodedPayload(new byte[]{1});
        event.uptimeMillis = 7L;
        event.autoMetadata = new HashMap<String, String>();
        event.putMetadata("k", "v");
        try {
            event.build();
            fail();
        } catch (IllegalStateException e) {
            // Once the other properties are set, only eventMillis is named.
            assertEquals("Missing required properties: eventMillis", e.getMessage());
        }
        event.eventMillis = 5L;
        TransportEvent built = event.build();
        assertEquals("lease", built.transportName);
        assertEquals(Long.valueOf(5), built.eventMillis);
        // The built event carries the name, the boxed eventMillis and the metadata put earlier.
        assertEquals("v", built.metadata.get("k"));
    }
}
