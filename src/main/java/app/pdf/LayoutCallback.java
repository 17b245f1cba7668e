package app.pdf;

import android.print.PrintDocumentAdapter;

/**
 * Layout results of the PDF export are not used: the page is written with the attributes it was
 * laid out with.
 */
public final class LayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
}
