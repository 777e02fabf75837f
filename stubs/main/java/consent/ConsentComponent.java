// Stand-in for the consent SDK's per-app component: presenterProvider gives the presenter, formManagerProvider the
// form manager.
package consent;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ConsentComponent {
    static final Map<Application, ConsentComponent> all = new HashMap<>();

    public final Application application;
    public final Provider<ConsentPresenter> presenterProvider;
    public final Provider<FormManager> formManagerProvider;

    ConsentComponent(Application application) {
        this.application = application;
        this.presenterProvider = new Provider<>(new ConsentPresenter(application));
        this.formManagerProvider = new Provider<>(new FormManager(this));
    }

    public static synchronized ConsentComponent get(Context context) {
        Application app = (Application) context.getApplicationContext();
        return all.computeIfAbsent(app, ConsentComponent::new);
    }
}
