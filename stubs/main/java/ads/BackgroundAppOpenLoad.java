// Stand-in for the ad SDK's background app-open load task: the same load as AppOpenAdLoader, run by an executor.
package ads;

import android.content.Context;

public final class BackgroundAppOpenLoad implements Runnable {
    public final Context context;
    public final AdRequest request;
    public final AdLoadCallback callback;

    public BackgroundAppOpenLoad(Context context, AdRequest request, AdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This path is given no ad unit id: the load is made with an empty one.
        new AppOpenAdLoader(context, "", request.builder, 1, callback).load();
    }
}
