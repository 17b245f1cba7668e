/*
 * Copies a seek bar's progress into one layout field of a SettingsActivity and rewrites a label to
 * show the new value. Each instance is built for one seek bar, and its fixed setting index picks
 * which activity field and which label text a progress change updates. The activity's fields are
 * written directly, so the activity sees each new value as soon as the bar moves. The touch start
 * and stop callbacks only dispatch to empty private methods, so dragging has no effect beyond the
 * progress updates.
 */
package app.docs.view;

import android.widget.SeekBar;
import android.widget.TextView;

import com.drarerio.rentalagreement.SettingsActivity;

import text.HtmlText;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Values 0 to 10 each pick a specific field; any other value, including negatives or 11 and
     * above, falls into the default branch and updates extraParagraphSpacing.
     */
    public final int settingIndex;
    public final SettingsActivity activity;
    /**
     * Overwritten on every progress change, so it always reflects the last value stored by this
     * listener.
     */
    public final TextView label;

    public SettingsSeekBarListener(SettingsActivity activity, TextView label, int settingIndex) {
        this.settingIndex = settingIndex;
        this.activity = activity;
        this.label = label;
    }

    /**
     * This and the other empty noopBar methods have no body; the tracking callbacks below route to
     * them, so those callbacks change nothing.
     */
    private final void noopBarO(SeekBar seekBar) {
    }

    private final void noopBarP(SeekBar seekBar) {
    }

    private final void noopBarQ(SeekBar seekBar) {
    }

    private final void noopBarR(SeekBar seekBar) {
    }

    private final void noopBarS(SeekBar seekBar) {
    }

    private final void noopBarT(SeekBar seekBar) {
    }

    private final void noopBarU(SeekBar seekBar) {
    }

    private final void noopBarV(SeekBar seekBar) {
    }

    private final void noopBarW(SeekBar seekBar) {
    }

    private final void noopBarX(SeekBar seekBar) {
    }

    private final void noopBarA(SeekBar seekBar) {
    }

    private final void noopBarB(SeekBar seekBar) {
    }

    private final void noopBarC(SeekBar seekBar) {
    }

    private final void noopBarD(SeekBar seekBar) {
    }

    private final void noopBarE(SeekBar seekBar) {
    }

    private final void noopBarF(SeekBar seekBar) {
    }

    private final void noopBarG(SeekBar seekBar) {
    }

    private final void noopBarH(SeekBar seekBar) {
    }

    private final void noopBarI(SeekBar seekBar) {
    }

    private final void noopBarJ(SeekBar seekBar) {
    }

    private final void noopBarK(SeekBar seekBar) {
    }

    private final void noopBarL(SeekBar seekBar) {
    }

    private final void noopBarM(SeekBar seekBar) {
    }

    private final void noopBarN(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is stored unscaled for the millimetre settings, so a bar at 12 sets the field
        // to 12 and the label ends in " mm".
        switch (this.settingIndex) {
            case 0:
                this.activity.paragraphIndent = progress;
                // The label text comes from HtmlText.endWithInt, given the prefix builder, the
                // value just stored and the unit suffix.
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Paragraph Indent: "), this.activity.paragraphIndent, " mm"));
                return;
            case 1:
                this.activity.extraParagraphIndent = progress;
                // Shares the label prefix of index 0, so the label text alone does not tell the
                // two indent settings apart.
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Paragraph Indent: "), this.activity.extraParagraphIndent, " mm"));
                return;
            case 2:
                this.activity.leftMargin = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Left Margin: "), this.activity.leftMargin, " mm"));
                return;
            case 3:
                this.activity.extraLeftMargin = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Left Margin: "), this.activity.extraLeftMargin, " mm"));
                return;
            case 4:
                this.activity.rightMargin = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Right Margin: "), this.activity.rightMargin, " mm"));
                return;
            case 5:
                this.activity.extraRightMargin = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Right Margin: "), this.activity.extraRightMargin, " mm"));
                return;
            case 6:
                this.activity.topMargin = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Top Margin: "), this.activity.topMargin, " mm"));
                return;
            case 7:
                this.activity.bottomMargin = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Bottom Margin: "), this.activity.bottomMargin, " mm"));
                return;
            case 8:
                // The raw bar position is kept in tenths, and the multiplier is derived from it:
                // progress 5 gives 5 / 10.0f + 1.0f = 1.5, and progress 0 gives 1.0.
                this.activity.lineSpacingTenths = progress;
                this.activity.lineSpacing = (progress / 10.0f) + 1.0f;
                // Plain string concatenation of the float, so progress 5 shows "Line Spacing: 1.5"
                // with no unit.
                this.label.setText("Line Spacing: " + this.activity.lineSpacing);
                return;
            case 9:
                this.activity.extraLineSpacing = progress;
                // Also writes the shared lineSpacing field that index 8 writes, so whichever of
                // these two bars moved last decides its value.
                this.activity.lineSpacing = (progress / 10.0f) + 1.0f;
                this.label.setText("Line Spacing: " + this.activity.lineSpacing);
                return;
            case 10:
                this.activity.paragraphSpacing = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Paragraph Spacing: "), this.activity.paragraphSpacing, " mm"));
                return;
            // Catches every index not matched above, not only 11.
            default:
                this.activity.extraParagraphSpacing = progress;
                this.label.setText(HtmlText.endWithInt(new StringBuilder("Paragraph Spacing: "), this.activity.extraParagraphSpacing, " mm"));
                return;
        }
    }

    /**
     * Every branch calls an empty method, so touch start does nothing for any index.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.settingIndex) {
            case 0:
                noopBarA(seekBar);
                return;
            case 1:
                noopBarB(seekBar);
                return;
            case 2:
                noopBarC(seekBar);
                return;
            case 3:
                noopBarD(seekBar);
                return;
            case 4:
                noopBarE(seekBar);
                return;
            case 5:
                noopBarF(seekBar);
                return;
            case 6:
                noopBarG(seekBar);
                return;
            case 7:
                noopBarH(seekBar);
                return;
            case 8:
                noopBarI(seekBar);
                return;
            case 9:
                noopBarJ(seekBar);
                return;
            case 10:
                noopBarK(seekBar);
                return;
            default:
                noopBarL(seekBar);
                return;
        }
    }

    /**
     * Likewise every branch is a no-op, so releasing the bar does not commit or save anything
     * here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.settingIndex) {
            case 0:
                noopBarM(seekBar);
                return;
            case 1:
                noopBarN(seekBar);
                return;
            case 2:
                noopBarO(seekBar);
                return;
            case 3:
                noopBarP(seekBar);
                return;
            case 4:
                noopBarQ(seekBar);
                return;
            case 5:
                noopBarR(seekBar);
                return;
            case 6:
                noopBarS(seekBar);
                return;
            case 7:
                noopBarT(seekBar);
                return;
            case 8:
                noopBarU(seekBar);
                return;
            case 9:
                noopBarV(seekBar);
                return;
            case 10:
                noopBarW(seekBar);
                return;
            default:
                noopBarX(seekBar);
                return;
        }
    }
}
