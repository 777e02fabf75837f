// Stand-in for the lifecycle library's process lifecycle owner (l): tells observers when the app comes to the foreground or goes to the background.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class z_2 implements o_2 {
    public static final z_2 l = new z_2();
    public final Lifecycle i = new Lifecycle(this);

    @Override
    public Lifecycle f() {
        return i;
    }

    public static final class Lifecycle implements Application.ActivityLifecycleCallbacks {
        final o_2 owner;
        final Set<d_2> observers = new LinkedHashSet<>();
        Application app;
        int started;

        Lifecycle(o_2 owner) {
            this.owner = owner;
        }

        // Adds an observer once; a new observer hears a(owner) as its creation. An observer that is a
        // Context makes its Application the one watched (a new Application is a new process: the old
        // observers and count go).
        public void a(d_2 observer) {
            if (observer instanceof Context
                    && ((Context) observer).getApplicationContext() instanceof Application) {
                Application application = (Application) ((Context) observer).getApplicationContext();
                if (application != app) {
                    if (app != null) {
                        app.unregisterActivityLifecycleCallbacks(this);
                    }
                    observers.clear();
                    started = 0;
                    app = application;
                    application.registerActivityLifecycleCallbacks(this);
                }
            }
            if (observers.add(observer)) {
                observer.a(owner);
            }
        }

        public void d(d_2 observer) {
            a(observer);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (d_2 observer : new ArrayList<>(observers)) {
                    observer.c();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) {
                for (d_2 observer : new ArrayList<>(observers)) {
                    observer.b();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
