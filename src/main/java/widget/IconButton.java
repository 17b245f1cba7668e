/*
 * An ImageButton subclass that adds no behavior; it has only the constructor that layout inflation
 * calls.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button beside an answer (clear, list, calculator, calendar, image).
 */
public final class IconButton extends ImageButton {
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
