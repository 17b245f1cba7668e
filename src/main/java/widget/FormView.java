/*
 * Plain EditText subclass with only the attribute-set constructor that layout inflation uses.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit field of a text, number or date answer.
 */
public class FormView extends EditText {
    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
