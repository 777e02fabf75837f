// Stand-in for the ad SDK's ad view client: i is the loaded ad, null before a load.
package u1;

public final class e1_2 {
    public z_2 i;
}
