/*
 * Links one show of an app open ad back to its AppOpenAdManager, the caller's AdDismissListener
 * and the activity used to load the next ad.
 */
package app.backup;

import android.app.Activity;
import android.util.Log;

import ads.AdError;
import ads.FullScreenContentCallback;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AdDismissListener callback;
    public final Activity activity;

    /**
     * The ad is dropped and isShowing cleared before the caller is notified and loadAd runs. A
     * held fresh ad would make loadAd return early.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        this.manager.ad = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.callback.onDismissed();
        this.manager.loadAd(this.activity);
    }

    /**
     * A failure to show is handled like a dismissal: the ad is dropped, the caller continues and a
     * new load starts.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.manager.ad = null;
        this.manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
        this.callback.onDismissed();
        this.manager.loadAd(this.activity);
    }

    /**
     * Showing changes no state; isShowing stays true until one of the two callbacks above runs.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    public AppOpenShowCallback(Activity b, AppOpenAdManager appOpenAdManager, AdDismissListener callback) {
        this.manager = appOpenAdManager;
        this.callback = callback;
        activity = b;
    }
}
