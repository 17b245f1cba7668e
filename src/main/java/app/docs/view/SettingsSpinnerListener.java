/*
 * Stores the entry chosen in a spinner into one SettingsActivity field, taking the value from an
 * array at the selected position. The index given at construction picks the field: 0 sets fontSize
 * and 1 sets smallFontSize from a float array, and any other index sets paperSize from an int
 * array. Clearing the selection changes nothing.
 */
package app.docs.view;

import android.view.View;
import android.widget.AdapterView;

import com.drarerio.rentalagreement.SettingsActivity;

public final class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final SettingsActivity activity;
    /**
     * Held as Object and cast when used, so it must be a float[] for index 0 or 1 and an int[]
     * otherwise, or selection throws ClassCastException.
     */
    public final Object values;

    public SettingsSpinnerListener(SettingsActivity activity, Object values, int index) {
        this.index = index;
        this.activity = activity;
        this.values = values;
    }

    private final void noopSpinnerA(AdapterView<?> adapterView) {
    }

    private final void noopSpinnerB(AdapterView<?> adapterView) {
    }

    private final void noopSpinnerC(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long id) {
        switch (this.index) {
            case 0:
                // The adapter position is used directly as the array position, so the array needs
                // at least as many entries as the spinner.
                this.activity.fontSize = ((float[]) this.values)[selectedIndex];
                return;
            case 1:
                this.activity.smallFontSize = ((float[]) this.values)[selectedIndex];
                return;
            default:
                this.activity.paperSize = ((int[]) this.values)[selectedIndex];
                return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Each branch calls an empty method, so the previous value stays in the activity.
        switch (this.index) {
            case 0:
                noopSpinnerA(adapterView);
                return;
            case 1:
                noopSpinnerB(adapterView);
                return;
            default:
                noopSpinnerC(adapterView);
                return;
        }
    }
}
