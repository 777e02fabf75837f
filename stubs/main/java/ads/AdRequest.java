// Stand-in for the ad SDK's ad request, made from its builder.
package ads;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
