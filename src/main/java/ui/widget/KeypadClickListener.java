/*
 * Drives the calculator keypad: the tapped view's tag picks a branch that edits the display text,
 * stores the left operand and pending operator, or writes the result into the target field.
 * Operators apply as they are entered, without precedence, so 2 + 3 * 4 = shows 5 at * and 20 at
 * =.
 */
package ui.widget;

import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Keys of the calculator: digits build the number on the display, an operator applies the
 * pending one (left to right), C clears and OK writes the display into the field.
 */
public final class KeypadClickListener implements View.OnClickListener {
    public String text;
    public KeypadView keypad;
    public BigDecimal result;
    public String operator = "";
    /**
     * Set after an operator so the next digit starts a new number.
     */
    public boolean fresh;

    @Override
    public void onClick(View view) {
        String key = (String) view.getTag();
        switch (key) {
            case "C" -> {
                text = "0";
                operator = "";
                result = null;
            }
            case "OK" -> {
                apply();
                keypad.target.setText(text);
                keypad.dialog.dismiss();
                return;
            }
            case "+", "-", "*", "/", "=" -> {
                apply();
                operator = key.equals("=") ? "" : key;
                result = new BigDecimal(text);
                fresh = true;
            }
            default -> {
                if (fresh) text = "0";
                fresh = false;
                if (!key.equals(".")) text = text.equals("0") ? key : text + key;
                else if (!text.contains(".")) text += ".";
            }
        }
        keypad.display.setText(text);
    }

    /** Applies the pending operator to the stored result and the number on the display. */
    public void apply() {
        // Returns early when nothing is pending or no new number was typed, so two operators in a
        // row just replace the pending one.
        if (operator.isEmpty() || fresh) return;
        BigDecimal value = new BigDecimal(text);
        switch (operator) {
            case "+" -> value = result.add(value);
            case "-" -> value = result.subtract(value);
            case "*" -> value = result.multiply(value);
            // Division by zero gives 0 rather than an exception; other quotients are rounded to 16
            // digits by DECIMAL64.
            default -> value = value.signum() == 0 ? BigDecimal.ZERO : result.divide(value, MathContext.DECIMAL64);
        }
        // Drops trailing zeros without exponent form: 2.50 becomes 2.5 and 100 stays 100.
        text = value.stripTrailingZeros().toPlainString();
        operator = "";
    }
}
