/*
 * Builds the HTML for an agreement document as string fragments, either for on-screen viewing
 * (variant 0) or for printing (variant 1). The constructor copies fonts, sizes, margins, indent,
 * justification and line spacing from the DocSettings payload of the current form's template into
 * fields that every builder method reads. A caller emits items one at a time through formatItem,
 * which keeps running counters and a heading flag between calls, so the output depends on call
 * order. The frame opened by buildFrame (or by item type -2) is closed by item type -3, and print
 * output carries buildStyle's CSS inside an html/body wrapper.
 */
package app.docs.view;

import android.text.Layout;

import form.FormData;
import settings.DocSettings;
import app.lease.LeaseTemplate;
import core.AppGlobals;

public final class AgreementHtml
{
    /**
     * Selects the output mode: 0 is screen and 1 is print. Any other value keeps the default
     * fields and makes buildFrame return an empty string.
     */
    public final int variant;
   /**
    * Fetched once in the constructor and may be null, in which case the defaults below stay in
    * effect.
    */
   public final FormData form;

    /**
     * Side margin widths as CSS lengths with a mm suffix, inserted into the spacer columns of the
     * screen frame.
     */
    public String leftWidth = "19mm", rightWidth = "19mm";

    /**
     * Defaults used when no form is available. fontName is the base name of the .ttf files loaded
     * by buildStyle, while the families those files declare are always regularFont, boldFont and
     * semiFont.
     */
    public String fontName = "regularFont", titleFontSize = "14.0pt", marginTop = "4mm", indentWidth = "0mm", bodyFontSize = "13pt", tableFontSize = "12pt";
    /**
     * numberWidth holds the paragraph indent in whole mm and acts as a switch: 0 renders heading
     * and list items as plain divs, and any other value uses table layouts with an indentWidth
     * column. justifyMode is only compared with JUSTIFICATION_MODE_INTER_WORD, which maps to CSS
     * justify; any other value gives left alignment.
     */
    public int numberWidth = 0, justifyMode = Layout.JUSTIFICATION_MODE_INTER_WORD;
    /**
     * Unitless CSS line-height factor; it stays 0 when no form is found.
     */
    public float lineHeight = 0f;

    /**
     * Set after a type 4 heading so the numbered item that follows gets a reduced top margin; most
     * other item types clear it again.
     */
    public boolean compactMargins = false;
    /**
     * Running number printed by type 10 items. It is incremented before use, so the first item
     * shows 1.
     */
    public int itemCount;
    /**
     * Counter for type 11 items, advanced as a char each time one is rendered.
     */
    public char letterCount;

