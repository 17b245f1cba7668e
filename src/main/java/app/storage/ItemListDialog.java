/*
 * Lists saved text entries for one field in a dialog, backed by a per-field file, and adds the
 * current edit text to that list. onCreate derives the file name, reads the stored names, merges
 * in inputText, sorts them and passes the names to a RecordAdapter. The click and Delete handlers
 * are given this dialog, and onDetachedFromWindow saves store when it is dirty. itemName and
 * inputText must be non-null before onCreate runs, since both are dereferenced there.
 */
package app.storage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import core.AppGlobals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.listeners.ItemClickListener;

import app.docs.view.RentalFormFragment;
import app.records.DeleteItemListener;
import app.records.RecordAdapter;

public final class ItemListDialog extends Dialog
{
	public ListView listView;
	public Context context;
	public String title;
	public String itemName;
	public String inputText;
	public float textSize;
	public ItemListStore store;
	public View editField;
	public RentalFormFragment dataSource;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		TextView textView = new TextView(context);
		textSize = textView.getTextSize();
		
		setContentView(2131427383 /*R.layout.item_list_dialog*/);
		
		listView = (ListView) findViewById(2131230858 /*R.id.field_list*/);
		
		ItemListStore list = new ItemListStore();
		list.dirty = true;
		// Example: "Rental.Item12" becomes "rental.item12", then "item12" after the first dot,
		// then "item" once the trailing digits go, giving the files path plus "/item.lst".
		String cleanItemName = itemName.toLowerCase();
		
		int index = cleanItemName.indexOf('.');
		if( index != -1 )
		{
			cleanItemName = cleanItemName.substring(index + 1);
		}
		
		// Strip trailing digits, keeping at least the first character.
		final String numbers = "0123456789";
		StringBuilder newListName = new StringBuilder(cleanItemName);
		
		// The i > 0 bound keeps the first character even if it is a digit, so "7" stays "7" while
		// "a12" becomes "a".
		for (int i = newListName.length() - 1; i > 0 && numbers.indexOf(newListName.charAt(i)) != -1; i--) {
		    newListName.setLength(i);
		}
		list.fileName = newListName.toString();
		StringBuilder sb = new StringBuilder();
		sb.append( AppGlobals.getFilesPath() );
		sb.append('/');
		sb.append(newListName);
		sb.append( ".lst" );
		list.fileName = sb.toString();
		
		list.items = new ArrayList();
		if( new File(list.fileName).exists() )
		{
			// The file holds an int count followed by that many UTF strings, the same layout
			// ItemListStore.save writes. A read error keeps the names read so far and is only
			// logged.
			try( FileInputStream in = new FileInputStream(list.fileName); ObjectInputStream is = new ObjectInputStream(in) )
			{
				int count = is.readInt();
				for(int i = 0; i < count; i++)
				{
					String item = is.readUTF();
					list.items.add( new NamedItem(item) );
				}
			}
			catch (FileNotFoundException e)
			{}
			catch (IOException ioException)
			{
				AppGlobals.logError("Reading Error: " + ioException.toString());
			}
		}
		int count = list.items.size();
		String inputText = this.inputText.trim();
		// The trimmed text is added only when no stored name equals it exactly; the test is
		// case-sensitive, so "Box" and "box" can both be kept.
		if( inputText != null && ! inputText.isEmpty() )
		{
			String newItem = inputText;
			for(int i = 0; i < count; i++)
			{
				if( inputText.equals( ((NamedItem)list.items.get(i)).name ) )
				{
					newItem = null;
					break;
				}
			}
			if( newItem != null )
			{
				list.items.add( new NamedItem(newItem) );
			}
		}
		if( list.items.size() == 0 )
		{
			list.dirty = false;
			// With no items, help text fills the list and dirty is cleared, so
			// onDetachedFromWindow does not write the help text while dirty stays false.
			list.items.add( new NamedItem("[There are no items in this list.\n\nTo add a new item, enter it in the Edit box and open the list again.\n\nTo delete an item, long press on it and tap the Delete menu item.]") );
		}
		else
		{
			list.dirty = true;
			// Orders names by String.compareTo, so uppercase letters sort before lowercase ones.
			Collections.sort(list.items);
		}
		
		store = list;
		count = store.items.size();
		final String[] strings = new String[count];
		for(int i = 0; i < count; i++)
		{
			strings[i] = ((NamedItem)store.items.get(i)).name;
		}
		RecordAdapter adapter = new RecordAdapter(this, getContext(), strings, 2);
		listView.setAdapter(adapter);
		registerForContextMenu(listView);
		
		listView.setOnItemClickListener(new ItemClickListener(2, this));
		
		TextView titleView = (TextView) findViewById(2131230797 /*R.id.title*/);
		float textSize = this.textSize;
		// A zero size leaves the layout's own title size in place.
		if( textSize != 0 )
		{
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		titleView.setTypeface(AppGlobals.fontRegular);
		titleView.setText(title);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo)
	{
		super.onCreateContextMenu(menu, view, contextMenuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) contextMenuInfo;
		
		int position = info.position;
		
		MenuItem item = menu.add(0, 0, 0, "Delete");
		item.setOnMenuItemClickListener( new DeleteItemListener(this, position, 1));
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		if( this.store.dirty )
		{
			// An emptied list still saves, because save deletes the file once no items are left.
			store.save();
		}
		super.onDetachedFromWindow();
	}

	public ItemListDialog(Context context)
	{
		super(context);
	}
	
}
