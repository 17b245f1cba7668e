// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter: counts, creates and binds the rows.
package recycler;

import android.view.ViewGroup;

public abstract class ItemAdapter
{
	public abstract int getItemCount();

	public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindViewHolder(ItemViewHolder holder, int position);
}
