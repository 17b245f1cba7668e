/*
 * Serves as the main document screen: it renders the lease as HTML, saves form answers, and gates
 * printing and PDF sharing behind a purchase check. onCreate fills the static AppGlobals and
 * Dimens values (fonts, density-scaled sizes, colours, layout params, the cutoff flag) and copies
 * bundled font assets to internal storage on first launch. It then builds the store client with
 * this activity as its purchases listener and works out AppGlobals.purchased from a stored flag,
 * the billing service and PurchaseStatus. Menu actions start the interview or settings for a
 * result. onActivityResult then runs syncDocument, which reloads the view and writes the save
 * file. billingClient must exist before setupBilling runs, and prefs must be set before
 * handlePurchaseHistory runs.
 */
package com.drarerio.rentalagreement;

import compat.MenuApi28;

import app.lease.LeaseTemplate;

import purchase.AcknowledgeRequest;

import form.FormData;

import app.docs.view.ActionClickListener;
import app.docs.view.ContractDocument;
import app.docs.view.PurchaseFlowListener;

import app.pdf.PdfConverter;
import app.pdf.PdfWebViewClient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.emoji2.text.m_2;
import androidx.fragment.app.F_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.drarerio.rentalagreement.makers.MakerListActivity;

import core.AppGlobals;

import config.PendingPurchasesConfig;

import host.ActivityHost;
import host.AppActionBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import state.PurchaseStatus;

import layout.Dimens;

import org.json.JSONArray;
import org.json.JSONObject;

import core.AlternativeStoreClient;
import groups.FormGroup;
import core.PurchasesListener;
import core.StoreClient;
import core.StoreResult;

import model.Answer;
import settings.DocSettings;

/**
 * Acts as the store client's purchases listener: onCreate passes this activity as that listener,
 * so onPurchasesUpdated receives its purchase updates.
 */
public class DocViewActivity extends ActivityHost implements PurchasesListener {
    /**
     * These fields are static, so every instance shares them. onCreate sets deviceId, and
     * startPurchase both reads and rewrites purchaseUrl.
     */
    public static String deviceId, purchaseUrl;
    /**
     * Set only when the help item opens the interview, and hidden again in onActivityResult. It
     * stays null until help has been chosen once.
     */
    public ProgressBar progressBar;
    public FormData formData;
    /**
     * Stays null if getAppActionBar throws twice in onCreate. Every later use is guarded by that
     * null check.
     */
    public AppActionBar actionBar = null;
    public androidx.activity.result.c_2 purchaseLauncher;
    /**
     * Created in onCreate just before setupBilling, which calls startConnection on it. Any billing
     * call made before onCreate would find it null.
     */
    public StoreClient billingClient;
    /**
     * Assigned only in setupBilling. handlePurchaseHistory writes the paid flag through it, so
     * setupBilling has to run first.
     */
    public SharedPreferences prefs;
    public SkuDetails skuDetails;
    /**
     * Keeps the most recent print WebView reachable until the next print replaces it.
     */
    public WebView printView;

    public DocViewActivity() {
        new ArrayList<String>();
    }

    /**
     * Performs a blocking GET and returns the whole response body as text, with every line ending
     * in a newline. An empty body gives "". I/O errors propagate to the caller after the finally
     * block has released everything. It must not run on the main thread, where Android rejects
     * network access.
     */
    public static String fetchUrl(String MyURL) throws IOException {
        InputStream is = null;
        java.net.URL url = null;
        String data = "";
        HttpsURLConnection conn = null;
        BufferedReader bReader = null;
        // Lines are collected here and joined once the stream ends, rather than concatenating
        // strings inside the loop.
        StringBuffer buffer = new StringBuffer();

        try {
            url = new URL(MyURL);
            // The cast works only for https URLs. An http URL yields a plain HttpURLConnection,
            // and the cast then throws ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only the read wait is limited to ten seconds; the connect step keeps the
            // connection's default timeout.
            conn.setReadTimeout(10000);
            conn.connect();
            is = conn.getInputStream();

            // fetching the data from web service line by line
            bReader = new BufferedReader(new InputStreamReader(is));

            String temp;
            while ((temp = bReader.readLine()) != null) {
                // readLine strips the line terminator, so each line gets "\n" back. Input such as
                // "a\r\nb" therefore comes out as "a\nb\n".
                buffer.append(temp + "\n");
            }
            data = buffer.toString();

        } finally {
            // The reader closes first, then the raw stream, then the connection. This runs on
            // success and on failure alike, and each step is skipped if its object was never
            // created.
            if (bReader != null) bReader.close();
            if (is != null) is.close();
            if (conn != null) conn.disconnect();
        }


        // Reached only if nothing threw; on any I/O error the exception leaves the method instead
        // of this value.
        return data;
    }

