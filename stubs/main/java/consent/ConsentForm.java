// Stand-in for the consent SDK's form: the form's WebView shown in a dialog, with its listeners.
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.backup.ConsentFallback;

public final class ConsentForm {
    public final Application application;
    public final Host host = new Host();
    public final FormContent content;
    public final WebViewProvider webViewProvider;
    public Dialog dialog;
    public FormWebView webView;
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public final AtomicReference<FormLoadListeners> loadListeners = new AtomicReference<>();
    public final AtomicReference<ConsentFallback> dismissListener = new AtomicReference<>();
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();

    public ConsentForm(Application application, FormContent content) {
        this.application = application;
        this.content = content;
        this.webViewProvider = new WebViewProvider(this);
    }

    public static final class Host {
        public Activity activity;
    }
}
