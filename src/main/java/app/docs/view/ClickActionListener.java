/*
 * Handles clicks on a form row in one of three ways, chosen by the mode given at construction.
 * Mode 0 refreshes the row's screen. Mode 1 opens an editor that fits the row's answer type. Any
 * other mode clears the row's answer. In mode 1 the answer type picks one of five editors: a list
 * dialog, a numeric keypad dialog, a date picker fragment, an image chooser, or a record dialog.
 * Before the record dialog opens, its ContactRecord is filled from the form and, for person and
 * corp tables, also from the local database. Every branch works through the FieldView's screen
 * fragment and answer item, and mode 0 (with a screen present) and the clearing mode end by
 * reloading the static pager host.
 */
package app.docs.view;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drarerio.rentalagreement.R;

import host.ActivityHost;
import app.lease.LeaseTemplate;
import app.records.RecordListDialog;
import app.records.ContactRecord;
import app.records.TablesDbHelper;
import app.storage.ItemListDialog;
import core.AppGlobals;
import form.FormData;
import groups.FormGroup;
import widget.FormView;
import layout.Dimens;
import model.Answer;
import text.HtmlText;
import ui.widget.KeypadClickListener;
import ui.widget.KeypadView;
import ui.widget.SelectorDrawable;
import ui.widget.SimpleDialog;

import java.util.Date;

/**
 * The listener keeps no state beyond the row and the mode. Each click therefore re-reads the row's
 * current answer item and fragment, and edits made since the last click are seen.
 */
public final class ClickActionListener implements View.OnClickListener
{
  /**
   * Fixed for the listener's life: 0 refreshes, 1 opens an editor, and every other value clears.
   */
  private final int mode;
  /**
   * Every branch reads this row's screen and item. Only mode 0 checks screen for null; mode 1 and
   * the clearing mode use it directly, so they need an attached screen.
   */
  private final FieldView row;


  public ClickActionListener(FieldView row, int mode)
  {
    this.mode = mode;
    this.row = row;
  }


