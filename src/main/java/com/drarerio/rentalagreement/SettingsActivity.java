/*
 * Edits the page layout settings kept in the DocSettings payload of the shared form data's
 * LeaseTemplate. onCreate copies each stored value into a field of this activity and builds a
 * spinner, seek bar or checkbox preset from it, with a listener that carries a numeric tag. These
 * fields are the working copy. In this class, only choosing the close menu item writes all of them
 * back into the DocSettings object and then finishes the activity.
 */
package com.drarerio.rentalagreement;

import app.lease.LeaseTemplate;

import form.FormData;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import core.AppGlobals;

import host.ActivityHost;
import host.AppActionBar;

import widget.SettingsAdapterView;
import app.docs.view.ActionClickListener;
import app.docs.view.CheckChangeListener;
import app.docs.view.SettingsSeekBarListener;
import app.docs.view.SettingsSpinnerListener;

import settings.DocSettings;

public class SettingsActivity extends ActivityHost {
    public AppActionBar actionBar;
    /**
     * Form data from AppGlobals; its template must be a LeaseTemplate whose encodedPayload is a
     * DocSettings, otherwise each cast in onCreate and in onOptionsItemSelected throws
     * ClassCastException.
     */
    public FormData settingsStore;
    /**
     * A display-only multiplier computed as tenths / 10 + 1 and used for both line-spacing labels;
     * it is never written back.
     */
    public float lineSpacing;

    /**
     * The defaults here are overwritten in onCreate from DocSettings before any control shows
     * them.
     */
    public String fontName = "";
    public float fontSize = 0.0f;
    /**
     * Whole tenths above single spacing: 0 means 1.0 and 5 means 1.5.
     */
    public int lineSpacingTenths = 0;
    public int paragraphIndent = 0;
    public int paragraphSpacing = 0;
    public int leftMargin = 0;
    public int rightMargin = 0;
    /**
     * The minimal-spacing checkbox is ticked only when this equals 1.
     */
    public int optionFlag = 1;

    public float smallFontSize = 0.0f;

    public int extraLineSpacing = 0;

    public int extraParagraphIndent = 0;

    public int extraParagraphSpacing = 0;

    public int extraLeftMargin = 0;

    public int extraRightMargin = 0;

    public int topMargin = 0;

    public int bottomMargin = 0;

    /**
     * Paper code, which is also the spinner index: 0 A4, 1 Letter, 2 Government Letter, 3 Legal.
     */
    public int paperSize = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.actionBar = this.getAppActionBar();

        if (actionBar != null) {
            this.actionBar.applyCustomLayout();

            this.actionBar.applyDisplayOptions();

            final ImageView ibSettingsButton = this.actionBar.decorToolbar.toolbarView.findViewById(R.id.ibSettings);
            ibSettingsButton.setOnClickListener(new ActionClickListener(2));
        }

        settingsStore = AppGlobals.getFormData();

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the root's XML layout params are dropped. Every control is
        // looked up inside svSettings, which is attached by setContentView only at the end of
        // onCreate.
        @SuppressLint("InflateParams")
        ScrollView svSettings = (ScrollView)inflater.inflate(R.layout.activity_settings, null);

