// Stand-in for an androidx activity-result contract (StartActivityForResult): the launcher passes
// the intent through and the result comes back whole.
package androidx.fragment.app;

/**
 * Holds only kind; a real contract also defines createIntent and parseResult.
 */
public final class F_2 {
    public final int kind;

    public F_2(int kind) {
        this.kind = kind;
    }
}