    /**
     * Method to copy a file from the assets into the filesystem (app internal storage) with an
     * identical name.
     *
     * @param context  Calling context
     * @param filename Filename
     */
    public static void copyAsset(Context context, String filename) {

        InputStream in;
        FileOutputStream fos;
        byte[] mBuffer = new byte[1024];
        int nbBytesRead;

        try {
            // Opening for output creates or truncates the target before the asset is opened. A
            // missing asset therefore leaves an empty file with that name in internal storage.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            in = context.getAssets().open(filename);

            //Read the in file chunk by chunk into mBuffer and write it to the out file.
            while ((nbBytesRead = in.read(mBuffer)) > 0) {
                // Writes only the bytes actually read. The final chunk of a 2500-byte asset is 452
                // bytes, not the whole 1024-byte buffer.
                fos.write(mBuffer, 0, nbBytesRead);
            }

            fos.close();    //Close the outstream
            in.close();    //Close the instream

        } catch (Exception e) {
            // Errors are only shown as a message. The caller carries on, so onCreate goes on to
            // copy the remaining fonts.
            AppGlobals.showMessage("Exception in copyFile:: " + e.getMessage());
        }
    }

    /**
     * Takes the user id from the end of the current purchaseUrl, rebuilds purchaseUrl around it,
     * and opens the result in a viewer. Any exception is swallowed, so a null purchaseUrl makes
     * the call do nothing.
     */
    public static void startPurchase(Activity activity) {
        try {
            String userId = purchaseUrl;
            // Finds the encoded "userId=" marker. For "...%26userId%3Dabc" the id becomes "abc".
            // With no marker, the whole previous purchaseUrl is used as the id.
            int ux = userId.indexOf("userId%3D");
            if (ux != -1) {
                userId = purchaseUrl.substring(ux + "userId%3D".length());
            }
            // The rebuilt URL again ends with the marker followed by the id. A second call
            // therefore extracts the same id and produces the same URL.
            purchaseUrl = "https://apichain.catappult.io/transaction/inapp?product=rental_agreement_maker&domain=com.drarerio.rentalagreement";
            purchaseUrl += "&callback_url=https%3A%2F%2Flease-apps.example%2Faptoide%2FcompletePurchase.php%3Fsku%3Drental_agreement_maker%26userId%3D";
            purchaseUrl += userId;
            String url = purchaseUrl;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // onActivityResult looks for this request code to set purchaseAttempted once the
            // viewer returns.
            activity.startActivityForResult(i, 10003);

        } catch (Exception e) {
        }
    }


    /**
     * Uses the stored purchase flag if it is set; otherwise connects to the billing service.
     */
    public final void setupBilling() {
        // A stored value of "OK" under the product key is taken as proof of payment, and no
        // billing connection is made. Any other value, or no value, clears purchased and asks the
        // billing service instead.
        prefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        if (prefs.contains("rental_agreement_maker")) {
            String docID = prefs.getString("rental_agreement_maker", "").toString();
            // The empty-string default cannot match, so a key holding some other value falls
            // through to the billing connection.
            if (docID.equals("OK")) {
                AppGlobals.purchased = 1;
                PurchaseStatus.update();
                return;
            }
            AppGlobals.purchased = 0;
            // Start a connection with the billing service.
            billingClient.startConnection(new PurchaseFlowListener(this));
        } else {
            // Same connection as above. The only difference is that purchased is left as it was
            // rather than reset to 0.
            billingClient.startConnection(new PurchaseFlowListener(this));
        }
    }


