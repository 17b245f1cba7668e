/*
 * Links DocViewActivity to its billing client. The activity-result callback starts a purchase on
 * one result code and restores prior purchases on another. querySkuDetails asks for the single
 * product's details, onSkuDetails stores the first result on the activity and then requests
 * purchase history, and onPurchaseHistory forwards each record to the activity.
 */
package app.docs.view;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.drarerio.rentalagreement.DocViewActivity;

import core.AppGlobals;

import java.util.ArrayList;
import java.util.Collections;

import core.StoreResult;
import db.DbHelper;
import purchase.FlowParamsBuilder;
import purchase.SkuQuery;
import support.FlowParams;
import support.PurchaseHistoryCallback;
import support.UpdateOptions;

public final class PurchaseFlowListener implements androidx.activity.result.b_2, PurchaseHistoryCallback
{
   public final DocViewActivity activity;

   public PurchaseFlowListener(DocViewActivity act) { activity = act; }

   @Override
   public void a(Object result2)
   {
      int result = ((androidx.activity.result.a_2)result2).a;

      // -1 is the value of Activity.RESULT_OK; the value 1 below is handled as a request to
      // restore.
      if (result  == -1) {
         try {
            // On the other path, the flow is built from activity.skuDetails, which onSkuDetails
            // must have filled first. Any exception here is reported as a connection failure.
            if(AppGlobals.afterCutoffDate) DocViewActivity.startPurchase(activity);
            else {

               FlowParamsBuilder flowParams = new FlowParamsBuilder();
               UpdateOptions pricingVariant = new UpdateOptions();
               pricingVariant.enabled = true;
               flowParams.updateOptions = pricingVariant;
               ArrayList<SkuDetails> skus = new ArrayList<>();
               skus.add(activity.skuDetails);
               flowParams.skus = skus;
               FlowParams purchaseParams = flowParams.build();
               // Launch the billing flow
               activity.billingClient.launchPurchase(activity, purchaseParams);
            }
         }catch(Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Internet connection failed. Try later!", Toast.LENGTH_LONG).show();
         }
      }else if(result == 1) {
         activity.setupBilling();
         // After the cutoff date, a background thread is also started.
         if(AppGlobals.afterCutoffDate) new Thread(new androidx.emoji2.text.m_2(2)).start();

         // A purchased value of 1 is read as already owned.
         if(AppGlobals.purchased == 1) Toast.makeText(activity.getApplicationContext(), "You had already purchased the product!", Toast.LENGTH_LONG).show();
         else Toast.makeText(activity.getApplicationContext(), "Unable to find existing purchase.", Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public void onPurchaseHistory(StoreResult billingResult, ArrayList list) {

      // Response code 0 is success; an error or a null list leaves the activity untouched.
      if (billingResult.responseCode == 0 && list != null) {
         for (Object purchase : list) {
            activity.handlePurchaseHistory((PurchaseHistoryRecord) purchase);
         }
      }
   }

   public void saveActivation(StoreResult billingResult)
   {
      if (billingResult.responseCode == 0) {

         SharedPreferences.Editor editor = activity.prefs.edit();
         // Stores OK under the product ID as the local activation marker; apply writes it in the
         // background.
         editor.putString("rental_agreement_maker", "OK");
         editor.apply();
      }
   }

   public void querySkuDetails(StoreResult billingResult)
   {
      if (billingResult.responseCode == 0)
      {
         ArrayList skuList = new ArrayList<String>(Collections.singletonList("rental_agreement_maker"));
         SkuQuery query = new SkuQuery(10);
         query.skuType = "inapp";
         query.skuList = skuList;
         // A fresh listener receives the SKU details callback.
         activity.billingClient.querySkus(query, new PurchaseFlowListener(activity));
      }
   }

   // Process the result.
   public void onSkuDetails(StoreResult billingResult, ArrayList skuDetailsList)
   {
      // Purchase history is queried after this block whether or not the query succeeded.
      if (billingResult.responseCode == 0 && skuDetailsList != null)
      {
         // Takes the first entry, so a successful result is assumed to hold at least one product.
         activity.skuDetails = (SkuDetails) skuDetailsList.get(0);
         for (Object skuDetails : skuDetailsList) {
            String sku = ((SkuDetails) skuDetails).b.optString("productId");
            String price = ((SkuDetails) skuDetails).b.optString("price");

            String mSku = "rental_agreement_maker";

            if (mSku.equals(sku))
            {
            }
         }
      }

      //  Process the Activation state
      activity.billingClient.queryHistory(new DbHelper(this));
   }
}
