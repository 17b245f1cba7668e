/*
 * Lazily builds, on the first getInstance() call, one shared list holding a RentalFormFragment for
 * each form group of the current template, each given its group position under the "dialog_index"
 * argument. Later calls return the same cached list, so groups added afterward get no page; if no
 * form data exists on the first call, the empty list is cached.
 */
package app.docs.view;

import android.os.Bundle;

import core.AppGlobals;

import form.FormData;
import app.lease.LeaseTemplate;
import groups.FormGroup;

import java.util.ArrayList;

public final class FormPageList
{
    public static FormPageList instance = null;
    public static FormPageList cachedInstance = null;
    public ArrayList fragments;
    public ArrayList items;

    public static FormPageList getInstance()
    {
        RentalFormFragment fragment;
        int count;
        int i;

        if (instance == null)
        {
            FormPageList list = new FormPageList();
            list.fragments = new ArrayList();

            FormData formData = AppGlobals.getFormData();
            if (formData != null)
            {
                count = ((FormGroup[]) ((LeaseTemplate) formData.template).uptimeMillis).length;
                i = 0;
                while (i < count)
                {
                    fragment = new RentalFormFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("dialog_index", i);
                fragment.setArguments(arguments);
                    list.fragments.add(fragment);
                    i = i + 1;
                }
            }

            instance = list;
        }

        return instance;
    }
}
