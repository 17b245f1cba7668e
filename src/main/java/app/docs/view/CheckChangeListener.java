package app.docs.view;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.drarerio.rentalagreement.SettingsActivity;

import core.AppGlobals;

/** check box item event handler passes state information related to state being clicked on */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final Object target;
	public final int kind;

	public CheckChangeListener(int kind, Object state) {
		this.kind = kind;
		this.target = state;
	}

	/** Handler is called on check box item clicked
	 *
	 * @param button the checkbox button clicked on
	 * @param isChecked true if the checkbox is now checked
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The kind decides how the target is cast: 0 and 1 expect a FieldView, and any other value
		// expects a SettingsActivity.
		switch (kind) {
			case 0 -> { // multiple check boxes selected
				button.setTypeface(isChecked ? AppGlobals.fontBold : AppGlobals.fontRegular);
				FieldView state = (FieldView) target;
				ViewGroup group = state.checkGroup;
				// The value is rebuilt on every toggle from all checked boxes, joined by ";" (for
				// example "A;B"), and stays empty when none are checked.
				state.item.value = "";
				for (int i = 0; i < group.getChildCount(); i++) {
					CheckBox cb = (CheckBox) group.getChildAt(i);
					if (cb.isChecked()) {
						if (!state.item.value.isEmpty())
							state.item.value += ";";
						state.item.value += cb.getText().toString();
					}
				}
			}
			case 1 -> { // single check box selected
				FieldView state = (FieldView) target;
				// A single box stores "on" when checked and an empty string otherwise.
				state.item.value = isChecked ? "on" : "";
				// The screen must be non-null here, because no null check is made.
				state.screen.refreshItems(false);
				RentalFormFragment.pagerHost.reloadContent();
			}
			default -> { // settings option toggled
				SettingsActivity activity = (SettingsActivity) target;
				// 1 means checked and 0 means unchecked.
				activity.optionFlag = isChecked ? 1 : 0;
			}
		}
	}
}
