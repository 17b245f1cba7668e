// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling vertical list that creates and binds
// one row per adapter item when the adapter is set.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

public class RecyclerView extends ScrollView
{
	public LinearLayoutManager layoutManager;

	public RecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setLayoutManager(LinearLayoutManager layoutManager)
	{
		this.layoutManager = layoutManager;
	}

	public void setAdapter(ItemAdapter adapter)
	{
		removeAllViews();
		LinearLayout rows = new LinearLayout(getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		// Creates and binds a row for every item at once, all with view type 0; androidx makes
		// only the visible rows and reuses them.
		for (int i = 0; i < adapter.getItemCount(); i++)
		{
			ItemViewHolder holder = adapter.onCreateViewHolder(this, 0);
			adapter.onBindViewHolder(holder, i);
			rows.addView(holder.itemView);
		}
		addView(rows);
	}
}
