/*
 * Builds a finished document from a template's ordered sections and the user's form answers: HTML
 * for screen or print, or plain text in mode 2. The constructor reads layout settings and the
 * currency from the global form data, then creates the two HTML helpers that later steps share.
 * buildDocument walks the sections and sends numbered items to the AgreementHtml formatter and
 * special blocks to renderBlock. Section text is copied by sectionText, which hands each braced
 * token to expandToken; that routes it to resolvePlaceholder, to conditional markup through
 * expandMarkup, or to lookupValue. lookupValue resolves a key from visible answers and then from
 * the template's own value map. The form field, the layout fields and the static mode are state
 * that every render step reads, and a few placeholders replace the form while a document is being
 * built.
 */
package app.docs.view;

import core.AppGlobals;
import model.Answer;
import settings.DocSettings;
import form.FormData;
import groups.FormGroup;
import app.lease.LeaseTemplate;
import app.model.LeaseSection;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds one render configuration: layout values, party titles and two helper builders. Everything
 * is read from AppGlobals during construction, so a caller supplies only the mode, and every
 * public method reads the fields set there.
 */
public final class ContractDocument {
    /**
     * Static, so constructing another instance changes the mode every existing instance reads. In
     * this class, 2 selects plain text in buildDocument, 0 adds outer html and body tags, and 1
     * selects the print settings in the constructor. Both helpers receive the same value when they
     * are created.
     */
    public static int mode;
    /**
     * Some placeholders reload this from AppGlobals.getFormData(), so it can change while a
     * document is built.
     */
    public FormData form;
    /**
     * Written into font face attributes of the vehicle, watercraft and signature tables, while
     * most other blocks name regularFont or semiFont directly in their styles.
     */
    public String fontFamily;
    /**
     * A CSS length with its unit, placed in the margin-top of body paragraphs and table wrappers.
     * renderBlock leaves it out for type 1.
     */
    public String marginTop;
    /**
     * A CSS length used as text-indent for generic paragraphs and for the closing name lines in
     * renderBlock.
     */
    public String textIndent;
    /**
     * Body size, used for paragraphs, table value cells and notary text. sectionFontSize is used
     * for table headers, notations, disclosures, witness and signature blocks.
     */
    public String fontSize;
    public String sectionFontSize;
    /**
     * 1 gives text-align justify wherever this class picks an alignment, and any other value gives
     * left.
     */
    public int justifyFlag;
    /**
     * A unitless multiplier written into line-height styles. See the constructor for how the
     * setting becomes this value.
     */
    public float lineHeight;
    /**
     * Renders salutation, address, witness, acknowledgment, receipt and signature parts.
     * renderBlock also reads its formData, fontFace, smallFontSize and lineHeight fields directly
     * for the letterhead, date, recipient and closing blocks.
     */
    public final ContractHtmlBuilder fieldLayout;
    /**
     * Supplies the style block, the page frame, numbered item formatting and fallback tables. It
     * also owns the counters that buildDocument resets before each HTML build.
     */
    public final AgreementHtml documentState;
    /**
     * The party titles are fixed at construction. Signer rows, the ___shapka header table and
     * notary headings read them, and notaryAcknowledgment compares a heading against the
     * upper-cased tenant title to decide which party's names to use.
     */
    public final String landlordTitle;
    public final String tenantTitle;

