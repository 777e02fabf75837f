// Stand-in for the consent SDK's internal error: a() logs it and gives the public form error.
package n2;

import android.util.Log;

public final class k0_2 {
    public final String message;
    public final int code;

    public k0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public d.k_2 a() {
        Log.w("Consent", message + " (code " + code + ")");
        return new d.k_2(message, code);
    }
}
