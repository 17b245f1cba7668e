/*
 * Holds the keypad's parts (dialog, display, listener and target field) and seeds the calculator
 * from the field being edited. The key grid has four keys per row except the last, which has two.
 */
package ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.docs.view.FieldEditText;
import app.docs.view.RentalFormFragment;

/**
 * Calculator keypad of a number answer: a display above five rows of keys. OK puts the result
 * into the answer's edit field.
 */
public final class KeypadView extends LinearLayout {
    public static final String[][] keys = {
            {"C", "/", "*", "-"},
            {"7", "8", "9", "+"},
            {"4", "5", "6", "="},
            {"1", "2", "3", "."},
            {"0", "OK"}};

    public SimpleDialog dialog;
    public RentalFormFragment fragment;
    public KeypadClickListener listener;
    public TextView display;
    public FieldEditText target;

    public KeypadView(Context context) {
        super(context);
    }

    /**
     * listener and display must already be set, because a matching value is written to both.
     */
    public final void setViewWhereClickHappen(FieldEditText field) {
        target = field;
        String value = field.getText().toString().trim();
        // The keypad starts from the field's number when it holds one.
        if (value.matches("-?\\d+(\\.\\d+)?")) {
            // Only whole or decimal numbers with an optional minus match, such as "-3.5" or "12";
            // "1,200", ".5" and "3." leave the listener's text and the display as they were.
            listener.text = value;
            display.setText(value);
        }
    }
}
