/*
 * Drives the settings screen under Robolectric against the document settings held by the shared
 * form template. Each test first writes known values into that stored object and then opens the
 * activity, which shows them on spinners, seek bars, labels and the checkbox and keeps its own
 * working fields. The controls change only those working fields. Leaving by Back drops the
 * changes, while the close menu item writes every one of them back, and ContractDocument output
 * built afterwards reflects the new values.
 */
package com.drarerio.rentalagreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.docs.view.ContractDocument;
import app.lease.LeaseTemplate;
import core.AppGlobals;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.DocSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Held by reference from the template, so after close the assertions see the values the
     * activity wrote into it.
     */
    private DocSettings stored;
    private SettingsActivity activity;

    @Before
    public void openWithStoredValues() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // Clearing the cached form before getFormData is what keeps values written by one test
        // from showing up in the next.
        AppGlobals.form = null;
        // The lease template's encodedPayload is cast to DocSettings; the values written below are
        // what the screen must show on open.
        stored = (DocSettings) ((LeaseTemplate) AppGlobals.getFormData().template).encodedPayload;
        stored.fontName = "Roboto Slab";
        stored.fontSize = 14f;
        stored.smallFontSize = 11.5f;
        stored.paperSize = 2;
        stored.lineSpacing = 5;
        stored.leftMargin = 20;
        stored.extraRightMargin = 70;
        // optionFlag 0 leaves the minimal-spacing checkbox unchecked, which the tests assert and
        // then toggle to 1.
        stored.optionFlag = 0;
        // setup() runs create, start and resume, so the activity has already read the stored
        // values before any test body runs.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object selected(int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItem();
    }

    /**
     * Idling the main looper after the selection lets queued work, such as the item-selected
     * callback, run before anything is asserted.
     */
    private void pick(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * SeekBar.setProgress calls its change listener directly on the main thread, so unlike pick no
     * looper idle is needed.
     */
    private void move(int bar, int progress) {
        ((SeekBar) activity.findViewById(bar)).setProgress(progress);
    }

    @Test
    public void opensShowingTheStoredValues() {
        assertEquals("Roboto Slab", selected(R.id.spinFontNameSpinner));
        assertEquals("14 pt", selected(R.id.spinFontSizeSpinner));
        assertEquals("11.5 pt", selected(R.id.spinFontSize2Spinner));
        // paperSize is a spinner position: stored 2 is the entry that reads Government Letter, and
        // picking position 3 later sets paperSize to 3.
        assertEquals("Government Letter", selected(R.id.spinPaperSizeSpinner));
        // The line-spacing label shows 1 + progress/10: stored 5 reads 1.5, and progress 7 in the
        // next test reads 1.7.
        assertEquals("Line Spacing: 1.5", text(R.id.textLineSpacing));
        assertEquals(5, ((SeekBar) activity.findViewById(R.id.sbLineSpacingSeekBar)).getProgress());
        assertEquals("Left Margin: 20 mm", text(R.id.textLeftMargin));
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.txtAlign3Slider)).getProgress());
        assertEquals("Right Margin: 70 mm", text(R.id.textRightMargin2));
        assertEquals(70, ((SeekBar) activity.findViewById(R.id.txtAlign4Slider2)).getProgress());
        // Neither paragraph-spacing field is set in setUp, so this 4 mm comes from the freshly
        // built form.
        assertEquals("Paragraph Spacing: 4 mm", text(R.id.textParagraphSpacing2));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbUseMinimalSpacing)).isChecked());
    }

    @Test
    public void controlsChangeLabelsAndWorkingCopyAndBackKeepsTheStoredValues() {
        // Each control below changes one working field on the activity; the assertions after Back
        // show the stored object still holds its old values.
        move(R.id.sbLineSpacing2SeekBar, 7);
        move(R.id.txtAlign5Slider, 33);
        pick(R.id.spinPaperSizeSpinner, 3);
        pick(R.id.spinFontNameSpinner, 1);
        // Position 9 of this second size spinner gives 18 pt, while position 9 of the first size
        // spinner gives 24 pt in the close test, so the two lists differ.
        pick(R.id.spinFontSize2Spinner, 9);
        activity.findViewById(R.id.cbUseMinimalSpacing).performClick();
        assertEquals("Line Spacing: 1.7", text(R.id.textLineSpacing2));
        assertEquals("Top Margin: 33 mm", text(R.id.textHeaderSpace));
        assertEquals(7, activity.extraLineSpacing);
        assertEquals(33, activity.topMargin);
        assertEquals(3, activity.paperSize);
        assertEquals("Fira Sans", activity.fontName);
        assertEquals(18f, activity.smallFontSize, 0f);
        assertEquals(1, activity.optionFlag);

        // Back finishes without writing: extraLineSpacing stays 0 and topMargin 19, the fresh
        // form's values, since setUp did not touch them.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, stored.extraLineSpacing);
        assertEquals(19, stored.topMargin);
        assertEquals(2, stored.paperSize);
        assertEquals("Roboto Slab", stored.fontName);
        assertEquals(11.5f, stored.smallFontSize, 0f);
        assertEquals(0, stored.optionFlag);
    }

    @Test
    public void closeWritesEveryFieldAndTheDocumentsFollow() {
        pick(R.id.spinFontNameSpinner, 4);
        pick(R.id.spinFontSizeSpinner, 9);
        pick(R.id.spinFontSize2Spinner, 0);
        pick(R.id.spinPaperSizeSpinner, 3);
        // Bar i gets progress i + 1 and field i must read i + 1 after close, so the two arrays
        // pair each bar with the field it writes, for example txtAlign5Slider with topMargin at
        // 11.
        int[] bars = {R.id.sbLineSpacingSeekBar, R.id.sbLineSpacing2SeekBar, R.id.txtAlign1Slider, R.id.txtAlign1Slider2,
                R.id.txtAlign2Slider, R.id.txtAlign2Slider2, R.id.txtAlign3Slider, R.id.txtAlign3Slider2,
                R.id.txtAlign4Slider, R.id.txtAlign4Slider2, R.id.txtAlign5Slider, R.id.sbFooterSeekBar};
        for (int i = 0; i < bars.length; i++) {
            move(bars[i], i + 1);
        }
        activity.findViewById(R.id.cbUseMinimalSpacing).performClick();
        // Built before close, so it still uses the old paper size; the later assertion shows the
        // new size reaches documents only after close.
        String printBefore = new ContractDocument(1).buildDocument();

        // clickMenuItem returns true when the activity handles the close item, which writes all
        // working fields into stored and finishes.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.btnClose));
        assertTrue(activity.isFinishing());
        assertEquals("Noto Sans", stored.fontName);
        assertEquals(24f, stored.fontSize, 0f);
        assertEquals(8f, stored.smallFontSize, 0f);
        assertEquals(3, stored.paperSize);
        assertEquals(1, stored.optionFlag);
        int[] fields = {stored.lineSpacing, stored.extraLineSpacing, stored.paragraphSpacing, stored.extraParagraphSpacing,
                stored.paragraphIndent, stored.extraParagraphIndent, stored.leftMargin, stored.extraLeftMargin,
                stored.rightMargin, stored.extraRightMargin, stored.topMargin, stored.bottomMargin};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(i + 1, fields[i]);
        }

        // ContractDocument(0) is read here as the preview and uses fontSize 24, while
        // ContractDocument(1), the print, uses smallFontSize 8.
        String preview = new ContractDocument(0).buildDocument();
        assertTrue(preview.contains("font-size:24.0pt"));
        assertTrue(preview.contains("text-align:justify"));
        String print = new ContractDocument(1).buildDocument();
        assertFalse(printBefore.contains("size: Legal portrait"));
        // The margin string follows CSS top, right, bottom, left order: topMargin 11,
        // extraRightMargin 10, bottomMargin 12 and extraLeftMargin 8, so print takes the extra
        // left and right values, not leftMargin 7 or rightMargin 9.
        assertTrue(print.contains("size: Legal portrait; margin: 11mm 10mm 12mm 8mm"));
        assertTrue(print.contains("font-size:8.0pt"));
        assertTrue(print.contains("/Noto Sans.ttf"));
    }
}
