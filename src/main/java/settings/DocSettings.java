/*
 * Plain layout settings, filled by FormData.load and read to build styles. Each mode derives its
 * title and table sizes from one base font size.
 */
package settings;

/**
 * Layout of the lease. The first set (fontSize ... rightMargin) is the screen preview, mode 0;
 * the second set (smallFontSize, the extra* fields, top and bottom margins, paper size) is print
 * and PDF, mode 1. Lengths are in mm, line spacing in tenths above single spacing.
 */
public final class DocSettings {
    public String fontName = "Noto Serif";
    public float fontSize = 13.0f;
    public int lineSpacing = 0;
    /** 1 justifies the text, any other value aligns it left. */
    public int optionFlag = 1;
    public int paragraphIndent = 0;
    public int paragraphSpacing = 4;
    public int leftMargin = 19;
    public int rightMargin = 19;

    public float smallFontSize = 12.0f;
    public int extraLineSpacing = 0;
    public int extraParagraphIndent = 0;
    public int extraParagraphSpacing = 4;
    public int extraLeftMargin = 19;
    public int extraRightMargin = 19;
    public int topMargin = 19;
    public int bottomMargin = 19;
    /** 0 A4, 1 Letter, 2 Government Letter, 3 Legal. */
    public int paperSize = 1;

    public String getFontName() {
        return fontName;
    }

    public String getViewFontSize() {
        // Float concatenation keeps the decimal: 13.0 gives "13.0pt", and the title and table
        // getters give "14.0pt" and "12.0pt".
        return fontSize + "pt";
    }

    public String getViewTitleSize() {
        return (fontSize + 1) + "pt";
    }

    public String getViewTableSize() {
        return (fontSize - 1) + "pt";
    }

    public String getPrintFontSize() {
        // The print sizes follow the same one-point steps from smallFontSize: 12.0 gives "12.0pt",
        // "13.0pt" and "11.0pt".
        return smallFontSize + "pt";
    }

    public String getPrintTitleSize() {
        return (smallFontSize + 1) + "pt";
    }

    public String getPrintTableSize() {
        return (smallFontSize - 1) + "pt";
    }

    /** Width of the paper in mm. */
    public int paperWidth() {
        // Letter, Legal and any unlisted value all give 216. Only 0 and 2 differ, with 210 and
        // 203.
        return paperSize == 0 ? 210 : paperSize == 2 ? 203 : 216;
    }
}
