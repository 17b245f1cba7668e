/*
 * Copies the spinner's selected item into the activity's fontName field each time a selection is
 * made.
 */
package widget;

import android.view.View;
import android.widget.AdapterView;

import com.drarerio.rentalagreement.SettingsActivity;

/**
 * Font name spinner listener of SettingsActivity (kind 1, its only use): the chosen name goes
 * into the working copy.
 */
public final class SettingsAdapterView implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public SettingsAdapterView(int kind, SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Strings or this cast throws; clearing the selection leaves
        // fontName as it was.
        this.activity.fontName = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
