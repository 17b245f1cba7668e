// Stand-in for androidx.fragment.app.FragmentTransaction.Op: a command (1 add, 6 detach, 7 attach)
// on one fragment.
package androidx.fragment.app;

public final class Q_2 {
    public final int cmd;
    public final Fragment fragment;

    public Q_2(int cmd, Fragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
