package app.templates;

import recycler.ItemAdapter;

import java.util.List;

/**
 * Holds the host fragment and the shared template list this adapter binds.
 */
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
}
