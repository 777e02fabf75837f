/*
 * Acts as the app-wide hook for showing app-open ads. It registers itself for every activity's
 * lifecycle and for the whole process's lifecycle, and it initializes MobileAds once. Activity
 * starts update the shared currentActivity field, and each process start hands that field to
 * AppOpenAdManager.showIfAvailable. The ad manager and the recorded activity are shared state that
 * both callback paths touch.
 */
package com.valrolio.droidcontactsbackup;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.MobileAds;

import app.ads.AdShowCompleteListener;
import app.backup.AppOpenAdManager;
import app.backup.NoOpCallback;

import support.ProcessLifecycleOwner;

/**
 * Application-wide hooks. It records the most recently started activity so AppOpenAdManager has
 * one to show on when onStart fires.
 */
public class DroidContCle extends Application
        implements ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    public final void onCreate() {
        super.onCreate();
        // This registration is what makes onActivityStarted below fire for every activity in the
        // app.
        this.registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, new NoOpCallback(0));
        // Observing the process lifecycle makes onStart(LifecycleOwner) run each time the app as a
        // whole comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // onActivityStarted dereferences appOpenAdManager without a null check. Activities start only
        // after Application.onCreate returns, so it is set by then.
        this.appOpenAdManager = new AppOpenAdManager();
    }

    public final void onActivityStarted(Activity activity) {
        // An activity started while an ad is showing does not replace currentActivity. The next
        // showIfAvailable call then still targets the activity recorded before the ad.
        if (!this.appOpenAdManager.isShowing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Registers this observer on whichever owner reports its creation.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // A new AdShowCompleteListener wrapping the manager is built on every foreground return.
        // currentActivity is passed as it stands at that moment.
        AppOpenAdManager adManager = this.appOpenAdManager;
        Activity place = this.currentActivity;
        AdShowCompleteListener show = new AdShowCompleteListener(adManager);
        adManager.showIfAvailable(place, show);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityResumed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }

}
