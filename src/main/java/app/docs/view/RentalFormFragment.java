/*
 * Builds and drives one page of a multi-page form: the group title with a numbered badge, one
 * FieldView per visible answer of group dialogIndex, then previous and next buttons tied to the
 * shared pagerHost. Answers live in the template's autoMetadata as a grid indexed [group][answer],
 * and groups live in its uptimeMillis array; methods re-read both from AppGlobals.getFormData()
 * instead of owning a copy. refreshItems() evaluates every answer's condition string across all
 * groups through evaluateCondition() and lookupValue(), flips visible flags, and rebuilds the page
 * when any flag changed. onActivityResult() writes a picked date or image into the answer at
 * position and reloads the pager.
 */
package app.docs.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarerio.rentalagreement.FragmentRight;
import com.drarerio.rentalagreement.R;

import core.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import text.HtmlText;
import form.FormData;
import layout.Dimens;
import app.lease.LeaseTemplate;
import host.ActivityHost;
import app.db.RecordStore;
import app.records.TablesDbHelper;
import groups.FormGroup;
import model.Answer;

public class RentalFormFragment extends androidx.fragment.app.Fragment
{
    /**
     * One slot per answer of this page's group, in answer order, so slot i matches
     * items[dialogIndex][i] even when some slots are null.
     */
    public ArrayList<FieldView> viewHolders;
    /**
     * Vertical layout holding the title row, fields and navigation row; refreshItems() empties and
     * refills this same view rather than creating a new one.
     */
    public LinearLayout container = null;
    /**
     * Answer grid shared through the template, indexed [group][answer]; visible flags written here
     * are seen by every page.
     */
    public Answer[][] items = null;
    /**
     * Group shown by this page, read from the "dialog_index" argument in onCreate(); it must be a
     * valid index into both sections and items.
     */
    public int dialogIndex = 0;
    public RecordStore database = null;
    public ActivityHost activity = null;
    public FormGroup[] sections = null;
    /**
     * Static, so every page shares one pager host; while it is null no navigation row is added and
     * results do not reload the pager.
     */
    public static FragmentRight pagerHost = null;
    /**
     * Answer index within this page's group that onActivityResult() writes a returned date or
     * image into; it must also be below viewHolders.size() for the result to be applied.
     */
    public int position = 0;

    public final void addNavigation(LinearLayout container)
    {
        RelativeLayout.LayoutParams navParams;
        RelativeLayout row = new RelativeLayout(this.activity);
        navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(navParams);

        // Without a pager host the row itself is not added, so the page ends right after its last
        // field; prevButton gets 0 and nextButton gets 1.
        if (pagerHost != null)
        {
            NavigationButton prevButton = new NavigationButton(this.activity, 0, this, pagerHost);
            NavigationButton nextButton = new NavigationButton(this.activity, 1, this, pagerHost);
            row.addView(prevButton);
            row.addView(nextButton);
            container.addView(row);
        }
    }

