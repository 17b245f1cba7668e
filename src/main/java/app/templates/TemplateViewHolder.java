/*
 * Holds one template row's views and opens the matching app's store page when the row is tapped.
 * TemplateAdapter's onBindViewHolder fills info and the three views; onClick turns info.title into
 * a package name, and openInStore launches it through the host fragment.
 */
package app.templates;

import recycler.ItemViewHolder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class TemplateViewHolder extends ItemViewHolder implements View.OnClickListener
{
	public final TemplateListFragment host;
	public TemplateInfo info;
	public final ImageView iconView;
	
	public final TextView titleView;
	public final TextView descriptionView;

	public TemplateViewHolder(TemplateListFragment host, LayoutInflater inflater, ViewGroup parent)
	{
		// attachToRoot is false because the RecyclerView attaches the row itself.
		this( host, inflater.inflate(2131427372 /*R.layout.template_view*/, parent, false) );
	}

	private TemplateViewHolder(TemplateListFragment host, View view)
	{
		super(view);
		this.host = host;
		// The whole row is the click target, so a tap anywhere on it reaches onClick.
		view.setOnClickListener(this);

		titleView = (TextView) view.findViewById(2131230863 /*R.id.title*/);
		descriptionView = (TextView) view.findViewById(2131230861 /*R.id.description*/);
		iconView = (ImageView) view.findViewById(2131230845 /*R.id.icon*/);
	}
	
	@Override
	public void onClick(View view)
	{
		String packageName = null;
		String title = info.title;

		// Exact, case-sensitive match on the title; for example "Letter Maker" yields the letter
		// package, while a title not listed leaves packageName null and the tap does nothing.
		if( title.equals("Invoice Maker") )
			packageName = "com.drarerio.invoice";
		else if( title.equals("Purchase Order Maker") )
			packageName = "com.drarerio.purchaseorder";
		else if( title.equals("Bill of Sale Maker") )
			packageName = "com.drarerio.billofsale";
		else if( title.equals("Sales Agreement Maker") )
			packageName = "com.drarerio.salesagreement";
		else if( title.equals("Rental Agreement Maker") )
			packageName = "com.drarerio.rentalagreement";
		else if( title.equals("Service Agreement Maker") )
			packageName = "com.drarerio.serviceagreement";
		else if( title.equals("Loan Agreement Maker") )
			packageName = "com.drarerio.promissorynote";
		else if( title.equals("Power of Attorney Maker") )
			packageName = "com.drarerio.powerofattorney";
		else if( title.equals("Letter Maker") )
			packageName = "com.drarerio.letter";
		
		if( packageName != null )
		{
			openInStore(packageName);
		}
		
	}
	
	// Opens the app's page in the Play Store app, falling back to the web page.
	public void openInStore(String packageName)
	{
		Intent intent;
		
		try
		{
			intent = new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(packageName)) );
			// Restricting the intent to the Play Store app's package means no other market handler
			// can take it; if that app is missing, startActivity throws ActivityNotFoundException
			// and the web page is opened instead.
			intent.setPackage("com.android.vending");
			host.startActivity(intent);
		}
		catch( ActivityNotFoundException e)
		{
			intent = new Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)) );
			host.startActivity(intent);
		}
	}


}
