// Stand-in for the ad SDK's load error: c is its message.
package o1;

public final class j_2 {
    public final String c;

    public j_2(String c) {
        this.c = c;
    }
}
