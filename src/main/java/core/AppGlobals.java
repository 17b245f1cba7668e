/*
 * Static holder for state shared across screens (context, fonts, flags, the current form) and for
 * the text rules of the lease: dates, amounts, numbers in words, conditions and tap links.
 * appContext must be set before any method that reads files or resources or shows a message.
 * getFormData builds the form once, from the lease template and the save file, and returns the
 * same instance on every later call. The number helpers share one parser that drops commas and
 * gives null for text that is not a number, so each of them can hand such text back unchanged.
 */
package core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.lease.LeaseTemplate;
import form.FormData;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * State shared by the screens, and the formatting rules of the document.
 */
public final class AppGlobals {
    /**
     * getFilesPath, getSaveFile, getFormData, showMessage and baseTextSize all read this, so it
     * must be set first.
     */
    public static Context appContext;
    /** The form being filled in; see getFormData. */
    public static FormData form;

    public static Typeface fontRegular;
    public static Typeface fontSemiBold;
    public static Typeface fontBold;
    public static Typeface fontNarrowSemiBold;
    public static Typeface fontPlayBold;
    public static Typeface fontPlay;
    public static int accentColor;
    public static ViewGroup.LayoutParams matchWrapParams;
    public static ViewGroup.LayoutParams wrapWrapParams;

    /** 1 once the purchase is confirmed. */
    public static int purchased;
    public static boolean afterCutoffDate;
    public static boolean purchaseAttempted;
    public static boolean interviewBusy;
    /** Set while a tap in the preview opens a form page. */
    public static boolean panelBusy;

    /**
     * Indexed directly for values under twenty, and by the hundreds digit.
     */
    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    /**
     * Indexed by the tens digit. Entries 0 and 1 are never read, because values under 20 use ONES.
     */
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
    /**
     * One entry per three-digit group. The five entries cover values below 10^15, which matches
     * the cap in spell.
     */
    private static final String[] GROUPS = {"", " thousand", " million", " billion", " trillion"};

    /** The current form, made from the lease template on first use and filled from the save file. */
    public static FormData getFormData() {
        if (form == null) {
            FormData data = new FormData();
            // The template is set before load because load casts it and fills its answers.
            data.template = new LeaseTemplate(true);
            data.load(getSaveFile());
            form = data;
        }
        return form;
    }

    /** The app's files directory, where fonts, images and the save file live. */
    public static String getFilesPath() {
        return appContext.getFilesDir().getPath();
    }

    public static File getSaveFile() {
        return new File(getFilesPath(), "document.dat");
    }

    /**
     * A section or entry whose condition holds is left out: a condition holds when any of its
     * '~'-joined tests holds. An empty condition never holds.
     */
    public static boolean isEmptyText(String condition) {
        // The test syntax is that of FormData.matches, so conditions joined by '&' are also
        // accepted.
        return getFormData().matches(condition);
    }

    /** Makes a tap on html open form group slot in the interview; -1 leaves html as it is. */
    public static String styleLine(int slot, String html) {
        if (slot == -1) {
            return html;
        }
        // For example, slot 4 wraps html in a span whose onclick calls MyJSClient.openPanel(4).
        // The page must expose an object of that name for the tap to work.
        return "<span onclick=\"MyJSClient.openPanel(" + slot + ")\">" + html + "</span>";
    }