  /**
   * The clicked view is ignored and all input comes from row. In mode 1 each type branch either
   * shows its own dialog and returns, or assigns dialog and breaks so the shared show call runs.
   * An unknown type returns after only setting the fragment's position.
   */
  @Override
  public final void onClick(View view)
  {
    // Assigned only by the list and record branches. The keypad, date and image branches return
    // before the shared show call, which keeps Java's definite assignment rule satisfied.
    Dialog dialog;

    switch (mode)
    {
      case 0:
      {
        // Without a screen nothing happens, not even the pager reload.
        if (row.screen != null)
        {
          // The screen's items are refreshed before the static pager host reloads its content.
          row.screen.refreshItems(true);
          RentalFormFragment.pagerHost.reloadContent();
        }
        break;
      }

      case 1:
      {
        final RentalFormFragment fragment = row.screen;
        // Set before the type switch, so the fragment's position changes even when the type is
        // unknown and no editor opens.
        fragment.position = row.item.index;

        switch (row.item.type)
        {
          case 1:
          {
            ActivityHost host = fragment.getActivity();
            String template;
            // The edit field is taken from viewHolders at the item's own index. Item indexes must
            // therefore match view holder positions, or another row's field would be edited.
            FormView editField = fragment.viewHolders.get(row.item.index).editField;
            String key = row.item.key;

            template = row.item.title;

            ItemListDialog itemListDialog = new ItemListDialog(host);
            itemListDialog.context = host;
            itemListDialog.dataSource = fragment;
            itemListDialog.editField = editField;
            itemListDialog.itemName = key;
            // A title containing a brace is treated as a template and expanded through the form
            // data. Any other title, for example a plain label with no braces, is shown as is
            // without any formatting call.
            itemListDialog.title = template.contains("{") ? AppGlobals.getFormData().formatTemplate(template) : template;
            // The cast needs the FormView to be a TextView at runtime. The list dialog starts from
            // the field's current text.
            itemListDialog.inputText = ((TextView) editField).getText().toString();
            itemListDialog.textSize = 0f;
            dialog = itemListDialog;
            break;
          }

          case 2:
          {
            // Keypad branch: builds the whole keypad view in code, shows it in a SimpleDialog and
            // returns.
            dialog = new SimpleDialog(fragment.getActivity());
            KeypadView keypad = new KeypadView(((SimpleDialog) dialog).getContext());
            keypad.setOrientation(LinearLayout.VERTICAL);
            keypad.dialog = (SimpleDialog) dialog;
            keypad.fragment = fragment;

            // A single listener instance is shared by every key button. Its text starts at "0",
            // the same as the display's starting text, so both agree before the first key press.
            KeypadClickListener slist = new KeypadClickListener();
            slist.text = "0";
            slist.keypad = keypad;
            keypad.listener = slist;

            int rowHeight = Dimens.dp50;
            // The display spans the dialog's full width.
            LinearLayout.LayoutParams trowPlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            // One-pixel side margins inset the display slightly from the dialog's edges.
            trowPlp.setMargins(1, 0, 1, 0);
            keypad.display = new TextView(keypad.getContext());
            // The digits line up at the right edge, as on a calculator display.
            keypad.display.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            keypad.display.setText("0");
            keypad.display.setTypeface(AppGlobals.fontRegular);
            keypad.display.setTextSize(18f);
            keypad.display.setLayoutParams(trowPlp);
            keypad.display.setPadding(2, 5, 2, 5);
            keypad.display.setBackgroundColor(Color.parseColor("#c7c9c5"));

            // Each one-pixel, full-width view serves as a black rule. The order of the addView
            // calls sets the vertical order: rule, display, rule, then the key rows.
            LinearLayout.LayoutParams linePlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

            View separatorLineView = new View(keypad.getContext());
            separatorLineView.setLayoutParams(linePlp);
            separatorLineView.setBackgroundColor(Color.BLACK);
            keypad.addView(separatorLineView);

            keypad.addView(keypad.display);

            LinearLayout.LayoutParams line2Plp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

            View separatorLine2View = new View(keypad.getContext());
            separatorLine2View.setLayoutParams(line2Plp);
            separatorLine2View.setBackgroundColor(Color.BLACK);
            keypad.addView(separatorLine2View);

            // Builds exactly five rows from KeypadView.keys[0] to keys[4]. keys must have at least
            // five rows, but each row may hold a different number of keys.
            for (int i = 0; i < 5; ++i)
            {
              LinearLayout trow = new LinearLayout(keypad.getContext());

              // Each key row is as tall as the display, with a one-pixel gap above it.
              rowHeight = Dimens.dp50;
              LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
              rparams.setMargins(0, 1, 0, 0);
              // A width of 0 with weight 1 splits a row's width equally among its keys. For
              // example, a row of four keys gives each a quarter of the width, less its one-pixel
              // side margins.
              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
              params.weight = 1.0f;
              params.setMargins(1, 0, 1, 0);

              for (int j = 0, n = KeypadView.keys[i].length; j < n; ++j)
              {
                Button btn = new Button(keypad.getContext());
                btn.setOnClickListener(keypad.listener);
                // The key is turned into a String by concatenation and the same string becomes the
                // tag, so a button's text and tag always match.
                btn.setText(KeypadView.keys[i][j] + "");
                btn.setTag(KeypadView.keys[i][j] + "");
                btn.setBackgroundColor(Color.LTGRAY);
                btn.setTypeface(AppGlobals.fontRegular);

                // The pressed entry is added first because a StateListDrawable uses the first
                // entry whose state set matches. A pressed button shows gray. An idle one keeps
                // its light-gray background, read from btn before setBackground replaces it.
                StateListDrawable sld = new SelectorDrawable();
                sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.GRAY));
                sld.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_selected}, btn.getBackground());
                btn.setBackground(sld);

                trow.addView(btn, params);
              }
              keypad.addView(trow, rparams);
            }
            ((SimpleDialog) dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);

            ((SimpleDialog) dialog).setContentView(keypad);

            // Android requires requestWindowFeature before content is set, so the title was
            // dropped first and the keypad then set as content. The keypad is pointed at the row's
            // edit field just before the dialog shows.
            keypad.setViewWhereClickHappen(fragment.viewHolders.get(row.item.index).editField);

            ((SimpleDialog) dialog).show();

            // Returns because the dialog is already shown. A break would reach the shared show
            // call and call show on it a second time.
            return;
          }