   public AgreementHtml(int variant)
   {
      this.variant = variant;
          // Settings are read from the shared form state at construction only, so later settings
          // changes are not seen by this instance.
          form = AppGlobals.getFormData();

          if(form != null)
          {
             // Screen mode reads the view font sizes and the paragraph* settings; print mode below
             // reads the print sizes and the extra* settings.
             if(variant == 0)
             {
                fontName = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getFontName();
                bodyFontSize = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getViewFontSize();
                titleFontSize = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getViewTitleSize();
                tableFontSize = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getViewTableSize();

                marginTop = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).paragraphSpacing + "mm";
                leftWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).leftMargin + "mm";
                rightWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).rightMargin + "mm";
                indentWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).paragraphIndent + "mm";
                // The indent is kept both as a number for the layout switch and as a CSS string.
                // The two must stay in step, which is why the clamp below updates both.
                numberWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).paragraphIndent;

                // A nonzero indent under 10 mm is raised to 10 mm, so 4 becomes 10 and '4mm'
                // becomes '10mm'. An indent of 0 is left alone, so the table-free layouts stay
                // selectable.
                if(numberWidth > 0 && numberWidth < 10) {
                   numberWidth = 10;
                   indentWidth = "10mm";
                }

                justifyMode = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).optionFlag;
                // Spacing is stored as tenths above single spacing: lineSpacing 5 gives 5 / 10f +
                // 1f = 1.5, and 0 gives 1.0.
                lineHeight = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).lineSpacing / 10f + 1f;
             }
             else
             if(variant == 1)
             {
                fontName = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getFontName();
                bodyFontSize = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getPrintFontSize();
                titleFontSize = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getPrintTitleSize();
                tableFontSize = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).getPrintTableSize();

                marginTop = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraParagraphSpacing + "mm";
                leftWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraLeftMargin + "mm";
                rightWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraRightMargin + "mm";
                indentWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraParagraphIndent + "mm";
                numberWidth = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraParagraphIndent;

                // Print uses a smaller floor of 8 mm for a nonzero indent, so 3 becomes 8.
                if(numberWidth > 0 && numberWidth < 8) {
                   numberWidth = 8;
                   indentWidth = "8mm";
                }

                justifyMode = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).optionFlag;
                // Same tenths conversion as screen mode, applied to the print spacing value.
                lineHeight = ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraLineSpacing / 10f + 1f;
             }
          }
   }

   /**
    * For screen mode, returns the opening of a page-like table: a 10 mm top row whose side cells
    * are leftWidth and rightWidth wide around a 172 mm content column, then a 268 mm body row
    * whose content cell and inner table are left open for the items. For print mode, returns the
    * document head with the stylesheet and an open body.
    */
   public final String buildFrame() {
      if(variant == 0) return "<table width='100%'  border='0' cellpadding='0' cellspacing='0'>" +
            "<tbody><tr style='height:10mm;'><td width='1%'>&#160;</td><td bgcolor=white style='border-top:0 solid #646464;border-left:1 solid #646464;'>" +
            "<table cellpadding='0' cellspacing='0' style='width:"+ leftWidth +"'><tr><td>&#160;</td></tr></table></td>" +
            "<td bgcolor=white style='border-top:0 solid #646464;width:99%;'>" +
            "<table cellpadding='0' cellspacing='0' style='width:172mm'><tr><td>&#160;</td></tr></table></td>" +
            "<td bgcolor=white style='border-top:0 solid #646464;border-right:0 solid #646464;'>" +
            "<table cellpadding='0' cellspacing='0' style='width:"+ rightWidth +"'><tr><td>&#160;</td></tr></table></td><td width='1%'>&#160;&#160;</td></tr>" +
            "<tr style='height:268mm;'><td></td><td bgcolor=white style='border-left:0 solid #646464;'>&#160;</td><td bgcolor=white style='vertical-align:top;'>" +
            "<table width='100%' border='0' cellpadding='0' cellspacing='0'><tbody><tr><td style='vertical-align:top;'>";

      if(variant == 1) return "<html>" + buildStyle() + "<body>";

      // Any other variant produces no wrapper at all.
      return "";
   }

   /**
    * Produces a style element declaring three font families from TrueType files in the app's files
    * directory, named from fontName with no suffix, with -Bold and with -SemiBold. For example,
    * fontName X yields X.ttf, X-Bold.ttf and X-SemiBold.ttf. The .prime class applies the regular
    * family at the body size.
    */
   public final String buildStyle() {
      String style = "<style> @font-face { font-family:regularFont; src: url('file://" + AppGlobals.getFilesPath();

      style = style + "/" + fontName + ".ttf');} ";
      style = style + "@font-face { font-family:boldFont; src: url('file://" + AppGlobals.getFilesPath();

      style = style + "/" + fontName + "-Bold.ttf');} ";
      style = style + "@font-face { font-family:semiFont; src: url('file://" + AppGlobals.getFilesPath();

      style = style + "/" + fontName + "-SemiBold.ttf');} ";

      // Page rules are only added for print, and they read the form without a null check, so
      // variant 1 needs a form to be present.
      if(variant == 1) {
         // paperSize 1 is Letter, 2 is a fixed 203 by 267 mm page, 3 is Legal, and any other value
         // falls back to A4, all in portrait.
         if(((DocSettings) ((LeaseTemplate) form.template).encodedPayload).paperSize == 1) style = style + " @media print { @page { size: Letter portrait; ";
               else
         if(((DocSettings) ((LeaseTemplate) form.template).encodedPayload).paperSize == 2) style = style + " @media print { @page { size: 203mm 267mm; ";
               else
         if(((DocSettings) ((LeaseTemplate) form.template).encodedPayload).paperSize == 3) style = style + " @media print { @page { size: Legal portrait; ";
               else
                  style = style + " @media print { @page { size: A4 portrait; ";

         // The CSS margin shorthand runs top, right, bottom, left, so the print right margin comes
         // second and the print left margin last. Both the @page and @media blocks are closed
         // here.
         style = style + "margin: " + ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).topMargin + "mm " + ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraRightMargin + "mm "
               + ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).bottomMargin + "mm " + ((DocSettings) ((LeaseTemplate) form.template).encodedPayload).extraLeftMargin + "mm" + "; } }\n";
      }

      // here we apply global style
      style = style + ".prime { font-family:regularFont; font-size:" + bodyFontSize + ";} ";

      style = style + "</style>\n";

      return style;
   }

   /**
    * Returns a full-width table of lineCount empty rows, each with a bottom rule, giving blank
    * lines at the body font size and line height. A count of zero or less gives an empty table.
    */
   public final String buildTable(int lineCount)
   {
      String table = "<table width='100%' cellspacing='0' cellpadding='0'>";

      for(int i=0;i<lineCount;i++) {
         table = table + "<tr><td style='font-family:regularFont;font-size:" + bodyFontSize + ";width:100%;line-height:" + lineHeight + ";";
            table = table + "border-bottom:1px solid black;'>&nbsp;</td></tr>";
      }

      table = table + "</table>";

      return table;
   }

   /**
    * Turns one document item into HTML chosen by itemType; itemValue is inserted as-is, so it may
    * carry its own markup. Types 10 and 11 advance counters, and types 2, 4, 10, 11, 12, 13 and 14
    * read or set compactMargins, so items must be passed in document order.
    */
   public final String formatItem(int itemType, String itemValue)
   {
      switch(itemType)
      {
         // Type 14 is a justified or left-aligned paragraph with no first-line indent, and it ends
         // any pending heading state.
         case 14:
         {
            compactMargins = false;
            return "<div style='font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";margin-top:" + (itemType == 1 ? "" : marginTop) + ";text-align:" + (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";'>" + itemValue + "</font></div>";
         }
         // Unknown types fall back to an ordinary paragraph whose first line is indented by
         // indentWidth.
         default:
         {
            return "<div style='font-family:regularFont;font-size:" + bodyFontSize + ";text-indent:" + indentWidth + ";line-height:" + lineHeight + ";margin-top:" + marginTop + ";text-align:" + (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";'>" + itemValue + "</font></div>";
         }
         // Type 4 is a section heading, uppercased and set in the semi-bold family.
         case 4:
         {
            // Marks the heading so the next numbered item sits close under it.
            compactMargins = true;
            if(numberWidth == 0) return "<div style='text-align:left;margin-top:" + marginTop + ";text-transform:uppercase;font-family:semiFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</div>";

            // With an indent, an empty first cell of indentWidth pushes the heading in line with
            // the text column of numbered items.
            return "<table width='100%' cellspacing='0' cellpadding='0' style='margin-top:" + marginTop + ";'>" +
                  "<tr><td style='vertical-align:top;width:" + indentWidth + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>&nbsp;</td>" +
                  "<td style='text-align:left;text-transform:uppercase;font-family:semiFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</td></tr></table>";
         }
         // Type 3 is a centered line at body size; type 1 below is the same at title size.
         case 3:
         {
            return "<div style='font-family:regularFont;font-size:" + bodyFontSize + ";text-align:center;'>" + itemValue + "</div>";
         }
         case 1:
         {
            return "<div style='font-family:regularFont;font-size:" + titleFontSize + ";text-align:center;'>" + itemValue + "</div>";
         }
         // Type 2 is a boxed block: a single bordered cell at the table font size with 4 px
         // padding, followed by a line break.
         case 2: {
            compactMargins = false;
            return "<table width='100%' cellspacing='0' cellpadding='4'><tr><td style='font-family:regularFont;font-size:" + tableFontSize + ";line-height:" + lineHeight + ";text-align:" + (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";border-color:black;border-width:1px;border-style:solid;'>" + itemValue + "</td></tr></table><br />";
         }
         // Type 12 is a bullet item.
         case 12: {
            compactMargins = false;
            if(numberWidth == 0) return "<div style='text-align:"+ (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";margin-top:" + (compactMargins ? "" : marginTop) + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</div>";

            // Three columns: an empty indent, a bullet cell of the same width, then the text, so
            // bullets sit one indent deeper than numbered labels.
            return "<table width='100%' cellspacing='0' cellpadding='0' style='margin-top:" + marginTop + ";'>" +
                  "<tr><td style='vertical-align:top;width:" + indentWidth + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>&nbsp;</td>" +
                  "<td style='vertical-align:top;width:" + indentWidth + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + "&bullet;&nbsp;</td>" +
                  "<td style='text-align:left;font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</td></tr></table>";
         }
         // Type 13 is an unnumbered item whose text is pushed in by one indent column, so it
         // aligns with the text of numbered items.
         case 13: {
            compactMargins = false;
            if(numberWidth == 0) return "<div style='text-align:"+ (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";margin-top:" + (compactMargins ? "" : marginTop) + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</div>";

            return "<table width='100%' cellspacing='0' cellpadding='0' style='margin-top:" + marginTop + ";'>" +
                  "<tr><td style='vertical-align:top;width:" + indentWidth + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>&nbsp;</td>" +
                  "<td style='text-align:left;font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</td></tr></table>";
         }
         // Type 10 is a numbered clause.
         case 10: {
            itemCount++;
            String item;
            // Without an indent, the number is bold inline text; with one, the number sits in a
            // fixed-layout table indentWidth wide beside the text. Right after a heading the top
            // margin is 1 mm instead of marginTop, so a heading followed by two items gives 1mm
            // and then marginTop.
            if(numberWidth == 0) item = "<div style='text-align:"+ (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";width:100%;margin-top:" + (compactMargins ? "" : marginTop) + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'><b>" + itemCount + ".&nbsp;</b>" + itemValue + "</div>";
            else item = "<table width='100%' cellspacing='0' cellpadding='0' style='margin-top:" + (compactMargins ? "1mm" : marginTop) + ";'>" +
                  "<tr><td style='vertical-align:top;text-align:left;'>" +
                  "<table cellspacing='0' cellpadding='0' style='table-layout:fixed;text-align:left;width:" + indentWidth + ";font-family:semiFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" +
                  "<tr><td style='text-align:left;'>" + itemCount + ".&nbsp;</td></tr></table>" +
                  "</td><td style='width:100%;text-align:" + (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</td></tr></table>";

            // Cleared after use, so only the first item following a heading is tightened.
            compactMargins = false;
            return item;
         }
         // Type 11 is a clause labelled from letterCount and laid out like type 10, except that
         // after a heading it gets no top margin at all rather than 1 mm.
         case 11: {
            letterCount++;
            String item;
            if(numberWidth == 0) item = "<div style='text-align:"+ (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";margin-top:" + (compactMargins ? "" : marginTop) + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'><b>" + letterCount + ".&nbsp;</b>" + itemValue + "</div>";
            else item = "<table width='100%' cellspacing='0' cellpadding='0' style='margin-top:" + (compactMargins ? "" : marginTop) + ";'>" +
                  "<tr><td style='vertical-align:top;width:" + indentWidth + ";font-family:semiFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + letterCount + ".&nbsp;</td>" +
                  "<td style='text-align:"+ (justifyMode == Layout.JUSTIFICATION_MODE_INTER_WORD ? "justify" : "left") + ";font-family:regularFont;font-size:" + bodyFontSize + ";line-height:" + lineHeight + ";'>" + itemValue + "</td></tr></table>";

            compactMargins = false;
            return item;
         }
         // Type 50 is left-aligned text with a fixed 25 px gap above it.
         case 50: {
            return "<div style='font-family:regularFont;font-size:" + bodyFontSize + ";margin-top:25px;text-align:left;'>" + itemValue + "</div>";
         }
         // Type -1 separates pages: a 2 mm spacer on screen and a forced page break in print.
         case -1:{
            return variant == 0 ? "<DIV style='line-height: 2mm;'>&nbsp;</DIV>" : "<p style='page-break-before: always'/>";
         }
         // Type -2 opens a new screen frame, so a -3 followed by a -2 starts the next on-screen
         // page; print needs no reopening.
         case -2:{
            return variant == 0 ? buildFrame() : "";
         }
         case -3: {
            if(variant == 0 || variant == 1) {
               // Closes the cells and tables left open by buildFrame, then adds a 19 mm bottom row
               // and a 2 px row before closing the outer table.
               if(variant == 0) return "</td></tr></tbody></table></td><td bgcolor=white style='border-right:0 solid #646464;'>&#160;</td><td></td></tr>" +
                     "<tr style='height:19mm;'><td></td><td bgcolor=white style='border-left:0 solid #646464;border-bottom:0 solid #646464;'>&#160;</td><td bgcolor=white style='border-bottom:0 solid #646464;'>&#160;</td><td bgcolor=white style='border-right:0 solid #646464;border-bottom:0 solid #646464;'>&#160;</td><td></td></tr>" +
                     "<tr style='height:2px;'><td></td><td></td><td></td><td></td><td></td></tr></tbody></table>";
               // Print output ends the html and body opened by buildFrame.
               if(variant == 1) return "</body></html>";
            }
            return "";
         }
      }
   }
}
