// Stand-in for the consent SDK's form WebViewClient: a finished page means the form is loaded.
package n2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class m_2 extends WebViewClient {
    public final n_2 a;

    public m_2(n_2 a) {
        this.a = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        j_2 form = a.b;
        if (form == null) {
            return;
        }
        i_2 listeners = form.i.getAndSet(null);
        if (listeners != null) {
            listeners.a.b(form);
        }
    }
}