    /**
     * Marks the app as paid if the history record contains the product.
     *
     * @param record Purchase history record.
     */
    public final void handlePurchaseHistory(PurchaseHistoryRecord record) {

        // Prefers the "productIds" array. The single "productId" field is read only when that
        // array key is missing. A record with neither leaves the list empty, and purchased is then
        // not changed.
        ArrayList<String> productIds = new ArrayList<>();
        JSONObject data = record.c;
        if (data.has("productIds")) {
            JSONArray array = data.optJSONArray("productIds");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    productIds.add(array.optString(i));
                }
            }
        } else if (data.has("productId")) {
            productIds.add(data.optString("productId"));
        }

        // Stops at the first matching id. For ["other", "rental_agreement_maker"] the first entry
        // sets purchased to 0, and the second stores "OK" and sets it to 1. Non-matching ids after
        // a match are never examined.
        for (String id : productIds) {
            byte found;
            if (id.equals("rental_agreement_maker")) {
                found = 1;
            } else {
                found = 0;
            }
            if (found != 1) {
                AppGlobals.purchased = 0;
            } else {
                // Store setting 'paid'.
                SharedPreferences.Editor ed = prefs.edit();
                // Persisting the flag lets setupBilling skip the billing connection on later
                // launches.
                ed.putString("rental_agreement_maker", "OK");
                ed.apply();
                AppGlobals.purchased = 1;
                PurchaseStatus.update();
                break;
            }
        }
    }


    /**
     * Acknowledges successful purchases that have not been acknowledged yet.
     *
     * @param billingResult  Billing result.
     * @param purchases List of purchases - or null.
     */
    public final void onPurchasesUpdated(StoreResult billingResult, List purchases) {

        // Only a response code of 0 with a non-null list is processed; every other result is
        // ignored.
        if (billingResult.responseCode == 0 /* ok */ && purchases != null) {
            Iterator<Purchase> it = ((List<Purchase>) purchases).iterator();
            while (it.hasNext()) {
                Purchase purchase = it.next();
                // A missing purchaseState defaults to 1. State 4 maps to 2 and is skipped. Every
                // other state, including the default, maps to 1 and can lead to an
                // acknowledgement.
                int paw = purchase.c.optInt("purchaseState", 1);
                JSONObject data = purchase.c;
                if (paw == 4) {
                    paw = 2;
                } else {
                    paw = 1;
                }
                if (paw == 1) {
                    PurchaseFlowListener pgl = new PurchaseFlowListener(this);
                    // A missing "acknowledged" field counts as already acknowledged, so only
                    // purchases explicitly marked false are acknowledged.
                    if (!data.optBoolean("acknowledged", true)) {
                        // Uses "token" when present and otherwise "purchaseToken". When both are
                        // absent, optString returns "" rather than null, so the exception below
                        // does not fire.
                        String token = data.optString("token", data.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeRequest params = new AcknowledgeRequest();
                        params.purchaseToken = token;
                        billingClient.acknowledge(params, pgl);
                    }
                    continue;
                }
                data.optInt("purchaseState", 1);
            }
        }
    }

    /**
     * Starts InterviewPagerActivity only in portrait or when the container is tagged "onefrag";
     * otherwise nothing starts here. Request code 0 leads onActivityResult to clear interviewBusy
     * and resync the document.
     */
    public final void openInterview() {
        View interview = findViewById(R.id.fragmentContainer);
        // In portrait or single-pane mode, open the interview in its own activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || interview.getTag().equals("onefrag")) {
            Intent in = new Intent();
            in.setClass(getApplicationContext(), InterviewPagerActivity.class);
            startActivityForResult(in, 0);
        }
    }

    /**
     * Re-renders the on-screen document, then, if a form is loaded, writes its settings and
     * answers to AppGlobals.getSaveFile(). The write order below is the file layout, so any reader
     * has to use the same order and types. It does nothing when the docContents fragment is
     * missing.
     */
    public final void syncDocument() {
        FragmentLeft fl;
        fl = (FragmentLeft) getSupportFragmentManager().findFragmentById(R.id.docContents);
        if (fl != null) {
            // The on-screen view uses ContractDocument(0). Print and share build theirs with 1.
            fl.webWindow.loadDataWithBaseURL(null, new ContractDocument(0).buildDocument(), "text/html", "UTF-8", null);
            if (AppGlobals.form != null) {
                LeaseTemplate template = (LeaseTemplate) AppGlobals.form.template;
                FileOutputStream fileOutputStream;
                ObjectOutputStream objectOutputStream;
                try {
                    // Opening the stream truncates any earlier save. If it cannot be opened, the
                    // method returns and the view is still refreshed.
                    fileOutputStream = new FileOutputStream(AppGlobals.getSaveFile());
                    objectOutputStream = new ObjectOutputStream(fileOutputStream);
                } catch (IOException e) {
                    return;
                }
                try {
                    // The first field is a fixed integer, followed by sixteen DocSettings fields
                    // in exactly this order and with these types.
                    objectOutputStream.writeInt(312);

                    objectOutputStream.writeUTF(((DocSettings) template.encodedPayload).fontName);
                    objectOutputStream.writeFloat(((DocSettings) template.encodedPayload).fontSize);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).lineSpacing);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).optionFlag);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).paragraphIndent);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).paragraphSpacing);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).leftMargin);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).rightMargin);
                    objectOutputStream.writeFloat(((DocSettings) template.encodedPayload).smallFontSize);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).extraLineSpacing);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).extraParagraphIndent);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).extraParagraphSpacing);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).extraLeftMargin);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).extraRightMargin);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).topMargin);
                    objectOutputStream.writeInt(((DocSettings) template.encodedPayload).bottomMargin);

                    // The group count comes before the groups. A form with groups holding 3 and 1
                    // answers writes 2, then group 0 with its three answer records, then group 1
                    // with its one.
                    objectOutputStream.writeInt(((FormGroup[]) template.uptimeMillis).length);
                } catch (IOException ignore) {
                }

                // An error while writing the answers stops the whole save.
                try {
                    // Groups and answer rows share index i, so autoMetadata must have at least as
                    // many rows as uptimeMillis has groups.
                    for (int i = 0; i < ((FormGroup[]) template.uptimeMillis).length; ++i) {
                        try {
                            objectOutputStream.writeInt(((FormGroup[]) template.uptimeMillis)[i].typeOfForm);
                            objectOutputStream.writeUTF(((FormGroup[]) template.uptimeMillis)[i].title);
                            // A failure while writing the group header is ignored, and the loop
                            // goes on to that group's answers.
                            objectOutputStream.writeInt(((Answer[][]) template.autoMetadata)[i].length);
                        } catch (IOException ignore) {
                        }

                        for (int j = 0; j < ((Answer[][]) template.autoMetadata)[i].length; ++j) {
                            objectOutputStream.writeInt(((Answer[][]) template.autoMetadata)[i][j].type);
                            objectOutputStream.writeBoolean(((Answer[][]) template.autoMetadata)[i][j].visible);
                            objectOutputStream.writeLong(((Answer[][]) template.autoMetadata)[i][j].recordId);

                            // The date goes through Java serialization, so its class must be
                            // Serializable or writeObject throws and ends the save.
                            objectOutputStream.writeObject(((Answer[][]) template.autoMetadata)[i][j].date);
                            // An answer with no value is saved as an empty one (writeUTF takes no null).
                            String value = ((Answer[][]) template.autoMetadata)[i][j].value;
                            objectOutputStream.writeUTF(value == null ? "" : value);
                            objectOutputStream.writeUTF(((Answer[][]) template.autoMetadata)[i][j].ref);
                            objectOutputStream.writeUTF(((Answer[][]) template.autoMetadata)[i][j].key);
                        }
                    }
                    // Closing flushes the buffered data. On the failure path the close is never
                    // reached.
                    objectOutputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the flag the help item set, so the interview can be opened again whichever
        // activity returned.
        AppGlobals.interviewBusy = false;
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase viewer's request code counts. Once the cutoff has passed, it marks
        // that a purchase was attempted, which print and share use to show their reopen hint.
        if (AppGlobals.afterCutoffDate) {
            if (requestCode == 10003) {
                AppGlobals.purchaseAttempted = true;
                new Thread(new m_2(2)).start();
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Any returning activity, whether interview, settings or purchase, triggers a re-render
        // and save so the view shows the current answers.
        syncDocument();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The global setup below runs before super.onCreate, so it is already in place when
        // fragments are restored.
        Context ctx = getApplicationContext();
        Resources res = null;
        // The first context stored is kept for the process; later activity creations reuse it.
        if (AppGlobals.appContext == null) {
            AppGlobals.appContext = ctx;
        }
        try {
            res = AppGlobals.appContext.getResources();
        } catch (Exception re) {
            AppGlobals.showMessage(re.getMessage());
        }
        // If reading the metrics throws, density keeps whatever value it already had. Only a
        // missing Resources object forces 1.0.
        if (res != null) {
            try {
                Dimens.density = res.getDisplayMetrics().density;
            } catch (Exception re) {
                AppGlobals.showMessage(re.getMessage());
            }
        } else {
            Dimens.density = 1.0f;
        }
        // Pixel sizes are truncated toward zero. At density 2.75, dp50 becomes 137 (137.5) and dp7
        // becomes 19 (19.25).
        Dimens.dp50 = (int) (50 * Dimens.density);
        Dimens.dp40 = (int) (40 * Dimens.density);
        Dimens.dp20 = (int) (20 * Dimens.density);
        Dimens.dp10 = (int) (10 * Dimens.density);
        Dimens.dp8 = (int) (8 * Dimens.density);
        Dimens.dp7 = (int) (7 * Dimens.density);
        Dimens.dp4 = (int) (4 * Dimens.density);
        Dimens.dp2 = (int) (2 * Dimens.density);
        // These typefaces load straight from the APK assets, independent of the copies made into
        // internal storage below.
        AppGlobals.fontRegular = Typeface.createFromAsset(AppGlobals.appContext.getAssets(), "Roboto Condensed.ttf");
        AppGlobals.fontSemiBold = Typeface.createFromAsset(AppGlobals.appContext.getAssets(), "Roboto Condensed-SemiBold.ttf");
        Typeface.create("sans-serif", Typeface.BOLD);
        AppGlobals.fontBold = Typeface.createFromAsset(AppGlobals.appContext.getAssets(), "Roboto Condensed-Bold.ttf");
        AppGlobals.fontNarrowSemiBold = Typeface.createFromAsset(AppGlobals.appContext.getAssets(), "PT Sans Narrow-SemiBold.ttf");
        AppGlobals.fontPlayBold = Typeface.createFromAsset(AppGlobals.appContext.getAssets(), "Play-Bold.ttf");
        AppGlobals.fontPlay = Typeface.createFromAsset(AppGlobals.appContext.getAssets(), "Play.ttf");

        Context current = AppGlobals.appContext;
        if (current == null) {
            AppGlobals.appContext = current;
        }
        AppGlobals.appContext.getResources().getColor(2131034164);
        AppGlobals.appContext.getResources().getColor(2131034164);
        // Resolved once here and cached in AppGlobals.accentColor.
        AppGlobals.accentColor = AppGlobals.appContext.getResources().getColor(R.color.android_orange);
        // These shared layout-param objects are created once and stored on AppGlobals.
        AppGlobals.matchWrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppGlobals.wrapWrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Calendar.set changes only year, month and day, so the cutoff also carries the current
        // time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2025, 0, 23);

        Calendar dT = Calendar.getInstance();
        // This flag decides whether the background threads start here and whether returning from
        // the purchase viewer counts as an attempt.
        AppGlobals.afterCutoffDate = dT.after(calendar);

        // One of the copied fonts serves as a marker, so the whole set is copied again until that
        // file exists in internal storage.
        String fontPath = AppGlobals.getFilesPath() + "/Open Sans Condensed Light-SemiBold.ttf";
        File fontFile = new File(fontPath);
        if (!fontFile.exists()) {
            // Each copy overwrites its target and reports its own errors, so a failed font does
            // not stop the rest.
            copyAsset(getApplicationContext(), "Bitter.ttf");
            copyAsset(getApplicationContext(), "Bitter-Bold.ttf");
            copyAsset(getApplicationContext(), "Bitter-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Fira Sans.ttf");
            copyAsset(getApplicationContext(), "Fira Sans-Bold.ttf");
            copyAsset(getApplicationContext(), "Fira Sans-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Fira Sans Condensed.ttf");
            copyAsset(getApplicationContext(), "Fira Sans Condensed-Bold.ttf");
            copyAsset(getApplicationContext(), "Fira Sans Condensed-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Manrope.ttf");
            copyAsset(getApplicationContext(), "Manrope-Bold.ttf");
            copyAsset(getApplicationContext(), "Manrope-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Noto Sans.ttf");
            copyAsset(getApplicationContext(), "Noto Sans-Bold.ttf");
            copyAsset(getApplicationContext(), "Noto Sans-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Noto Serif.ttf");
            copyAsset(getApplicationContext(), "Noto Serif-Bold.ttf");
            copyAsset(getApplicationContext(), "Noto Serif-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Nunito.ttf");
            copyAsset(getApplicationContext(), "Nunito-Bold.ttf");
            copyAsset(getApplicationContext(), "Nunito-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Open Sans Condensed Light.ttf");
            copyAsset(getApplicationContext(), "Open Sans Condensed Light-Bold.ttf");
            copyAsset(getApplicationContext(), "Open Sans Condensed Light-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Play.ttf");
            copyAsset(getApplicationContext(), "Play-Bold.ttf");
            copyAsset(getApplicationContext(), "Play-SemiBold.ttf");
            copyAsset(getApplicationContext(), "PT Sans Narrow.ttf");
            copyAsset(getApplicationContext(), "PT Sans Narrow-Bold.ttf");
            copyAsset(getApplicationContext(), "PT Sans Narrow-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Roboto.ttf");
            copyAsset(getApplicationContext(), "Roboto-Bold.ttf");
            copyAsset(getApplicationContext(), "Roboto-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Roboto Condensed.ttf");
            copyAsset(getApplicationContext(), "Roboto Condensed-Bold.ttf");
            copyAsset(getApplicationContext(), "Roboto Condensed-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Roboto Slab.ttf");
            copyAsset(getApplicationContext(), "Roboto Slab-Bold.ttf");
            copyAsset(getApplicationContext(), "Roboto Slab-SemiBold.ttf");
            copyAsset(getApplicationContext(), "Source Serif.ttf");
            copyAsset(getApplicationContext(), "Source Serif-Bold.ttf");
            copyAsset(getApplicationContext(), "Source Serif-SemiBold.ttf");
        }
        formData = AppGlobals.getFormData();
        // purchaseLauncher is assigned here. Print, share and the raw-id menu item all hand it the
        // PurchaseActivity intent.
        purchaseLauncher = n(new F_2(2),
                new PurchaseFlowListener(this));

        androidx.emoji2.text.f_2 billingClientBuilder =
                new androidx.emoji2.text.f_2(this);
        // Both builder fields are filled just before the checks that reject missing values.
        billingClientBuilder.a = new PendingPurchasesConfig(15);
        billingClientBuilder.c = this /* listener */;
        if (billingClientBuilder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (billingClientBuilder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        StoreClient client;
        // The client class depends on the builder's a() result. Both variants get the same
        // pending-purchases config, this activity and the listener.
        if (billingClientBuilder.c != null) {
            PendingPurchasesConfig pendingConfig = (PendingPurchasesConfig) billingClientBuilder.a;
            PurchasesListener listener = (PurchasesListener) billingClientBuilder.c;
            client = billingClientBuilder.a()
                    ? new AlternativeStoreClient(pendingConfig, this, listener)
                    : new StoreClient(pendingConfig, this, listener);
        } else {
            PendingPurchasesConfig pendingConfig = (PendingPurchasesConfig) billingClientBuilder.a;
            client = billingClientBuilder.a()
                    ? new AlternativeStoreClient(pendingConfig, this)
                    : new StoreClient(pendingConfig, this);
        }
        // Must be assigned before setupBilling, which connects this client when no "OK" flag is
        // stored.
        billingClient = client;

        // Check whether the app has been paid for.
        setupBilling();

        // Get the device ID.
        String s = "68";
        // If no context is set or the lookup throws, deviceId keeps the preset fallback string.
        if (AppGlobals.appContext != null) {
            try {
                s = Settings.Secure.getString(AppGlobals.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception exc) {
            }
        }
        deviceId = s;

        // Overwrites whatever setupBilling just decided with PurchaseStatus's answer; a billing
        // callback that arrives later can still change it.
        if (PurchaseStatus.isPurchased()) {
            AppGlobals.purchased = 1;
        } else
            AppGlobals.purchased = 0;

        // Background work starts only after the cutoff: the first thread only while unpaid, the
        // second on every launch.
        if (AppGlobals.afterCutoffDate) {

            if (AppGlobals.purchased == 0) {
                new Thread(new m_2(1)).start();
            }
            new Thread(new m_2(2)).start();
        }

        // Called after all the setup above and before the action bar and content view are needed.
        super.onCreate(savedInstanceState);

        // A second, identical attempt is made before actionBar is left null.
        try {
            actionBar = this.getAppActionBar();
        } catch (Exception nb) {
            try {
                actionBar = this.getAppActionBar();
            } catch (Exception nb2) {
                actionBar = null;
            }
        }


        if (actionBar != null) {
            actionBar.applyCustomLayout();
            actionBar.applyDisplayOptions();
            // The custom toolbar layout is applied before the action button is looked up in it.
            ImageView actionButton = actionBar.decorToolbar.toolbarView.findViewById(R.id.action_button);
            actionButton.setOnClickListener(new ActionClickListener(0));
        }

        // The content view is set last, so findViewById calls elsewhere in this activity only work
        // after onCreate.
        setContentView(R.layout.activity_viewer);


    }

    /**
     * Rebuilds the whole menu every time it is shown. A container tagged "twofrags" gets sync,
     * settings, print, share, privacy and change. A missing container, or any other tag, gets the
     * help-led set.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Before showing the menu, find out whether there is one or two panes.
        menu.clear();
        View interview = findViewById(R.id.fragmentContainer);

        // A missing fragmentContainer view falls through to the help-led menu.
        if (interview != null && interview.getTag().equals("twofrags")) {
            MenuItem mi;
            mi = menu.add(0, R.id.syncDoc, 0, R.string.menu_sync);
            mi.setIcon(R.drawable.ic_sync_white_24dp);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menu.add(0, R.id.settings, 0, R.string.settings)
                    .setIcon(R.drawable.ic_settings_applications_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menu.add(0, R.id.print_doc, 0, R.string.print_doc)
                    .setIcon(R.drawable.ic_print_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(0, R.id.share_pdf, 0, R.string.share)
                    .setIcon(R.drawable.ic_share_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menu.add(0, R.id.privacy, 0, R.string.privacy).setIcon(R.drawable.ic_print_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

            menu.add(0, R.id.change, 0, R.string.change_doc)
                    .setIcon(R.drawable.ic_print_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        } else {
            MenuItem mi;


            // The help id is added twice, once outside any group and once inside helpgroup, so the
            // same id can appear twice in the menu.
            mi = menu.add(0, R.id.help, 0, R.string.help);
            menu.setGroupEnabled(R.id.helpgroup, true);
            mi.setIcon(R.drawable.ic_help_white_24dp);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            menu.add(R.id.helpgroup, R.id.help, 0, R.string.help)
                    .setIcon(R.drawable.ic_help_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(R.id.helpgroup, R.id.settings, 0, R.string.settings)
                    .setIcon(R.drawable.ic_settings_applications_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

            menu.setGroupEnabled(R.id.docgroup, true);
            menu.add(R.id.docgroup, R.id.print_doc, 0, R.string.print_doc)
                    .setIcon(R.drawable.ic_print_white_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

            menu.add(R.id.docgroup, R.id.share_pdf, 0, R.string.share)
                    .setIcon(2131165263)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.setGroupEnabled(R.id.miscgroup, true);
            menu.add(R.id.miscgroup, R.id.privacy, 0, R.string.privacy).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(R.id.miscgroup, R.id.change, 0, R.string.change_doc)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            // The extra configuration is applied only on API 28 and above.
            if (Build.VERSION.SDK_INT >= 28) {
                MenuApi28.configure(menu);
            }
        }
        // The super call's result decides whether the menu is shown.
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every path returns true, so all items, including unknown ids, count as handled. Print and
     * share do real work only when purchased is 1. At 0 they open PurchaseActivity, and any other
     * value does nothing.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FragmentLeft fl;

        switch (item.getItemId()) {
            // Opens the privacy page in an external viewer.
            case R.id.privacy:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lease-apps.example/privacy_RAM.html"));
                startActivity(browserIntent);

                break;
            case R.id.syncDoc:

                Toast.makeText(getBaseContext(), "syncing...", Toast.LENGTH_SHORT).show();

                syncDocument();


                return true;
            // This raw item id opens PurchaseActivity through the launcher, like an unpaid print
            // or share.
            case 2131230796:
                purchaseLauncher.v(new Intent(this, PurchaseActivity.class));
                return true;
            // Started for a result so onActivityResult resyncs the document with any changed
            // settings.
            case R.id.settings:
                startActivityForResult(new Intent(getApplicationContext(), SettingsActivity.class), 0);
                return true;

            case R.id.help:
                // interviewBusy blocks a second launch until onActivityResult clears it.
                if (!AppGlobals.interviewBusy) {
                    AppGlobals.interviewBusy = true;
                    int pages = AppGlobals.getFormData().currentPage;

                    // The progress bar lives in the docContents layout and is raised above the
                    // document before being shown. onActivityResult hides it again.
                    RelativeLayout fragmentContainer = findViewById(R.id.docContents);
                    if (fragmentContainer != null) {
                        progressBar = fragmentContainer.findViewById(R.id.progressBar1);
                        if (progressBar != null) {
                            fragmentContainer.bringChildToFront(progressBar);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    openInterview();
                }
                return true;
            case R.id.change:

                startActivity(new Intent(this, MakerListActivity.class));
                return true;
            case R.id.print_doc:

                switch (AppGlobals.purchased) {
                    case 0: {
                        // After a purchase attempt in this session, the user is told a restart may
                        // be needed before the purchase is seen.
                        if (AppGlobals.purchaseAttempted) {
                            AppGlobals.showMessage("If you have already purchased the app, close it and open it again.");
                        }
                        purchaseLauncher.v(new Intent(this, PurchaseActivity.class));
                        break;
                    }
                    case 1: {
                        fl = (FragmentLeft) getSupportFragmentManager().findFragmentById(R.id.docContents);
                        if (fl != null) {
                            // An off-screen WebView built on the app context renders the print
                            // version; PdfWebViewClient is handed the fragment as it loads.
                            WebView webView = new WebView(AppGlobals.appContext);
                            // Held until the next print, so that it is not collected before printing.
                            printView = webView;

                            WebViewClient printClient = new PdfWebViewClient(1, fl);
                            webView.setWebViewClient(printClient);

                            WebSettings ws = webView.getSettings();

                            // File and content access stay on and JavaScript stays off for this
                            // view.
                            ws.setAllowFileAccess(true);
                            ws.setAllowFileAccessFromFileURLs(false);
                            ws.setAllowUniversalAccessFromFileURLs(false);
                            ws.setAllowContentAccess(true);
                            ws.setJavaScriptEnabled(false);
                            WebView.setWebContentsDebuggingEnabled(false);

                            // Software rendering is set for this view before its HTML is loaded.
                            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            webView.loadDataWithBaseURL(null, new ContractDocument(1).buildDocument(), "text/HTML", "UTF-8", null);

                        }
                        break;
                    }
                    default: {
                    }
                }
                break;
            case R.id.share_pdf:
                switch (AppGlobals.purchased) {
                    case 0: {
                        if (AppGlobals.purchaseAttempted) {
                            AppGlobals.showMessage("If you have already purchased the app, close it and open it again.");
                        }
                        purchaseLauncher.v(new Intent(this, PurchaseActivity.class));
                        break;
                    }
                    case 1: {
                        // Share the PDF.
                        fl = (FragmentLeft) getSupportFragmentManager().findFragmentById(R.id.docContents);
                        if (fl != null) {
                            // File.delete cannot remove a non-empty directory, so earlier PDFs can
                            // remain and mkdir then just returns false.
                            File exportDir = new File(AppGlobals.getFilesPath() + "/pdf");
                            try {
                                exportDir.delete();
                                exportDir.mkdir();
                            } catch (Exception exc) {
                                AppGlobals.showMessage(exc.getMessage());
                            }

                            // Spaces become hyphens, so docname "Lease Flat 2" gives
                            // "Lease-Flat-2.pdf". Any earlier file with that name is replaced.
                            String filename = AppGlobals.getFormData().getValue("docname").replace(' ', '-');
                            filename += ".pdf";
                            File file = new File(exportDir, filename);
                            try {
                                if (file.exists()) file.delete();
                                file.createNewFile();
                            } catch (Exception exc) {
                                AppGlobals.showMessage(exc.getMessage());
                            }

                            String innerHTML = new ContractDocument(1).buildDocument();
                            // The order of these two replacements matters. Turning "&#160;" into
                            // "&nbsp;" first removes its '#', which would otherwise end up inside
                            // "&&num;160;".
                            innerHTML = innerHTML.replace("&#160;", "&nbsp;");
                            innerHTML = innerHTML.replace("#", "&num;");

                            // Save the PDF.
                            PdfConverter converter;
                            // Holding the class lock, a busy converter is replaced by a fresh one.
                            // An idle one is reused, with new fields set below.
                            synchronized (PdfConverter.class) {
                                // A running conversion keeps its converter; this document gets a new one.
                                if (PdfConverter.instance == null || PdfConverter.instance.converting) {
                                    PdfConverter.instance = new PdfConverter();
                                }
                                converter = PdfConverter.instance;
                            }
                            Context context = fl.getContext();
                            if (context == null) {
                                throw new IllegalArgumentException("context can't be null");
                            }
                            if (innerHTML == null) {
                                throw new IllegalArgumentException("htmlString can't be null");
                            }
                            // The job is handed over only when the chosen converter is idle, and
                            // its fields are set before converting is raised and the job posted.
                            if (!converter.converting) {
                                converter.context = context;
                                converter.htmlString = innerHTML;
                                converter.pdfFile = file;
                                converter.converting = true;
                                // The conversion is posted to the main looper, so it runs only
                                // after this menu handler returns.
                                new Handler(converter.context.getMainLooper()).post(converter);
                            }

                            // docname can contain '/', in which case only the text after the last
                            // one is used. With no '/', lastIndexOf gives -1 and the whole name is
                            // kept.
                            String shortFilename = filename.substring(filename.lastIndexOf('/') + 1);

                            // Now send the PDF somewhere.

                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            formData = AppGlobals.getFormData();
                            String field;
                            // The recipient field depends on type2: "Individual" selects
                            // person2.email, and any other value selects corp2.email.
                            if (formData.getValue("type2").equals("Individual")) {
                                field = "person2.email";
                            } else {
                                field = "corp2.email";
                            }
                            String[] recipients = new String[]{formData.getValue(field)};
                            emailIntent.setType("message/rfc822");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, AppGlobals.getFormData().getValue("docname"));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "\nPlease find the '" + shortFilename + "' file attached.");

                            // The content URI ends with the same short file name that was created
                            // in exportDir.
                            Uri attachment = Uri.parse("content://com.drarerio.rentalagreement.fileprovider/mypdfs/" + shortFilename);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                            // The provider is not exported: the receiving app reads the PDF through this grant.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // The chooser opens once the PDF is written (WriteCallback).
                            converter.whenWritten = () -> {
                                // This assignment runs after the post above but still before the
                                // converter runs, since both are on the main thread. The chooser
                                // opens only once the converter calls whenWritten.
                                try {
                                    startActivity(Intent.createChooser(emailIntent, "Share"));
                                } catch (ActivityNotFoundException ex) {
                                    AppGlobals.showMessage("There are no email clients installed.");
                                }
                            };
                        }
                        break;
                    }
                    default: {
                    }
                }
                break;

            // Unknown ids still return true, so they are never passed to the superclass.
            default:
                return true;
        }
        return true;
    }


    /**
     * Asks the billing client to provision, with a new PurchaseFlowListener on this activity
     * receiving the result. Its View parameter fits the signature of a layout onClick handler.
     */
    public void PROV(View view) {
        billingClient.provision(new PurchaseFlowListener(this));
    }

}
