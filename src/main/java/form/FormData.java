/*
 * Holds the state of the form and answers key lookups against the template's Answer[][] and its
 * defaults map. Conditions and {token} templates are both evaluated through getValue. template
 * must be a LeaseTemplate before any lookup or load, because every method casts it. Lookups skip
 * hidden answers, while containsKey sees all of them. load restores answers from the save file in
 * place.
 */
package form;

import app.lease.LeaseTemplate;
import model.Answer;
import settings.DocSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.Map;

/**
 * The form being filled in: the lease template with its answers, the currency chosen for the
 * document and the interview page shown last.
 */
public final class FormData {
    public Object template;
    public String currency;
    public String currencyCode;
    public String currencySymbol;
    public int currentPage;

    /** The first visible answer with this key in the last group that has one. */
    private Answer find(String key) {
        Answer found = null;
        // The loop continues after the inner break, so a later group overrides an earlier one. A
        // key visible in groups 1 and 3 gives the answer from group 3.
        for (Answer[] group : (Answer[][]) ((LeaseTemplate) template).autoMetadata) {
            for (Answer answer : group) {
                if (answer.visible && key.equals(answer.key)) {
                    found = answer;
                    break;
                }
            }
        }
        return found;
    }

    /** The answer's value; a key of the template's defaults map takes that value. Never null. */
    @SuppressWarnings("unchecked")
    public String getValue(String key) {
        Map<String, String> defaults = (Map<String, String>) ((LeaseTemplate) template).code;
        // Defaults win even over a visible answer with the same key.
        if (defaults.containsKey(key)) {
            return defaults.get(key);
        }
        Answer answer = find(key);
        return answer == null || answer.value == null ? "" : answer.value;
    }

    public Date getDate(String key) {
        Answer answer = find(key);
        return answer == null ? null : answer.date;
    }

