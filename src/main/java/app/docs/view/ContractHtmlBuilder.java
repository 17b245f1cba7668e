/*
 * Builds the HTML pieces of a printable contract from one shared FormData: the date text, party
 * names, address blocks, a salutation, party rows, witness and signature tables, a receipt table
 * and notary acknowledgments chosen by country and jurisdiction. initialize must run first,
 * because it loads the form when none is set, copies font, size, line-height and alignment
 * settings out of the template's DocSettings, and picks the jurisdiction field for the chosen
 * country. The builders then read these public fields; only buildNotaryAcknowledgment may itself
 * call initialize, when formData is null. Control runs top-down: buildAcknowledgment,
 * buildReceiptSection and buildSignatureSection combine buildSignatureRow or buildSignatureBlock
 * with buildNotaryAcknowledgment. Those in turn call buildAllPartyRows, buildPartiesBlock and
 * buildPartyRow. Each builder returns a String of HTML assembled by concatenation.
 */
package app.docs.view;

import app.lease.LeaseTemplate;
import text.HtmlText;
import form.FormData;
import core.AppGlobals;
import settings.DocSettings;

import java.util.Calendar;
import java.util.Date;

/**
 * Holds the form and the rendering settings as public mutable fields, so one instance serves one
 * document. A caller may set formData, the two labels, layoutMode and textFormatter before
 * initialize. initialize keeps formData and the labels when formData is already set.
 */
public final class ContractHtmlBuilder {

	/**
	 * Source of every field value; all lookups go through getValue, getDate or the template it
	 * carries. The code calls equals and isEmpty directly on getValue results, so it relies on
	 * getValue never returning null.
	 */
	public FormData formData;
	/**
	 * Value of country_choice, assigned only by initialize. buildAcknowledgment,
	 * buildReceiptSection and buildNotaryAcknowledgment call equals on it, so initialize must have
	 * run before any of them.
	 */
	public String country;
	/**
	 * Province, state or country text that initialize reads from the field matching the country;
	 * it is passed to buildNotaryAcknowledgment as the venue.
	 */
	public String jurisdiction;
	/**
	 * Label of party 1. initialize sets it to "Landlord" only when it loads formData itself.
	 * buildSignatureRow picks its witness wording by whether this equals "Seller".
	 */
	public String sellerLabel;
	/**
	 * Label of party 2. It is used for buyer rows, and buildNotaryAcknowledgment compares its
	 * label argument with it to choose signer 2.
	 */
	public String buyerLabel;
	/**
	 * Font name from DocSettings, written into the face attributes and font-family styles of the
	 * tables.
	 */
	public String fontFace;
	/**
	 * CSS size text for address blocks, salutations and notary text; initialize takes the view or
	 * the print table size, depending on layoutMode.
	 */
	public String smallFontSize;
	/**
	 * Main CSS size text for signature, witness, receipt and party rows; the view or print font
	 * size, depending on layoutMode.
	 */
	public String fontSize;
	/**
	 * Paper width text that initialize builds from DocSettings.paperWidth and the "mm" suffix.
	 */
	public String paperSize;
	/**
	 * Copy of DocSettings.optionFlag. In notary text the value 1 gives justified body text; any
	 * other value gives left alignment.
	 */
	public int alignment;
	/**
	 * CSS line-height, computed in initialize as spacing / 10 + 1. A spacing of 5 gives 1.5. It is
	 * appended without a unit.
	 */
	public float lineHeight;
	/**
	 * 0 makes initialize use the view sizes and lineSpacing; any other value uses the print sizes
	 * and extraLineSpacing.
	 */
	public int layoutMode;
	/**
	 * Formats the state and county venue lines in buildNotaryAcknowledgment. initialize does not
	 * assign it, so the caller must set it before any notary text is built.
	 */
	public AgreementHtml textFormatter;
		
    /**
     * Returns the agreement date text chosen by date_choice, with a blank fill-in template as the
     * fallback. "Specify Date" prefers the stored Date, formatted with style 2, over the raw date
     * text. "Unsure" gives the blank template. "This Month" formats the current time with style 3.
     * Any other value, empty included, formats the current time with style 2. Every signature,
     * receipt and notary builder calls this, so each call reads the clock again.
     */
    public final String formatDate()
    {
        // Default result, kept unless the chosen branch produces non-empty text.
        String result = "________ day of ________________, ________";
        String date = "";
        String dateChoice = this.formData.getValue("date_choice");
                    // Options are compared as exact literals, so a choice spelled any other way
                    // falls to the today branch at the end.
                    if (dateChoice.equals("Specify Date")){
                        date = this.formData.getValue("date");
                        // A parsed Date, when present, replaces the raw text, so the format
                        // matches the other branches.
                        Date storedDate = this.formData.getDate("date");
                        if (storedDate!=null) {
                            date = AppGlobals.formatDate(storedDate, 2);
                        }
                        // With neither a stored date nor raw text, the blank template is used
                        // rather than an empty string.
                        if (date.isEmpty()) {
                            date = "________ day of ________________, ________";
                        }
                    }
                    else if (dateChoice.equals("Unsure")){
                        date = "________ day of ________________, ________";
                    } 
                    else if (dateChoice.equals("This Month")){
                        // Calendar.getInstance uses the default time zone and locale, so "this
                        // month" follows the machine's clock.
                        Calendar today = Calendar.getInstance();
                        date = AppGlobals.formatDate(today.getTime(), 3);
                    } 
                    else {
                        Calendar today = Calendar.getInstance();
                        date = AppGlobals.formatDate(today.getTime(), 2);
                    } 
        // An empty formatted date leaves the blank template in place, so the caller never gets an
        // empty string.
        if (!date.isEmpty()) {
            result = date;
        }
        return result;
    }
	
    // get party name
    public final String getPartyName(int party)
    {
        // Returns the display name of party 1 or 2 from keys suffixed with the party number. Any
        // type other than "Individual", empty included, reads corpN.name. An individual yields the
        // first name, a space, then the last name. For example, party 2 with "Ann" and "Lee" reads
        // person2.first_name and person2.last_name.
        String strType = this.formData.getValue("type"+party);
        if (!strType.equals("Individual")){
            return this.formData.getValue("corp"+party+".name");
        }
        else{
            StringBuilder buildName = HtmlText.builderOf(HtmlText.concat(this.formData.getValue("person"+party+".first_name"), " "));
            buildName.append(this.formData.getValue("person"+party+".last_name"));
            return buildName.toString();	
        }
    }

    // build address block
    public final String buildAddressBlock(int party)
    {
        // Returns a one-column table with a name row and an address row; the final "</table>"
        // closes it. When the name is empty, or every address part counted is empty, that row gets
        // a bottom border and a non-breaking space, which leaves a blank line to write on.
        // Corporations read corpN keys, and individuals read personN keys. A filled address row
        // passes street, a space, city, ", ", state, a space and zip in that order.
        String strType = this.formData.getValue("type"+party);
        String html;
        if (!strType.equals("Individual")){
            String name = this.formData.getValue("corp"+party+".name");
            String street = this.formData.getValue("corp"+party+".street");
            String city = this.formData.getValue("corp"+party+".city");
            String state = this.formData.getValue("corp"+party+".state");
            String zip = this.formData.getValue("corp"+party+".zip");
            
            String nameRow;
            // Party name
            if (name.isEmpty()) {
                nameRow = HtmlText.endWithFloat(new StringBuilder("<table width='100%' cellspacing='0' cellpadding='0'><tr><td style='font-family:regularFont;font-size:").append(this.smallFontSize).append(";width:100%;line-height:"), this.lineHeight, ";border-bottom:1px solid black;'>&nbsp;</td></tr>");
            } else {
                // The corporate name goes into the cell as entered, with smallFontSize and
                // lineHeight but no bottom border.
                nameRow = "<table width='100%' cellspacing='0' cellpadding='0'><tr><td style='font-family:regularFont;font-size:"+ this.smallFontSize +";width:100%;line-height:"+ this.lineHeight +";'>" + name + "</td></tr>";
            }
            // Address line
            if (!street.isEmpty() || !city.isEmpty() || !state.isEmpty()) {
                StringBuilder builder = HtmlText.builderOf2(nameRow, "<tr><td style='font-family:regularFont;font-size:");
                builder.append(this.smallFontSize);
                builder.append(";width:100%;line-height:");
                builder.append(this.lineHeight);
                builder.append(";'>");
                builder.append(street);
                builder.append(" ");
                HtmlText.append4(builder, city, ", ", state, " ");
                html = HtmlText.endWith2(builder, zip, "</td></tr>");
            } else {
                // No address: a bordered blank row is added, so the block always has two rows.
                html = HtmlText.endWithFloat(HtmlText.builderOf2(nameRow, "<tr><td style='font-family:regularFont;font-size:").append(this.smallFontSize).append(";width:100%;line-height:"), this.lineHeight, ";border-bottom:1px solid black;'>&nbsp;</td></tr>");
            }
        }
        else{
            String firstName = this.formData.getValue("person"+party+".first_name");
            String lastName = this.formData.getValue("person"+party+".last_name");
            String street = this.formData.getValue("person"+party+".street");
            String city = this.formData.getValue("person"+party+".city");
            String state = this.formData.getValue("person"+party+".state");
            String zip = this.formData.getValue("person"+party+".zip");
            
            String nameRow;
            // if no name at all, show an empty line
            if (firstName.isEmpty() && lastName.isEmpty()) {
                nameRow = HtmlText.endWithFloat(new StringBuilder("<table width='100%' cellspacing='0' cellpadding='0'><tr><td style='font-family:regularFont;font-size:").append(this.smallFontSize).append(";width:100%;line-height:"), this.lineHeight, ";border-bottom:1px solid black;'>&nbsp;</td></tr>");
            } else {
                // The first name, a space and the last name go into the name cell; one empty part
                // still yields a row, because the blank-line case needs both parts empty.
                nameRow = HtmlText.endWith2(new StringBuilder("<table width='100%' cellspacing='0' cellpadding='0'><tr><td style='font-family:regularFont;font-size:").append(this.smallFontSize).append(";width:100%;line-height:").append(this.lineHeight).append(";'>").append(firstName).append(" "), lastName, "</td></tr>");
            }

            // if no address line, show an empty line
            if (!street.isEmpty() || !city.isEmpty() || !state.isEmpty() || !zip.isEmpty()) {
                StringBuilder builder = HtmlText.builderOf2(nameRow, "<tr><td style='font-family:regularFont;font-size:");
                builder.append(this.smallFontSize);
                builder.append(";width:100%;line-height:");
                builder.append(this.lineHeight);
                builder.append(";'>");
                builder.append(street);
                builder.append(" ");
                HtmlText.append4(builder, city, ", ", state, " ");
                html = HtmlText.endWith2(builder, zip, "</td></tr>");
            } else {
                html = HtmlText.endWithFloat(HtmlText.builderOf2(nameRow, "<tr><td style='font-family:regularFont;font-size:").append(this.smallFontSize).append(";width:100%;line-height:"), this.lineHeight, ";border-bottom:1px solid black;'>&nbsp;</td></tr>");
            }
        }
        // Closes the table that each name-row branch opened; neither branch closes it itself.
        return HtmlText.concat(html, "</table>");
    }

