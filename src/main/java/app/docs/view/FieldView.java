/*
 * Builds the row for one form Answer inside a dialog LinearLayout and keeps references to the
 * widgets it creates. The constructor picks the widgets by the Answer's type, adds any label or
 * spacer to the dialog before the RelativeLayout container, adds the container last, and applies
 * the Answer's visibility in between. Edit rows pass changes to FieldTextWatcher through a
 * FieldEditText. Radio, check, switch and button widgets get RadioChangeListener,
 * CheckChangeListener and ClickActionListener instances that hold this FieldView. Afterwards,
 * setValue and updateCheckBoxes push a value string back into the widgets; widget fields not used
 * by the type stay null.
 */
package app.docs.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.AppGlobals;

import widget.HintEditText;
import widget.IconButton;
import widget.ToggleView;

import model.Answer;

import layout.Dimens;

import com.drarerio.rentalagreement.R;

public final class FieldView {
    public final RentalFormFragment screen;
    /**
     * Copied from the Answer at construction. It decides which widgets are built, the background
     * and which branch setValue takes.
     */
    public final int type;
    public final Answer item;
    /**
     * Pixel size used with COMPLEX_UNIT_PX, two pixels above AppGlobals.baseTextSize(); a base of
     * 16 gives 18.
     */
    public final float textSize;
    public TextView label;
    /**
     * Set only for types 1, 2 and 3. Its watcher writes edits back into item.
     */
    public FieldEditText editField;
    public IconButton clearButton, listButton;
    /**
     * Set only for type 7. It has no text watcher, so typing into it does not update the Answer
     * through this class.
     */
    public HintEditText textField;
    public RadioGroup radioGroup;
    /**
     * Always created, it holds the row's widgets and is the last view added to the dialog.
     */
    public RelativeLayout container;
    public ToggleView switchView;
    public LinearLayout checkGroup; // Linear layout

    /**
     * May be null when passed in; every build step falls back to screen.getActivity().
     */
    public Activity activity;

