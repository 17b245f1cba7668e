// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: holds one row's view.
package recycler;

import android.view.View;

public abstract class ItemViewHolder
{
	public final View itemView;

	public ItemViewHolder(View itemView)
	{
		// There is no null check here, whereas RecyclerView throws on a null itemView.
		this.itemView = itemView;
	}
}
