// Stand-in for the ad SDK's ad request builder.
package l1;

public final class f_2 {
    public f_2(int i) {
    }
}
