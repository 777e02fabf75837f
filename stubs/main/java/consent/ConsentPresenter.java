// Stand-in for the consent SDK's presenter: store.preferences keeps consent_status, requestHandler runs requests on
// the main thread.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentPresenter {
    public final Store store;
    public final RequestHandler requestHandler = new RequestHandler();

    public ConsentPresenter(Context context) {
        store = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
