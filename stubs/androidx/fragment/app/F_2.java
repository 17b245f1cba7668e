// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult:
// the result comes back as an a_2 (result code and data).
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.result.a_2;

public final class F_2 {
    public final int kind;

    public F_2(int kind) {
        this.kind = kind;
    }

    public Object parseResult(int resultCode, Intent data) {
        return new a_2(resultCode, data);
    }
}
