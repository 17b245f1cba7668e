/*
 * Writes the record passed in and then lists the saved records of one table: isNew inserts it and
 * links selectedCell to its id, otherwise the row with its id is updated, and a blank label skips
 * the write either way. Callers must set context, tableName, isNew, record, selectedCell and
 * heading before showing, and table for deletes, since onCreate and DeleteItemListener read them.
 * onCreate opens a writable database, wraps it in a RecordStore, reloads and fills labels; a long
 * press hands the row position to DeleteItemListener, which works on the same store and labels;
 * onStop closes the database.
 */
package app.records;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import core.AppGlobals;

import host.ActivityHost;

import com.drarerio.rentalagreement.R;

import java.util.ArrayList;

import app.listeners.ItemClickListener;

import app.db.RecordStore;

import app.docs.view.RentalFormFragment;

import model.Answer;

/**
 * Create, edit and display a record.
 */
final public class RecordListDialog
        extends Dialog {
    /**
     * Table name given to the store and shown in the empty-list message.
     */
    public String           tableName;
    public String[]         labels;
    public String           heading;
    public boolean          isNew;
    /**
     * Set in onCreate; false means labels holds only the explanation text, which
     * DeleteItemListener checks before deleting.
     */
    public boolean          hasRecords;
    /**
     * Form cell that receives the id of the record after an insert.
     */
    public Answer           selectedCell;
    public RecordStore      store;
    public ContactRecord    record;      // Selected record if exist.
    public RentalFormFragment table;
    public ListView         list;
    public Context          context;
    public float            textSize;    // Default size of other text.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final var context       = this.context;
        final var tmp           = new TextView(context);
        // A throwaway TextView supplies the platform default text size in pixels, from which the
        // rows and heading are sized.
        textSize = tmp.getTextSize();
        // Apply a custom layout instead the default Dialog layout.
        setContentView(R.layout.records);
        list   = findViewById(R.id.record_list);
        final var table = tableName;
        // The context must be an ActivityHost or this cast throws.
        final var host  = (ActivityHost) context;
        final var recordStore = new RecordStore();
        // The database stays open for the dialog's whole life and is only closed in onStop.
        recordStore.database  = new TablesDbHelper(host).getWritableDatabase();
        recordStore.records   = new ArrayList<>();
        recordStore.tableName = table;
        store    = recordStore;
        if (isNew) {
            // A label that is blank after trimming saves nothing, but the store is still reloaded
            // so the list shows the current rows.
            if (!record.label.trim().isEmpty()) {
                final ContentValues values = RecordStore.toValues(record);
                final var db = store.database;
                db.beginTransaction();
                // insert returns -1 on failure rather than throwing, so rowId is checked apart
                // from added.
                long    rowId = -1L;
                boolean added = false;
                try {
                    rowId = db.insert(store.tableName, null, values);
                    db.setTransactionSuccessful();
                    added = true;
                }
                catch (final Exception exception) {
                    AppGlobals.logError("Cannot add the record: " + record.id);
                }
                finally {
                    db.endTransaction();
                }
                // A failed insert leaves the records as they were.
                if (added) {
                    if (rowId != -1L) {
                        // Only a real row id replaces record.id; on -1 the record keeps its
                        // earlier id.
                        record.id = rowId;
                    }
                    store.reload();
                }
            }
            else {
                store.reload();
            }
            // Runs even when the label was blank or the insert failed, so selectedCell gets
            // whatever id the record holds.
            selectedCell.recordId = record.id;
        }
        else {
            if (!record.label.trim().isEmpty()) {
                final ContentValues values = RecordStore.toValues(record);
                final var db = store.database;
                db.beginTransaction();
                boolean updated = false;
                try {
                    // The id is bound as a selection argument, matched against the _id column.
                    db.update(store.tableName, values, "_id = ?", new String[]{String.valueOf(record.id)});
                    db.setTransactionSuccessful();
                    updated = true;
                }
                catch (final Exception exception) {
                    AppGlobals.logError("Cannot update the record: " + record.id);
                }
                finally {
                    db.endTransaction();
                }
                if (updated) {
                    store.reload();
                }
            }
            else {
                store.reload();
            }
        }
        final int size = store.records.size();
        // An empty store still yields one label, so the list shows instructions instead of
        // nothing.
        if (size == 0) {
            hasRecords = false;
            labels    = new String[1];
            labels[0] =
                "[There are no records in the '" + table +
                "' database.\n\n" +
                "To add or update a record, fill boxes below and open the list again." +
                "\n\n" + "To delete a record, long press on the record and " +
                "tap the Delete menu item.]";
        }
        else {
            hasRecords = true;
            labels    = new String[size];
            for (int i = 0; i < size; i++) {
                labels[i] = store.records.get(i).label;
            }
        }
        // Mode 0 draws rows at textSize - 2, just smaller than the heading.
        final var adapter = new RecordAdapter(this, getContext(), labels, 0);
        list.setAdapter(adapter);
        // Registration makes a long press on a row call onCreateContextMenu below.
        registerForContextMenu(list);
        list.setOnItemClickListener(new ItemClickListener(1, this));
        final var heading = (TextView) findViewById(R.id.record_heading);
        // If the default TextView reported 0, the heading keeps its layout size.
        if (textSize != 0) {
            heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        heading.setTypeface(AppGlobals.fontSemiBold);
        heading.setText(this.heading);
    }
    @Override
    public void onCreateContextMenu(
            final ContextMenu menu, final View view,
            final ContextMenu.ContextMenuInfo info
    ) {
        super.onCreateContextMenu(menu, view, info);
        // The long-pressed row's position is fixed into the listener, so Delete acts on that
        // index.
        final var position = ((AdapterView.AdapterContextMenuInfo) info).position;
        // Group, id and order are all 0, as this is the menu's only item.
        final var delete = menu.add(0, 0, 0, "Delete");
        delete.setOnMenuItemClickListener(new DeleteItemListener(this, position, 0));
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Each list click builds a new dialog, so the database opened in onCreate is released
        // when this one is dismissed.
        store.database.close();
    }

    public RecordListDialog(final Context context) {

        super(context);
    }
}
