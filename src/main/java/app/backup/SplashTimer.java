/*
 * Counts down the splash screen in one-second ticks, advancing its loading bar by one per tick,
 * and on finish hands control to the application's appOpenAdManager or, failing that, opens the
 * main activity.
 */
package app.backup;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import callback.Callback;

import com.valrolio.droidcontactsbackup.DroidContCle;
import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.Splash;

public final class SplashTimer extends CountDownTimer {

        public final Splash splash;
        public SplashTimer(Splash splash, long millisInFuture) {
            // The second argument is the tick interval of 1000 ms, giving roughly one tick per
            // second of millisInFuture.
            super(millisInFuture,1000);
            this.splash = splash;

         }

        @Override
        public void onFinish() {
            Application application = splash.getApplication();
            // If the application is not a DroidContCle, the main activity is started directly and
            // the method returns.
            if (!(application instanceof DroidContCle)) {
                Log.e("Splash", "Failed to cast application to MyApplication.");
                splash.startActivity(new Intent(splash, DroidContactsBackup.class));
                return;
            }
            // Let the application continue from the splash screen
            ((DroidContCle) application)
                    .appOpenAdManager.showIfAvailable(splash, new Callback(24, this));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            splash.progress = (splash.progress + 1);
            splash.loadingBar.setProgress(splash.progress);
        }
    }
