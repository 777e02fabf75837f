// Stand-in for the consent SDK's form WebView: reports its page finished; a tap on the shown form is the user's answer.
package consent;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import app.backup.ConsentFallback;

public final class FormWebView extends WebView {
    public ConsentForm form;

    public FormWebView(Context context) {
        super(context);
    }

    // Sends an event to the page's script.
    public void sendEvent(String event, String args) {
        evaluateJavascript("typeof " + event + " === 'function' && " + event + "(" + JSONObject.quote(args) + ");", null);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // Reports the finish without waiting for the page to render, besides WebView's own report.
        MainThread.handler.post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageFinished(this, baseUrl);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and none reaches the page, unlike WebView; a lift counts as
        // agreement.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        answer();
        return true;
    }

    // The user agreed: store status 3, close the form, then run the dismissed listener.
    void answer() {
        ConsentForm form = this.form;
        if (form == null || form.dialog == null || !form.dialog.isShowing()) {
            return;
        }
        ConsentPresenter presenter = ConsentComponent.get(form.application).presenterProvider.get();
        presenter.store.preferences.edit().putInt("consent_status", 3).apply();
        form.dialog.dismiss();
        FormLifecycleCallbacks callbacks = form.lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            form.application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        ConsentFallback dismissed = form.dismissListener.getAndSet(null);
        if (dismissed != null) {
            dismissed.retry();
        }
    }
}
