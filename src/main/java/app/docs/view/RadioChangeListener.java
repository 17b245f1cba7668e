package app.docs.view;

import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import core.AppGlobals;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

	public final FieldView state;

	public RadioChangeListener(FieldView state) {
		this.state = state;
	}

	/** event handler called on selecting radio button option
	 *
	 * @param group the radio group holding the options
	 * @param checkedId the option
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The incoming id is replaced by the id currently checked in the field's own radio group.
		checkedId = state.radioGroup.getCheckedRadioButtonId();
		RadioButton selected = state.radioGroup.findViewById(checkedId);
        state.item.value=(selected.getText().toString());
		// Every option is reset to the default typeface first, so the highlight applied after the
		// loop is the only one left.
		for (int i = 0; i < group.getChildCount(); i++) { // change font on all others 'deselected' options so user knows
			View child = group.getChildAt(i);
			if (child != null) {
				final RadioButton option = ((RadioButton) child);
				option.setTypeface(AppGlobals.fontRegular);
				option.setTextSize(TypedValue.COMPLEX_UNIT_PX,state.textSize);
			}
		}
		selected.setTypeface(AppGlobals.fontBold); // indicated selected option by 'heavier' font
		// Only a field attached to a screen triggers a screen refresh and pager reload.
		if (state.screen != null) {
			state.screen.refreshItems(false);
			RentalFormFragment.pagerHost.reloadContent();
		}
	}
}