    /**
     * Style 0 "March 5, 2025"; 2 "5th day of March, 2025"; 3 the month only, "________ day of
     * March, 2025"; any other "March 5th, 2025". No date gives "".
     */
    public static String formatDate(Date date, int style) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month names are taken in Locale.US, so they are English on any device. Day and year come
        // from the default-time-zone Calendar.
        String month = new SimpleDateFormat("MMMM", Locale.US).format(date);
        int year = calendar.get(Calendar.YEAR);
        switch (style) {
            case 0:
                return month + " " + day + ", " + year;
            case 2:
                return ordinal(day) + " day of " + month + ", " + year;
            case 3:
                return "________ day of " + month + ", " + year;
            default:
                return month + " " + ordinal(day) + ", " + year;
        }
    }

    private static String ordinal(int day) {
        int last = day % 10;
        // day/10 == 1 catches 10 to 19, so 11, 12 and 13 give "th". Otherwise the last digit
        // decides: 21 gives "21st", 22 "22nd", 23 "23rd", and 30 "30th".
        String suffix = day / 10 == 1 || last == 0 || last > 3 ? "th" : last == 1 ? "st" : last == 2 ? "nd" : "rd";
        return day + suffix;
    }

    /** "1200" gives "1,200.00"; text that is no number comes back as it is. */
    public static String formatAmount(String amount) {
        BigDecimal number = parse(amount);
        // DecimalFormat rounds extra digits half-even: "1,200.5" gives "1,200.50".
        return number == null ? amount : format("#,##0.00", number);
    }

    /** "12345" gives "12,345"; text that is no number comes back as it is. */
    public static String formatMileage(String mileage) {
        BigDecimal number = parse(mileage);
        // Fractions are rounded half-even to a whole number: "12,345.5" gives "12,346".
        return number == null ? mileage : format("#,##0", number);
    }

    private static BigDecimal parse(String text) {
        try {
            // Commas are removed and whitespace trimmed, so " 1,200 " parses as 1200.
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(String pattern, BigDecimal number) {
        // Locale.US symbols fix ',' as the grouping mark and '.' as the decimal mark, whatever the
        // device locale.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    /**
     * The number in words. Mode 1 is an amount of money: "1200.5" gives "one thousand two hundred
     * and 50/100". Mode 0 gives the whole number: "5" gives "five". Text that is no number comes
     * back as it is.
     */
    public static String spell(int mode, String number) {
        BigDecimal value = parse(number);
        // Values of 10^15 or more would need a group name past trillion, so they come back
        // unchanged.
        if (value == null || value.abs().compareTo(new BigDecimal("1e15")) >= 0) {
            return number;
        }
        String sign = value.signum() < 0 ? "minus " : "";
        value = value.abs();
        if (mode == 1) {
            // Rounding to cents comes before the split: "0.999" becomes 1.00, which gives "one and
            // 00/100".
            BigDecimal cents = value.setScale(2, RoundingMode.HALF_UP);
            long whole = cents.longValue();
            // The fraction moved two places gives the hundredths: 1200.50 gives 50, and 3.07 gives
            // 7, which is padded to "07/100".
            int hundredths = cents.subtract(BigDecimal.valueOf(whole)).movePointRight(2).intValue();
            return sign + words(whole) + " and " + (hundredths < 10 ? "0" : "") + hundredths + "/100";
        }
        // Mode 0 and any mode other than 1 drop the fraction: "5.9" gives "five".
        return sign + words(value.longValue());
    }

    private static String words(long number) {
        if (number == 0) {
            return ONES[0];
        }
        String result = "";
        // Works from the lowest group upward. 1002003 gives "three", then "two thousand three",
        // then "one million two thousand three". Groups that are zero add nothing.
        for (int group = 0; number > 0; group++, number /= 1000) {
            int part = (int) (number % 1000);
            if (part != 0) {
                result = hundreds(part) + GROUPS[group] + (result.isEmpty() ? "" : " " + result);
            }
        }
        return result;
    }

    private static String hundreds(int number) {
        // 342 gives "three hundred", and the remaining 42 adds "forty-two".
        String result = number >= 100 ? ONES[number / 100] + " hundred" : "";
        number %= 100;
        if (number == 0) {
            return result;
        }
        // Values under twenty come whole from ONES. Otherwise the tens word is followed by a
        // hyphen and the ones word, unless the ones digit is zero.
        String rest = number < 20 ? ONES[number] : TENS[number / 10] + (number % 10 == 0 ? "" : "-" + ONES[number % 10]);
        return result.isEmpty() ? rest : result + " " + rest;
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }

    public static void showMessage(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void logError(String message) {
        Log.e("RentalAgreement", String.valueOf(message));
    }

    /** The table of a record key: "person11.first_name" gives "person". */
    public static String getTableName(String key) {
        int dot = key.indexOf('.');
        // Only trailing digits are removed, so "vehicle2" gives "vehicle". A key without '.' is
        // used whole.
        return (dot == -1 ? key : key.substring(0, dot)).replaceAll("[0-9]+$", "");
    }

    /**
     * The status label of a record field: bold "New" while no record is linked, "Changed" when the
     * typed value differs from the stored record, else "Saved".
     */
    public static void updateLabelStyle(boolean noRecord, boolean changed, TextView label) {
        // A missing record takes precedence over a change, so an unlinked field always reads
        // "New".
        label.setText(noRecord ? "New" : changed ? "Changed" : "Saved");
        label.setTypeface(noRecord ? fontBold : fontRegular);
    }

    /** Click on a toolbar icon: the program holds no action for it, so nothing changes. */
    public static void handleClick() {
    }

    /** Text size of the form fields in pixels. */
    public static float baseTextSize() {
        // scaledDensity includes the user's font scale: at 2.0 this gives 32 pixels.
        return 16 * appContext.getResources().getDisplayMetrics().scaledDensity;
    }
}
