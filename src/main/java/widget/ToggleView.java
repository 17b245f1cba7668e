/*
 * A Switch subclass created in code, since it has only the Context constructor.
 */
package widget;

import android.content.Context;
import android.widget.Switch;

/**
 * Switch of an on/off answer.
 */
public final class ToggleView extends Switch {
    public ToggleView(Context context) {
        super(context);
    }
}
