/*
 * Wraps an ArrayAdapter of strings over the platform's one-line list row and restyles each row's
 * text with the regular app font, 16 by 8 pixel padding and a pixel text size taken from the
 * owning dialog. The mode branches differ only in how that dialog is reached and in size: 0 and 2
 * come from a dialog's own setup and use its textSize minus 2, while 1 and the default come from
 * DeleteItemListener and use textSize unchanged. Example: a textSize of 42 draws rows at 40 px
 * when first shown and at 42 px after a delete.
 */
package app.records;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import core.AppGlobals;

import app.storage.ItemListDialog;

/**
 * An ArrayAdapter to change font and text size of list items.
 */
public final class RecordAdapter
        extends ArrayAdapter<String> {
    public final    Object owner;
    public final    int    mode;
    /**
     * mode sets how owner is cast in getView: 0 means a RecordListDialog, 1 a
     * DeleteItemListener holding a RecordListDialog, 2 an ItemListDialog, and any other value a
     * DeleteItemListener holding an ItemListDialog. A mismatch throws ClassCastException when a
     * row is drawn.
     */
    public RecordAdapter(final Object owner, final Context context, final String[] data, final int mode) {
        // The text1 id tells ArrayAdapter which view in the row receives each string; getView
        // looks up the same id to style it.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, data);
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        switch (mode) {
            case 0:
                // super.getView may hand back the recycled convertView, so styling is reapplied on
                // every call, not only when a row is created.
                final var view = super.getView(position, convertView, parent);
                final var dialog = (RecordListDialog) owner;
                final var text = (TextView) view.findViewById(android.R.id.text1);
                text.setTypeface(AppGlobals.fontRegular);
                // Padding is in raw pixels and is not scaled for screen density.
                text.setPadding(16, 8, 16, 8);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.textSize - 2);
                return view;
            case 1:
                final var parent1 = (DeleteItemListener) owner;
                final var dialog1 = (RecordListDialog) parent1.dialog;
                final var view1 = super.getView(position, convertView, parent);
                final var text1 = (TextView) view1.findViewById(android.R.id.text1);
                text1.setTypeface(AppGlobals.fontRegular);
                text1.setPadding(16, 8, 16, 8);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog1.textSize);
                return view1;
            case 2:
                final var dialog2 = (ItemListDialog) owner;
                final TextView text2;
                final var view2 = super.getView(position, convertView, parent);
                text2 = (TextView) view2.findViewById(android.R.id.text1);
                text2.setTypeface(AppGlobals.fontRegular);
                text2.setPadding(16, 8, 16, 8);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog2.textSize - 2);
                return view2;
            default:
                final var parent2 = (DeleteItemListener) owner;
                final var dialog3 = (ItemListDialog) parent2.dialog;
                final TextView text3;
                final var view3 = super.getView(position, convertView, parent);
                text3 = (TextView) view3.findViewById(android.R.id.text1);
                text3.setTypeface(AppGlobals.fontRegular);
                text3.setPadding(16, 8, 16, 8);
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog3.textSize);
                return view3;
        }
    }
}
