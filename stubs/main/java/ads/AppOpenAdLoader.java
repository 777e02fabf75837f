// Stand-in for the ad SDK's app-open ad load: load() answers on the callback at once, with a blank ad or an error.
package ads;

import android.content.Context;

public final class AppOpenAdLoader {
    public final Context context;
    public final String adUnitId;
    public final AdRequestBuilder requestBuilder;
    public final int orientation;
    public final AdLoadCallback callback;

    public AppOpenAdLoader(Context context, String adUnitId, AdRequestBuilder requestBuilder, int orientation,
            AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestBuilder = requestBuilder;
        this.orientation = orientation;
        this.callback = callback;
    }

    public void load() {
        if (context == null) {
            callback.onAdFailedToLoad(new LoadAdError("Context cannot be null."));
        } else if (adUnitId == null) {
            callback.onAdFailedToLoad(new LoadAdError("Ad unit id cannot be null."));
        } else {
            callback.onAdLoaded(new AppOpenAd());
        }
    }
}
