// Stand-in for the consent SDK's form WebViewClient: a finished page means the form is loaded.
package consent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FormWebViewClient extends WebViewClient {
    public final FormWebView webView;

    public FormWebViewClient(FormWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ConsentForm form = webView.form;
        if (form == null) {
            return;
        }
        FormLoadListeners listeners = form.loadListeners.getAndSet(null);
        if (listeners != null) {
            listeners.success.onConsentFormLoadSuccess(form);
        }
    }
}
