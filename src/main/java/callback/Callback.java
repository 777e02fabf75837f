package callback;

import android.content.Intent;

import app.backup.AdDismissListener;
import app.backup.SplashTimer;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;

/**
 * Continues after an app open ad flow; kind picks what follows it.
 */
public final class Callback implements AdDismissListener {
    public final int kind;
    public final Object owner;

    public Callback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        switch (kind) {
            case 24:
                // The splash is over: the main screen opens, as SplashTimer's own fallback does.
                SplashTimer timer = (SplashTimer) owner;
                timer.splash.startActivity(new Intent(timer.splash, DroidContactsBackup.class));
                break;
        }
    }
}
