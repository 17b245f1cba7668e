/*
 * Acts when the WebView finishes loading a page. With kind 0 it lays out the page and writes it
 * into a PdfConverter's pdfFile; with any other kind it starts a system print job for a
 * FragmentLeft. Both paths read the paper size from the DocSettings in the global form data's
 * template. The PDF path drives the PrintDocumentAdapter itself, calling onLayout and then
 * onWrite, and leaves closing the file and resetting the converter to WriteCallback.
 */
package app.pdf;

import core.AppGlobals;
import settings.DocSettings;
import app.lease.LeaseTemplate;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarerio.rentalagreement.FragmentLeft;

public final class PdfWebViewClient extends WebViewClient {

    // 0: write the page into the converter's PDF file, otherwise: open the print dialog
    public final int kind;

    /**
     * A PdfConverter when kind is 0 and a FragmentLeft otherwise; onPageFinished casts it by that
     * rule.
     */
    public final Object owner;

    public PdfWebViewClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        PageRange[] allPages;
        ParcelFileDescriptor descriptor = null;
        switch (kind) {
            case 0:
                PdfConverter converter = (PdfConverter) owner;
                PrintDocumentAdapter pdfAdapter = converter.webView.createPrintDocumentAdapter("Rental Agreement");
                DocSettings docSettings = (DocSettings) ((LeaseTemplate) AppGlobals.getFormData().template).encodedPayload;
                int paperSize = docSettings.paperSize;
                // Codes 0 to 3 give A4, US Letter, US Government Letter and Legal; any other
                // value, say 7, falls back to UNKNOWN_PORTRAIT.
                PrintAttributes.MediaSize mediaSize = paperSize == 0 ? PrintAttributes.MediaSize.ISO_A4 : paperSize == 1 ? PrintAttributes.MediaSize.NA_LETTER : paperSize == 2 ? PrintAttributes.MediaSize.NA_GOVT_LETTER : paperSize == 3 ? PrintAttributes.MediaSize.NA_LEGAL : PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
                // Lays out at 600 by 600 dpi with no margins, passing null for the old attributes,
                // the cancellation signal and the extras.
                pdfAdapter.onLayout(null, new PrintAttributes.Builder().setMediaSize(mediaSize).setResolution(new PrintAttributes.Resolution("RESOLUTION_ID", "RESOLUTION_ID", 600, 600)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build(), null, new LayoutCallback(), null);
                allPages = new PageRange[]{PageRange.ALL_PAGES};
                try {
                    // Deleting and recreating leaves an empty file, and MODE_TRUNCATE empties it
                    // again when it is opened.
                    if (converter.pdfFile.exists()) {
                        converter.pdfFile.delete();
                    }
                    converter.pdfFile.createNewFile();
                    // read-write, truncate
                    descriptor = ParcelFileDescriptor.open(converter.pdfFile, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
                } catch (Exception e) {
                    Log.d("PdfConverter", "Failed to open ParcelFileDescriptor", e);
                    // Nothing to write into: the share ends with the error.
                    new WriteCallback(this, null).onWriteFailed(e.toString());
                    // Returning here keeps onWrite from running without a descriptor.
                    return;
                }
                // WriteCallback closes this descriptor and clears the converter whether the write
                // finishes, fails or is cancelled.
                pdfAdapter.onWrite(allPages, descriptor, null, new WriteCallback(this, descriptor));
                return;
            default:
                FragmentLeft fragment;
                fragment = (FragmentLeft) owner;
                Context context = fragment.getContext();
                // A fragment with no context gets no print job and no message.
                if (context != null) {
                    PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                    // The docname value names both the job and the adapter, with spaces made
                    // hyphens, so "My Lease" becomes "My-Lease".
                    String jobName = AppGlobals.getFormData().getValue("docname").replace(' ', '-');
                    PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
                    int paperSize2 = ((DocSettings) ((LeaseTemplate) AppGlobals.getFormData().template).encodedPayload).paperSize;
                    PrintAttributes.MediaSize mediaSize2 = paperSize2 == 0 ? PrintAttributes.MediaSize.ISO_A4 : paperSize2 == 1 ? PrintAttributes.MediaSize.NA_LETTER : paperSize2 == 2 ? PrintAttributes.MediaSize.NA_GOVT_LETTER : paperSize2 == 3 ? PrintAttributes.MediaSize.NA_LEGAL : PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
                    PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(mediaSize2).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
                    if (printManager != null && printAdapter != null) {
                        try {
                            // A failing print call is dropped without any message.
                            printManager.print(jobName, printAdapter, attributes);
                        } catch (Exception e) {
                            return;
                        }
                    }
                }
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Kind 1 returns false so the WebView loads the link itself; every other kind keeps the
        // default behaviour.
        switch (kind) {
            case 1:
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

}
