// Stand-in for the ad SDK's ad request builder.
package ads;

public final class AdRequestBuilder {
    public AdRequestBuilder(int i) {
    }
}
