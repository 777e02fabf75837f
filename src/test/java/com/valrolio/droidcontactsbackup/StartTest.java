/*
 * Robolectric tests of the app's start-up, ad and consent flows: the splash screen's bar and timed
 * hand-over to the main screen with an app-open ad, the foreground rules for that ad, the banner's
 * lifecycle, and the consent form dialog. Each test starts an activity through start, then moves
 * the paused main looper's clock with idle to reach timed steps. The tests read and overwrite the
 * shared AppOpenAdManager's ad, isShowing and loadTimeMillis to force each case, and inspect
 * dialogs through ShadowDialog's latest one.
 */
package com.valrolio.droidcontactsbackup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import ads.AppOpenAd;
import ads.BannerAd;
import app.backup.AppOpenAdManager;
import app.backup.ConsentFormListener;
import java.time.Duration;
import consent.FormWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The cast reaches the AppOpenAdManager the app's application holds, and it fails if the
     * running application is of another class.
     */
    private final DroidContCle app = (DroidContCle) RuntimeEnvironment.getApplication();
    private final AppOpenAdManager ads = app.appOpenAdManager;

    private <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // setup() takes the activity through create, start and resume at once; idle(0) then runs
        // what those steps posted to the main looper without moving its clock.
        ActivityController<T> c = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
        idle(0);
        return c;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due within that span, so
        // timers in the app fire as simulated time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static void toForeground(ActivityController<?> c) {
        // Takes the activity to the background and back, the lifecycle path on which the tests
        // below expect the app-open ad to be offered.
        c.pause().stop().restart().resume();
        idle(0);
    }

    private Dialog form() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static FormWebView page(Dialog d) {
        // The form's page must be the first child of the dialog's content frame, or the cast
        // fails.
        return (FormWebView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void splashFillsItsBarThenShowsReadyAdThenMainScreen() {
        Splash splash = start(Splash.class).get();
        AppOpenAd ad = ads.ad;
        assertNotNull(ad);
        int before = splash.loadingBar.getProgress();
        // One second in, the bar has moved; at four seconds nothing has started and no ad has been
        // shown yet.
        idle(1000);
        assertTrue(splash.loadingBar.getProgress() > before);
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ad.showCallbackHolder.callback);
        // At five seconds the loaded ad is shown, the manager no longer counts as showing, a new
        // ad has replaced the shown one, and the main screen is started.
        idle(1000);
        assertNotNull(ad.showCallbackHolder.callback);
        assertFalse(ads.isShowing);
        assertNotNull(ads.ad);
        assertNotSame(ad, ads.ad);
        assertStarted(splash, DroidContactsBackup.class);
    }

    @Test
    public void splashWithoutAdOpensMainScreenAndLoadsOne() {
        Splash splash = start(Splash.class).get();
        // Dropping the ad before the timer ends forces the path without an ad: the main screen
        // still opens at five seconds, and a new ad is loaded.
        ads.ad = null;
        idle(5000);
        assertStarted(splash, DroidContactsBackup.class);
        assertNotNull(ads.ad);
    }

    @Test
    public void foregroundShowsLoadedAdButNotDuringShowNorWhenStale() {
        ActivityController<Splash> c = start(Splash.class);
        AppOpenAd ad = ads.ad;
        // Three returns to the foreground. While another ad shows, nothing is shown. With the load
        // time moved back 14,400,001 ms, just over four hours, the stale ad is not shown and a
        // fresh one is loaded instead. The next return shows the fresh ad and loads another.
        ads.isShowing = true;
        toForeground(c);
        assertNull(ad.showCallbackHolder.callback);
        ads.isShowing = false;
        ads.loadTimeMillis -= 14_400_001L;
        toForeground(c);
        assertNull(ad.showCallbackHolder.callback);
        AppOpenAd fresh = ads.ad;
        assertNotSame(ad, fresh);
        toForeground(c);
        assertNotNull(fresh.showCallbackHolder.callback);
        assertFalse(ads.isShowing);
        assertNotSame(fresh, ads.ad);
    }

    @Test
    public void bannerSitsInItsFrameAndFollowsTheScreen() {
        ActivityController<DroidContactsBackup> c = start(DroidContactsBackup.class);
        DroidContactsBackup main = c.get();
        assertSame(main.findViewById(R.id.ad_view_container), main.adView.getParent());
        BannerAd banner = main.adView.client.ad;
        // The banner is paused and resumed with the activity and destroyed when the activity is
        // destroyed.
        c.pause();
        assertTrue(banner.paused);
        c.resume();
        assertFalse(banner.paused);
        c.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void consentFormShowsFullScreenUntilAnswered() {
        start(DroidContactsBackup.class);
        Dialog d = form();
        assertEquals(MATCH_PARENT, d.getWindow().getAttributes().width);
        assertEquals(MATCH_PARENT, d.getWindow().getAttributes().height);
        // Back does not close the form; only a tap on its page answers it, and after the looper
        // runs no second dialog has opened.
        d.onBackPressed();
        assertTrue(d.isShowing());
        Finger.tap(page(d));
        assertFalse(d.isShowing());
        idle(0);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentNotRequiredShowsNothingAndSecondShowReloadsTheForm() {
        // With a stored consent status of 3 the main screen opens no form. After 2 is stored,
        // showConsentForm shows one, and reporting another load success with that form's page puts
        // up a new dialog.
        app.getSharedPreferences("consent", 0).edit().putInt("consent_status", 3).commit();
        DroidContactsBackup main = start(DroidContactsBackup.class).get();
        assertNull(ShadowDialog.getLatestDialog());
        app.getSharedPreferences("consent", 0).edit().putInt("consent_status", 2).commit();
        main.showConsentForm();
        idle(0);
        Dialog first = form();
        new ConsentFormListener(main).onConsentFormLoadSuccess(page(first).form);
        idle(0);
        assertNotSame(first, form());
    }
}
