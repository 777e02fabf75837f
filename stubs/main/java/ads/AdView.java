// Stand-in for the ad SDK's banner view: loadAd(request) loads a blank ad.
package ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        client.ad = new BannerAd();
    }
}
