package app.backup;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Date;

import k2.a3_2;
import k2.e3_2;

import n2.b0_2;

/**
 * Holds at most one app open ad with its loading and showing flags.
 */
public final class AppOpenAdManager {
    public k2.f_2 ad = null;
    public boolean isLoading = false;
    public boolean isShowing = false;
    public long loadTimeMillis = 0;

    // A loaded ad is only used for four hours
    public final boolean isAdAvailable() {
        // 14400000 ms = 4 h × 3600 s × 1000 ms.
        return this.ad != null && new Date().getTime() - this.loadTimeMillis < 14400000;
    }

    public final void loadAd(Context context) {
        // At most one load runs at a time, and an ad still inside its window is never replaced.
        if (this.isLoading || isAdAvailable()) {
            return;
        }
        this.isLoading = true;
        l1.f_2 splashContinuation = new l1.f_2(13);
        final o1.e_2 build = new o1.e_2(splashContinuation);
        final AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        b0_2.l();
        k2.o_2.a(context);
        // Both flag values must be true to hand the load to a3_2.b's executor. Otherwise it starts
        // in place. Either path reports to loadCallback.
        if (((Boolean) k2.t_2.d.c()).booleanValue()) {
            k2.k_2 flagSource = k2.o_2.g;
            if (((Boolean) u1.m_2.d.c.a(flagSource)).booleanValue()) {
                a3_2.b.execute(new q1.a_2(context, build, loadCallback));
                return;
            }
        }
        new k2.j_2(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", build.a, 1, loadCallback).a();
    }

    public final void showIfAvailable(final Activity activity, AdDismissListener callback) {
        // A call made while an ad is showing returns without invoking callback.
        if (this.isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        // With no usable ad the caller is released at once and a load starts for a later call.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            callback.onDismissed();
            loadAd(activity);
            return;
        }
        Log.d("AppOpenAdManager", "Will show ad.");
        k2.f_2 ad = this.ad;
        AppOpenShowCallback showCallback = new AppOpenShowCallback(activity, this, callback);
        // The show callback is attached before the show call so dismissal and failure events reach
        // it.
        ad.b.a = showCallback;
        this.isShowing = true;
        try {
            k2.a_2 adProxy = ad.a;
            i2.b_2 activityWrapper = new i2.b_2(activity);
            k2.g_2 callbackHolder = ad.b;
            Parcel parcel = adProxy.W();
            k2.c_2.e(parcel, activityWrapper);
            k2.c_2.e(parcel, callbackHolder);
            adProxy.Y(parcel, 4);
        } catch (RemoteException e) {
            e3_2.g(e);
            // The ad never showed, so no show callback comes: the caller is released here.
            this.isShowing = false;
            callback.onDismissed();
        }
    }
}
