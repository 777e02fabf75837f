// Stand-in for the consent SDK's consent info update: status 2 (required) until answered (3), then "info updated".
package consent;

import android.app.Activity;
import android.content.SharedPreferences;

public final class ConsentInfoUpdate implements Runnable {
    public final RequestHandler handler;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final SuccessListener success;
    public final FailureListener failure;

    public ConsentInfoUpdate(RequestHandler handler, Activity activity, ConsentRequestParameters params,
            SuccessListener success, FailureListener failure) {
        this.handler = handler;
        this.activity = activity;
        this.params = params;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        // Unlike the real SDK, no server is asked and params are ignored, so this always succeeds.
        ConsentPresenter presenter = ConsentComponent.get(activity).presenterProvider.get();
        SharedPreferences prefs = presenter.store.preferences;
        if (prefs.getInt("consent_status", 0) != 3) {
            prefs.edit().putInt("consent_status", 2).apply();
        }
        success.onConsentInfoUpdateSuccess();
    }
}
