package app.backup;

import android.app.Activity;
import android.util.Log;

/**
 * Handles full-screen events for one showing of an app open ad.
 */
public final class AppOpenShowCallback extends h2.a_2 {
    public final AppOpenAdManager manager;
    public final AdDismissListener callback;
    public final Activity activity;

    @Override
    public final void t() {
        // Dismissal and failure to show are handled alike. The ad is dropped before loadAd,
        // because loadAd returns early while an ad is still available.
        this.manager.ad = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // The caller continues before the next ad starts loading.
        this.callback.onDismissed();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void u(androidx.activity.result.d_2 adError) {
        this.manager.ad = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.c);
        this.callback.onDismissed();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void v() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    /**
     * activity is the one later passed to loadAd for the reload.
     */
    public AppOpenShowCallback(Activity activity, AppOpenAdManager appOpenAdManager, AdDismissListener callback) {
        super(0);
        this.manager = appOpenAdManager;
        this.callback = callback;
        this.activity = activity;
    }
}
