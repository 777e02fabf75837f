package app.backup;

import android.util.Log;

import java.util.Date;

/**
 * Either load outcome clears isLoading, so a later loadAd is not blocked.
 */
public final class AppOpenLoadCallback extends j2.f_2 {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void p(o1.j_2 loadError) {
        this.manager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadError.c);
    }

    @Override
    public final void q(Object obj) {
        k2.f_2 appOpenAd = (k2.f_2) obj;
        AppOpenAdManager manager = this.manager;
        manager.ad = appOpenAd;
        manager.isLoading = false;
        // This timestamp starts the four-hour window checked by isAdAvailable.
        manager.loadTimeMillis = new Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
}
