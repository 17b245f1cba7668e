/*
 * Dialog fragment that shows a DatePicker preset from its date argument, with a single OK button.
 * That button's DatePickerConfirmListener reads the datePicker field stored here.
 */
package app.docs.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.drarerio.rentalagreement.R;

import java.util.Calendar;
import java.util.Date;

import dialog.DialogParams;
import support.DialogBuilder;

public class DatePickerDialogFragment extends androidx.fragment.app.DialogFragment {

    public DatePicker datePicker;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; a missing or null date keeps the
        // fallback below.
        Date date = (Date) mArguments.getSerializable("date");

        // Fallback used when no date is passed. Month 1 is February, since Calendar and DatePicker
        // count months from 0.
        int year = 2019, month = 1, day = 1;
        if (date != null)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date, null);

        datePicker = v.findViewById(R.id.datePicker);
        // No change listener is attached; the value is only read when OK is pressed.
        datePicker.init(year, month, day, null);

        DialogBuilder builder = new DialogBuilder(getActivity());
        DialogParams params = (DialogParams) builder.params;
        params.view = v;
        DatePickerConfirmListener listener = new DatePickerConfirmListener(this);
        params.positiveText = params.context.getText(android.R.string.ok);
        params.positiveListener = listener;
        return builder.create();
    }
}
