/*
 * Handles a tap on a row of a list dialog, with the dialog kind chosen by mode. Mode 1 casts the
 * owner to RecordListDialog, links the selected cell to the tapped record, and copies that row's
 * columns into the answers that share the cell's key prefix. Any other mode casts the owner to
 * ItemListDialog and puts the item's name into its edit field. Both paths end by reloading the
 * pager's content and dismissing the dialog. The early returns leave the dialog open and change
 * nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.docs.view.RentalFormFragment;
import app.records.ContactRecord;
import app.records.RecordListDialog;
import app.storage.ItemListDialog;
import app.storage.NamedItem;
import model.Answer;

/**
 * A tap on a list row. Mode 1 (address book): the party's answers take the stored row and the
 * party is linked to it. Mode 2 (pick list): the item goes into the edit field.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 1 means the record dialog; any other value means the item list. owner must be of the
     * matching dialog class, or the cast fails.
     */
    public final int mode;
    public final Dialog owner;

    public ItemClickListener(int mode, Dialog owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 1) {
            RecordListDialog dialog = (RecordListDialog) owner;
            // The placeholder row of an empty table has no record behind it.
            if (!dialog.hasRecords) return;
            // position indexes store.records directly, so the list rows must be in the same order
            // as records.
            ContactRecord record = dialog.store.records.get(position);
            // The link is set before the query, so it stays even when no row with that _id is
            // found.
            dialog.selectedCell.recordId = record.id;
            String key = dialog.selectedCell.key;
            // The prefix runs up to and includes the first '.': "person1.record" gives "person1.".
            // A key without '.' gives an empty prefix, which every answer matches.
            String prefix = key.substring(0, key.indexOf('.') + 1);
            Cursor cursor = dialog.store.database.query(dialog.store.tableName, null, "_id = ?", new String[]{String.valueOf(record.id)}, null, null, null);
            if (cursor.moveToFirst()) {
                for (Answer[] group : dialog.table.items) {
                    for (Answer answer : group) {
                        // The rest of the key names the column, so "person1.city" reads the column
                        // "city". The ".record" answer itself is left as it is.
                        if (answer.key.startsWith(prefix) && !answer.key.endsWith(".record")) {
                            int column = cursor.getColumnIndex(answer.key.substring(prefix.length()));
                            // A key with no such column gets -1 and keeps its value. A NULL column
                            // becomes "".
                            if (column != -1) answer.value = cursor.isNull(column) ? "" : cursor.getString(column);
                        }
                    }
                }
            }
            cursor.close();
            dialog.table.refreshItems(true);
        } else {
            ItemListDialog dialog = (ItemListDialog) owner;
            // A store that is not marked dirty ignores the tap, and the dialog stays open.
            if (!dialog.store.dirty) return;
            ((TextView) dialog.editField).setText(((NamedItem) dialog.store.items.get(position)).name);
            dialog.dataSource.refreshItems(false);
        }
        // Content is reloaded before dismissing, so the page already shows the new values once the
        // dialog closes.
        RentalFormFragment.pagerHost.reloadContent();
        owner.dismiss();
    }
}
