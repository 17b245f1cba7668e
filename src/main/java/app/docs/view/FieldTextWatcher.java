/*
 * Keeps an Answer in step with the text of its FieldEditText. onTextChanged copies the text into
 * the Answer according to its type and, for type 1 fields with a ref, refreshes the referenced
 * field in the screen's current dialog. afterTextChanged then compares the text with the stored
 * database column for keys of the form table.column, and restyles the label of the matching
 * .record item when they differ. Both walk the form template's autoMetadata through AppGlobals.
 * owner.field must be set before any text arrives, while owner.screen is needed only for the ref
 * refresh and the database check.
 */
package app.docs.view;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import core.AppGlobals;

import app.lease.LeaseTemplate;

import app.db.RecordStore;

import model.Answer;

public final class FieldTextWatcher implements TextWatcher {
    public final FieldEditText owner;
    public FieldTextWatcher(FieldEditText edit) {
        owner = edit;
    }

    // TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* Nothing */ }

    /**
     * Runs on every edit and on every setText, including the initial fill done in FieldView. The
     * arrow cases don't fall through, and types other than 1, 2, 3 and 9 leave the Answer
     * untouched.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Update model
        switch(owner.field.type) {
            case 1 -> {
                owner.field.value = s.toString();
                // Update the field this one refers to
                if (owner.field.ref != null && !owner.field.ref.isEmpty()) {
                    // screen.items is replaced with the template's autoMetadata before the search,
                    // so the lookup sees the template's current rows.
                    RentalFormFragment screen = owner.screen;
                    Answer field = owner.field;
                    screen.items = (Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata;
                    int index = 0;
                    // Linear search of the current dialog (screen.dialogIndex) for the item whose
                    // key equals ref; index ends as its position, or -1 if none matches. For keys
                    // a, b, c and ref b, index ends as 1.
                    while (true) {
                        Answer[] items = screen.items[screen.dialogIndex];
                        if (index >= items.length) {
                            index = -1;
                            break;
                        }
                        if (items[index].key.equals(field.ref)) {
                            break;
                        }
                        index++;
                    }
                    // viewHolders is indexed by the same position as the dialog's items. Only a
                    // holder with a textField is refreshed: it gets the expanded template value,
                    // and its label is restyled with the first updateLabelStyle flag set when
                    // recordId is 0, as buildLabel does for type 7.
                    if (index != -1 && screen.viewHolders.get(index).textField != null) {
                        String text = screen.expandTemplate(screen.items[screen.dialogIndex][index].value);
                        AppGlobals.updateLabelStyle(screen.items[screen.dialogIndex][index].recordId == 0L, false, screen.viewHolders.get(index).label);
                        screen.viewHolders.get(index).textField.setText(text);
                    }
                }
            }
            case 2,9 -> {
                owner.field.value = s.toString();
            }
            // Date fields store typed text only for the key date_asis; other date fields keep
            // their value here.
            case 3 -> {
                if (owner.field.key.equals("date_asis"))
                    owner.field.value = s.toString();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the database comparison when the view has no screen or the screen has no
        // RecordStore.
        if (owner.screen == null || owner.screen.database == null) return;
        // Only keys naming a column, such as tenant.name, are checked; keys containing .record are
        // excluded, since their item's recordId serves as the row id.
        if (owner.field.key.contains(".") &&
                !owner.field.key.contains(".record")) {
            String value = String.valueOf(s);
            RecordStore db = owner.screen.database;
            String key = owner.field.key;

            if (db.database != null) {
                int pos = key.indexOf(".");
                if (pos != -1) {
                    // Find item which is a record
                    String tableKey = key.substring(0, pos) + ".record";
                    // Value lookup
                    Answer[][] autoMetadata = (Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata;
                    // parentId stays "0" when no item has the table's .record key, and also when
                    // that item's recordId is 0; either way no query runs.
                    String parentId = "0";
                    Answer parent = null;
                    // The break only leaves the inner loop, so the scan goes on through later
                    // dialogs and the last matching item wins.
                    for (Answer[] dialog : autoMetadata) {
                        for (Answer item : dialog) {
                            if (item.key.equals(tableKey)) {
                                parentId = String.valueOf(item.recordId);
                                parent = item;
                                break;
                            }
                        }
                    }

                    // parent is non-null here, because parentId is only changed together with it.
                    if (!parentId.equals("0")) {
                        String childValue = "";

                        String table = AppGlobals.getTableName(key);
                        // The query reads _id and the column after the dot, so cursor column 1 is
                        // the stored value. For key tenant.name this reads column name from the
                        // table that AppGlobals.getTableName returns, limited to the one row whose
                        // _id is parentId.
                        String[] projection = {
                                "_id",
                                key.substring(pos + 1)
                        };
                        String selection = "_id = ?";
                        String[] selectionArgs = {parentId};
                        String limit = "1";
                        // A failed query is logged and leaves childValue empty, so any non-empty
                        // text then counts as different.
                        try {
                            Cursor cursor = db.database.query(table, projection, selection, selectionArgs, null, null, null, limit);
                            if (cursor.moveToFirst()) {
                                childValue = cursor.getString(1);
                            }
                            cursor.close();
                        } catch (Exception ex) {
                            AppGlobals.logError(ex.getMessage());
                        }

                        // A NULL column compares as an empty string.
                        if (childValue == null) childValue = "";
                        // Update style if different
                        if (!childValue.equals(value)) {
                            // The parent's label is restyled with the second flag set whenever the
                            // typed text differs; matching text leaves the style as it is.
                            // parent.holder must be a FieldView.
                            if (parent.holder != null && ((FieldView) parent.holder).label != null) {
                                AppGlobals.updateLabelStyle(false, true, ((FieldView) parent.holder).label);
                            }
                        }
                    }
                }
            }
        }
    }
};
