package app.docs.view;

import android.view.View;

import util.AppUtils;

public final class ActionClickListener implements View.OnClickListener
{
   public final int action;

   public ActionClickListener(int qTask) { action = qTask; }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            AppUtils.handleClick();
            return;
         }
         case 1: {
            AppUtils.handleClick();
            return;
         }
         case 2:{
            AppUtils.handleClick();
            return;
         }
         default:{
            AppUtils.handleClick();
            return;
         }
      }
   }
}
