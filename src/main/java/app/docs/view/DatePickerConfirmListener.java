/*
 * Handles the OK button of the date dialog: it turns the picker's year, month and day into a Date
 * and hands it to the dialog's target fragment as an activity result.
 */
package app.docs.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Date;
import java.util.GregorianCalendar;

import strict.RequestCodeViolation;
import strict.StrictChecks;

public final class DatePickerConfirmListener implements DialogInterface.OnClickListener
{
    public final DatePickerDialogFragment fragment;

    public DatePickerConfirmListener(DatePickerDialogFragment dialog){ fragment = dialog; }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button)
    {
        int year = fragment.datePicker.getYear(), month = fragment.datePicker.getMonth(), day = fragment.datePicker.getDayOfMonth();
        // DatePicker months are zero-based like GregorianCalendar's, so they pass through
        // unchanged; the time fields are zero, giving midnight in the default time zone.
        Date date = new GregorianCalendar(year, month, day).getTime();

        // Without a target fragment, the chosen date is dropped.
        if (fragment.getTargetFragment() != null)
        {
            Intent intent = new Intent();
            intent.putExtra("com.drarerio.rentalagreement.date", date);
            androidx.fragment.app.Fragment target = fragment.getTargetFragment();
            // strict-mode check before the target request code is read
            StrictChecks.report(new RequestCodeViolation(fragment, "Attempting to get target request code from fragment " + fragment));
            StrictChecks.policyFor(fragment);
            // The target receives the request code it was registered with, so it can tell this
            // date result apart.
            target.onActivityResult(fragment.mTargetRequestCode, Activity.RESULT_OK, intent);
        }
    }
}
