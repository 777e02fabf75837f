// Stand-in for the ad SDK's loaded app-open ad: proxy is its remote proxy, showCallbackHolder holds its show callback.
package ads;

public final class AppOpenAd {
    public final AppOpenAdProxy proxy = new AppOpenAdProxy();
    public final ShowCallbackHolder showCallbackHolder = new ShowCallbackHolder();
}