    // get full name of a person
    public final String getPersonFullName(int i)
    {
        // Returns person i's name, with underscore blanks for missing parts. For example, "" and
        // "Lee" give "__________ Lee", and "Ann" and "" give "Ann ___________". i is appended to
        // "person", so 11 reads person11 for a second signer. getSignerNames repeats the same four
        // cases inline.
        String firstName = this.formData.getValue("person"+i+".first_name");
        String lastName = this.formData.getValue("person"+i+".last_name");
        // if both names are empty, show an empty line
        if (firstName.isEmpty() && lastName.isEmpty()) {
            return "__________________________";
        }
        // if first name is empty, show empty line before last name
        if (firstName.isEmpty()) {
            return HtmlText.concat("__________ ", lastName);
        }
        // if last name is empty, show empty line after first name
        if (lastName.isEmpty()) {
            return firstName.concat(" ___________");
        }
        // if both filled, show first name followed by last name
        return HtmlText.concat3(firstName, " ", lastName);
    }
	
    // build Salutation
    public final String buildSalutation()
    {
        // Returns a div with the greeting for party 2 followed by the chosen punctuation. A type2
        // other than "Individual", empty included, uses sulutation_type; individuals use
        // sulutation_type_ind. When a chosen form needs a name that is empty, the option text may
        // stay as the greeting. For example, an individual with "Dear [First Name]" and no first
        // name prints "Dear [First Name]".
        boolean isCorp = !this.formData.getValue("type2").equals("Individual");
        String sulutation = this.formData.getValue("sulutation_type");
        // The opening div has two line breaks before it, uses fontFace, smallFontSize and
        // lineHeight, and is left-aligned; the greeting and "</div>" are added below.
        String salutation = HtmlText.endWithFloat(new StringBuilder("<br /><br /><div style='margin-top:0px;font-family:").append(this.fontFace)
                .append(";font-size:").append(this.smallFontSize).append(";line-height:"), this.lineHeight, ";text-align:left;'>");
        String lastName2 = this.formData.getValue("person2.last_name");
        if (isCorp) {
            // Corporate title form: a missing title shows "[Title]" and a missing last name shows
            // "[Last Name]". Title "Ms." and last name "Lee" give "Dear Ms. Lee"; with neither,
            // the result is "Dear [Title] [Last Name]".
            if (sulutation.equals("Dear [Title] [Last Name]")) {
                String title2 = this.formData.getValue("person2.title");
                if (title2.isEmpty()) {
                    title2 = "[Title]";
                }
                if (lastName2.isEmpty()) {
                    sulutation = HtmlText.concat3("Dear ", title2, " [Last Name]");
                } else {
                    sulutation = "Dear " + title2 + " " + lastName2;
                }
            } else if (sulutation.equals("Dear [Position/Job Title]")) {
                // Without a position the option text "Dear [Position/Job Title]" stays as the
                // greeting.
                if (!this.formData.getValue("position").isEmpty()){
                    sulutation = HtmlText.appendField(this.formData, "position", new StringBuilder("Dear "));
                }
            } else if (!sulutation.equals("To Whom It May Concern") && !sulutation.equals("Dear Sir")){
                sulutation = "Dear Sir/Madam";
            }
        } else {
            sulutation = this.formData.getValue("sulutation_type_ind");
            // Individual title form: the title is used as entered, with no placeholder, and only
            // when a last name exists; otherwise the option text stays.
            if (sulutation.equals("Dear [Title] [Last Name]")) {
                if (!lastName2.isEmpty()){
                    sulutation = "Dear " + this.formData.getValue("person2.title") + " " + lastName2;
                } 
            } else if (sulutation.equals("Dear [First Name]")) {
                if (!this.formData.getValue("person2.first_name").isEmpty()){
                    sulutation = HtmlText.appendField(this.formData, "person2.first_name", new StringBuilder("Dear "));
                }
            } else{
                // Any individual option other than the two name forms, empty included, becomes
                // "Dear Sir/Madam".
                sulutation = "Dear Sir/Madam";
            }
        }
        salutation = HtmlText.concat(salutation, sulutation);
        String punctuation;
        // "Colon" and "Comma" add their mark. Any other value hands the builder to appendField
        // with other_punctuation, so text from that field ends the greeting.
        String punctuationChoice = this.formData.getValue("punctuation");
        if (punctuationChoice.equals("Colon")){
            punctuation = ":";
            salutation = HtmlText.concat(salutation, punctuation);
        } else if (punctuationChoice.equals("Comma")){
            punctuation = ",";
            salutation = HtmlText.concat(salutation, punctuation);
        } else{
            StringBuilder other_punctuation = HtmlText.builderOf(salutation);
            salutation = HtmlText.appendField(this.formData, "other_punctuation", other_punctuation);
        }
        salutation = HtmlText.concat(salutation, "</div>");
        return salutation;
    }

