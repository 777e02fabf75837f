package app.backup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;

import n2.a0_2;
import n2.k0_2;

/**
 * Receives the loaded consent form and shows it only when the stored consent_status is 2.
 */
public final class ConsentFormListener implements j3.c_2, j3.b_2
{
    public final DroidContactsBackup activity;

    public ConsentFormListener(DroidContactsBackup DroidContactsBackup)
    {
        activity = DroidContactsBackup;
    }

    @Override
    public void a(d.k_2 k_2Var)
    {
    }

    // The consent information is up to date: the form is loaded, and b shows it when it is due.
    @Override
    public void c()
    {
        activity.showConsentForm();
    }


    @Override
    public void b(n2.j_2 form)
    {
        String result = DroidContactsBackup.importDoneMessage;
        int g = activity.presenter.a.b.getInt("consent_status", 0);
        // Any other status leaves the form unshown and does not call continueAfterConsent here.
        if (g == 2)
        {
            ConsentFallback consentFallback = new ConsentFallback(this);
            Handler handler = a0_2.a;
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            k0_2 error;
            // compareAndSet allows one show per form. A second attempt becomes an error followed
            // by the fallback.
            if (!form.h.compareAndSet(false, true))
            {
                error = new k0_2("ConsentForm#show can only be invoked once.", 3);
            }
            else
            {
                n2.h_2 lifecycleCallbacks = new n2.h_2(form, activity);
                form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.k.set(lifecycleCallbacks);
                form.b.a = activity;
                // Full-screen transparent dialog hosting the consent form view
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.g);
                // Not cancelable, so Back does not dismiss the form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null)
                {
                    // -1 is MATCH_PARENT for width and height, and ColorDrawable(0) is fully
                    // transparent.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    form.j.set(consentFallback);
                    dialog.show();
                    form.f = dialog;
                    form.g.a("UMP_messagePresented", "");
                    return;
                }
                error = new k0_2("Activity with null windows is passed in.", 3);
            }
            // Both failure paths report the error, then continue through the fallback so the
            // activity still proceeds.
            error.a();
            consentFallback.retry();
        }
    }
}
