/*
 * Receives the outcome of a load started by AppOpenAdManager.loadAd and records it on that
 * manager. It clears isLoading in both outcomes, so a later loadAd can run again.
 */
package app.backup;

import android.util.Log;

import java.util.Date;

import ads.AdLoadCallback;
import ads.AppOpenAd;
import ads.LoadAdError;

public final class AppOpenLoadCallback extends AdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    /**
     * On failure no ad is stored, so manager.ad keeps its previous value and only the log records
     * the message.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        this.manager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadError.message);
    }

    /**
     * Casts the result to AppOpenAd. The time stamp starts the freshness window that isAdAvailable
     * checks.
     */
    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        AppOpenAdManager manager = this.manager;
        manager.ad = appOpenAd;
        manager.isLoading = false;
        manager.loadTimeMillis = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
