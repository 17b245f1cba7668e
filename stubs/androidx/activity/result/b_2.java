// Stand-in for androidx.activity.result.ActivityResultCallback: a = onActivityResult.
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
