// Stand-in for the consent SDK's form WebView: reports its page finished; a tap on the shown form is the user's answer.
package n2;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import app.backup.ConsentFallback;

public final class n_2 extends WebView {
    public j_2 b;

    public n_2(Context context) {
        super(context);
    }

    // Sends an event to the page's script.
    public void a(String event, String args) {
        evaluateJavascript("typeof " + event + " === 'function' && " + event + "(" + JSONObject.quote(args) + ");", null);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        a0_2.a.post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageFinished(this, baseUrl);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
        j_2 form = b;
        if (form == null || form.f == null || !form.f.isShowing()) {
            return;
        }
        l0_2 presenter = (l0_2) d_2.a(form.a).h.d();
        presenter.a.b.edit().putInt("consent_status", 3).apply();
        form.f.dismiss();
        h_2 callbacks = form.k.getAndSet(null);
        if (callbacks != null) {
            form.a.unregisterActivityLifecycleCallbacks(callbacks);
        }
        ConsentFallback dismissed = form.j.getAndSet(null);
        if (dismissed != null) {
            dismissed.retry();
        }
    }
}
