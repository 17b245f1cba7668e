/*
 * Mutable record of one interview question and its answer, shared between the template's
 * Answer[][], the pages that show it and the save file. value holds text answers and date holds
 * type-3 answers. recordId links the answer to an address-book row.
 */
package model;

import java.util.Date;

/**
 * One question of the interview and its answer. Types: 1 text, 2 number, 3 date, 4 radio,
 * 5 check list (';'-joined value), 6 switch ("on" or ""), 7 contact record, 8 banner, 10 heading.
 * A hidden answer (visible false) is ignored by every lookup.
 */
public final class Answer {
    public int type;
    public boolean visible;
    public String condition;
    public String key;
    public String title;
    public String value;
    /** Option list of types 4 and 5, or the record key a name field belongs to; never null. */
    public String ref;
    public Date date;
    public long recordId;
    public int index;
    /** The view showing this answer on its page, while the page exists. */
    public Object holder;

    /**
     * visible is unboxed, so it must not be null. A null ref becomes "".
     */
    public Answer(int type, Boolean visible, String condition, String key, String title, String value, String ref) {
        this.type = type;
        this.visible = visible;
        this.condition = condition;
        this.key = key;
        this.title = title;
        this.value = value;
        this.ref = ref == null ? "" : ref;
    }
}
