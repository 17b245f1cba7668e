/*
 * Binds a TemplateInfo list to RecyclerView rows, one TemplateViewHolder per row, each given the
 * fragment so its tap handler can start activities.
 */
package app.templates;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class TemplateAdapter extends ItemAdapter
{
	public final TemplateListFragment host;
	public final List items;

	public TemplateAdapter(TemplateListFragment host, List items)
	{
		super();

		this.host = host;
		this.items = items;
	}

	@Override
	public int getItemCount()
	{
		// The count follows the list passed in, which is the shared cached list.
		return items.size();
	}

	@Override
	public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new TemplateViewHolder(host, LayoutInflater.from(parent.getContext()), parent);
	}

	// Each row keeps its TemplateInfo; the tap handler reads its title.
	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position)
	{
		TemplateViewHolder row = (TemplateViewHolder) holder;
		// position indexes the same list getItemCount sizes, and every element must be a
		// TemplateInfo or this cast fails.
		row.info = (TemplateInfo) items.get(position);
		row.titleView.setText(row.info.title);
		row.descriptionView.setText(row.info.description);
		row.iconView.setImageResource(row.info.iconRes);
	}
}
