/*
 * Visibility-change listener whose callback does nothing, so system bar changes cause no reaction.
 */
package app.docs.view;

import android.view.View;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

   @Override
   public final void onSystemUiVisibilityChange(int visibility) {
      // visibility changes are ignored
   }
}
