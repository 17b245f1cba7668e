/*
 * Robolectric tests drive the interview: open() starts the main DocViewActivity, stores a page,
 * lets it launch the interview and builds InterviewPagerActivity from that intent, then takes
 * FragmentRight, whose ViewPager holds one RentalFormFragment per answer group. Helpers find a
 * page's row by answer key, click its buttons, pick options by text, idle the main looper after
 * each step so posted work runs, and read answers straight from the template metadata in
 * AppGlobals. document() rebuilds the contract so tests can check that an answer reaches the text.
 */
package com.drarerio.rentalagreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import app.docs.view.ContractDocument;
import app.docs.view.FieldView;
import app.docs.view.FormPageList;
import app.docs.view.JsPanelBridge;
import app.docs.view.RentalFormFragment;
import app.records.TablesDbHelper;
import core.AppGlobals;
import model.Answer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterviewPagerActivityTest {
    ActivityController<InterviewPagerActivity> controller;
    FragmentRight fr;

    @Before
    public void resetGlobals() {
        // These statics outlive a test in the same JVM; clearing them makes each test rebuild the
        // form and its pages instead of seeing the previous test's answers or pager host.
        AppGlobals.form = null;
        AppGlobals.appContext = null;
        AppGlobals.interviewBusy = false;
        FormPageList.instance = null;
        RentalFormFragment.pagerHost = null;
    }

    /** Opens the interview from the main screen at a stored page. */
    void open(int page) {
        DocViewActivity main = Robolectric.buildActivity(DocViewActivity.class).setup().get();
        // The page is stored before openInterview so the pager opens at it.
        AppGlobals.getFormData().currentPage = page;
        main.openInterview();
        // The interview is built from the very intent the main activity started, so its extras are
        // the ones the app would pass.
        controller = Robolectric.buildActivity(InterviewPagerActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        // Idling runs the fragment transactions posted to the main looper, so the fragment is
        // attached before the lookup below.
        idle();
        fr = (FragmentRight) controller.get().getSupportFragmentManager().findFragmentById(R.id.formFragment);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RentalFormFragment page(int i) {
        return (RentalFormFragment) fr.fragmentList.get(i);
    }

    static FieldView row(RentalFormFragment page, String key) {
        // Null holders are skipped, and a key with no row on the page, such as a hidden answer,
        // gives null.
        for (FieldView v : page.viewHolders) if (v != null && v.item.key.equals(key)) return v;
        return null;
    }

    static void click(FieldView row, int button) {
        row.container.findViewById(button).performClick();
        idle();
    }

    static void pick(ViewGroup options, String text) {
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            // Every option with matching text is clicked, not just the first.
            if (option.getText().toString().equals(text)) option.performClick();
        }
        idle();
    }

    void go(int page) {
        fr.viewPager.setCurrentItem(page);
        idle();
    }

    static Answer answer(String key) {
        // Answers are kept as one array per group in the template's metadata; the first with a
        // matching key is returned, or null.
        for (Answer[] group : (Answer[][]) ((app.lease.LeaseTemplate) AppGlobals.getFormData().template).autoMetadata)
            for (Answer a : group) if (a.key.equals(key)) return a;
        return null;
    }

    /** The previous (0) or next (1) button of a page. */
    static View nav(RentalFormFragment page, int direction) {
        // The page's last child holds the navigation buttons: index 0 is previous and index 1 is
        // next.
        return ((ViewGroup) page.container.getChildAt(page.container.getChildCount() - 1)).getChildAt(direction);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static ViewGroup dialogView() {
        // Searching the decor view covers the whole dialog window, so findViewWithTag reaches the
        // keypad keys.
        return (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String document() {
        // The contract is rebuilt from the current answers on each call, so it reflects every
        // change made so far.
        return new ContractDocument(0).buildDocument();
    }

    @Test
    public void opensAtTheStoredPageWithOnePagePerGroup() {
        open(2);
        // Eleven groups give eleven pages, and each page's dialog_index argument equals its
        // position.
        assertEquals(11, fr.fragmentList.size());
        for (int i = 0; i < 11; i++) assertEquals(i, page(i).mArguments.getInt("dialog_index"));
        assertEquals(2, fr.viewPager.getCurrentItem());
        assertEquals(fr.viewPager, page(2).mView.getParent());
        assertEquals(2, page(2).dialogIndex);
    }

    @Test
    public void pageShowsItsGroupAndMovesToTheNeighbours() {
        open(0);
        ViewGroup titleRow = (ViewGroup) page(0).container.getChildAt(0);
        assertEquals("1", text(titleRow.getChildAt(0)));
        assertEquals("Property", text(titleRow.getChildAt(1)));
        // The first page hides its previous button, and the next button shows arrows and the
        // following group's name.
        assertEquals(View.INVISIBLE, nav(page(0), 0).getVisibility());
        assertEquals(">>>\nLandlord\n", text(nav(page(0), 1)));
        nav(page(0), 1).performClick();
        idle();
        assertEquals(1, fr.viewPager.getCurrentItem());
        assertEquals("<<<\nProperty\n", text(nav(page(1), 0)));
        // A drag from x 300 through 150 to 50 at y 100 is a leftward swipe, which moves from page
        // 1 to page 2.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 50}})
            fr.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 100, 0));
        idle();
        assertEquals(2, fr.viewPager.getCurrentItem());
        go(10);
        // Page 10 is the last, so its next button is hidden.
        assertEquals(View.INVISIBLE, nav(page(10), 1).getVisibility());
    }

    @Test
    public void eachAnswerTypeStoresItsValueAndChangesTheDocument() {
        open(0);
        // Typed text is stored at once, with no confirm step, as the document check below shows.
        row(page(0), "docname").editField.setText("Lakeside Lease");
        pick(row(page(0), "property_type").radioGroup, "Apartment");
        assertEquals("Apartment", answer("property_type").value);
        assertTrue(document().contains("Lakeside Lease"));
        click(row(page(0), "docname"), 687211);
        assertEquals("", answer("docname").value);

        go(2);
        row(page(2), "add_purchaser").switchView.performClick();
        assertEquals("on", answer("add_purchaser").value);

        go(3);
        click(row(page(3), "start_date"), 687214);
        // DatePicker months are zero-based, so 2 is March, and the answer stores the long form
        // March 5, 2025.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2025, 2, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("March 5, 2025", answer("start_date").value);
        assertEquals("March 5, 2025", row(page(3), "start_date").editField.getText().toString());

        go(5);
        click(row(page(5), "price"), 687213);
        // The keys enter 1200 and multiply by 2, and OK stores the result, 2400.
        for (String key : new String[]{"1", "2", "0", "0", "*", "2", "OK"}) dialogView().findViewWithTag(key).performClick();
        assertEquals("2400", answer("price").value);

        go(7);
        pick(row(page(7), "utility_tenant").checkGroup, "Cable");
        // Checked options are joined by ';' in the stored value, so this group already had Other
        // checked.
        assertEquals("Cable;Other", answer("utility_tenant").value);
        String doc = document();
        // The answers reach the text in their document forms: a lowercase property type, an
        // ordinal date, and the price as $2,400.00.
        assertTrue(doc.contains("apartment located") && doc.contains("on March 5th, 2025") && doc.contains("$2,400.00") && doc.contains("Cable"));
    }

    @Test
    public void parkingDescriptionAndAnnualPayDayReachTheLease() {
        open(4);
        pick(row(page(4), "access_to_parking").radioGroup, "Yes");
        pick(row(page(4), "exclusive_access_to_parking").radioGroup, "Yes");
        row(page(4), "exclusive_parking_description").editField.setText("Bay 7");
        go(5);
        pick(row(page(5), "how_often_pay").radioGroup, "Annually");
        row(page(5), "day_of_year").editField.setText("June 1st");
        String doc = document();
        assertTrue(doc.contains("exclusive use of the following parking on or about the Property: Bay 7"));
        // The annual pay day typed as June 1st is inserted verbatim.
        assertTrue(doc.contains("on or before the June 1st of each and every year"));
    }

    @Test
    public void aDateResultIsStoredWhileNoPagerHostIsSet() {
        open(3);
        // The page's position points at the start_date answer so the returned date is stored
        // there.
        page(3).position = answer("start_date").index;
        RentalFormFragment.pagerHost = null;
        // Result code -1 is Activity.RESULT_OK; the date arrives as a Date extra, and the stored
        // value must appear even with no pager host.
        page(3).onActivityResult(0, -1, new Intent().putExtra("com.drarerio.rentalagreement.date", new java.util.GregorianCalendar(2025, 2, 5).getTime()));
        assertEquals("March 5, 2025", answer("start_date").value);
    }

    @Test
    public void choosingATermTypeHidesOrShowsTheEndDate() {
        open(3);
        assertTrue(row(page(3), "final_date").container.isShown());
        pick(row(page(3), "term_type").radioGroup, "Month-to-Month");
        // Month-to-Month marks final_date invisible and drops its row from the page, so row()
        // returns null; Fixed term brings the row back.
        assertFalse(answer("final_date").visible);
        assertNull(row(page(3), "final_date"));
        pick(row(page(3), "term_type").radioGroup, "Fixed term");
        assertTrue(row(page(3), "final_date").container.isShown());
    }

    @Test
    public void placeholdersInLabelsAndOptionsTakeTheAnswers() {
        open(2);
        row(page(2), "person2.first_name").editField.setText("Ann");
        row(page(2), "person2.last_name").editField.setText("Lee");
        // The record row's text is built from both name answers with a space between them.
        assertEquals("Ann Lee", row(page(2), "person2.record").textField.getText().toString());
        go(7);
        ViewGroup landlord = row(page(7), "utility_landlord").checkGroup;
        assertEquals("Cable", ((TextView) landlord.getChildAt(1)).getText().toString());
        pick(row(page(7), "utility_tenant").checkGroup, "Cable");
        landlord = row(page(7), "utility_landlord").checkGroup;
        // Once the tenant takes Cable, the landlord's options are rebuilt so that none reads
        // Cable.
        for (int i = 0; i < landlord.getChildCount(); i++) assertFalse(((CheckBox) landlord.getChildAt(i)).getText().toString().equals("Cable"));
    }

    ListView openList(FieldView row) {
        click(row, 687212);
        return ShadowDialog.getLatestDialog().findViewById(R.id.field_list);
    }

    static void longPressDelete(Dialog dialog, ListView list, int position) {
        // A long press is simulated by building the dialog's context menu for the given position
        // and running item 0, which these tests use to delete.
        ContextMenuBuilder menu = new ContextMenuBuilder(dialog.getContext());
        dialog.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(null, position, position));
        menu.performIdentifierAction(0, 0);
    }

    @Test
    public void pickListAddsTypedNamesFillsTheFieldAndForgetsDeletedOnes() {
        open(0);
        FieldView name = row(page(0), "docname");
        ListView list = openList(name);
        // The pick list starts with a single entry.
        assertEquals(1, list.getCount());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Dismissing the dialog writes the list to a file named after the answer key.
        assertTrue(new java.io.File(AppGlobals.getFilesPath(), "docname.lst").exists());
        name.editField.setText("Lakeside Lease");
        list = openList(name);
        // A typed name is added at the top, so the earlier entry moves to position 1.
        assertEquals("Lakeside Lease", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(1);
        idle();
        assertEquals("Residential Lease Agreement", answer("docname").value);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(name, 687211);
        list = openList(name);
        longPressDelete(ShadowDialog.getLatestDialog(), list, 0);
        // Two deletions at position 0 remove both entries, and the reopened list then shows only a
        // placeholder line.
        longPressDelete(ShadowDialog.getLatestDialog(), list, 0);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        list = openList(name);
        assertTrue(((String) list.getItemAtPosition(0)).startsWith("[There are no items"));
    }

    @Test
    public void addressBookSavesPicksMarksAndDeletesAParty() {
        open(2);
        RentalFormFragment tenant = page(2);
        row(tenant, "person2.first_name").editField.setText("Ann");
        row(tenant, "person2.last_name").editField.setText("Lee");
        row(tenant, "person2.city").editField.setText("Boston");
        FieldView party = row(tenant, "person2.record");
        click(party, 687212);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tenant", ((TextView) dialog.findViewById(R.id.record_heading)).getText().toString());
        // Opening the party dialog saved the typed fields as a person row and linked its id to the
        // answer, as the query confirms.
        long id = answer("person2.record").recordId;
        Cursor row = new TablesDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select record, city from person where _id = ?", new String[]{String.valueOf(id)});
        assertTrue(row.moveToFirst());
        assertEquals("Ann Lee", row.getString(0));
        assertEquals("Boston", row.getString(1));
        dialog.dismiss();
        // This button unlinks the party, setting the id to 0, and clears its fields.
        click(party, 687211);
        assertEquals(0, answer("person2.record").recordId);
        assertEquals("", answer("person2.city").value);

        ListView list = openListOf(row(tenant, "person2.record"));
        // Picking the saved party relinks its id and refills its fields.
        shadowOf(list).performItemClick(0);
        idle();
        assertEquals(id, answer("person2.record").recordId);
        assertEquals("Boston", row(tenant, "person2.city").editField.getText().toString());
        row(tenant, "person2.city").editField.setText("Salem");
        // Editing a field of a linked party relabels the row as Changed.
        assertEquals("Changed", row(tenant, "person2.record").label.getText().toString());

        list = openListOf(row(tenant, "person2.record"));
        // Deleting the linked party also unlinks the answer and leaves the list empty.
        longPressDelete(ShadowDialog.getLatestDialog(), list, 0);
        assertEquals(0, answer("person2.record").recordId);
        assertEquals(0, list.getCount());
        answer("person2.record").recordId = id; // a saved lease still linked to the deleted party
        // With that id linked again, the list shows one entry even though the row is deleted.
        assertEquals(1, openListOf(row(tenant, "person2.record")).getCount());
    }

    ListView openListOf(FieldView party) {
        click(party, 687212);
        return ShadowDialog.getLatestDialog().findViewById(R.id.record_list);
    }

    @Test
    public void closeAndRotationStoreThePageAndFinish() {
        open(0);
        go(4);
        shadowOf(controller.get()).clickMenuItem(R.id.btnClose);
        assertEquals(4, AppGlobals.getFormData().currentPage);
        assertTrue(controller.get().isFinishing());
        // The finished activity is torn down before the interview is opened again at the stored
        // page.
        controller.pause().stop().destroy();
        open(4);
        assertEquals(4, fr.viewPager.getCurrentItem());
        go(6);
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A rotation also stores the page, here 6, and finishes the interview.
        controller.configurationChange(landscape);
        assertEquals(6, AppGlobals.getFormData().currentPage);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void keypadCalculatesLeftToRightWithDecimalsAndClear() {
        open(5);
        click(row(page(5), "price"), 687213);
        // Traced left to right: C clears the 9, then 1.5 + 2 = 3.5, times 3 = 10.5, and = shows
        // it; / 4 then gives 2.625, which OK stores.
        for (String key : new String[]{"9", "C", "1", ".", "5", "+", "2", "*", "3", "=", "/", "4", "OK"}) dialogView().findViewWithTag(key).performClick();
        assertEquals("2.625", answer("price").value);
    }

    @Test
    public void conditionsAndRecordTemplatesFollowTheirRules() {
        open(0);
        RentalFormFragment page = page(0);
        answer("property_type").value = "Other";
        answer("utility_tenant").value = "Cable;Other";
        // Conditions read key=value for equality, key!value for its negation, and !key for an
        // answer with no value, as other_property_type has here.
        assertTrue(page.evaluateCondition("property_type=Other"));
        assertFalse(page.evaluateCondition("property_type!Other"));
        assertTrue(page.evaluateCondition("!other_property_type"));
        // For a multiple-choice answer, ! tests membership among the ';' parts: Cable is present
        // and Water is not.
        assertFalse(page.evaluateCondition("utility_tenant!Cable"));
        assertTrue(page.evaluateCondition("utility_tenant!Water"));
        // The @ form with a partial option name and an empty condition both give false.
        assertFalse(page.evaluateCondition("utility_tenant@Cab"));
        assertFalse(page.evaluateCondition(""));
        answer("person2.last_name").value = "Lee";
        // In {a" "b} the quoted text separates keys and is written only after a non-empty value:
        // with the first name empty the result is Lee, and with the city empty it is Ann followed
        // by the space.
        assertEquals("Lee", page.expandTemplate("{person2.first_name\" \"person2.last_name}"));
        answer("person2.first_name").value = "Ann";
        assertEquals("Ann ", page.expandTemplate("{person2.first_name\" \"person2.city}"));
    }

    @Test
    @Config(qualifiers = "land")
    public void anAnswerBesideThePreviewRefreshesIt() {
        // In landscape the main screen hosts both the preview and the form fragment, so an answer
        // refreshes the preview in place.
        DocViewActivity main = Robolectric.buildActivity(DocViewActivity.class).setup().get();
        idle();
        CWebView preview = main.findViewById(R.id.webView);
        // The page's JavaScript bridge, MyJSClient, holds the main activity as its context.
        assertEquals(main, ((JsPanelBridge) shadowOf(preview).getJavascriptInterface("MyJSClient")).context);
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("house located"));
        fr = (FragmentRight) main.getSupportFragmentManager().findFragmentById(R.id.formFragment);
        pick(row(page(0), "property_type").radioGroup, "Room");
        // The default property type renders as house located, and choosing Room reloads the
        // preview with room located.
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("room located"));
    }
}
