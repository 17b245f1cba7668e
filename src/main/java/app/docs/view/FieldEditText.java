/*
 * Edit field that carries the Answer it edits and its screen, which FieldTextWatcher reads
 * whenever its text changes.
 */
package app.docs.view;

import android.content.Context;
import android.util.AttributeSet;

import widget.FormView;

import model.Answer;

public final class FieldEditText extends FormView {
    public RentalFormFragment screen;
    public Answer field;

    public FieldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
