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
     * released; ready reads false again.
     */
    @Override
    public final void onWriteFinished(PageRange[] pageRanges) {
        PdfConverter converter = (PdfConverter) owner.owner;
        converter.context = null;
        converter.html = null;
        converter.pdfFile = null;
        converter.ready = false;
        converter.webView = null;
    }

}
