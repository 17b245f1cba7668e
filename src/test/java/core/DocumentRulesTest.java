/*
 * Pins the text rules that documents use: spelling numbers in words, grouping amounts and mileage,
 * the date styles, and the condition and template syntax of the shared form. The condition checks
 * run on a fresh form with fields written through the set helper, so fields not set here keep the
 * form's starting values.
 */
package core;

import static app.docs.view.ContractDocumentTest.date;
import static app.docs.view.ContractDocumentTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import form.FormData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocumentRulesTest {
    @Test
    public void numbersInWords() {
        assertEquals("zero", AppGlobals.spell(0, "0"));
        assertEquals("thirteen", AppGlobals.spell(0, "13"));
        assertEquals("forty-two", AppGlobals.spell(0, "42"));
        assertEquals("one hundred", AppGlobals.spell(0, "100"));
        assertEquals("two million three hundred thousand seven", AppGlobals.spell(0, "2300007"));
        // Style 1 drops the comma and rounds to cents: 1,200.049 becomes 1200.05, written as the
        // words for 1200 and 05/100.
        assertEquals("one thousand two hundred and 05/100", AppGlobals.spell(1, "1,200.049"));
        assertEquals("zero and 99/100", AppGlobals.spell(1, "0.99"));
        // Text that is not a number comes back unchanged, as it also does from formatAmount.
        assertEquals("a few", AppGlobals.spell(0, "a few"));
        // Amounts are rounded to two decimals with thousands grouping; mileage is grouped with no
        // decimals.
        assertEquals("1,234,567.89", AppGlobals.formatAmount("1234567.891"));
        assertEquals("n/a", AppGlobals.formatAmount("n/a"));
        assertEquals("120,500", AppGlobals.formatMileage("120500"));
    }

    @Test
    public void dateStyles() {
        assertEquals("", AppGlobals.formatDate(null, 2));
        assertEquals("July 4, 2025", AppGlobals.formatDate(date(2025, 7, 4), 0));
        assertEquals("1st day of July, 2025", AppGlobals.formatDate(date(2025, 7, 1), 2));
        // Style 3 puts a blank line in place of the day.
        assertEquals("________ day of July, 2025", AppGlobals.formatDate(date(2025, 7, 22), 3));
        assertEquals("July 22nd, 2025", AppGlobals.formatDate(date(2025, 7, 22), 100));
        // 13 takes th, not rd, while 22 and 23 take nd and rd.
        assertEquals("July 13th, 2025", AppGlobals.formatDate(date(2025, 7, 13), 100));
        assertEquals("July 23rd, 2025", AppGlobals.formatDate(date(2025, 7, 23), 100));
    }

    @Test
    public void conditionGrammar() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        AppGlobals.form = null;
        FormData form = AppGlobals.getFormData();
        set("clauses", "Disputes;Severability");
        set("pets", "");
        set("docname", "Lease of Flat 2");
        set("person1.street", "5 High St").visible = false;
        // ! before a bare name holds when the field is empty or hidden: pets is empty and
        // person1.street has text but is not visible, while docname has visible text.
        assertTrue(form.isChecked("!pets"));
        assertTrue(form.isChecked("!person1.street"));
        assertFalse(form.isChecked("!docname"));
        // pets_allowed and type2 are never set here, so these hold on the fresh form's values.
        assertTrue(form.isChecked("pets_allowed=No"));
        assertTrue(form.isChecked("type2=Individual"));
        assertTrue(form.isChecked("pets_allowed!Yes"));
        // With a value, ! holds when that value is not in the field: Severability is one of the
        // clauses, Rules and Regulations is not.
        assertFalse(form.isChecked("clauses!Severability"));
        assertTrue(form.isChecked("clauses!Rules and Regulations"));
        // @ holds when the text does not contain the value: Lease of Flat 2 contains Flat but not
        // House.
        assertTrue(form.isChecked("docname@House"));
        assertFalse(form.isChecked("docname@Flat"));
        // An empty condition is false.
        assertFalse(form.isChecked(""));
        assertFalse(AppGlobals.isEmptyText(""));
        // isEmptyText holds when any ~-separated part holds; here clauses lacks Amendment of
        // Lease, while in the next line both parts fail.
        assertTrue(AppGlobals.isEmptyText("pets_allowed!No~clauses!Amendment of Lease"));
        assertFalse(AppGlobals.isEmptyText("pets_allowed!No~clauses!Disputes"));
        // & needs every part to hold: pets_allowed=No holds but clauses!Disputes does not.
        assertFalse(form.matches("pets_allowed=No&clauses!Disputes"));
        assertEquals("Tenant", form.formatTemplate("{party2_name}"));
        set("utility_landlord", "Cable;Internet");
        // The expected list has neither Cable nor Internet, the two entries just given to
        // utility_landlord.
        assertEquals("Alarm/Security System;Electricity;Garbage Collection;Heating Oil/Propane;Telephone;Natural Gas;Water/Sewer;Other",
                form.formatTemplate(set("utility_tenant", "").ref));
        set("person2.first_name", "Bob");
        // _then names a field whose value is printed, followed by the literal text between the
        // bars.
        assertEquals("Dear Bob, hello", form.formatTemplate("Dear {_if pets_allowed=No&type2=Individual _then person2.first_name |, hello|}"));
        // ~ means or, and both parts fail here, so the _else text is used.
        assertEquals("Dear you", form.formatTemplate("Dear {_if pets_allowed=Yes~docname=x _then |Bob| _else |you|}"));
    }
}
