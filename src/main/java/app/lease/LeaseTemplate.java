/*
 * Produces Android tint lists and progress drawables, assembles transport events, and holds a
 * residential lease questionnaire and document as plain data, all through six loosely typed fields
 * whose contents depend on the constructor used. The int-and-boolean constructor with any mode but
 * 2 fills the fields with int arrays of drawable ids, and getColorStateList searches three of them
 * after its fixed id checks. The boolean constructor, or mode 2, fills them with a defaults map,
 * document settings, the ordered clause list, eleven form groups and one question array per group,
 * kept in the same order as the groups. Event building instead needs the fields assigned directly
 * on a no-argument instance before putMetadata and build are called. The static helpers read no
 * instance state.
 */
package app.lease;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import core.AppGlobals;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import model.Answer;
import settings.DocSettings;
import groups.FormGroup;
import graphics.ColorMixer;
import text.HtmlText;
import widget.ColorResources;
import widget.DrawableResolver;
import app.model.LeaseSection;
import widget.TintModes;

/**
 * Shared holder whose fields serve, depending on the constructor used, as event builder properties,
 * drawable id groups for tinting, or the lease document template.
 */
public final class LeaseTemplate {
    /**
     * build casts this field to String, so it must hold a String when build runs; the default
     * branch of initArrays stores an int array of drawable ids here instead.
     */
    public Object transportName;
    /**
     * Holds an Integer for build, which is the only one of the six fields that build does not list
     * as required; in drawable mode it is the first id group getColorStateList searches, and in
     * template mode it holds the defaults map.
     */
    public Serializable code;
    /**
     * Holds an EncodedPayload for build, a DocSettings object in template mode, or an int array of
     * drawable ids in drawable mode.
     */
    public Object encodedPayload;
    /**
     * Holds a Long timestamp for build; in template mode it holds the LeaseSection array that
     * fixes the order of the document's clauses.
     */
    public Serializable eventMillis;
    /**
     * Holds a Long for build; in template mode it holds the FormGroup array, and in drawable mode
     * it is the second id group getColorStateList searches.
     */
    public Serializable uptimeMillis;
    /**
     * Holds the String map that putMetadata writes into and build passes on; in template mode it
     * holds one Answer array per form group, and in drawable mode it is the third id group
     * searched.
     */
    public Object autoMetadata;

    /**
     * Leaves all six fields null, so build on a fresh instance throws and names all five required
     * properties, and putMetadata throws until autoMetadata is assigned.
     */
    public LeaseTemplate() {
    }

