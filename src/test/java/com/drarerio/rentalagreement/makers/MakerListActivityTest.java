/*
 * Checks the maker list screen under Robolectric: its rows must show eight titles and icons and
 * one description in a fixed order, and a tap on a row must open a store page when something can
 * handle it, else a web page. It also checks that the maker list and the interview pager both
 * build correctly whichever of them opens first, with the static FormPageList fields cleared
 * before each run.
 */
package com.drarerio.rentalagreement.makers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerio.rentalagreement.FragmentRight;
import com.drarerio.rentalagreement.InterviewPagerActivity;
import com.drarerio.rentalagreement.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import app.docs.view.FormPageList;
import app.lease.LeaseTemplate;
import core.AppGlobals;
import groups.FormGroup;

@RunWith(RobolectricTestRunner.class)
public class MakerListActivityTest {
    /**
     * TITLES and ICONS are parallel: row i must show TITLES[i] and an image made from ICONS[i].
     */
    static final String[] TITLES = {"Invoice Maker", "Purchase Order Maker", "Bill of Sale Maker",
            "Sales Agreement Maker", "Service Agreement Maker", "Loan Agreement Maker",
            "Power of Attorney Maker", "Letter Maker"};
    static final int[] ICONS = {R.drawable.ic_invoice, R.drawable.ic_purchaseorder, R.drawable.ic_billofsale,
            R.drawable.ic_salesagreement, R.drawable.ic_serviceagreement, R.drawable.ic_promissorynote,
            R.drawable.ic_powerofattorney, R.drawable.ic_letter};

    /**
     * Both static list fields are reset so no list cached by an earlier test or activity decides
     * what is shown.
     */
    @Before
    public void clearLists() {
        FormPageList.instance = null;
        FormPageList.cachedInstance = null;
    }

    /**
     * The first child of recycler_view is taken as the parent of the row views.
     */
    static ViewGroup rows(MakerListActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    static void assertListsMakers(MakerListActivity activity) {
        ViewGroup rows = rows(activity);
        assertEquals(TITLES.length, rows.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
            ImageView icon = rows.getChildAt(i).findViewById(R.id.icon);
            // getCreatedFromResId reports which drawable resource built the icon, so the check
            // compares resource ids, not pixels.
            assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals("Motor Vehicle Bill of Sale,\nBill of Sale of Personal Property",
                ((TextView) rows.getChildAt(2).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void listsTheEightMakersInOrder() {
        assertListsMakers(Robolectric.buildActivity(MakerListActivity.class).setup().get());
    }

    @Test
    public void tapOpensTheStorePageElseTheWebPage() {
        MakerListActivity activity = Robolectric.buildActivity(MakerListActivity.class).setup().get();
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, so only intents given a handler below can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.drarerio.promissorynote"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));

        // Row 5 is the loan agreement maker; with only the web intent resolvable, the tap falls
        // back to the web URL.
        rows(activity).getChildAt(5).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drarerio.promissorynote"))
                .setPackage("com.android.vending");
        // The web handler stays registered, so this second tap shows that the store intent, pinned
        // to com.android.vending, wins when both resolve.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, handler("com.android.vending"));
        rows(activity).getChildAt(5).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals("com.android.vending", started.getPackage());
    }

    static void assertInterviewShowsItsPages() {
        InterviewPagerActivity interview = Robolectric.buildActivity(InterviewPagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentRight right = (FragmentRight) interview.getSupportFragmentManager().findFragmentById(R.id.formFragment);
        // The fragment count must equal the length of the FormGroup array held in the template's
        // uptimeMillis field.
        assertEquals(((FormGroup[]) ((LeaseTemplate) AppGlobals.getFormData().template).uptimeMillis).length,
                right.fragmentList.size());
        // The fragment at the form's currentPage must already have its view once the looper has
        // been idled.
        assertNotNull(((Fragment) right.fragmentList.get(AppGlobals.getFormData().currentPage)).mView);
    }

    @Test
    public void interviewAndMakerListBothWorkWhicheverOpensFirst() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
        AppGlobals.matchWrapParams = new ViewGroup.LayoutParams(-1, -2);
        assertListsMakers(Robolectric.buildActivity(MakerListActivity.class).setup().get());
        assertInterviewShowsItsPages();

        // Clearing the lists again and opening the interview first runs the same checks in the
        // opposite order.
        clearLists();
        assertInterviewShowsItsPages();
        assertListsMakers(Robolectric.buildActivity(MakerListActivity.class).setup().get());
    }

    /**
     * A ResolveInfo naming just a package and an activity is enough for the shadow package manager
     * to treat the intent as resolvable.
     */
    static ResolveInfo handler(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