    /** Whether any answer, shown or not, has this key. */
    public boolean containsKey(String key) {
        for (Answer[] group : (Answer[][]) ((LeaseTemplate) template).autoMetadata) {
            for (Answer answer : group) {
                if (key.equals(answer.key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One test: "!key" the value is empty, "key=value" equal, "key!value" different (for a
     * ';'-list: does not contain value), "key@text" does not contain text. "" is false.
     */
    public boolean isChecked(String test) {
        if (test.isEmpty()) {
            return false;
        }
        if (test.charAt(0) == '!') {
            // Blank counts as empty: a value of "  " makes "!city" true.
            return getValue(test.substring(1)).trim().isEmpty();
        }
        // The order of the checks matters. '=' is tried before '!' and '@', so "a=b!c" compares a
        // with "b!c". Java's split drops trailing empty parts, so "key=" falls through every check
        // and is false.
        String[] parts = test.split("=");
        if (parts.length > 1) {
            // Any part after the second is ignored: "a=b=c" compares a with "b".
            return getValue(parts[0]).equals(parts[1]);
        }
        parts = test.split("!");
        if (parts.length > 1) {
            String value = getValue(parts[0]).trim();
            // With the list "x;y", the test "k!y" finds y and is false. A single value is compared
            // whole.
            return !(value.indexOf(';') == -1 ? value.equals(parts[1]) : value.contains(parts[1]));
        }
        parts = test.split("@");
        // True when the value lacks the text. A test with none of the marks is false.
        return parts.length > 1 && !getValue(parts[0]).contains(parts[1]);
    }

    /** Tests joined by '&' must all hold; tests joined by '~' need one. */
    public boolean matches(String condition) {
        // A condition that contains '&' is never split on '~', so in "a=1&b=2~c=3" the part
        // "b=2~c=3" is checked as one test.
        String[] all = condition.split("&");
        if (all.length > 1) {
            for (String test : all) {
                if (!isChecked(test)) {
                    return false;
                }
            }
            return true;
        }
        // An empty condition splits to [""], which isChecked rejects, so it is false.
        for (String test : condition.split("~")) {
            if (isChecked(test)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the {key} and {_if condition _then A _else B} tokens of a label or option list. In a
     * branch, text between '|' pairs is literal and the rest names keys.
     */
    public String formatTemplate(String text) {
        StringBuilder result = new StringBuilder();
        StringBuilder token = null;
        for (char c : text.toCharArray()) {
            // A '{' restarts the token and drops any open one, so "{a{b}" expands only b. A '}'
            // with no open token is dropped, and an unclosed token at the end is lost.
            if (c == '{') {
                token = new StringBuilder();
            } else if (c == '}') {
                if (token != null) {
                    // Tokens are trimmed, so "{ name }" is the same as "{name}".
                    result.append(expand(token.toString().trim()));
                }
                token = null;
            } else if (token != null) {
                token.append(c);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    private String expand(String token) {
        if (!token.startsWith("_if")) {
            return getValue(token);
        }
        int then = token.indexOf("_then");
        if (then == -1) {
            return "";
        }
        int otherwise = token.indexOf("_else");
        // The condition lies between "_if" (3 characters) and "_then". The +5 offsets skip the
        // keyword. A false condition with no "_else" yields "".
        String branch = matches(token.substring(3, then).trim())
                ? token.substring(then + 5, otherwise == -1 ? token.length() : otherwise)
                : otherwise == -1 ? "" : token.substring(otherwise + 5);
        StringBuilder result = new StringBuilder();
        // The -1 limit keeps empty parts, so odd positions stay literal. "|Dear | name" splits to
        // "", "Dear " and " name", which gives "Dear " plus the value of name.
        String[] parts = branch.trim().split("\\|", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i % 2 == 1) {
                result.append(parts[i]);
            } else if (!parts[i].trim().isEmpty()) {
                result.append(getValue(parts[i].trim()));
            }
        }
        return result.toString();
    }

    /**
     * Reads back what DocViewActivity.syncDocument saved: the layout settings, then per group the
     * answers, restored where group index and key still match. Stops quietly at a damaged end.
     */
    public void load(File file) {
        if (!file.exists()) {
            // Without a save file, the answers keep their template values.
            return;
        }
        LeaseTemplate lease = (LeaseTemplate) template;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A file that does not start with this marker is left unread, and the answers keep
            // their template values.
            if (in.readInt() != 312) {
                return;
            }
            DocSettings settings = (DocSettings) lease.encodedPayload;
            // Fields must be read in exactly the order they were written. A field out of place
            // shifts every later read and usually ends in the catch below.
            settings.fontName = in.readUTF();
            settings.fontSize = in.readFloat();
            settings.lineSpacing = in.readInt();
            settings.optionFlag = in.readInt();
            settings.paragraphIndent = in.readInt();
            settings.paragraphSpacing = in.readInt();
            settings.leftMargin = in.readInt();
            settings.rightMargin = in.readInt();
            settings.smallFontSize = in.readFloat();
            settings.extraLineSpacing = in.readInt();
            settings.extraParagraphIndent = in.readInt();
            settings.extraParagraphSpacing = in.readInt();
            settings.extraLeftMargin = in.readInt();
            settings.extraRightMargin = in.readInt();
            settings.topMargin = in.readInt();
            settings.bottomMargin = in.readInt();
            Answer[][] answers = (Answer[][]) lease.autoMetadata;
            int groups = in.readInt();
            for (int i = 0; i < groups; i++) {
                // This int and string are read only to keep the stream aligned, and their values
                // are dropped.
                in.readInt();
                in.readUTF();
                int count = in.readInt();
                for (int j = 0; j < count; j++) {
                    in.readInt();
                    boolean visible = in.readBoolean();
                    long recordId = in.readLong();
                    // readObject may return null for an answer without a date. An unknown class
                    // throws and is caught below.
                    Date date = (Date) in.readObject();
                    String value = in.readUTF();
                    in.readUTF();
                    String key = in.readUTF();
                    // An answer whose position or key no longer matches is still read in full but
                    // not applied, so reading continues with the next one.
                    if (i < answers.length && j < answers[i].length && answers[i][j].key.equals(key)) {
                        answers[i][j].visible = visible;
                        answers[i][j].recordId = recordId;
                        answers[i][j].date = date;
                        answers[i][j].value = value;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