    /**
     * Build notary acknowledgment HTML for a specific signer and state.
     */
	public final String buildNotaryAcknowledgment(String userJurisdiction, String userSellerLabel)	{
		// Chooses signer 2 when the label equals buyerLabel and signer 1 otherwise. It then sets
		// grammar words from the signer names and emits one certificate: a Canadian or Australian
		// declaration, or a US form chosen by the upper-cased jurisdiction. It loads the form
		// through initialize only when formData is null. country and textFormatter must already
		// hold values.
		if (this.formData == null){
			initialize();
		}
		// The document name is inserted into the Georgia, Missouri and Nebraska forms.
		String docName = this.formData.getValue("docname");
		int sigIndex;
		if (userSellerLabel.equals(this.buyerLabel)){
			sigIndex = 2;
		} else {
			sigIndex = 1;
		}
		// This check runs after the label comparison and overrides it; buildReceiptSection passes
		// this label so the certificate names the buyers.
		if (userSellerLabel.equals("ODOMETER DISCLOSURE")) {
			sigIndex = 2;
		}
		String signer = getSignerNames(sigIndex);
		boolean multipleSigners;
		String hasHave;
		String personPersons;
		String nameNames;
		String isAre;
		String heShe;
		String hisHerself;
		String sPersonSingular;
		String theirHis;
		// Two or three signers from getSignerNames always contain ", and", which switches every
		// grammar word to its plural. For example, "Ann Lee, and Bo Kim" gives "persons", "are",
		// "have" and "they".
		if (signer.indexOf(", and") != -1) {
			// Multiple signers
            sPersonSingular = "s";
            personPersons = "persons";
            nameNames = "names";
            isAre = "are";
            hasHave = "have";
            heShe = "they";
            theirHis = "their";
            hisHerself = "themselves";
            multipleSigners = true;
		} else {
			// Single signer
            personPersons = "person";
            nameNames = "name";
            isAre = "is";
            hasHave = "has";
            heShe = "he/she";
            theirHis = "his/her";
            hisHerself = "himself/herself";
            sPersonSingular = "";
            multipleSigners = false;
		}
        // Every country branch and every switch case, default included, assigns this, so the empty
        // start value is only a placeholder for the compiler.
        String acknowledgment = "";		
		// Upper-casing lets the switch and the territory checks match whatever case was entered;
		// "Texas" becomes "TEXAS".
		String jurisdictionUppercase = userJurisdiction.toUpperCase();
		// The state and county venue lines, with a blank for the county.
		String venueText = HtmlText.concat3("STATE OF ", jurisdictionUppercase, "<br /><br />COUNTY OF ____________________");
		// The venue lines are passed through textFormatter with the value 50. Most US forms use
		// the result as their heading; some build their own venue div instead.
		String txt1 = this.textFormatter.formatItem(50, venueText);
		// Opening body div at smallFontSize, 25px below the venue. alignment 1 gives justify, any
		// other value left. Each form appends its text after it.
		String txt3 = HtmlText.endWith2(new StringBuilder("<div style='font-family:regularFont;font-size:").append(this.smallFontSize)
				.append(";margin-top:25px;text-align:"), this.alignment == 1 ? "justify" : "left", ";'>");
		// Opening div for the Canadian and Australian declarations, without an alignment setting.
		String declarationDiv = HtmlText.endWith2(new StringBuilder("<div style='font-family:regularFont;font-size:"), this.smallFontSize,
				";margin-top:25px;'>");
		// Centered bold heading with the label in upper case. The label "Landlord" gives "NOTARY
		// ACKNOWLEDGMENT - LANDLORD".
		String txt5divider = "<div style='font-family:regularFont;font-size:" + this.smallFontSize
				+ ";margin-top:45px;text-align:center;font-weight:700;'>NOTARY ACKNOWLEDGMENT - " + userSellerLabel.toUpperCase()
				+ "</font></div>";
		// Country decides the form: Canada and Australia use declaration text, and every other
		// country, empty included, reaches the US switch.
		if (this.country.equals("Canada")) {
			// Canada notary acknowledgment handling
			String declaration = HtmlText.concat(HtmlText.concat(HtmlText.builderOf2(HtmlText.concat(txt5divider, declarationDiv), "Declared at ___________________ on ")
					.append(formatDate()).toString(), "<br /><br />before me ________________________________"),
					"<br /><br />Signature _________________________________ (Seal)");
			String declarationWithTitle;
			// The two named territories get fixed titles; Nunavut gets "TERRITORY OF" and any
			// other value "PROVINCE OF", each followed by the upper-cased jurisdiction.
			if (jurisdictionUppercase.equals("NORTHWEST TERRITORIES")) {
				declarationWithTitle = HtmlText.concat(declaration, "<br />NOTARY PUBLIC IN AND FOR THE NORTHWEST TERRITORIES");
			}
			else if (jurisdictionUppercase.equals("YUKON")) {
				declarationWithTitle = HtmlText.concat(declaration, "<br />NOTARY PUBLIC IN AND FOR THE YUKON TERRITORY");
			}
			else {
				declarationWithTitle = HtmlText.concat3(declaration,
						jurisdictionUppercase.equals("NUNAVUT") ? "<br />NOTARY PUBLIC IN AND FOR THE TERRITORY OF "
						: "<br />NOTARY PUBLIC IN AND FOR THE PROVINCE OF ", jurisdictionUppercase);
			}
			acknowledgment = HtmlText.concat(declarationWithTitle, "<br />Office/Statuc/Expiry: ________________________________<br />");
		}
		else if (this.country.equals("Australia")) {
			// Australian notary acknowledgment handling
			// A jurisdiction containing "TERRITORY" is printed as it is after "THE"; any other
			// gets "STATE OF" in front of it. Address and telephone lines follow the seal line.
			String declaration = HtmlText.concat(HtmlText.concat3(HtmlText.concat(HtmlText.concat(HtmlText.builderOf2(HtmlText.concat(txt5divider, declarationDiv),
					"Declared at ___________________ on ").append(formatDate()).toString(),
					"<br /><br />before me ________________________________"),
					"<br /><br />Signature _________________________________ (Seal)"),
					jurisdictionUppercase.indexOf("TERRITORY") != -1 ? "<br />NOTARY PUBLIC IN AND FOR THE "
					: "<br />NOTARY PUBLIC IN AND FOR THE STATE OF ", jurisdictionUppercase),
					"<br /><br />Address: ________________________________<br />");
			// The telephone line closes the Australian declaration, after the address line added
			// above.
			acknowledgment = HtmlText.concat(declaration, "<br />Telephone: ________________________________<br />");
		}
		else {
			// USA Notary Acknowledgment Handling			
			switch(jurisdictionUppercase) {
			// Each case matches an upper-cased name exactly, and names not listed fall to the
			// default form. The Alabama form places the plural-aware words so that one signer
			// reads "whose name is" and several read "whose names are".
			case "ALABAMA": {
				StringBuilder builder = new StringBuilder();
				builder.append(txt5divider);
				builder.append(txt1);
				builder.append(txt3);
				builder.append("I ____________________________, a Notary Public in and for said County and State, hereby certify that ");
				builder.append(signer);
				HtmlText.append4(builder, " whose ", nameNames, " ", isAre);
				HtmlText.append4(builder, " signed to the foregoing instrument, and who ", isAre,
						" known to me (or satisfactorily proven), acknowledged before me on this day that, being informed of the contents of the instrument, ",
						heShe);
				builder.append(" executed the same voluntarily on the day the same bears date. Given under my hand this ");
				builder.append(formatDate());
				builder.append(".<br /><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Alaska replaces txt1 with its own venue div that names a judicial district instead
			// of a county; the body then uses personPersons, nameNames, isAre and heShe.
			case "ALASKA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>STATE OF ", jurisdictionUppercase,
						"<br /><br />JUDICIAL DISTRICT OF ____________________</font></div>"), txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, the undersigned Notary Public, personally appeared ", signer, ", the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof, I hereunto set my hand and official seal.<br/><br/>______________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires ___________<br/></font></div>");
				break;
			}
			// Arizona omits the "person whose name" phrase and ends with heShe and "executed the
			// same".
			case "ARIZONA": {
				StringBuilder builder = new StringBuilder();
				builder.append(txt5divider);
				builder.append(txt1);
				builder.append(txt3);
				builder.append("On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me personally appeared ", signer,
						", whom I know personally (or whose identity has been proven on the basis of satisfactory evidence), and acknowledged that ");
				acknowledgment = HtmlText.endWith2(builder, heShe,
						" executed the same.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Arkansas, Maryland, New Hampshire and South Dakota share this wording, with a blank
			// for the officer's name and a closing about hand and seal.
			case "ARKANSAS": {
				StringBuilder builder = new StringBuilder();
				builder.append(txt5divider);
				builder.append(txt1);
				builder.append(txt3);
				builder.append("On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, _________________________, the undersigned officer, personally appeared ",
						signer, ", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// California places a bordered disclaimer table after the heading and before the
			// venue. The box uses fontSize rather than smallFontSize, and its alignment follows
			// the same alignment flag as txt3.
			case "CALIFORNIA": {
				String txt3ca = HtmlText.endWith2(HtmlText.builderOf2(txt5divider,
						"<br /><table cellspacing='0' cellpadding='4'><tr><td style='font-family:").append(this.fontFace)
						.append(";font-size:").append(this.fontSize).append(";text-align:"), this.alignment == 1 ? "justify" : "left",
						";border-color:black;border-width:1px;border-style:solid;'>A notary public or other officer completing this certificate verifies only the identity of the individual who signed the document to which this certificate is attached, and not the truthfulness, accuracy, or validity of that document.</td></tr></table>");
				StringBuilder builder = new StringBuilder();
				builder.append(txt3ca);
				builder.append(txt1);
				builder.append(txt3);
				builder.append("On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, _________________________, the undersigned officer, personally appeared ",
						signer, ", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Colorado and Delaware share one short form, built with plain string concatenation.
			case "COLORADO":
			case "DELAWARE":
				acknowledgment = txt5divider + txt1 + txt3 + "The foregoing instrument was acknowledged before me this " + formatDate()
						+ ", by " + signer
						+ ".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>";
				break;
			// Connecticut follows the Arkansas wording but has a blank for the notary's name and
			// no seal line.
			case "CONNECTICUT": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, ________________________ (name of notary), personally appeared ", signer,
						", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// District of Columbia prints the jurisdiction name and the fixed city line as its
			// venue instead of a county blank.
			case "DISTRICT OF COLUMBIA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>", jurisdictionUppercase,
						"<br /><br />CITY OF WASHINGTON</font></div>"), txt3),
						"The foregoing instrument was acknowledged before me this ");
				builder.append(formatDate());
				builder.append(", by  ");
				builder.append(signer);
				builder.append(".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Florida uses isAre and hasHave so that one signer reads "is personally known ... or
			// who has produced" and several read "are ... have".
			case "FLORIDA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"The foregoing instrument was acknowledged before me this ");
				HtmlText.appendDateAnd3(this, builder, ", by ", signer, ", who ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " personally known to me or who ", hasHave,
						" produced ____________________ as identification.<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>________________________________<br/>(print name)<br/></font></div>");
				break;
			}
			// Georgia names the document through docName and prints the state name in the
			// signature block.
			case "GEORGIA": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("I, ____________________, a Notary Public, do hereby certify that ");
				builder.append(signer);
				builder.append(" personally appeared before me this ");
				builder.append(formatDate());
				builder.append(" and acknowledged the due execution of the foregoing ");
				builder.append(docName);
				builder.append(".<br/><br/><br/>_________________________________<br/>Notary Public<br/>State of Georgia<br/><br/>My commission expires: ______________<br/></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Guam has a fixed venue line with no county blank, built with endWith2 because no
			// jurisdiction text is inserted.
			case "GUAM": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith2(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>GUAM, U.S.A.</font></div>"),
						txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, the undersigned Notary, personally appeared ", signer, ", the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre,
						" signed on the preceding or attached document, and acknowledged to me that ", heShe,
						" signed it voluntarily for its stated purpose.<br/><br/><br/><br/>_________________________________<br/>Notary Public</font></div>");
				break;
			}
			// Hawaii and Tennessee share a "free act and deed" form, in which theirHis gives
			// "his/her" or "their".
			case "HAWAII":
			case "TENNESSEE": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me personally appeared ", signer, ", to me known to be the ");
				HtmlText.append4(builder, personPersons,
						" described in and who executed the foregoing instrument, and acknowledged that ", heShe, " executed the same as ");
				acknowledgment = HtmlText.endWith2(builder, theirHis,
						" free act and deed.<br/><br/><br/>___________________________________<br/>Notary Public<br/><br/>___________________________________<br/>(print name)<br/><br/>My commission expires: _________________<br/></font></div>");
				break;
			}
			// Idaho inserts userJurisdiction as entered, not upper-cased, after "State of", and
			// leaves a blank for a proving witness.
			case "IDAHO": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, ____________________, a Notary Public in and for the State of ",
						userJurisdiction, ", personally appeared ");
				HtmlText.append4(builder, signer,
						", known or identified to me, (or proved to me on the oath of ____________________ ), to be the ", personPersons,
						" whose ");
				HtmlText.append4(builder, nameNames, " ", isAre, " subscribed to the within instrument, and acknowledged to me that ");
				acknowledgment = HtmlText.endWith2(builder, heShe,
						" executed the same.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Illinois matches the default wording but without the default's extra opening div.
			case "ILLINOIS": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"The instrument was acknowledged before me on the ");
				builder.append(formatDate());
				builder.append(", by ");
				builder.append(signer);
				builder.append(".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Indiana inserts userJurisdiction as entered and leaves a county blank inside the
			// sentence.
			case "INDIANA": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("Before me, a Notary Public for ____________________ County, State of ");
				builder.append(userJurisdiction);
				builder.append(", personally appeared ");
				builder.append(signer);
				builder.append(", and acknowledged the execution of this instrument this ");
				builder.append(formatDate());
				builder.append(".<br/><br/><br/>___________________________________<br/>Notary Public<br/><br/>___________________________________<br/>(print name)<br/><br/>My commission expires: _________________<br/></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Iowa opens with "On " and ends with isAre and "subscribed to this instrument".
			case "IOWA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On ");
				HtmlText.appendDateAnd3(this, builder, ", before me, ______________________, a Notary Public, personally appeared ", signer,
						", personally known to me or proved on the basis of satisfactory evidence to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith2(builder, isAre,
						" subscribed to this instrument, and acknowledged and executed the same.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Kentucky, North Dakota and South Carolina share this short form.
			case "KENTUCKY":
			case "NORTH DAKOTA":
			case "SOUTH CAROLINA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"The foregoing instrument was acknowledged before me this ");
				builder.append(formatDate());
				builder.append(", by  ");
				builder.append(signer);
				builder.append(".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Louisiana uses a parish venue line in place of the county heading.
			case "LOUISIANA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>", jurisdictionUppercase,
						"<br /><br />PARISH OF ____________________</font></div>"), txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me personally appeared ", signer,
						", to me known (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons,
						" described in and who executed the foregoing instrument, and acknowledged that ", heShe, " executed the same as ");
				acknowledgment = HtmlText.endWith2(builder, theirHis,
						" free act and deed.<br/><br/><br/>______________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires ___________<br/></font></div>");
				break;
			}
			case "MAINE": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("Then personally appeared the above named ");
				builder.append(signer);
				builder.append(" and acknowledged the foregoing instrument to be ");
				builder.append(theirHis);
				builder.append(" free act and deed, this ");
				builder.append(formatDate());
				builder.append(".<br/><br/>Before me,<br/><br/><br/><br/>______________________<br/>Notary Public<br/></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			case "MARYLAND": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, _________________________, the undersigned officer, personally appeared ",
						signer, ", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			case "MASSACHUSETTS": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me, the undersigned notary public, personally appeared ", signer,
						", proved to me through satisfactory evidence of identification, which were ______________________________, to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre, " signed on the preceding or attached document, and acknowledged that ", heShe,
						" signed it voluntarily for its stated purpose.<br/><br/><br/>______________________________<br/>Notary Public<br/>______________________________<br/>(print name)<br/><br/>My commission expires: ___________<br/></font></div>");
				break;
			}
			// Michigan puts the county blank and userJurisdiction inside the sentence, before the
			// date.
			case "MICHIGAN": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("Acknowledged before me in ____________________ County, ");
				builder.append(userJurisdiction);
				builder.append(", on ");
				builder.append(formatDate());
				builder.append(" &nbsp;by ");
				builder.append(signer);
				builder.append(".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Mississippi ends with heShe and "executed the above and foregoing instrument".
			case "MISSISSIPPI": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"Personally appeared before me, the undersigned authority in and for the said county and state, on this ");
				HtmlText.appendDateAnd3(this, builder, ", within my jurisdiction, the within named ", signer, ", who acknowledged that ");
				acknowledgment = HtmlText.endWith2(builder, heShe,
						" executed the above and foregoing instrument.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Missouri's venue allows a county or a city, and the sentence names the document
			// through docName.
			case "MISSOURI": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>", jurisdictionUppercase,
						"<br /><br />COUNTY (OR CITY) OF ____________________</font></div>"), txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder,
						" before me, ____________________, a Notary Public in and for said state, personally appeared ", signer,
						", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " who executed the within ", docName, ", and acknowledged to me that ");
				acknowledgment = HtmlText.endWith2(builder, heShe,
						" executed the same for the purposes therein stated.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Montana adds a second div with its own font tags after txt3, and its signature block
			// asks for residence.
			case "MONTANA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='");
				builder.append(this.fontFace);
				builder.append(";'><font style='font-size:");
				builder.append(this.smallFontSize);
				builder.append(";'>The instrument was acknowledged before me on the ");
				builder.append(formatDate());
				builder.append(", by ");
				acknowledgment = HtmlText.endWith2(builder, signer,
						".<br/><br/><br/>_________________________________<br/>Notary Public for the State of Montana<br/><br/>Resides at: ________________________<br/><br/>My commission expires: ______________</font></div>");
				break;
			}
			// Nebraska names the document through docName and ends with a line about witness and
			// seal.
			case "NEBRASKA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder, ", personally appeared before me, ", signer,
						", whose identity was proved to me on the basis of satisfactory evidence to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				HtmlText.append4(builder, isAre, " subscribed to this ", docName, " and acknowledged that ");
				acknowledgment = HtmlText.endWith2(builder, heShe,
						" executed it.<br/><br/>Witness my hand and official seal.<br /><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Nevada inserts signer twice: once as the person appearing and again in the
			// sound-mind declaration.
			case "NEVADA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder, ", ", signer,
						" personally appeared before me, personally known to me (or proved to me on the basis of satisfactory evidence) to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				HtmlText.append4(builder, isAre, " subscribed to this instrument, and acknowledged that ",
						heShe, " executed it. I declare under penalty of perjury that ");
				acknowledgment = HtmlText.endWith2(builder, signer,
						" appear to be of sound mind and under no duress, fraud, or undue influence.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			case "NEW HAMPSHIRE":
			case "SOUTH DAKOTA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder,
						", before me, _________________________, the undersigned officer, personally appeared ",
						signer, ", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " whose ", nameNames, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre,
						" subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// New Jersey uses sPersonSingular to pluralize "signer" and hisHerself for
			// "himself/herself" or "themselves".
			case "NEW JERSEY": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On the ");
				HtmlText.appendDateAnd3(this, builder,
						", before me ____________________, Notary Public in and for said county, personally appeared ",
						signer, ", who ");
				HtmlText.append4(builder, hasHave, " satisfactorily identified ", hisHerself, " as the signer");
				acknowledgment = HtmlText.endWith2(builder, sPersonSingular,
						" to the above referenced document.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// New York pluralizes through sPersonSingular: one signer reads "individual whose name
			// is", several read "individuals whose names are".
			case "NEW YORK": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder,
						", before me, the undersigned, a Notary Public in and for said state, personally appeared ",
						signer,
						", personally known to me or proved to me on the basis of satisfactory evidence to be the individual");
				HtmlText.append4(builder, sPersonSingular, " whose name", sPersonSingular, " ");
				HtmlText.append4(builder, isAre,
						" subscribed to the within instrument and acknowledged to me that ", heShe,
						" executed the same in ");
				HtmlText.append4(builder, theirHis, " capacities, and that by ", theirHis, " signature");
				HtmlText.append4(builder, sPersonSingular, " on the instrument, the individual", sPersonSingular,
						", or the person upon behalf of which the individual");
				acknowledgment = HtmlText.endWith2(builder, sPersonSingular,
						" acted, executed the instrument.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// North Carolina names the party label that matches sigIndex: buyerLabel for 2 and
			// sellerLabel for 1.
			case "NORTH CAROLINA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder, ", ", signer,
						", personally appeared before me, the said named ");
				HtmlText.append4(builder, sigIndex == 2 ? this.buyerLabel : this.sellerLabel,
						", to me known and known to me to be the person described in and who executed the foregoing instrument and ",
						heShe, " acknowledged that ");
				acknowledgment = HtmlText.endWith2(builder, heShe,
						" executed the same and being duly sworn by me, made oath that the statements in the foregoing instrument are true.<br/><br/>My Commission Expires ________________________<br/><br/><br/>________________________<br/>(Signature of Notary Public)<br/>Notary Public (Official Seal)<br/></font></div>");
				break;
			}
			// Ohio inserts userJurisdiction as entered, both in the sentence and under the notary
			// signature line.
			case "OHIO": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>Before me, a Notary Public for the state of ");
				builder.append(userJurisdiction);
				builder.append(", appeared the above named ");
				builder.append(signer);
				HtmlText.append4(builder, ", who acknowledged and signed the foregoing instrument and ",
						theirHis, " signing was ", theirHis);
				builder.append(" free act. &nbsp;In Testimony Whereof, I have hereunto subscribed my name and affixed my seal this ");
				builder.append(formatDate());
				builder.append(".<br/><br/><br/>______________________________<br/>Notary Public, State of ");
				builder.append(userJurisdiction);
				builder.append("<br/><br/>______________________________<br/>(print name)<br/><br/>My commission expires ___________<br/></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Oklahoma pluralizes "identical person" through sPersonSingular and ends with
			// theirHis and "free and voluntary act".
			case "OKLAHOMA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>Before me, &nbsp;____________________, a Notary Public in and for said county and State, on this ");
				HtmlText.appendDateAnd3(this, builder, ", personally appeared ", signer,
						", to me known (or satisfactorily proven) to be the identical person");
				HtmlText.append4(builder, sPersonSingular,
						" who executed the within and foregoing instrument, and acknowledged to me that ",
						heShe, " executed the same as ");
				acknowledgment = HtmlText.endWith2(builder, theirHis,
						" free and voluntary act and deed for the uses and purposes therein set forth.<br/><br/><br/>________________________________<br/>Notary Public<br/>________________________________<br/>(print name)<br/><br/>My commission expires: _____________<br/></font></div>");
				break;
			}
			// Pennsylvania's venue reads "COMMONWEALTH OF" plus the jurisdiction, with a county
			// blank.
			case "PENNSYLVANIA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>COMMONWEALTH OF ",
						jurisdictionUppercase, "<br /><br />COUNTY OF ____________________</font></div>"), txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder,
						", before me, _________________________, the undersigned officer, personally appeared ",
						signer, ", known to me (or satisfactorily proven) to be the ");
				HtmlText.append4(builder, personPersons, " whose name", sPersonSingular, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre,
						" subscribed to the within instrument and acknowledged that ", heShe,
						" executed the same for the purposes therein contained.<br/><br/>In witness whereof I hereunto set my hand and official seal.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Puerto Rico's venue reads "COMMONWEALTH OF" plus the jurisdiction, with a judicial
			// district blank.
			case "PUERTO RICO": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize, ";'>COMMONWEALTH OF ",
						jurisdictionUppercase, "<br /><br />JUDICIAL DISTRICT OF ____________________</font></div>"),
						txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>On this ");
				HtmlText.appendDateAnd3(this, builder,
						", before me, the undersigned Notary, personally appeared ", signer,
						" the person");
				HtmlText.append4(builder, sPersonSingular, " whose name", sPersonSingular, " ");
				acknowledgment = HtmlText.endWith4(builder, isAre,
						" signed on the preceding or attached document, and acknowledged to me that ", heShe,
						" signed it voluntarily for its stated purpose.<br/><br/><br/><br/>_____________________________________<br/>Notary Public in and for the Commonwealth of Puerto Rico</font></div>");
				break;
			}
			// Rhode Island uses multipleSigners to choose between "each and all to me known" and
			// "known to me", and between "them" and "him/her".
			case "RHODE ISLAND": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>In ___________________(city) in said County on the ");
				builder.append(formatDate());
				builder.append(", before me personally appeared ");
				builder.append(signer);
				HtmlText.append4(builder, multipleSigners ? ", each and all to me known" : ", known to me",
						" (or satisfactorily proven), and known by me to be the partie", sPersonSingular,
						" executing the foregoing instrument, and ");
				acknowledgment = HtmlText.endWith4(builder.append(heShe).append(" acknowledged said instrument by "),
						multipleSigners ? "them" : "him/her", " executed to be ", theirHis,
						" free act and deed.<br/><br/><br/>________________________________<br/>Notary Public<br/>________________________________<br/>(print name)<br/><br/>My commission expires: _____________<br/></font></div>");
				break;
			}
			// The U.S. Virgin Islands form has a fixed venue with a judicial division blank.
			case "U.S. VIRGIN ISLANDS": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith2(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize,
						";'>UNITED STATES VIRGIN ISLANDS<br/><br/>JUDICIAL DIVISION OF ____________________</font></div>"),
						txt3), "The foregoing instrument was acknowledged before me this ");
				builder.append(formatDate());
				builder.append(", by  ");
				builder.append(signer);
				builder.append(".<br/><br/><br/><br/>________________________________<br/>Notary Public in and for the United States Virgin Islands<br/><br/><br/>My commission expires: ___________<br/></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Utah adds a "Residing at" line to the signature block.
			case "UTAH": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"The foregoing instrument was acknowledged before me this ");
				builder.append(formatDate());
				builder.append(", by  ");
				builder.append(signer);
				builder.append(".<br/><br/><br/><br/>________________________________<br/>Notary Public<br/><br/>Residing at: ________________________<br/><br/>My commission expires: _______________</font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Vermont uses heShe twice: "and he/she thereupon duly acknowledged ... that he/she
			// executed".
			case "VERMONT": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3), "On this ");
				HtmlText.appendDateAnd3(this, builder, ", before me personally appeared ", signer,
						", to me known (or satisfactorily proven) to be the person");
				HtmlText.append4(builder, sPersonSingular,
						" described in and who executed the foregoing instrument, and ", heShe,
						" thereupon duly acknowledged to me that ");
				acknowledgment = HtmlText.endWith4(builder, heShe, " executed the same as ", theirHis,
						" free act and deed.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				break;
			}
			// Virginia's venue reads "COMMONWEALTH OF" plus the jurisdiction, with a county blank.
			case "VIRGINIA": {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider,
						HtmlText.endWith4(new StringBuilder("<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'><font face='")
						.append(this.fontFace).append(";'><font style='font-size:"), this.smallFontSize,
						";'>COMMONWEALTH OF ", jurisdictionUppercase,
						"<br /><br />COUNTY OF ____________________</font></div>"), txt3),
						"The foregoing instrument was acknowledged before me this ");
				builder.append(formatDate());
				builder.append(", by  ");
				builder.append(signer);
				builder.append(".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// Washington has no date in the opening sentence; the date comes in the closing "Given
			// under my hand" line.
			case "WASHINGTON": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("On this day personally appeared before me ");
				builder.append(signer);
				builder.append(", to me known (or satisfactorily proven) to be the individual");
				builder.append(sPersonSingular);
				HtmlText.append4(builder,
						" described in and who executed the within and foregoing instrument, and acknowledged that ",
						heShe, " signed the same as ", theirHis);
				builder.append(" free and voluntary act and deed, for the uses and purposes therein mentioned.<br/><br/>Given under my hand and official seal this ");
				builder.append(formatDate());
				builder.append(".<br/><br/>_________________________________<br/>Notary Public<br/><br/>Residing at: _______________________<br/><br/>My commission expires: ______________</font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// West Virginia builds its form by concatenation, using sPersonSingular and isAre for
			// "whose name is" or "whose names are".
			case "WEST VIRGINIA":
				acknowledgment = HtmlText.concat3(txt5divider, txt1, txt3)
						+ "I ____________________, a Notary Public in and for said state, do hereby certify that "
						+ signer + ", whose name" + sPersonSingular + " " + isAre
						+ " signed to the writing above, have this day acknowledged the same before me.<br/><br/>Given under my hand this "
						+ formatDate()
						+ ".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>";
				break;
			// Wyoming places the signer before the date and ends with a line about witness and
			// seal.
			case "WYOMING": {
				String header = HtmlText.concat3(txt5divider, txt1, txt3);
				StringBuilder builder = new StringBuilder();
				builder.append(header);
				builder.append("The foregoing instrument was acknowledged before me by ");
				builder.append(signer);
				builder.append(", this ");
				builder.append(formatDate());
				builder.append(".<br/><br/>Witness my hand and official seal.<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
				break;
			}
			// The generic short form for any jurisdiction not listed, including non-US countries
			// other than Canada and Australia.
			default: {
				StringBuilder builder = HtmlText.builderOf2(HtmlText.concat3(txt5divider, txt1, txt3),
						"<div style='font-family:regularFont;cursor:default;margin-top:25px;text-align:left;'>The instrument was acknowledged before me on the ");
				builder.append(formatDate());
				builder.append(", by ");
				builder.append(signer);
				builder.append(".<br/><br/><br />__________________________<br/>Notary Public<br/><br/>My commission expires: __________________________<br /></font></div>");
				acknowledgment = builder.toString();
			}
			}
		}
		return acknowledgment;
	}
       
	/**
	 * Returns the signer names of party i as one phrase. The first signer comes from person{i}. A
	 * second comes from person{i}{i} when add_seller (i is 1) or add_purchaser (any other i) is
	 * "on". A third comes from person{i}{i}{i} when the matching flag ending in "3" is also on.
	 * Missing parts become underscore blanks, as in getPersonFullName.
	 */
	public final String getSignerNames(int i) {
        String firstName = this.formData.getValue("person" + i + ".first_name");
        String lastName = this.formData.getValue("person" + i + ".last_name");
        String personName;
        if (firstName.isEmpty() && lastName.isEmpty()) {
            personName = "__________________________";
        } else if (firstName.isEmpty()) {
            personName = HtmlText.concat("__________ ", lastName);
        } else if (lastName.isEmpty()) {
            personName = firstName.concat(" ___________");
        } else {
            personName = HtmlText.concat3(firstName, " ", lastName);
        }

        // The flag keys depend only on whether i is 1, so any i other than 1 reads the purchaser
        // flags.
        boolean isJoint1 = this.formData.getValue(i == 1 ? "add_seller" : "add_purchaser").equals("on");
        boolean isJoint2 = this.formData.getValue(i == 1 ? "add_seller3" : "add_purchaser3").equals("on");
        if (isJoint1) {
            // String concatenation runs left to right, so i = 2 gives "person22", not "person4".
            String firstName2 = this.formData.getValue("person" + i + i + ".first_name");
            String lastName2 = this.formData.getValue("person" + i + i + ".last_name");
            String person2Name;
            if (firstName2.isEmpty() && lastName2.isEmpty()) {
                person2Name = "__________________________";
            } else if (firstName2.isEmpty()) {
                person2Name = HtmlText.concat("__________ ", lastName2);
            } else if (lastName2.isEmpty()) {
                person2Name = firstName2.concat(" ___________");
            } else {
                person2Name = HtmlText.concat3(firstName2, " ", lastName2);
            }

            // The separator before the second name is ", " when a third name follows and ", and "
            // otherwise. "Ann Lee" and "Bo Kim" give "Ann Lee, and Bo Kim"; adding "Cy Day" gives
            // "Ann Lee, Bo Kim, and Cy Day".
            String separator = ", ";
            String person3Name = "";
            if (isJoint2) {
                // Three signers: "first, second, and third"
            	String firstName3 = this.formData.getValue("person" + i + i + i + ".first_name");
                String lastName3 = this.formData.getValue("person" + i + i + i + ".last_name");
                if (firstName3.isEmpty() && lastName3.isEmpty()) {
                    person3Name = "__________________________";
                } else if (firstName3.isEmpty()) {
                    person3Name = HtmlText.concat("__________ ", lastName3);
                } else if (lastName3.isEmpty()) {
                    person3Name = firstName3.concat(" ___________");
                } else {
                    person3Name = HtmlText.concat3(firstName3, " ", lastName3);
                }
            } else {
                // Two signers: "first, and second"
                separator = ", and ";
            }
            personName = HtmlText.concat(personName, separator);
            personName = HtmlText.concat(personName, person2Name);
            // The third name is added only inside the joint branch, so add_seller3 or
            // add_purchaser3 has no effect unless the second flag is on.
            if (isJoint2) {
            	personName = HtmlText.concat3(personName, ", and ", person3Name);
            }
        }
        return personName;
	}
	
    /**
     * Returns the rows for party 1 or 2 and their joint signers. Row party comes first. Row
     * party*10+party (11 or 22) follows when the add flag is "on", and row
     * party*100+party*10+party (111 or 222) when the flag with "3" appended is also on. Any party
     * other than 1 reads the purchaser flags. receipt is passed on to buildPartyRow to include
     * addresses.
     */
    public final String buildPartiesBlock(int party, boolean receipt)
    {
    	String parties = buildPartyRow(party, receipt);
    	String add;
    	if (party == 1) {
    		add = "add_seller";
    	} else {
    		add = "add_purchaser";
    	}
        if (this.formData.getValue(add).equals("on")) {
        	StringBuilder builder = HtmlText.builderOf(parties);
        	// For party 2, tens is 20, so the second row is 22 and the third is 200 + 20 + 2 =
        	// 222.
        	int tens = party * 10;
        	parties = builder.append(buildPartyRow(tens + party, receipt)).toString(); // Second signer
        	if (this.formData.getValue(add.concat("3")).equals("on")) {
        		parties = HtmlText.builderOf(parties).append(buildPartyRow(party * 100 + tens + party, receipt)).toString(); // Third signer
        	}
        }
        return parties;
    }

    // build parties row
    public final String buildPartyRow(int party, boolean receipt)
    {
        // Returns two table rows: the label cell with an underlined signing space, then a row with
        // the name. Parties 2, 22 and 222 use type2 and style index 2; any other number uses type1
        // and index 1. The seller label applies only to 1, 11 and 111, so every other number, 2
        // included, gets buyerLabel.
        String typeKey;
        int i;
        if ((party != 2) && (party != 22) && (party != 222)) {
        	typeKey = "type1";
            i = 1;
        } else {
            i = 2;
        	typeKey = "type2";
        }
        String row;
        String strType = this.formData.getValue(typeKey);
        // The type of the lead party (type1 or type2) decides the layout for its joint signers
        // too, since 11 and 111 read type1 and 22 and 222 read type2.
        if (strType.equals("Individual")){
            String partyLabel = this.buyerLabel;
            if ((party == 1) || (party == 11) || (party == 111)) {
            	partyLabel = this.sellerLabel;
            }
            String personID = HtmlText.numberedKey(party, "person");
            // The name is first name, space, last name, passed with i to AppGlobals.styleLine. The
            // cell stays open so the address can follow.
            row = "<tr><td style='width:10px;'>&nbsp;</td><td valign='bottom' style='width:3%;text-align:right;margin-left:10px;font-family:regularFont;font-size:"+ this.fontSize +";'>" + AppGlobals.styleLine(i, partyLabel) + ":</td><td style='border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>&nbsp;</td></tr> <tr><td style='width:10px;'>&nbsp;</td><td>&nbsp;</td><td style='font-family:regularFont;font-size:"+ this.fontSize +";'> " + AppGlobals.styleLine(i, this.formData.getValue(personID+".first_name") + " " + this.formData.getValue(personID+".last_name"));
            if (receipt){
                String street = this.formData.getValue(personID+".street");
                String city = this.formData.getValue(personID+".city");
                String state = this.formData.getValue(personID+".state");
                String zip = this.formData.getValue(personID+".zip");
                // Address parts join as street, ", " city, ", " state, then a space and zip, and
                // each of the last three is skipped when empty. Street "1 Main St", no city, state
                // "IL" and zip "62701" give "1 Main St, IL 62701".
                String address = street;
                if (!city.isEmpty()){
                	address = address + ", " + city;
                }
                if (!state.isEmpty()){
                	address = address + ", " + state;
                }
                if (!zip.isEmpty()){
                	address = address + " " + zip;
                }
                // A line break comes before the address only when some part was non-empty, so an
                // empty address adds nothing but the styleLine result.
                if (!address.isEmpty()){
                	address = "<br />" + address;
                }
                row = row + AppGlobals.styleLine(i, address);
            }
            // Closes the name cell and row in both receipt cases.
            row = HtmlText.concat(row, "<br /><br />&nbsp;</td></tr>");
        }
        else{
            String partyLabel = this.buyerLabel;
            if ((party == 1) || (party == 11) || (party == 111)) {
            	partyLabel = this.sellerLabel;
            }
            // Corporations: the name is read through the numbered corp key, while the contact and
            // position keys are built by plain concatenation with party, such as
            // "person22.first_name".
            String corporationID = HtmlText.numberedKey(party, "corp");
            String partyName = this.formData.getValue(corporationID + ".name");
            String contactName = this.formData.getValue("person" + party + ".first_name") + " " + this.formData.getValue("person" + party + ".last_name");
            String position = this.formData.getValue("person" + party + ".position");
            // Two empty name parts leave a single space, and only then are the contact and
            // position lines left out. A position is shown only when a contact name is present.
            if (!contactName.equals(" ")) {
                partyName = HtmlText.concat3(partyName, "<br />", contactName);
                if (!position.isEmpty()) {
                    partyName = HtmlText.concat3(partyName, "<br />", position);
                }
            }
            // The corporate row ignores the receipt flag, so a corporation never shows an address
            // here.
            row = HtmlText.concat("<tr><td style='width:10px;'>&nbsp;</td><td valign='bottom' style='width:3%;text-align:right;margin-left:10px;font-family:regularFont;font-size:"+ this.fontSize +";'>" + AppGlobals.styleLine(i, partyLabel) + ":</td><td style='border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>&nbsp;</td></tr> <tr><td style='width:10px;'>&nbsp;</td><td>&nbsp;</td><td style='font-family:regularFont;font-size:"+ this.fontSize +";'> " + AppGlobals.styleLine(i, partyName), "<br /><br />&nbsp;</td></tr>");
        }
        return row;
    }
	
    // build all parties row, including both party and buyer
    public final String buildAllPartyRows(boolean withAddress)
    {
    	// Returns the rows for party 1 and, only when purchaser_signature is "Yes", a 10px spacer
    	// row followed by the rows for party 2. withAddress is passed on as the receipt flag.
    	String parties = buildPartiesBlock(1, withAddress);
    	if (this.formData.getValue("purchaser_signature").equals("Yes")) {
            parties = HtmlText.builderOf(HtmlText.concat(parties, "<tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>"))
                    .append(buildPartiesBlock(2, withAddress)).toString();
    	}
        return parties;
    }
    
    /**
     * Loads the form and the rendering settings into the fields; it must be called before any
     * builder. When formData is already set, the form and both labels are kept. Otherwise the form
     * comes from AppGlobals, the seller label becomes "Landlord" and the buyer label comes from
     * party2_name.
     */
    public final void initialize() {
		if (this.formData == null) {
			FormData form = AppGlobals.getFormData();
			this.formData = form;
		    this.sellerLabel = "Landlord";
		    this.buyerLabel = form.getValue("party2_name");
		}
		// The template must be a LeaseTemplate whose encodedPayload is a DocSettings; any other
		// type throws ClassCastException here.
		DocSettings docSettings = (DocSettings) ((LeaseTemplate) this.formData.template).encodedPayload;
		this.alignment = docSettings.optionFlag;
		this.fontFace = docSettings.getFontName();
		StringBuilder builder;
		int paperWidth;
		// layoutMode 0 is the view layout and any other value the print layout. The two differ in
		// their sizes and in which spacing field feeds lineHeight.
		if (this.layoutMode == 0) {
			this.smallFontSize = docSettings.getViewTableSize();
			docSettings.getViewTitleSize();
			this.fontSize = docSettings.getViewFontSize();
			// lineSpacing 5 gives 5 / 10.0 + 1 = 1.5; dividing by a float literal keeps the
			// fraction.
			this.lineHeight = docSettings.lineSpacing / 10.0F + 1.0F;
			builder = new StringBuilder();
		    paperWidth = docSettings.paperWidth();
		} else {
			this.smallFontSize = docSettings.getPrintTableSize();
			docSettings.getPrintTitleSize();
			this.fontSize = docSettings.getPrintFontSize();
		    // The print layout takes extraLineSpacing through the same formula, so 3 gives 1.3.
		    this.lineHeight = docSettings.extraLineSpacing / 10.0F + 1.0F;
			builder = new StringBuilder();
		    paperWidth = docSettings.paperWidth();
		}
		// paperSize is built from the width and the "mm" suffix; paperWidth is read the same way
		// in both layouts.
		this.paperSize = HtmlText.endWithInt(builder, paperWidth, "mm");
		String country = this.formData.getValue("country_choice");
		this.country = country;
		// A String switch throws NullPointerException on null. Any value other than the three
		// listed, empty included, reads usa_states, so unknown countries get a US state as
		// jurisdiction.
		switch (country) {
			case "Canada":
				this.jurisdiction = this.formData.getValue("canada_provinces");
				break;
			case "United Kingdom":
				this.jurisdiction = this.formData.getValue("british_countries");
				break;
			case "Australia":
				this.jurisdiction = this.formData.getValue("australia_states");
				break;
			default:
				this.jurisdiction = this.formData.getValue("usa_states");
				break;
		}

}


	// build acknowledgment text based on jurisdiction and signature requirements
		public final String buildAcknowledgment() {
			// Returns the closing signature HTML for all parties. For the United Kingdom, a
			// "Notary Public" witness choice gives buildSignatureBlock(0), whose name text is
			// empty; any other choice gives the signature table. Elsewhere, "Notary Public" adds
			// notary text for the seller after the table, and for the buyer as well when
			// purchaser_signature is "Yes".
			String acknowledgment;
			String country = this.country;
			// country must have been set by initialize; a null value throws here.
			if (country.equals("United Kingdom")) {
				String choice = this.formData.getValue("witnesses");
				if (choice.equals("Notary Public")){
					acknowledgment = buildSignatureBlock(0);
				}
				else{
					acknowledgment = buildSignatureRow(0, false);
				}
		    }
			else{
				String choice = this.formData.getValue("witnesses");
				if (choice.equals("Notary Public")){
					// The signature table comes first and the seller's certificate follows, so the
					// notary text appears below the parties it names.
					acknowledgment = HtmlText.builderOf(buildSignatureRow(0, false)).append(buildNotaryAcknowledgment(this.jurisdiction, this.sellerLabel)).toString();
					choice = this.formData.getValue("purchaser_signature");
					if (choice.equals("Yes")){
						acknowledgment = HtmlText.builderOf(acknowledgment).append(buildNotaryAcknowledgment(this.jurisdiction, this.buyerLabel)).toString();
					}
				}
				else {
					acknowledgment = buildSignatureRow(0, false);
				}
			}
			return acknowledgment;
		}

		/**
		 * Build receipt section text if required
		 */
	public final String buildReceiptSection()
	{
		// Returns party 1's signing part followed by a receipt table for the buyers. For non-UK
		// notary choices the notary text uses the label "ODOMETER DISCLOSURE", which makes it
		// certify signer 2. The receipt names person2, then person22 and person222 when
		// add_purchaser and add_purchaser3 are on, for example "Ann Lee, and Bo Kim" or "Ann Lee,
		// Bo Kim, and Cy Day".
		String receipt;
		String country = this.country;
	    if (country.equals("United Kingdom")){
			if (this.formData.getValue("witnesses").equals("Notary Public")){
				// UK notary choice: the deed block names the seller signers, and its right cell
				// lists all parties.
				receipt = buildSignatureBlock(1);
			} else{
				// Party 1's signature table is built with addresses, because addReceipt is true.
				receipt = buildSignatureRow(1, true);
			}
	    }
		else{
			String witnesses = this.formData.getValue("witnesses");
			if (witnesses.equals("Notary Public")){
				receipt = HtmlText.builderOf(buildSignatureRow(1, true)).append(buildNotaryAcknowledgment(this.jurisdiction, "ODOMETER DISCLOSURE")).toString();
			}
			else {
				receipt = buildSignatureRow(1, true);
			}
		}
		// Holds the signing part; the receipt table is appended to it at the return.
		StringBuilder receiptBuilder = HtmlText.builderOf(receipt);
		// Each buyer name is the first name and a space, with the last name added through
		// appendField.
		StringBuilder buyer1 = new StringBuilder().append(this.formData.getValue("person2.first_name")).append(" ");
		String parties = HtmlText.appendField(this.formData, "person2.last_name", buyer1);
		// The receipt rows call buildPartyRow directly with receipt true, so buyers with type
		// "Individual" show addresses, and purchaser_signature is not consulted.
		String receiptText = buildPartyRow(2, true);
		boolean addBuyer2 = this.formData.getValue("add_purchaser").equals("on");
		// This flag is read even when addBuyer2 is off but used only inside that branch, so a
		// third buyer needs the second.
		boolean addBuyer3 = this.formData.getValue("add_purchaser3").equals("on");
		if (addBuyer2){
			StringBuilder buyer2 = new StringBuilder().append(this.formData.getValue("person22.first_name")).append(" ");
			String buyer2Name = HtmlText.appendField(this.formData, "person22.last_name", buyer2);
			receiptText = HtmlText.builderOf(receiptText).append(buildPartyRow(22, true)).toString();
			String leading;
			String buyer3Name;
			if (addBuyer3){
				// With a third buyer, the first two names are separated by a comma only, and ",
				// and" comes before the last name.
				leading = HtmlText.concat(parties, ", ");
				StringBuilder buyer3 = new StringBuilder().append(this.formData.getValue("person222.first_name")).append(" ");
				buyer3Name = HtmlText.appendField(this.formData, "person222.last_name", buyer3);
			} else {
				leading = HtmlText.concat(parties, ", and ");
				buyer3Name = "";
			}
			parties = HtmlText.concat(leading, buyer2Name);
			if (addBuyer3){
				parties = HtmlText.concat3(parties, ", and ", buyer3Name);
				receiptText = HtmlText.builderOf(receiptText).append(buildPartyRow(222, true)).toString();
			}
		}
		// The left cell holds the bold receipt sentence with the names, the middle cell a bordered
		// 4px spacer, and the right cell the buyer rows in an 85% table.
		StringBuilder signatureReceipts = new StringBuilder("<br /><br /><table width='100%' style='font-family:regularFont;' cellspacing='0' cellpadding='0'>        <tbody>        <tr>          <td style='width:45%;font-size:");
		signatureReceipts.append(this.fontSize);
		signatureReceipts.append(";line-height:");
		signatureReceipts.append(this.lineHeight);
		signatureReceipts.append(";'><font face='");
		HtmlText.append4(signatureReceipts, this.fontFace, "'>          <br /><B>Receipt of original copy is hereby acknowledged by ", parties,
				"            <br />&nbsp; </font></td>          <td style='width:4px;font-size:");
		// The table builder is converted and appended in one chain, so receiptBuilder ends with
		// the signing part followed by this table.
		return receiptBuilder.append(signatureReceipts.append(this.fontSize).append(";line-height:").append(this.lineHeight)
				.append(";border-top-color:black;border-right-color:black;border-bottom-color:black;border-top-width:1px;border-right-width:1px;border-bottom-width:1px;border-top-style:solid;border-right-style:solid;border-bottom-style:solid;'           rowspan='2'><font face='")
				.append(this.fontFace).append("'><font style='font-size:").append(this.smallFontSize).append(";line-height:").append(this.lineHeight)
				.append(";'>            &nbsp; </font></font></td>          <td style='width: 55%; font-size:")
				.append(this.fontSize).append(";line-height:").append(this.lineHeight).append(";'          rowspan='2'><font face='").append(this.fontFace)
				.append("'><font style='font-size:").append(this.fontSize).append(";line-height:").append(this.lineHeight)
				.append(";'>            &nbsp;&nbsp;&nbsp;            <table width='85%'>              <tbody>")
				.append(receiptText)
				.append("              </tbody>            </table>            </font></font>          </td>        </tr>       </tbody>       </table>       </FONT></FONT></FONT></FONT>")
				.toString()).toString();
	}

	/**
     * Build signature section
     */
    public final String buildSignatureSection()
    {
    	// Returns the signature tables for party 1 and party 2, one after the other, each through
    	// buildSignatureRow without addresses. The buyer table is built whether or not
    	// purchaser_signature is "Yes". With "Notary Public" it appends the seller's certificate
    	// and then the buyer's.
    	String signatures = HtmlText.builderOf(buildSignatureRow(1, false)).append(buildSignatureRow(2, false)).toString();
        String witnesses = this.formData.getValue("witnesses");
        if (witnesses.equals("Notary Public")){
        	signatures = HtmlText.builderOf(HtmlText.builderOf(signatures).append(buildNotaryAcknowledgment(this.jurisdiction, this.sellerLabel)).toString())
        			.append(buildNotaryAcknowledgment(this.jurisdiction, this.buyerLabel)).toString();
        }
        return signatures;
    }

    /**
     * Build the signature table for one party, or for all parties when party is 0
     */
    public final String buildSignatureRow(int party, boolean addReceipt) {
        // Returns a three-cell table. The left cell holds the bold signed line with the date and
        // any witness blocks, the middle cell a bordered 4px spacer, and the right cell the party
        // rows. party 0 takes the rows for all parties through buildAllPartyRows; any other number
        // goes to buildPartiesBlock. addReceipt decides whether the party rows carry addresses.
        StringBuilder signatures = new StringBuilder("<br /><table width='100%' style='font-family:regularFont;' cellspacing='0' cellpadding='0'>        <tbody>        <tr>          <td style='width:45%;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight).append(";'><font face='").append(this.fontFace).append("'>");
        // formatDate is read on each call, so the date follows the current date_choice; the font
        // tag opened above is closed at the end of this line.
        StringBuilder signedText = new StringBuilder("<B>SIGNED,&nbsp;SEALED, AND&nbsp;DELIVERED</B><br />            this ")
                .append(formatDate()).append("</font>");
        String witnesses = this.formData.getValue("witnesses");
        String witnessTable;
        // Only "One Witness" and "Two Witnesses" add witness blanks; every other value, "Notary
        // Public" included, leaves just the signed line in the left cell.
        if (!witnesses.equals("One Witness") && !witnesses.equals("Two Witnesses")) {
            witnessTable = "";
        } else {
            // The wording depends on sellerLabel: "Seller" gives a short presence phrase, and any
            // other label the longer adult-witness phrase. Each block has WITNESS, Name and
            // Address lines, a spare underlined row and a 10px spacer.
            String firstWitness = HtmlText.endWithFloat(HtmlText.builderOf2(this.sellerLabel.equals("Seller") ? " in the presence of:<BR>&nbsp;"
                    : " in front of the person below who is over 18 years of age and not involved with the contents of this document or related to any of the parties in this document.<BR>&nbsp;",
                    "             <table width='85%' cellspacing='0'>              <tbody>              <tr style='height:24px'>                <td valign=\"bottom\" style='width:3%;font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;'>                WITNESS:&nbsp;</td>                <td style='width:90%font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:"), this.lineHeight,
                    ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>");
            // Two witnesses append a second block; after either choice the tbody, the table and
            // two font tags are closed.
            witnessTable = HtmlText.concat(witnesses.equals("Two Witnesses")
                    ? HtmlText.endWithFloat(HtmlText.builderOf2(firstWitness,
                    "              <tr style='height:24px'>                <td valign=\"bottom\" style='width:3%;font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;'>                <br />WITNESS:&nbsp;</td>                <td style='width:90%font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                    .append(";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:")
                    .append(this.fontSize).append(";line-height:"), this.lineHeight,
                    ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                </td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>")
                    : firstWitness, "             </tbody>           </table>         </font></font>");
        }
        // All of the remaining markup, the party rows included, passes through
        // AppGlobals.styleLine with 10 before it is added after the opening cell.
        return signatures.append(AppGlobals.styleLine(10,
                signedText.append(witnessTable).append(" </td>          <td style='width:4px;font-size:").append(this.fontSize)
                .append(";line-height:").append(this.lineHeight)
                .append(";border-top-color:black;border-right-color:black;border-bottom-color:black;border-top-width:1px;border-right-width:1px;border-bottom-width:1px;border-top-style:solid;border-right-style:solid;border-bottom-style:solid;'           rowspan='2'><font face='")
                .append(this.fontFace).append("'><font style='font-size:").append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";'>            &nbsp; </font></font></td>          <td rowspan='2' style='width: 55%; font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight).append(";'>            <font face='").append(this.fontFace)
                .append("'><font style='font-size:").append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";'>            &nbsp;&nbsp;&nbsp;            <table width='85%'>              <tbody>")
                .append(party == 0 ? buildAllPartyRows(addReceipt) : buildPartiesBlock(party, addReceipt))
                .append("</tbody>            </table>            </font></font>          </td>        </tr>       </tbody>       </table>       </FONT></FONT></FONT></FONT>")
                .toString())).toString();
    }
    
	/**
	 * Build witness section if required
	 */
    public final String buildWitnessSection(int party) {
    	// Returns a signature layout with witness blanks but no signed line. "No Witnesses" gives
    	// a 25% spacer cell and a 75% table at smallFontSize. Any other value uses the 45%, 4px
    	// and 55% layout, with witness blocks only for "One Witness" or "Two Witnesses". party 0
    	// takes all parties and any other number the single party block, always without addresses.
    	StringBuilder witnesses;
    	String parties;
        // Only the exact text "No Witnesses" selects the narrow layout; an empty value takes the
        // wide one.
        if (this.formData.getValue("witnesses").equals("No Witnesses")){
        	witnesses = new StringBuilder("<table width='100%' style='font-family:regularFont;' cellspacing='0' cellpadding='0'>        <tbody>        <tr> <td style='width:25%;font-size:");
        	witnesses.append(this.smallFontSize);
        	witnesses.append(";line-height:");
        	witnesses.append(this.lineHeight);
        	witnesses.append(";'>&nbsp;</td><td style='font-size:");
        	witnesses.append(this.smallFontSize);
        	witnesses.append(";line-height:");
        	witnesses.append(this.lineHeight);
        	witnesses.append(";'>            <table width='75%'>              <tbody>");
        	parties = party == 0 ? buildAllPartyRows(false) : buildPartiesBlock(party, false);
        }        
        else {
        	witnesses = new StringBuilder("<table width='100%' style='font-family:regularFont;' cellspacing='0' cellpadding='0'>        <tbody>        <tr> <td style='width:45%;font-size:");
        	witnesses.append(this.fontSize);
        	witnesses.append(";line-height:");
        	witnesses.append(this.lineHeight);
        	witnesses.append(";'><font face='");
        	witnesses.append(this.fontFace);
        	witnesses.append("'>");
	        String witnessOption = this.formData.getValue("witnesses");
	        boolean oneWitness = witnessOption.equals("One Witness");
	        // Stays empty for options other than the two witness counts, which leaves the left
	        // cell blank.
	        String witnessTable = "";
	        /* Witness section */
	        if (oneWitness || witnessOption.equals("Two Witnesses")) {
	        	// Each witness block goes through AppGlobals.styleLine with 10, as in
	        	// buildSignatureRow, but here it is built with + concatenation.
	        	String firstWitness = AppGlobals.styleLine(10,
	        			"             <table width='85%' cellspacing='0'>              <tbody>              <tr style='height:24px'>                <td valign=\"bottom\" style='width:3%;font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;'>                WITNESS:&nbsp;</td>                <td style='width:90%font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>");
	        	// "Two Witnesses" adds a second styled block after the first; the table is then
	        	// closed the same way for both counts.
	        	witnessTable = HtmlText.concat(witnessOption.equals("Two Witnesses")
	        			? HtmlText.builderOf(firstWitness)
	        			.append(AppGlobals.styleLine(10,
	        			"              <tr style='height:24px'>                <td valign=\"bottom\" style='width:3%;font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;'>                <br />WITNESS:&nbsp;</td>                <td style='width:90%font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign=\"bottom\" style='text-align:right;font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:"
	        			+ this.fontSize + ";line-height:" + this.lineHeight
	        			+ ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                </td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>"))
	        			.toString() : firstWitness, "             </tbody>           </table>         </font></font>");
	        }
	        // After the witness blanks come the bordered 4px spacer cell and the opening of the
	        // right cell, which holds an 85% table for the party rows.
	        witnesses.append(witnessTable);
	        witnesses.append(" </td>          <td style='width:4px;font-size:");
	        witnesses.append(this.fontSize);
	        witnesses.append(";line-height:");
	        witnesses.append(this.lineHeight);
	        witnesses.append(";border-top-color:black;border-right-color:black;border-bottom-color:black;border-top-width:1px;border-right-width:1px;border-bottom-width:1px;border-top-style:solid;border-right-style:solid;border-bottom-style:solid;'           rowspan='2'><font face='");
	        witnesses.append(this.fontFace);
	        witnesses.append("'><font style='font-size:");
	        witnesses.append(this.fontSize);
	        witnesses.append(";line-height:");
	        witnesses.append(this.lineHeight);
	        witnesses.append(";'>            &nbsp; </font></font></td>          <td rowspan='2' style='width: 55%; font-size:");
	        witnesses.append(this.fontSize);
	        witnesses.append(";line-height:");
	        witnesses.append(this.lineHeight);
	        witnesses.append(";'>            <font face='");
	        witnesses.append(this.fontFace);
	        witnesses.append("'><font style='font-size:");
	        witnesses.append(this.fontSize);
	        witnesses.append(";line-height:");
	        witnesses.append(this.lineHeight);
	        witnesses.append(";'>            &nbsp;&nbsp;&nbsp;            <table width='85%'>              <tbody>");
	        parties = party == 0 ? buildAllPartyRows(false) : buildPartiesBlock(party, false);
        }
	    // Both branches leave their inner table and cell open until here, where the party rows are
	    // added and then the row and outer table are closed.
	    return HtmlText.concat(HtmlText.endWith2(witnesses, parties, "</tbody>            </table>            </font></font>          </td>"),
	    		"        </tr>       </tbody>       </table>       </FONT></FONT></FONT></FONT>");
    }
    
    /**
     * Returns a deed execution block for UK documents. The left cell says the agreement was
     * executed as a deed by the named parties before a solicitor, with the date and underlined
     * fields for the witness. The right cell lists all party rows. i = 1 names the seller signers,
     * i = 2 the buyer signers, and any other value leaves the names empty.
     */
    public final String buildSignatureBlock(int i)
    {
        String date = this.formatDate();
        String names;
        if (i == 1)	{
        	/* Seller */
        	this.buildPartyRow(1, false);
        	names = this.getPersonFullName(1);
    		if (this.formData.getValue("add_seller").equals("on")){
    			this.buildPartyRow(11, false);
    			// Names are joined with ", " only, for example "Ann Lee, Bo Kim, Cy Day". The
    			// third name is read only when the second flag is on.
    			names = names + ", " + this.getPersonFullName(11);
    			if (this.formData.getValue("add_seller3").equals("on")){
    				this.buildPartyRow(111, false);
    				names = names + ", " + this.getPersonFullName(111);
    			}
    		}
        } 
        else if (i != 2) {
        	names = "";
        }
        else {
        	/* Buyer */
        	this.buildPartyRow(2, false);
        	names = this.getPersonFullName(2);
    		if (this.formData.getValue("add_purchaser").equals("on")){
    			this.buildPartyRow(22, false);
    			names = names + ", " + this.getPersonFullName(22);
    			if (this.formData.getValue("add_purchaser3").equals("on")){
    				this.buildPartyRow(222, false);
    				names = names + ", " + this.getPersonFullName(222);
    			}
    		}
        }
        StringBuilder dateStatement = new StringBuilder("<br /><table width='100%' style='font-family:regularFont;' cellspacing='0' cellpadding='0'>        <tbody>        <tr>          <td style='width:45%;font-size:");
        dateStatement.append(this.fontSize);
        dateStatement.append(";line-height:");
        dateStatement.append(this.lineHeight);
        dateStatement.append(";'><font face='");
        HtmlText.append4(dateStatement, this.fontFace, "'>            <b>EXECUTED&nbsp;AS&nbsp;A&nbsp;DEED</b><br />            by ", names,
                " in the presence of the below named Solicitor, the effect of the above written agreement note having been explained by me to ");
        // names appears twice: once for the executing parties and once for those to whom the
        // effect was explained.
        dateStatement.append(names).append("            before the execution of it, this ").append(date).append("<br/><br/>");
        String witnessTitle;
        // Northern Ireland and Scotland have their own witness titles; any other value, Wales or
        // empty included, gives the England and Wales title.
        String britishCountry = this.formData.getValue("british_countries");
        if (britishCountry.equals("Northern Ireland")){
            witnessTitle = "Solicitor of the Court of Judicature of Northern Ireland";
        }
        else if (britishCountry.equals("Scotland")){
            witnessTitle = "Notary Public";
        }
        else{
            witnessTitle = "Solicitor of the Senior Courts of England and Wales";
        }
        // The right cell always lists all parties through buildAllPartyRows, not just party i, and
        // the witness Address line uses smallFontSize while the other lines use fontSize.
        return dateStatement.append(HtmlText.endWithFloat(new StringBuilder("             <table width='85%' cellspacing='0'>              <tbody>             </tr>              <tr style='height:24px'>                <td valign='bottom' colspan='2' style='width:100%;font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign='bottom' colspan='2' style='width:100%;font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight).append(";margin-left:10px;'>                ").append(witnessTitle)
                .append("</td>             </tr>              <tr style='height:24px'>                <td valign='bottom' style='width:5%;font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";'>                Name:&nbsp;</td>                <td style='font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td valign='bottom' style='font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";'>                Address:&nbsp;</td>                <td style='font-family:regularFont;font-size:")
                .append(this.smallFontSize).append(";line-height:").append(this.lineHeight)
                .append(";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr>              <tr style='height:24px'>                <td style='font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";margin-left:10px;border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>                <td valign=\"bottom\" style='font-family:regularFont;font-size:")
                .append(this.fontSize).append(";line-height:"), this.lineHeight,
                ";border-bottom-color:black;border-bottom-width:1px;border-bottom-style:solid;'>                &nbsp;</td>             </tr><tr style='height:10px'><td style='font-size:6pt;'>&nbsp;</td></tr>")
                + "             </tbody>           </table>         </font></font>")
                .append("</font></td>          <td style='width:4px;font-size:").append(this.fontSize).append(";line-height:")
                .append(this.lineHeight)
                .append(";border-top-color:black;border-right-color:black;border-bottom-color:black;border-top-width:1px;border-right-width:1px;border-bottom-width:1px;border-top-style:solid;border-right-style:solid;border-bottom-style:solid;'           rowspan='2'><font face='")
                .append(this.fontFace).append("'><font style='font-size:").append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";'>            &nbsp; </font></font></td>          <td style='width: 55%; font-size:")
                .append(this.fontSize).append(";line-height:").append(this.lineHeight).append(";'          rowspan='2'><font face='").append(this.fontFace)
                .append("'><font style='font-size:").append(this.fontSize).append(";line-height:").append(this.lineHeight)
                .append(";'>            &nbsp;&nbsp;&nbsp;            <table width='85%'>              <tbody>")
                .append(this.buildAllPartyRows(false))
                .append("</tbody>            </table>            </font></font>          </td>        </tr>       </tbody>       </table>       </FONT></FONT></FONT></FONT>")
                .toString();
    }

}
