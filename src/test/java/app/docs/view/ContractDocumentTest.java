/*
 * Builds the lease with ContractDocument from answers set on the shared form template and checks
 * each of its three modes: 0 gives the framed on-screen preview, 1 the print page with @page rules
 * and font files, 2 the text without div blocks. Answers are set through set, and layout is
 * changed by writing to the DocSettings object the template holds.
 */
package app.docs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lease.LeaseTemplate;
import core.AppGlobals;
import model.Answer;
import settings.DocSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractDocumentTest {
    @Before
    public void freshForm() {
        // The context is set before anything reads it, and clearing the form keeps answers set in
        // one test out of the next.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        AppGlobals.form = null;
    }

    /** Answers a question as the interview does: the value is stored and the answer shown. */
    public static Answer set(String key, String value) {
        // The template's autoMetadata holds the answers in groups; the first answer with the key
        // is changed and returned so the caller can also set its date.
        for (Answer[] group : (Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata) {
            for (Answer answer : group) {
                if (answer.key.equals(key)) {
                    answer.value = value;
                    answer.visible = true;
                    return answer;
                }
            }
        }
        // A key that no answer has fails at once with the key as the message.
        throw new AssertionError(key);
    }

    public static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so date(2025, 3, 1) is March 1; the time of day stays the
        // current one.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    private static String lease(int mode) {
        return new ContractDocument(mode).buildDocument();
    }

    private static DocSettings settings() {
        // The same DocSettings object the document reads, so a test changes layout by writing its
        // fields.
        return (DocSettings) ((LeaseTemplate) AppGlobals.getFormData().template).encodedPayload;
    }

    private static Set<String> fontSizes(String html) {
        Set<String> sizes = new TreeSet<>();
        // Collects distinct sizes such as "13.0pt"; the TreeSet sorts them as text, so "10.0pt"
        // comes before "8.0pt", which the Set comparisons ignore.
        Matcher matcher = Pattern.compile("font-size:([0-9.]+pt)").matcher(html);
        while (matcher.find()) {
            sizes.add(matcher.group(1));
        }
        return sizes;
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so "aXbX" split on "X" gives three pieces and
        // a count of 2; quote makes the part literal.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void previewIsTheLeaseInAPageFrameFromTheAnswers() {
        set("person1.first_name", "Ann");
        set("person1.last_name", "Lee");
        set("person1.street", "1 Main St");
        set("person1.city", "Springfield");
        set("person2.first_name", "Bob");
        set("person2.last_name", "Ray");
        set("price", "1200");
        set("start_date", "").date = date(2025, 3, 1);
        set("final_date", "").date = date(2026, 2, 28);
        String html = lease(0);
        assertTrue(html.startsWith("<html><style> @font-face"));
        assertTrue(html.contains("</style>\n<body style='background-color:#A4C3EB;'><table width='100%'"));
        assertTrue(html.contains("style='width:172mm'"));
        assertTrue(html.endsWith("</tbody></table></body></html>"));
        assertTrue(html.contains("Ann Lee of 1 Main St, Springfield (the \"<span style='font-family:semiFont;'>Landlord</span>\")"));
        // Bob has no street or city, so his address becomes a line of underscores.
        assertTrue(html.contains("Bob Ray of __________________________ (the \""));
        // The price 1200 gets grouping, two decimals, the USD code and the amount in words.
        assertTrue(html.contains("the rent for the Property is $1,200.00&nbsp;USD (one thousand two hundred and 00/100) per month"));
        assertTrue(html.contains("commences at 12:00 noon on March 1st, 2025 and ends at 12:00 noon on February 28th, 2026."));
        // a tap on a rent clause opens the rent page of the interview
        assertTrue(html.contains("<span onclick=\"MyJSClient.openPanel(5)\"><div"));
    }

    @Test
    public void printHasThePageSizeMarginsAndTheFontFiles() {
        String html = lease(1);
        String files = "url('file://" + AppGlobals.appContext.getFilesDir().getPath() + "/Noto Serif";
        assertTrue(html.startsWith("<html><style> @font-face { font-family:regularFont; src: " + files + ".ttf');} "));
        assertTrue(html.contains("@font-face { font-family:boldFont; src: " + files + "-Bold.ttf');} "));
        assertTrue(html.contains("@font-face { font-family:semiFont; src: " + files + "-SemiBold.ttf');} "));
        // With unchanged settings, print uses Letter size with 19 mm on every side and has no 172
        // mm preview frame.
        assertTrue(html.contains("@media print { @page { size: Letter portrait; margin: 19mm 19mm 19mm 19mm; } }"));
        assertTrue(html.contains("</style>\n<body><span onclick"));
        assertFalse(html.contains("172mm"));
        assertTrue(html.endsWith("</FONT></FONT></FONT></FONT></body></html>"));
    }

    @Test
    public void plainTextGivesTheSections() {
        set("docname", "House Lease");
        String text = lease(2);
        // Plain text still wraps the title in a styled span and separates paragraphs with blank
        // lines.
        assertTrue(text.startsWith("<span style='text-transform:uppercase;font-family:boldFont;'>House Lease</span><br />\n<span"));
        assertTrue(text.contains("\n\nThe Property shall be used and occupied by the Tenant or Tenants on this Lease as residential premises only.\n\n"));
        assertFalse(text.contains("<div"));
        // The signature block is left as a [signatures] marker.
        assertTrue(text.endsWith("[signatures]\n\n"));
    }

    @Test
    public void conditionsLeaveOutSectionsAndPickBranches() {
        // The default answers give the no-pets, fixed-term and no-parking branches.
        String text = lease(2);
        assertTrue(text.contains("No animals are allowed"));
        assertTrue(text.contains("and ends at 12:00 noon on"));
        assertTrue(text.contains("Parking space is not provided"));
        set("pets_allowed", "Yes");
        set("which_pets", "Yes");
        set("pets", "one cat");
        set("term_type", "Month-to-Month");
        set("access_to_parking", "Yes");
        set("exclusive_access_to_parking", "Yes");
        set("exclusive_parking_description", "bay 4");
        set("charge_for_late", "Yes");
        set("what_charged", "Percentage of rent");
        set("late_charge_percent_numb", "5");
        set("how_often_pay", "Annually");
        set("day_of_year", "June 1st");
        set("add_clauses", "Yes");
        set("additional_clause1_switch", "on");
        // Each changed answer swaps one branch: the fixed end date gives way to month-to-month,
        // the percent late charge replaces the per-infraction one, and the yearly due date
        // replaces the monthly one.
        text = lease(2);
        assertFalse(text.contains("No animals are allowed"));
        assertTrue(text.contains("The Tenant may keep one cat in or about the Property."));
        assertTrue(text.contains("continuing on a month-to-month basis"));
        assertFalse(text.contains("and ends at 12:00 noon on"));
        assertTrue(text.contains("the exclusive use of the following parking on or about the Property: bay 4"));
        assertFalse(text.contains("Parking space is not provided"));
        assertTrue(text.contains("an additional amount of five (5) percent of the Rent for any Rent"));
        assertFalse(text.contains("per infraction"));
        assertTrue(text.contains("on or before the June 1st of each and every year"));
        assertFalse(text.contains("of each and every month"));
        assertTrue(text.contains("Additional Clauses"));
        set("which_pets", "No");
        // With which_pets No, the general pets sentence is used even though pets still holds a
        // value.
        assertTrue(lease(2).contains("The Tenant may keep pets in or about the Property."));
    }

    @Test
    public void placeholdersFillMoneyNumbersPartiesDatesAndSignatures() {
        set("deposit_required", "Yes");
        set("deposit_summ", "2500.5");
        set("notice_before_terminating", "More than legal minimum");
        set("fails_to_pay_rent_dayh", "1");
        set("other_violations_dayh", "14");
        set("currency", "Other");
        set("other_currency", "Zorkmid");
        set("other_currency_abbr", "ZRK");
        set("clauses", "Address for Notice;General Provisions");
        set("person2.first_name", "Bob");
        set("person2.last_name", "Ray");
        set("person2.street", "2 Elm St");
        set("person2.city", "Dover");
        set("person2.state", "DE");
        set("person2.zip", "19901");
        set("add_purchaser", "on");
        set("person22.first_name", "Cy");
        set("person22.last_name", "Ray");
        set("date_choice", "Specify Date");
        set("date", "").date = date(2025, 7, 4);
        set("witnesses", "Two Witnesses");
        // Deposit 2500.5 prints as 2,500.50 with 50/100 in words; a 1-day notice reads "day's" and
        // a 14-day one "days'"; currency Other uses the given abbreviation and name.
        String html = lease(0);
        assertTrue(html.contains("a security deposit of 2,500.50&nbsp;ZRK (two thousand five hundred and 50/100) (the"));
        assertTrue(html.contains("Upon the greater of one (1) day's notice"));
        assertTrue(html.contains("Upon the greater of fourteen (14) days' notice"));
        assertTrue(html.contains("are based in the ZRK (Zorkmid)."));
        // The second tenant, turned on by add_purchaser, makes the party wording collective and
        // adds a second Tenant signature row.
        assertTrue(html.contains("Bob Ray of 2 Elm St, Dover, DE 19901 and Cy Ray of __________________________ (collectively and individually the \""));
        assertTrue(html.contains("Name: Bob Ray</div>"));
        assertTrue(html.contains("openPanel(2)\"><div style='text-align:justify;margin-top:4mm;font-family:regularFont;font-size:13.0pt;line-height:1.0;'>Address: 2 Elm St, Dover, DE 19901</div>"));
        assertTrue(html.contains("is made and effective the 4th day of July, 2025</font>"));
        assertTrue(html.contains("under hand and seal on this 4th day of July, 2025."));
        assertEquals(4, count(html, "WITNESS:&nbsp;"));
        assertEquals(2, count(html, ">Tenant</span>:</td>"));
        assertTrue(html.contains("<span onclick=\"MyJSClient.openPanel(2)\">Cy Ray</span>"));
        set("date_choice", "Unsure");
        set("witnesses", "No Witnesses");
        html = lease(0);
        // An Unsure date choice leaves blanks for day, month and year, and No Witnesses drops
        // every WITNESS label.
        assertTrue(html.contains("on this ________ day of ________________, ________."));
        assertEquals(0, count(html, "WITNESS:"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void repaymentDaysDisclosuresAndNotaryBlocksShowTheirText() {
        // Values written straight into the template's code map are what the document reads here,
        // without going through the answers.
        HashMap<String, String> code = (HashMap<String, String>) ((LeaseTemplate) AppGlobals.getFormData().template).code;
        code.put("days_to_repay", "10");
        code.put("notary", "Yes");
        code.put("purchaser_signature", "Yes");
        ContractDocument document = new ContractDocument(0);
        // 10 is followed by its word form in brackets and joined to days by a non-breaking space.
        assertEquals("10 (ten)&nbsp;days", document.resolvePlaceholder("___repayment_days"));
        assertTrue(document.buildDisclosures().contains("text-align:Left;'>In such situations"));
        // Both argument values give exactly one tenant notary heading.
        assertEquals(1, count(document.notarySection(503), "NOTARY ACKNOWLEDGMENT - TENANT"));
        assertEquals(1, count(document.notarySection(501), "NOTARY ACKNOWLEDGMENT - TENANT"));
    }

    @Test
    public void layoutSettingsReachOnlyTheirOwnMode() {
        String print = lease(1);
        DocSettings settings = settings();
        settings.fontSize = 20;
        settings.lineSpacing = 5;
        settings.leftMargin = 30;
        String preview = lease(0);
        // The preview fontSize 20 yields 19, 20 and 21 pt, lineSpacing 5 yields line-height 1.5,
        // and leftMargin 30 sets the 30 mm cell width.
        assertEquals(Set.of("19.0pt", "20.0pt", "21.0pt"), fontSizes(preview));
        assertTrue(preview.contains("line-height:1.5;"));
        assertTrue(preview.contains("style='width:30mm'"));
        // Preview settings leave the print output unchanged.
        assertEquals(print, lease(1));
        settings.smallFontSize = 9;
        settings.extraLineSpacing = 2;
        settings.paperSize = 3;
        settings.topMargin = 10;
        settings.extraRightMargin = 25;
        settings.bottomMargin = 12;
        settings.extraLeftMargin = 15;
        print = lease(1);
        // smallFontSize 9 yields 8, 9 and 10 pt, extraLineSpacing 2 yields 1.2, paperSize 3 gives
        // Legal, and the margins appear in CSS order top, right, bottom, left: 10 25 12 15.
        assertEquals(Set.of("10.0pt", "8.0pt", "9.0pt"), fontSizes(print));
        assertTrue(print.contains("line-height:1.2;"));
        assertTrue(print.contains("@page { size: Legal portrait; margin: 10mm 25mm 12mm 15mm; }"));
        assertEquals(preview, lease(0));
    }
}
