// Stand-in for the consent SDK's form manager: b the available form content, a gives the form loader.
package n2;

import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final g0_2 a;
    public final AtomicReference<l> b = new AtomicReference<>(new l("https://consent.example.com/",
            "<html><body><h1>Your privacy</h1>"
                    + "<p>This app shows ads. Tap to agree and continue.</p></body></html>"));

    public k_2(d_2 d) {
        a = new g0_2(new androidx.appcompat.widget.z_2(d));
    }
}
