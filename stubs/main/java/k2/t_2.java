// Stand-in for the ad SDK's flag "load app-open ads on the background executor" (off: loads run in place).
package k2;

public final class t_2 {
    public static final k_2 d = new k_2(Boolean.FALSE);
}
