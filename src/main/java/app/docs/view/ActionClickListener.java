/*
 * Click listener that keeps an action number; every branch of onClick, including default, calls
 * AppGlobals.handleClick, so the action value does not change what a click does.
 */
package app.docs.view;

import android.view.View;

import core.AppGlobals;

public final class ActionClickListener implements View.OnClickListener
{
   public final int action;

   public ActionClickListener(int action) { this.action = action; }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            AppGlobals.handleClick();
            return;
         }
         case 1: {
            AppGlobals.handleClick();
            return;
         }
         case 2:{
            AppGlobals.handleClick();
            return;
         }
         default:{
            AppGlobals.handleClick();
            return;
         }
      }
   }
}
