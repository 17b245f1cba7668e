package app.pdf;

import core.AppGlobals;

import java.io.IOException;

import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

public final class WriteCallback extends PrintDocumentAdapter.WriteResultCallback {

    public final PdfWebViewClient owner;

    // the PDF file's descriptor, closed when the write ends
    public final ParcelFileDescriptor descriptor;

    public WriteCallback(PdfWebViewClient client, ParcelFileDescriptor out) {
        owner = client;
        descriptor = out;
    }

    /**
     * Closes the file and drops the converter's references once the PDF is written so the WebView
     * and context can be released; converting reads false again. Then whenWritten runs, unless the
     * write failed or was cancelled (pageRanges null).
     */
    @Override
    public final void onWriteFinished(PageRange[] pageRanges) {
        PdfConverter converter = (PdfConverter) owner.owner;
        Runnable whenWritten = converter.whenWritten;
        try {
            if (descriptor != null) descriptor.close();
        } catch (IOException ignored) {
        }
        converter.context = null;
        converter.htmlString = null;
        converter.pdfFile = null;
        converter.converting = false;
        converter.webView = null;
        converter.whenWritten = null;
        if (pageRanges != null && whenWritten != null) whenWritten.run();
    }

    // A failed or cancelled write frees the converter too, so the next share converts again.
    @Override
    public final void onWriteFailed(CharSequence error) {
        AppGlobals.showMessage(String.valueOf(error));
        onWriteFinished(null);
    }

    @Override
    public final void onWriteCancelled() {
        onWriteFinished(null);
    }

}