    /**
     * Scans linearly and returns at the first match, so duplicate ids do no harm. An empty array
     * gives false and a null array throws NullPointerException from the for-each loop. Example:
     * values {5, 9} with id 9 returns true on the second pass.
     */
    public static boolean containsId(int[] values, int id) {
        for (int value : values) {
            if (value == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * baseRes is used as a color value, not a resource id: callers pass an already resolved color
     * or 0. ColorStateList picks the first state spec that matches the view's state, so the
     * disabled entry wins over pressed and focused, and the empty spec placed last is the fallback
     * for every other state.
     */
    public static ColorStateList buildColorStateList(Context context, int baseRes) {
        int[] colors = new int[4];
        // The overlay color is resolved once and shared by the pressed and focused entries, which
        // therefore always get the same color.
        int overlayColor = ColorResources.resolveColor(context, 2130903134);
        // The disabled color comes from a separate attribute through resolveDisabledColor, so it
        // does not depend on baseRes at all.
        colors[0] = ColorResources.resolveDisabledColor(context, 2130903132);
        // Pressed and focused get the overlay composited over the base color; the next line
        // repeats the same composite for focused.
        colors[1] = ColorMixer.composite(overlayColor, baseRes);
        colors[2] = ColorMixer.composite(overlayColor, baseRes);
        // The resting state uses the base color itself; when getColorStateList passes 0, that ARGB
        // value is fully transparent, so the view shows no color at rest.
        colors[3] = baseRes;
        // The four state arrays are listed in the same order as colors[0] to colors[3]; reordering
        // one array without the other would pair states with the wrong colors.
        return new ColorStateList(new int[][]{ColorResources.disabledStates, ColorResources.pressedStates,
                ColorResources.focusedStates, ColorResources.emptyStates}, colors);
    }

    /**
     * Turns two source drawables into square size-by-size bitmaps and stacks them as a three-layer
     * LayerDrawable, tiling one copy of the first image horizontally. Each source is reused as is
     * when it is already a BitmapDrawable of exactly that size; otherwise it is drawn into a new
     * bitmap.
     */
    public static LayerDrawable createProgressDrawable(DrawableResolver drawableHelper, Context context, int sizeRes) {
        // The dimension is converted to whole pixels and used for both width and height, so every
        // tile is square.
        int size = context.getResources().getDimensionPixelSize(sizeRes);

        Drawable one = drawableHelper.getDrawable(context, 2131165247);
        Drawable two = drawableHelper.getDrawable(context, 2131165248);
        BitmapDrawable progressDrawable;
        BitmapDrawable secondProgressDrawable;
        // Reuse only happens on an exact size match; otherwise the else branch rasterizes. The
        // second layer wraps the same Bitmap in a new BitmapDrawable, so the tile mode set later
        // applies to that wrapper and not to the first layer's drawable object.
        if (one instanceof BitmapDrawable && one.getIntrinsicWidth() == size && one.getIntrinsicHeight() == size) {
            progressDrawable = (BitmapDrawable) one;
            secondProgressDrawable = new BitmapDrawable(progressDrawable.getBitmap());
        } else {
            // ARGB_8888 keeps the alpha channel of the source, and setBounds must come before draw
            // so the source fills the whole bitmap rather than its own intrinsic bounds.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            one.setBounds(0, 0, size, size);
            one.draw(canvas);
            // Both wrappers here share one bitmap but are separate drawable objects, so tiling the
            // second leaves the first untiled.
            progressDrawable = new BitmapDrawable(bitmap);
            secondProgressDrawable = new BitmapDrawable(bitmap);
        }

        // Only the horizontal axis repeats: with size 16 and a layer 80 pixels wide, the image
        // appears five times side by side, while the vertical tile mode is left unset.
        secondProgressDrawable.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable backgroundDrawable;
        // The second source goes through the same size check and rasterization, but no extra
        // wrapper is made because only one layer uses it.
        if (two instanceof BitmapDrawable && two.getIntrinsicWidth() == size && two.getIntrinsicHeight() == size) {
            backgroundDrawable = (BitmapDrawable) two;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            two.setBounds(0, 0, size, size);
            two.draw(canvas);
            backgroundDrawable = new BitmapDrawable(bitmap);
        }

        // Layer order is first image, second image, tiled copy of the first; the ids assigned next
        // depend on these indexes.
        LayerDrawable result = new LayerDrawable(new Drawable[]{progressDrawable, backgroundDrawable,
                secondProgressDrawable});
        // Ids are set by index: layer 0, the untiled first image, becomes background; layer 1, the
        // second image, becomes secondaryProgress; layer 2, the tiled copy, becomes progress.
        // Progress-style widgets look layers up by these standard ids, so changing the array order
        // changes which image fills which role.
        result.setId(0, android.R.id.background);
        result.setId(1, android.R.id.secondaryProgress);
        result.setId(2, android.R.id.progress);
        return result;
    }

    /**
     * Calls mutate first so the color filter lands on a drawable with its own state rather than on
     * the constant state shared with other drawables loaded from the same resource; without it,
     * tinting one instance could tint the others.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        PorterDuff.Mode mode = TintModes.DEFAULT_MODE;
        Drawable mutated = drawable.mutate();
        PorterDuffColorFilter filter;
        // The filter lookup runs while holding the TintModes class lock, so it does not run at the
        // same time as other code that synchronizes on that class.
        synchronized (TintModes.class) {
            filter = DrawableResolver.getColorFilter(color, mode);
        }

        mutated.setColorFilter(filter);
    }

    /**
     * autoMetadata must already hold a mutable Map of strings; the cast is unchecked, so in
     * template mode, where it holds an Answer array, the cast throws ClassCastException. A null
     * field raises IllegalStateException naming the property, and a repeated key replaces the
     * earlier value as Map.put does.
     */
    public void putMetadata(String key, String value) {
        Map<String, String> metadata = (Map) this.autoMetadata;
        if (metadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        } else {
            metadata.put(key, value);
        }
    }

    /**
     * Checks the five required properties and gathers the names of all missing ones before
     * throwing, so one exception reports every gap at once.
     */
    public TransportEvent build() {
        // An empty string means nothing is missing; each null field appends its name with a
        // leading space.
        String missing = "";
        if (transportName == null) {
            missing = missing + " transportName";
        }
        if (encodedPayload == null) {
            missing = missing + " encodedPayload";
        }
        if (eventMillis == null) {
            missing = HtmlText.concat(missing, " eventMillis");
        }
        if (uptimeMillis == null) {
            missing = HtmlText.concat(missing, " uptimeMillis");
        }
        if (autoMetadata == null) {
            missing = HtmlText.concat(missing, " autoMetadata");
        }
        if (!missing.isEmpty()) {
            // Example: with transportName and encodedPayload null and the rest set, missing is "
            // transportName encodedPayload" and the message reads "Missing required properties:
            // transportName encodedPayload".
            throw new IllegalStateException("Missing required properties:".concat(missing));
        } else {
            // Each field is cast to its event type here, so a field holding another type, such as
            // the id arrays or template data, throws ClassCastException instead of building an
            // event.
            return new TransportEvent((String) transportName, (Integer) code, (EncodedPayload) encodedPayload, (Long) eventMillis, (Long) uptimeMillis, (Map) autoMetadata);
        }
    }

    /**
     * Maps a drawable id to a tint list, or null when no list is defined for it. Fixed ids are
     * checked first, then a pair sharing one list, then the three id groups, then one last fixed
     * id; none of the group ids equals a fixed id checked earlier, so the order does not change
     * any result.
     */
    public ColorStateList getColorStateList(Context context, int id) {
        if (id == 2131165204) {
            // These fixed ids load ready-made color lists through AppGlobals, with no state
            // computed here.
            return AppGlobals.getColorStateList(context, 2131034133);
        }
        if (id == 2131165250) {
            return AppGlobals.getColorStateList(context, 2131034136);
        }
        // This id gets a three-entry list (disabled, checked, default) built from theme attributes
        // rather than a stored list.
        if (id == 2131165249) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList themeList = ColorResources.resolveColorList(context, 2130903140);
            // When the theme list is stateful, its own disabled and default colors are reused;
            // getColorForState returns 0 only if no entry of the theme list matches the disabled
            // state.
            if (themeList != null && themeList.isStateful()) {
                states[0] = ColorResources.disabledStates;
                colors[0] = themeList.getColorForState(states[0], 0);
                states[1] = ColorResources.checkedStates;
                // The checked color comes from the same attribute in both branches; only the
                // disabled and default colors differ between them.
                colors[1] = ColorResources.resolveColor(context, 2130903133);
                states[2] = ColorResources.emptyStates;
                colors[2] = themeList.getDefaultColor();
            } else {
                states[0] = ColorResources.disabledStates;
                colors[0] = ColorResources.resolveDisabledColor(context, 2130903140);
                states[1] = ColorResources.checkedStates;
                colors[1] = ColorResources.resolveColor(context, 2130903133);
                states[2] = ColorResources.emptyStates;
                colors[2] = ColorResources.resolveColor(context, 2130903140);
            }
            return new ColorStateList(states, colors);
        }
        if (id == 2131165192) {
            // Three ids share buildColorStateList and differ only in the base color; the one below
            // passes 0, which gives a transparent resting state.
            return buildColorStateList(context, ColorResources.resolveColor(context, 2130903132));
        }
        if (id == 2131165186) {
            return buildColorStateList(context, 0);
        }
        if (id == 2131165191) {
            return buildColorStateList(context, ColorResources.resolveColor(context, 2130903130));
        }
        // The two excluded ids jump to the else branch and share one list; every other id falls
        // through to the group searches.
        if (id != 2131165245 && id != 2131165246) {
            // The group searches require code, uptimeMillis and autoMetadata to hold int arrays,
            // as the default branch of initArrays leaves them. On a template instance those casts
            // throw ClassCastException, and on a no-argument instance containsId throws on the
            // null arrays.
            if (containsId((int[]) this.code, id)) {
                return ColorResources.resolveColorList(context, 2130903135);
            }
            if (containsId((int[]) this.uptimeMillis, id)) {
                return AppGlobals.getColorStateList(context, 2131034132);
            }
            if (containsId((int[]) this.autoMetadata, id)) {
                return AppGlobals.getColorStateList(context, 2131034131);
            }
            // This last fixed id is checked only after the groups, which do not contain it; any id
            // that matches nothing gets null.
            if (id == 2131165242) {
                return AppGlobals.getColorStateList(context, 2131034134);
            }
            return null;
        } else {
            return AppGlobals.getColorStateList(context, 2131034135);
        }
    }

    /**
     * The argument is ignored, so this leaves every field null exactly like the no-argument
     * constructor.
     */
    public LeaseTemplate(int dummy) {
        this();
    }

    /**
     * Builds the lease template right away, leaving the fields with the same contents as mode 2 of
     * the two-argument constructor.
     */
    public LeaseTemplate(boolean flag) {
        this();
        this.initTemplate(flag);
    }

    /**
     * Fills the fields according to mode: 2 gives the lease template, any other value gives the
     * drawable id groups.
     */
    public LeaseTemplate(int mode, boolean flag) {
        this();
        this.initArrays(mode, flag);
    }

    private void initBase(int mode) {
    }

    // Mode 2 builds the lease template; any other mode fills the drawable id groups.
    private void initArrays(int mode, boolean flag) {
        switch (mode) {
            case 2:
                // Passing false here gives the same field contents as the boolean constructor,
                // since the template does not depend on that flag.
                this.initTemplate(false);
                break;
            default:
                // Six disjoint id groups are stored, one per field, and no id appears in two of
                // them. getColorStateList searches code, then uptimeMillis, then autoMetadata.
                this.transportName = new int[]{2131165260, 2131165258, 2131165184};
                this.code = new int[]{2131165208, 2131165243, 2131165215, 2131165210, 2131165211, 2131165214, 2131165213};
                this.encodedPayload = new int[]{2131165257, 2131165259, 2131165201, 2131165253, 2131165254, 2131165255, 2131165256};
                this.eventMillis = new int[]{2131165233, 2131165199, 2131165232};
                this.uptimeMillis = new int[]{2131165251, 2131165261};
                this.autoMetadata = new int[]{2131165187, 2131165193, 2131165188, 2131165194};
        }
    }

    // Fills the default values, document sections, form groups and the questions of each group.
    private void initTemplate(boolean flag) {
        this.initBase(0);
        // The defaults map goes into code. party2_name supplies the tenant record label
        // "{party2_name}" in the tenant group, and type2 is the key the tenant phone line tests.
        Map<String, String> defaults = new HashMap<String, String>();
        this.code = (Serializable) defaults;
        defaults.put("party2_name", "Tenant");
        defaults.put("type2", "Individual");
        // A fresh DocSettings object is stored in encodedPayload for the template's document
        // settings.
        this.encodedPayload = new DocSettings();
        // LeaseSection takes a kind code, a group index, a condition and HTML text. Kind 4 marks
        // headings, 10 body paragraphs, 12 items that follow a 10 ending in a colon, and 14 the
        // preamble, parties line and witness line. The second number matches a position in the
        // group array built below, for example 5 for rent clauses and rentGroup at index 5.
        // {docname} names the key of the first property question.
        LeaseSection docTitle = new LeaseSection(1, 0, "", "<span style='text-transform:uppercase;font-family:boldFont;'>{docname}</span><br />");
        // The preamble is tied to index 10, the signing group, which holds the date question whose
        // key matches {___date}.
        LeaseSection preamble = new LeaseSection(14, 10, "", "<span style='text-transform:uppercase;font-family:semiFont;'>This {docname}</span> (the &quot;Lease&quot;) is made and effective the {___date}");
        // Index -1 is used only here and on the signature block, the two sections not tied to a
        // single group.
        LeaseSection partiesHeader = new LeaseSection(14, -1, "", "{___shapka}");
        LeaseSection consideration = new LeaseSection(0, 0, "", "<span style='font-family:semiFont;'>IN CONSIDERATION OF </span>the obligations and covenants contained herein and other good and valuable consideration, the receipt and sufficiency of which is hereby acknowledged, the parties do contract and agree as follows:");
        LeaseSection grantHeading = new LeaseSection(4, 0, "", "<span style='font-family:semiFont;'>Grant of Lease</span>");
        // Placeholders of the form {___key} quote answers, here property_located from the property
        // group; the conditional placeholder and {docname} use other forms.
        LeaseSection grantClause = new LeaseSection(10, 0, "", "Landlord hereby leases unto Tenant, and Tenant hereby rents from Landlord, the {___radio_property_type} located at: {___property_located} (the &quot;Property&quot;). The Parties hereby contract with each other to lease the Property based on the terms and conditions contained herein.");
        LeaseSection residentialUse = new LeaseSection(10, 0, "", "The Property shall be used and occupied by the Tenant or Tenants on this Lease as residential premises only.");
        LeaseSection termHeading = new LeaseSection(4, 3, "", "<span style='font-family:semiFont;'>Term</span>");
        // One _if block per term_type option. Inside a _then, the text between pipes is wording
        // and the bare ___ names are answer keys. Example: with the default "Fixed term", only the
        // third block matches and quotes both start_date and final_date.
        LeaseSection termClause = new LeaseSection(10, 3, "", "{_if term_type=Month-to-Month _then |The term of the Lease is a periodic tenancy commencing at 12:00 noon on | ___start_date | and continuing on a month-to-month basis until the Landlord or the Tenant terminates the tenancy.}{_if term_type=Year-to-Year _then |The term of the Lease is a periodic tenancy commencing at 12:00 noon on | ___start_date | and continuing on a year-to-year basis until the Landlord or the Tenant terminates the tenancy.}{_if term_type=Fixed term _then |The term of the Lease commences at 12:00 noon on | ___start_date | and ends at 12:00 noon on | ___final_date |.|}");
        // The condition string matches the condition on the possession date question, so this
        // clause and the date it quotes are tied to the same answer.
        LeaseSection earlyPossession = new LeaseSection(10, 3, "allowed_to_move_in!Yes", "Notwithstanding that the term of this Lease commences on {___start_date}, the Tenant is entitled to possession of the Property at 12:00 noon on {___possession_date}.");
        // The notice clauses split on the two options of notice_before_terminating: "Legal
        // minimum" gives these two, and "More than legal minimum" gives the four that quote the
        // _dayh questions, which carry the same condition.
        LeaseSection holdingOver = new LeaseSection(10, 3, "notice_before_terminating!Legal minimum", "If after the expiration of the term of this Lease, the Tenant will remain in possession of the Property without an express written agreement as to such holding, then such holding-over will be deemed a month-to-month tenancy at the same rental rate provided in this Lease.");
        LeaseSection terminationNotice = new LeaseSection(10, 3, "notice_before_terminating!Legal minimum", "Any notice to terminate this tenancy must comply with the applicable legislation of {___state_law} (the &quot;Act&quot;).");
        LeaseSection rentDefaultNotice = new LeaseSection(10, 3, "notice_before_terminating!More than legal minimum", "Upon the greater of {___fails_to_pay_rent_dayh} notice and any notice required under the applicable legislation of {___state_law} (the &quot;Act&quot;), the Landlord may terminate this tenancy if the Tenant has defaulted in the payment of any portion of the Rent when due, and that amount is still due after any grace period required by the Act.");
        LeaseSection breachNotice = new LeaseSection(10, 3, "notice_before_terminating!More than legal minimum", "Upon the greater of {___other_violations_dayh} notice and any notice required under the Act, the Landlord may terminate this tenancy if the Tenant has breached any provision of this lease.");
        LeaseSection landlordTermination = new LeaseSection(10, 3, "notice_before_terminating!More than legal minimum", "Upon the greater of {___landlord_ends_dayh} notice and any notice required under the Act, the Landlord may terminate this tenancy without cause or reason.");
        LeaseSection tenantTermination = new LeaseSection(10, 3, "notice_before_terminating!More than legal minimum", "Upon the greater of {___tenant_ends_dayh} notice and any notice required under the Act, the Tenant may terminate this tenancy without cause or reason.");
        // A tilde joins two key/option pairs in one condition, here the re-rent choice and the
        // fixed-term option.
        LeaseSection reRentLevy = new LeaseSection(10, 3, "pay_re_rent_charge!Yes~term_type!Fixed term", "If the Tenant moves out prior to the natural expiration of this Lease, a re-rent levy of {___re_rent_charge_summ} will be charged to the Tenant.");
        LeaseSection rentHeading = new LeaseSection(4, 5, "", "<span style='font-family:semiFont;'>Rent</span>");
        // Four _if blocks, one per how_often_pay option, choose the period wording; with the
        // default "Monthly" the sentence ends "per month".
        LeaseSection rentAmount = new LeaseSection(10, 5, "", "Subject to the provisions of this Lease, the rent for the Property is {___price_withwords} {_if how_often_pay=Monthly _then |per month|}{_if how_often_pay=Weekly _then |per week|}{_if how_often_pay=Every 2 weeks _then |every 2 weeks|}{_if how_often_pay=Annually _then |per year|} (the &quot;Rent&quot;).");
        // Each payment-day clause is tied to one how_often_pay option. The weekly and biweekly
        // clauses quote day_of_week, whose question names, with "=", the Monthly and Annually
        // options, the two whose clauses do not quote it.
        LeaseSection weeklyRent = new LeaseSection(10, 5, "how_often_pay!Weekly", "The Tenant will pay the Rent weekly, on or before {___day_of_week} of each and every week of the term of this Lease to the Landlord at {___address1} or at such other place as the Landlord may later designate by {___form_of_payment}.");
        LeaseSection biweeklyRent = new LeaseSection(10, 5, "how_often_pay!Every 2 weeks", "The Tenant will pay the Rent biweekly, on or before {___day_of_week} every two weeks for the entire term of this Lease to the Landlord at {___address1} or at such other place as the Landlord may later designate by {___form_of_payment}.");
        // For "Other" the block quotes other_day_of_month and then the literal " day"; with that
        // question's default "tenth" the text reads "tenth day".
        LeaseSection monthlyRent = new LeaseSection(10, 5, "how_often_pay!Monthly", "The Tenant will pay the Rent on or before the {_if day_of_month=First day _then |first (1st) day|}{_if day_of_month=Fifteenth day _then |fifteenth (15th) day|}{_if day_of_month=Other _then ___other_day_of_month | day|} of each and every month of the term of this Lease to the Landlord at {___address1} or at such other place as the Landlord may later designate by {___form_of_payment}.");
        LeaseSection annualRent = new LeaseSection(10, 5, "how_often_pay!Annually", "The Tenant will pay the Rent on or before the {___day_of_year} of each and every year of the term of this Lease to the Landlord at {___address1} or at such other place as the Landlord may later designate by {___form_of_payment}.");
        // An _else part gives the wording when the test fails; here the else branch mixes literal
        // text with the days_before_increasing_dayh key.
        LeaseSection rentIncrease = new LeaseSection(10, 5, "", "The Landlord may increase the Rent for the Property upon providing to the Tenant {_if notice_before_increasing=Legal minimum _then |such notice as required by the Act.| _else | the greater of | ___days_before_increasing_dayh | notice and any notice required by the Act.}");
        // These two clauses use the same conditions as the late-charge amount and percentage
        // questions; they differ only by "=" versus "!" on the "Percentage of rent" option of
        // what_charged.
        LeaseSection lateFeeAmount = new LeaseSection(10, 5, "charge_for_late!Yes~what_charged=Percentage of rent", "The Tenant will be charged an additional amount of {___late_charge_amount_summ} {_if what_charged=Fixed charge per late payment _then |per infraction|}{_if what_charged=Fixed charge per day _then |per day|} for any Rent that is received after the greater of {___before_late_charge_days} after the due date and any mandatory grace period required under the Act, if any.");
        LeaseSection lateFeePercent = new LeaseSection(10, 5, "charge_for_late!Yes~what_charged!Percentage of rent", "The Tenant will be charged an additional amount of {_if what_charged=Percentage of rent _then ___late_charge_percent_numb | percent of the Rent|} for any Rent that is received after the greater of {___before_late_charge_days} after the due date and any mandatory grace period required under the Act, if any.");
        LeaseSection useHeading = new LeaseSection(4, 4, "", "Use of Property");
        // An ampersand inside an _if combines two tests, here other_occupants and
        // list_occupants_allowed, both questions in the tenant group.
        LeaseSection occupants = new LeaseSection(10, 4, "", "Subject to the provisions of this Lease, apart from the Tenant{_if other_occupants=Yes&list_occupants_allowed=No _then |&nbsp;and the Tenant's immediate family members|}, no other persons will live in the Property without the prior written permission of the Landlord{_if list_occupants_allowed=Yes _then |, except for: | ___list_occupants}.");
        LeaseSection guests = new LeaseSection(10, 4, "", "No guests of the Tenants may occupy the Property for longer than one week without the prior written consent of the Landlord.");
        LeaseSection petsAllowed = new LeaseSection(10, 4, "pets_allowed!Yes", "The Tenant may keep {_if which_pets=Yes _then ___pets _else |pets|} in or about the Property. The Landlord may revoke this privilege upon thirty (30) days' notice.");
        LeaseSection petsForbidden = new LeaseSection(10, 4, "pets_allowed!No", "No animals are allowed to be kept in or about the Property.");
        // Three _if blocks cover parking: shared use, exclusive use with the description quoted,
        // and none; exclusive_access_to_parking is itself a question conditioned on
        // access_to_parking.
        LeaseSection parking = new LeaseSection(10, 4, "", "{_if access_to_parking=Yes&exclusive_access_to_parking=No _then |Subject to the provisions of this Lease, the Tenant is entitled to the use of parking on or about the Property.|}{_if access_to_parking=Yes&exclusive_access_to_parking=Yes _then |Subject to the provisions of this Lease, the Tenant is entitled to the exclusive use of the following parking on or about the Property: | ___exclusive_parking_description}{_if access_to_parking=No _then |Parking space is not provided under the terms of this Lease and no vehicle may park on or about the Property.|}");
        LeaseSection smokingAllowed = new LeaseSection(10, 4, "smoking_allowed!Yes", "Smoking is permitted on the Property. The Tenant will be responsible for all damage caused by smoking including, but not limited to, stains, burns, odors and removal of debris.");
        LeaseSection smokingForbidden = new LeaseSection(10, 4, "smoking_allowed!No", "The Tenant and members of Tenant's household will not smoke anywhere in the Property nor permit any guests or visitors to smoke in the Property.");
        LeaseSection vapingAllowed = new LeaseSection(10, 4, "vaping_allowed!Yes", "Vaping is permitted on the Property. The Tenant will be responsible for all damage caused by vaping including, but not limited to, residues, burns, and odors.");
        LeaseSection vapingForbidden = new LeaseSection(10, 4, "vaping_allowed!No", "The Tenant and members of Tenant's household will not vape anywhere in the Property nor permit any guests or visitors to vape in the Property.");
        LeaseSection inspectionsHeading = new LeaseSection(4, 4, "", "Inspections");
        LeaseSection inspectedAsIs = new LeaseSection(10, 4, "inspection!No", "The Tenant acknowledges that the Tenant inspected the Property, including the grounds and all buildings and improvements, and that they are, at the time of the execution of this Lease, in good order, good repair, safe, clean, and tenantable condition.");
        LeaseSection inspectionReport = new LeaseSection(10, 4, "inspection!Yes", "The Parties will complete, sign and date an inspection report at the beginning and at the end of this tenancy.");
        LeaseSection entryLegalNotice = new LeaseSection(10, 4, "notice_before_entering!Legal minimum", "At all reasonable times during the term of this Lease and any renewal of this Lease, the Landlord and its agents may enter the Property to make inspections or repairs, or to show the Property to prospective tenants or purchasers in compliance with the Act.");
        LeaseSection entryExtendedNotice = new LeaseSection(10, 4, "notice_before_entering!More than legal minimum", "At all reasonable times during the term of this Lease and any renewal of this Lease, the Landlord and its agents may enter the Property to make inspections or repairs, or to show the Property to prospective tenants or purchasers upon the greater of {___number_of_hours_numb} hours notice to the Tenant and any notice required by the Act.");
        // The heading uses "=" with "Do not include in the contract", while each body below uses
        // "!" with one of the three other options of the renew question.
        LeaseSection renewalHeading = new LeaseSection(4, 3, "renew=Do not include in the contract", "Renewal of Lease");
        LeaseSection renewalSameTerms = new LeaseSection(10, 3, "renew!Yes, with same terms", "Upon giving written notice no later than 60 days before the expiration of the term of this Lease, the Tenant may renew this Lease for an additional term. All terms of the renewed lease will be the same except for this renewal clause.");
        LeaseSection renewalNewRent = new LeaseSection(10, 3, "renew!Yes, with same terms except rent", "Upon giving written notice no later than 60 days before the expiration of the term of this Lease, the Tenant may renew this Lease for an additional term. All terms of the renewed lease will be the same except for this renewal clause and the amount of the rent. If the Parties cannot agree as to the amount of the Rent, the amount of the Rent will be determined by mediation.");
        LeaseSection renewalCustom = new LeaseSection(10, 3, "renew!Yes, specify terms", "The Tenant may renew this Lease as follows: {__3details_renew}");
        // Every deposit section carries "deposit_required!Yes", the same condition as the deposit
        // amount and return-period questions.
        LeaseSection depositHeading = new LeaseSection(4, 6, "deposit_required!Yes", "Security Deposit");
        LeaseSection depositAmount = new LeaseSection(10, 6, "deposit_required!Yes", "On execution of this Lease, the Tenant will pay the Landlord a security deposit of {___deposit_summ} (the &quot;Security Deposit&quot;).");
        LeaseSection depositAccount = new LeaseSection(10, 6, "deposit_required!Yes", "The Landlord will hold the Security Deposit at an interest bearing account solely devoted to security deposits.");
        LeaseSection depositDeductions = new LeaseSection(10, 6, "deposit_required!Yes", "During the term of this Lease or after its termination, the Landlord may charge the Tenant or make deductions from the Security Deposit for any or all of the following:");
        // Kind 12 items follow the kind 10 paragraph that ends with "the following:".
        LeaseSection wallRepair = new LeaseSection(12, 6, "deposit_required!Yes", "repair of walls due to plugs, large nails or any unreasonable number of holes in the walls including the repainting of such damaged walls;");
        LeaseSection repainting = new LeaseSection(12, 6, "deposit_required!Yes", "repainting required to repair the results of any other improper use or excessive damage by the Tenant;");
        LeaseSection unplugging = new LeaseSection(12, 6, "deposit_required!Yes", "unplugging toilets, sinks and drains;");
        LeaseSection fixtureReplacement = new LeaseSection(12, 6, "deposit_required!Yes", "replacing damaged or missing doors, windows, screens, mirrors or light fixtures;");
        LeaseSection floorRepair = new LeaseSection(12, 6, "deposit_required!Yes", "repairing cuts, burns, or water damage to linoleum, rugs, and other areas;");
        LeaseSection otherRepairs = new LeaseSection(12, 6, "deposit_required!Yes", "any other repairs or cleaning due to any damage beyond normal wear and tear caused or permitted by the Tenant or by any person whom the Tenant is responsible for;");
        LeaseSection extermination = new LeaseSection(12, 6, "deposit_required!Yes", "the cost of extermination where the Tenant or the Tenant's guests have brought or allowed insects into the Property or building;");
        LeaseSection freezeDamage = new LeaseSection(12, 6, "deposit_required!Yes", "repairs and replacement required where windows are left open which have caused plumbing to freeze, or rain or water damage to floors or walls;");
        LeaseSection otherDeductions = new LeaseSection(12, 6, "deposit_required!Yes", "any other purpose allowed under this Lease or the Act.");
        LeaseSection depositNotRent = new LeaseSection(10, 6, "deposit_required!Yes", "The Tenant may not use the Security Deposit as payment for the Rent.");
        LeaseSection depositReturn = new LeaseSection(10, 6, "deposit_required!Yes", "The Landlord will return the Security Deposit at the end of this tenancy, less such deductions as provided in this Lease but no deduction will be made for damage due to reasonable wear and tear nor for any deduction prohibited by the Act.");
        // The _if selects the days answer, whose question is conditioned on "return_deposit!Less
        // than legal maximum"; otherwise the literal " time " is used.
        LeaseSection depositDelivery = new LeaseSection(10, 6, "deposit_required!Yes", "Within the {_if return_deposit=Less than legal maximum _then ___to_return_deposit_days _else | time |} period required by the Act and after the termination of this tenancy, the Landlord will deliver or mail the Security Deposit less any proper deductions or with further demand for payment to: {___address2}, or at such other place as the Tenant may advise.");
        LeaseSection improvementsHeading = new LeaseSection(4, 7, "", "Tenant Improvements");
        // The improvement clauses split on the three options of allowed_improvements; the seven
        // kind 12 items below share the consent option.
        LeaseSection consentRequired = new LeaseSection(10, 7, "allowed_improvements!Only with the landlord's consent", "The Tenant will obtain written permission from the Landlord before doing any of the following:");
        LeaseSection adhesives = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "applying adhesive materials, or inserting nails or hooks in walls or ceilings other than two small picture hooks per wall;");
        LeaseSection painting = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "painting, wallpapering, redecorating or in any way significantly altering the appearance of the Property;");
        LeaseSection structuralChanges = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "removing or adding walls, or performing any structural alterations;");
        LeaseSection waterbeds = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "installing a waterbed(s);");
        LeaseSection powerChanges = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "changing the amount of heat or power normally used on the Property as well as installing additional electrical wiring or heating units;");
        LeaseSection signage = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "placing or exposing or allowing to be placed or exposed anywhere inside or outside the Property any placard, notice or sign for advertising or any other purpose; or");
        LeaseSection antennas = new LeaseSection(12, 7, "allowed_improvements!Only with the landlord's consent", "affixing to or erecting upon or near the Property any radio or TV antenna or tower.");
        LeaseSection improvementsAllowed = new LeaseSection(10, 7, "allowed_improvements!Yes, specify terms", "The Tenant may make improvements to the Property as follows: {___permitted_improvements}.");
        LeaseSection improvementsForbidden = new LeaseSection(10, 7, "allowed_improvements!No", "The Tenant may not make improvements to the Property.");
        // The heading uses "=" with "Do not specify", one of the three options of
        // who_paying_utility.
        LeaseSection utilitiesHeading = new LeaseSection(4, 7, "who_paying_utility=Do not specify", "Utilities and Other Charges");
        LeaseSection tenantPaysAll = new LeaseSection(10, 7, "who_paying_utility!Tenant pays for all utilities", "The Tenant is responsible for the payment of all utilities in relation to the Property.");
        // A condition with only "!" and a key, and no option, is used here and on the insurance
        // proof question; the clause quotes the same key it names.
        LeaseSection tenantUtilities = new LeaseSection(10, 7, "!utility_tenant", "The Tenant is responsible for the payment of the following utilities and other charges in relation to the Property: {___utility_tenant}.");
        LeaseSection landlordUtilities = new LeaseSection(10, 7, "!utility_landlord", "The Landlord is responsible for the payment of the following utilities and other charges in relation to the Property: {___utility_landlord}.");
        // Insurance sections use index 6, the deposit group, which holds the insurance questions
        // after its Insurance delimiter.
        LeaseSection insuranceHeading = new LeaseSection(4, 6, "", "Insurance");
        LeaseSection tenantPropertyUninsured = new LeaseSection(10, 6, "", "The Tenant is hereby advised and understands that the personal property of the Tenant is not insured by the Landlord for either damage or loss, and the Landlord assumes no liability for any such loss.");
        LeaseSection contentsNotInsured = new LeaseSection(10, 6, "pay_insurance!No", "The Tenant is not responsible for insuring the Landlord's contents and furnishings in or about the Property for either damage or loss, and the Tenant assumes no liability for any such loss.");
        // Each "Insured" paragraph names one option of the type_of_insurance multi-choice
        // question, while the matching "Not insured" paragraphs depend only on pay_insurance.
        LeaseSection contentsInsured = new LeaseSection(10, 6, "pay_insurance!Yes~type_of_insurance!Landlord's contents", "The Tenant is responsible for insuring the Landlord's contents and furnishings in or about the Property for either damage or loss for the benefit of the Landlord.");
        LeaseSection structureNotInsured = new LeaseSection(10, 6, "pay_insurance!No", "The Tenant is not responsible for insuring the Property for either damage or loss to the structure, mechanical or improvements to the building of the Property, and the Tenant assumes no liability for any such loss.");
        LeaseSection structureInsured = new LeaseSection(10, 6, "pay_insurance!Yes~type_of_insurance!Damage to rental property", "The Tenant is responsible for insuring the Property for damage or loss to the structure, mechanical or improvements to the building of the Property for the benefit of the Parties. Such insurance should include such risks as fire, theft, vandalism, flood and disaster.");
        LeaseSection liabilityNotInsured = new LeaseSection(10, 6, "pay_insurance!No", "The Tenant is not responsible for insuring the Property for liability insurance, and the Tenant assumes no liability for any such loss.");
        LeaseSection liabilityInsured = new LeaseSection(10, 6, "pay_insurance!Yes~type_of_insurance!Personal injury on property", "The Tenant is responsible for insuring the Property for liability insurance for the benefit of the Parties.");
        // The two proof paragraphs match the two specific options of the proof_insurance question;
        // its third option, "Do not specify", has no paragraph.
        LeaseSection proofOnRenewal = new LeaseSection(10, 6, "pay_insurance!Yes~proof_insurance!When insurance is issued or renewed", "The Tenant will provide proof of such insurance to the Landlord upon the issuance or renewal of such insurance.");
        LeaseSection proofOnRequest = new LeaseSection(10, 6, "pay_insurance!Yes~proof_insurance!Upon request", "The Tenant will provide proof of such insurance to the Landlord upon request.");
        // Optional clauses carry "clauses!" plus one of the ten options of the clauses
        // multi-choice question, on both heading and body; governing law below has no condition.
        LeaseSection attorneyFeesHeading = new LeaseSection(4, 9, "clauses!Attorney Fees", "Attorney Fees");
        LeaseSection attorneyFees = new LeaseSection(10, 9, "clauses!Attorney Fees", "In the event that any action is filed in relation to this Lease, the unsuccessful Party in the action will pay to the successful Party, in addition to all the sums that either Party may be called on to pay, a reasonable sum for the successful Party's attorney fees.");
        LeaseSection governingLawHeading = new LeaseSection(4, 8, "", "Governing Law");
        LeaseSection governingLaw = new LeaseSection(10, 8, "", "This Lease will be construed in accordance with and exclusively governed by the laws of {___state_law}.");
        LeaseSection severabilityHeading = new LeaseSection(4, 9, "clauses!Severability", "Severability");
        LeaseSection actPrevails = new LeaseSection(10, 9, "clauses!Severability", "If there is a conflict between any provision of this Lease and the Act, the Act will prevail and such provisions of the Lease will be amended or deleted as necessary in order to comply with the Act. Further, any provisions that are required by the Act are incorporated into this Lease.");
        LeaseSection severability = new LeaseSection(10, 9, "clauses!Severability", "The invalidity or unenforceability of any provisions of this Lease will not affect the validity or enforceability of any other provision of this Lease. &nbsp;Such other provisions remain in full force and effect.");
        LeaseSection amendmentHeading = new LeaseSection(4, 9, "clauses!Amendment of Lease", "Amendment of Lease");
        LeaseSection amendment = new LeaseSection(10, 9, "clauses!Amendment of Lease", "This Lease may only be amended or modified by a written document executed by the Parties.");
        LeaseSection assignmentHeading = new LeaseSection(4, 9, "clauses!Assignment and Subletting", "Assignment and Subletting");
        // A second pair follows the clause option: assign_property, a question that is itself
        // conditioned on the same clause option.
        LeaseSection assignmentWithConsent = new LeaseSection(10, 9, "clauses!Assignment and Subletting~assign_property!Only with the landlord's consent", "Without the prior, express, and written consent of the Landlord, the Tenant will not assign this Lease, or sublet or grant any concession or license to use the Property or any part of the Property. A consent by Landlord to one assignment, subletting, concession, or license will not be deemed to be a consent to any subsequent assignment, subletting, concession, or license. Any assignment, subletting, concession, or license without the prior written consent of Landlord, or an assignment or subletting by operation of law, will be void and will, at Landlord's option, terminate this Lease.");
        LeaseSection assignmentForbidden = new LeaseSection(10, 9, "clauses!Assignment and Subletting~assign_property!No", "The Tenant will not assign this Lease, or sublet or grant any concession or license to use the Property or any part of the Property. Any assignment, subletting, concession, or license, whether by operation of law or otherwise, will be void and will, at Landlord's option, terminate this Lease.");
        // The maintenance heading and first two bodies share responsible_for_maintenance!Yes, and
        // each later paragraph names one option of the maintenance multi-choice question.
        LeaseSection maintenanceHeading = new LeaseSection(4, 7, "responsible_for_maintenance!Yes", "<span style='font-family:semiFont;'>Maintenance</span>");
        LeaseSection tenantMaintenance = new LeaseSection(10, 7, "responsible_for_maintenance!Yes", "The Tenant will, at its sole expense, keep and maintain the Property and appurtenances in good and sanitary condition and repair during the term of this Lease and any renewal of this Lease.");
        LeaseSection majorMaintenance = new LeaseSection(10, 7, "responsible_for_maintenance!Yes", "Major maintenance and repair of the Property not due to the Tenant's misuse, waste, or neglect or that of the Tenant's employee, family, agent, or visitor, will be the responsibility of the Landlord or the Landlord's assigns.");
        LeaseSection fixturesMaintenance = new LeaseSection(10, 7, "maintenance!Fixtures/Heating", "In particular, the Tenant will keep the fixtures in the Property in good order and repair and keep the furnace clean. The Tenant will, at Tenant's sole expense, make all required repairs to the plumbing, range, heating apparatus, and electric and gas fixtures whenever damage to such items will have resulted from the Tenant's misuse, waste, or neglect or that of the Tenant's employee, family, agent, or visitor.");
        LeaseSection sidewalkMaintenance = new LeaseSection(10, 7, "maintenance!Sidewalk/Driveways", "Where the Property has its own sidewalk, entrance, driveway or parking space which is for the exclusive use of the Tenant and its guests, the Tenant will keep the sidewalk, entrance, driveway or parking space clean, tidy and free of objectionable material including dirt, debris, snow and ice.");
        LeaseSection gardenMaintenance = new LeaseSection(10, 7, "maintenance!Grass/Garden", "Where the Property has its own garden or grass area which is for the exclusive use of the Tenant and its guests, the Tenant will water, fertilize, weed, cut and otherwise maintain the garden or grass area in a reasonable condition including any trees or shrubs therein.");
        LeaseSection otherMaintenance = new LeaseSection(10, 7, "maintenance!Other", "The Tenant will also perform the following maintenance in respect to the Property: {___other_maintenance}.");
        LeaseSection damageHeading = new LeaseSection(4, 9, "clauses!Damage to Property", "Damage to Property");
        LeaseSection damage = new LeaseSection(10, 9, "clauses!Damage to Property", "If the Property should be damaged other than by the Tenant's negligence or willful act or that of the Tenant's employee, family, agent, or visitor and the Landlord decides not to rebuild or repair the Property, the Landlord may end this Lease by giving appropriate notice.");
        LeaseSection careHeading = new LeaseSection(4, 9, "clauses!Care of Property", "Care of Property");
        LeaseSection damageNotification = new LeaseSection(10, 9, "clauses!Care of Property", "The Tenant will promptly notify the Landlord of any damage, or of any situation that may significantly interfere with the normal use of the Property or to any furnishings supplied by the Landlord.");
        LeaseSection illegalActivity = new LeaseSection(10, 9, "clauses!Care of Property", "The Tenant will not engage in any illegal trade or activity on or about the Property.");
        LeaseSection safetyStandards = new LeaseSection(10, 9, "clauses!Care of Property", "The Parties will comply with standards of health, sanitation, fire, housing and safety as required by law.");
        LeaseSection moldPrevention = new LeaseSection(10, 9, "clauses!Care of Property", "The Parties will use reasonable efforts to maintain the Property in such a condition as to prevent the accumulation of moisture and the growth of mold. The Tenant will promptly notify the Landlord in writing of any moisture accumulation that occurs or of any visible evidence of mold discovered by the Tenant. The Landlord will promptly respond to any such written notices from the Tenant.");
        LeaseSection absence = new LeaseSection(10, 9, "clauses!Care of Property", "If the Tenant is absent from the Property and the Property is unoccupied for a period of 4 consecutive days or longer, the Tenant will arrange for regular inspection by a competent person. The Landlord will be notified in advance as to the name, address and phone number of the person doing the inspections.");
        LeaseSection surrender = new LeaseSection(10, 9, "clauses!Care of Property", "At the expiration of the term of this Lease, the Tenant will quit and surrender the Property in as good a state and condition as they were at the commencement of this Lease, reasonable use and wear and tear excepted.");
        LeaseSection rulesHeading = new LeaseSection(4, 9, "clauses!Rules and Regulations", "Rules and Regulations");
        LeaseSection rules = new LeaseSection(10, 9, "clauses!Rules and Regulations", "The Tenant will obey all rules and regulations of the Landlord regarding the Property.");
        // The heading text comes from three _if blocks, one per option of the disputes question,
        // and the three bodies below split on the same options.
        LeaseSection disputesHeading = new LeaseSection(4, 9, "clauses!Disputes", "<span style='font-family:semiFont;'>{_if disputes=Mediation _then |Mediation|}{_if disputes=Arbitration _then |Arbitration|}{_if disputes=Mediation then arbitration _then |Mediation and Arbitration|}</span>");
        // The cost phrase uses one _if block per option of disputes_cost, whose default "Both
        // equally" gives "shared equally by the Parties".
        LeaseSection mediation = new LeaseSection(10, 9, "clauses!Disputes~disputes!Mediation", "If any dispute relating to this Lease between the Parties is not resolved through informal discussion within 14 days from the date a dispute arises, the Parties agree to submit the issue before a mediator. The decision of the mediator will not be binding on the Parties. Any mediator must be a neutral party acceptable to both Parties. The cost of any mediations will be {_if disputes_cost=Both equally _then | shared equally by the Parties|}{_if disputes_cost=Landlord _then | paid by the Landlord|}{_if disputes_cost=Tenant _then | paid by the Tenant|}.");
        LeaseSection arbitration = new LeaseSection(10, 9, "clauses!Disputes~disputes!Arbitration", "If any dispute relating to this Lease between the Parties is not resolved through informal discussion within 14 days from the date a dispute arises, the Parties agree to submit the issue before an arbitrator. The decision of the arbitrator will be binding on the Parties. Any arbitrator must be a neutral party acceptable to both Parties. The cost of any arbitration will be {_if disputes_cost=Both equally _then | shared equally by the Parties|}{_if disputes_cost=Landlord _then | paid by the Landlord|}{_if disputes_cost=Tenant _then | paid by the Tenant|}.");
        LeaseSection mediationThenArbitration = new LeaseSection(10, 9, "clauses!Disputes~disputes!Mediation then arbitration", "If any dispute relating to this Lease between the Parties is not resolved through informal discussion within 14 days from the date a dispute arises, the Parties agree to submit the issue first before a non-binding mediator and to an arbitrator in the event that mediation fails. The decision of the arbitrator will be binding on the Parties. Any mediator or arbitrator must be a neutral party acceptable to both Parties. The cost of any mediations or arbitrations will be {_if disputes_cost=Both equally _then | shared equally by the Parties|}{_if disputes_cost=Landlord _then | paid by the Landlord|}{_if disputes_cost=Tenant _then | paid by the Tenant|}.");
        // The heading adds "s" when the first switch is on, so it reads "Additional Clauses" once
        // a second clause is added.
        LeaseSection additionalHeading = new LeaseSection(4, 9, "add_clauses!Yes", "Additional Clause{_if additional_clause1_switch=on _then |s|}");
        // The extra clauses chain: the first depends on add_clauses, and clause N+1 on switch N,
        // the same conditions the matching questions carry.
        LeaseSection additionalClause1 = new LeaseSection(10, 9, "add_clauses!Yes", "{__3additional_clause1}");
        LeaseSection additionalClause2 = new LeaseSection(10, 9, "additional_clause1_switch!on", "{__3additional_clause2}");
        LeaseSection additionalClause3 = new LeaseSection(10, 9, "additional_clause2_switch!on", "{__3additional_clause3}");
        LeaseSection additionalClause4 = new LeaseSection(10, 9, "additional_clause3_switch!on", "{__3additional_clause4}");
        LeaseSection noticeHeading = new LeaseSection(4, 9, "clauses!Address for Notice", "Address for Notice");
        // Tenant contact lines use index 2 and landlord lines index 1, the tenant and landlord
        // groups whose keys they quote, while their condition comes from the clauses option.
        LeaseSection tenantContact = new LeaseSection(10, 2, "clauses!Address for Notice", "For any matter relating to this tenancy, the Tenant may be contacted at the Property or through the phone number below:");
        LeaseSection tenantName = new LeaseSection(12, 2, "clauses!Address for Notice", "Name: {___name2}");
        LeaseSection tenantAddress = new LeaseSection(12, 2, "clauses!Address for Notice", "Address: {___address2}");
        // type2 has no question in this template; its only value set here is the default
        // "Individual", which selects person2.phone, a key the tenant group defines.
        LeaseSection tenantPhone = new LeaseSection(12, 2, "clauses!Address for Notice", "Phone: {_if type2=Individual _then person2.phone _else corp2.phone}");
        LeaseSection landlordNoticeAddress = new LeaseSection(10, 1, "clauses!Address for Notice", "For any matter relating to this tenancy, whether during or after this tenancy has been terminated, the Landlord's address for notice is:");
        LeaseSection landlordName = new LeaseSection(12, 1, "clauses!Address for Notice", "Name: {___name1}");
        LeaseSection landlordAddress = new LeaseSection(12, 1, "clauses!Address for Notice", "Address: {___address1}");
        LeaseSection landlordContact = new LeaseSection(10, 1, "clauses!Address for Notice", "The contact information for the Landlord is:");
        // type1 is the landlord-type question with options Individual and
        // Corporation/Organization, so both person1.phone and corp1.phone have matching questions.
        LeaseSection landlordPhone = new LeaseSection(12, 1, "clauses!Address for Notice", "Phone: {_if type1=Individual _then person1.phone _else corp1.phone}");
        LeaseSection generalHeading = new LeaseSection(4, 9, "clauses!General Provisions", "General Provisions");
        LeaseSection currency = new LeaseSection(10, 9, "clauses!General Provisions", "All monetary amounts stated or referred to in this Lease are based in the {___currency_name}.");
        LeaseSection waiver = new LeaseSection(10, 9, "clauses!General Provisions", "Any waiver by the Landlord of any failure by the Tenant to perform or observe the provisions of this Lease will not operate as a waiver of the Landlord's rights under this Lease in respect of any subsequent defaults, breaches or non-performance and will not defeat or affect in any way the Landlord's rights in respect of any subsequent default or breach.");
        LeaseSection successors = new LeaseSection(10, 9, "clauses!General Provisions", "This Lease will extend to and be binding upon and inure to the benefit of the respective heirs, executors, administrators, successors and assigns, as the case may be, of each Party. All covenants are to be construed as conditions of this Lease.");
        LeaseSection additionalRent = new LeaseSection(10, 9, "clauses!General Provisions", "All sums payable by the Tenant to the Landlord pursuant to any provision of this Lease will be deemed to be additional rent and will be recovered by the Landlord as rental arrears.");
        LeaseSection jointLiability = new LeaseSection(10, 9, "clauses!General Provisions", "Where there is more than one Tenant executing this Lease, all Tenants are jointly and severally liable for each other's acts, omissions and liabilities pursuant to this Lease.");
        LeaseSection locks = new LeaseSection(10, 9, "clauses!General Provisions", "Locks may not be added or changed without the prior written agreement of both Parties, or unless the changes are made in compliance with the Act.");
        LeaseSection headings = new LeaseSection(10, 9, "clauses!General Provisions", "Headings are inserted for the convenience of the Parties only and are not to be considered when interpreting this Lease. Words in the singular mean and include the plural and vice versa. Words in the masculine mean and include the feminine and vice versa.");
        LeaseSection counterparts = new LeaseSection(10, 9, "clauses!General Provisions", "This Lease may be executed in counterparts. Facsimile signatures are binding and are considered to be original signatures.");
        LeaseSection entireAgreement = new LeaseSection(10, 9, "clauses!General Provisions", "This Lease constitutes the entire agreement between the Parties.");
        LeaseSection signs = new LeaseSection(10, 9, "clauses!General Provisions", "During the last 30 days of this Lease, the Landlord or the Landlord's agents will have the privilege of displaying the usual 'For Sale' or 'For Rent' or 'Vacancy' signs on the Property.");
        // The witness line quotes the same date key as the preamble, so both show the single
        // signing date answer.
        LeaseSection witnessing = new LeaseSection(14, 10, "", "IN WITNESS WHEREOF the Parties have duly affixed their signatures under hand and seal on this {___date}.");
        // Kind 314 and the bracketed "[signatures]" text appear only here, unlike the brace
        // placeholders used everywhere else.
        LeaseSection signatures = new LeaseSection(314, -1, "", "[signatures]");
        // This array fixes the document order, from the title to the signature block; a section
        // that is built but left out of it is not part of the template.
        this.eventMillis = new LeaseSection[]{docTitle, preamble, partiesHeader, consideration, grantHeading, grantClause, residentialUse, termHeading, termClause, earlyPossession, holdingOver, terminationNotice, rentDefaultNotice, breachNotice, landlordTermination, tenantTermination, reRentLevy, rentHeading,
                rentAmount, weeklyRent, biweeklyRent, monthlyRent, annualRent, rentIncrease, lateFeeAmount, lateFeePercent, useHeading, occupants, guests, petsAllowed, petsForbidden, parking, smokingAllowed, smokingForbidden, vapingAllowed, vapingForbidden, inspectionsHeading, inspectedAsIs, inspectionReport, entryLegalNotice, entryExtendedNotice, renewalHeading,
                renewalSameTerms, renewalNewRent, renewalCustom, depositHeading, depositAmount, depositAccount, depositDeductions, wallRepair, repainting, unplugging, fixtureReplacement, floorRepair, otherRepairs, extermination, freezeDamage, otherDeductions, depositNotRent, depositReturn, depositDelivery, improvementsHeading, consentRequired, adhesives, painting, structuralChanges,
                waterbeds, powerChanges, signage, antennas, improvementsAllowed, improvementsForbidden, utilitiesHeading, tenantPaysAll, tenantUtilities, landlordUtilities, insuranceHeading, tenantPropertyUninsured, contentsNotInsured, contentsInsured, structureNotInsured, structureInsured, liabilityNotInsured, liabilityInsured, proofOnRenewal, proofOnRequest, attorneyFeesHeading, attorneyFees, governingLawHeading, governingLaw,
                severabilityHeading, actPrevails, severability, amendmentHeading, amendment, assignmentHeading, assignmentWithConsent, assignmentForbidden, maintenanceHeading, tenantMaintenance, majorMaintenance, fixturesMaintenance, sidewalkMaintenance, gardenMaintenance, otherMaintenance, damageHeading, damage, careHeading, damageNotification, illegalActivity, safetyStandards, moldPrevention,
                absence, surrender, rulesHeading, rules, disputesHeading, mediation, arbitration, mediationThenArbitration, additionalHeading, additionalClause1, additionalClause2, additionalClause3, additionalClause4, noticeHeading, tenantContact, tenantName, tenantAddress, tenantPhone, landlordNoticeAddress, landlordName, landlordAddress,
                landlordContact, landlordPhone, generalHeading, currency, waiver, successors, additionalRent, jointLiability, locks, headings, counterparts, entireAgreement, signs, witnessing, signatures};
        // Eleven groups are built; only the property group passes 1 as its first argument, and the
        // rest pass 0.
        FormGroup propertyGroup = new FormGroup(1, "Property");
        FormGroup landlordGroup = new FormGroup(0, "Landlord");
        FormGroup tenantGroup = new FormGroup(0, "Tenant");
        FormGroup termGroup = new FormGroup(0, "Lease Term");
        FormGroup useGroup = new FormGroup(0, "Use of Property");
        FormGroup rentGroup = new FormGroup(0, "Rent Payment");
        FormGroup depositGroup = new FormGroup(0, "Deposit");
        FormGroup maintenanceGroup = new FormGroup(0, "Maintenance");
        FormGroup lawGroup = new FormGroup(0, "Governing Law");
        FormGroup clausesGroup = new FormGroup(0, "Other Clauses");
        FormGroup signingGroup = new FormGroup(0, "Signing Details");
        // The group order here must match both the Answer array order at the end and the group
        // indexes given to the sections; moving one group shifts all three.
        this.uptimeMillis = new FormGroup[]{propertyGroup, landlordGroup, tenantGroup, termGroup, useGroup, rentGroup, depositGroup, maintenanceGroup, lawGroup, clausesGroup, signingGroup};
        // visible and visibleAgain are both true and hidden is false; they serve as the starting
        // visibility of each question. Conditional questions are mostly hidden, though some, such
        // as the end date, are visible.
        Boolean visibleAgain = true;
        Boolean visible = true;

        Boolean hidden = false;
        // Answer takes a kind code, a starting visibility, a condition, a key, a label, a default
        // and a last argument. Kinds seen here: 1 free text, 2 numeric-style keys, 3 dates, 4
        // single choice, 5 multi-choice, 6 switches later tested with "!on", 7 record entries, 8
        // banner slots, 10 delimiters whose default is a caption.
        Answer docNameField = new Answer(1, visible, "", "docname", "Name of Document", "Residential Lease Agreement", "");
        // Each of the eleven question arrays has a kind 8 entry with default "5" at index 1.
        Answer propertyBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        // Single-choice defaults are always one of the semicolon-separated options, and the
        // follow-up question names the "Other" option in its condition.
        Answer propertyTypeField = new Answer(4, visible, "", "property_type", "What type of property is being rented?", "House", "House;Apartment;Room;Other");
        Answer otherPropertyTypeField = new Answer(1, hidden, "property_type!Other", "other_property_type", "Describe Type of Property ", "", "");
        Answer propertyLocatedField = new Answer(1, visible, "", "property_located", "Where is the rental property located? ", "[Street, City, State ZIP Code]", "");
        Answer[] propertyFields = new Answer[]{docNameField, propertyBanner, propertyTypeField, otherPropertyTypeField, propertyLocatedField};
        Answer landlordTypeField = new Answer(4, visible, "", "type1", "Type of Landlord", "Individual", "Individual;Corporation/Organization");
        Answer landlordBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        // A kind 7 record's default composes its display text from other keys, and each name
        // question passes the record key as its last argument, which links the two.
        Answer corpRecordField = new Answer(7, hidden, "type1=Individual", "corp1.record", "Landlord", "{corp1.name}", null);
        Answer corpNameField = new Answer(1, hidden, "type1=Individual", "corp1.name", "Name", "", "corp1.record");
        Answer corpStreetField = new Answer(1, hidden, "type1=Individual", "corp1.street", "Address", "", null);
        Answer corpCityField = new Answer(1, hidden, "type1=Individual", "corp1.city", "City", "", null);
        Answer corpStateField = new Answer(1, hidden, "type1=Individual", "corp1.state", "State/Province", "", null);
        Answer corpZipField = new Answer(2, hidden, "type1=Individual", "corp1.zip", "ZIP/Postal Code", "", null);
        Answer corpPhoneField = new Answer(1, hidden, "type1=Individual", "corp1.phone", "Phone", "", null);
        Answer corpEmailField = new Answer(1, hidden, "type1=Individual", "corp1.email", "Email", "", null);
        // Delimiters use the default argument as their caption and leave the label empty.
        Answer signerDelimiter = new Answer(10, hidden, "type1=Individual", "delimiter", "", "The Person who signed the Rental Agreement for the Landlord", null);
        // The record default joins two keys with a quoted space between them, so it depends on
        // both name questions.
        Answer landlordRecordField = new Answer(7, visible, "", "person1.record", "Landlord", "{person1.first_name\" \"person1.last_name}", null);
        Answer landlordFirstNameField = new Answer(1, visible, "", "person1.first_name", "First Name", "", "person1.record");
        Answer landlordLastNameField = new Answer(1, visible, "", "person1.last_name", "Last Name", "", "person1.record");
        Answer landlordPositionField = new Answer(1, hidden, "type1=Individual", "person1.position", "Position/Job Title", "", null);
        // Person address questions use "type1!Individual" while the corporate ones use
        // "type1=Individual", the same two forms seen on the clause conditions.
        Answer landlordStreetField = new Answer(1, visible, "type1!Individual", "person1.street", "Address", "", null);
        Answer landlordCityField = new Answer(1, visible, "type1!Individual", "person1.city", "City", "", null);
        Answer landlordStateField = new Answer(1, visible, "type1!Individual", "person1.state", "State/Province", "", null);
        Answer landlordZipField = new Answer(2, visible, "type1!Individual", "person1.zip", "ZIP/Postal Code", "", null);
        Answer landlordPhoneField = new Answer(1, visible, "type1!Individual", "person1.phone", "Phone", "", null);
        Answer landlordEmailField = new Answer(1, visible, "type1!Individual", "person1.email", "Email", "", null);
        // Switch chains: the second-landlord fields name add_seller, the third-landlord switch
        // carries that same condition, and the third landlord's fields name add_seller3 in turn.
        Answer addSecondLandlordField = new Answer(6, visible, "type1!Individual", "add_seller", "Add Second Landlord", "", null);
        Answer secondLandlordRecordField = new Answer(7, hidden, "add_seller!on~type1!Individual", "person11.record", "Second Landlord", "{person11.first_name\" \"person11.last_name}", null);
        Answer secondLandlordFirstNameField = new Answer(1, hidden, "add_seller!on~type1!Individual", "person11.first_name", "First Name", "", "person11.record");
        Answer secondLandlordLastNameField = new Answer(1, hidden, "add_seller!on~type1!Individual", "person11.last_name", "Last Name", "", "person11.record");
        Answer secondLandlordStreetField = new Answer(1, hidden, "add_seller!on~type1!Individual", "person11.street", "Address", "", null);
        Answer secondLandlordCityField = new Answer(1, hidden, "add_seller!on~type1!Individual", "person11.city", "City", "", null);
        Answer secondLandlordStateField = new Answer(1, hidden, "add_seller!on~type1!Individual", "person11.state", "State/Province", "", null);
        Answer secondLandlordZipField = new Answer(2, hidden, "add_seller!on~type1!Individual", "person11.zip", "ZIP/Postal Code", "", null);
        Answer addThirdLandlordField = new Answer(6, hidden, "add_seller!on~type1!Individual", "add_seller3", "Add Third Landlord", "", null);
        Answer thirdLandlordRecordField = new Answer(7, hidden, "add_seller3!on~type1!Individual", "person111.record", "Third Landlord", "{person111.first_name\" \"person111.last_name}", null);
        Answer thirdLandlordFirstNameField = new Answer(1, hidden, "add_seller3!on~type1!Individual", "person111.first_name", "First Name", "", "person111.record");
        Answer thirdLandlordLastNameField = new Answer(1, hidden, "add_seller3!on~type1!Individual", "person111.last_name", "Last Name", "", "person111.record");
        Answer thirdLandlordStreetField = new Answer(1, hidden, "add_seller3!on~type1!Individual", "person111.street", "Address", "", null);
        Answer thirdLandlordCityField = new Answer(1, hidden, "add_seller3!on~type1!Individual", "person111.city", "City", "", null);
        Answer thirdLandlordStateField = new Answer(1, hidden, "add_seller3!on~type1!Individual", "person111.state", "State/Province", "", null);
        Answer thirdLandlordZipField = new Answer(2, hidden, "add_seller3!on~type1!Individual", "person111.zip", "ZIP/Postal Code", "", null);
        Answer[] landlordFields = new Answer[]{landlordTypeField, landlordBanner, corpRecordField, corpNameField, corpStreetField, corpCityField, corpStateField, corpZipField, corpPhoneField, corpEmailField, signerDelimiter, landlordRecordField, landlordFirstNameField, landlordLastNameField, landlordPositionField,
                landlordStreetField, landlordCityField, landlordStateField, landlordZipField, landlordPhoneField, landlordEmailField, addSecondLandlordField, secondLandlordRecordField, secondLandlordFirstNameField, secondLandlordLastNameField, secondLandlordStreetField, secondLandlordCityField, secondLandlordStateField, secondLandlordZipField, addThirdLandlordField, thirdLandlordRecordField, thirdLandlordFirstNameField,
                thirdLandlordLastNameField, thirdLandlordStreetField, thirdLandlordCityField, thirdLandlordStateField, thirdLandlordZipField};
        // The label "{party2_name}" comes from the defaults map, where it is "Tenant".
        Answer tenantRecordField = new Answer(7, visible, "", "person2.record", "{party2_name}", "{person2.first_name\" \"person2.last_name}", null);
        Answer tenantBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        Answer tenantFirstNameField = new Answer(1, visible, "", "person2.first_name", "First Name", "", "person2.record");
        Answer tenantLastNameField = new Answer(1, visible, "", "person2.last_name", "Last Name", "", "person2.record");
        Answer tenantStreetField = new Answer(1, visible, "", "person2.street", "Address", "", null);
        Answer tenantCityField = new Answer(1, visible, "", "person2.city", "City", "", null);
        Answer tenantStateField = new Answer(1, visible, "", "person2.state", "State/Province", "", null);
        Answer tenantZipField = new Answer(2, visible, "", "person2.zip", "ZIP/Postal Code", "", null);
        Answer tenantPhoneField = new Answer(1, visible, "", "person2.phone", "Phone", "", null);
        Answer tenantEmailField = new Answer(1, visible, "", "person2.email", "Email", "", null);
        // The tenant switches chain like the landlord ones (add_purchaser, then add_purchaser3)
        // but without the landlord-type test.
        Answer addSecondTenantField = new Answer(6, visible, "", "add_purchaser", "Add Second Tenant", "", null);
        Answer secondTenantRecordField = new Answer(7, hidden, "add_purchaser!on", "person22.record", "Second Tenant", "{person22.first_name\" \"person22.last_name}", null);
        Answer secondTenantFirstNameField = new Answer(1, hidden, "add_purchaser!on", "person22.first_name", "First Name", "", "person22.record");
        Answer secondTenantLastNameField = new Answer(1, hidden, "add_purchaser!on", "person22.last_name", "Last Name", "", "person22.record");
        Answer secondTenantStreetField = new Answer(1, hidden, "add_purchaser!on", "person22.street", "Address", "", null);
        Answer secondTenantCityField = new Answer(1, hidden, "add_purchaser!on", "person22.city", "City", "", null);
        Answer secondTenantStateField = new Answer(1, hidden, "add_purchaser!on", "person22.state", "State/Province", "", null);
        Answer secondTenantZipField = new Answer(2, hidden, "add_purchaser!on", "person22.zip", "ZIP/Postal Code", "", null);
        Answer addThirdTenantField = new Answer(6, hidden, "add_purchaser!on", "add_purchaser3", "Add Third Tenant", "", null);
        Answer thirdTenantRecordField = new Answer(7, hidden, "add_purchaser3!on", "person222.record", "Third Tenant", "{person222.first_name\" \"person222.last_name}", null);
        Answer thirdTenantFirstNameField = new Answer(1, hidden, "add_purchaser3!on", "person222.first_name", "First Name", "", "person222.record");
        Answer thirdTenantLastNameField = new Answer(1, hidden, "add_purchaser3!on", "person222.last_name", "Last Name", "", "person222.record");
        Answer thirdTenantStreetField = new Answer(1, hidden, "add_purchaser3!on", "person222.street", "Address", "", null);
        Answer thirdTenantCityField = new Answer(1, hidden, "add_purchaser3!on", "person222.city", "City", "", null);
        Answer thirdTenantStateField = new Answer(1, hidden, "add_purchaser3!on", "person222.state", "State/Province", "", null);
        Answer thirdTenantZipField = new Answer(2, hidden, "add_purchaser3!on", "person222.zip", "ZIP/Postal Code", "", null);
        Answer occupantsDelimiter = new Answer(10, visible, "", "delimiter3", "", "Other Occupants", null);
        // other_occupants and list_occupants_allowed are the two keys tested by the occupants
        // clause, and the list question is hidden behind the first.
        Answer otherOccupantsField = new Answer(4, visible, "", "other_occupants", "Will any minors or other occupants who have not signed the lease be allowed to live in the property?", "No", "Yes;No");
        Answer listOccupantsAllowedField = new Answer(4, hidden, "other_occupants!Yes", "list_occupants_allowed", "Would you like to list which occupants are allowed?", "No", "Yes;No");
        Answer listOccupantsField = new Answer(1, hidden, "list_occupants_allowed!Yes", "list_occupants", "List other occupants", "", null);
        Answer[] tenantFields = new Answer[]{tenantRecordField, tenantBanner, tenantFirstNameField, tenantLastNameField, tenantStreetField, tenantCityField, tenantStateField, tenantZipField, tenantPhoneField, tenantEmailField, addSecondTenantField, secondTenantRecordField, secondTenantFirstNameField, secondTenantLastNameField, secondTenantStreetField, secondTenantCityField,
                secondTenantStateField, secondTenantZipField, addThirdTenantField, thirdTenantRecordField, thirdTenantFirstNameField, thirdTenantLastNameField, thirdTenantStreetField, thirdTenantCityField, thirdTenantStateField, thirdTenantZipField, occupantsDelimiter, otherOccupantsField, listOccupantsAllowedField, listOccupantsField};
        // term_type's default "Fixed term" matches the fixed-term block of the term clause.
        Answer termTypeField = new Answer(4, visible, "", "term_type", "What type of lease term do you want?", "Fixed term", "Fixed term;Month-to-Month;Year-to-Year");
        Answer termBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        Answer startDateField = new Answer(3, visible, "", "start_date", "Lease Start Date:", "", null);
        // The end date question is visible from the start even though it carries a condition,
        // unlike most conditioned questions.
        Answer finalDateField = new Answer(3, visible, "term_type!Fixed term", "final_date", "Lease End Date:", "", null);
        Answer moveInEarlyField = new Answer(4, visible, "", "allowed_to_move_in", "Will the tenant be allowed to move in before the lease starts?", "No", "Yes;No");
        Answer possessionDateField = new Answer(3, hidden, "allowed_to_move_in!Yes", "possession_date", "Possession Date", "", null);
        // The four day-count questions below share this question's "More than legal minimum"
        // condition, as do the four notice clauses that quote them.
        Answer terminationNoticeField = new Answer(4, visible, "", "notice_before_terminating", "How much notice must be given before terminating the Lease?", "Legal minimum", "Legal minimum;More than legal minimum");
        Answer landlordNoticeDelimiter = new Answer(10, hidden, "notice_before_terminating!More than legal minimum", "delimiter4", "", "How much notice must the landlord give (days)", null);
        Answer rentDefaultDaysField = new Answer(2, hidden, "notice_before_terminating!More than legal minimum", "fails_to_pay_rent_dayh", "If the tenant fails to pay rent", "", null);
        Answer violationDaysField = new Answer(2, hidden, "notice_before_terminating!More than legal minimum", "other_violations_dayh", "For any other lease violations ", "", null);
        Answer landlordEndsDaysField = new Answer(2, hidden, "notice_before_terminating!More than legal minimum", "landlord_ends_dayh", "If the landlord ends the lease without cause", "", null);
        Answer tenantNoticeDelimiter = new Answer(10, hidden, "notice_before_terminating!More than legal minimum", "delimiter5", "", "How much notice must the tenant give (days)", null);
        Answer tenantEndsDaysField = new Answer(2, hidden, "notice_before_terminating!More than legal minimum", "tenant_ends_dayh", "If the tenant ends the lease without cause", "", null);
        // The four renew options match the renewal heading and the three renewal bodies one to
        // one.
        Answer renewField = new Answer(4, visible, "", "renew", "Will the tenant have an option to renew the lease?", "Do not include in the contract", "Do not include in the contract;Yes, with same terms;Yes, with same terms except rent;Yes, specify terms");
        // The key details_renew matches the renewal clause placeholder {__3details_renew}, which
        // uses a different prefix from the ___ form.
        Answer renewDetailsField = new Answer(1, hidden, "renew!Yes, specify terms", "details_renew", "Details of option to renew", "", null);
        Answer reRentChargeField = new Answer(4, visible, "", "pay_re_rent_charge", "Will the tenant pay a re-rent charge if they break the lease by leaving early?", "No", "Yes;No");
        Answer reRentAmountField = new Answer(2, hidden, "pay_re_rent_charge!Yes", "re_rent_charge_summ", "Charge Amount", "", null);
        Answer[] termFields = new Answer[]{termTypeField, termBanner, startDateField, finalDateField, moveInEarlyField, possessionDateField, terminationNoticeField, landlordNoticeDelimiter, rentDefaultDaysField, violationDaysField, landlordEndsDaysField, tenantNoticeDelimiter, tenantEndsDaysField, renewField, renewDetailsField, reRentChargeField, reRentAmountField};
        Answer parkingField = new Answer(4, visible, "", "access_to_parking", "Will the tenant have access to parking?", "No", "Yes;No");
        Answer useBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        Answer exclusiveParkingField = new Answer(4, hidden, "access_to_parking!Yes", "exclusive_access_to_parking", "Will the tenant have exclusive access to any parking?", "No", "Yes;No");
        Answer parkingDescriptionField = new Answer(1, hidden, "exclusive_access_to_parking!Yes", "exclusive_parking_description", "Exclusive Parking Description", "", null);
        Answer smokingField = new Answer(4, visible, "", "smoking_allowed", "Is smoking allowed indoors?", "No", "Yes;No");
        Answer vapingField = new Answer(4, visible, "", "vaping_allowed", "Is vaping allowed indoors?", "No", "Yes;No");
        Answer petsAllowedField = new Answer(4, visible, "", "pets_allowed", "Are pets allowed on the property?", "No", "Yes;No");
        Answer whichPetsField = new Answer(4, hidden, "pets_allowed!Yes", "which_pets", "Do you want to specify which pets are allowed?", "No", "Yes;No");
        Answer petsField = new Answer(1, hidden, "which_pets!Yes", "pets", "Describe Permitted Pets", "", null);
        Answer inspectionDelimiter = new Answer(10, visible, "", "delim_inspection", "", "Inspections", null);
        Answer inspectionField = new Answer(4, visible, "", "inspection", "Will a walkthrough inspection report be completed at the start and end of the lease?", "Yes", "Yes;No");
        Answer entryNoticeField = new Answer(4, visible, "", "notice_before_entering", "How much notice must the landlord give before entering the property?", "Legal minimum", "Legal minimum;More than legal minimum");
        Answer entryHoursField = new Answer(2, hidden, "notice_before_entering!More than legal minimum", "number_of_hours_numb", "Number of hours", "", null);
        Answer[] useFields = new Answer[]{parkingField, useBanner, exclusiveParkingField, parkingDescriptionField, smokingField, vapingField, petsAllowedField, whichPetsField, petsField, inspectionDelimiter, inspectionField, entryNoticeField, entryHoursField};
        // Monthly is the default, which selects the monthly payment clause and shows the
        // day-of-month question.
        Answer payFrequencyField = new Answer(4, visible, "", "how_often_pay", "How often will the tenant pay rent?", "Monthly", "Weekly;Every 2 weeks;Monthly;Annually");
        Answer rentBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        Answer dayOfMonthField = new Answer(4, visible, "how_often_pay!Monthly", "day_of_month", "What day of the month will rent be paid?", "First day", "First day;Fifteenth day;Other");
        Answer otherDayOfMonthField = new Answer(1, hidden, "day_of_month!Other", "other_day_of_month", "What day of the month will payment be made?", "tenth", null);
        // This is the only question whose condition joins two "=" tests on the same key.
        Answer dayOfWeekField = new Answer(1, hidden, "how_often_pay=Monthly~how_often_pay=Annually", "day_of_week", "What day of the week will payment be made?", "Monday", null);
        Answer dayOfYearField = new Answer(1, hidden, "how_often_pay!Annually", "day_of_year", "What day of the year will payment be made?", "March 1st", null);
        Answer priceField = new Answer(2, visible, "", "price", "How much will the tenant pay?", "", null);
        Answer currencyField = new Answer(4, visible, "", "currency", "", "US Dollars", "Canadian Dollars;Euro;US Dollars;Other");
        Answer otherCurrencyField = new Answer(1, hidden, "currency!Other", "other_currency", "Currency", "", null);
        Answer otherCurrencyAbbrField = new Answer(1, hidden, "currency!Other", "other_currency_abbr", "Currency Abbreviation", "", null);
        Answer paymentFormField = new Answer(4, visible, "", "form_of_payment", "Form of Payment", "Cash", "Bank Draft;Cash;Check;Credit Card;Promissory Note;Other");
        Answer otherPaymentFormField = new Answer(1, hidden, "form_of_payment!Other", "other_payment_form", "Describe Payment:", "[Other Payment Form]", null);
        Answer lateChargeField = new Answer(4, visible, "", "charge_for_late", "Do you want to charge the tenant for late rent payments?", "No", "Yes;No");
        // The three what_charged options match the _if blocks of the late-fee clauses; the
        // percentage option switches between the amount and the percent questions.
        Answer lateChargeTypeField = new Answer(4, hidden, "charge_for_late!Yes", "what_charged", "What will the tenant be charged for paying rent late?", "Fixed charge per late payment", "Fixed charge per late payment;Fixed charge per day;Percentage of rent");
        Answer lateChargeAmountField = new Answer(2, hidden, "charge_for_late!Yes~what_charged=Percentage of rent", "late_charge_amount_summ", "Late Charge Amount", "", null);
        Answer lateChargePercentField = new Answer(2, hidden, "charge_for_late!Yes~what_charged!Percentage of rent", "late_charge_percent_numb", "Late Charge Percentage", "", null);
        Answer lateChargeDaysField = new Answer(2, hidden, "charge_for_late!Yes", "before_late_charge_days", "Days Before Late Fee Applies", "", null);
        Answer increaseNoticeField = new Answer(4, visible, "", "notice_before_increasing", "How many days of notice will you give before increasing rent?", "Legal minimum", "Legal minimum;More than legal minimum");
        Answer increaseDaysField = new Answer(2, hidden, "notice_before_increasing!More than legal minimum", "days_before_increasing_dayh", "Number of days before increasing rent?", "", null);
        Answer[] rentFields = new Answer[]{payFrequencyField, rentBanner, dayOfMonthField, otherDayOfMonthField, dayOfWeekField, dayOfYearField, priceField, currencyField, otherCurrencyField, otherCurrencyAbbrField, paymentFormField, otherPaymentFormField, lateChargeField, lateChargeTypeField, lateChargeAmountField, lateChargePercentField, lateChargeDaysField, increaseNoticeField, increaseDaysField};
        Answer depositRequiredField = new Answer(4, visible, "", "deposit_required", "Will a security deposit be required?", "No", "Yes;No");
        Answer depositBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        Answer depositAmountField = new Answer(2, hidden, "deposit_required!Yes", "deposit_summ", "Security Deposit Amount", "", null);
        // Both deposit follow-ups carry "deposit_required!Yes", and the days question adds its own
        // condition on return_deposit.
        Answer returnDepositField = new Answer(4, hidden, "deposit_required!Yes", "return_deposit", "How many days does the landlord have to return the security deposit if the tenant fulfills their lease obligations?", "Use the legal maximum", "Use the legal maximum;Less than legal maximum");
        Answer returnDepositDaysField = new Answer(2, hidden, "return_deposit!Less than legal maximum", "to_return_deposit_days", "Number of days to return deposit", "", null);
        Answer insuranceDelimiter = new Answer(10, visible, "", "delimiter_insure", "", "Insurance", "");
        Answer payInsuranceField = new Answer(4, visible, "", "pay_insurance", "Will the tenant be required to pay any insurance costs?", "No", "Yes;No");
        // A kind 5 question whose three options are named one each by the "Insured" paragraphs.
        Answer insuranceTypeField = new Answer(5, hidden, "pay_insurance!Yes", "type_of_insurance", "Select the type of insurance the tenant will be responsible for", "", "Landlord's contents;Damage to rental property;Personal injury on property");
        Answer insuranceProofField = new Answer(4, hidden, "!type_of_insurance", "proof_insurance", "Tenant to provide proof of insurance", "Do not specify", "Do not specify;When insurance is issued or renewed;Upon request");
        Answer[] depositFields = new Answer[]{depositRequiredField, depositBanner, depositAmountField, returnDepositField, returnDepositDaysField, insuranceDelimiter, payInsuranceField, insuranceTypeField, insuranceProofField};
        Answer maintenanceRequiredField = new Answer(4, visible, "", "responsible_for_maintenance", "Will the tenant be responsible for any maintenance?", "No", "Yes;No");
        Answer maintenanceBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        // The four maintenance options match the four per-option maintenance paragraphs, and
        // "Other" also shows the free-text question below.
        Answer maintenanceTypesField = new Answer(5, hidden, "responsible_for_maintenance!Yes", "maintenance", "Select the tenant\u2019s maintenance responsibilities?", "", "Fixtures/Heating;Sidewalk/Driveways;Grass/Garden;Other");
        Answer otherMaintenanceField = new Answer(1, hidden, "maintenance!Other", "other_maintenance", "Specify the tenant's other maintenance", "", null);
        // The default "Specify" is the option the two utility lists below are conditioned on.
        Answer utilityPayerField = new Answer(4, visible, "", "who_paying_utility", "Who will be responsible for paying utility costs?", "Specify", "Do not specify;Tenant pays for all utilities;Specify");
        // Each utility option list is itself a template: every option is wrapped in an _if on the
        // other list's key, and both lists end with a literal "Other", so the options of one
        // depend on the answer to the other.
        Answer tenantUtilitiesField = new Answer(5, visible, "who_paying_utility!Specify", "utility_tenant", "Specify the utilities the Tenant responsible for", "Other", "{_if utility_landlord!Alarm/Security System _then |Alarm/Security System;|}{_if utility_landlord!Cable _then |Cable;|}{_if utility_landlord!Electricity _then |Electricity;|}{_if utility_landlord!Garbage Collection _then |Garbage Collection;|}{_if utility_landlord!Heating Oil/Propane _then |Heating Oil/Propane;|}{_if utility_landlord!Internet _then |Internet;|}{_if utility_landlord!Telephone _then |Telephone;|}{_if utility_landlord!Natural Gas _then |Natural Gas;|}{_if utility_landlord!Water/Sewer _then |Water/Sewer;|}Other");
        Answer otherTenantUtilityField = new Answer(1, visible, "utility_tenant!Other", "other_utility_tenant", "Other utilities", "", null);
        Answer landlordUtilitiesField = new Answer(5, visible, "who_paying_utility!Specify", "utility_landlord", "Specify the utilities the Landlord responsible for", "", "{_if utility_tenant!Alarm/Security System _then |Alarm/Security System;|}{_if utility_tenant!Cable _then |Cable;|}{_if utility_tenant!Electricity _then |Electricity;|}{_if utility_tenant!Garbage Collection _then |Garbage Collection;|}{_if utility_tenant!Heating Oil/Propane _then |Heating Oil/Propane;|}{_if utility_tenant!Internet _then |Internet;|}{_if utility_tenant!Telephone _then |Telephone;|}{_if utility_tenant!Natural Gas _then |Natural Gas;|}{_if utility_tenant!Water/Sewer _then |Water/Sewer;|}Other");
        Answer otherLandlordUtilityField = new Answer(1, visible, "utility_landlord!Other", "other_utility_landlord", "Other utilities", "", null);
        Answer improvementsDelimiter = new Answer(10, visible, "", "delimiter_improve", "", "Improvements", "");
        // The default matches the consent option, whose clauses include the seven kind 12 items.
        Answer improvementsField = new Answer(4, visible, "", "allowed_improvements", "Will the tenant be allowed to make improvements to the property?", "Only with the landlord's consent", "Only with the landlord's consent;Yes, specify terms;No");
        Answer permittedImprovementsField = new Answer(1, hidden, "allowed_improvements!Yes, specify terms", "permitted_improvements", "Describe the permitted tenant improvements", "", null);
        Answer[] maintenanceFields = new Answer[]{maintenanceRequiredField, maintenanceBanner, maintenanceTypesField, otherMaintenanceField, utilityPayerField, tenantUtilitiesField, otherTenantUtilityField, landlordUtilitiesField, otherLandlordUtilityField, improvementsDelimiter, improvementsField, permittedImprovementsField};
        // Country options are Canada, USA and Other, and the state and province pickers below are
        // conditioned on country options.
        Answer countryField = new Answer(4, visible, "", "country_choice", "Choose Country", "USA", "Canada;USA;Other");
        Answer lawBanner = new Answer(8, visible, "", "ad_admob_banner", "", "5", null);
        Answer otherCountryField = new Answer(1, hidden, "country_choice!Other", "other_country", "Enter a state/country/territory for governing law", "", "");
        Answer usaStatesField = new Answer(4, visible, "country_choice!USA", "usa_states", "USA States", "Alabama", "Alabama;Alaska;Arizona;Arkansas;California;Colorado;Connecticut;Delaware;District of Columbia;Florida;Georgia;Hawaii;Idaho;Illinois;Indiana;Iowa;Kansas;Kentucky;Louisiana;Maine;Maryland;Massachusetts;Michigan;Minnesota;Mississippi;Missouri;Montana;Nebraska;Nevada;New Hampshire;New Jersey;New Mexico;New York;North Carolina;North Dakota;Ohio;Oklahoma;Oregon;Pennsylvania;Puerto Rico;Rhode Island;South Carolina;South Dakota;Tennessee;Texas;U.S. Virgin Islands;Utah;Vermont;Virginia;Washington;West Virginia;Wisconsin;Wyoming");
        Answer australiaStatesField = new Answer(4, hidden, "country_choice!Australia", "australia_states", "States and territories of Australia", "Australian Capital Territory", "Australian Capital Territory;New South Wales;Northern Territory;Queensland;South Australia;Tasmania;Victoria;Western Australia");
        Answer canadaProvincesField = new Answer(4, hidden, "country_choice!Canada", "canada_provinces", "Canadian provinces and territories", "Alberta", "Alberta;British Columbia;Manitoba;New Brunswick;Newfoundland and Labrador;Northwest Territories;Nova Scotia;Nunavut;Ontario;Prince Edward Island;Quebec;Saskatchewan;Yukon");
        Answer britishCountriesField = new Answer(4, hidden, "country_choice!United Kingdom", "british_countries", "Countries of the United Kingdom", "England", "England;Northern Ireland;Scotland;Wales");
        Answer[] lawFields = new Answer[]{countryField, lawBanner, otherCountryField, usaStatesField, australiaStatesField, canadaProvincesField, britishCountriesField};
        // closingVisible is the same true value, used for the clause and signing questions.
        Boolean closingVisible = visibleAgain;
        // The ten options of the clauses question are the same strings the optional clauses test.
        // assign_property and the two dispute questions name clause options, and the
        // additional-clause questions chain through switches as the sections do.
        Answer[] clauseFields = new Answer[]{new Answer(5, closingVisible, "", "clauses", "", "", "Amendment of Lease;Assignment and Subletting;Damage to Property;Care of Property;Attorney Fees;Rules and Regulations;Disputes;Severability;Address for Notice;General Provisions"),
                new Answer(8, closingVisible, "", "ad_admob_banner", "", "5", null),
                new Answer(4, closingVisible, "clauses!Assignment and Subletting", "assign_property", "Can the tenant assign/sublease the property?", "Only with the landlord's consent", "Only with the landlord's consent;No"),
                new Answer(4, closingVisible, "clauses!Disputes", "disputes", "How will disputes be resolved?", "Mediation", "Mediation;Arbitration;Mediation then arbitration"),
                new Answer(4, closingVisible, "clauses!Disputes", "disputes_cost", "Cost of mediation paid by", "Both equally", "Both equally;Landlord;Tenant"),
                new Answer(4, closingVisible, "", "add_clauses", "Do you want to include any additional terms or information?", "No", "Yes;No"),
                new Answer(1, hidden, "add_clauses=No", "additional_clause1", "First Additional Clause", "", null),
                new Answer(6, hidden, "add_clauses=No", "additional_clause1_switch", "Add Second Clause", "", null),
                new Answer(1, hidden, "additional_clause1_switch!on", "additional_clause2", "", "", null),
                new Answer(6, hidden, "additional_clause1_switch!on", "additional_clause2_switch", "Add Third Clause", "", null),
                new Answer(1, hidden, "additional_clause2_switch!on", "additional_clause3", "", "", null),
                new Answer(6, hidden, "additional_clause2_switch!on", "additional_clause3_switch", "Add Fourth Clause", "", null),
                new Answer(1, hidden, "additional_clause3_switch!on", "additional_clause4", "", "", null)};
        // Only "Specify Date" shows the date question whose key the preamble and witness line
        // quote.
        Answer dateChoiceField = new Answer(4, closingVisible, "", "date_choice", "Date Agreement to be Signed", "Today", "Today;This Month;Unsure;Specify Date");
        Answer signingBanner = new Answer(8, closingVisible, "", "ad_admob_banner", "", "5", null);
        Answer dateField = new Answer(3, hidden, "date_choice!Specify Date", "date", "", "", null);
        Answer witnessesField = new Answer(4, closingVisible, "", "witnesses", "Parties' signatures witnessed by:", "No Witnesses", "No Witnesses;One Witness;Two Witnesses");
        Answer[] signingFields = new Answer[]{dateChoiceField, signingBanner, dateField, witnessesField};
        // The question arrays are stored in the same order as the groups in uptimeMillis, so index
        // 5 pairs rentGroup with the rent questions, and sections with group index 5 quote those
        // keys.
        this.autoMetadata = new Answer[][]{propertyFields, landlordFields, tenantFields, termFields, useFields, rentFields, depositFields, maintenanceFields, lawFields, clauseFields, signingFields};
    }
}