    // Constuctor
    public FieldView(Activity a, RentalFormFragment s, LinearLayout dialog, Answer answer) {
        item = answer;
        screen = s;
        activity = a;
        type = answer.type;
        textSize = 2.f + AppGlobals.baseTextSize();

        // The container and every widget below are created with this Activity.
        if (activity == null) activity = screen.getActivity();
        container = new RelativeLayout(activity);
        container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Types without a case here, such as 8 or 9, get an empty container that still goes
        // through the visibility step and is added to the dialog.
        switch (type) {
            // 1 Edit text, 2 Number, 3 Date
            case 1,2,3 -> {
                buildLabel();
                if (activity == null) activity = screen.getActivity();

                // Clear button
                clearButton = createIconButton(687211);

                // Action button depending on type
                if (item.type == 1 || item.type == 7) {
                    listButton = createIconButton(687212);
                } else if (item.type == 2) {
                    listButton = createIconButton(687213);
                } else if (item.type == 3) {
                    listButton = createIconButton(687214);
                } else if (item.type == 9) {
                    listButton = createIconButton(687215);
                }

                // Parameterized wrap content layout
                editField = new FieldEditText(activity, null);
                editField.field = answer;
                editField.screen = s;
                // The watcher is attached before the initial setText, so filling in answer.value
                // already runs onTextChanged. That writes the text back into the Answer and, for
                // type 1 with a ref, refreshes the referenced field.
                editField.addTextChangedListener(new FieldTextWatcher(editField));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                // The edit field stops at the action button, and that button sits left of the
                // clear button at the parent's end, giving edit, action, clear from start to end.
                // listButton must exist before its id is read here.
                params.addRule(RelativeLayout.LEFT_OF, listButton.getId());
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                editField.setLayoutParams(params);
                editField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                if (answer.value != null) {
                    // A failure while setting the initial text is logged, and construction
                    // continues.
                    try {
                        editField.setText(answer.value);
                    } catch (Exception e) {
                        AppGlobals.logError(e.getMessage());
                    }
                }

                // Default style
                editField.setBackground(null);
                editField.setTypeface(AppGlobals.fontRegular);
                editField.setFontFeatureSettings("");

                container.addView(editField);
                container.addView(listButton);
                container.addView(clearButton);

                // The label enters the dialog here, before the container that the constructor adds
                // at its end.
                dialog.addView(label);
            }

            case 4 -> {
                // 4 Radio (param)
                buildLabel();

                if (activity == null) activity = screen.getActivity();
                radioGroup = new RadioGroup(activity);
                radioGroup.setLayoutParams(AppGlobals.matchWrapParams);
                radioGroup.setPadding(Dimens.dp10, Dimens.dp10, Dimens.dp10, Dimens.dp10);
                // Options come from ref, separated by semicolons: "Yes;No" gives two radio
                // buttons. ref must be non-null.
                String[] values = answer.ref.split(";");
                if (values != null) {
                    for (int i = 0; i < values.length; ++i) {
                        RadioButton radio = new RadioButton(activity);
                        radio.setText(values[i]);
                        // The 18 sp size is replaced a few lines below by the pixel textSize.
                        radio.setTextSize(18);
                        radio.setTypeface(AppGlobals.fontRegular);
                        radio.setPadding(Dimens.dp8, Dimens.dp4, Dimens.dp4, Dimens.dp4);
                        radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // A failed add is ignored and the loop continues with the next option.
                        try {
                            radioGroup.addView(radio, i, AppGlobals.matchWrapParams);
                        } catch (Exception ignored) {
                        }
                        // Only an option whose text equals answer.value exactly starts checked and
                        // bold.
                        if (values[i].equals(answer.value)) {
                            radio.setChecked(true);
                            radio.setTypeface(AppGlobals.fontBold);
                        }
                    }
                }

                // Handle radio selection
                radioGroup.setOnCheckedChangeListener(new RadioChangeListener(this));

                container.addView(radioGroup);

                dialog.addView(label);
            }

            case 5 -> {
                // 5 Check group (param)
                buildLabel();
                if (activity == null) activity = screen.getActivity();

                // Preprocess template
                String checks = answer.ref;
                // Templates with braces are expanded before splitting, so the checkbox texts, and
                // the matching later done in updateCheckBoxes, use the expanded text.
                if (checks.contains("{")) {
                    checks = AppGlobals.getFormData().formatTemplate(checks);
                }

                // List of checkboxes
                String[] values = checks.split(";");
                checkGroup = new LinearLayout(activity);
                checkGroup.setOrientation(LinearLayout.VERTICAL);
                // A single checkbox gets no start or bottom padding; more than one gets dp10 on
                // every side.
                if (values.length == 1)
                    checkGroup.setPadding(0, Dimens.dp10, Dimens.dp10, 0);
                else
                    checkGroup.setPadding(Dimens.dp10, Dimens.dp10, Dimens.dp10, Dimens.dp10);

                // The group is left out when a checkbox can't be added
                boolean complete = true;
                for (int i = 0; i < values.length; ++i) {
                    CheckBox check = new CheckBox(activity);
                    check.setText(values[i]);
                    check.setTypeface(AppGlobals.fontRegular);
                    check.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    // Each checkbox gets mode 0 listeners for check changes and for clicks, each
                    // holding this FieldView.
                    check.setOnCheckedChangeListener(new CheckChangeListener(0, this));
                    // Set on click
                    check.setOnClickListener(new ClickActionListener(this, 0));

                    try {
                        checkGroup.addView(check, i, AppGlobals.matchWrapParams);
                    } catch (Exception e) {
                        complete = false;
                        break;
                    }
                }
                // Initial states are applied only after every box was added, and only then is the
                // group placed in the container; the label is added to the dialog either way.
                if (complete) {
                    updateCheckBoxes(answer.value);

                    container.addView(checkGroup);
                }

                dialog.addView(label);
            }

            case 6 -> {
                // 6 Switch
                if (activity == null) activity = screen.getActivity();
                switchView = new ToggleView(activity);
                // answer.value must be non-null; the switch starts on only for the exact text on.
                switchView.setChecked(answer.value.equals("on"));
                // This local label shadows the label field, which stays null for switches, so the
                // visibility step skips it.
                String label = answer.title;
                // When on, the title loses its first word but keeps the space: "Include pets" has
                // its space at 7 and shows " pets". A title with no space, or one that starts with
                // a space, is shown whole.
                if (switchView.isChecked()) {
                    int pos = answer.title.indexOf(' ');
                    if (pos > 0) label = answer.title.substring(pos);
                }

                // Preprocess template
                if (label.contains("{"))
                    label = AppGlobals.getFormData().formatTemplate(label);

                switchView.setText(label + "  ");
                switchView.setTextColor(Color.DKGRAY);
                switchView.setLayoutParams(AppGlobals.matchWrapParams);
                switchView.setTypeface(AppGlobals.fontRegular);
                switchView.setHeight(Dimens.dp40);
                switchView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                switchView.setGravity(Gravity.RIGHT);
                switchView.setPadding(Dimens.dp20, Dimens.dp7, Dimens.dp20, 0);

                // The switch uses CheckChangeListener mode 1, where checkboxes use mode 0.
                switchView.setOnCheckedChangeListener(new CheckChangeListener(1, this));
                // A failed add is ignored and leaves the container empty.
                try {
                    container.addView(switchView);
                } catch (Exception ignored) {
                }
            }

            case 7 -> {
                // 7 Drop-down list
                buildLabel();
                if (activity == null) activity = screen.getActivity();

                // Preprocess template
                String text = screen.expandTemplate(answer.value);

                // Clear button
                clearButton = createIconButton(687211);

                // List button
                listButton = createIconButton(687212);

                // Drop-down rows show the expanded value in bold black text, with the list
                // button's id as the right bound. expandTemplate must return non-null text, since
                // isEmpty is called on it.
                textField = new HintEditText(activity, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.LEFT_OF, listButton.getId());
                textField.setLayoutParams(params);
                textField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textField.setText(text);
                // Hint means no text
                if (text.isEmpty())
                    textField.setHint(R.string.select);

                textField.setPadding(Dimens.dp4, Dimens.dp10, Dimens.dp10, Dimens.dp10);
                textField.setTextColor(Color.BLACK);
                textField.setTypeface(AppGlobals.fontBold);

                container.addView(textField);
                container.addView(listButton);
                container.addView(clearButton);

                dialog.addView(label);
            }

            case 10 -> {
                // 10 Header
                if (activity == null) activity = screen.getActivity();
                TextView header = new TextView(activity);
                // A header has no label. It shows its value, not its title, with templates
                // expanded, so value must be non-null.
                String text = answer.value;
                // Preprocess template
                if (text.contains("{")) text = AppGlobals.getFormData().formatTemplate(text);
                header.setText(text);
                if (AppGlobals.wrapWrapParams == null)
                    AppGlobals.wrapWrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                header.setLayoutParams(AppGlobals.wrapWrapParams);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                header.setLayoutParams(params);
                header.setPadding(Dimens.dp10, Dimens.dp10, Dimens.dp10, Dimens.dp10);
                header.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.baseTextSize());
                TypedValue value = new TypedValue();
                // resolveAttribute fills value.data with the theme's colorPrimary, which is used
                // directly as the text color.
                activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
                header.setTextColor(value.data);
                header.setTypeface(AppGlobals.fontPlayBold);

                // Marker in front of the header
                TextView headerAstr = new TextView(activity);
                headerAstr.setText(" * ");
                headerAstr.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                headerAstr.setTextSize(24);
                headerAstr.setTextColor(Color.WHITE);
                headerAstr.setTypeface(AppGlobals.fontBold);
                headerAstr.setBackgroundResource(R.drawable.arrow_right_blue);

                // The marker and the header sit side by side in a horizontal row inside the
                // container.
                LinearLayout layout = new LinearLayout(activity);
                layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.HORIZONTAL);

                layout.addView(headerAstr);
                layout.addView(header);
                header.setGravity(Gravity.CENTER_VERTICAL);
                container.addView(layout);

                // Spacer above the header
                TextView spacer = new TextView(activity);
                spacer.setText("");
                spacer.setHeight(Dimens.dp7);
                spacer.setPadding(0, Dimens.dp7, 0, 0);
                spacer.setTypeface(AppGlobals.fontRegular);

                // The spacer takes the label's place, so it lands in the dialog ahead of the
                // header's container.
                dialog.addView(spacer);
            }
        }

        // Set visibility at this point
        if (answer.visible) {
            // Visible rows show their widgets and get the edit-text background, except switches
            // and headers, which get none.
            if (editField != null) editField.setVisibility(View.VISIBLE);
            if (label != null) label.setVisibility(View.VISIBLE);
            if (switchView != null) switchView.setVisibility(View.VISIBLE);
            if (textField != null) textField.setVisibility(View.VISIBLE);

            // Field is visible in its container
            container.setVisibility(View.VISIBLE);
            if (type == 6 || type == 10)
                container.setBackground(null);
            else
                container.setBackgroundResource(R.drawable.edittext_default_style);
        } else {
            // Hidden rows use INVISIBLE rather than GONE, so they keep their space in the dialog.
            // Hiding the container also hides radio and check groups, which are not switched one
            // by one.
            if (editField != null)
                editField.setVisibility(View.INVISIBLE);

            if (label != null)
                label.setVisibility(View.INVISIBLE);

            if (switchView != null)
                switchView.setVisibility(View.INVISIBLE);

            if (textField != null)
                textField.setVisibility(View.INVISIBLE);

            // Field is invisible in a composite container
            container.setVisibility(View.INVISIBLE);
            container.setBackground(null);
        }

        // Add container to layout
        dialog.addView(container);
    }

    /**
     * Creates a new label for this row; with an empty title it is only a blank dp20 gap. Type 7
     * labels get no text here and are styled by AppGlobals.updateLabelStyle, with the first flag
     * set when recordId is 0. Other types show the title with templates expanded. item.title must
     * be non-null.
     */
    public void buildLabel() {
        if (activity == null) activity = screen.getActivity();

        label = new TextView(activity);
        if (item.title.isEmpty()) {
            label.setHeight(Dimens.dp20);
        } else {
            label.setPadding(0, Dimens.dp7, 0, Dimens.dp8);
            label.setTypeface(AppGlobals.fontSemiBold);
            if (type == 7) {
                boolean bold = (item.recordId == 0);
                AppGlobals.updateLabelStyle(bold, false, label);
            } else {
                String text = item.title;
                // Preprocess template
                if (text.contains("{")) text = AppGlobals.getFormData().formatTemplate(text);
                label.setText(text);
            }
        }
    }

    // Helper to create a button according to its id:
    // 687211 clear, 687212 list, 687213 calculator, 687214 calendar, 687215 image
    public IconButton createIconButton(int id) {
        // The fixed ids repeat in every row; the LEFT_OF rules still resolve because each row has
        // its own RelativeLayout. Clear uses ClickActionListener mode 2 and the other buttons mode
        // 1. An id outside the five gets only the shared margins, background and width, with no
        // image or listener.
        IconButton button = new IconButton(activity, null);
        button.setId(id);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (id == 687211) {
            // On the right
            button.setImageResource(R.drawable.button_erase);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.rightMargin = Dimens.dp4;
            button.setContentDescription("Clear");
            button.setOnClickListener(new ClickActionListener(this, 2));
        } else if (id == 687212) {
            button.setImageResource(R.drawable.button_list);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = Dimens.dp4;
            button.setContentDescription("List");
            button.setOnClickListener(new ClickActionListener(this, 1));
        } else if (id == 687213) {
            button.setImageResource(R.drawable.button_calc);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = Dimens.dp4;
            button.setContentDescription("Calculator");
            button.setOnClickListener(new ClickActionListener(this, 1));
        } else if (id == 687214) {
            button.setImageResource(R.drawable.button_calendar);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = Dimens.dp4;
            button.setContentDescription("Calendar");
            button.setOnClickListener(new ClickActionListener(this, 1));
        } else if (id == 687215) {
            button.setImageResource(R.drawable.button_camera);
            params.addRule(RelativeLayout.LEFT_OF, 687211);
            params.rightMargin = Dimens.dp4;
            button.setContentDescription("Image");
            button.setOnClickListener(new ClickActionListener(this, 1));
        }

        // These margins, the rounded background and the dp40 minimum width apply to every id.
        params.topMargin = Dimens.dp4;
        params.bottomMargin = Dimens.dp4;
        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.edittext_rounded_style);
        button.setMinimumWidth(Dimens.dp40);

        return button;
    }

    // Check boxes
    public void updateCheckBoxes(String value) {
        // value must be non-null. Each box is checked and made bold only when its text equals one
        // of the semicolon parts exactly: value "Gas;Water" with boxes Gas, Power, Water checks
        // Gas and Water and clears Power. A box whose state changes through setChecked also
        // reaches its CheckChangeListener.
        String[] values = value.split(";");
        if (checkGroup != null) {
            for (int i = 0; i < checkGroup.getChildCount(); ++i) {
                CheckBox check = (CheckBox) checkGroup.getChildAt(i);
                String text = check.getText().toString();
                boolean match = false;
                for (String v : values) {
                    if (v.equals(text)) {
                        match = true;
                        break;
                    }
                }
                check.setChecked(match);
                check.setTypeface(match ? AppGlobals.fontBold : AppGlobals.fontRegular);
                check.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    public void setValue(String value) {
        if (activity == null) activity = screen.getActivity();
        // Only types 1 to 5 react; switches, drop-downs, headers and other types ignore the value.
        switch (type) {
            case 1, 2, 3 -> {
                // setText runs the FieldTextWatcher, so the new value reaches the Answer just as
                // typed text would.
                if (editField != null) editField.setText(value);
            }
            case 4 -> {
                if (radioGroup != null) {
                    for (int i = 0; i < radioGroup.getChildCount(); ++i) {
                        RadioButton radio = (RadioButton) radioGroup.getChildAt(i);
                        String text = radio.getText().toString();
                        radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // value must be non-null. Every radio is reset, so only those whose text
                        // equals value end up checked and bold.
                        if (value.equals(text)) {
                            radio.setChecked(true);
                            radio.setTypeface(AppGlobals.fontBold);
                        } else {
                            radio.setChecked(false);
                            radio.setTypeface(AppGlobals.fontRegular);
                        }
                    }
                }
            }
            case 5 -> {
                if (checkGroup != null)
                    updateCheckBoxes(value);
            }
        }
    }
}
