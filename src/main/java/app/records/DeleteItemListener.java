/*
 * Handles the Delete context-menu item for two kinds of list dialog, chosen by mode: 0 deletes a
 * database row through a RecordListDialog's store, and any other value removes an entry from an
 * ItemListDialog's store and saves it. After removing, it rebuilds the row labels and sets a new
 * RecordAdapter whose owner is this listener, so the adapter reaches the dialog's text size
 * through the dialog field. In mode 0 it also unlinks every form cell of type 7 that pointed at
 * the deleted record and restyles that cell's label.
 */
package app.records;

import android.app.Dialog;
import android.view.MenuItem;

import core.AppGlobals;

import app.storage.ItemListDialog;
import app.storage.NamedItem;

import app.docs.view.FieldView;

/**
 * Delete an item.
 */
public final class DeleteItemListener
        implements MenuItem.OnMenuItemClickListener {
    /**
     * onMenuItemClick casts this to RecordListDialog when mode is 0 and to ItemListDialog
     * otherwise, so a mismatched dialog throws ClassCastException on tap.
     */
    public final Dialog dialog;
    public final int mode;
    /**
     * Row index captured when the menu opened; it indexes the store's list directly, so it must
     * still be in range when the item is tapped.
     */
    public final int position;
    public DeleteItemListener(final Dialog dialog, final int position, final int mode) {
        this.dialog        = dialog;
        this.position      = position;
        this.mode          = mode;
    }
    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (mode) {
            case 0:
                final var dialog = (RecordListDialog) this.dialog;
                // An empty store shows a single explanation label, and hasRecords false keeps that
                // placeholder row from being treated as a record.
                if (dialog.hasRecords) {
                    final long    id;
                    {
                        // The id is read before the reload, because after store.reload() the same
                        // position may hold a different record.
                        id = dialog.store.records.get(position).id;
                        final var record = dialog.store.records.get(position);
                        final var store  = dialog.store;
                        final var db     = store.database;
                        db.beginTransaction();
                        boolean deleted = false;
                        try {
                            // The id is a long, so the concatenated where clause always holds a
                            // numeric literal.
                            db.delete(store.tableName, "_id = " + record.id, null);
                            db.setTransactionSuccessful();
                            deleted = true;
                        }
                        catch (final Exception exception) {
                            // The transaction is not marked successful on this path, so
                            // endTransaction rolls it back and deleted stays false.
                            AppGlobals.logError("Cannot delete the record: " + record.id);
                        }
                        finally {
                            db.endTransaction();
                        }
                        // The records are only reloaded when the delete went through.
                        if (deleted) {
                            store.reload();
                        }
                    }
                    // Labels are rebuilt even after a failed delete, leaving the list unchanged;
                    // if the last record went, size is 0 and the list shows no rows.
                    final int size = dialog.store.records.size();
                    dialog.labels = new String[size];
                    for (int i = 0; i < size; i++) {
                        dialog.labels[i] = dialog.store.records.get(i).label;
                    }
                    // Mode 1 makes the adapter read textSize through this listener, so rows draw
                    // at full textSize instead of the textSize - 2 used in onCreate.
                    final var adapter        = new RecordAdapter(this, dialog.context, dialog.labels, 1);
                    dialog.list.setAdapter(adapter);
                    final var form = dialog.table;
                    final var table  = dialog.store.tableName;
                    if (table == null) {
                        AppGlobals.logError("tablename is unknouwn");
                    }
                    else {
                        // A cell is unlinked only when it is type 7, holds the deleted id, and its
                        // key maps through AppGlobals.getTableName to this table, so an equal id
                        // in another table is left alone.
                        for (int x = 0; x < form.sections.length; x++) {
                            for (int y = 0; y < form.items[x].length; y++) {
                                if (form.items[x][y].type == 7 &&
                                    form.items[x][y].recordId == id) {
                                    final var text = form.items[x][y].key;
                                    if (AppGlobals.getTableName(text).equals(table)) {
                                        final var cell = form.items[x][y];
                                        // A recordId of 0 leaves the cell with no linked record.
                                        cell.recordId = 0L;
                                        if (cell.holder != null) {
                                            if (((FieldView) cell.holder).label != null) {
                                                // The holder is cast to FieldView; cells whose
                                                // holder or label is null keep their data change but
                                                // get no restyle.
                                                AppGlobals.updateLabelStyle(true, false, ((FieldView) cell.holder).label);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // true marks the click as handled even when nothing was deleted.
                return true;
            default:
                final var itemDialog = (ItemListDialog) this.dialog;
                final var store = itemDialog.store;
                // Removal and save run only while store.dirty is set; otherwise the tap changes
                // nothing but still returns true.
                if (store.dirty) {
                    itemDialog.store.items.remove(position);
                    itemDialog.store.save();
                    final int size = itemDialog.store.items.size();
                    final var names = new String[size];
                    for (int i = 0; i < size; i++) {
                        // Each stored item is cast to NamedItem, so an item of another type throws
                        // here.
                        names[i] = ((NamedItem) itemDialog.store.items.get(i)).name;
                    }
                    // Mode 3 reaches the adapter's default branch, which reads textSize through
                    // this listener's dialog.
                    final var adapter = new RecordAdapter(this, itemDialog.context, names, 3);
                    itemDialog.listView.setAdapter(adapter);
                }
                return true;
        }
    }
}
