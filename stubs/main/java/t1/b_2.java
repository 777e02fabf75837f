// Stand-in for the ad SDK's initialisation-complete listener (nothing to implement).
package t1;

public interface b_2 {
}
