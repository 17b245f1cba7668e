/*
 * Returning true from both tap callbacks reports those gestures as handled; other gestures keep
 * the base class defaults.
 */
package app.docs.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

// consumes single and double taps
public final class TapConsumeListener extends GestureDetector.SimpleOnGestureListener {

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      return true;
   }
   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      return true;
   }
}
