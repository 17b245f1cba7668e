/*
 * Builds a forward or backward navigation control for a question screen, captioned with the title
 * of the neighbouring group in the form template's group array. Direction 1 aligns it to the
 * parent's end and shows the next group's title; any other value shows the previous one. At the
 * first or last group the button is hidden instead. Each new button overwrites the static fragment
 * field shared by all buttons, and clicks go to a ClickHandler of kind 3.
 */
package app.docs.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarerio.rentalagreement.FragmentRight;

import form.FormData;
import core.AppGlobals;
import groups.FormGroup;
import app.lease.LeaseTemplate;
import handler.ClickHandler;
import widget.HintEditText;

public final class NavigationButton extends HintEditText {

	public final int direction;
	public final RentalFormFragment question;
	public static FragmentRight fragment;

	/** navigation button constructor
	 *
	 * @param context the screen context
	 * @param direction either forward or backward
	 * @param question the screen
	 * @param pager the fragment holding the question screen
	 */
	public NavigationButton(Context context, int direction,
			RentalFormFragment question, FragmentRight pager) {
		super(context, null);
		this.direction = direction;
		this.question = question;
		NavigationButton.fragment = pager;

		FormData formData = AppGlobals.getFormData();
		// The template field is cast to FormGroup[], and dialogIndex indexes this array.
		FormGroup[] list = (FormGroup[]) ((LeaseTemplate) formData.template).uptimeMillis;
		String caption;
		if (direction == 1) { // set a forward button
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
			this.setLayoutParams(layoutParams);
			// Example: with 5 groups, dialogIndex 4 hides the button, while dialogIndex 2 shows
			// group 3's title.
			if (question.dialogIndex != list.length-1) {
				caption = list[question.dialogIndex+1].title; // heading of the next question to read to user
				// Titles containing a brace are expanded by formatTemplate before display.
				if (caption.contains("{"))
					caption = formData.formatTemplate(caption);
				this.setPadding(0, 80, 0, 20);
				this.setTypeface(AppGlobals.fontNarrowSemiBold);
				this.setText(">>>\n" + caption + "\n");
				this.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
				this.setGravity(Gravity.RIGHT);
			} else
				this.setVisibility(View.INVISIBLE);
		} else { // set a backward button
			if (question.dialogIndex != 0) {
				caption = list[question.dialogIndex-1].title;
				if (caption.contains("{"))
					caption = formData.formatTemplate(caption);
				this.setPadding(0, 80, 0, 20);
				this.setTypeface(AppGlobals.fontNarrowSemiBold);
				this.setText("<<<\n" + caption + "\n");
			} else
				this.setVisibility(View.INVISIBLE);
		}

		this.setOnClickListener(new ClickHandler(3, this));
	}
}