    /**
     * The global form data must hold a template that casts to LeaseTemplate, with a payload that
     * casts to DocSettings, or the casts below throw ClassCastException. Steps run in order:
     * layout settings, then currency fields on the form, then the two helpers.
     */
    public ContractDocument(final int mode) {
        this.fontFamily = "Serif";
        this.marginTop = "4mm";
        this.textIndent = "0mm";
        this.fontSize = "13pt";
        this.sectionFontSize = "12pt";
        this.justifyFlag = 1;
        this.lineHeight = 0.0f;
        // Assigned before anything else because the layout branch below and both helper
        // constructors read the new value.
        ContractDocument.mode = mode;
        // The currency fields set below are written onto this FormData object, and the amount
        // placeholders read them back from it.
        this.form = AppGlobals.getFormData();
        ((LeaseTemplate)this.form.template).transportName = this;
        // Fixed role names. Every place that names a party by role goes through these two fields.
        this.landlordTitle = "Landlord";
        this.tenantTitle = "Tenant";
        // Mode 1 reads the print set of DocSettings, and every other mode the screen set. Both
        // branches overwrite all seven layout fields set above, so those literals never survive
        // construction.
        if (ContractDocument.mode == 1) {
            // Print settings: fonts from the print getters and spacing from the extra* settings,
            // which are used here in place of the screen values.
            this.fontFamily = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).getFontName();
            this.fontSize = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).getPrintFontSize();
            this.sectionFontSize = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).getPrintTableSize();
            // Stored as a CSS length, so a spacing setting of 3 becomes "3mm". The indent two
            // lines below follows the same rule.
            this.marginTop = new StringBuilder().append(((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).extraParagraphSpacing).append("mm").toString();
            final int reserved = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).extraLeftMargin;
            this.textIndent = new StringBuilder().append(((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).extraParagraphIndent).append("mm").toString();
            this.justifyFlag = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).optionFlag;
            // The setting counts tenths above single spacing. A setting of 5 gives 5 / 10.0 + 1.0
            // = 1.5, and 0 gives 1.0. The screen branch uses the same formula.
            this.lineHeight = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).extraLineSpacing / 10.0f + 1.0f;
        }
        else {
            // Screen settings: the view getters and the plain spacing settings feed the same seven
            // fields.
            this.fontFamily = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).getFontName();
            this.fontSize = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).getViewFontSize();
            this.sectionFontSize = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).getViewTableSize();
            this.marginTop = new StringBuilder().append(((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).paragraphSpacing).append("mm").toString();
            final int defaultReserved = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).leftMargin;
            this.textIndent = new StringBuilder().append(((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).paragraphIndent).append("mm").toString();
            this.justifyFlag = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).optionFlag;
            this.lineHeight = ((DocSettings)((LeaseTemplate)this.form.template).encodedPayload).lineSpacing / 10.0f + 1.0f;
        }
        // The currency name chosen in the form sets the code and symbol used by every amount
        // placeholder. It is copied onto the form first so the Other case can replace it with free
        // text.
        final String currency = this.form.getValue("currency");
        this.form.currency = currency;
        // Any value not listed below, including an empty one, reaches the default and is treated
        // as US dollars. ___currency_name then shows "USD" next to that raw value.
        switch (currency) {
            case "Australian Dollars": {
                this.form.currencyCode = "AUD";
                this.form.currencySymbol = "$";
                break;
            }
            case "Canadian Dollars": {
                this.form.currencyCode = "CAD";
                this.form.currencySymbol = "$";
                break;
            }
            case "Euro": {
                this.form.currencyCode = "EUR";
                this.form.currencySymbol = "\u20ac";
                break;
            }
            // Other takes the name and code from free-text fields and uses an empty symbol.
            // Amounts then show nothing before the number and the typed code after it.
            case "Other": {
                this.form.currency = this.form.getValue("other_currency");
                this.form.currencyCode = this.form.getValue("other_currency_abbr");
                // An empty currency name becomes a line for filling in by hand. An empty code is
                // kept empty.
                if (this.form.currency.isEmpty()) {
                    this.form.currency = "_______________";
                }
                this.form.currencySymbol = "";
                break;
            }
            case "United Kingdom Pounds": {
                this.form.currencyCode = "GBP";
                this.form.currencySymbol = "\u00a3";
                break;
            }
            // Dollar is the symbol for the default as well as for the Australian and Canadian
            // cases. Only the code tells those three apart.
            default: {
                this.form.currencyCode = "USD";
                this.form.currencySymbol = "$";
                break;
            }
        }
        // Both helpers are created from the static mode that was just set, so their output style
        // matches this document's mode.
        this.documentState = new AgreementHtml(ContractDocument.mode);
        final int contractMode = ContractDocument.mode;
        // The builder receives its mode and its text formatter before initialize() runs. It is
        // stored in the final field only after initialization.
        final ContractHtmlBuilder builder = new ContractHtmlBuilder();
        builder.layoutMode = contractMode;
        builder.textFormatter = this.documentState;
        builder.initialize();
        this.fieldLayout = builder;
    }

    // Text between '|' pairs is copied as is; text outside them is expanded as tokens.
    public final String expandMarkup(final String text) {
        // pipeState is ' ' outside a pipe pair and '*' inside one. Each pipe flips the state and
        // is not itself written to the output.
        char pipeState = ' ';
        String result = "";
        String token = "";
        for (final char ch : text.toCharArray()) {
            if (ch == '|') {
                pipeState = ((pipeState == ' ') ? '*' : ' ');
            }
            else if (pipeState == ' ') {
                token = token + ch;
            }
            else {
                // The first character inside a pair flushes the pending token: it is trimmed,
                // expanded and written, and then the character follows. Trace: "a |x| b" writes
                // expandToken("a"), then "x", and at the end expandToken("b"). Empty pipes "||"
                // flush nothing, so "a||b" is expanded as the single token "ab".
                token = token.trim();
                if (!token.isEmpty()) {
                    result = result + this.expandToken(token);
                    token = "";
                }
                // Characters inside pipes, spaces included, are written unchanged.
                result = result + ch;
            }
        }
        // Text after the last pipe pair, or the whole input when it has no pipes, is expanded as
        // one token. A blank remainder adds nothing.
        token = token.trim();
        if (!token.isEmpty()) {
            result = result + this.expandToken(token);
        }
        return result;
    }

    /**
     * Returns fixed headings, paragraphs and two ordered lists. Only sectionFontSize varies and no
     * form value is read. renderBlock uses it for section type 504.
     */
    public final String buildDisclosures() {
        return "<br /><br /><div style='font-size:" + this.sectionFontSize
                + ";font-family:regularFont;text-align:Center;'><span style='font-style:normal;font-weight:bold;text-decoration:underline;'>Required Disclosures</span></div><br /><div style='font-size:"
                + this.sectionFontSize
                + ";font-family:regularFont;text-align:Left;'>If the lender is in the business of providing loans and the loan is predominantly for personal, domestic or household purposes then the <span style='font-style:italic;font-weight:normal;'>National Credit Code </span>may apply to you. To determine if the <span style='font-style:italic;font-weight:normal;'>National Credit Code </span>applies to you and whether you need a licence please review the following link: (If you are still unsure you may need to consult a qualified attorney in your jurisdiction) </div><ol start='1' style='font-size:"
                + this.sectionFontSize
                + ";font-family:regularFont;list-style:decimal;'><li style='margin-bottom:18.0pt;' value='1'>A pre-contractual statement setting out the matters required by the <span style='font-style:italic;font-weight:normal;'>National Credit Code</span>. The requirements for the pre-contractual statement can be found in section 17 of the <span style='font-style:italic;font-weight:normal;'>National Credit Code </span>at:<br/><span style='font-style:normal;font-weight:bold;'>http://www.austlii.edu.au/au/legis/ cth/consol_act/nccpa2009377/sch1.html</span><span style='color:#000000;'><br/></span></li><li style='margin-bottom:0.0pt;' value='2'>An information statement setting out the borrower&rsquo;s statutory rights and statutory obligations. A copy of the information statement (Form 5) can be found at:<br/><span style='font-style:normal;font-weight:bold;'>http://www.comlaw.gov.au/Details/F2012C00052</span><span style='color:#000000;'><br/></span></li></ol><div style='font-size:"
                + this.sectionFontSize
                + ";font-family:regularFont;text-align:Left;'>In such situations, the lender must also provide the borrower with an amortisation schedule or a similar document containing the following information, as outlined in section 17 of the <span style='font-style:italic;font-weight:normal;'>National Credit Code</span>: &nbsp;</div><ol start='1' style='font-size:"
                + this.sectionFontSize
                + ";font-family:regularFont;list-style:lower-alpha;'><li style='margin-bottom:18.0pt;' value='1'> the calculation of the monthly payments;<br/></span></li><li style='margin-bottom:18.0pt;' value='2'> the total amount of interest payable;<br/></span></li><li style='margin-bottom:0.0pt;' value='3'>the amount of each repayment and when it is to be made.<br/></span></li></ol><div style='font-size:"
                + this.sectionFontSize
                + ";font-family:regularFont;text-align:Left;'>You can review the <span style='font-style:italic;font-weight:normal;'>National Consumer Credit Protection Act </span>at:<br/><span style='font-style:normal;font-weight:bold;'>http://www.comlaw.gov.au/Details/C2012C00684</span></p>";
    }

    /**
     * Renders the section at index n as HTML, choosing the output by the section's type. n must be
     * a valid index because the array is read without a bounds check. Branches whose option is
     * switched off return an empty string, so the caller can concatenate results without testing
     * them.
     */
    public final String renderBlock(final int n) {
        // Layout fields are copied into locals once. Nothing in this class assigns them after the
        // constructor, so the copies match the fields for the whole call.
        final int justifyFlag = this.justifyFlag;
        final String fontSize = this.fontSize;
        final String marginTop = this.marginTop;
        final String sectionFontSize = this.sectionFontSize;
        final float lineHeight = this.lineHeight;
        // The template keeps its sections in eventMillis as a LeaseSection array, which n indexes
        // directly.
        final int sectionType = ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis)[n].sectionType;
        final ContractHtmlBuilder fieldLayout = this.fieldLayout;
        String s = "";
        if (sectionType == 200) {
            // The letterhead (200) has two optional parts: a logo when logo_check is "on" and a
            // sender block when address_check is "on". With neither set, the result is empty.
            // corporate is true for any type1 other than "Individual", including an empty value.
            final boolean showLogo = fieldLayout.formData.getValue("logo_check").equals("on");
            final boolean corporate = !fieldLayout.formData.getValue("type1").equals("Individual");
            if (showLogo) {
                // The logo div takes letterhead_align exactly as stored, while the address block
                // below lowercases its alignment.
                s = s + "<div style='text-align:" + fieldLayout.formData.getValue("letterhead_align") + ";'>";
                // The stored image keeps only the suffix of the uploaded name, taken from
                // lastIndexOf(46) onward with that character included. A name without that
                // character gives no suffix.
                final String imageName = fieldLayout.formData.getValue("letterhead_image");
                String extension = "";
                final int lastIndex = imageName.lastIndexOf(46);
                if (lastIndex != -1) {
                    extension = imageName.substring(lastIndex);
                }
                // The path is checked in the AppGlobals files directory. When no such file exists,
                // the fixed yourlogo.png image from the same directory is shown instead.
                final String logoPath = AppGlobals.getFilesPath() + "/letterhead_image" + extension;
                s = ((new File(logoPath).exists() ? (s + "<img src='file://" + logoPath + "'>") : (s + "<img src='file://" + AppGlobals.getFilesPath() + "/yourlogo.png'>")) + "</div>");
            }
            if (fieldLayout.formData.getValue("address_check").equals("on")) {
                // Lowercased for CSS. The value "center" also changes the separators below from
                // <br /> to ", ".
                final String addressAlign = fieldLayout.formData.getValue("address_align").toLowerCase();
                String html = s + "<div style='margin-top:8px;font-family:" + fieldLayout.fontFace + ";font-size:" + fieldLayout.smallFontSize + ";line-height:" + fieldLayout.lineHeight + ";text-align:" + addressAlign + ";'>";
                // A name line appears only when phone_email contains "Sender Name". A company
                // shows corp1.name and a person shows first and last name; the name counts as
                // present when either part is filled. When the name is missing, bracketed
                // placeholders are shown.
                if (fieldLayout.formData.getValue("phone_email").contains("Sender Name")) {
                    if (corporate) {
                        if (!fieldLayout.formData.getValue("corp1.name").isEmpty()) {
                            html = html + fieldLayout.formData.getValue("corp1.name") + "<br />";
                        }
                        else {
                            html = html + "[Corporation/Organization Name]<br />";
                        }
                    }
                    else if (!fieldLayout.formData.getValue("person1.first_name").isEmpty() || !fieldLayout.formData.getValue("person1.last_name").isEmpty()) {
                        html = html + fieldLayout.formData.getValue("person1.first_name") + " " + fieldLayout.formData.getValue("person1.last_name") + "<br />";
                    }
                    else {
                        html = html + "[Sender Name]<br />";
                    }
                }
                if (corporate) {
                    fieldLayout.formData.getValue("corp1.name");
                    final String street = fieldLayout.formData.getValue("corp1.street");
                    final String city = fieldLayout.formData.getValue("corp1.city");
                    final String state = fieldLayout.formData.getValue("corp1.state");
                    final String zip = fieldLayout.formData.getValue("corp1.zip");
                    // For a company, only street, city and state decide whether the address is
                    // empty, so a lone zip still produces the placeholder lines. The individual
                    // branch below also tests zip.
                    if (street.isEmpty() && city.isEmpty() && state.isEmpty()) {
                        html = (html + "[Address]" + (addressAlign.equals("center") ? ", " : "<br />") + "[City], [State] [ZIP Code]");
                    }
                    else {
                        html = (html + street + (addressAlign.equals("center") ? ", " : "<br />") + city + ", " + state + " " + zip);
                    }
                }
                else {
                    final String street = fieldLayout.formData.getValue("person1.street");
                    final String city = fieldLayout.formData.getValue("person1.city");
                    final String state = fieldLayout.formData.getValue("person1.state");
                    final String zip = fieldLayout.formData.getValue("person1.zip");
                    if (street.isEmpty() && city.isEmpty() && state.isEmpty() && zip.isEmpty()) {
                        html = (html + "[Address]" + (addressAlign.equals("center") ? ", " : "<br />") + "[City], [State] [ZIP Code]");
                    }
                    else {
                        html = (html + street + (addressAlign.equals("center") ? ", " : "<br />") + city + ", " + state + " " + zip);
                    }
                }
                // phone_email is tested by substring, so one value can switch on several items.
                // The first shown item starts a new line, and later ones use ", " when centred or
                // <br /> otherwise. Trace, centred, phone P and email E: "<br />P, E".
                final boolean showPhone = fieldLayout.formData.getValue("phone_email").contains("Phone");
                final boolean showEmail = fieldLayout.formData.getValue("phone_email").contains("Email");
                final boolean showWebsite = fieldLayout.formData.getValue("phone_email").contains("Website");
                if (showPhone) {
                    // Phone, email and website read the corp1 keys for a company and the person1
                    // keys for a person. The same corporate flag decides this as for the name.
                    final String phone = fieldLayout.formData.getValue(corporate ? "corp1.phone" : "person1.phone");
                    if (!phone.isEmpty()) {
                        html = html + "<br />" + phone;
                    }
                    else {
                        html = html + "<br />[Phone]" + phone;
                    }
                }
                if (showEmail) {
                    final String email = fieldLayout.formData.getValue(corporate ? "corp1.email" : "person1.email");
                    if (!email.isEmpty()) {
                        if (showPhone) {
                            html = html + (addressAlign.equals("center") ? ", " : "<br />");
                        }
                        else {
                            html = html + "<br />";
                        }
                        html = html + email;
                    }
                    else if (showPhone) {
                        html = html + (addressAlign.equals("center") ? ", [Email]" : "<br />[Email]");
                    }
                    else {
                        html = html + "<br />[Email]";
                    }
                }
                if (showWebsite) {
                    final String website = fieldLayout.formData.getValue(corporate ? "corp1.website" : "person1.website");
                    if (!website.isEmpty()) {
                        // The website separator depends on whether phone or email was enabled, not
                        // on whether they had values. An enabled but empty item still printed its
                        // placeholder.
                        if (showPhone || showEmail) {
                            html = html + (addressAlign.equals("center") ? ", " : "<br />");
                        }
                        else {
                            html = html + "<br />";
                        }
                        html = html + website;
                    }
                    else if (showPhone || showEmail) {
                        html = html + (addressAlign.equals("center") ? ", [Website]" : "<br />[Website]");
                    }
                    else {
                        html = html + "<br />[Website]";
                    }
                }
                // The address div is closed and appended after any logo markup already in s.
                s = html + "</div>";
            }
        }
        else if (sectionType == 201) {
            // Date line (201). "As Is" copies date_asis unchanged. Every other format takes the
            // month name, day and year from the form's date, or from the current time when that
            // date is null, because Calendar.getInstance() starts at now.
            String s3 = "";
            final String dateFormat = fieldLayout.formData.getValue("date_format");
            if (dateFormat.equals("As Is")) {
                s3 = fieldLayout.formData.getValue("date_asis");
            }
            else {
                final Date date = fieldLayout.formData.getDate("date");
                final Calendar instance = Calendar.getInstance();
                if (date == null) {
                    instance.getTime();
                }
                else {
                    instance.setTime(date);
                }
                // MONTH counts from 0 for January.
                final int year = instance.get(Calendar.YEAR);
                // The switch turns the zero-based month into its English name. For a month outside
                // 0 to 11, s3 stays empty.
                switch (instance.get(Calendar.MONTH)) {
                    case 0: {
                        s3 = "January";
                        break;
                    }
                    case 1: {
                        s3 = "February";
                        break;
                    }
                    case 2: {
                        s3 = "March";
                        break;
                    }
                    case 3: {
                        s3 = "April";
                        break;
                    }
                    case 4: {
                        s3 = "May";
                        break;
                    }
                    case 5: {
                        s3 = "June";
                        break;
                    }
                    case 6: {
                        s3 = "July";
                        break;
                    }
                    case 7: {
                        s3 = "August";
                        break;
                    }
                    case 8: {
                        s3 = "September";
                        break;
                    }
                    case 9: {
                        s3 = "October";
                        break;
                    }
                    case 10: {
                        s3 = "November";
                        break;
                    }
                    case 11: {
                        s3 = "December";
                        break;
                    }
                }
                final int day = instance.get(Calendar.DAY_OF_MONTH);
                String dayText = Integer.toString(day);
                // The ordinal suffix is added only when dayth is non-empty. Days 1, 21 and 31 get
                // st, 2 and 22 get nd, 3 and 23 get rd, and every other day gets th, so 11, 12 and
                // 13 take th. Day 22 gives "22<sup>nd</sup>" and day 12 gives "12<sup>th</sup>".
                if (!fieldLayout.formData.getValue("dayth").isEmpty()) {
                    String suffix;
                    if (day == 1 || day == 21 || day == 31) {
                        suffix = "<sup>st</sup>";
                    }
                    else if (day == 2 || day == 22) {
                        suffix = "<sup>nd</sup>";
                    }
                    else if (day == 3 || day == 23) {
                        suffix = "<sup>rd</sup>";
                    }
                    else {
                        suffix = "<sup>th</sup>";
                    }
                    dayText = dayText + suffix;
                }
                // Only "[Day] [Month] [Year]" puts the day first. Every other format gives the
                // month, the day, a comma, and then the year.
                if (dateFormat.equals("[Day] [Month] [Year]")) {
                    s3 = dayText + " " + s3 + " ";
                }
                else {
                    s3 = s3 + " " + dayText + ", ";
                }
                s3 = s3 + year;
            }
            // The alignment comes from date_align, lowercased for CSS. Font and line height come
            // from the builder.
            s = "<br /><br /><div style='margin-top:0px;font-family:" + fieldLayout.fontFace + ";font-size:" + fieldLayout.smallFontSize + ";line-height:" + fieldLayout.lineHeight + ";text-align:" + fieldLayout.formData.getValue("date_align").toLowerCase() + ";'>" + s3 + "</div>";
        }
        else if (sectionType == 202) {
            // Recipient block (202). organization is true for any type2 other than "Individual".
            // An organization gets name lines that depend on the salutation type, then the
            // department and organization name. An individual gets title, first and last name on
            // one line.
            final boolean organization = !fieldLayout.formData.getValue("type2").equals("Individual");
            String html = "<br /><br /><div style='margin-top:0px;font-family:" + fieldLayout.fontFace + ";font-size:" + fieldLayout.smallFontSize + ";line-height:" + fieldLayout.lineHeight + ";text-align:left;'>";
            final String namePlaceholder = "[Recipient Name]";
            if (organization) {
                final String firstName = fieldLayout.formData.getValue("person2.first_name");
                final String lastName = fieldLayout.formData.getValue("person2.last_name");
                final String title = fieldLayout.formData.getValue("person2.title");
                final String department = fieldLayout.formData.getValue("corp2.department");
                final String organizationName = fieldLayout.formData.getValue("corp2.name");
                final String position = fieldLayout.formData.getValue("person2.position");
                String firstLines = "";
                final String salutationType = fieldLayout.formData.getValue("sulutation_type");
                // The switch key is spelled sulutation_type. Only the three cases below add name
                // lines; any other value leaves firstLines empty, so the block starts with the
                // department or organization. The job-title case reads the key "position", not
                // person2.position.
                switch (salutationType) {
                    case "Dear [Position/Job Title]": {
                        final String jobTitle = fieldLayout.formData.getValue("position");
                        firstLines = (jobTitle.isEmpty() ? "[Position/Job Title]" : jobTitle) + "<br />";
                        break;
                    }
                    case "Dear [Title] [Last Name]":
                    case "Dear [First Name]": {
                        String nameLine;
                        // The title is prefixed only when present. With no first or last name, the
                        // placeholder stands in and a given title is kept, giving for example "Ms
                        // [Recipient Name]". The position line is added only when person2.position
                        // is filled.
                        if (!firstName.isEmpty() || !lastName.isEmpty()) {
                            nameLine = (title.isEmpty() ? "" : title + " ");
                            nameLine = nameLine + firstName + " " + lastName;
                        }
                        else if (!title.isEmpty()) {
                            nameLine = title + " " + namePlaceholder;
                        }
                        else {
                            nameLine = namePlaceholder;
                        }
                        firstLines = nameLine + "<br />" + (position.isEmpty() ? "" : position + "<br />");
                        break;
                    }
                }
                // An empty department is left out. An empty organization name shows a bracketed
                // placeholder so the block never ends without an organization line.
                html = html + firstLines + (department.isEmpty() ? "" : department + "<br />") + (organizationName.isEmpty() ? "[Corporation/Organization]" : organizationName);
            }
            else {
                final String firstName = fieldLayout.formData.getValue("person2.first_name");
                final String lastName = fieldLayout.formData.getValue("person2.last_name");
                // The placeholder is used only when both name parts are empty. Otherwise the title
                // and both names are joined with spaces as stored.
                if (firstName.isEmpty() && lastName.isEmpty()) {
                    html = html + namePlaceholder;
                }
                else {
                    html = html + fieldLayout.formData.getValue("person2.title") + " " + firstName + " " + lastName;
                }
            }
            // Address keys switch between the corp2 and person2 keys by the same organization flag
            // used for the name.
            final String street = fieldLayout.formData.getValue(organization ? "corp2.street" : "person2.street");
            final String city = fieldLayout.formData.getValue(organization ? "corp2.city" : "person2.city");
            final String state = fieldLayout.formData.getValue(organization ? "corp2.state" : "person2.state");
            final String zip = fieldLayout.formData.getValue(organization ? "corp2.zip" : "person2.zip");
            if (street.isEmpty() && city.isEmpty() && state.isEmpty() && zip.isEmpty()) {
                html = html + "<br />[Address]<br />[City], [State] [ZIP Code]";
            }
            else {
                // Each line is added only when it has content. Trace: street S, city C, empty
                // state and zip Z gives "<br />S<br />C,  Z". The double space comes from ", "
                // followed by the empty state and then " ".
                html = html + (street.isEmpty() ? "" : ("<br />" + street)) + ((city.isEmpty() && state.isEmpty() && zip.isEmpty()) ? "" : "<br />") + city + ((state.isEmpty() && zip.isEmpty()) ? "" : ", ") + state + " " + zip;
            }
            s = html + "</div>";
        }
        else if (sectionType == 203) {
            // The salutation HTML comes from the builder. buildDocument builds its own plain-text
            // version for mode 2.
            s = fieldLayout.buildSalutation();
        }
        else if (sectionType == 204) {
            final boolean corporate = !fieldLayout.formData.getValue("type1").equals("Individual");
            // The closing (204) adds four line breaks of signing space, then the sender name.
            // Joining empty first and last names gives a single space, which is what the equals("
            // ") test detects.
            String html = "<br /><br /><br /><br /><div style='margin-top:0px;font-family:" + fieldLayout.fontFace + ";font-size:" + fieldLayout.smallFontSize + ";text-indent:" + this.textIndent + ";line-height:" + fieldLayout.lineHeight + ";text-align:left;'>";
            final String senderName = fieldLayout.formData.getValue("person1.first_name") + " " + fieldLayout.formData.getValue("person1.last_name");
            html = html + (senderName.equals(" ") ? "[Sender Name]" : senderName) + "</div>";
            final String position = fieldLayout.formData.getValue("person1.position");
            // The position line is added only for a non-individual sender whose position is
            // filled. The plain-text closing also adds the company name, but this HTML version
            // does not.
            if (corporate && !position.isEmpty()) {
                html = html + "<div style='margin-top:0px;font-family:" + fieldLayout.fontFace + ";font-size:" + fieldLayout.smallFontSize + ";text-indent:" + this.textIndent + ";line-height:" + fieldLayout.lineHeight + ";text-align:left;'>";
                html = html + fieldLayout.formData.getValue("person1.position") + "</div>";
            }
            s = html;
        }
        else if (sectionType == 205 || sectionType == 2050) {
            s = "";
            // The subject line has two candidate sections. 2050 renders only when subj_place puts
            // the line between the address and the salutation, and 205 only when it puts it
            // between the salutation and the body, so at most one of them shows for any setting.
            // Either one also needs subject_line_check to be "Subject Line".
            if (sectionType == 2050 && this.form.getValue("subj_place").equals("between the recipient's address and the salutation")) {
                if (this.form.getValue("subject_line_check").equals("Subject Line")) {
                    String html = "<br /><br /><div style='margin-top:0px;font-family:regularFont;font-size:" + fontSize + ";line-height:" + lineHeight + ";text-align:left;'>";
                    final String subjectPrefix = this.form.getValue("subj_prefix");
                    final String customPrefix = this.form.getValue("prefix");
                    // With "[Other Prefix]", the free-text prefix is used, and an empty one drops
                    // both prefix and colon. Any other choice is written as the prefix followed by
                    // ":&nbsp;".
                    if (subjectPrefix.equals("[Other Prefix]")) {
                        if (customPrefix.isEmpty()) {
                            html = html + this.form.getValue("subject_line");
                        }
                        else {
                            html = html + customPrefix + ":&nbsp;";
                            html = html + this.form.getValue("subject_line");
                        }
                    }
                    else {
                        html = html + subjectPrefix + ":&nbsp;";
                        html = html + this.form.getValue("subject_line");
                    }
                    s = html + "</div>";
                }
            }
            else if (sectionType == 205 && this.form.getValue("subj_place").equals("between the salutation and the body of the letter")) {
                if (this.form.getValue("subject_line_check").equals("Subject Line")) {
                    String html = "<br /><br /><div style='margin-top:0px;font-family:regularFont;font-size:" + fontSize + ";line-height:" + lineHeight + ";text-align:left;'>";
                    final String subjectPrefix = this.form.getValue("subj_prefix");
                    final String customPrefix = this.form.getValue("prefix");
                    if (subjectPrefix.equals("[Other Prefix]")) {
                        if (customPrefix.isEmpty()) {
                            html = html + this.form.getValue("subject_line");
                        }
                        else {
                            html = html + customPrefix + ":&nbsp;";
                            html = html + this.form.getValue("subject_line");
                        }
                    }
                    else {
                        html = html + subjectPrefix + ":&nbsp;";
                        html = html + this.form.getValue("subject_line");
                    }
                    s = html + "</div>";
                }
            }
        }
        else if (sectionType == 206) {
            s = "";
            // Each notation section renders only when its check field holds the exact option text.
            // Otherwise the section is an empty string. Notations use sectionFontSize and the body
            // line height.
            if (this.form.getValue("enclosure_notation_check").equals("Enclosure Notation")) {
                final String div = "<br /><br /><div style='margin-top:0px;font-family:regularFont;font-size:" + sectionFontSize + ";line-height:" + lineHeight + ";text-align:left;'>";
                s = div + "Enclosure: " + this.form.getValue("enclosure_notation") + "</div>";
            }
        }
        else if (sectionType == 207) {
            s = "";
            if (this.form.getValue("copy_notation_check").equals("Copy Notation")) {
                final String div = "<br /><br /><div style='margin-top:0px;font-family:regularFont;font-size:" + sectionFontSize + ";line-height:" + lineHeight + ";text-align:left;'>";
                s = div + "cc: " + this.form.getValue("copy_notation") + "</div>";
            }
        }
        else if (sectionType == 208) {
            s = "";
            if (this.form.getValue("postscript_check").equals("Postscript")) {
                final String div = "<br /><br /><div style='margin-top:0px;font-family:regularFont;font-size:" + sectionFontSize + ";line-height:" + lineHeight + ";text-align:left;'>";
                s = div + "P.S. " + this.form.getValue("postscript") + "</div>";
            }
        }
        else if (sectionType == 301) {
            // The vehicle table's values come from lookupValue, except mileage, which goes through
            // the ___mileage placeholder to get number formatting and the unit.
            s = "<div style='font-family:regularFont;font-size:" + sectionFontSize + ";line-height:" + lineHeight + ";margin-top:" + marginTop + ";'>" + this.vehicleTable(this.lookupValue("vehicle.make"), this.lookupValue("vehicle.model"), this.lookupValue("vehicle.year"), this.resolvePlaceholder("___mileage"), this.lookupValue("vehicle.vin"), this.lookupValue("vehicle.body_type")) + "</div>";
        }
        else if (sectionType == 302) {
            // The watercraft table reads its own values. Its wrapper sets no line-height, unlike
            // the vehicle wrapper above.
            s = "<div style='font-family:regularFont;font-size:" + sectionFontSize + ";margin-top:" + marginTop + ";'>" + this.watercraftTable() + "</div>";
        }
        else if (sectionType == 303) {
            // Boat features are optional: an empty value gives no block. Otherwise each ';'
            // becomes ", " and a closing period is added after the list.
            final String lookupValue = this.lookupValue("watercraft.features");
            s = "";
            if (!lookupValue.isEmpty()) {
                final String replace = lookupValue.replace(";", ", ");
                String html = "<div style='font-family:regularFont;font-size:" + fontSize + ";line-height:" + lineHeight + ";text-align:" + ((justifyFlag == 1) ? "justify" : "left") + ";margin-top:";
                html = html + marginTop + ";'>" + "BOAT'S FEATURES: " + replace;
                s = html + ".</div>";
            }
        }
        else if (sectionType == 304) {
            throw new NullPointerException();
        }
        else if (sectionType == 311) {
            // Types 311 to 313 are delegated entirely to the builder.
            s = fieldLayout.buildAcknowledgment();
        }
        else if (sectionType == 312) {
            s = fieldLayout.buildReceiptSection();
        }
        else if (sectionType == 313) {
            s = fieldLayout.buildSignatureSection();
        }
        else if (sectionType == 314) {
            // Two witness sections, with an extra line break between them unless witnesses is "No
            // Witnesses".
            s = "<br /><br />" + fieldLayout.buildWitnessSection(1);
            if (!fieldLayout.formData.getValue("witnesses").equals("No Witnesses")) {
                s = s + "<br />";
            }
            s = s + fieldLayout.buildWitnessSection(2);
        }
        else if (sectionType == 321) {
            // signatureBlock receives 321, which is not 311. Signer rows therefore include
            // addresses, and the tenant rows are not added.
            s = this.signatureBlock(sectionType);
        }
        else if (sectionType == 501) {
            // Types 501 to 503 all go to notarySection, which picks the party, the state key and
            // the heading from the type it is given.
            s = this.notarySection(sectionType);
        }
        else if (sectionType == 502) {
            s = this.notarySection(sectionType);
        }
        else if (sectionType == 503) {
            s = this.notarySection(sectionType);
        }
        else if (sectionType == 504) {
            s = this.buildDisclosures();
        }
        else {
            // Any other type is a plain paragraph of the section's expanded template text, using
            // the body font, indent, line height and alignment. Only types other than 1 get the
            // marginTop value.
            String html = "<div style='font-family:regularFont;font-size:" + fontSize + ";text-indent:" + this.textIndent + ";line-height:" + lineHeight + ";margin-top:";
            if (sectionType != 1) {
                html = html + marginTop;
            }
            s = html + ";text-align:" + ((justifyFlag == 1) ? "justify" : "left") + ";'>" + this.sectionText(n) + "</font></div>";
        }
        return s;
    }

    /**
     * Resolves a key to its display text, returning "" when the key is found nowhere. Answers are
     * searched first and the template's value map second, so a map entry always wins when present.
     */
    @SuppressWarnings("unchecked")
    public final String lookupValue(final String s) {
        String value = "";
        LeaseTemplate template;
        int i = 0;
        while (true) {
            template = (LeaseTemplate) this.form.template;
            // The group count comes from the FormGroup array in uptimeMillis, while answers are
            // read from the Answer[][] in autoMetadata at the same index. The answer array must
            // have at least as many rows as there are groups.
            if (i >= ((FormGroup[]) template.uptimeMillis).length) {
                break;
            }
            final Answer[] answers = ((Answer[][]) ((LeaseTemplate) this.form.template).autoMetadata)[i];
            // Within a group, the first visible answer with the key is taken, but the outer loop
            // continues. A match in a later group therefore overwrites an earlier one, and the
            // last group holding the key wins. Hidden answers are skipped even when their key
            // matches.
            for (int j = 0; j < answers.length; ++j) {
                final Answer answer = answers[j];
                if (!answer.visible || !s.equals(answer.key)) {
                    continue;
                }
                value = answer.value;
                // Type 3 answers are formatted from their date field: the key "date" uses style 2
                // and any other key uses style 100. An empty formatted result keeps the raw value.
                if (answer.type == 3) {
                    final int event = !answer.key.equals("date") ? 100 : 2;
                    final String formatDateStyle = AppGlobals.formatDate(answer.date, event);
                    if (!formatDateStyle.isEmpty()) {
                        value = formatDateStyle;
                    }
                }
                break;
            }
            ++i;
        }
        // Values in the template's own map override the answers.
        for (final String key : ((HashMap<String, String>) template.code).keySet()) {
            if (key.equals(s)) {
                value = ((HashMap<String, String>) ((LeaseTemplate) this.form.template).code).get(key);
                break;
            }
        }
        // The result may be a raw answer, a formatted date, a map value or "", and callers supply
        // their own blanks for "".
        return value;
    }

    /**
     * Sections whose condition (key) holds are skipped in both the text and HTML forms.
     */
    public final String buildDocument() {
        // Mode 2 returns plain text and uses neither HTML helper. Every other mode concatenates
        // HTML from the frame, the sections and closing markup.
        String s2 = "";
        if (ContractDocument.mode == 2) {
            if (this.form == null) {
                return "Empty document";
            }
            // Plain-text rendering
            String s3 = "";
            for (int i = 0; i < ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis).length; ++i) {
                // Only sections for which AppGlobals.isEmptyText(key) is false are rendered, and
                // in template order. The HTML loop below applies the same test.
                if (!AppGlobals.isEmptyText(((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis)[i].key)) {
                    final LeaseSection[] sections = (LeaseSection[])((LeaseTemplate)this.form.template).eventMillis;
                    String part;
                    if (i < sections.length) {
                        final int sectionType = sections[i].sectionType;
                        // Types 1 and 3 end with one newline and other text sections with two. The
                        // letterhead, date and recipient types (200 to 202) and both subject-line
                        // types are left out of plain text.
                        if (sectionType == 1 || sectionType == 3) {
                            part = this.sectionText(i) + "\n";
                        }
                        else if (sectionType == 200 || sectionType == 201 || sectionType == 202) {
                            part = "";
                        }
                        else {
                            final ContractHtmlBuilder layout = this.fieldLayout;
                            if (sectionType == 203) {
                                // Plain-text salutation for an organization recipient. The
                                // title-and-last-name type uses person2.title and the last name,
                                // or "[Last Name]". The job-title type fills in position when set
                                // and otherwise keeps its bracketed text. "To Whom It May Concern"
                                // and "Dear Sir" stay as chosen, and any other value becomes "Dear
                                // Sir/Madam".
                                final boolean corporate = !layout.formData.getValue("type2").equals("Individual");
                                String salutation = layout.formData.getValue("sulutation_type");
                                final String lastName = layout.formData.getValue("person2.last_name");
                                if (corporate) {
                                    if (!salutation.equals("Dear [Title] [Last Name]")) {
                                        if (salutation.equals("Dear [Position/Job Title]")) {
                                            if (!layout.formData.getValue("position").isEmpty()) {
                                                salutation = "Dear " + layout.formData.getValue("position");
                                            }
                                        }
                                        else if (!salutation.equals("To Whom It May Concern") && !salutation.equals("Dear Sir")) {
                                            salutation = "Dear Sir/Madam";
                                        }
                                    }
                                    else if (lastName.isEmpty()) {
                                        salutation = "Dear " + layout.formData.getValue("person2.title") + " [Last Name]";
                                    }
                                    else {
                                        salutation = "Dear " + layout.formData.getValue("person2.title") + " " + lastName;
                                    }
                                }
                                else {
                                    // An individual recipient reads sulutation_type_ind instead.
                                    // The two named types keep their bracketed text when the name
                                    // field is empty, and any other value becomes "Dear
                                    // Sir/Madam".
                                    salutation = layout.formData.getValue("sulutation_type_ind");
                                    if (!salutation.equals("Dear [Title] [Last Name]")) {
                                        if (salutation.equals("Dear [First Name]")) {
                                            if (!layout.formData.getValue("person2.first_name").isEmpty()) {
                                                salutation = "Dear " + layout.formData.getValue("person2.first_name");
                                            }
                                        }
                                        else {
                                            salutation = "Dear Sir/Madam";
                                        }
                                    }
                                    else if (!lastName.isEmpty()) {
                                        salutation = "Dear " + layout.formData.getValue("person2.title") + " " + lastName;
                                    }
                                }
                                salutation = "" + salutation;
                                // "Colon" and "Comma" add ":" and ","; any other punctuation value
                                // appends other_punctuation as typed. Trace: individual, title Dr,
                                // last name X and Colon give "Dear Dr X:" followed by two
                                // newlines.
                                final String punctuation = layout.formData.getValue("punctuation");
                                if (punctuation.equals("Colon")) {
                                    salutation = salutation + ":";
                                }
                                else if (!punctuation.equals("Comma")) {
                                    salutation = salutation + layout.formData.getValue("other_punctuation");
                                }
                                else {
                                    salutation = salutation + ",";
                                }
                                part = salutation + "\n\n";
                            }
                            else if (sectionType == 204) {
                                final boolean corporate = !layout.formData.getValue("type1").equals("Individual");
                                // The sender name follows the HTML closing's rule. A
                                // non-individual with a position also gets the position line and
                                // the corp1.name line.
                                String sender = layout.formData.getValue("person1.first_name") + " " + layout.formData.getValue("person1.last_name");
                                if (sender.equals(" ")) {
                                    sender = "[Sender Name]";
                                }
                                part = sender.concat("\n");
                                final String position = layout.formData.getValue("person1.position");
                                if (corporate && !position.isEmpty()) {
                                    part = part + "" + layout.formData.getValue("person1.position") + "\n" + layout.formData.getValue("corp1.name") + "\n";
                                }
                            }
                            else if (sectionType == 205 || sectionType == 2050) {
                                part = "";
                            }
                            else if (sectionType == 206) {
                                // Enclosure, copy and postscript lines follow the HTML rules: each
                                // needs its exact check text and is surrounded by blank lines.
                                if (!this.form.getValue("enclosure_notation_check").equals("Enclosure Notation")) {
                                    part = "";
                                }
                                else {
                                    part = "\n\nEnclosure: " + this.form.getValue("enclosure_notation") + "\n";
                                }
                            }
                            else if (sectionType == 207) {
                                if (!this.form.getValue("copy_notation_check").equals("Copy Notation")) {
                                    part = "";
                                }
                                else {
                                    part = "\n\ncc: " + this.form.getValue("copy_notation") + "\n";
                                }
                            }
                            else if (sectionType != 208) {
                                // sectionText is called twice here, once to test and once to
                                // write. Token expansion runs twice, including the form reload
                                // done by ___shapka and the date placeholders.
                                if (!this.sectionText(i).isEmpty()) {
                                    part = this.sectionText(i) + "\n\n";
                                }
                                else {
                                    part = "";
                                }
                            }
                            else if (this.form.getValue("postscript_check").equals("Postscript")) {
                                part = "\n\nP.S. " + this.form.getValue("postscript") + "\n";
                            }
                            else {
                                part = "";
                            }
                        }
                    }
                    else {
                        part = "";
                    }
                    s3 = s3 + part;
                }
            }
            return s3;
        }
        // In the HTML path, mode 0 adds the outer html and body with the style block. Other modes
        // start directly with the frame.
        final AgreementHtml documentState = this.documentState;
        if (ContractDocument.mode == 0) {
            s2 = s2 + "<html>";
            s2 = s2 + documentState.buildStyle();
            s2 = s2 + "<body style='background-color:#A4C3EB;'>";
        }
        s2 = s2 + documentState.buildFrame();
        // The counters are reset before the first section is formatted, so every call starts from
        // the same counter state.
        documentState.itemCount = 0;
        documentState.letterCount = '@';
        for (int j = 0; j < ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis).length; ++j) {
            if (!AppGlobals.isEmptyText(((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis)[j].key)) {
                // Each rendered section is wrapped by AppGlobals.styleLine with the section's slot
                // value.
                final LeaseSection section = ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis)[j];
                final int sectionType = section.sectionType;
                // Types below 100 are numbered items; the rest are special blocks.
                s2 = s2 + AppGlobals.styleLine(section.slot, sectionType < 100 ? documentState.formatItem(sectionType, this.sectionText(j)) : this.renderBlock(j));
            }
        }
        String s4 = "";
        // The closing markup depends on the frame variant. 0 closes the nested tables and adds a
        // 19mm bottom row, 1 appends closing body and html tags, and any other value adds nothing.
        final int documentFrame = documentState.variant;
        if (documentFrame == 0) {
            s4 = "</td></tr></tbody></table></td><td bgcolor=white style='border-right:0 solid #646464;'>&#160;</td><td></td></tr><tr style='height:19mm;'><td></td><td bgcolor=white style='border-left:0 solid #646464;border-bottom:0 solid #646464;'>&#160;</td><td bgcolor=white style='border-bottom:0 solid #646464;'>&#160;</td><td bgcolor=white style='border-right:0 solid #646464;border-bottom:0 solid #646464;'>&#160;</td><td></td></tr><tr style='height:2px;'><td></td><td></td><td></td><td></td><td></td></tr></tbody></table>";
        } else if (documentFrame == 1) {
            s4 = "</body></html>";
        }
        s2 = s2 + s4;
        // Mode 0 closes the tags it opened before the frame.
        if (ContractDocument.mode == 0) {
            s2 = s2 + "</body></html>";
        }
        return s2;
    }

    /**
     * Expands a "___" token. Branch order matters: the suffix tests (_summ, _numb, _days, _dayh)
     * and the "paragraph" test run before the exact matches, so "___x_days" never reaches a later
     * branch, except "___repayment_days", which has its own. Keys are the token minus its
     * three-underscore prefix with the suffix kept, so "___deposit_summ" looks up "deposit_summ".
     * Unknown tokens fall to the last branch.
     */
    public final String resolvePlaceholder(String substring) {
        // The alignment string, line height and font size are read once into locals, and the
        // ___shapka table uses them.
        final String s = (this.justifyFlag == 1) ? "justify" : "left";
        final float lineHeight = this.lineHeight;
        final String fontSize = this.fontSize;
        if (substring.endsWith("_summ")) {
            // Trace for ___deposit_summ with value 1500 under the default currency: "$" +
            // formatAmount("1500") + "&nbsp;USD (" + spell(1, "1500") + ")". Under Euro the symbol
            // becomes € and the code EUR.
            final String lookupValue = this.lookupValue(substring.substring(3));
            if (lookupValue.isEmpty()) {
                // An empty amount keeps symbol and code around a blank. With the default currency
                // this gives "$____________&nbsp;USD".
                substring = this.form.currencySymbol + "____________&nbsp;" + this.form.currencyCode;
            }
            else {
                substring = this.form.currencySymbol + AppGlobals.formatAmount(lookupValue) + "&nbsp;" + this.form.currencyCode + " (" + AppGlobals.spell(1, lookupValue) + ")";
            }
        } else if (substring.endsWith("_numb")) {
            final String lookupValue2 = this.lookupValue(substring.substring(3));
            if (lookupValue2.isEmpty()) {
                // _numb puts the spelled number first and the digits in brackets. An empty value
                // gives a seven-underscore blank.
                substring = "_______";
            }
            else {
                substring = AppGlobals.spell(0, lookupValue2) + " (" + lookupValue2 + ")";
            }
        } else if (substring.endsWith("_days") && !substring.equals("___repayment_days")) {
            final String lookupValue3 = this.lookupValue(substring.substring(3));
            if (lookupValue3.isEmpty()) {
                substring = "______&nbsp;day(s)";
            }
            else if (lookupValue3.equals("1")) {
                substring = "one (1) day";
            }
            else {
                substring = AppGlobals.spell(0, lookupValue3) + " (" + lookupValue3 + ") days";
            }
        } else if (substring.endsWith("_dayh")) {
            // _dayh is the possessive form: "one (1) day's" for 1, otherwise the spelled number,
            // the digits and "days'". An empty value gives a blank followed by "days'".
            final String lookupValue4 = this.lookupValue(substring.substring(3));
            if (lookupValue4.isEmpty()) {
                substring = "______&nbsp;days'";
            }
            else if (lookupValue4.equals("1")) {
                substring = "one (1) day's";
            }
            else {
                substring = AppGlobals.spell(0, lookupValue4) + " (" + lookupValue4 + ") days'";
            }
        } else if (substring.contains("paragraph")) {
            // Any token containing "paragraph" lands here. One that matches none of the seven
            // names below leaves s2 empty and expands to "". letter_type picks the key prefix:
            // Cover Letter uses cover_, Business Letter business_, Complaint Letter compl_,
            // Reference Letter ref_, and any other value the bare key.
            String s2 = "";
            final String value = this.form.getValue("letter_type");
            // The six checks below repeat the same five-way choice for the opening and closing
            // paragraphs and body paragraphs 1 to 5. Each reads the form directly, so the
            // template's value map is not consulted.
            if (substring.equals("___opening_paragraph")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_opening_paragraph");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_opening_paragraph");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_opening_paragraph");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_opening_paragraph");
                }
                else {
                    s2 = this.form.getValue("opening_paragraph");
                }
            }
            else if (substring.equals("___closing_paragraph")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_closing_paragraph");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_closing_paragraph");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_closing_paragraph");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_closing_paragraph");
                }
                else {
                    s2 = this.form.getValue("closing_paragraph");
                }
            }
            else if (substring.equals("___body_paragraph1")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_body_paragraph1");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_body_paragraph1");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_body_paragraph1");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_body_paragraph1");
                }
                else {
                    s2 = this.form.getValue("body_paragraph1");
                }
            }
            else if (substring.equals("___body_paragraph2")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_body_paragraph2");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_body_paragraph2");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_body_paragraph2");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_body_paragraph2");
                }
                else {
                    s2 = this.form.getValue("body_paragraph2");
                }
            }
            else if (substring.equals("___body_paragraph3")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_body_paragraph3");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_body_paragraph3");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_body_paragraph3");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_body_paragraph3");
                }
                else {
                    s2 = this.form.getValue("body_paragraph3");
                }
            }
            else if (substring.equals("___body_paragraph4")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_body_paragraph4");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_body_paragraph4");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_body_paragraph4");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_body_paragraph4");
                }
                else {
                    s2 = this.form.getValue("body_paragraph4");
                }
            }
            else if (substring.equals("___body_paragraph5")) {
                if (value.equals("Cover Letter")) {
                    s2 = this.form.getValue("cover_body_paragraph5");
                }
                else if (value.equals("Business Letter")) {
                    s2 = this.form.getValue("business_body_paragraph5");
                }
                else if (value.equals("Complaint Letter")) {
                    s2 = this.form.getValue("compl_body_paragraph5");
                }
                else if (value.equals("Reference Letter")) {
                    s2 = this.form.getValue("ref_body_paragraph5");
                }
                else {
                    s2 = this.form.getValue("body_paragraph5");
                }
            }
            substring = s2;
        } else if (substring.equals("___shapka")) {
            // Header table naming both parties
            this.form = AppGlobals.getFormData();
            // this.form was just reloaded from AppGlobals.getFormData(), so this and every later
            // lookup use the current form. The table has a BETWEEN row and an AND row built from
            // ___party1 and ___party2. "collectively and individually the" replaces "the" when
            // add_seller or add_purchaser is exactly "on".
            substring = "<table width='100%' cellpadding='0' cellspacing='0' width='100%'><tr><td style='vertical-align:top;width:5%;font-family:semiFont;font-size:" + fontSize + ";line-height:" + lineHeight + ";'>"
                    + AppGlobals.styleLine(1, "BETWEEN:&nbsp;&nbsp;</td>")
                    + "<td style='font-family:regularFont;text-align:" + s + ";font-size:" + fontSize + ";line-height:" + lineHeight + ";'>"
                    + AppGlobals.styleLine(1, this.resolvePlaceholder("___party1") + " (" + (this.lookupValue("add_seller").equals("on") ? "collectively and individually the \"" : "the \"") + "<span style='font-family:semiFont;'>" + this.landlordTitle + "</span>\")")
                    + "</td></tr><tr><td style='font-size:4px;'>&nbsp;</td></tr>"
                    + "<tr><td style='vertical-align:top;width:5%;font-family:semiFont;font-size:" + fontSize + ";line-height:" + lineHeight + ";'>"
                    + AppGlobals.styleLine(2, "AND:&nbsp;&nbsp;</td>")
                    + "<td style='font-family:regularFont;text-align:" + s + ";font-size:" + fontSize + ";line-height:" + lineHeight + ";'>"
                    + AppGlobals.styleLine(2, this.resolvePlaceholder("___party2") + " (" + (this.lookupValue("add_purchaser").equals("on") ? "collectively and individually the \"" : "the \"") + "<span style='font-family:semiFont;'>" + this.tenantTitle + "</span>\")")
                    + "</td></tr></table>";
        } else if (substring.equals("___name_address1")) {
            // The builder renders the name-and-address blocks and the plain names. The ___address
            // tokens below use partyAddress in this class instead.
            substring = this.fieldLayout.buildAddressBlock(1);
        } else if (substring.equals("___name_address2")) {
            substring = this.fieldLayout.buildAddressBlock(2);
        } else if (substring.equals("___name1")) {
            substring = this.fieldLayout.getPartyName(1);
        } else if (substring.equals("___name2")) {
            substring = this.fieldLayout.getPartyName(2);
        } else if (substring.equals("___address1")) {
            substring = this.partyAddress(1);
        } else if (substring.equals("___address2")) {
            substring = this.partyAddress(2);
        } else if (substring.equals("___party1")) {
            // A second seller is added when add_seller is non-empty and a third when add_seller3
            // is also non-empty. With three, the first two are joined by ", " and the last by "
            // and ": "N1 of A1, N11 of A11 and N111 of A111". add_seller3 alone adds nothing.
            substring = this.partyName(1) + " of " + this.partyAddress(1);
            if (!this.lookupValue("add_seller").isEmpty()) {
                substring = (this.lookupValue("add_seller3").isEmpty() ? substring + " and " : substring + ", ") + this.partyName(11) + " of " + this.partyAddress(11);
                if (!this.lookupValue("add_seller3").isEmpty()) {
                    substring = substring + " and " + this.partyName(111) + " of " + this.partyAddress(111);
                }
            }
        } else if (substring.equals("___party2")) {
            // Same joining for the tenant side with parties 2, 22 and 222, driven by add_purchaser
            // and add_purchaser3.
            substring = this.partyName(2) + " of " + this.partyAddress(2);
            if (!this.lookupValue("add_purchaser").isEmpty()) {
                substring = (this.lookupValue("add_purchaser3").isEmpty() ? substring + " and " : substring + ", ") + this.partyName(22) + " of " + this.partyAddress(22);
                if (!this.lookupValue("add_purchaser3").isEmpty()) {
                    substring = substring + " and " + this.partyName(222) + " of " + this.partyAddress(222);
                }
            }
        } else if (substring.equals("___subject")) {
            // Two property choices map to short nouns. Any other value, including an empty one, is
            // returned as stored.
            substring = this.lookupValue("property");
            if (substring.equals("Personal Property")) {
                substring = "Property";
            }
            else if (substring.equals("Watercraft (Boat)")) {
                substring = "Boat";
            }
        } else if (substring.equals("___property")) {
            substring = this.lookupValue("personal_property");
            if (substring.isEmpty()) {
                // A missing description becomes three ruled lines for handwriting instead of an
                // underscore blank.
                substring = this.blankLines();
            }
        } else if (substring.contains("___radio_")) {
            // The nine characters of "___radio_" are dropped to get the key. Its value is
            // lowercased, and "other" redirects to the key "other_" followed by that key. An empty
            // result becomes a blank.
            final String value = substring.substring(9);
            substring = this.lookupValue(value).toLowerCase();
            if (substring.equals("other")) {
                substring = this.lookupValue(substring + "_" + value);
            }
            if (substring.isEmpty()) {
                substring = "_______________";
            }
        } else if (substring.equals("___equipment")) {
            substring = this.lookupValue("equipment");
            if (substring.isEmpty()) {
                substring = this.blankLines();
            }
        } else if (substring.equals("___price")) {
            // The price without words; ___price_withwords below adds the spelled amount. Both
            // share formatPrice.
            substring = this.formatPrice(false);
        } else if (substring.equals("___currency_name")) {
            // Reads the fields set in the constructor. Euro gives "EUR (Euro)", and an empty Other
            // name gives the code followed by a bracketed blank line.
            substring = this.form.currencyCode + " (" + this.form.currency + ")";
        } else if (substring.equals("___billing_period")) {
            // Unknown or empty billing values give a ten-underscore blank.
            final String value2 = this.form.getValue("billing");
            if (value2.equals("Hourly Rate")) {
                substring = "per hour";
            }
            else if (value2.equals("Weekly Rate")) {
                substring = "per week";
            }
            else if (value2.equals("Monthly Rate")) {
                substring = "per month";
            }
            else if (value2.equals("Annual Rate")) {
                substring = "per year";
            }
            else {
                substring = "__________";
            }
        } else if (substring.equals("___price_withwords")) {
            substring = this.formatPrice(true);
        } else if (substring.equals("___receipt_period")) {
            // Read from the form and trimmed, not through lookupValue, so the template's value map
            // does not apply. An empty value gives "____ days".
            final String trim = this.form.getValue("receipt_period").trim();
            if (trim.isEmpty()) {
                substring = "____ days";
            }
            else if (trim.equals("1")) {
                substring = "one (1) day";
            }
            else {
                substring = AppGlobals.spell(0, trim) + " (" + trim + ") days";
            }
        } else if (substring.equals("___sales_taxes")) {
            // The three listed choices become phrases that follow the price. Any other value,
            // including an empty one, passes through unchanged.
            substring = this.lookupValue("sales_taxes");
            if (substring.equals("Included in price")) {
                substring = ", which includes all sales taxes";
            }
            else if (substring.equals("In addition to the price")) {
                substring = ", plus any additional sales taxes";
            }
            else if (substring.equals("Not applicable")) {
                substring = "";
            }
        } else if (substring.equals("___form_of_payment")) {
            substring = this.lookupValue("form_of_payment");
            if (substring.equals("Bank Draft")) {
                substring = "bank draft";
            }
            else if (substring.equals("Cash")) {
                substring = "cash";
            }
            else if (substring.equals("Check")) {
                // Check becomes "cheque" only when country_choice is "Canada". Other takes free
                // text, any unmatched value passes through, and an empty result becomes a blank.
                if (this.lookupValue("country_choice").equals("Canada")) {
                    substring = "cheque";
                }
                else {
                    substring = "check";
                }
            }
            else if (substring.equals("Internet Banking")) {
                substring = "internet banking";
            }
            else if (substring.equals("Credit Card")) {
                substring = "credit card";
            }
            else if (substring.equals("Promissory Note")) {
                substring = "promissory note";
            }
            else if (substring.equals("Other")) {
                substring = this.lookupValue("other_payment_form");
            }
            if (substring.isEmpty()) {
                substring = "__________________";
            }
        } else if (substring.contains("___additional_clause")) {
            // contains() routes any token with this text. The key is the token after its first
            // three characters, and an empty clause gives three ruled lines.
            substring = this.lookupValue(substring.substring(3));
            if (substring.isEmpty()) {
                substring = this.blankLines();
            }
        } else if (substring.equals("___mileage")) {
            // An empty odometer reading stays empty. Otherwise the formatted reading is followed
            // by the lowercased unit from vehicle.measure.
            final String lookupValue5 = this.lookupValue("vehicle.odometer");
            substring = lookupValue5;
            if (!lookupValue5.isEmpty()) {
                substring = AppGlobals.formatMileage(lookupValue5) + " ";
                substring = substring + this.lookupValue("vehicle.measure").toLowerCase();
            }
        } else if (substring.equals("___mileage_before")) {
            // Unlike ___mileage, the unit is appended even to the blank, giving eleven
            // underscores, a space and the unit.
            final String lookupValue6 = this.lookupValue("vehicle.mileage_before");
            if (lookupValue6.isEmpty()) {
                substring = "___________";
            }
            else {
                substring = AppGlobals.formatMileage(lookupValue6);
            }
            substring = substring + " ";
            substring = substring + this.lookupValue("vehicle.measure").toLowerCase();
        } else if (substring.equals("___state_law")) {
            final String lookupValue7 = this.lookupValue("country_choice");
            // Governing-law phrase by country. The United Kingdom uses british_countries, Canada
            // names its province or territory, Other uses free text, and any other country,
            // including an empty value, is treated as the United States.
            switch (lookupValue7) {
                case "United Kingdom": {
                    substring = "the Country of " + this.lookupValue("british_countries");
                    break;
                }
                case "Australia": {
                    substring = this.lookupValue("australia_states");
                    // Only these two territories keep their own name, as in "the Northern
                    // Territory, Australia". Every other value of australia_states, even an empty
                    // one, gives "the Commonwealth of Australia".
                    if (substring.equals("Australian Capital Territory") || substring.equals("Northern Territory")) {
                        substring = "the " + substring + ", Australia";
                        break;
                    }
                    substring = "the Commonwealth of Australia";
                    break;
                }
                case "Other": {
                    // An empty free-text country becomes a blank; the value is not prefixed with
                    // "the".
                    substring = this.lookupValue("other_country");
                    if (substring.isEmpty()) {
                        substring = "____________________";
                    }
                    break;
                }
                case "Canada": {
                    // The three territories have their own wording. Every other value, including
                    // an empty one, is written as "the Province of" followed by it.
                    substring = this.lookupValue("canada_provinces");
                    if (substring.equals("Northwest Territories")) {
                        substring = "the Northwest Territories";
                    }
                    else if (substring.equals("Yukon")) {
                        substring = "the Yukon Territory";
                    }
                    else if (substring.equals("Nunavut")) {
                        substring = "the Territory of Nunavut";
                    }
                    else {
                        substring = "the Province of " + substring;
                    }
                    break;
                }
                default: {
                    substring = this.lookupValue("usa_states");
                    // Five jurisdictions get "the Commonwealth of", and the District of Columbia
                    // and the U.S. Virgin Islands get fixed wording. Everything else, including an
                    // empty value, gives "the State of" followed by the name.
                    switch (substring) {
                        case "Puerto Rico":
                        case "Massachusetts":
                        case "Kentucky":
                        case "Pennsylvania":
                        case "Virginia": {
                            substring = "the Commonwealth of " + substring;
                            break;
                        }
                        case "District of Columbia": {
                            substring = "the District of Columbia";
                            break;
                        }
                        case "U.S. Virgin Islands": {
                            substring = "the Territory of U.S. Virgin Islands";
                            break;
                        }
                        default: {
                            substring = "the State of " + substring;
                            break;
                        }
                    }
                    break;
                }
            }
        } else if (substring.equals("___IorWe1")) {
            // Singular only when there is no additional seller and type1 is "Individual".
            // ___Iorwe1 and ___my_1 apply the same test for the lowercase and possessive forms.
            if (this.lookupValue("add_seller").isEmpty() && this.lookupValue("type1").equals("Individual")) {
                substring = "I";
            }
            else {
                substring = "We";
            }
        } else if (substring.equals("___Iorwe1")) {
            if (this.lookupValue("add_seller").isEmpty() && this.lookupValue("type1").equals("Individual")) {
                substring = "I";
            }
            else {
                substring = "we";
            }
        } else if (substring.equals("___my_1")) {
            if (this.lookupValue("add_seller").isEmpty() && this.lookupValue("type1").equals("Individual")) {
                substring = "my";
            }
            else {
                substring = "our";
            }
        } else if (substring.equals("___date")) {
            // Shares formatDate with the notary certificates and the signature block, so all of
            // them show the same date text.
            substring = this.formatDate();
        } else if (substring.equals("___end_date")) {
            substring = "";
            // An unmatched contract_type gives "". "Until a specified date" without a date set
            // gives the underscore blank.
            final String value3 = this.form.getValue("contract_type");
            if (value3.equals("Until the work is complete")) {
                substring = "the completion of the Services";
            }
            else if (value3.equals("Until a specified date")) {
                substring = "______________,_______";
                final Date date = this.form.getDate("end_date");
                if (date != null) {
                    substring = AppGlobals.formatDate(date, 2);
                }
            }
        } else if (substring.equals("___early_date")) {
            // Digits are kept as typed, followed by a non-breaking space: "1&nbsp;day's" or
            // "30&nbsp;days'". ___early_date2 follows the same rule.
            substring = this.form.getValue("early_date");
            if (substring.isEmpty()) {
                substring = "_____&nbsp;days'";
            }
            else if (substring.equals("1")) {
                substring = substring + "&nbsp;day's";
            }
            else {
                substring = substring + "&nbsp;days'";
            }
        } else if (substring.equals("___early_date2")) {
            substring = this.form.getValue("early_date2");
            if (substring.isEmpty()) {
                substring = "_____&nbsp;days'";
            }
            else if (substring.equals("1")) {
                substring = substring + "&nbsp;day's";
            }
            else {
                substring = substring + "&nbsp;days'";
            }
        } else if (substring.equals("___loan_date")) {
            // The raw lookup is the fallback. The form is then replaced with a fresh
            // AppGlobals.getFormData() result before the date is read, so every later call uses
            // the new object, and a set date is formatted with style 0.
            substring = this.lookupValue("loan_date");
            this.form = AppGlobals.getFormData();
            final Date date2 = this.form.getDate("loan_date");
            if (date2 != null) {
                substring = AppGlobals.formatDate(date2, 0);
            }
            if (substring.isEmpty()) {
                substring = "___________________";
            }
        } else if (substring.equals("___repayment_date")) {
            // Same steps as ___loan_date, including the form reload, for the repayment date.
            substring = this.lookupValue("repayment_date");
            this.form = AppGlobals.getFormData();
            final Date date3 = this.form.getDate("repayment_date");
            if (date3 != null) {
                substring = AppGlobals.formatDate(date3, 0);
            }
            if (substring.isEmpty()) {
                substring = "___________________";
            }
        } else if (substring.equals("___interest")) {
            // Only "No" gives the interest-free wording. Any other value, including an empty one,
            // builds the interest sentence.
            if (this.lookupValue("will_interest").equals("No")) {
                substring = "without interest payable on the unpaid principal";
            }
            else {
                final String lookupValue8 = this.lookupValue("interest");
                // The rate shows digits first and the spelled value in brackets. The compounding
                // value "every 6 months" reads "half-yearly", and any other value is inserted as
                // given.
                final String rate = lookupValue8.isEmpty() ? "_____" : lookupValue8 + " (" + AppGlobals.spell(0, lookupValue8) + ")";
                final String lookupValue9 = this.lookupValue("compounded");
                substring = "with interest payable on the unpaid principal at the rate of " + rate + " percent per annum, calculated " + (lookupValue9.equals("every 6 months") ? "half-yearly" : lookupValue9) + " not in advance";
            }
        } else if (substring.equals("___repayment_days")) {
            // Digits come first with the spelled number in brackets, the reverse of the _days
            // suffix: "1 (" + spell(0, "1") + ")&nbsp;day".
            final String lookupValue10 = this.lookupValue("days_to_repay");
            if (lookupValue10.isEmpty()) {
                substring = "_____&nbsp;day(s)";
            }
            else if (lookupValue10.equals("1")) {
                substring = lookupValue10 + " (";
                substring = substring + AppGlobals.spell(0, lookupValue10);
                substring = substring + ")&nbsp;day";
            }
            else {
                substring = lookupValue10 + " (";
                substring = substring + AppGlobals.spell(0, lookupValue10);
                substring = substring + ")&nbsp;days";
            }
        } else if (substring.equals("___day_regular_payment")) {
            throw new NullPointerException();
        } else if (substring.equals("___increased_percent_condition")) {
            substring = "";
            // The clause is produced only when late_payments is "Yes"; otherwise the token expands
            // to "". An empty rate leaves a blank before "percent per annum".
            if (this.form.getValue("late_payments").equals("Yes")) {
                final String lookupValue12 = this.lookupValue("increased_interest");
                substring = lookupValue12.isEmpty() ? "In the case of the Borrower's default and the acceleration of the amount due by the Lender all amounts outstanding under this Note will bear interest at the rate of _____" : "In the case of the Borrower's default and the acceleration of the amount due by the Lender all amounts outstanding under this Note will bear interest at the rate of " + lookupValue12 + " (" + AppGlobals.spell(0, lookupValue12) + ")";
                substring = substring + " percent per annum from the date of demand until paid.";
            }
        } else if (substring.contains("___letterhead_image")) {
            // Any token containing ___letterhead_image expands to nothing. The image itself is
            // drawn by renderBlock for type 200.
            substring = "";
        } else if (substring.equals("___utility_tenant")) {
            // The selected utilities are read trimmed. A trailing "Other" is replaced by the free
            // text, or by a blank when that text is empty.
            substring = this.lookupValue("utility_tenant").trim();
            if (substring.isEmpty()) {
                substring = "______________________________";
            }
            else {
                if (substring.endsWith("Other")) {
                    String trim2 = this.lookupValue("other_utility_tenant").trim();
                    if (trim2.isEmpty()) {
                        trim2 = "_____________________________";
                    }
                    // length() - 5 removes exactly the five letters of "Other" and keeps any
                    // separator before it.
                    substring = substring.substring(0, substring.length() - 5) + trim2;
                }
                // The last character found by lastIndexOf(59) becomes " and ", and then every
                // remaining ';' becomes ", ". Without that character the text is left unchanged.
                final int lastIndex2 = substring.lastIndexOf(59);
                if (lastIndex2 != -1) {
                    substring = substring.substring(0, lastIndex2) + " and " + substring.substring(lastIndex2 + 1);
                    substring = substring.replace(";", ", ");
                }
            }
        } else if (substring.equals("___utility_landlord")) {
            // Same rules as ___utility_tenant, using the landlord keys.
            substring = this.lookupValue("utility_landlord").trim();
            if (substring.isEmpty()) {
                substring = "______________________________";
            }
            else {
                if (substring.endsWith("Other")) {
                    String trim3 = this.lookupValue("other_utility_landlord").trim();
                    if (trim3.isEmpty()) {
                        trim3 = "_____________________________";
                    }
                    substring = substring.substring(0, substring.length() - 5) + trim3;
                }
                final int lastIndex3 = substring.lastIndexOf(59);
                if (lastIndex3 != -1) {
                    substring = substring.substring(0, lastIndex3) + " and " + substring.substring(lastIndex3 + 1);
                    substring = substring.replace(";", ", ");
                }
            }
        } else {
            // Unknown tokens read the key after their three-character prefix and show a
            // sixteen-underscore blank when empty.
            substring = this.lookupValue(substring.substring(3));
            if (substring.isEmpty()) {
                substring = "________________";
            }
        }
        return substring;
    }

    /**
     * Produces the agreement date. "Specify Date" uses the form date with style 2 and falls back
     * to the raw lookup. "Unsure" gives the blank form, and "This Month" formats now with style 3.
     * Any other value, including an empty one, formats now with style 2.
     */
    public final String formatDate() {
        final String value = this.lookupValue("date_choice");
        String s;
        if (value.equals("Specify Date")) {
            s = this.lookupValue("date");
            // Reads this.form, which the loan-date, repayment-date and ___shapka placeholders
            // replace with a fresh AppGlobals.getFormData() result.
            final Date date = this.form.getDate("date");
            if (date != null) {
                s = AppGlobals.formatDate(date, 2);
            }
            if (s.isEmpty()) {
                s = "________ day of ________________, ________";
            }
        }
        else if (value.equals("Unsure")) {
            s = "________ day of ________________, ________";
        }
        else if (value.equals("This Month")) {
            s = AppGlobals.formatDate(Calendar.getInstance().getTime(), 3);
        }
        else {
            s = AppGlobals.formatDate(Calendar.getInstance().getTime(), 2);
        }
        // A final empty result, from any branch, also becomes the blank form.
        if (s.isEmpty()) {
            s = "________ day of ________________, ________";
        }
        return s;
    }

    /**
     * Three ruled rows, 24px high, used where a free-text value is missing so it can be written in
     * by hand. They take the current body font size and line height.
     */
    public final String blankLines() {
        String s = "<table width='100%' cellpadding='0' cellspacing='0'>";
        s = s + "              <tr style='height:24px'>";
        s = s + "                <td style='width:90%font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";border-bottom-color:" + "black" + ";border-bottom-width:1px;border-bottom-style:solid;'>";
        s = s + "                &nbsp;</td>";
        s = s + "             </tr>";
        s = s + "             <tr style='height:24px'>";
        s = s + "                <td style='width:90%font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";border-bottom-color:" + "black" + ";border-bottom-width:1px;border-bottom-style:solid;'>";
        s = s + "                &nbsp;</td>";
        s = s + "             </tr>";
        s = s + "             <tr style='height:24px'>";
        s = s + "                <td style='width:90%font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";border-bottom-color:" + "black" + ";border-bottom-width:1px;border-bottom-style:solid;'>";
        s = s + "                &nbsp;</td>";
        s = s + "             </tr>";
        s = s + "</table>";
        return s;
    }

    // Token prefixes: "___" placeholder, "__1".."__3" form value or table, "_if" condition, "xx:" formatted value.
    public final String expandToken(final String s) {
        // b holds the outcome of an _if condition. It stays false for every other route.
        boolean b = false;
        String substring;
        // Tokens shorter than three characters have no prefix, so they are looked up as keys.
        if (s.length() < 3) {
            return this.lookupValue(s);
        }
        substring = s.substring(0, 3);
        // n is a route code: 1 for a placeholder, 2 for a condition, 3 for a formatted value, 11
        // to 13 for the three table tokens, and 0 for a plain key.
        int n;
        if (substring.equals("___")) {
            n = 1;
        }
        else if (substring.equals("__1")) {
            n = 11;
        }
        else if (substring.equals("__2")) {
            n = 12;
        }
        else if (substring.equals("__3")) {
            n = 13;
        }
        else if (substring.equals("_if")) {
            n = 2;
        }
        else if (substring.length() == 3 && substring.charAt(2) == ':') {
            n = 3;
        }
        else {
            n = 0;
        }
        switch (n) {
            case 1: {
                substring = this.resolvePlaceholder(s);
                break;
            }
            case 2: {
                substring = "";
                // Syntax: "_if <cond> _then <text>", optionally followed by "_else <text>".
                // substring(4) drops "_if" and the character after it. Without "_then" the token
                // expands to "". Both branches are expanded through expandMarkup before the
                // condition is tested, and +5 skips the five characters of "_then" or "_else".
                final String trim = s.substring(4).trim();
                final int index = trim.indexOf("_then");
                if (index == -1) {
                    break;
                }
                final String trim2 = trim.substring(0, index).trim();
                final int index2 = trim.indexOf("_else");
                String s3;
                if (index2 != -1) {
                    s3 = this.expandMarkup(trim.substring(index + 5, index2).trim());
                    substring = this.expandMarkup(trim.substring(index2 + 5).trim());
                }
                else {
                    s3 = this.expandMarkup(trim.substring(index + 5).trim());
                }
                final FormData form = this.form;
                // '&' is tried first: two to four names must all be checked. With five or more
                // parts, only the first two are tested. A condition mixing '&' and '~' splits on
                // '&' only.
                final String[] split = trim2.split("&");
                if (split.length > 1) {
                    if (split.length == 4) {
                        if (form.isChecked(split[0]) && form.isChecked(split[1]) && form.isChecked(split[2]) && form.isChecked(split[3])) {
                            b = true;
                        }
                    }
                    else if (split.length == 3) {
                        if (form.isChecked(split[0]) && form.isChecked(split[1]) && form.isChecked(split[2])) {
                            b = true;
                        }
                    }
                    else if (form.isChecked(split[0]) && form.isChecked(split[1])) {
                        b = true;
                    }
                }
                else {
                    // Without '&', '~' means any one of up to four names, with the same first-two
                    // rule for longer lists. Otherwise the whole condition is a single name.
                    final String[] split2 = trim2.split("~");
                    if (split2.length > 1) {
                        if (split2.length == 4) {
                            if (form.isChecked(split2[0]) || form.isChecked(split2[1]) || form.isChecked(split2[2]) || form.isChecked(split2[3])) {
                                b = true;
                            }
                        }
                        else if (split2.length == 3) {
                            if (form.isChecked(split2[0]) || form.isChecked(split2[1]) || form.isChecked(split2[2])) {
                                b = true;
                            }
                        }
                        else if (form.isChecked(split2[0]) || form.isChecked(split2[1])) {
                            b = true;
                        }
                    }
                    else {
                        b = form.isChecked(trim2);
                    }
                }
                // Trace: "_if pets _then |Pets allowed.| _else |No pets.|" gives "Pets allowed."
                // when pets is checked and "No pets." when it is not. Without an _else, the false
                // case gives "".
                if (b) {
                    substring = s3;
                }
                break;
            }
            case 3: {
                // The format is two letters, a colon, then the key. "iw:price" spells the value
                // with spell(1, ...), "ic:price" formats it as an amount, and any other letters
                // give the key in square brackets.
                final String substring2 = s.substring(0, 2);
                final String substring3 = s.substring(3);
                if (substring2.equals("iw")) {
                    substring = AppGlobals.spell(1, this.lookupValue(substring3));
                    break;
                }
                if (substring2.equals("ic")) {
                    substring = AppGlobals.formatAmount(this.lookupValue(substring3));
                    break;
                }
                substring = "[" + substring3 + "]";
                break;
            }
            case 11: {
                // Reads the form value for the key after the prefix. When it is empty, the
                // numbered table from documentState is inserted instead. __2 and __3 below behave
                // the same with tables 2 and 3.
                final String s5 = this.form.getValue(s.substring(3));
                if (!s5.isEmpty()) {
                    substring = s5;
                    break;
                }
                substring = this.documentState.buildTable(1);
                break;
            }
            case 12: {
                final String s7 = this.form.getValue(s.substring(3));
                if (!s7.isEmpty()) {
                    substring = s7;
                    break;
                }
                substring = this.documentState.buildTable(2);
                break;
            }
            case 13: {
                final String s9 = this.form.getValue(s.substring(3));
                if (!s9.isEmpty()) {
                    substring = s9;
                    break;
                }
                substring = this.documentState.buildTable(3);
                break;
            }
            default: {
                // Plain keys are looked up with all their characters, so a prefix that is not
                // recognised stays part of the key.
                substring = this.lookupValue(s);
                break;
            }
        }
        return substring;
    }

    /**
     * n picks the party: 1, 11 and 111 use type1, and 2, 22 and 222 use type2. Individuals show
     * first and last name with a blank for a missing part, as in "A ___________". Others show the
     * corp name for that n. A fully empty name is a 26-underscore blank.
     */
    public final String partyName(final int n) {
        String str = "";
        if (n == 2 || n == 22 || n == 222) {
            str = "type2";
        }
        else if (n == 1 || n == 11 || n == 111) {
            str = "type1";
        }
        // The type and the company name are read with form.getValue, while person names use
        // lookupValue. Only the names can therefore be overridden by the template's value map.
        final boolean equals = this.form.getValue(str).equals("Individual");
        String s = "__________________________";
        if (equals) {
            final String lookupValue = this.lookupValue("person" + n + ".first_name");
            final String lookupValue2 = this.lookupValue("person" + n + ".last_name");
            if (!lookupValue.isEmpty() || !lookupValue2.isEmpty()) {
                if (lookupValue.isEmpty()) {
                    s = "__________ " + lookupValue2;
                }
                else if (lookupValue2.isEmpty()) {
                    s = lookupValue + " ___________";
                }
                else {
                    s = lookupValue + " " + lookupValue2;
                }
            }
        }
        else {
            final String value = this.form.getValue("corp" + n + ".name");
            if (!value.isEmpty()) {
                s = value;
            }
        }
        return s;
    }

    /**
     * Builds "street, city, state zip" from the person or corp keys for party n, chosen by the
     * party type read through lookupValue.
     */
    public final String partyAddress(final int n) {
        String str = "";
        if (n == 2 || n == 22 || n == 222) {
            str = "type2";
        }
        else if (n == 1 || n == 11 || n == 111) {
            str = "type1";
        }
        final String lookupValue = this.lookupValue(str);
        String str2;
        String str3;
        String str4;
        String prefix;
        if (lookupValue.equals("Individual")) {
            str2 = this.lookupValue("person" + n + ".street");
            str3 = this.lookupValue("person" + n + ".city");
            str4 = this.lookupValue("person" + n + ".state");
            prefix = "person";
        }
        else {
            str2 = this.lookupValue("corp" + n + ".street");
            str3 = this.lookupValue("corp" + n + ".city");
            str4 = this.lookupValue("corp" + n + ".state");
            prefix = "corp";
        }
        final String lookupValue2 = this.lookupValue(prefix + n + ".zip");
        String s2;
        // The blank replaces street and city only when both are empty. State and zip are still
        // appended after it, and a lone missing part leaves its comma: an empty street with city C
        // gives ", C".
        if (str2.isEmpty() && str3.isEmpty()) {
            s2 = "__________________________";
        }
        else {
            s2 = str2 + ", " + str3;
        }
        if (!str4.isEmpty()) {
            s2 = s2 + ", " + str4;
        }
        if (!lookupValue2.isEmpty()) {
            s2 = s2 + " " + lookupValue2;
        }
        return s2;
    }

    /**
     * With withWords set, the amount is followed by its spelled form in brackets, as in the _summ
     * placeholder. An empty price keeps symbol and code around a blank.
     */
    public final String formatPrice(final boolean withWords) {
        String result;
        // Trace with price 200 and Euro, without words: "€" + formatAmount("200") + "&nbsp;EUR".
        final String amount = this.lookupValue("price");
        if (amount.isEmpty()) {
            result = this.form.currencySymbol + "____________&nbsp;" + this.form.currencyCode;
        }
        else if (withWords) {
            result = this.form.currencySymbol + AppGlobals.formatAmount(amount) + "&nbsp;" + this.form.currencyCode + " (" + AppGlobals.spell(1, amount) + ")";
        }
        else {
            result = this.form.currencySymbol + AppGlobals.formatAmount(amount) + "&nbsp;" + this.form.currencyCode;
        }
        return result;
    }

    /**
     * Three columns: make, model and year over their values, then odometer, VIN and body type over
     * theirs. Values are inserted as passed in. Header cells use sectionFontSize and value cells
     * use fontSize.
     */
    public final String vehicleTable(final String make, final String model, final String year, final String odometer, final String vin, final String bodyType) {
        return "<table width='100%' style='line-height:0.236in;font-family:regularFont;'      cellspacing='0' cellpadding='4'>        <tbody>        <tr>          <td style='width:38%;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-left-color:black;border-top-width:2px;border-right-width:2px;border-left-width:1px;border-top-style:solid;border-right-style:solid;border-left-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Make </font></font></td>          <td style='width:38%;font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-width:2px;border-right-width:2px;border-top-style:solid;border-right-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Model </font></font></td>          <td style='width:24%;font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-width:2px;border-right-width:1px;border-top-style:solid;border-right-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Year </font></font></td></tr>        <tr>          <td style='font-size:" + this.fontSize + ";line-height:"
                + this.lineHeight
                + ";border-bottom-color:black;border-right-color:black;border-left-color:black;border-bottom-style:solid;border-right-style:solid;border-left-style:solid;border-right-width:2px;border-bottom-width:1px;border-left-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + make
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:2px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + model
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:1px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + year
                + "          </font></font></td></tr>        <TR>          <td style='vertical-align:top;font-family:regularFont;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-left-color:black;border-top-style:solid;border-right-style:solid;border-left-style:solid;border-top-width:1px;border-right-width:2px;border-left-width:1px;'>          Current Odometer Reading </td>          <td style='vertical-align:top;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-style:solid;border-right-style:solid;border-top-width:1px;border-right-width:2px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Vehicle Identification Number (VIN) </font></font></td>          <td style='vertical-align:top;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-style:solid;border-right-style:solid;border-top-width:1px;border-right-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Body Type </font></font></td></tr>        <tr>          <td style='font-size:" + this.fontSize
                + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-left-color:black;border-right-style:solid;border-bottom-style:solid;border-left-style:solid;border-right-width:2px;border-bottom-width:1px;border-left-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + odometer
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:2px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + vin
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:1px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + bodyType
                + "          </font></font></td></tr></tbody></table>";
    }

    /**
     * Adds certificates only when witnesses is "Notary Public" or notary is "Yes". With neither
     * setting, or for any other n, the result is "". Types 501 and 502 use the state11 value and
     * 503 uses state22.
     */
    public final String notarySection(final int n) {
        String s = "";
        if (this.lookupValue("witnesses").equals("Notary Public") || this.lookupValue("notary").equals("Yes")) {
            final String tenantTitle = this.tenantTitle;
            if (n == 501) {
                s = this.notaryAcknowledgment(this.lookupValue("state11"), this.landlordTitle.toUpperCase());
            }
            else if (n == 502) {
                s = this.notaryAcknowledgment(this.lookupValue("state11"), "ODOMETER STATEMENT");
            }
            else if (n == 503) {
                // Type 503 produces only the tenant certificate. The landlord side is covered by
                // 501.
                s = "" + this.notaryAcknowledgment(this.lookupValue("state22"), tenantTitle.toUpperCase());
            }
            // For 501 only, a tenant acknowledgment is appended when purchaser_signature is "Yes";
            // 503 is the tenant acknowledgment already.
            if (n == 501 && this.lookupValue("purchaser_signature").equals("Yes")) {
                s = s + this.notaryAcknowledgment(this.lookupValue("state22"), tenantTitle.toUpperCase());
            }
        }
        return s;
    }

    /**
     * Builds one notary certificate. The wording is chosen by country and, for any country other
     * than Canada or Australia, by usa_states rather than by the state argument, which appears
     * only in the Idaho, Indiana, Michigan and Ohio texts. Every branch returns at once, and a
     * state without its own branch gets the generic text at the end.
     */
    public final String notaryAcknowledgment(final String state, final String title) {
        // Titles arrive upper-cased from notarySection.
        final int party = title.equals(this.tenantTitle.toUpperCase()) ? 2 : 1;
        // The document name is used only by the Georgia, Missouri and Nebraska texts.
        final String docName = this.lookupValue("docname");
        final String country = this.lookupValue("country_choice");
        final String names = this.partyNames(party);
        final String personWord;
        final String nameWord;
        final boolean plural;
        final String reflexive;
        final String hasWord;
        final String pluralSuffix;
        final String pronoun;
        final String possessive;
        final String isWord;
        // More than one signer is joined with ", and"
        if (names.indexOf(", and") != -1) {
            // The plural word set is used when partyNames joined two or more signers. A single
            // signer gets singular forms with he/she style pronouns.
            pluralSuffix = "s";
            personWord = "persons";
            nameWord = "names";
            isWord = "are";
            hasWord = "have";
            pronoun = "they";
            possessive = "their";
            reflexive = "themselves";
            plural = true;
        }
        else {
            personWord = "person";
            nameWord = "name";
            isWord = "is";
            hasWord = "has";
            pronoun = "he/she";
            possessive = "his/her";
            reflexive = "himself/herself";
            pluralSuffix = "";
            plural = false;
        }
        // Upper-cased so it matches the state names tested below. It is also printed after "STATE
        // OF" in the shared county header.
        final String usState = this.lookupValue("usa_states").toUpperCase();
        // countyHeader, bodyDiv and heading are shared by most states. Several states put their
        // own header div in place of countyHeader, naming a judicial district, parish, city, or
        // commonwealth.
        final String countyHeader = "<div style='font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";margin-top:25px;text-align:left;'>STATE OF " + usState
                + "<br /><br />COUNTY OF ____________________</font></div>";
        final String bodyDiv = "<div style='font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";margin-top:25px;text-align:" + (this.justifyFlag == 1 ? "justify" : "left") + ";'>";
        // Used only by the Canadian and Australian declarations. It has no text-align, unlike
        // bodyDiv.
        final String declarationDiv = "<div style='font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";margin-top:25px;'>";
        final String heading = "<div style='font-family:regularFont;font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";margin-top:45px;text-align:center;font-weight:700;'>NOTARY ACKNOWLEDGMENT - " + title + "</font></div>";
        // Canada and Australia use a declaration with a seal line instead of a US certificate. The
        // notary's jurisdiction comes from canada_provinces or australia_states.
        if (country.equals("Canada")) {
            final String province = this.lookupValue("canada_provinces").toUpperCase();
            final String declaration = heading + declarationDiv + "Declared at ___________________ on " + this.formatDate()
                    + "<br /><br />before me ________________________________"
                    + "<br /><br />Signature _________________________________ (Seal)";
            String notaryLine;
            // The Northwest Territories and Yukon have fixed wording. NUNAVUT takes "TERRITORY OF"
            // and every other province "PROVINCE OF" before the upper-cased name.
            if (province.equals("NORTHWEST TERRITORIES")) {
                notaryLine = declaration + "<br />NOTARY PUBLIC IN AND FOR THE NORTHWEST TERRITORIES";
            }
            else if (!province.equals("YUKON")) {
                notaryLine = declaration + (province.equals("NUNAVUT") ? "<br />NOTARY PUBLIC IN AND FOR THE TERRITORY OF "
                        : "<br />NOTARY PUBLIC IN AND FOR THE PROVINCE OF ") + province;
            }
            else {
                notaryLine = declaration + "<br />NOTARY PUBLIC IN AND FOR THE YUKON TERRITORY";
            }
            return notaryLine + "<br />Office/Statuc/Expiry: ________________________________<br />";
        }
        if (country.equals("Australia")) {
            final String australianState = this.lookupValue("australia_states").toUpperCase();
            // A state name containing TERRITORY follows "FOR THE" directly, as in "NORTHERN
            // TERRITORY". Other names follow "STATE OF". Australia also adds address and telephone
            // lines.
            final String notaryLine = heading + declarationDiv + "Declared at ___________________ on " + this.formatDate()
                    + "<br /><br />before me ________________________________"
                    + "<br /><br />Signature _________________________________ (Seal)"
                    + (australianState.indexOf("TERRITORY") != -1 ? "<br />NOTARY PUBLIC IN AND FOR THE "
                    : "<br />NOTARY PUBLIC IN AND FOR THE STATE OF ") + australianState
                    + "<br /><br />Address: ________________________________<br />";
            return notaryLine + "<br />Telephone: ________________________________<br />";
        }
        // The Alabama certificate is a first-person certificate that puts the date at the end,
        // after "Given under my hand this".
        if (usState.equals("ALABAMA")) {
            return heading + countyHeader + bodyDiv
                    + "I ____________________________, a Notary Public in and for said County and State, hereby certify that "
                    + names + " whose " + nameWord + " " + isWord
                    + " signed to the foregoing instrument, and who " + isWord
                    + " known to me (or satisfactorily proven), acknowledged before me on this day that, being informed of the contents of the instrument, "
                    + pronoun
                    + " executed the same voluntarily on the day the same bears date. Given under my hand this "
                    + this.formatDate()
                    + ".<br/><br/>__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________</font></div>";
        }
        // Alaska puts a judicial-district header in place of the county line.
        if (usState.equals("ALASKA")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize + ";'>STATE OF " + usState
                    + "<br /><br />JUDICIAL DISTRICT OF ____________________</font></div>" + bodyDiv
                    + "On this " + this.formatDate() + ", before me, the undersigned Notary Public, personally appeared " + names + ", the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof, I hereunto set my hand and official seal.<br/><br/><br/>_r_____________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires ___________<br/></font></div>";
        }
        // Arizona uses only names and pronoun from the word sets.
        if (usState.equals("ARIZONA")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate() + ", before me personally appeared " + names
                    + ", whom I know personally (or whose identity has been proven on the basis of satisfactory evidence), and acknowledged that "
                    + pronoun
                    + " executed the same.<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        if (usState.equals("ARKANSAS")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate()
                    + ", before me, _________________________, the undersigned officer, personally appeared "
                    + names + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // California prefixes a bordered identity disclaimer, in sectionFontSize, to the usual
        // certificate text.
        if (usState.equals("CALIFORNIA")) {
            final String disclaimer = heading
                    + "<br /><table cellspacing='0' cellpadding='4'><tr><td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";text-align:" + (this.justifyFlag == 1 ? "justify" : "left")
                    + ";border-color:black;border-width:1px;border-style:solid;'>A notary public or other officer completing this certificate verifies only the identity of the individual who signed the document to which this certificate is attached, and not the truthfulness, accuracy, or validity of that document.</td></tr></table>";
            return disclaimer + countyHeader + bodyDiv + "On this " + this.formatDate()
                    + ", before me, _________________________, the undersigned officer, personally appeared "
                    + names + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Colorado and Delaware share one short form that uses only the date and names.
        if (usState.equals("COLORADO") || usState.equals("DELAWARE")) {
            return heading + countyHeader + bodyDiv + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by " + names
                    + ".<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________</font></div>";
        }
        if (usState.equals("CONNECTICUT")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate()
                    + ", before me, ________________________ (name of notary), personally appeared " + names
                    + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // The District of Columbia header shows the state name alone, with the city line in place
        // of a county.
        if (usState.equals("DISTRICT OF COLUMBIA")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize + ";'>" + usState
                    + "<br /><br />CITY OF WASHINGTON</font></div>" + bodyDiv
                    + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by  " + names
                    + ".<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Florida uses both isWord and hasWord for the identification clause.
        if (usState.equals("FLORIDA")) {
            return heading + countyHeader + bodyDiv + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by " + names + ", who "
                    + isWord + " personally known to me or who " + hasWord
                    + " produced ____________________ as identification.<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>________________________________<br/>(print name)<br/></font></div>";
        }
        // Georgia names the document through docName and the state in its signature line.
        if (usState.equals("GEORGIA")) {
            return heading + countyHeader + bodyDiv
                    + "I, ____________________, a Notary Public, do hereby certify that " + names
                    + " personally appeared before me this " + this.formatDate()
                    + " and acknowledged the due execution of the foregoing " + docName
                    + ".<br/><br/><br/>_________________________________<br/>Notary Public<br/>State of Georgia<br/><br/>My commission expires: ______________<br/></font></div>";
        }
        // Guam has a fixed header with no county line.
        if (usState.equals("GUAM")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize
                    + ";'>GUAM, U.S.A.</font></div>" + bodyDiv
                    + "On this " + this.formatDate() + ", before me, the undersigned Notary, personally appeared " + names + ", the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " signed on the preceding or attached document, and acknowledged to me that " + pronoun
                    + " signed it voluntarily for its stated purpose.<br/><br/><br/><br/>_________________________________<br/>Notary Public</font></div>";
        }
        // Hawaii and Tennessee share the free-act form, which uses the possessive word set.
        if (usState.equals("HAWAII") || usState.equals("TENNESSEE")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate() + ", before me personally appeared " + names
                    + ", to me known to be the " + personWord
                    + " described in and who executed the foregoing instrument, and acknowledged that " + pronoun
                    + " executed the same as " + possessive
                    + " free act and deed.<br/><br/><br/>___________________________________<br/>Notary Public<br/><br/>___________________________________<br/>(print name)<br/><br/>My commission expires: _________________<br/></font></div>";
        }
        // Idaho writes the state argument as looked up, not upper-cased, into the text.
        if (usState.equals("IDAHO")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate()
                    + ", before me, ____________________, a Notary Public in and for the State of " + state + ", personally appeared "
                    + names + ", known or identified to me, (or proved to me on the oath of ____________________ ), to be the "
                    + personWord + " whose " + nameWord + " " + isWord
                    + " subscribed to the within instrument, and acknowledged to me that " + pronoun
                    + " executed the same.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        if (usState.equals("ILLINOIS")) {
            return heading + countyHeader + bodyDiv + "The instrument was acknowledged before me on the " + this.formatDate() + ", by " + names
                    + ".<br/><br/><br/>_____________________________________<br/>Notary Public<br/><br/><br/>My commission expires: __________________<br/></font></div>";
        }
        // Indiana also writes the state argument into the text.
        if (usState.equals("INDIANA")) {
            return heading + countyHeader + bodyDiv
                    + "Before me, a Notary Public for ____________________ County, State of " + state
                    + ", personally appeared " + names
                    + ", and acknowledged the execution of this instrument this " + this.formatDate()
                    + ".<br/><br/><br/>___________________________________<br/>Notary Public<br/><br/>___________________________________<br/>(print name)<br/><br/>My commission expires: _________________<br/></font></div>";
        }
        if (usState.equals("IOWA")) {
            return heading + countyHeader + bodyDiv + "On " + this.formatDate()
                    + ", before me, ______________________, a Notary Public, personally appeared " + names
                    + ", personally known to me or proved on the basis of satisfactory evidence to be the "
                    + personWord + " whose " + nameWord + " " + isWord
                    + " subscribed to this instrument, and acknowledged and executed the same.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Kentucky, North Dakota and South Carolina share one short form.
        if (usState.equals("KENTUCKY") || usState.equals("NORTH DAKOTA") || usState.equals("SOUTH CAROLINA")) {
            return heading + countyHeader + bodyDiv + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by  " + names
                    + ".<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Louisiana uses a parish header in place of a county line.
        if (usState.equals("LOUISIANA")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize + ";'>" + usState
                    + "<br /><br />PARISH OF ____________________</font></div>" + bodyDiv
                    + "On this " + this.formatDate() + ", before me personally appeared " + names
                    + ", to me known (or satisfactorily proven) to be the " + personWord
                    + " described in and who executed the foregoing instrument, and acknowledged that " + pronoun
                    + " executed the same as " + possessive
                    + " free act and deed.<br/><br/><br/>______________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires ___________<br/></font></div>";
        }
        // Maine puts the date after the free-act clause.
        if (usState.equals("MAINE")) {
            return heading + countyHeader + bodyDiv
                    + "Then personally appeared the above named " + names
                    + " and acknowledged the foregoing instrument to be " + possessive
                    + " free act and deed, this " + this.formatDate()
                    + ".<br/><br/>Before me,<br/><br/><br/><br/>______________________<br/>Notary Public<br/></font></div>";
        }
        if (usState.equals("MARYLAND")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate()
                    + ", before me, _________________________, the undersigned officer, personally appeared "
                    + names + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        if (usState.equals("MASSACHUSETTS")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate()
                    + ", before me, the undersigned notary public, personally appeared " + names
                    + ", proved to me through satisfactory evidence of identification, which were ______________________________, to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " signed on the preceding or attached document, and acknowledged that " + pronoun
                    + " signed it voluntarily for its stated purpose.<br/><br/><br/>______________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires: ___________<br/></font></div>";
        }
        // Michigan writes the state argument after the county blank.
        if (usState.equals("MICHIGAN")) {
            return heading + countyHeader + bodyDiv
                    + "Acknowledged before me in ____________________ County, " + state
                    + ", on " + this.formatDate() + " &nbsp;by " + names
                    + ".<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        if (usState.equals("MISSISSIPPI")) {
            return heading + countyHeader + bodyDiv
                    + "Personally appeared before me, the undersigned authority in and for the said county and state, on this "
                    + this.formatDate() + ", within my jurisdiction, the within named " + names
                    + ", who acknowledged that " + pronoun
                    + " executed the above and foregoing instrument.<br/><br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Missouri's header allows a county or city, and the text names the document through
        // docName.
        if (usState.equals("MISSOURI")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize + ";'>" + usState
                    + "<br /><br />COUNTY (OR CITY) OF ____________________</font></div>" + bodyDiv
                    + "On this " + this.formatDate()
                    + " before me, ____________________, a Notary Public in and for said state, personally appeared "
                    + names + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " who executed the within " + docName
                    + ", and acknowledged to me that " + pronoun
                    + " executed the same for the purposes therein stated.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Montana adds its own styled div after bodyDiv, with a residence line in the signature
        // block.
        if (usState.equals("MONTANA")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='"
                    + this.fontFamily + ";'><font style='font-size:" + this.fontSize
                    + ";'>The instrument was acknowledged before me on the " + this.formatDate() + ", by " + names
                    + ".<br/><br/><br/>_________________________________<br/>Notary Public for the State of Montana<br/><br/>Resides at: ________________________<br/><br/>My commission expires: ______________</font></div>";
        }
        // Nebraska names the document through docName.
        if (usState.equals("NEBRASKA")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate() + ", personally appeared before me, " + names
                    + ", whose identity was proved to me on the basis of satisfactory evidence to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to this " + docName + " and acknowledged that "
                    + pronoun
                    + " executed it.<br/><br/>Witness my hand and official seal.<br/><br/>___________________________, Notary Public<br/><br/>My commission expires: ______________<br/></font></div>";
        }
        // Nevada prints names twice, the second time in a sound-mind declaration.
        if (usState.equals("NEVADA")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate() + ", " + names
                    + " personally appeared before me, personally known to me (or proved to me on the basis of satisfactory evidence) to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to this instrument, and acknowledged that " + pronoun
                    + " executed it. I declare under penalty of perjury that " + names
                    + " appear to be of sound mind and under no duress, fraud, or undue influence.<br/><br/><br/>_____________________________________<br/>Notary Public<br/><br/>My commission expires: __________________</font></div>";
        }
        if (usState.equals("NEW HAMPSHIRE") || usState.equals("SOUTH DAKOTA")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate()
                    + ", before me, _________________________, the undersigned officer, personally appeared "
                    + names + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " whose " + nameWord + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // New Jersey uses the reflexive pronoun and the plural suffix on "signer".
        if (usState.equals("NEW JERSEY")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On the "
                    + this.formatDate()
                    + ", before me ____________________, Notary Public in and for said county, personally appeared "
                    + names + ", who "
                    + hasWord + " satisfactorily identified " + reflexive + " as the signer"
                    + pluralSuffix
                    + " to the above referenced document.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _______________________</font></div>";
        }
        // In the New York text, pluralSuffix turns individual, name and signature into plurals
        // when there are several signers.
        if (usState.equals("NEW YORK")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate()
                    + ", before me, the undersigned, a Notary Public in and for said state, personally appeared "
                    + names
                    + ", personally known to me or proved to me on the basis of satisfactory evidence to be the individual"
                    + pluralSuffix + " whose name" + pluralSuffix + " "
                    + isWord + " subscribed to the within instrument and acknowledged to me that "
                    + pronoun + " executed the same in "
                    + possessive + " capacities, and that by " + possessive + " signature"
                    + pluralSuffix + " on the instrument, the individual" + pluralSuffix
                    + ", or the person upon behalf of which the individual"
                    + pluralSuffix
                    + " acted, executed the instrument.<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // North Carolina names the signer's role with the document's own title, chosen by party.
        if (usState.equals("NORTH CAROLINA")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate() + ", " + names
                    + ", personally appeared before me, the said named "
                    + (party == 2 ? this.tenantTitle : this.landlordTitle)
                    + ", to me known and known to me to be the person described in and who executed the foregoing instrument and "
                    + pronoun + " acknowledged that "
                    + pronoun
                    + " executed the same and being duly sworn by me, made oath that the statements in the foregoing instrument are true.<br/><br/>My Commission Expires ________________________<br/><br/><br/>________________________<br/>(Signature of Notary Public)<br/>Notary Public (Official Seal)<br/></font></div>";
        }
        // Ohio writes the state argument twice, in the text and in the signature line.
        if (usState.equals("OHIO")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>Before me, a Notary Public for the state of "
                    + state + ", appeared the above named " + names
                    + ", who acknowledged and signed the foregoing instrument and " + possessive
                    + " signing was " + possessive
                    + " free act. &nbsp;In Testimony Whereof, I have hereunto subscribed my name and affixed my seal this "
                    + this.formatDate()
                    + ".<br/><br/><br/>______________________________<br/>Notary Public, State of "
                    + state
                    + "<br/><br/>______________________________<br/>(print name)<br/><br/>My commission expires ___________<br/></font></div>";
        }
        // Oklahoma adds the plural suffix to "person" and uses the possessive word set.
        if (usState.equals("OKLAHOMA")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>Before me, &nbsp;____________________, a Notary Public in and for said county and State, on this "
                    + this.formatDate() + ", personally appeared " + names
                    + ", to me known (or satisfactorily proven) to be the identical person"
                    + pluralSuffix
                    + " who executed the within and foregoing instrument, and acknowledged to me that "
                    + pronoun + " executed the same as "
                    + possessive
                    + " free and voluntary act and deed for the uses and purposes therein set forth.<br/><br/><br/>________________________________<br/>Notary Public<br/>________________________________<br/>(print name)<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Pennsylvania uses a commonwealth header in place of "STATE OF".
        if (usState.equals("PENNSYLVANIA")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize
                    + ";'>COMMONWEALTH OF " + usState
                    + "<br /><br />COUNTY OF ____________________</font></div>" + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate()
                    + ", before me, _________________________, the undersigned officer, personally appeared "
                    + names + ", known to me (or satisfactorily proven) to be the "
                    + personWord + " whose name" + pluralSuffix + " "
                    + isWord + " subscribed to the within instrument and acknowledged that " + pronoun
                    + " executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Puerto Rico uses a commonwealth header with a judicial district.
        if (usState.equals("PUERTO RICO")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize
                    + ";'>COMMONWEALTH OF " + usState
                    + "<br /><br />JUDICIAL DISTRICT OF ____________________</font></div>" + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this "
                    + this.formatDate()
                    + ", before me, the undersigned Notary, personally appeared " + names
                    + " the person"
                    + pluralSuffix + " whose name" + pluralSuffix + " "
                    + isWord + " signed on the preceding or attached document, and acknowledged to me that " + pronoun
                    + " signed it voluntarily for its stated purpose.<br/><br/><br/><br/>_____________________________________<br/>Notary Public in and for the Commonwealth of Puerto Rico</font></div>";
        }
        // Rhode Island switches several phrases directly on plural rather than through the word
        // sets.
        if (usState.equals("RHODE ISLAND")) {
            return heading + countyHeader + bodyDiv
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>In ___________________(city) in said County on the "
                    + this.formatDate() + ", before me personally appeared " + names
                    + (plural ? ", each and all to me known" : ", known to me")
                    + " (or satisfactorily proven), and known by me to be the partie" + pluralSuffix
                    + " executing the foregoing instrument, and "
                    + pronoun + " acknowledged said instrument by "
                    + (plural ? "them" : "him/her") + " executed to be " + possessive
                    + " free act and deed.<br/><br/><br/>________________________________<br/>Notary Public<br/>________________________________<br/>(print name)<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // The U.S. Virgin Islands use a fixed header with a judicial division.
        if (usState.equals("U.S. VIRGIN ISLANDS")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize
                    + ";'>UNITED STATES VIRGIN ISLANDS<br/><br/>JUDICIAL DIVISION OF ____________________</font></div>"
                    + bodyDiv + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by  " + names
                    + ".<br/><br/><br/><br/>________________________________<br/>Notary Public in and for the United States Virgin Islands<br/><br/><br/>My commission expires: ___________<br/></font></div>";
        }
        // Utah adds a residence line to the signature block.
        if (usState.equals("UTAH")) {
            return heading + countyHeader + bodyDiv
                    + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by  " + names
                    + ".<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>Residing at: ________________________<br/><br/>My commission expires: _______________</font></div>";
        }
        // Vermont uses the pronoun twice and the possessive word set.
        if (usState.equals("VERMONT")) {
            return heading + countyHeader + bodyDiv + "On this " + this.formatDate() + ", before me personally appeared " + names
                    + ", to me known (or satisfactorily proven) to be the person"
                    + pluralSuffix
                    + " described in and who executed the foregoing instrument, and "
                    + pronoun + " thereupon duly acknowledged to me that "
                    + pronoun + " executed the same as " + possessive
                    + " free act and deed.<br/><br/><br/>______________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires: ___________<br/></font></div>";
        }
        // Virginia uses a commonwealth header with a county line.
        if (usState.equals("VIRGINIA")) {
            return heading
                    + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='" + this.fontFamily + ";'><font style='font-size:" + this.fontSize
                    + ";'>COMMONWEALTH OF " + usState
                    + "<br /><br />COUNTY OF ____________________</font></div>" + bodyDiv
                    + "The foregoing instrument was acknowledged before me this " + this.formatDate() + ", by  " + names
                    + ".<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Washington takes no opening date. The date appears only in the closing "Given under my
        // hand" line.
        if (usState.equals("WASHINGTON")) {
            return heading + countyHeader + bodyDiv
                    + "On this day personally appeared before me " + names
                    + ", to me known (or satisfactorily proven) to be the individual" + pluralSuffix
                    + " described in and who executed the within and foregoing instrument, and acknowledged that "
                    + pronoun + " signed the same as " + possessive
                    + " free and voluntary act and deed, for the uses and purposes therein mentioned.<br/><br/>Given under my hand and official seal this "
                    + this.formatDate()
                    + ".<br/><br/>_________________________________<br/>Notary Public<br/><br/>Residing at: _______________________<br/><br/>My commission expires: ______________</font></div>";
        }
        // West Virginia uses the plural suffix on "name".
        if (usState.equals("WEST VIRGINIA")) {
            return heading + countyHeader + bodyDiv
                    + "I ____________________, a Notary Public in and for said state, do hereby certify that "
                    + names + ", whose name" + pluralSuffix + " " + isWord
                    + " signed to the writing above, have this day acknowledged the same before me.<br/><br/>Given under my hand this "
                    + this.formatDate()
                    + ".<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Wyoming names the signers before the date.
        if (usState.equals("WYOMING")) {
            return heading + countyHeader + bodyDiv
                    + "The foregoing instrument was acknowledged before me by " + names
                    + ", this " + this.formatDate()
                    + ".<br/><br/>Witness my hand and official seal.<br/><br/><br/>________________________________<br/>Notary Public<br/><br/>My commission expires: _____________<br/></font></div>";
        }
        // Fallback for any other US state, including an empty value.
        return heading + countyHeader + bodyDiv
                + "<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>The instrument was acknowledged before me on the "
                + this.formatDate() + ", by " + names
                + ".<br/><br/><br/>___________________________<br/>Notary Public<br/><br /><br/>My commission expires: __________________<br/></font></div>";
    }

    /**
     * Joins the names of up to three signers for party n. A second signer is added when add_seller
     * (for n 1) or add_purchaser (for any other n) is "on". A third is added only when the
     * matching add_*3 flag is also "on".
     */
    public final String partyNames(final int n) {
        final String lookupValue = this.lookupValue("person" + n + ".first_name");
        final String lookupValue2 = this.lookupValue("person" + n + ".last_name");
        String str;
        // Each name uses the same blank rules as partyName. A missing first or last name gets its
        // own blank.
        if (lookupValue.isEmpty() && lookupValue2.isEmpty()) {
            str = "__________________________";
        }
        else if (lookupValue.isEmpty()) {
            str = "__________ " + lookupValue2;
        }
        else if (lookupValue2.isEmpty()) {
            str = lookupValue + " ___________";
        }
        else {
            str = lookupValue + " " + lookupValue2;
        }
        String s;
        if (n == 1) {
            s = "add_seller";
        }
        else {
            s = "add_purchaser";
        }
        final boolean equals = this.lookupValue(s).equals("on");
        String s2;
        if (n == 1) {
            s2 = "add_seller3";
        }
        else {
            s2 = "add_purchaser3";
        }
        final boolean equals2 = this.lookupValue(s2).equals("on");
        // Two signers give "P1, and P2" and three give "P1, P2, and P3". Both contain ", and",
        // which notaryAcknowledgment uses to switch to plural wording.
        if (equals) {
            // The keys repeat the digit: for n 1, the second signer reads the person11 keys and
            // the third the person111 keys.
            final String lookupValue3 = this.lookupValue("person" + n + n + ".first_name");
            final String lookupValue4 = this.lookupValue("person" + n + n + ".last_name");
            String str2;
            if (lookupValue3.isEmpty() && lookupValue4.isEmpty()) {
                str2 = "__________________________";
            }
            else if (lookupValue3.isEmpty()) {
                str2 = "__________ " + lookupValue4;
            }
            else if (lookupValue4.isEmpty()) {
                str2 = lookupValue3 + " ___________";
            }
            else {
                str2 = lookupValue3 + " " + lookupValue4;
            }
            // The third signer starts as a 26-underscore blank. It is replaced only when at least
            // one of its name parts is filled.
            String str3 = "__________________________";
            if (equals2) {
                str = str + ", ";
                final String lookupValue5 = this.lookupValue("person" + n + n + n + ".first_name");
                final String lookupValue6 = this.lookupValue("person" + n + n + n + ".last_name");
                if (!lookupValue5.isEmpty() || !lookupValue6.isEmpty()) {
                    if (lookupValue5.isEmpty()) {
                        str3 = "__________ " + lookupValue6;
                    }
                    else if (lookupValue6.isEmpty()) {
                        str3 = lookupValue5 + " ___________";
                    }
                    else {
                        str3 = lookupValue5 + " " + lookupValue6;
                    }
                }
            }
            else {
                str = str + ", and ";
                str3 = "";
            }
            str = str + str2;
            if (equals2) {
                str = str + ", and " + str3;
            }
        }
        return str;
    }

    // Copies the section template, expanding each {token}.
    public final String sectionText(final int n) {
        // An index past the end gives "". A negative index still throws, because only the upper
        // bound is checked.
        if (n >= ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis).length) {
            return "";
        }
        final int length = ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis)[n].template.length();
        boolean inToken = false;
        String result = "";
        String token = "";
        // '{' starts collecting and '}' expands what was collected; neither brace is written.
        // Trace: "Rent {___rent_summ} due" gives "Rent " + expandToken("___rent_summ") + " due". A
        // '}' with no open brace expands an empty token, and a brace that is never closed drops
        // the rest of the text.
        for (int i = 0; i < length; ++i) {
            final char char1 = ((LeaseSection[])((LeaseTemplate)this.form.template).eventMillis)[n].template.charAt(i);
            if (char1 == '{') {
                inToken = true;
            }
            else if (char1 == '}') {
                result = result + this.expandToken(token);
                inToken = false;
                token = "";
            }
            else if (!inToken) {
                result = result + char1;
            }
            else {
                token = token + char1;
            }
        }
        return result;
    }

    /**
     * b, true for every n except 311, makes signer rows show addresses. Landlord rows 1, 11 and
     * 111 follow add_seller and add_seller3 being "on". Tenant rows are added only for n 311 when
     * purchaser_signature is "Yes".
     */
    public final String signatureBlock(final int n) {
        final boolean b = n != 311;
        String signers = this.signerRow(1, b);
        if (this.lookupValue("add_seller").equals("on")) {
            signers = signers + this.signerRow(11, b);
            if (this.lookupValue("add_seller3").equals("on")) {
                signers = signers + this.signerRow(111, b);
            }
        }
        if (n == 311 && this.lookupValue("purchaser_signature").equals("Yes")) {
            // A spacer row separates the landlord signers from the tenant signers. The additional
            // tenants follow add_purchaser and add_purchaser3 in the same nested way.
            signers = signers + "<tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>" + this.signerRow(2, b);
            if (this.lookupValue("add_purchaser").equals("on")) {
                signers = signers + this.signerRow(22, b);
                if (this.lookupValue("add_purchaser3").equals("on")) {
                    signers = signers + this.signerRow(222, b);
                }
            }
        }
        // The left cell holds the signing line with the formatDate text and then any witness
        // lines. The right cell holds the signer rows built above.
        final String string = "<br /><table width='100%' style='font-family:regularFont;' cellspacing='0' cellpadding='0'>        <tbody>        <tr>          <td style='width:45%;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight + ";'><font face='" + this.fontFamily
                + "'>            <B>SIGNED,&nbsp;SEALED, AND&nbsp;DELIVERED</B><br />            this "
                + this.formatDate() + "</font>";
        final String value = this.form.getValue("witnesses");
        String s4;
        // Witness lines appear only for "One Witness" or "Two Witnesses". The first witness table
        // and its rows are shared, and the second witness only adds four more rows before the
        // table closes.
        if (!value.equals("One Witness") && !value.equals("Two Witnesses")) {
            s4 = "";
        }
        else {
            final String firstWitness = (this.landlordTitle.equals("Seller") ? " in the presence of:<BR>&nbsp;"
                    : " in front of the person below who is over 18 years of age and not involved with the contents of this document or related to any of the parties in this document.<BR>&nbsp;")
                    + "             <table width='85%' cellspacing='0'>              <tbody>              <tr style='height:24px'>                <td valign=\"bottom\" style='width:3%;font-family:regularFont;font-size:"
                    + this.sectionFontSize
                    + ";margin-left:10px;'>                WITNESS:&nbsp;</td>                <td style='width:90%font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>";
            s4 = (value.equals("Two Witnesses")
                    ? firstWitness
                    + "              <tr style='height:24px'>                <td valign=\"bottom\" style='width:3%;font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;'>                <br />WITNESS:&nbsp;</td>                <td style='width:90%font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:"
                    + this.sectionFontSize + ";line-height:" + this.lineHeight
                    + ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                </td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>"
                    : firstWitness) + "             </tbody>           </table>         </font></font>";
        }
        // A narrow bordered cell spanning two rows separates the witness side from the signer
        // side.
        return string + s4 + " </td>          <td style='width:4px;font-size:" + this.sectionFontSize
                + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-bottom-color:black;border-top-width:1px;border-right-width:1px;border-bottom-width:1px;border-top-style:solid;border-right-style:solid;border-bottom-style:solid;'           rowspan='2'><font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'>            &nbsp; </font></font></td>          <td rowspan='2' style='width: 55%; font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight + ";'>            <font face='" + this.fontFamily
                + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'>            &nbsp;&nbsp;&nbsp;            <table width='85%'>              <tbody>"
                + signers
                + "</tbody>            </table>            </font></font>          </td>        </tr>       </tbody>       </table>       </FONT></FONT></FONT></FONT>";
    }

    /**
     * The title is the tenant's for 2, 22 and 222 and the landlord's for any other n. Each signer
     * gets a title cell with a signature line, and then a row with the name beneath it.
     */
    public final String signerRow(final int n, final boolean b) {
        final String s = (n == 2 || n == 22 || n == 222) ? this.tenantTitle : this.landlordTitle;
        String s4 = "<tr>  <td style='width:10px;'>&nbsp;</td>  <td valign=\"bottom\" style='width:3%;text-align:right;margin-left:10px;font-family:regularFont;font-size:"
                + this.sectionFontSize + ";'>" + s
                + ":</td>  <td style='border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>&nbsp;</td></tr> <tr>  <td style='width:10px;'>&nbsp;</td>  <td>&nbsp;</td>  <td style='font-family:regularFont;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight + ";'>  "
                + this.lookupValue("person" + n + ".first_name") + " " + this.lookupValue("person" + n + ".last_name");
        // With b set, the address follows the name, built as street, city, state and zip with
        // empty parts skipped. An empty street with city C gives ", C", and an entirely empty
        // address adds nothing.
        if (b) {
            String str = this.lookupValue("person" + n + ".street");
            final String lookupValue = this.lookupValue("person" + n + ".city");
            final String lookupValue2 = this.lookupValue("person" + n + ".state");
            final String str2 = this.lookupValue("person" + n + ".zip");
            if (!lookupValue.isEmpty()) {
                str = str + ", " + lookupValue;
            }
            if (!lookupValue2.isEmpty()) {
                str = str + ", " + lookupValue2;
            }
            if (!str2.isEmpty()) {
                str = str + " " + str2;
            }
            if (!str.isEmpty()) {
                s4 = s4 + "<br />" + str;
            }
        }
        // The trailing break and space leave room before the next signer row.
        return s4 + "<br /><br />&nbsp;</td></tr>";
    }

    /**
     * Four columns: make, model, year and length over their values, then style, color and hull id,
     * with the last spanning two columns. Header cells use sectionFontSize and value cells
     * fontSize, and every value comes from lookupValue.
     */
    public final String watercraftTable() {
        return "<table width='100%' style='line-height:0.236in;font-family:regularFont;'      cellspacing='0' cellpadding='4'>        <tbody>        <tr>          <td style='width:25%;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-left-color:black;border-top-width:2px;border-right-width:2px;border-left-width:1px;border-top-style:solid;border-right-style:solid;border-left-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Make </font></font></td>          <td style='width:25%;font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-width:2px;border-right-width:2px;border-top-style:solid;border-right-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Model </font></font></td>          <td style='width:25%;font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-width:2px;border-right-width:2px;border-top-style:solid;border-right-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Year&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; </font></font></td>          <td style='width:24%;font-size:"
                + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-width:2px;border-right-width:1px;border-top-style:solid;border-right-style:solid;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Length&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; </font></font></td></tr>        <tr>          <td style='font-size:"
                + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-bottom-color:black;border-right-color:black;border-left-color:black;border-bottom-style:solid;border-right-style:solid;border-left-style:solid;border-right-width:2px;border-bottom-width:1px;border-left-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + this.lookupValue("watercraft.make")
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:2px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + this.lookupValue("watercraft.model")
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:2px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + this.lookupValue("watercraft.year")
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:1px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + this.lookupValue("watercraft.length")
                + "          </font></font></td></tr>        <tr>          <td style='font-size:" + this.sectionFontSize + ";line-height:"
                + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-left-color:black;border-top-style:solid;border-right-style:solid;border-left-style:solid;border-top-width:1px;border-right-width:2px;border-left-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Style </font></font></td>          <td style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-style:solid;border-right-style:solid;border-top-width:1px;border-right-width:2px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Color </font></font></td>          <td colspan=2 style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";border-top-color:black;border-right-color:black;border-top-style:solid;border-right-style:solid;border-top-width:1px;border-right-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.sectionFontSize + ";line-height:" + this.lineHeight
                + ";'> Hull Identification Number (HID) </font></font></td></tr>        <tr>          <td style='font-size:"
                + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-left-color:black;border-right-style:solid;border-bottom-style:solid;border-left-style:solid;border-right-width:2px;border-bottom-width:1px;border-left-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + this.lookupValue("watercraft.style")
                + "          </font></font></td>          <td style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:2px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;" + this.lookupValue("watercraft.color")
                + "          </font></font></td>          <td colspan=2 style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight
                + ";border-right-color:black;border-bottom-color:black;border-right-style:solid;border-bottom-style:solid;border-right-width:1px;border-bottom-width:1px;'>          <font face='"
                + this.fontFamily + "'><font style='font-size:" + this.fontSize + ";line-height:" + this.lineHeight + ";'>&nbsp;&nbsp;"
                + this.lookupValue("watercraft.hull_id") + "          </font></font></td></tr></tbody></table>";
    }
}
