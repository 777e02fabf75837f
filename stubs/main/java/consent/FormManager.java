// Stand-in for the consent SDK's form manager: availableForm the form content, loaderProvider gives the form loader.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final Provider<FormLoader> loaderProvider;
    public final AtomicReference<FormContent> availableForm = new AtomicReference<>(new FormContent(
            "https://consent.example.com/",
            "<html><body><h1>Your privacy</h1>"
                    + "<p>This app shows ads. Tap to agree and continue.</p></body></html>"));

    public FormManager(ConsentComponent component) {
        loaderProvider = new Provider<>(new FormLoader(component));
    }
}
