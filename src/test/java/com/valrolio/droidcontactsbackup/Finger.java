/*
 * Simulates a finger tap in tests by dispatching a down and then an up event at a view's centre.
 * It then runs queued main-looper work, so posted effects have happened before the test asserts.
 */
package com.valrolio.droidcontactsbackup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Presses views as a finger does: down, then up, at the view's centre. */
final class Finger {
    private Finger() {
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are relative to the view, so a view that was never laid out is touched
        // at 0,0.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
