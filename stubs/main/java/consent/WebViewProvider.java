// Stand-in for the consent SDK's provider of the form's WebView: get() makes one for the form.
package consent;

public final class WebViewProvider {
    public final ConsentForm form;

    public WebViewProvider(ConsentForm form) {
        this.form = form;
    }

    public FormWebView get() {
        FormWebView view = new FormWebView(form.application);
        view.form = form;
        return view;
    }
}
