// Stand-in for the consent SDK's internal error: report() logs it and gives the public form error.
package consent;

import android.util.Log;

public final class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError report() {
        Log.w("Consent", message + " (code " + code + ")");
        return new FormError(message, code);
    }
}
