/*
 * Keeps at most one app open ad, plus the flags that gate loading and showing it. loadAd starts a
 * load unless one is running or a fresh ad is held; AppOpenLoadCallback then stores the result,
 * clears isLoading and stamps loadTimeMillis. showIfAvailable either hands control straight back
 * through AdDismissListener and starts a load, or registers an AppOpenShowCallback and asks the ad
 * proxy to show. That callback clears the ad and isShowing on dismissal or failure, releases the
 * caller and loads the next ad.
 */
package app.backup;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Date;

import ads.ActivityWrapper;
import ads.AdErrorLogger;
import ads.AdExecutors;
import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AppOpenAd;
import ads.AppOpenAdLoader;
import ads.AppOpenAdProxy;
import ads.BackgroundAppOpenLoad;
import ads.Flag;
import ads.FlagStore;
import ads.Flags;
import ads.MobileAds;
import ads.ParcelHelper;
import ads.ShowCallbackHolder;

public final class AppOpenAdManager {
    /**
     * Set by AppOpenLoadCallback.onAdLoaded and nulled by AppOpenShowCallback after a show ends or
     * fails.
     */
    public AppOpenAd ad = null;
    /**
     * Blocks overlapping loads; only AppOpenLoadCallback clears it, on success or failure.
     */
    public boolean isLoading = false;
    /**
     * True from the show request until the show callback or a RemoteException resets it. A
     * showIfAvailable call in that time returns without calling its listener.
     */
    public boolean isShowing = false;
    /**
     * Wall-clock milliseconds of the last successful load, subtracted from the current time in
     * isAdAvailable.
     */
    public long loadTimeMillis = 0;

    // A loaded ad is only used for four hours
    public final boolean isAdAvailable() {
        return this.ad != null && new Date().getTime() - this.loadTimeMillis < 14400000;
    }

    public final void loadAd(Context context) {
        // A pending load or a fresh ad makes this call a no-op, so the show paths can call it
        // freely.
        if (this.isLoading || isAdAvailable()) {
            return;
        }
        this.isLoading = true;
        AdRequestBuilder requestBuilder = new AdRequestBuilder(13);
        final AdRequest request = new AdRequest(requestBuilder);
        final AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        MobileAds.checkMainThread();
        Flags.initialize(context);
        // Both flag values must be true to hand the load to the background executor. Otherwise it starts
        // in place. Either path reports to loadCallback.
        if (Flags.appOpenBackgroundLoad.get()) {
            Flag flagSource = Flags.backgroundLoad;
            if (FlagStore.instance.reader.read(flagSource)) {
                AdExecutors.background.execute(new BackgroundAppOpenLoad(context, request, loadCallback));
                return;
            }
        }
        // Foreground path: loads with the request's builder and reports to the same loadCallback
        // as the background path.
        new AppOpenAdLoader(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request.builder, 1, loadCallback).load();
    }

    public final void showIfAvailable(final Activity activity, AdDismissListener callback) {
        if (this.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        // With no fresh ad the listener is released at once, so the caller never waits for an ad,
        // and a load starts for next time.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            callback.onDismissed();
            loadAd(activity);
            return;
        }
        Log.d("AppOpenAdManager", "Will show ad.");
        AppOpenAd ad = this.ad;
        AppOpenShowCallback showCallback = new AppOpenShowCallback(activity, this, callback);
        // The show callback is registered before the show call, so a dismissal or failure reaches
        // both this manager and the caller.
        ad.showCallbackHolder.callback = showCallback;
        this.isShowing = true;
        try {
            AppOpenAdProxy adProxy = ad.proxy;
            // The activity wrapper and the callback holder are written into the parcel in this
            // order before transact.
            ActivityWrapper activityWrapper = new ActivityWrapper(activity);
            ShowCallbackHolder callbackHolder = ad.showCallbackHolder;
            Parcel parcel = adProxy.obtainParcel();
            ParcelHelper.writeStrongInterface(parcel, activityWrapper);
            ParcelHelper.writeStrongInterface(parcel, callbackHolder);
            adProxy.transact(parcel, 4);
        } catch (RemoteException e) {
            AdErrorLogger.log(e);
            // The ad never showed, so no show callback comes: the caller is released here.
            this.isShowing = false;
            callback.onDismissed();
        }
    }
}