          case 3:
          {
            Date date;
            // A missing date falls back to the current time, so the picker always opens on a
            // concrete date.
            if (row.item.date == null)
            {
              date = new Date();
            }
            else
            {
              date = row.item.date;
            }

            // The date goes to the picker in its arguments as a Serializable under "date". The
            // form fragment is named as its target with request code 0.
            Bundle args = new Bundle();
            args.putSerializable("date", date);
            DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
            dialogFragment.setArguments(args);
            dialogFragment.setTargetFragment(fragment, 0);

            // This is the fragment manager the form fragment itself is attached to, so the picker
            // is added alongside the form fragment rather than as its child.
            FragmentManager fragmentManager = fragment.mFragmentManager;

            // show the date picker through a new transaction on the fragment manager
            dialogFragment.mCancelable = false;
            // With mShowsDialog true the fragment shows its content in its own dialog window
            // rather than in a container. That is why the add below passes container id 0.
            dialogFragment.mShowsDialog = true;

            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);

            transaction.mReorderingAllowed = true;
            // The tag "DialogDate" lets the picker be found later through the fragment manager.
            transaction.add(0, dialogFragment, "DialogDate");

            // commitInternal(false) does not allow state loss: as with commit(), committing after
            // the manager has saved its state throws.
            transaction.commitInternal(false);
            return;
          }

          case 9:
          {
            // The intent carries the GET_CONTENT action, because setAction runs last and replaces
            // the earlier one. The type limits picks to images, the openable category asks for
            // content that can be opened as a stream, and LOCAL_ONLY asks for content already on
            // the device.
            Intent intent = new Intent("android.provider.action.REVIEW");
            intent.setType("image/*");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            intent.setAction("android.intent.action.GET_CONTENT");
            // The picked image comes back through the form fragment's onActivityResult with
            // request code 3.
            fragment.startActivityForResult(Intent.createChooser(intent, "Select a file"), 3);
            return;
          }

          case 7:
          {
            // Record branch: gathers field values into a ContactRecord for the record dialog. The
            // row's key, such as tenant.record, is mapped to a table name. Only person, corp,
            // vehicle and watercraft fill fields; any other table leaves the record with just the
            // table name set below.
            ContactRecord clipboard = new ContactRecord();

            String tblName = row.item.key;
            FormData formData = AppGlobals.getFormData();
            String tableName = AppGlobals.getTableName(tblName);


            // Both start as person. currentTableName is reassigned inside each else-if condition
            // to the name under test. databaseTableName stays person and is used only by the
            // person query.
            String currentTableName = "person";
            String databaseTableName = "person";

            if (tableName.equals(currentTableName))
            {

              String db_fieldName = "";
              String item_fieldPrefixName = "";
              String item_fieldName = "";
              String formData_lookup = "";

              String title = "";
              String position = "";
              String street = "";
              String city = "";
              String state = "";
              String zip = "";
              String phone = "";
              String email = "";
              String website = "";

              // The part of the key before its first dot, e.g. tenant for tenant.record. A key
              // without a dot gives indexOf -1, and substring(0, -1) throws.
              String fieldPrefixName = tblName.substring(0, tblName.indexOf('.'));

              // Scans the items of the fragment's current dialog group. Only the first item whose
              // key equals the row's key fills the record; if none matches, the record keeps its
              // defaults.
              for (int i = 0; i < fragment.items[fragment.dialogIndex].length; i++)
              {
                if (fragment.items[fragment.dialogIndex][i].key.equals(tblName))
                {
                  clipboard.id = fragment.items[fragment.dialogIndex][i].recordId;
                  // The label is the item's value after expandTemplate, not the raw template text.
                  clipboard.label = fragment.expandTemplate(fragment.items[fragment.dialogIndex][i].value);

                  // First and last name always come from the form, never from the database.
                  clipboard.firstName = HtmlText.lookup(fieldPrefixName, ".first_name", fragment);
                  clipboard.lastName = HtmlText.lookup(fieldPrefixName, ".last_name", fragment);

                  // An id of 0 skips the database. Each database-backed field below then falls
                  // back to the empty strings declared above, unless the form has its own key for
                  // it.
                  if (clipboard.id != 0)
                  {
                    TablesDbHelper dbHelper = new TablesDbHelper(fragment.getContext());
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // Reads the whole table and scans it row by row, taking column 0 as the record
                    // id. Only the first row with a matching id is used. An empty table is not
                    // scanned.
                    Cursor cursor = db.query(databaseTableName, null, null, null, null, null, null);
                    cursor.moveToFirst();

                    while (cursor.getCount() > 0)
                    {
                      // The long record id is cast to int before it is compared with column 0.
                      if (cursor.getInt(0) == (int) clipboard.id)
                      {
                        // columns are read in order; the first one that fails leaves the rest empty
                        try
                        {
                          title = cursor.getString(cursor.getColumnIndex("title"));
                          position = cursor.getString(cursor.getColumnIndex("position"));
                          street = cursor.getString(cursor.getColumnIndex("street"));
                          city = cursor.getString(cursor.getColumnIndex("city"));
                          state = cursor.getString(cursor.getColumnIndex("state"));
                          zip = cursor.getString(cursor.getColumnIndex("zip"));
                          phone = cursor.getString(cursor.getColumnIndex("phone"));
                          email = cursor.getString(cursor.getColumnIndex("email"));
                          website = cursor.getString(cursor.getColumnIndex("website"));
                        }
                        catch(Exception ex)
                        {
                        }
                        break;
                      }

                      // Stops at the last row, so moveToNext is never called past the end.
                      if (cursor.isLast())
                      {
                        break;
                      }
                      cursor.moveToNext();
                    }

                    // Every break out of the loop leads here, so the cursor and the helper are
                    // closed after both a match and a full scan.
                    cursor.close();
                    dbHelper.close();

                  }

                  // Each field follows the same rule. If the form data contains prefix.field, e.g.
                  // tenant.title, the value is looked up from the form; otherwise the database
                  // value read above is used, or "" when no row was read. The form wins whenever
                  // the key exists, even if its value there is empty.
                  db_fieldName = "title";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("title"))
                    {
                      clipboard.title = HtmlText.lookup(fieldPrefixName, ".title", fragment);

                    }
                  }
                  else
                  {
                    clipboard.title = title;
                  }

                  // Position, and each later field down to website, repeats the title's form-first
                  // rule with its own key.
                  db_fieldName = "position";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("position"))
                    {
                      clipboard.position = HtmlText.lookup(fieldPrefixName, ".position", fragment);
                    }
                  }
                  else
                  {
                    clipboard.position = position;
                  }

                  db_fieldName = "street";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("street"))
                    {
                      clipboard.street = HtmlText.lookup(fieldPrefixName, ".street", fragment);
                    }
                  }
                  else
                  {
                    clipboard.street = street;
                  }

                  db_fieldName = "city";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("city"))
                    {
                      clipboard.city = HtmlText.lookup(fieldPrefixName, ".city", fragment);
                    }
                  }
                  else
                  {
                    clipboard.city = city;
                  }

                  db_fieldName = "state";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("state"))
                    {
                      clipboard.state = HtmlText.lookup(fieldPrefixName, ".state", fragment);
                    }
                  }
                  else
                  {
                    clipboard.state = state;
                  }

                  db_fieldName = "zip";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("zip"))
                    {
                      clipboard.zip = HtmlText.lookup(fieldPrefixName, ".zip", fragment);
                    }
                  }
                  else
                  {
                    clipboard.zip = zip;
                  }

                  db_fieldName = "phone";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("phone"))
                    {
                      clipboard.phone = HtmlText.lookup(fieldPrefixName, ".phone", fragment);
                    }
                  }
                  else
                  {
                    clipboard.phone = phone;
                  }

                  db_fieldName = "email";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("email"))
                    {
                      clipboard.email = HtmlText.lookup(fieldPrefixName, ".email", fragment);
                    }
                  }
                  else
                  {
                    clipboard.email = email;
                  }

                  db_fieldName = "website";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("website"))
                    {
                      clipboard.website = HtmlText.lookup(fieldPrefixName, ".website", fragment);
                    }
                  }
                  else
                  {
                    clipboard.website = website;
                  }
                  // Ends the item scan after the first matching item.
                  break;
                }
              }
            }
            else if (tableName.equals(currentTableName = "corp"))
            {
              // Corp branch: the same pattern as person, but the name comes only from the form,
              // and the query uses the mapped table name itself rather than databaseTableName.
              String db_fieldName = "";
              String item_fieldPrefixName = "";
              String item_fieldName = "";
              String formData_lookup = "";

              String street = "";
              String city = "";
              String state = "";
              String zip = "";
              String phone = "";
              String email = "";
              String website = "";
              String department = "";


              String fieldPrefixName = tblName.substring(0, tblName.indexOf('.'));

              for (int i = 0; i < fragment.items[fragment.dialogIndex].length; ++i)
              {
                if (fragment.items[fragment.dialogIndex][i].key.equals(tblName))
                {
                  clipboard.id = fragment.items[fragment.dialogIndex][i].recordId;
                  clipboard.label = fragment.expandTemplate(fragment.items[fragment.dialogIndex][i].value);

                  // Name is always read from the form, like the person's first and last names.
                  clipboard.name = HtmlText.lookup(fieldPrefixName, ".name", fragment);

                  if (clipboard.id != 0)
                  {
                    TablesDbHelper dbHelper = new TablesDbHelper(fragment.getContext());
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // The same full-table scan as for person, matching column 0 against the record
                    // id cast to int.
                    Cursor cursor = db.query(tableName, null, null, null, null, null, null);
                    cursor.moveToFirst();

                    while (cursor.getCount() > 0)
                    {
                      if (cursor.getInt(0) == (int) clipboard.id)
                      {
                        // columns are read in order; the first one that fails leaves the rest empty
                        try
                        {
                          street = cursor.getString(cursor.getColumnIndex("street"));
                          city = cursor.getString(cursor.getColumnIndex("city"));
                          state = cursor.getString(cursor.getColumnIndex("state"));
                          zip = cursor.getString(cursor.getColumnIndex("zip"));
                          phone = cursor.getString(cursor.getColumnIndex("phone"));
                          email = cursor.getString(cursor.getColumnIndex("email"));
                          website = cursor.getString(cursor.getColumnIndex("website"));
                          department = cursor.getString(cursor.getColumnIndex("department"));
                        }
                        catch(Exception ex)
                        {
                        }
                        break;
                      }

                      if (cursor.isLast())
                      {
                        break;
                      }
                      cursor.moveToNext();
                    }
                    cursor.close();
                    dbHelper.close();
                  }

                  // The form-first rule applies to eight fields, from street to department. A corp
                  // record gets no title or position.
                  db_fieldName = "street";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("street"))
                    {
                      clipboard.street = HtmlText.lookup(fieldPrefixName, ".street", fragment);
                    }
                  }
                  else
                  {
                    clipboard.street = street;
                  }

                  db_fieldName = "city";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("city"))
                    {
                      clipboard.city = HtmlText.lookup(fieldPrefixName, ".city", fragment);
                    }
                  }
                  else
                  {
                    clipboard.city = city;
                  }

                  db_fieldName = "state";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("state"))
                    {
                      clipboard.state = HtmlText.lookup(fieldPrefixName, ".state", fragment);
                    }
                  }
                  else
                  {
                    clipboard.state = state;
                  }

                  db_fieldName = "zip";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("zip"))
                    {
                      clipboard.zip = HtmlText.lookup(fieldPrefixName, ".zip", fragment);
                    }
                  }
                  else
                  {
                    clipboard.zip = zip;
                  }

                  db_fieldName = "phone";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("phone"))
                    {
                      clipboard.phone = HtmlText.lookup(fieldPrefixName, ".phone", fragment);
                    }
                  }
                  else
                  {
                    clipboard.phone = phone;
                  }

                  db_fieldName = "email";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("email"))
                    {
                      clipboard.email = HtmlText.lookup(fieldPrefixName, ".email", fragment);
                    }
                  }
                  else
                  {
                    clipboard.email = email;
                  }

                  db_fieldName = "website";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("website"))
                    {
                      clipboard.website = HtmlText.lookup(fieldPrefixName, ".website", fragment);
                    }
                  }
                  else
                  {
                    clipboard.website = website;
                  }

                  db_fieldName = "department";
                  item_fieldPrefixName = fieldPrefixName + ".";
                  formData_lookup = item_fieldPrefixName;
                  formData_lookup += db_fieldName;

                  if (formData.containsKey(formData_lookup))
                  {
                    item_fieldName = item_fieldPrefixName;
                    item_fieldName += db_fieldName;

                    if (item_fieldName.contains("department"))
                    {
                      clipboard.department = HtmlText.lookup(fieldPrefixName, ".department", fragment);
                    }
                  }
                  else
                  {
                    clipboard.department = department;
                  }
                  break;
                }
              }
            }


            else if (tableName.equals(currentTableName = "vehicle"))
            {
              // Vehicle branch: every field comes from the form. The record id is copied, but no
              // database read happens even when it is non-zero.
              String fieldName_ = tblName.substring(0, tblName.indexOf('.'));

              for (int i = 0; i < fragment.items[fragment.dialogIndex].length; ++i)
              {
                if (fragment.items[fragment.dialogIndex][i].key.equals(tblName))
                {
                  clipboard.id = fragment.items[fragment.dialogIndex][i].recordId;
                  clipboard.label = fragment.expandTemplate(fragment.items[fragment.dialogIndex][i].value);

                  clipboard.make = HtmlText.lookup(fieldName_, ".make", fragment);
                  clipboard.model = HtmlText.lookup(fieldName_, ".model", fragment);
                  clipboard.year = HtmlText.lookup(fieldName_, ".year", fragment);
                  clipboard.bodyType = HtmlText.lookup(fieldName_, ".body_type", fragment);
                  clipboard.vin = HtmlText.lookup(fieldName_, ".vin", fragment);
                  clipboard.odometer = HtmlText.lookup(fieldName_, ".odometer", fragment);
                  clipboard.measure = HtmlText.lookup(fieldName_, ".measure", fragment);
                  break;
                }
              }
            }
            else if (tableName.equals(currentTableName = "watercraft"))
            {
              // Watercraft branch: like vehicle, filled only from the form, with its own set of
              // suffixes.
              String fieldName_ = tblName.substring(0, tblName.indexOf('.'));

              for (int i = 0; i < fragment.items[fragment.dialogIndex].length; i++)
              {
                if (fragment.items[fragment.dialogIndex][i].key.equals(tblName))
                {
                  clipboard.id = fragment.items[fragment.dialogIndex][i].recordId;
                  clipboard.label = fragment.expandTemplate(fragment.items[fragment.dialogIndex][i].value);

                  clipboard.make = HtmlText.lookup(fieldName_, ".make", fragment);
                  clipboard.model = HtmlText.lookup(fieldName_, ".model", fragment);
                  clipboard.year = HtmlText.lookup(fieldName_, ".year", fragment);
                  clipboard.style = HtmlText.lookup(fieldName_, ".style", fragment);
                  clipboard.color = HtmlText.lookup(fieldName_, ".color", fragment);
                  clipboard.length = HtmlText.lookup(fieldName_, ".length", fragment);
                  clipboard.hullId = HtmlText.lookup(fieldName_, ".hull_id", fragment);
                  clipboard.features = HtmlText.lookup(fieldName_, ".features", fragment);
                  break;
                }
              }
            }

            // Trims the raw value, expands it, then trims the result. Only a non-empty expansion
            // hides the row's field before the dialog opens; an empty or whitespace-only one
            // leaves visibility unchanged.
            if (!fragment.expandTemplate(row.item.value.trim()).trim().isEmpty())
            {
              fragment.setFieldVisible(false, row.item.index, row.item.key);
            }

            ActivityHost host = fragment.getActivity();
            Answer answer = row.item;
            // The dialog gets the fragment as its table, the answer as its selected cell, and the
            // record built above.
            RecordListDialog contactDialog = new RecordListDialog(host);
            contactDialog.context = host;
            contactDialog.table = fragment;
            contactDialog.selectedCell = answer;

            // The heading follows the same brace rule as the list dialog's title.
            contactDialog.heading = answer.title.contains("{") ? AppGlobals.getFormData().formatTemplate(answer.title) : answer.title;
            // Mapped from the same key as tableName above, so the dialog and the record carry the
            // same table name.
            contactDialog.tableName = AppGlobals.getTableName(answer.key);
            contactDialog.textSize = 0f;
            contactDialog.hasRecords = true;
            contactDialog.record = clipboard;
            // A record id of 0 marks the record as new for the dialog.
            contactDialog.isNew = answer.recordId == 0;
            clipboard.tableName = contactDialog.tableName;

            dialog = contactDialog;
            break;
          }
          default:
          {
            return;
          }
        }

        // Shared show for the list and record dialogs, the only branches that break instead of
        // returning.
        dialog.show();
        break;
      }
      default:
      {
        // Clearing mode, reached for every mode other than 0 and 1. It also starts by storing the
        // item's index on the fragment.
        RentalFormFragment fragment = row.screen;
        fragment.position = row.item.index;

        switch (row.item.type)
        {
          // List and keypad rows lose both the shown text and the stored value.
          case 1:
          case 2:
          {
            fragment.viewHolders.get(row.item.index).editField.setText("");
            row.item.value = "";
            break;
          }

          // Date and image rows lose the stored date as well, so a later date edit falls back to
          // the current time.
          case 3:
          case 9:
          {
            fragment.viewHolders.get(row.item.index).editField.setText("");
            row.item.value = "";
            row.item.date = null;
            break;
          }

          // Record rows drop their link to a stored record and show the field again, reversing the
          // hide done when the record dialog opened.
          case 7:
          {
            Answer[] answers = null;
            if (row.item.recordId != 0)
            {
              row.item.recordId = 0;
            }
            fragment.setFieldVisible(true, row.item.index, row.item.key);
            boolean found = false;
            // The value is expected to be a placeholder such as {tenant.name}. A null value skips
            // all clearing, but the hint below is still set.
            String fieldName = row.item.value;

            if (fieldName != null)
            {
              int dotPosition = fieldName.indexOf('.');

              // A value without a dot clears nothing beyond the link and visibility reset above.
              if (dotPosition != -1)
              {
                // Skips the first character and keeps the dot. A value such as "{tenant.name}"
                // gives "tenant.", which then matches every key of that record. A dot at position
                // 0 yields "", and since startsWith("") is always true, every key and every field
                // below would match and be cleared.
                String fieldNameKeyEntryPart = fieldName.substring(1, dotPosition + 1);
                FormData formData = AppGlobals.getFormData();

                // find the group whose entries belong to the same record prefix
                for (int i = 0; i < ((FormGroup[]) ((LeaseTemplate) formData.template).uptimeMillis).length; ++i)
                {
                  for (int j = 0; j < ((Answer[][]) ((LeaseTemplate) formData.template).autoMetadata)[i].length; ++j)
                  {
                    if (((Answer[][]) ((LeaseTemplate) formData.template).autoMetadata)[i][j].key.startsWith(fieldNameKeyEntryPart))
                    {
                      answers = ((Answer[][]) ((LeaseTemplate) formData.template).autoMetadata)[i];
                      found = true;
                      break;
                    }
                  }
                  if (found)
                    break;
                }

                // Empties every answer in that group whose key has the prefix, except keys
                // containing .record. Those keep their values while the other fields of the record
                // are blanked.
                if (answers != null)
                {
                  for (int i = 0; i < answers.length; ++i)
                  {
                    if (answers[i].key.startsWith(fieldNameKeyEntryPart))
                    {
                      if (!answers[i].key.contains(".record"))
                      {
                        answers[i].value = "";
                      }
                    }
                  }
                }

                // Then blanks each edit field whose item key has the prefix, skipping null holders
                // and null fields. Unlike the answer loop, fields with .record keys are blanked
                // here too.
                for (int i = 0; i < fragment.viewHolders.size(); i++)
                {
                  FieldView holder = fragment.viewHolders.get(i);
                  if (holder != null)
                  {
                    if (holder.item.key.startsWith(fieldNameKeyEntryPart))
                    {
                      if (holder.editField != null)
                      {
                        holder.editField.setText("");
                      }
                    }
                  }
                }
              }
            }

            // The row's label shows the address hint after clearing, whether or not anything else
            // was cleared.
            fragment.viewHolders.get(row.item.index).textField.setHint(R.string.address_key_value);
            break;
          }

          default:
          {
            break;
          }
        }
        // Every clearing path, including unknown types, ends with the pager reload so the emptied
        // values appear on screen.
        RentalFormFragment.pagerHost.reloadContent();
        break;
      }
    }
  }
}
