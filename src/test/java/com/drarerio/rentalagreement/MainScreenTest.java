/*
 * Tests drive DocViewActivity, the main screen, through its options menu, its preview web view and
 * the screens it starts: the interview, settings, the purchase screen with its checkout link,
 * printing, and sharing a PDF. freshRun clears the static purchase and form state that would
 * otherwise carry over between tests, and it fixes ANDROID_ID so the checkout link is predictable.
 * Helpers start the activity and idle the looper, rebuild the menu as the action bar would, and
 * read the last HTML loaded into the preview. Two shadows replace platform printing: the web
 * view's print adapter writes a one-line PDF and the print manager records the job.
 */
package com.drarerio.rentalagreement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.docs.view.ContractDocumentTest;
import app.docs.view.JsPanelBridge;
import app.lease.LeaseTemplate;
import app.pdf.PdfConverter;
import core.AppGlobals;
import core.StoreClient;
import settings.DocSettings;
import state.PurchaseStatus;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void freshRun() {
        AppGlobals.appContext = null;
        AppGlobals.form = null;
        AppGlobals.purchased = 0;
        AppGlobals.purchaseAttempted = false;
        AppGlobals.interviewBusy = false;
        PurchaseStatus.update();
        StoreClient.clearPurchases();
        PdfConverter.instance = null;
        DocViewActivity.purchaseUrl = null;
        // The fixed device id reappears URL-encoded at the end of the checkout link, as
        // userId%3Ddev42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
    }

    static DocViewActivity start() {
        DocViewActivity activity = Robolectric.buildActivity(DocViewActivity.class).setup().get();
        // Idling runs the work posted during setup before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Builds the options menu as the action bar does and picks the item. */
    static MenuItem select(Activity activity, int id) {
        Menu menu = new RoboMenu(activity);
        // Calling create and then prepare gives the items the state they would have on screen
        // before one is selected.
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        activity.onOptionsItemSelected(item);
        return item;
    }

    static String preview(Activity activity) {
        WebView view = activity.findViewById(R.id.webView);
        // Only the data of the latest loadDataWithBaseURL call is returned.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    static DocSettings settings() {
        return (DocSettings) ((LeaseTemplate) AppGlobals.getFormData().template).encodedPayload;
    }

    /** Runs PurchaseActivity from the launcher's intent, presses a button and hands the result back. */
    static void purchaseScreen(DocViewActivity viewer, int button) {
        Intent intent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        // Exactly one activity was started for a result, and it must be the purchase screen.
        assertNull(shadowOf(viewer).peekNextStartedActivityForResult());
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        screen.findViewById(button).performClick();
        assertTrue(screen.isFinishing());
        // The purchase screen's result code is handed back with the same intent, as the platform
        // would do on return.
        shadowOf(viewer).receiveResult(intent, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void helpOpensTheInterviewAndTheReturnShowsTheAnswers() {
        DocViewActivity activity = start();
        select(activity, R.id.help);
        // The progress bar stays visible while the interview is away; the result hides it and
        // clears interviewBusy.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
        Intent interview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InterviewPagerActivity.class.getName(), interview.getComponent().getClassName());

        // The answer changes while the interview is away, and handling its result re-renders the
        // preview with it.
        ContractDocumentTest.set("person2.first_name", "Zelda");
        shadowOf(activity).receiveResult(interview, Activity.RESULT_OK, null);
        assertTrue(preview(activity).contains("Zelda"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertFalse(AppGlobals.interviewBusy);
    }

    @Test
    @Config(qualifiers = "land")
    public void syncInTwoPanesRefreshesThePreview() {
        // The land qualifier selects the two-pane layout, where sync re-renders the preview
        // without leaving the screen.
        DocViewActivity activity = start();
        ContractDocumentTest.set("person2.first_name", "Yorick");
        select(activity, R.id.syncDoc);
        assertTrue(preview(activity).contains("Yorick"));
    }

    @Test
    public void tappingASectionOpensTheInterviewAtItsGroup() {
        DocViewActivity activity = start();
        // The preview HTML calls MyJSClient.openPanel(n) for a section, and the first group number
        // found is passed to the bridge directly.
        Matcher tap = Pattern.compile("MyJSClient\\.openPanel\\((\\d+)\\)").matcher(preview(activity));
        assertTrue(tap.find());
        int group = Integer.parseInt(tap.group(1));
        WebView view = activity.findViewById(R.id.webView);
        ((JsPanelBridge) shadowOf(view).getJavascriptInterface("MyJSClient")).openPanel(group);
        assertEquals(group, AppGlobals.getFormData().currentPage);
        assertEquals(InterviewPagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void settingsReturnShowsTheChangedLayout() {
        DocViewActivity activity = start();
        select(activity, R.id.settings);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        settings().fontName = "Play";
        // Even a canceled settings result re-renders, and the new font shows up as a reference to
        // Play.ttf.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertTrue(preview(activity).contains("Play.ttf"));
    }

    @Test
    public void answersAndSettingsSurviveARestart() {
        DocViewActivity activity = start();
        ContractDocumentTest.set("person2.first_name", "Xavier");
        ContractDocumentTest.set("ad_admob_banner", null);
        settings().extraLeftMargin = 33;
        // syncDocument stores answers and settings, and clearing AppGlobals.form makes the next
        // start read them back.
        activity.syncDocument();

        AppGlobals.form = null;
        DocViewActivity again = start();
        assertTrue(preview(again).contains("Xavier"));
        assertEquals(33, settings().extraLeftMargin);
    }

    @Test
    public void unpaidPrintAndShareOpenThePurchaseScreen() {
        DocViewActivity activity = start();
        select(activity, R.id.share_pdf);
        purchaseScreen(activity, R.id.btnUpgradeBilling);
        // The upgrade button leads to no further activity.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        select(activity, R.id.print_doc);
        purchaseScreen(activity, R.id.btnCancelPurchase);
        // The cancel button of the purchase screen leads the viewer to open the checkout link in a
        // browser.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent checkout = started.intent;
        assertEquals(10003, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, checkout.getAction());
        assertTrue(checkout.getDataString().endsWith("userId%3Ddev42"));
        shadowOf(activity).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        // A canceled checkout still marks the purchase as attempted.
        assertTrue(AppGlobals.purchaseAttempted);

        select(activity, R.id.print_doc);
        purchaseScreen(activity, R.id.btnPurchaseCredits);
        // With no recorded purchase, the credits button only shows a toast and leaves purchased at
        // 0.
        assertEquals("Unable to find existing purchase.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppGlobals.purchased);
    }

    @Test
    @Config(shadows = {PagedWebView.class, RecordingPrintManager.class})
    public void paidPrintsWithThePaperSizeAndSharesThePdf() throws IOException {
        // The purchase is recorded before start, so the activity sees it when it starts.
        StoreClient.recordPurchase("rental_agreement_maker");
        DocViewActivity activity = start();
        assertEquals(1, AppGlobals.purchased);

        // Paper size 3 reaches both the print CSS, as size: Legal, and the print attributes, as
        // NA_LEGAL.
        settings().paperSize = 3;
        select(activity, R.id.print_doc);
        assertTrue(shadowOf(activity.printView).getLastLoadDataWithBaseURL().data.contains("size: Legal"));
        // The shadow web view loads nothing, so the page-finished callback is fired by hand;
        // printing then starts under the document name with hyphens in place of spaces.
        shadowOf(activity.printView).getWebViewClient().onPageFinished(activity.printView, null);
        assertEquals("Residential-Lease-Agreement", RecordingPrintManager.job);
        assertEquals(PrintAttributes.MediaSize.NA_LEGAL, RecordingPrintManager.attributes.getMediaSize());

        ContractDocumentTest.set("person2.email", "tenant@example.org");
        select(activity, R.id.share_pdf);
        shadowOf(Looper.getMainLooper()).idle();
        PdfConverter converter = PdfConverter.instance;
        File pdf = converter.pdfFile;
        // The PDF goes under files/pdf and is named from the document name with hyphens.
        assertEquals(new File(activity.getFilesDir(), "pdf/Residential-Lease-Agreement.pdf"), pdf);
        // Nothing is shared until the conversion finishes.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        ContractDocumentTest.set("docname", "Second Lease");
        // A second share starts its own converter while the first is still pending, and each
        // converter keeps its own file.
        select(activity, R.id.share_pdf);
        shadowOf(Looper.getMainLooper()).idle();
        PdfConverter second = PdfConverter.instance;
        assertEquals(new File(activity.getFilesDir(), "pdf/Second-Lease.pdf"), second.pdfFile);
        // Finishing the first load writes its PDF through the shadow adapter, clears converting
        // and starts a chooser.
        shadowOf(converter.webView).getWebViewClient().onPageFinished(converter.webView, null);
        assertTrue(pdf.length() > 0);
        assertFalse(converter.converting);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent carries the tenant email, the document name as subject, and a
        // FileProvider link with read permission granted.
        assertArrayEquals(new String[]{"tenant@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Residential Lease Agreement", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("content://com.drarerio.rentalagreement.fileprovider/mypdfs/Residential-Lease-Agreement.pdf",
                mail.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The first byte read through the provider is the '%' of the header the shadow wrote.
        assertEquals('%', activity.getContentResolver().openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)).read());
        shadowOf(second.webView).getWebViewClient().onPageFinished(second.webView, null);
        // The second converter shares its own file afterwards.
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Second-Lease.pdf"));
    }

    @Test
    public void privacyOpensTheBrowserAndChangeTheMakerList() {
        DocViewActivity activity = start();
        select(activity, R.id.privacy);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/privacy_RAM.html"));
        select(activity, R.id.change);
        assertEquals("com.drarerio.rentalagreement.makers.MakerListActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The host's web view renderer: its print adapter writes a one-line PDF. */
    @Implements(WebView.class)
    public static class PagedWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes now, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal signal, WriteResultCallback callback) {
                    try (FileOutputStream stream = new FileOutputStream(out.getFileDescriptor())) {
                        stream.write("%PDF-1.4\n".getBytes());
                    } catch (IOException e) {
                        // Returning here keeps onWriteFinished from also being reported after a
                        // failure.
                        callback.onWriteFailed(e.getMessage());
                        return;
                    }
                    callback.onWriteFinished(pages);
                }
            };
        }
    }

    /** The host's print service: records the job it is given. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * These fields are static so the test can read the last job after print returns.
         */
        static String job;
        static PrintAttributes attributes;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attrs) {
            job = name;
            attributes = attrs;
            return null;
        }
    }
}