    public final void addTitleRow(LinearLayout container)
    {
        Context context;
        float textSizePx = new TextView(this.activity).getTextSize();
        FormData formData = AppGlobals.getFormData();
        // Also refreshes the cached sections array as a side effect; dialogIndex must be inside it
        // or this throws.
        String groupName = (this.sections = (FormGroup[]) ((LeaseTemplate) formData.template).uptimeMillis)[this.dialogIndex].title;

        TextView titleView = new TextView(this.activity);

        String displayText = groupName;
        // Titles containing "{" are run through formatTemplate() on the form data; plain titles
        // are shown unchanged.
        if (groupName.contains("{"))
        {
            displayText = formData.formatTemplate(groupName);
        }

        titleView.setText(displayText);

        // The shared wrap-content params are created once and then reused by every view that asks
        // for them.
        if (AppGlobals.wrapWrapParams == null)
        {
            AppGlobals.wrapWrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        titleView.setLayoutParams(AppGlobals.wrapWrapParams);

        int padding = Dimens.dp10;
        titleView.setPadding(padding, 0, padding, 0);

        RelativeLayout.LayoutParams titleLayoutParams;
        titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setLayoutParams(titleLayoutParams);

        // setTextSize(float) takes scaled pixels, so 20 here and 24 on the badge follow the user's
        // font scale.
        titleView.setTextSize(20.0f);
        context = this.activity;
        TypedValue colorTypedValue = new TypedValue();
        // Resolving with resolveRefs true turns a theme reference into the final color value held
        // in data.
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, colorTypedValue, true);
        titleView.setTextColor(colorTypedValue.data);
        titleView.setTypeface(AppGlobals.fontPlayBold);

        TextView indexView = new TextView(this.activity);
        // The badge is 1-based: dialogIndex 0 shows "1", dialogIndex 4 shows "5".
        indexView.setText(String.valueOf(this.dialogIndex + 1));

        if (AppGlobals.wrapWrapParams == null)
        {
            AppGlobals.wrapWrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        indexView.setLayoutParams(AppGlobals.wrapWrapParams);

        int indexPadding = Dimens.dp10;
        indexView.setPadding(indexPadding, indexPadding, indexPadding, indexPadding);
        indexView.setTextSize(24.0f);
        indexView.setTextColor(Color.WHITE);
        indexView.setTypeface(AppGlobals.fontPlayBold);
        indexView.setBackgroundResource(R.drawable.circle);

        LinearLayout wrapper = new LinearLayout(this.activity);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.setOrientation(LinearLayout.HORIZONTAL);

        // The badge is added before the title so it sits at the left of the horizontal row.
        wrapper.addView(indexView);
        wrapper.addView(titleView);
        container.addView(wrapper);
    }

    // Conditions: "!key" (empty), "key=value", "key!value" (differs), "key@text" (does not contain)
    public final boolean evaluateCondition(String condition)
    {
        // Returns true when the answer carrying the condition should be hidden, which is how
        // refreshItems() reads it; an empty condition never hides.
        if (condition.isEmpty())
        {
            return false;
        }

        char c = condition.charAt(0);
        String[] equalsParts;
        // A leading "!" is tested first and everything after it is the key, so "!a=b" looks up key
        // "a=b"; it hides while that value is blank after trimming.
        if (c == '!')
        {
            String key = condition.substring(1);
            String value = lookupValue(key);
            String trimmedValue = value.trim();
            return trimmedValue.isEmpty();
        }

        // String.split drops trailing empty parts, so "key=" yields one part, falls through the
        // later checks and ends false. Only the first two parts count: "a=b=c" compares against
        // "b". The match is exact, with no trimming.
        equalsParts = condition.split("=");
        if (equalsParts.length > 1)
        {
            String lookup = lookupValue(equalsParts[0]);
            return lookup.equals(equalsParts[1]);
        }

        String[] notEqualParts = condition.split("!");
        if (notEqualParts.length > 1)
        {
            String lookup = lookupValue(notEqualParts[0]).trim();
            // A trimmed value holding ';' is treated as a list and matched by substring, any other
            // by equality. Example: "color!blue" with value "red;blue" matches and returns false
            // (shown); with value "red" it returns true (hidden).
            boolean matches = lookup.indexOf(';') == -1 ? lookup.equals(notEqualParts[1]) : lookup.contains(notEqualParts[1]);
            return !matches;
        }

        String[] atParts = condition.split("@");
        if (atParts.length > 1)
        {
            // Hides when the looked-up value lacks the text; a missing key reads as "", which
            // lacks any non-empty text.
            String lookup = lookupValue(atParts[0]);
            return !lookup.contains(atParts[1]);
        }

        // A condition in none of the recognised forms never hides.
        return false;
    }

    /**
     * Searches every group, not only this page: in each group the first visible answer with the
     * key is taken, and a match in a later group overwrites an earlier one. Hidden answers are
     * skipped, so a key whose answers are all hidden reads as "". Requires items to have a row for
     * every group.
     */
    public final String lookupValue(String key)
    {
        String result = "";
        AppGlobals.getFormData();
        this.sections = (FormGroup[]) ((LeaseTemplate) AppGlobals.getFormData().template).uptimeMillis;
        for (int sectionIdx = 0; sectionIdx < this.sections.length; sectionIdx++)
        {
            for (int itemIdx = 0; itemIdx < this.items[sectionIdx].length; itemIdx++)
            {
                Answer item = this.items[sectionIdx][itemIdx];
                if (item.visible && key.equals(item.key))
                {
                    Answer matchedItem = this.items[sectionIdx][itemIdx];
                    if (matchedItem.visible)
                    {
                        result = matchedItem.value;
                    }
                    // Leaves only the inner loop, so the search goes on in the next group.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Chooses the format from the path's extension, ignoring case: "photo.Png" gives ".PNG" and so
     * PNG, ".webp" gives WEBP, and anything else, or no dot at all, gives JPEG. The image is
     * encoded at quality 100 into memory before the file is touched.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) throws IOException
    {
        String extension = ".JPG";
        int dotIndex = filePath.lastIndexOf('.');
        if (dotIndex != -1)
        {
            extension = filePath.substring(dotIndex).toUpperCase();
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (extension.equals(".PNG"))
        {
            format = Bitmap.CompressFormat.PNG;
        }
        else if (extension.equals(".WEBP"))
        {
            format = Bitmap.CompressFormat.WEBP;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, 100, stream);

        File outputFile = new File(filePath);
        try
        {
            // Any existing file is removed first so createNewFile() can succeed; if
            // createNewFile() still returns false, the method returns without writing and without
            // an error.
            outputFile.delete();
        }
        catch (Exception ignored)
        {
        }

        if (outputFile.createNewFile())
        {
            FileOutputStream fileOutput = new FileOutputStream(outputFile);
            try
            {
                byte[] bytes = stream.toByteArray();
                fileOutput.write(bytes);
            }
            catch (IOException ioException)
            {
                // A partly written file is deleted and the error rethrown; onActivityResult()
                // shows it as a message.
                outputFile.delete();
                throw ioException;
            }
            finally
            {
                fileOutput.close();
            }
        }
    }

    /**
     * Only the first "{" and the first "}" are used, and text outside them is dropped; a null
     * template or one lacking either brace gives "". Inside, the text is split on double quotes.
     * Example: {first" "last} with first "Ann" and last "" gives "Ann ", because the blank key is
     * skipped.
     */
    public final String expandTemplate(String template)
    {
        String result = "";

        if (template != null)
        {
            int start = template.indexOf('{');
            int end = template.indexOf('}');
            if (start != -1 && end != -1)
            {
                String tokensPart = template.substring(start + 1, end);
                String[] tokens = tokensPart.split("\"");
                int i = 0;
                for (String token : tokens)
                {
                    // even tokens are keys, odd tokens are literal separators
                    if (i % 2 == 0)
                    {
                        String looked = this.lookupValue(token);
                        if (!looked.trim().isEmpty())
                        {
                            result = String.valueOf(HtmlText.builderOf(result).append(lookupValue(token)));
                        }
                    }
                    else if (!result.trim().isEmpty())
                    {
                        // Separators are appended only once some value is present, so with first
                        // blank and last "Lee" the leading " " is dropped and the result is "Lee",
                        // while a trailing separator stays even when every later key is blank.
                        result = String.valueOf(HtmlText.builderOf(result).append(token));
                    }
                    ++i;
                }
            }
        }

        return result;
    }

    public final void refreshItems(boolean force)
    {
        LinearLayout layout = this.container;
        // Does nothing until onCreateView() has set the holders, container and activity; sections
        // must also be set, which onCreateView() does.
        if (this.viewHolders != null && layout != null && this.activity != null)
        {
            boolean changed = false;
            int sectionCount = this.sections.length;
            // Conditions of every group are evaluated, not just this page's, so visibility on
            // other pages is updated too. Flags change in order and lookupValue() ignores hidden
            // answers, so an answer hidden earlier in this pass already reads as "" for later
            // conditions.
            for (int sectionIdx = 0; sectionIdx < sectionCount; ++sectionIdx)
            {
                int itemCount = this.items[sectionIdx].length;
                for (int itemIdx = 0; itemIdx < itemCount; ++itemIdx)
                {
                    String cond = this.items[sectionIdx][itemIdx].condition;
                    if (cond != null && !cond.isEmpty())
                    {
                        boolean hidden = false;
                        // A condition with "&" is split there first and hides only if its first
                        // two parts are both true; otherwise "~" hides if either of its first two
                        // parts is true. Example: "!phone&!email" hides the answer only while both
                        // values are blank.
                        String[] andParts = cond.split("&");
                        if (andParts.length > 1)
                        {
                            if (evaluateCondition(andParts[0]) && evaluateCondition(andParts[1]))
                            hidden = true;
                        }
                        else
                        {
                            String[] orParts = cond.split("~");
                            if (orParts.length > 1)
                            {
                                if (evaluateCondition(orParts[0]) || evaluateCondition(orParts[1]))
                                hidden = true;
                            }
                            else
                            {
                                hidden = evaluateCondition(cond);
                            }
                        }

                        // changed records only real flips, so a pass that leaves every flag as it
                        // was does not rebuild unless force is set.
                        if (hidden)
                        {
                            if (this.items[sectionIdx][itemIdx].visible)
                            {
                                changed = true;
                            }
                            this.items[sectionIdx][itemIdx].visible = false;
                        }
                        else
                        {
                            if (!this.items[sectionIdx][itemIdx].visible)
                            {
                                changed = true;
                            }
                            this.items[sectionIdx][itemIdx].visible = true;
                        }
                    }
                }
            }

            // The rebuild reloads items and sections from the template. It must keep the same slot
            // layout as onCreateView(): one viewHolders entry per answer, null for hidden answers, for type
            // 8, and for holders that fail to build.
            if (changed || force)
            {
                // Old views and holders are cleared, then the page is rebuilt in the order title,
                // fields, navigation, the same order onCreateView() uses.
                layout.removeAllViews();
                this.viewHolders.clear();
                this.items = (Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata;
                this.sections = (FormGroup[]) ((LeaseTemplate) AppGlobals.getFormData().template).uptimeMillis;
                int numAnswers = ((Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata)[this.dialogIndex].length;

                addTitleRow(layout);

                for (int ia = 0; ia < numAnswers; ++ia)
                {
                    // index is stamped with the answer's position in its group, matching its
                    // viewHolders slot.
                    this.items[this.dialogIndex][ia].index = ia;
                    if (this.items[this.dialogIndex][ia].visible)
                    {
                        if (this.items[this.dialogIndex][ia].type == 8)
                        {
                            this.viewHolders.add(null);
                            this.items[this.dialogIndex][ia].holder = null;
                        }
                        else
                        {
                            try
                            {
                                // A holder that throws while being built becomes a null slot, so
                                // one bad answer does not stop the rest of the page from being
                                // built.
                                FieldView holder = new FieldView(this.activity, this, layout, this.items[this.dialogIndex][ia]);
                                this.viewHolders.add(holder);
                                this.items[this.dialogIndex][ia].holder = holder;
                            }
                            catch (Exception ex)
                            {
                                this.viewHolders.add(null);
                                this.items[this.dialogIndex][ia].holder = null;
                            }
                        }
                    }
                    else
                    {
                        this.viewHolders.add(null);
                        this.items[this.dialogIndex][ia].holder = null;
                    }
                }

                addNavigation(layout);
            }
        }

    }

    /**
     * Restyles the label through updateLabelStyle() only for a type 7 holder whose answer key
     * equals fieldKey and that has a label; an index past the end or a null slot is ignored, while
     * a negative index throws from get().
     */
    public final void setFieldVisible(boolean visible, int index, String fieldKey)
    {
        if (index < this.viewHolders.size())
        {
            FieldView holder = this.viewHolders.get(index);
            if (holder != null && holder.type == 7 && holder.item.key.equals(fieldKey) && holder.label != null)
            {
                AppGlobals.updateLabelStyle(visible, false, holder.label);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than RESULT_OK, including a cancelled picker, leaves the form
        // unchanged.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        FormData formData = AppGlobals.getFormData();
        if (formData == null || formData.template == null || (Answer[][]) ((LeaseTemplate) formData.template).autoMetadata == null)
        {
            return;
        }

        // Re-reads the answer grid so the result lands in the template's current answers.
        this.items = (Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata;
        if (this.viewHolders == null || this.items == null)
        {
            return;
        }

        switch (requestCode)
        {
            // Request 0 carries a Date extra; a missing date or a position past the holder list
            // drops the result.
            case 0:
            {
                Date dateResult = (Date) data.getSerializableExtra("com.drarerio.rentalagreement.date");
                if (dateResult == null || this.position >= this.viewHolders.size())
                {
                    return;
                }

                Answer formAnswer = this.items[this.dialogIndex][this.position];
                if (formAnswer.key.equals("date_asis"))
                {
                    // stored as plain MM/DD/YYYY text without a date value
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateResult);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH is zero-based, so January reads 0 and is stored as 1. Values
                    // below 10 go through HtmlText.numberedKey with "0"; the rest are written as
                    // plain numbers.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);
                    String dayText = day < 10 ? HtmlText.numberedKey(day, "0") : String.valueOf(day);
                    String monthText = month < 10 ? HtmlText.numberedKey(month, "0") : String.valueOf(month);
                    formAnswer.date = null;
                    formAnswer.value = monthText + "/" + dayText + "/" + year;
                }
                else
                {
                    // Other keys keep the Date itself and show it through formatDate style 0.
                    formAnswer.date = dateResult;
                    formAnswer.value = AppGlobals.formatDate(dateResult, 0);
                }
                FieldView holder = this.viewHolders.get(this.position);
                // A hidden or failed answer has a null slot, so only the stored value changes.
                if (holder != null)
                {
                    holder.editField.setText(this.items[this.dialogIndex][this.position].value);
                }
            }
            break;
            case 1:
            // Requests 1 and 2, like any unknown code, return before the pager reload at the end.
            case 2:
                return;
            case 3:
            {
                // Request 3 returns an image Uri; an exception while reading it shows a message,
                // and a null Uri ends quietly.
                Uri imageUri = null;
                try
                {
                    if (data != null)
                    {
                        imageUri = data.getData();
                    }
                }
                catch (Exception e)
                {
                    AppGlobals.showMessage("Wrong format of the file");
                    return;
                }

                if (imageUri == null)
                {
                    return;
                }

                String resolvedPath = "";
                Context ctx = this.getContext();
                Cursor cursor = null;
                try
                {
                    // Asks the content resolver for the file path in MediaStore's DATA column; if
                    // the query fails the message shows the exception and resolvedPath stays "",
                    // which leads to the "Wrong format of the file" message below.
                    String[] projection = new String[]{ MediaStore.Images.Media.DATA };
                    android.content.ContentResolver cr = ctx.getContentResolver();
                    cursor = cr.query(imageUri, projection, null, null, null);
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    resolvedPath = cursor.getString(columnIndex);
                }
                catch (Exception e)
                {
                    AppGlobals.showMessage(e.toString());
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }

                if (resolvedPath != null && !resolvedPath.isEmpty())
                {
                    // Keeps only the file name, e.g. "/storage/pics/cat.png" becomes "cat.png"
                    // with extension ".png"; a path ending in "/" is kept whole.
                    int lastSlash = resolvedPath.lastIndexOf('/');
                    if (lastSlash != -1 && lastSlash + 1 < resolvedPath.length())
                    {
                        resolvedPath = resolvedPath.substring(lastSlash + 1);
                    }

                    String extension = "";
                    int lastDot = resolvedPath.lastIndexOf('.');
                    if (lastDot != -1)
                    {
                        extension = resolvedPath.substring(lastDot);
                    }

                    // The copy's path is built by HtmlText.endWith2 from the files directory plus
                    // "/", the answer key and the picked extension.
                    String targetPath = HtmlText.endWith2(new StringBuilder().append(AppGlobals.getFilesPath()).append("/"), this.items[this.dialogIndex][this.position].key, extension);

                    InputStream inputStream = null;
                    try
                    {
                        // Without an application context the result is dropped without a message.
                        Context appContext = AppGlobals.appContext;
                        if (appContext == null)
                        {
                            return;
                        }
                        android.content.ContentResolver cr = appContext.getContentResolver();
                        inputStream = cr.openInputStream(imageUri);
                        if (inputStream == null)
                        {
                            return;
                        }
                    }
                    catch (Exception ignored)
                    {
                    }

                    // The stream is decoded before it is closed; a failure to close is ignored.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null)
                    {
                        try
                        {
                            inputStream.close();
                        }
                        catch (IOException ignored)
                        {
                        }
                    }

                    // A failed save shows the error and stops, leaving the answer unchanged; an
                    // image that cannot be decoded only shows a message, and the file name below
                    // is still stored.
                    if (bitmap != null)
                    {
                        try
                        {
                            RentalFormFragment.saveBitmap(bitmap, targetPath);
                        }
                        catch (IOException e)
                        {
                            AppGlobals.showMessage(e.toString());
                            return;
                        }
                    }
                    else
                    {
                        AppGlobals.showMessage("Inappropriate image format");
                    }

                    if (this.position >= this.viewHolders.size())
                    {
                        return;
                    }

                    // The answer stores only the picked file name, e.g. "cat.png", not the saved
                    // copy's path.
                    this.items[this.dialogIndex][this.position].value = resolvedPath;
                    FieldView holder = this.viewHolders.get(this.position);
                    // The field text is updated only while a pager host exists; without one the
                    // method returns here, before the reload.
                    if (holder == null || holder.editField == null || pagerHost == null)
                    {
                        return;
                    }

                    holder.editField.setText(this.items[this.dialogIndex][this.position].value);
                }
                else
                {
                    AppGlobals.showMessage("Wrong format of the file");
                    return;
                }
            }
            break;
            default:
                return;
        }

        // After a handled date or image, the pager host is asked to reload its content.
        if (pagerHost != null)
        {
            RentalFormFragment.pagerHost.reloadContent();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // A RecordStore is always assigned to database; if opening the readable database fails, a
        // message is shown and the RecordStore is not given a database.
        RecordStore helper = new RecordStore();
        try
        {
            TablesDbHelper tables = new TablesDbHelper(context);
            helper.database = tables.getReadableDatabase();
        }
        catch (Exception exception)
        {
            AppGlobals.showMessage("Cannot get DB");
        }

        this.database = helper;

        // Arguments must have been set, as FormPageList does; without "dialog_index" the page
        // shows group 0.
        Bundle arguments = this.mArguments;
        this.dialogIndex = arguments.getInt("dialog_index", 0);

        getActivity();

        // getInstance() builds the shared page list on first use.
        FormPageList pageList = FormPageList.getInstance();
        for (int i = 0; i < pageList.fragments.size(); ++i)
        {
            if (i == this.dialogIndex)
            {
                RentalFormFragment fragment = (RentalFormFragment) pageList.fragments.get(i);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent)
    {
        ActivityHost activityHost = getActivity();
        this.activity = activityHost;

        // Without a host activity no view is built and null is returned.
        if (activityHost == null)
        {
            return null;
        }

        activityHost.getWindowManager().getDefaultDisplay();

        FormData formData = AppGlobals.getFormData();
        this.sections = (FormGroup[]) ((LeaseTemplate) formData.template).uptimeMillis;

        ScrollView scrollView = new ScrollView(activityHost);

        LinearLayout contentLayout = new LinearLayout(this.activity);
        this.container = contentLayout;
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try
        {
            this.container.setLayoutParams(matchParams);
        }
        catch (Exception e)
        {
        }
        this.container.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout layout = this.container;
        addTitleRow(layout);

        this.items = (Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata;

        int index = this.dialogIndex;
        int count = ((Answer[][]) ((LeaseTemplate) AppGlobals.getFormData().template).autoMetadata)[index].length;

        // A fresh holder list is made on each view creation, filled by the slot rules described in
        // refreshItems().
        this.viewHolders = new ArrayList();
        int i = 0;
        while (i < count)
        {
            this.items[this.dialogIndex][i].index = i;
            if (this.items[this.dialogIndex][i].visible)
            {
                // Type 8 answers never get a FieldView here, even when visible.
                if (this.items[this.dialogIndex][i].type == 8)
                {
                    this.viewHolders.add(null);
                    this.items[this.dialogIndex][i].holder = null;
                }
                else
                {
                    try
                    {
                        FieldView holder = new FieldView(this.activity, this, layout, this.items[this.dialogIndex][i]);
                        this.viewHolders.add(holder);
                        this.items[this.dialogIndex][i].holder = holder;
                    }
                    catch (Exception e)
                    {
                        this.viewHolders.add(null);
                        this.items[this.dialogIndex][i].holder = null;
                    }
                }
            }
            else
            {
                this.viewHolders.add(null);
                this.items[this.dialogIndex][i].holder = null;
            }
            ++i;
        }

        addNavigation(layout);

        scrollView.setVerticalScrollBarEnabled(false);
        // The scroll view wraps the whole page, so a long group scrolls as one column.
        scrollView.addView(this.container);

        return scrollView;
    }

    @Override
    public final void onPause()
    {
        // Sets the fragment's mCalled flag directly, which the fragment lifecycle checks in place
        // of a super.onPause() call.
        this.mCalled = true;

        FragmentRight pager = pagerHost;
        if (pager != null)
        {
            if (pager.viewPager != null)
            {
                // Records the page the pager shows as formData.currentPage; form data must exist
                // at this point.
                int position = pager.viewPager.getCurrentItem();
                FormData formData = AppGlobals.getFormData();
                formData.currentPage = position;
            }
        }
    }

    @Override
    public final void onResume()
    {
        // Marks the lifecycle call as handled, as onPause() does, and does nothing else.
        this.mCalled = true;
    }

}
