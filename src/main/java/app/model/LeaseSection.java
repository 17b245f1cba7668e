/*
 * Plain holder for one lease section: layout type, tap target slot, the condition that leaves it
 * out, and its text template with {token} placeholders.
 */
package app.model;

/**
 * One section of the lease: its layout type, the form group a tap on it opens (-1 none), the
 * condition that leaves it out when it holds, and its text with {token} placeholders.
 */
public final class LeaseSection {
    public int sectionType;
    public int slot;
    public String key;
    public String template;

    public LeaseSection(int sectionType, int slot, String key, String template) {
        this.sectionType = sectionType;
        this.slot = slot;
        this.key = key;
        this.template = template;
    }
}
