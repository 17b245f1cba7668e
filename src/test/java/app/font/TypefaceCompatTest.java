/*
 * Calls TypefaceCompat.createFromFontFamily with files entries and provider entries and checks
 * both the returned Typeface and the FontCallback. Results that go through the main looper are
 * checked only after it is idled. fontCache and the worker's pendingRequests are static and
 * inspected directly, so each test uses its own cache name.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.FontRequest;

import com.drarerio.rentalagreement.R;

import fontcallback.FontCallback;
import fontfamily.FilesFontFamilyEntry;
import fontfamily.ProviderFontFamilyEntry;
import fontloader.FontRequestWorker;
import fontrequest.FontQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    private Typeface retrieved;
    /**
     * Failure reasons in arrival order; JUnit makes a new instance for each test method, so each
     * test starts with an empty list.
     */
    private final List<Integer> failures = new ArrayList<>();
    private final FontCallback callback = new FontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface) {
            retrieved = typeface;
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            failures.add(reason);
        }
    };

    @Test
    public void filesEntryLoadsTheNearestFileAndCachesIt() {
        FilesFontFamilyEntry entry = new FilesFontFamilyEntry(
                new FilesFontFamilyEntry.FontFile(0x7f0f0000, 700, true),
                new FilesFontFamilyEntry.FontFile(R.font.dejavu_sans, 400, false));
        // Of the two files, the result comes from the loadable one and is stored in fontCache
        // under the key built from the same arguments.
        Typeface typeface = TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "f.ttf", 0, Typeface.NORMAL, callback);
        assertNotNull(typeface);
        String key = TypefaceCompat.createCacheKey(res, R.font.dejavu_sans, "f.ttf", 0, Typeface.NORMAL);
        // The key joins the package name, the file name, the int after it, the resource id and the
        // style with dashes.
        assertEquals("com.drarerio.rentalagreement-f.ttf-0-" + R.font.dejavu_sans + "-0", key);
        assertSame(typeface, TypefaceCompat.fontCache.get(key));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(typeface, retrieved);
    }

    @Test
    public void filesEntryWithoutALoadableFileFailsAtOnce() {
        FilesFontFamilyEntry entry = new FilesFontFamilyEntry(new FilesFontFamilyEntry.FontFile(0x7f0f7777, 400, false));
        // With no loadable file the call returns null and reports -3 without waiting for the
        // looper.
        assertNull(TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "g.ttf", 0, 0, callback));
        assertEquals(List.of(-3), failures);
    }

    @Test
    public void providerEntryWithASystemFamilyYieldsThatFamily() {
        ProviderFontFamilyEntry entry = new ProviderFontFamilyEntry("serif", 0, -1, null);
        Typeface typeface = TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "s", 0, 0, callback);
        // A named system family is answered with Typeface.create for that name; the query argument
        // here is null.
        assertEquals(Typeface.create("serif", 0), typeface);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(typeface, retrieved);
    }

    @Test
    public void blockingRequestThatGetsNoAnswerInTimeFails() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        // Keeps a task blocked on the worker executor until countDown, so this request gets no
        // answer in time.
        FontRequestWorker.executor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        FontQuery query = new FontQuery(new FontRequest("fonts.example", "example.fonts", "name=Any"));
        ProviderFontFamilyEntry entry = new ProviderFontFamilyEntry(null, 0, 50, query);
        assertNull(TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "p", 0, 0, callback));
        busy.countDown();
        // Waiting on a no-op task submitted after the release lets earlier executor work finish
        // before the looper is drained.
        FontRequestWorker.executor.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The timed-out request reports -3 and never delivers a typeface, even after the worker is
        // free.
        assertEquals(List.of(-3), failures);
        assertNull(retrieved);
    }

    @Test
    public void blockingRequestOnTheCallingThreadReportsAMissingProvider() {
        FontQuery query = new FontQuery(new FontRequest("fonts.example", "example.fonts", "name=Any"));
        ProviderFontFamilyEntry entry = new ProviderFontFamilyEntry(null, 0, -1, query);
        // No provider answers the fonts.example authority, so the request fails with -1.
        assertNull(TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "p", 0, 0, callback));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), failures);
    }

    @Test
    public void backgroundRequestsForOneKeyShareOneLoad() throws Exception {
        FontQuery query = new FontQuery(new FontRequest("fonts.example", "example.fonts", "name=Shared"));
        ProviderFontFamilyEntry entry = new ProviderFontFamilyEntry(null, 1, 0, query);
        assertNull(TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "a", 0, 0, callback));
        // The second call with the same cache name joins the first load instead of starting
        // another, so only one request is pending.
        assertNull(TypefaceCompat.createFromFontFamily(context, entry, res, R.font.dejavu_sans, "a", 0, 0, callback));
        assertEquals(1, FontRequestWorker.pendingRequests.size());
        FontRequestWorker.executor.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both callbacks get -1, and the pending entry is removed when the load ends.
        assertEquals(List.of(-1, -1), failures);
        assertTrue(FontRequestWorker.pendingRequests.isEmpty());
    }
}
