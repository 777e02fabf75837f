// Stand-in for the ad SDK's ad view client: ad is the loaded ad, null before a load.
package ads;

public final class AdViewClient {
    public BannerAd ad;
}
