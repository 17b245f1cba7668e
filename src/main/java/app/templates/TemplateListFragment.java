/*
 * Shows a list of template apps, each a TemplateInfo row drawn by TemplateAdapter. The list is
 * built once into the static FormPageList.cachedInstance and reused by every later onCreateView,
 * so all adapters share the same objects. Taps are handled in TemplateViewHolder, which maps a
 * row's title to a store page.
 */
package app.templates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.docs.view.FormPageList;

public class TemplateListFragment extends Fragment
{
	public RecyclerView recyclerView;
	public View rootView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		// attachToRoot is false because the fragment returns rootView and the container adds it
		// itself.
		rootView = inflater.inflate(2131427368 /*R.layout.template_list*/, container, false);
		recyclerView = rootView.findViewById(2131230862 /*R.id.recycler_view*/);
		
		getActivity();
		recyclerView.setLayoutManager( new LinearLayoutManager() );
		getActivity();
		
		// Build the shared template list once.
		if( FormPageList.cachedInstance == null )
		{
			// The order of the adds sets the row order, and each title must equal a string tested
			// in TemplateViewHolder.onClick, or tapping that row does nothing.
			FormPageList pageList = new FormPageList();
			ArrayList list = new ArrayList();
			pageList.items = list;
			
			TemplateInfo info = new TemplateInfo();
			info.title = "Invoice Maker";
			info.description = "Invoice, Estimate, Quote";
			info.iconRes = 2131165318;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Purchase Order Maker";
			info.description = "Purchase Order";
			info.iconRes = 2131165325;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Bill of Sale Maker";
			info.description = "Motor Vehicle Bill of Sale,\nBill of Sale of Personal Property";
			info.iconRes = 2131165307;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Sales Agreement Maker";
			info.description = "Sales Agreement, Purchase Agreement";
			info.iconRes = 2131165327;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Service Agreement Maker";
			info.description = "Service Agreement";
			info.iconRes = 2131165328;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Loan Agreement Maker";
			info.description = "Loan Agreement, Promissory Note";
			info.iconRes = 2131165324;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Power of Attorney Maker";
			info.description = "Power of Attorney";
			info.iconRes = 2131165323;
			list.add(info);
			
			info = new TemplateInfo();
			info.title = "Letter Maker";
			info.description = "Business Letter Templates";
			info.iconRes = 2131165320;
			list.add(info);
			
			FormPageList.cachedInstance = pageList;
		}
		
		// Reads from the cache rather than the local list, so second and later views reuse the
		// list built the first time.
		ArrayList items = FormPageList.cachedInstance.items;
		TemplateAdapter adapter = new TemplateAdapter(this, items);
		recyclerView.setAdapter(adapter);
		
		return rootView;
	}

}
