package app.ads;

import app.backup.AdDismissListener;
import app.backup.AppOpenAdManager;

/**
 * Ends an app open ad shown when the app returns to the foreground.
 */
public final class AdShowCompleteListener implements AdDismissListener {
    public final AppOpenAdManager manager;

    public AdShowCompleteListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismissed() {
        // The user simply goes back to the screen under the ad.
    }
}
