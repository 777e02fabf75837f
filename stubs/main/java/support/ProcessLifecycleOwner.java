// Stand-in for the lifecycle library's process lifecycle owner: tells observers when the app comes to the foreground or goes to the background.
package support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    final ProcessLifecycle lifecycle = new ProcessLifecycle(this);

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    static final class ProcessLifecycle extends Lifecycle implements Application.ActivityLifecycleCallbacks {
        final LifecycleOwner owner;
        final Set<DefaultLifecycleObserver> observers = new LinkedHashSet<>();
        Application app;
        int started;

        ProcessLifecycle(LifecycleOwner owner) {
            this.owner = owner;
        }

        // Adds an observer once; a new observer hears onCreate. An observer that is a Context makes its
        // Application the one watched (a new Application is a new process: the old observers and count go).
        @Override
        public void addObserver(LifecycleObserver observer) {
            // The library watches activities from app startup; this stub watches only once an
            // observer that is a Context is added.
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
            DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
            if (observers.add(defaultObserver)) {
                // A new observer hears only onCreate, even when the process is started; the
                // library also replays onStart.
                defaultObserver.onCreate(owner);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            // Never RESUMED here, and onResume and onPause are never sent, unlike the library.
            return started > 0 ? State.STARTED : State.CREATED;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (DefaultLifecycleObserver observer : new ArrayList<>(observers)) {
                    observer.onStart(owner);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The library sends the stop after a short delay; here it goes at once.
            if (started > 0 && --started == 0) {
                for (DefaultLifecycleObserver observer : new ArrayList<>(observers)) {
                    observer.onStop(owner);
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
