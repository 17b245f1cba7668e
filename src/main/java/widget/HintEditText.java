/*
 * A TextView subclass, not an EditText, so it shows text without editing; it has only the
 * layout-inflation constructor.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Read-only text with a hint: the record field of a party and the navigation captions.
 */
public class HintEditText extends TextView {
    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