        /* **********************************************************
         * Set font information
         * ********************************************************** */
        fontName = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).fontName;

        Spinner fontSpinner = svSettings.findViewById(R.id.spinFontNameSpinner);

        // The stored font name must equal one of these entries exactly, case included, for it to
        // be preselected.
        String fonts[] = { "Bitter", "Fira Sans", "Fira Sans Condensed", "Manrope", "Noto Sans", "Noto Serif", "Nunito",
                "Open Sans Condensed Light", "Play", "PT Sans Narrow", "Roboto", "Roboto Condensed", "Roboto Slab",
                "Source Serif" };

        fontSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                fonts));

        // Linear search for the stored name. If nothing matches, no selection is set and the
        // spinner stays on its first entry, Bitter.
        for (int i = 0, j = fonts.length; i < j; i++) {
            if (fonts[i].equals(fontName)) {
                fontSpinner.setSelection(i);
                break;
            }
        }

        // Font name changes go to a SettingsAdapterView tagged 1 that holds a reference to this
        // activity.
        fontSpinner.setOnItemSelectedListener(new SettingsAdapterView(1, this));

        /* **********************************************************
         * Set main font size information
         * ********************************************************** */
        fontSize = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).fontSize;

        Spinner fontSizeSpinner = svSettings.findViewById(R.id.spinFontSizeSpinner);

        // Parallel arrays: fontSizes[i] is shown as fontSizesString[i], so both must keep the same
        // length and order. The user picks a label, and the listener receives the float array.
        float fontSizes[] = { 10.0f, 11.0f, 11.5f, 12.0f, 13.0f, 14.0f, 16.0f, 18.0f, 20.0f, 24.0f };

        String fontSizesString[] = { "10 pt", "11 pt", "11.5 pt", "12 pt", "13 pt", "14 pt", "16 pt", "18 pt", "20 pt", "24 pt" };

        fontSizeSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, fontSizesString));

        for (int i = 0, j = fontSizes.length; i < j; i++) {
            // Exact float comparison works because these literals are stored as written: 11.5f
            // matches index 2, while a stored 11.4f matches nothing and leaves the first entry, 10
            // pt, shown.
            if (fontSizes[i] == fontSize) {
                fontSizeSpinner.setSelection(i);
                break;
            }
        }

        // Tag 0 marks the main size; the small size list uses 1 and paper size uses 2, each with
        // its own value array.
        fontSizeSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, fontSizes, 0));

        /* **********************************************************
         * Set small font size information
         * ********************************************************** */
        smallFontSize = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).smallFontSize;

        Spinner smallFontSizeSpinner = svSettings.findViewById(R.id.spinFontSize2Spinner);

        // The small-text list runs from 8 to 18 pt and overlaps the main list from 10 pt upward,
        // with its labels again parallel by index.
        float fontSizes2[] = { 8.0f, 9.0f, 10.0f, 11.0f, 11.5f, 12.0f, 13.0f, 14.0f, 16.0f, 18.0f };

        String fontSizesString2[] = { "8 pt", "9 pt", "10 pt", "11 pt", "11.5 pt", "12 pt", "13 pt", "14 pt", "16 pt", "18 pt" };

        smallFontSizeSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, fontSizesString2));

        for (int i = 0, j = fontSizes2.length; i < j; i++) {
            if (fontSizes2[i] == smallFontSize) {
                smallFontSizeSpinner.setSelection(i);
                break;
            }
        }

        smallFontSizeSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, fontSizes2, 1));

        /* **********************************************************
         * Set paper size
         * ********************************************************** */
        paperSize = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).paperSize;

        Spinner paperSizeSpinner = svSettings.findViewById(R.id.spinPaperSizeSpinner);

        // Each value equals its index, so a stored code i selects position i; a stored 1 selects
        // Letter, and a code outside 0 to 3 leaves A4 shown.
        int paperSizes[] = { 0, 1, 2, 3 };

        String paperSizeString[] = { "A4", "Letter", "Government Letter", "Legal" };

        paperSizeSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, paperSizeString));

        for (int i = 0, j = paperSizes.length; i < j; i++) {
            if (paperSizes[i] == paperSize) {
                paperSizeSpinner.setSelection(i);
                break;
            }
        }

        paperSizeSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this, paperSizes, 2));

        /* **********************************************************
         * Set the main line spacing
         * ********************************************************** */
        lineSpacingTenths = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).lineSpacing;

        final TextView tvLineSpacingText = svSettings.findViewById(R.id.textLineSpacing);
        // Worked example: a stored 5 gives 5 / 10.0f + 1 = 1.5 and the label "Line Spacing: 1.5".
        // Dividing by 10.0f keeps the division in floating point, where 5 / 10 would give 0.
        lineSpacing = lineSpacingTenths / 10.0f + 1;
        tvLineSpacingText.setText("Line Spacing: " + lineSpacing);

        final SeekBar sbLineSpacingSeekBar = svSettings.findViewById(R.id.sbLineSpacingSeekBar);
        // The range is 0 to 15 tenths, which is 1.0 to 2.5 spacing; setProgress clamps any stored
        // value outside that range to the nearest end.
        sbLineSpacingSeekBar.setMax(15);
        sbLineSpacingSeekBar.setProgress(lineSpacingTenths);

        // Tag 8 marks main line spacing. Each seek bar on this screen gets a different tag from 0
        // to 11, and the label it updates is passed along with it.
        sbLineSpacingSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvLineSpacingText, 8));

        /* **********************************************************
         * Set the secondary line spacing
         * ********************************************************** */
        extraLineSpacing = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).extraLineSpacing;

        final TextView tvLineSpacingText2 = svSettings.findViewById(R.id.textLineSpacing2);
        // This reuses lineSpacing, so after onCreate the field holds the secondary multiplier and
        // not the main one.
        lineSpacing = extraLineSpacing / 10.0f + 1;
        tvLineSpacingText2.setText("Line Spacing: " + lineSpacing);

        final SeekBar sbLineSpacingSeekBar2 = svSettings.findViewById(R.id.sbLineSpacing2SeekBar);
        sbLineSpacingSeekBar2.setMax(15);
        sbLineSpacingSeekBar2.setProgress(extraLineSpacing);

        sbLineSpacingSeekBar2.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvLineSpacingText2, 9));

        /* **********************************************************
         * Set the main space between paragraphs
         * ********************************************************** */
        paragraphSpacing = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).paragraphSpacing;

        final TextView tvParagraphSpacingText = svSettings.findViewById(R.id.textParagraphSpacing);
        // Paragraph spacing is shown as whole millimetres and, like line spacing, is limited to 0
        // to 15 by the seek bar below.
        tvParagraphSpacingText.setText("Paragraph Spacing: " + paragraphSpacing + " mm");

        final SeekBar tAlignSlider1 = svSettings.findViewById(R.id.txtAlign1Slider);
        tAlignSlider1.setMax(15);
        tAlignSlider1.setProgress(paragraphSpacing);

        tAlignSlider1.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvParagraphSpacingText, 10));

        /* **********************************************************
         * Set the secondary space between paragraphs
         * ********************************************************** */
        extraParagraphSpacing = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).extraParagraphSpacing;

        final TextView tvParagraphSpacingText2 = svSettings.findViewById(R.id.textParagraphSpacing2);
        tvParagraphSpacingText2.setText("Paragraph Spacing: " + extraParagraphSpacing + " mm");

        final SeekBar tAlignSlider2 = svSettings.findViewById(R.id.txtAlign1Slider2);
        tAlignSlider2.setMax(15);
        tAlignSlider2.setProgress(extraParagraphSpacing);

        tAlignSlider2.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvParagraphSpacingText2, 11));

        /* **********************************************************
         * Set the main paragraph indent
         * ********************************************************** */
        paragraphIndent = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).paragraphIndent;

        final TextView tvParagraphIndentText = svSettings.findViewById(R.id.textParagraphIndent);
        tvParagraphIndentText.setText("Paragraph Indent: " + paragraphIndent + " mm");

        final SeekBar tAlignSlider3 = svSettings.findViewById(R.id.txtAlign2Slider);
        // Indents and the main margins run from 0 to 50 mm; only the secondary left and right
        // margins reach 100.
        tAlignSlider3.setMax(50);
        tAlignSlider3.setProgress(paragraphIndent);

        tAlignSlider3.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvParagraphIndentText, 0));

        /* **********************************************************
         * Set the secondary paragraph indent
         * ********************************************************** */
        extraParagraphIndent = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).extraParagraphIndent;

        final TextView tvParagraphIndentText2 = svSettings.findViewById(R.id.textParagraphIndent2);
        tvParagraphIndentText2.setText("Paragraph Indent: " + extraParagraphIndent + " mm");

        final SeekBar tAlignSlider4 = svSettings.findViewById(R.id.txtAlign2Slider2);
        tAlignSlider4.setMax(50);
        tAlignSlider4.setProgress(extraParagraphIndent);

        tAlignSlider4.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvParagraphIndentText2, 1));

        /* **********************************************************
         * Set the main left margin
         * ********************************************************** */
        leftMargin = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).leftMargin;

        final TextView tvLeftMarginText = svSettings.findViewById(R.id.textLeftMargin);
        tvLeftMarginText.setText("Left Margin: " + leftMargin + " mm");

        final SeekBar tAlignSlider5 = svSettings.findViewById(R.id.txtAlign3Slider);
        tAlignSlider5.setMax(50);
        tAlignSlider5.setProgress(leftMargin);

        tAlignSlider5.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvLeftMarginText, 2));

        /* **********************************************************
         * Set the secondary left margin
         * ********************************************************** */
        extraLeftMargin = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).extraLeftMargin;

        final TextView tvLeftMarginText2 = svSettings.findViewById(R.id.textLeftMargin2);
        tvLeftMarginText2.setText("Left Margin: " + extraLeftMargin + " mm");

        final SeekBar tAlignSlider6 = svSettings.findViewById(R.id.txtAlign3Slider2);
        // The secondary left margin allows up to 100 mm, twice the range of the main left margin.
        tAlignSlider6.setMax(100);
        tAlignSlider6.setProgress(extraLeftMargin);

        tAlignSlider6.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvLeftMarginText2, 3));

        /* **********************************************************
         * Set the main right margin
         * ********************************************************** */
        rightMargin = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).rightMargin;

        final TextView tvRightMarginText = svSettings.findViewById(R.id.textRightMargin);
        tvRightMarginText.setText("Right Margin: " + rightMargin + " mm");

        final SeekBar tAlignSlider7 = svSettings.findViewById(R.id.txtAlign4Slider);
        tAlignSlider7.setMax(50);
        tAlignSlider7.setProgress(rightMargin);

        tAlignSlider7.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvRightMarginText, 4));

        /* **********************************************************
         * Set the secondary right margin
         * ********************************************************** */
        extraRightMargin = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).extraRightMargin;

        final TextView tvRightMarginText2 = svSettings.findViewById(R.id.textRightMargin2);
        tvRightMarginText2.setText("Right Margin: " + extraRightMargin + " mm");

        final SeekBar tAlignSlider8 = svSettings.findViewById(R.id.txtAlign4Slider2);
        // The secondary right margin has the same 100 mm ceiling as the secondary left margin.
        tAlignSlider8.setMax(100);
        tAlignSlider8.setProgress(extraRightMargin);

        tAlignSlider8.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvRightMarginText2, 5));

        /* **********************************************************
         * Set the top margin
         * ********************************************************** */
        topMargin = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).topMargin;

        // The top margin uses the header-space views, textHeaderSpace and txtAlign5Slider.
        final TextView tvHeaderText = svSettings.findViewById(R.id.textHeaderSpace);
        tvHeaderText.setText("Top Margin: " + topMargin + " mm");

        final SeekBar tAlignSlider9 = svSettings.findViewById(R.id.txtAlign5Slider);
        tAlignSlider9.setMax(50);
        tAlignSlider9.setProgress(topMargin);

        tAlignSlider9.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvHeaderText, 6));

        /* **********************************************************
         * Set the bottom margin
         * ********************************************************** */
        bottomMargin = ((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).bottomMargin;

        // The bottom margin likewise uses the footer-space label together with sbFooterSeekBar.
        final TextView tvFooterText = svSettings.findViewById(R.id.textFooterSpace);
        tvFooterText.setText("Bottom Margin: " + bottomMargin + " mm");

        final SeekBar sbFooterSeekBar = svSettings.findViewById(R.id.sbFooterSeekBar);
        sbFooterSeekBar.setMax(50);
        sbFooterSeekBar.setProgress(bottomMargin);

        sbFooterSeekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this, tvFooterText, 7));

        /* **********************************************************
         * Set the minimal spacing option
         * ********************************************************** */
        CheckBox minimalSpacingBox = svSettings.findViewById(R.id.cbUseMinimalSpacing);
        optionFlag = (((DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload).optionFlag);
        // Any value other than 1, such as 0 or 2, leaves the box unticked.
        boolean pref = (1 == optionFlag);
        minimalSpacingBox.setChecked(pref);
        // Checkbox changes go to a CheckChangeListener tagged 2 that holds a reference to this
        // activity.
        minimalSpacingBox.setOnCheckedChangeListener(new CheckChangeListener(2, this));
        // Called last, so every control is built and preset before the screen is shown.
        setContentView(svSettings);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int menuItemId = menuItem.getItemId();

        if (menuItemId != R.id.btnClose) {
            // Any other item is left to the superclass, and nothing is written back.
            return super.onOptionsItemSelected(menuItem);
        }

        // Writes into the DocSettings object reached through settingsStore, changing it in place
        // rather than replacing it.
        DocSettings docSettings = (DocSettings) ((LeaseTemplate) settingsStore.template).encodedPayload;

        docSettings.fontName = fontName;
        docSettings.fontSize = fontSize;
        // The tenths count is stored, not the lineSpacing multiplier; saving lineSpacing instead
        // would store 1.5 where 5 belongs.
        docSettings.lineSpacing = lineSpacingTenths;
        docSettings.optionFlag = optionFlag;
        docSettings.paragraphIndent = paragraphIndent;
        docSettings.paragraphSpacing = paragraphSpacing;
        docSettings.leftMargin = leftMargin;
        docSettings.rightMargin = rightMargin;

        docSettings.smallFontSize = smallFontSize;
        docSettings.extraLineSpacing = extraLineSpacing;
        docSettings.extraParagraphIndent = extraParagraphIndent;
        docSettings.extraParagraphSpacing = extraParagraphSpacing;
        docSettings.extraLeftMargin = extraLeftMargin;
        docSettings.extraRightMargin = extraRightMargin;
        docSettings.topMargin = topMargin;
        docSettings.bottomMargin = bottomMargin;
        docSettings.paperSize = paperSize;

        // The activity finishes only after all seventeen values have been copied back.
        finish();

        return true;
    }
}
