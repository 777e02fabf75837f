/*
 * Drives the consent flow for DroidContactsBackup. A successful information update calls
 * showConsentForm, and a loaded form is shown only when the stored consent_status preference is 2.
 * Showing must run on the main thread; it claims the form's one-time shown flag, hooks lifecycle
 * callbacks and displays the form's web view in a full-screen translucent dialog. If the form was
 * already shown or the dialog has no window, the error is reported and ConsentFallback calls
 * showConsentForm again.
 */
package app.backup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;

import consent.ConsentError;
import consent.ConsentForm;
import consent.FailureListener;
import consent.FormError;
import consent.FormLifecycleCallbacks;
import consent.SuccessListener;

public final class ConsentFormListener implements SuccessListener, FailureListener
{
    public final DroidContactsBackup activity;

    public ConsentFormListener(DroidContactsBackup DroidContactsBackup)
    {
        activity = DroidContactsBackup;
    }

    /**
     * Errors delivered here are dropped, with no logging and no retry.
     */
    @Override
    public void onFailure(FormError error)
    {
    }

    // The consent information is up to date: the form is loaded, and onConsentFormLoadSuccess shows it when it is due.
    @Override
    public void onConsentInfoUpdateSuccess()
    {
        activity.showConsentForm();
    }


    @Override
    public void onConsentFormLoadSuccess(ConsentForm form)
    {
        // Read with default 0, so a missing preference never shows the form.
        int status = activity.presenter.store.preferences.getInt("consent_status", 0);
        // Any other status leaves the form unshown and does not call showConsentForm here.
        if (status == 2)
        {
            ConsentFallback consentFallback = new ConsentFallback(this);
            // Throws before the shown flag is claimed, so a call from the wrong thread leaves the
            // form unshown and still showable.
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            ConsentError error;
            // compareAndSet claims the form atomically; a second attempt gets a code 3 error
            // instead of a second dialog.
            if (!form.shown.compareAndSet(false, true))
            {
                error = new ConsentError("ConsentForm#show can only be invoked once.", 3);
            }
            else
            {
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, activity);
                // Lifecycle callbacks are registered on the application and kept on the form, and
                // the host gets this activity before the dialog opens.
                form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.lifecycleCallbacks.set(lifecycleCallbacks);
                form.host.activity = activity;
                // Full-screen transparent dialog hosting the consent form view
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.webView);
                // Not cancelable, so the back key cannot close the dialog.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null)
                {
                    // -1 by -1 is MATCH_PARENT in both directions, and color 0 makes the window
                    // background fully transparent.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // The fallback becomes the dismiss listener only on the path where the dialog
                    // is actually shown.
                    form.dismissListener.set(consentFallback);
                    dialog.show();
                    form.dialog = dialog;
                    form.webView.sendEvent("UMP_messagePresented", "");
                    return;
                }
                error = new ConsentError("Activity with null windows is passed in.", 3);
            }
            // Both error paths end here: the error is reported, then the fallback retries.
            error.report();
            consentFallback.retry();
        }
    }
}
