package app.pdf;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;

public final class WriteCallback extends PrintDocumentAdapter.WriteResultCallback {

    public final PdfWebViewClient owner;

    public WriteCallback(PdfWebViewClient client) {
        owner = client;
    }

    /**
     * Drops the converter's references once the PDF is written so the WebView and context can be
     * released; converting reads false again.
     */
    @Override
    public final void onWriteFinished(PageRange[] pageRanges) {
        PdfConverter converter = (PdfConverter) owner.owner;
        converter.context = null;
        converter.htmlString = null;
        converter.pdfFile = null;
        converter.converting = false;
        converter.webView = null;
    }

    // A failed or cancelled write frees the converter too, so the next share converts again.
    @Override
    public final void onWriteFailed(CharSequence error) {
        onWriteFinished(null);
    }

    @Override
    public final void onWriteCancelled() {
        onWriteFinished(null);
    }

}
